/*
 * Hosts a single WordPress tab fragment below a toolbar with an up arrow, and sets up ad display.
 * onCreate builds the layout, initializes Audience Network and adds an AdView to its container. It
 * then either attaches a new fragment or, after recreation, looks up the one the fragment manager
 * restored. onSaveInstanceState stores the fragment reference under the same key onCreate reads,
 * and the up arrow is routed to back navigation.
 */
package jp.LorveNor.Uma_Musume;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import ads.ui.AdTemplate;
import ads.ui.AdsInitListener;

import androidx.fragment.app.FragmentManager;

import app.gallery.core.config.AppConstants;
import jp.LorveNor.Uma_Musume.wordpress.WordPressTabFragment;

public class WpActivityJava extends AppCompatActivity {

    public FrameLayout adViewContainer;
    public AdView adView;
    public Fragment currentFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_wp);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // setSupportActionBar on the line above is what makes getSupportActionBar non-null here;
        // the up arrow it enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AudienceNetworkAds.buildInitSettings(this).withInitListener(new AdsInitListener()).initialize();
        AdSettings.setTestMode(false);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        RelativeLayout adContainer = findViewById(R.id.banner_container);
        this.adViewContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adViewContainer.addView(adView);
        RelativeLayout mainLayout = findViewById(R.id.mainLayout);
        // After recreation the fragment manager has already re-added the fragment, so only its
        // reference is fetched; adding a new one here would stack a second copy in
        // frameLayoutMain.
        if (savedInstanceState != null) {
            this.currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "currentFragment");
        } else {
            this.currentFragment = WordPressTabFragment.newInstance(AdTemplate.TEMPLATE1, AppConstants.INSTANCE.getWordpressUrl(), "70441", getString(R.string.section1_subtitle1), null, null, null, null, false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frameLayoutMain, currentFragment, null);
            transaction.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate; putFragment expects a fragment that is
        // currently attached to this manager.
        getSupportFragmentManager().putFragment(outState, "currentFragment", currentFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
