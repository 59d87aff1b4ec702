package unnamed;

import app.ads.BannerErrorListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Passes the ad network name to the target, selected by the action index.
public final class AdLoadCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int action;
    public final Object target;

    public AdLoadCallback(int i, Object obj) {
        super(0);
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        // An action index outside 0..2 throws NullPointerException on invoke. Every valid case
        // returns Unit.INSTANCE.
        switch (this.action) {
            case 0:
                ((BannerErrorListener)this.target).onError("ADMOB");
                return Unit.INSTANCE;
            case 1:
                ((BannerErrorListener)this.target).onError("FAN");
                return Unit.INSTANCE;
            case 2:
                ((BannerErrorListener)this.target).onError("STARTAPP");
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
