/*
 * Wraps an Android CountDownTimer in one lazily created shared instance so a single timer can be
 * reconfigured and restarted. Call setParameter first with the callback, total time and tick
 * interval; it cancels any earlier timer and builds a new one. Ticks and completion go to the
 * callback in mCountDown, which is read at each event, so swapping it sends later events
 * elsewhere.
 */
package com.melvolor.worknet.mutils;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

/**
 * time 计数重复利用类
 */
public class CountDownTimerUtils {

    //声明计时器
    private MyCountDownTimer mytimer;
    //声明自定义接口对象
    public MyCountDown mCountDown;

    private static CountDownTimerUtils instance;

    //将构造方法私有化，使用单例模式
    private CountDownTimerUtils() {

    }

    public static CountDownTimerUtils getInstance() {
        if (instance == null) {
            instance = new CountDownTimerUtils();
        }
        return instance;
    }


    //设置参数    依次是 回调接口/总时长/计时间隔
    public void setParameter(MyCountDown mCountDown, long millisInFuture, long countDownInterval) {
        this.mCountDown = mCountDown;
        //停掉旧的计时器，按本次的总时长/计时间隔重建
        if (mytimer != null) {
            mytimer.cancel();
        }
        mytimer = new MyCountDownTimer(millisInFuture, countDownInterval);
    }

    /**
     * Cancelling before start makes a second call restart from the full duration rather than keep
     * counting; before setParameter this does nothing.
     */
    public void getStart() {
        if (mytimer != null) {
            mytimer.cancel();
            mytimer.start();
        }
    }

    public void getCountDownTimerCancel() {
        if (mytimer != null) {
            mytimer.cancel();
        }
    }


    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //按照计时时间间隔 - 此处展示为 毫秒.
        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            if (mCountDown != null) {
                mCountDown.onTick(millisUntilFinished);
            }
        }

        //计时完成
        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            if (mCountDown!=null){
                mCountDown.onFinish();
            }
        }
    }


    //创建自定义接口，供外部调用实现
    public interface MyCountDown {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}
