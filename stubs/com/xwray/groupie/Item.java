// Stand-in for Groupie's Item: one RecyclerView row, its layout id as view type.
package com.xwray.groupie;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Item<VH extends GroupieViewHolder> {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    private final long id;

    protected Item() {
        id = ID_COUNTER.decrementAndGet();
    }

    public abstract void bind(VH viewHolder, int position);

    public abstract int getLayout();

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public long getId() {
        return id;
    }
}
