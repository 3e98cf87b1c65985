/*
 * Creates full-width, wrap-height popups with a transparent background and no screen dimming. One
 * is centered in the parent's window and the other drops below an anchor view. Each popup is shown
 * at once and returned so the caller can dismiss it.
 */
package com.melvolor.publiclibrary.commonwidget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 普通弹窗（界面不变暗）
 */
public class PopupWindowUtils {

    /**
     * 提示框：在parent所在窗口居中显示
     *
     * @param contentView 弹窗布局
     * @param parent      用来找到所在窗口的View（调用处传标题栏）
     * @param outside     是否可获取焦点、点击外部关闭；为false时只能用弹窗里的按钮关闭
     */
    public static PopupWindow getNewPopWindow(View contentView, View parent, boolean outside) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background keeps the content layout's own look while still letting outside
        // taps close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(outside);
        popupWindow.setOutsideTouchable(outside);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    /**
     * 下拉框：显示在anchor下方，宽度铺满；不抢焦点，由调用处自己关闭/再次showAsDropDown
     *
     * @param anchor      下拉框显示在它下面
     * @param contentView 弹窗布局
     */
    public static PopupWindow getNewPopWindow(View anchor, View contentView) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable and not outside-touchable, so touches outside reach the screen beneath and
        // the dropdown stays open until dismissed in code.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }
}
