/*
 * Shows a WordPress page given by API URL and page id. newInstance stores the arguments, onCreate
 * reads them into fields and builds the API client, and onCreateView inflates the layout and
 * starts the first request. onCreate must run before onCreateView, because refresh needs api and
 * pageId. The public view fields and rtlEnabled are read through the fragment reference that the
 * response callback holds.
 */
package jp.LorveNor.Uma_Musume.wordpress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import im.delight.android.webview.AdvancedWebView;

import jp.LorveNor.Uma_Musume.R;

/**
 * Shows one WordPress page by id: its featured image and its HTML content.
 */
public class PageFragment extends Fragment {

    /**
     * Keys shared by newInstance and onCreate. Renaming one side alone breaks the lookup.
     */
    private static final String ARG_URL_API = "url-api";
    private static final String ARG_PAGE_ID = "page-id";
    private static final String ARG_RTL_ENABLED = "rtl-enabled";

    public ImageView imgFeatured;
    public AdvancedWebView webView;
    public boolean rtlEnabled;
    private WordPressApi api;
    private String pageId;

    /**
     * Fragment arguments are kept when the system recreates the fragment, unlike constructor
     * parameters.
     */
    public static PageFragment newInstance(String urlApi, String pageId, boolean rtlEnabled) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL_API, urlApi);
        args.putString(ARG_PAGE_ID, pageId);
        args.putBoolean(ARG_RTL_ENABLED, rtlEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without an argument bundle.
        api = WordPressApi.create(requireArguments().getString(ARG_URL_API));
        pageId = requireArguments().getString(ARG_PAGE_ID);
        rtlEnabled = requireArguments().getBoolean(ARG_RTL_ENABLED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        imgFeatured = view.findViewById(R.id.imgFeatured);
        webView = view.findViewById(R.id.webView);
        // Each new view starts a request, so the content is reloaded when the fragment's view is
        // rebuilt.
        refresh();
        return view;
    }

    /**
     * Loads the page again; PageFragment$1 shows it or the error.
     */
    public void refresh() {
        // The request runs asynchronously, and the view is returned before any content arrives.
        api.getPage(pageId).enqueue(new PageFragment$1(this));
    }
}
