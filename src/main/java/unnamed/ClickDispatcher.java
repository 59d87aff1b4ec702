/*
 * Routes each click on a HomeActivity to one of nine responses, chosen by the action index given
 * at construction. The responses are: closing the left drawer, showing a disclaimer dialog,
 * calling a static HomeActivity helper, launching one of four activities with no extras, sharing a
 * text message, or viewing a link held in resources. Every branch casts the target to
 * HomeActivity, so any other object fails with ClassCastException, and the clicked view argument
 * is never read.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import jp.LorveNor.Uma_Musume.DashboardActivity;
import jp.LorveNor.Uma_Musume.R;
import jp.LorveNor.Uma_Musume.WpActivity;
import jp.LorveNor.Uma_Musume.presentation.main.FavoriteActivity;
import jp.LorveNor.Uma_Musume.presentation.main.HomeActivity;
import jp.LorveNor.Uma_Musume.presentation.main.PrivacyPolicyActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

// Handles the HomeActivity clicks, selected by the action index.
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Nothing is checked here, so a wrong index or target only shows up when a click arrives.
     */
    public ClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.target;
        switch (this.action) {
            case 0:
                ((DrawerLayout)((HomeActivity)owner).findViewById(R.id.drawer_layout)).closeDrawer(Gravity.LEFT);
                return;
            case 1:
                MaterialDialog dialog = new MaterialDialog((HomeActivity)owner, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                // Inflates the disclaimer layout as the dialog's custom content before it is
                // shown.
                DialogCustomViewExtKt.customView(dialog, R.layout.dialog_disclaimer, null, false, true, false, false);
                dialog.show();
                return;
            case 2:
                HomeActivity.openPlayStore((HomeActivity)owner);
                return;
            case 3:
                AnkoInternals.internalStartActivity((HomeActivity)owner, PrivacyPolicyActivity.class, new Pair[0]);
                return;
            case 4:
                AnkoInternals.internalStartActivity((HomeActivity)owner, DashboardActivity.class, new Pair[0]);
                return;
            case 5:
                AnkoInternals.internalStartActivity((HomeActivity)owner, FavoriteActivity.class, new Pair[0]);
                return;
            case 6:
                AnkoInternals.internalStartActivity((HomeActivity)owner, WpActivity.class, new Pair[0]);
                return;
            case 7:
                // Share the store link of this app as plain text
                String storeLink = "http://play.google.com/store/apps/details?id=" + ((HomeActivity)owner).getPackageName();
                // For a share message M, the shared text is M, one space, then the store address
                // ending in this app's package name.
                String shareText = ((HomeActivity)owner).getString(R.string.share_message) + " " + storeLink;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                ((HomeActivity)owner).startActivity(Intent.createChooser(intent, "Share to"));
                return;
            case 8:
                ((HomeActivity)owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((HomeActivity)owner).getString(R.string.more_app_link))));
                return;
            default:
                // Action indexes outside 0..8 throw NullPointerException when a click arrives.
                throw null;
        }
    }
}
