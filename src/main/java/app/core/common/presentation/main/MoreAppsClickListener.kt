package app.core.common.presentation.main

import android.content.Intent
import android.net.Uri
import android.view.View
import jp.LorveNor.Uma_Musume.presentation.main.HomeActivity

/**
 * The dialogs' more-apps button: opens the developer's page, as the drawer's more-apps entry does.
 */
class MoreAppsClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=DemoApps"))
            )
        } catch (e: Exception) {
        }
    }
}
