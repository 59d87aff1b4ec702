package app.gallery.core.presentation.main

import com.google.android.gms.tasks.OnFailureListener
import jp.LorveNor.Uma_Musume.presentation.main.SplashActivity
import timber.log.Timber

/**
 * A failed update check (no Play Store, no network) is logged and startup goes on.
 */
class UpdateFailureListener(private val activity: SplashActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.e(e)
        activity.navigateNext()
    }
}
