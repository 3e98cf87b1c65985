/*
 * Sets the same left and right margin on every tab view of a TabLayout, so each tab and its
 * indicator take less width. The margin is converted to pixels once, then applied after the layout
 * has its tabs.
 */
package com.melvolor.publiclibrary.commonutils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout指示线宽度：给每个Tab左右留出边距，指示线随Tab变窄
 */
public class TabLayoutUtils {

    /**
     * @param dp 每个Tab左右的边距
     */
    public static void reflex(final TabLayout tabLayout, Context context, float dp) {
        final int margin = ImageLoaderUtils.dip2px(context, dp);
        // 放到post里：调用时Tab可能还没有添加
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // TabLayout的第一个子View是装着各个Tab的LinearLayout
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    // Children of a LinearLayout carry LinearLayout params, which extend
                    // MarginLayoutParams, so this cast holds.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    // Setting the params again asks for a new layout pass with the new margins.
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }
}
