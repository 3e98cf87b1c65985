/*
 * RecyclerView decoration that puts a fixed gap in pixels above every item except the first, so
 * the space appears only between items.
 */
package com.melvolor.publiclibrary.commonutils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DynamicSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    //传入自己设置的offect间距
    public DynamicSpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //第一个item(position=0)没有上间距，间距从第二个开始
        if (parent.getChildAdapterPosition(view) > 0) {
            // Position 0 and NO_POSITION (-1, for a view no longer in the adapter) both fail the
            // check and get no top offset.
            outRect.top = mSpace;
        }
    }
}
