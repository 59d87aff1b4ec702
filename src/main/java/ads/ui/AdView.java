package ads.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.ads.AdManager;

/**
 * A banner slot: load() places a banner through AdManager's provider chain. ReloadClickListener
 * and RetryClickListener load it again; RetryClickListener also tells retryListener.
 */
public class AdView extends LinearLayoutCompat {

    public RetryListener retryListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both click listeners pass false, false; the banner chain takes no options, so neither flag
     * changes the load.
     */
    public void load(boolean first, boolean second) {
        removeAllViews();
        AdManager.INSTANCE.loadBanner(this);
    }

    public interface RetryListener {
        void onRetryClicked();
    }
}
