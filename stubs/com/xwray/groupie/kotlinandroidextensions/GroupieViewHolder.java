// Stand-in for Groupie's kotlin-android-extensions GroupieViewHolder (its item view is the container).
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

public class GroupieViewHolder extends com.xwray.groupie.GroupieViewHolder {
    public GroupieViewHolder(View itemView) {
        super(itemView);
    }
}
