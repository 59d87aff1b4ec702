package jp.LorveNor.Uma_Musume.presentation.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.LorveNor.Uma_Musume.R

/**
 * Shows the app's privacy policy text; up and back return to the gallery.
 */
class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        title = getString(R.string.privacy_policy_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
