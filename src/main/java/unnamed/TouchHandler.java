package unnamed;

import android.view.MotionEvent;

import m.l.b.l_2;
import m.l.c.i_2;
import m.l.c.j_2;

// Touch callback on the target, selected by the action index; never consumes the event.
public final class TouchHandler extends j_2 implements l_2<MotionEvent, Boolean> {
    public final int action;
    public final Object target;

    public TouchHandler(int i, Object obj) {
        super(1);
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object c(Object obj) {
        // An action index outside 0..1 throws NullPointerException here.
        switch (this.action) {
            case 0:
                MotionEvent ev = (MotionEvent)obj;
                i_2.f(ev, "it");
                c.i.a.d.d.b owner = (c.i.a.d.d.b)this.target;
                // Case 0 passes the event on only while owner.m_3.d0 is true.
                if (owner.m_3.d0) {
                    c.i.a.d.d.b.b(owner, ev, owner.u);
                }
                return false;
            case 1:
                MotionEvent it = (MotionEvent)obj;
                i_2.f(it, "it");
                c.i.a.d.d.b toggleOwner = (c.i.a.d.d.b)this.target;
                // t is taken from f() on each touch, not flipped from its own value. Repeated
                // touches give the same t until f() changes.
                toggleOwner.t = !toggleOwner.f();
                return false;
            default:
                throw null;
        }
    }
}
