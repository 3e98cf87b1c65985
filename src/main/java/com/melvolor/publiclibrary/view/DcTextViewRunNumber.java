/*
 * A TextView that counts its number up from zero. startRun posts runStep on a main-thread Handler,
 * and each tick shows showNum scaled by step over runCount until the last tick shows showNum as
 * given. setShowNum cancels any running count and shows the target at once.
 */
package com.melvolor.publiclibrary.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 数字滚动的TextView：startRun()后从0分runCount步涨到目标数字，最后显示目标文字
 */
public class DcTextViewRunNumber extends AppCompatTextView {

    private static final long STEP_TIME = 20;//每一步的间隔，毫秒

    private int runCount = 20;//滚动的步数
    private String showNum = "0";//目标数字
    private int digits;//滚动时保留的小数位数
    private int step;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable runStep = new Runnable() {
        @Override
        public void run() {
            step++;
            if (step >= runCount) {
                setText(showNum);
                return;
            }
            // e.g. showNum "100", runCount 20, digits 0: tick 1 shows "5", tick 10 shows "50", and
            // tick 20 shows "100", about 20 × 20 ms in all. A non-numeric showNum makes
            // parseDouble throw.
            double value = Double.parseDouble(showNum) * step / runCount;
            setText(String.format(Locale.US, "%." + digits + "f", value));
            handler.postDelayed(this, STEP_TIME);
        }
    };

    public DcTextViewRunNumber(Context context) {
        super(context);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置滚动的步数
     */
    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    /**
     * 设置要显示的数字（直接显示出来），startRun()时从0滚动到它
     *
     * @param number 目标数字
     * @param digits 滚动过程中保留的小数位数
     */
    public void setShowNum(String number, int digits) {
        this.showNum = number;
        this.digits = digits;
        handler.removeCallbacks(runStep);
        setText(number);
    }

    /**
     * 开始滚动
     */
    public void startRun() {
        // Cancels a pending tick first, so two counts never run at once on the same view.
        handler.removeCallbacks(runStep);
        step = 0;
        setText(String.format(Locale.US, "%." + digits + "f", 0d));
        handler.postDelayed(runStep, STEP_TIME);
    }
}
