package unnamed;

import m.g_2;
import m.l.c.j_2;

// Passes the ad network name to the target, selected by the action index.
public final class AdLoadCallback extends j_2 implements m.l.b.a<g_2> {
    public final int action;
    public final Object target;

    public AdLoadCallback(int i, Object obj) {
        super(0);
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // An action index outside 0..2 throws NullPointerException on invoke. Every valid case
        // returns the same g_2.a.
        switch (this.action) {
            case 0:
                ((g.a.a.a)this.target).d("ADMOB");
                return g_2.a;
            case 1:
                ((g.a.a.a)this.target).d("FAN");
                return g_2.a;
            case 2:
                ((g.a.a.a)this.target).d("STARTAPP");
                return g_2.a;
            default:
                throw null;
        }
    }
}
