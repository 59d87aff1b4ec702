/*
 * Converts a MotionEvent into a Boolean for an ImageViewerView target, and the action index picks
 * one of two branches. Both branches reject a null event through the Kotlin parameter check and
 * cast the target, so it must be an ImageViewerView.
 */
package unnamed;

import android.view.MotionEvent;

import com.stfalcon.imageviewer.viewer.view.ImageViewerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Touch callback on the target, selected by the action index; never consumes the event.
public final class TouchHandler extends Lambda<Boolean> implements Function1<MotionEvent, Boolean> {
    public final int action;
    public final Object target;

    public TouchHandler(int i, Object obj) {
        super(1);
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Boolean invoke(MotionEvent obj) {
        switch (this.action) {
            case 0:
                MotionEvent ev = (MotionEvent)obj;
                Intrinsics.checkNotNullParameter(ev, "it");
                ImageViewerView owner = (ImageViewerView)this.target;
                // The event is forwarded only while this flag is set, and is otherwise dropped.
                if (owner.m_3.d0) {
                    ImageViewerView.b(owner, ev, owner.u);
                }
                return false;
            case 1:
                MotionEvent it = (MotionEvent)obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ImageViewerView toggleOwner = (ImageViewerView)this.target;
                // Stores the negation of the owner's query result, recomputed on every event.
                toggleOwner.t = !toggleOwner.f();
                return false;
            default:
                // Action indexes other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
