// Stand-in for the DiscreteScrollView library's orientation enum (com.yarolegovich.discretescrollview).
package com.yarolegovich.discretescrollview;

import android.support.v7.widget.RecyclerView;

public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL);

    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
