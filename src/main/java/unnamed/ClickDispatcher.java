package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import c.a.a.g_2;

import jp.LorveNor.Uma_Musume.DashboardActivity;
import jp.LorveNor.Uma_Musume.R;
import jp.LorveNor.Uma_Musume.WpActivity;
import jp.LorveNor.Uma_Musume.presentation.main.FavoriteActivity;
import jp.LorveNor.Uma_Musume.presentation.main.HomeActivity;
import jp.LorveNor.Uma_Musume.presentation.main.PrivacyPolicyActivity;

import m.c_2;

// Handles the HomeActivity clicks, selected by the action index.
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.target;
        // Every case casts the target to HomeActivity, so a target of any other type throws
        // ClassCastException on click, not at construction.
        switch (this.action) {
            case 0:
                ((DrawerLayout)((HomeActivity)owner)._$_findCachedViewById(R.id.drawer_layout)).b(3);
                return;
            case 1:
                c.a.a.f dialog = new c.a.a.f((HomeActivity)owner, null, 2);
                g_2.a(dialog, R.layout.dialog_disclaimer, null, false, true, false, false, 54);
                dialog.show();
                return;
            case 2:
                HomeActivity.openPlayStore((HomeActivity)owner);
                return;
            case 3:
                p.a.a.a.a.a((HomeActivity)owner, PrivacyPolicyActivity.class, new c_2[0]);
                return;
            case 4:
                p.a.a.a.a.a((HomeActivity)owner, DashboardActivity.class, new c_2[0]);
                return;
            case 5:
                p.a.a.a.a.a((HomeActivity)owner, FavoriteActivity.class, new c_2[0]);
                return;
            case 6:
                p.a.a.a.a.a((HomeActivity)owner, WpActivity.class, new c_2[0]);
                return;
            case 7:
                // Share the store link of this app as plain text
                String storeLink = "http://play.google.com/store/apps/details?id=" + ((HomeActivity)owner).getPackageName();
                String shareText = ((HomeActivity)owner).getString(R.string.share_message) + " " + storeLink;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                ((HomeActivity)owner).startActivity(Intent.createChooser(intent, "Share to"));
                return;
            // startActivity throws ActivityNotFoundException if no installed app can view the URI
            // from more_app_link.
            case 8:
                ((HomeActivity)owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((HomeActivity)owner).getString(R.string.more_app_link))));
                return;
            default:
                // An action index outside 0..8 throws NullPointerException here.
                throw null;
        }
    }
}
