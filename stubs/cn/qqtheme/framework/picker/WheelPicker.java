// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: the shared part of the pickers, an AlertDialog.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

/**
 * 选择器弹框：标题 + 中间的选择控件 + “取消”“确定”按钮。
 * 颜色和尺寸设置只保存下来，确定/取消按钮的颜色和字号会生效。
 */
public abstract class WheelPicker {
    protected final Activity activity;
    protected AlertDialog dialog;
    protected CharSequence titleText;
    protected boolean canceledOnTouchOutside = true;
    protected boolean useWeight;
    protected int textColor;
    protected int titleTextColor;
    protected int dividerColor;
    protected int labelTextColor;
    protected int submitTextColor;
    protected int cancelTextColor;
    protected int topLineColor;
    protected int titleTextSize;
    protected int submitTextSize;
    protected int cancelTextSize;
    protected int topHeight;
    protected int topPadding;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** 中间的选择控件 */
    protected abstract View makeCenterView();

    /** 点击“确定” */
    protected abstract void onSubmit();

    /**
     * Shows a plain centered AlertDialog with the platform's button row, where the library shows
     * its own popup whose top bar holds the cancel button, title and confirm button.
     */
    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setView(makeCenterView())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        styleButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitTextColor, submitTextSize);
        styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelTextColor, cancelTextSize);
    }

    private static void styleButton(Button button, int color, int size) {
        if (button == null) return;
        if (color != 0) button.setTextColor(color);
        if (size > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** 弹框显示时同时更新标题 */
    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (dialog != null) {
            dialog.setTitle(titleText);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /**
     * These settings are only stored here and never applied, while the library uses them for its
     * wheel items, divider line, title and top bar.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }
}
