package app.core.common.presentation.main

import android.app.Dialog
import android.view.View
import jp.LorveNor.Uma_Musume.presentation.main.HomeActivity

/**
 * The dialogs' feedback button: closes the dialog and opens the app's store page, where the user
 * leaves a review.
 */
class FeedbackClickListener(
    private val activity: HomeActivity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        try {
            HomeActivity.openPlayStore(activity)
        } catch (e: Exception) {
        }
    }
}
