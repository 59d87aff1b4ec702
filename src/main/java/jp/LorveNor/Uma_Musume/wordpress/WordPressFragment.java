/*
 * Shows a paged, pull-to-refresh list of WordPress posts for one API URL and category string, and
 * opens a detail screen when a post is tapped. newInstance packs the ad template, URL, categories
 * and RTL flag into the argument bundle, and onCreate reads them back and starts loading
 * interstitial ads from two ad networks. onCreateView then builds the list: a PostViewModel's
 * paged list feeds a WordPressAdapter, and its request state drives the refresh spinner through a
 * LoadStateObserver. A fragment created without arguments keeps its field defaults, so urlApi and
 * categories stay null.
 */
package jp.LorveNor.Uma_Musume.wordpress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.wordpress.ui.LoadStateObserver;
import ads.ui.InterstitialAdHolder;
import ads.ui.AdTemplate;

import jp.LorveNor.Uma_Musume.R;
import jp.LorveNor.Uma_Musume.wordpress.model.Post;

public class WordPressFragment extends Fragment {

    private static final String ARG_TEMPLATE = "template";
    private static final String ARG_URL_API = "url-api";
    private static final String ARG_CATEGORIES = "categories";
    private static final String ARG_RTL_ENABLED = "rtl-enabled";

    /**
     * Used only when no arguments are present, because onCreate replaces it otherwise.
     */
    private AdTemplate template = AdTemplate.TEMPLATE1;
    private String urlApi;
    private String categories;
    private boolean rtlEnabled;
    /**
     * Static, so all instances share it and each onCreate replaces the previous ad object.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private WordPressAdapter adapter;
    private PostViewModel postViewModel;
    public static int counter = 0;
    public static int INTERVAL = 3;
    /**
     * Static and shared like mInterstitialAd, and reassigned by every onCreate.
     */
    public static InterstitialAd interstitialAdfb;
    public InterstitialAdHolder interstitialAdHelper;
    public InterKT Interads = new InterKT();


    public static WordPressFragment newInstance(AdTemplate template, String apiUrl, String categories, boolean rtlEnabled) {

        WordPressFragment fragment = new WordPressFragment();
        Bundle args = new Bundle();
        // Stored as an ordinal and mapped back with values()[i], so reordering the AdTemplate
        // constants changes which template a recreated fragment gets.
        args.putInt(ARG_TEMPLATE, template.ordinal());
        args.putString(ARG_URL_API, apiUrl);
        args.putString(ARG_CATEGORIES, categories);
        args.putBoolean(ARG_RTL_ENABLED, rtlEnabled);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, which selects the first AdTemplate constant.
            template = AdTemplate.values()[getArguments().getInt(ARG_TEMPLATE)];
            urlApi = getArguments().getString(ARG_URL_API);
            categories = getArguments().getString(ARG_CATEGORIES);
            rtlEnabled = getArguments().getBoolean(ARG_RTL_ENABLED);
        }

        interstitialAdfb = new com.facebook.ads.InterstitialAd(this.getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        // Created but never set on the ad.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAdfb.loadAd();


        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this.getContext());
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        builder.addKeyword("insurance");
        builder.addKeyword("loans");
        builder.addKeyword("trading");
        builder.addKeyword("credit");
        builder.addKeyword("claim");
        // The keywords must be added before build(), because later builder changes do not reach
        // request1.
        com.google.android.gms.ads.AdRequest request1 = builder.build();
        mInterstitialAd.loadAd(request1);

        interstitialAdHelper = new InterstitialAdHolder(
                this.getContext(),
                "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
                2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_wordpress, container, false);
        Context context = view.getContext();

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout);


        // Only the template at ordinal 0 gets a LinearLayoutManager from this method.
        if (template.ordinal() == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }


        Listener listener = new Listener() {
            @Override
            public void onWordPressItemClicked(Post wordPressItem) {

                Intent intent = new Intent(context, WordPressDetailActivityKT.class);
                // Post and its nested Html and Embedded objects implement Serializable, which lets
                // the whole post travel as an Intent extra.
                intent.putExtra("post", wordPressItem);
                intent.putExtra("rtl-enabled", rtlEnabled);
                // Runs the InterKT ad call before the detail activity starts.
                Interads.Interads();
                getActivity().startActivity(intent);

            }
        };

        PostViewModelFactory factory = new PostViewModelFactory(getActivity(), urlApi, categories);

        // Scoped to this fragment's own ViewModelStore, so each tab page keeps a separate
        // PostViewModel and paged list.
        postViewModel = new ViewModelProvider(getViewModelStore(), factory).get(PostViewModel.class);

        adapter = new WordPressAdapter(getContext(), listener, template);

        // The view lifecycle owner removes this observer when the view is destroyed, so a
        // recreated view does not get duplicate observers; the list becomes visible on the first
        // delivered page.
        postViewModel.itemPagedList.observe(getViewLifecycleOwner(), pagedList -> {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.submitList(pagedList);
        });

        recyclerView.setAdapter(adapter);

        postViewModel.getRequestState().observe(getViewLifecycleOwner(), new LoadStateObserver(this, refreshLayout));

        // A swipe asks the view model to reload, and LoadStateObserver hides the spinner again
        // based on the request state.
        refreshLayout.setOnRefreshListener(() -> postViewModel.refresh());


        return view;
    }


    /**
     * Click callback given to WordPressAdapter; the implementation in onCreateView opens the
     * detail activity for the tapped post.
     */
    public interface Listener {

        void onWordPressItemClicked(Post wordPressItem);

    }
}
