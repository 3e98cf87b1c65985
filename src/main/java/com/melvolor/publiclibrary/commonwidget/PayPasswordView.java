/*
 * A six-digit payment password pad. The ten digit keys and the delete, close and forget-password
 * buttons all route to one onClick. Digits build up a StringBuilder, the six boxes show one dot
 * per entered digit, and the listener is told when the sixth digit arrives. Close and forget are
 * only reported to the listener; clearing the entry is left to getEmptyPassword.
 */
package com.melvolor.publiclibrary.commonwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvolor.publiclibrary.R;

/**
 * 支付密码输入框（放在BottomSheetDialog里）：六个密码格和数字键盘，
 * 输满6位时回调resultPasswordFull
 */
public class PayPasswordView extends LinearLayout implements View.OnClickListener {

    private static final int PASSWORD_LENGTH = 6;

    private static final int[] BOX_IDS = {R.id.tv_pay_pwd_1, R.id.tv_pay_pwd_2, R.id.tv_pay_pwd_3,
            R.id.tv_pay_pwd_4, R.id.tv_pay_pwd_5, R.id.tv_pay_pwd_6};
    private static final int[] KEY_IDS = {R.id.tv_pay_key_0, R.id.tv_pay_key_1, R.id.tv_pay_key_2,
            R.id.tv_pay_key_3, R.id.tv_pay_key_4, R.id.tv_pay_key_5, R.id.tv_pay_key_6,
            R.id.tv_pay_key_7, R.id.tv_pay_key_8, R.id.tv_pay_key_9};

    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private final StringBuilder password = new StringBuilder();
    private MyOnClickListener mListener;

    public PayPasswordView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Opaque white ARGB, so the pad hides what is under it.
        setBackgroundColor(0xFFFFFFFF);
        LayoutInflater.from(context).inflate(R.layout.view_pay_password, this, true);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Filled by index, so boxes[i] shows the state of the i-th entered digit.
            boxes[i] = (TextView) findViewById(BOX_IDS[i]);
        }
        for (int id : KEY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_pay_key_delete).setOnClickListener(this);
        findViewById(R.id.tv_pay_close).setOnClickListener(this);
        findViewById(R.id.tv_pay_forget).setOnClickListener(this);
    }

    public void setMyOnClickListener(MyOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 清空已输入的密码
     */
    public void getEmptyPassword() {
        password.setLength(0);
        showPassword();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pay_close) {
            if (mListener != null) mListener.onClickClose();
        } else if (id == R.id.tv_pay_forget) {
            if (mListener != null) mListener.onClickForgetPassword();
        } else if (id == R.id.tv_pay_key_delete) {
            // Delete on an empty entry does nothing.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                showPassword();
            }
        } else if (password.length() < PASSWORD_LENGTH) {
            // 数字键：按钮上的文字就是数字
            password.append(((TextView) v).getText());
            showPassword();
            // The listener hears only the step to 6 digits; while full, the else-if above skips
            // digit keys, so "123456" plus a tap on 7 stays "123456" with no second callback.
            if (password.length() == PASSWORD_LENGTH && mListener != null) {
                mListener.resultPasswordFull(password.toString());
            }
        }
    }

    /*已输入的位数显示成圆点*/
    private void showPassword() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // e.g. with 2 digits entered, boxes 0 and 1 show a dot and boxes 2 to 5 are blank.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    /**
     * Called from onClick; with no listener set, these events are dropped.
     */
    public interface MyOnClickListener {
        /*点击关闭*/
        void onClickClose();

        /*输满6位密码*/
        void resultPasswordFull(String pwd);

        /*点击忘记密码*/
        void onClickForgetPassword();
    }
}
