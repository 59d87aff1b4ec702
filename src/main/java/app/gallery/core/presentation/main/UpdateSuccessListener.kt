/*
 * Handles the result of the Play update check that SplashActivity starts, and chooses between
 * Play's immediate update flow and going on with startup.
 */
package app.gallery.core.presentation.main

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import jp.LorveNor.Uma_Musume.presentation.main.SplashActivity

/**
 * An available immediate update starts Play's update flow, whose result returns to
 * SplashActivity.onActivityResult; with none, startup goes on at once.
 */
class UpdateSuccessListener(
    private val activity: SplashActivity,
    private val appUpdateManager: AppUpdateManager
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // Both tests must hold. An update that Play only allows as flexible falls to the else
        // branch, and startup goes on.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            // The activity's own request code is passed so that its onActivityResult can tell this
            // result from others.
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, activity.updateRequestCode)
        } else {
            activity.navigateNext()
        }
    }
}
