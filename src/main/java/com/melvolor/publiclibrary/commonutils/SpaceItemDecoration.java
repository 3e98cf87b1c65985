/*
 * Adds spacing around items in a RecyclerView laid out by a GridLayoutManager, for vertical and
 * horizontal grids. On the scroll axis each item gets a fixed gap after it, and the first span
 * group gets special handling at its leading edge. On the cross axis, items spanning the full
 * width get the whole gap on both sides. Other items share the gap so each cell loses the same
 * total, gap*(spanCount+1)/spanCount. The result is equal gaps between columns and at the edges.
 */
package com.melvolor.publiclibrary.commonutils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView GridLayoutManager 调节间距配置类
 * 在需要使用的地方以此在前面添加则ok
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Cross-axis gap in pixels for vertical grids, and the gap after each item for horizontal
     * grids.
     */
    int leftRight;
    /**
     * Gap after each row in vertical grids, and the cross-axis gap in horizontal grids.
     */
    int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager throws ClassCastException, so use this only with
        // GridLayoutManager.
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        // item所在的位置position
        int childAdapterPosition = parent.getChildAdapterPosition(v);

        // 每行的单元格数量，也就是列数
        int spanCount = lm.getSpanCount();

        //各个item的margin间隔和列数相关
        if (lm.getOrientation() == GridLayoutManager.VERTICAL){
            //当前item属于第几组
            int currentGroupIndex = lm.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);

            // 第一组的item顶部不留间距
            if (currentGroupIndex == 0) {
                // Only the first row is set explicitly; later rows keep whatever top the passed
                // outRect holds.
                outRect.top = 0;
            }

            // item添加底部，就是上下之间的分隔
            outRect.bottom = topBottom;

            // A full-span item takes the whole gap on both sides, because it has no neighbour in
            // its row.
            if (layoutParams.getSpanSize() == spanCount) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // SpanCount在一开始就确定了，无论你什么时候滚动，都不会改变
                // 展示的列数。改变的只是item们。
                outRect.left = (int) (((float)spanCount - (float) layoutParams.getSpanIndex()) / (float)spanCount * leftRight);
                // Right is what remains of the per-cell share leftRight*(spanCount+1)/spanCount
                // after left is taken; the int casts can drop a pixel.
                outRect.right = (int) (((float)leftRight * ((float)spanCount + 1)) / (float)spanCount - outRect.left);
            }
        }else {
            //当前item属于第几组
            int currentGroupIndex = lm.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);

            // 第一组的item左侧留间距
            if (currentGroupIndex == 0) {
                // Unlike the vertical case, the first column gets a leading gap of leftRight.
                outRect.left = leftRight;
            }

            // item添加右侧，就是左右之间的分隔
            outRect.right = leftRight;

            if (layoutParams.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                // SpanCount在一开始就确定了，无论你什么时候滚动，都不会改变
                // 展示的列数。改变的只是item们。
                outRect.top = (int) (((float)spanCount - (float) layoutParams.getSpanIndex()) / (float)spanCount * topBottom);
                outRect.bottom = (int) (((float)topBottom * ((float)spanCount + 1)) / (float)spanCount - outRect.top);
            }
        }
    }
}
