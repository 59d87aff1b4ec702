/*
 * Shows up to three WordPressFragment lists, one per category, as swipeable tabs that share the
 * same API URL, template and RTL flag. newInstance stores every value in the argument bundle, and
 * onCreate copies them into fields. onCreateView then adds one page per present subtitle to a
 * ViewPagerAdapter and attaches it to the ViewPager and TabLayout. The tab strip is hidden when
 * only one page results.
 */
package jp.LorveNor.Uma_Musume.wordpress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ads.ui.AdTemplate;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.LorveNor.Uma_Musume.R;

public class WordPressTabFragment extends Fragment {

    private static final String ARG_TEMPLATE = "template";
    private static final String ARG_URL_API = "url-api";
    private static final String ARG_CATEGORY1 = "category1";
    private static final String ARG_SUBTITLE1 = "subtitle1";
    private static final String ARG_CATEGORY2 = "category2";
    private static final String ARG_SUBTITLE2 = "subtitle2";
    private static final String ARG_CATEGORY3 = "category3";
    private static final String ARG_SUBTITLE3 = "subtitle3";
    private static final String ARG_RTL_ENABLED = "rtl-enabled";

    /**
     * Has no default, so the fragment needs arguments; a null template would fail on ordinal()
     * inside WordPressFragment.newInstance.
     */
    private AdTemplate template;
    private String urlApi;
    private String category1;
    private String subtitle1;
    private String category2;
    private String subtitle2;
    private String category3;
    private String subtitle3;
    private boolean rtlEnabled;

    public static WordPressTabFragment newInstance(AdTemplate template, String urlApi, String category1, String subtitle1, String category2, String subtitle2, String category3, String subtitle3, boolean rtlEnabled) {

        WordPressTabFragment fragment = new WordPressTabFragment();
        Bundle args = new Bundle();
        // Stored as an ordinal, matching how WordPressFragment encodes its template.
        args.putInt(ARG_TEMPLATE, template.ordinal());
        args.putString(ARG_URL_API, urlApi);
        args.putString(ARG_CATEGORY1, category1);
        args.putString(ARG_SUBTITLE1, subtitle1);
        args.putString(ARG_CATEGORY2, category2);
        args.putString(ARG_SUBTITLE2, subtitle2);
        args.putString(ARG_CATEGORY3, category3);
        args.putString(ARG_SUBTITLE3, subtitle3);
        args.putBoolean(ARG_RTL_ENABLED, rtlEnabled);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Maps the ordinal back to the enum constant, and a missing key yields index 0.
            template = AdTemplate.values()[getArguments().getInt(ARG_TEMPLATE)];
            urlApi = getArguments().getString(ARG_URL_API);
            category1 = getArguments().getString(ARG_CATEGORY1);
            subtitle1 = getArguments().getString(ARG_SUBTITLE1);
            category2 = getArguments().getString(ARG_CATEGORY2);
            subtitle2 = getArguments().getString(ARG_SUBTITLE2);
            category3 = getArguments().getString(ARG_CATEGORY3);
            subtitle3 = getArguments().getString(ARG_SUBTITLE3);
            rtlEnabled = getArguments().getBoolean(ARG_RTL_ENABLED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager viewPager = view.findViewById(R.id.viewPager);

        // The child fragment manager ties the tab pages to this fragment's lifecycle rather than
        // to the activity's.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        // The first tab is always added, even when subtitle1 is null, in which case its title is
        // null.
        adapter.addFragment(WordPressFragment.newInstance(template, urlApi, category1, rtlEnabled), subtitle1);

        // Whether a tab is added depends on the subtitle, not the category: with subtitle2 null
        // and subtitle3 "B", the pager holds two pages, category1 at position 0 and category3 at
        // position 1.
        if (subtitle2 != null) {
            adapter.addFragment(WordPressFragment.newInstance(template, urlApi, category2, rtlEnabled), subtitle2);
        }

        if (subtitle3 != null) {
            adapter.addFragment(WordPressFragment.newInstance(template, urlApi, category3, rtlEnabled), subtitle3);
        }

        // A single page needs no tab strip, so it is removed from the layout.
        if (adapter.getCount() == 1) {
            tabLayout.setVisibility(View.GONE);
        }

        // The adapter must be fully filled before this call, because adding fragments later would
        // not notify the pager.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }


    /**
     * Keeps two parallel lists in which index i holds both the page fragment and its tab title;
     * addFragment adds to both so they stay the same length.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instance, so each position always maps to the fragment
            // added at that index.
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the text that setupWithViewPager uses for each tab.
            return fragmentTitleList.get(position);
        }
    }

}
