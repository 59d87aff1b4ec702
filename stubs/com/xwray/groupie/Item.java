// Stand-in for Groupie's Item: one RecyclerView row (c = bind, d = layout id, as callers name them).
package com.xwray.groupie;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Item<VH extends GroupieViewHolder> {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    private final long id;

    protected Item() {
        id = ID_COUNTER.decrementAndGet();
    }

    public abstract void c(VH holder, int position);

    public abstract int d();

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public long getId() {
        return id;
    }
}
