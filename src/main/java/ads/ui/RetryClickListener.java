/*
 * Click handler for the retry control: it reloads the owning ad view, then tells the view's retry
 * listener if one is set.
 */
package ads.ui;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final AdView owner;

    @Override
    public final void onClick(View view) {
        this.owner.load(false, false);
        AdView.RetryListener retryListener = this.owner.retryListener;
        if (retryListener != null) {
            retryListener.onRetryClicked();
        }
    }

    public RetryClickListener(AdView owner) {
        this.owner = owner;
    }
}
