package jp.LorveNor.Uma_Musume;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import c.f.b.c.a.h_2;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import ads.ui.AdTemplate;
import ads.ui.AdsInitListener;

import i.b.c.j_2;
import i.n.b.q_2;

import jp.LorveNor.Uma_Musume.wordpress.WordPressTabFragment;

public class WpActivityJava extends j_2 {

    public FrameLayout adViewContainer;
    public h_2 adView;
    public Fragment currentFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_wp);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().m(true);
        getSupportActionBar().n(true);
        // The ads SDK is initialized before the banner view is created and added to its container.
        AudienceNetworkAds.buildInitSettings(this).withInitListener(new AdsInitListener()).initialize();
        // Test mode is off, so requests are made for live ads rather than test ads.
        AdSettings.setTestMode(false);
        // In debug builds an ads integration error crashes the app instead of only being logged.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        RelativeLayout adContainer = findViewById(R.id.banner_container);
        this.adViewContainer = findViewById(R.id.ad_view_container);
        adView = new h_2(this);
        adViewContainer.addView(adView);
        RelativeLayout mainLayout = findViewById(R.id.mainLayout);
        // The else branch runs only on first creation, so the WordPress tab fragment is built and
        // committed once, not again on every recreation.
        if (savedInstanceState != null) {
            this.currentFragment = getSupportFragmentManager().K(savedInstanceState, "currentFragment");
        } else {
            this.currentFragment = WordPressTabFragment.newInstance(AdTemplate.TEMPLATE1, "https://public-api.wordpress.com/wp/v2/sites/blog.example/", "70441", getString(R.string.section1_subtitle1), null, null, null, null, false);
            q_2 fragmentManager = getSupportFragmentManager();
            i.n.b.a transaction = new i.n.b.a(fragmentManager);
            transaction.f(R.id.frameLayoutMain, currentFragment, null, 1);
            transaction.i();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow acts the same as the Back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
