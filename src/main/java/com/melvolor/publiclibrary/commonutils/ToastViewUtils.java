/*
 * Shows a custom centered Toast built from the toast_email layout, with an icon and a message. One
 * lazily created instance holds a single Toast object that all calls reuse. Each show inflates a
 * fresh view and sets it on that Toast, so the newest message replaces the shown view. An iconId
 * of -1 selects the default icon. ToastCancel hides whatever is currently shown and works on the
 * same Toast.
 */
package com.melvolor.publiclibrary.commonutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvolor.publiclibrary.R;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;

/**
 * Toast简单封装
 */

public class ToastViewUtils {

    /**
     * Public and created lazily by getToastEmail; every caller shares this instance and its Toast.
     */
    public static ToastViewUtils mToastEmail;
    /**
     * Built on the first show and kept, so gravity and duration are set only once.
     */
    private Toast toast;

    private ToastViewUtils() {

    }

    public static ToastViewUtils getToastEmail() {
        if (mToastEmail == null) {
            mToastEmail = new ToastViewUtils();
        }
        return mToastEmail;
    }

    /**
     * 开始时调用toastshow方法
     */
    @SuppressLint("WrongConstant")
    public void ToastShow(Context context, ViewGroup root, int iconId, String content) {
        //关联创建的布局
        View rootView = LayoutInflater.from(context).inflate(R.layout.toast_email, root, false);
        //如果是其他布局可以根据id找到对应的view引用
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_toast_icon_id);
        // root only lends its layout params: the layout is not attached to it, so the toast view
        // is always only the inflated layout.
        TextView tv_text_toast = (TextView) rootView.findViewById(R.id.tv_text_toast);
        tv_text_toast.setText(content);
        // The Toast is built with the first call's context; later contexts are used only to
        // inflate the view.
        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // 2000 is not one of Toast's LENGTH constants, so the WrongConstant lint check is
            // suppressed on this method.
            toast.setDuration(2000);
        }
        // -1 is the sentinel for the library's default tip icon; any other value is used as a
        // drawable resource id.
        if(iconId == -1){
            imageView.setImageResource(R.mipmap.toast_ordinary_tips);
        } else {
            imageView.setImageResource(iconId);
        }
        // Replaces the view left by any earlier call with this call's view before showing.
        toast.setView(rootView);
        toast.show();
    }

    /**
     * 开始时调用toastshow方法
     */
    @SuppressLint("WrongConstant")
    public void ToastShow(Context context, ViewGroup root, int iconId, int textId) {
        //关联创建的布局
        View rootView = LayoutInflater.from(context).inflate(R.layout.toast_email, root, false);
        //如果是其他布局可以根据id找到对应的view引用
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_toast_icon_id);
        TextView tv_text_toast = (TextView) rootView.findViewById(R.id.tv_text_toast);
        // The text is looked up from textId through GetIdUtils; otherwise this matches the String
        // overload.
        tv_text_toast.setText(GetIdUtils.getStringId(textId));
        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(2000);
        }
        if(iconId == -1){
            imageView.setImageResource(R.mipmap.toast_ordinary_tips);
        } else {
            imageView.setImageResource(iconId);
        }
        toast.setView(rootView);
        toast.show();
    }


    /**
     * 结束时不调用，独立在外面
     */
    public void ToastCancel() {
        // toast is null until the first show, so cancelling before then does nothing.
        if (toast != null) {
            toast.cancel();
        }
    }
}
