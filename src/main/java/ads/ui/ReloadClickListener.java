/*
 * Click handler that reloads the owning ad view, calling its load with both flags false.
 */
package ads.ui;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final AdView owner;

    @Override
    public final void onClick(View view) {
        owner.load(false, false);
    }

    public ReloadClickListener(AdView owner) {
        this.owner = owner;
    }
}
