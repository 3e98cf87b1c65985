/*
 * Shows a full-width popup at a gravity inside the parent's window and dims the whole activity
 * window by setting its alpha. The dimming stays until setBackgroundAlpha runs again. Nothing here
 * restores it, so the dismiss listener passed in is where that belongs.
 */
package com.melvolor.publiclibrary.commonwidget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出框：在界面底部（或指定位置）弹出，弹出时界面变暗；
 * 关闭时由调用处在OnDismissListener里setBackgroundAlpha(1f, activity)恢复
 */
public class BottomPopupWindow {

    /**
     * @param contentView 弹窗的布局
     * @param parent      用来找到所在窗口的View
     * @param outside     是否可获取焦点、点击外部关闭
     * @param gravity     显示的位置，如 Gravity.BOTTOM
     */
    public static PopupWindow openPopupWindow(Activity activity, View contentView, View parent, boolean outside,
                                              int gravity, PopupWindow.OnDismissListener listener) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 有背景时点击外部才能关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside true the popup takes focus and taps outside close it; with false, touches
        // outside pass to the window beneath.
        popupWindow.setFocusable(outside);
        popupWindow.setOutsideTouchable(outside);
        popupWindow.setOnDismissListener(listener);
        // Offsets 0,0 place it right at the gravity edge of parent's window; parent only
        // identifies that window.
        popupWindow.showAtLocation(parent, gravity, 0, 0);
        setBackgroundAlpha(0.5f, activity);
        return popupWindow;
    }

    /**
     * 居中弹出
     */
    public static PopupWindow openPopupWindowGravityCenter(Activity activity, View contentView, View parent, boolean outside,
                                                           PopupWindow.OnDismissListener listener) {
        return openPopupWindow(activity, contentView, parent, outside, Gravity.CENTER, listener);
    }

    /**
     * 设置界面透明度：0.5f变暗，1f恢复
     */
    public static void setBackgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Window alpha applies to the whole window, e.g. 0.5f draws it half transparent.
        activity.getWindow().setAttributes(lp);
    }
}
