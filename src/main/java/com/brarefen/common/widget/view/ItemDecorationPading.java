/*
 * Spaces RecyclerView items evenly by giving each side of every item half the padding.
 */
package com.brarefen.common.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space, in pixels, around every item.
 */
public class ItemDecorationPading extends RecyclerView.ItemDecoration {
    private final int padding;

    public ItemDecorationPading(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The halves of neighbouring items add up: padding 10 gives 5 at the edges and 10 between
        // items, while an odd 7 gives 3 and 6.
        outRect.set(padding / 2, padding / 2, padding / 2, padding / 2);
    }
}
