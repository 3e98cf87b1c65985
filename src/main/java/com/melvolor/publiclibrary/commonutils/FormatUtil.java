/*
 * Checks whether a string is an 11-digit mainland mobile number.
 */
package com.melvolor.publiclibrary.commonutils;

import android.text.TextUtils;

/**
 * 格式校验
 */
public class FormatUtil {

    /**
     * 大陆手机号：11位数字，1开头，第二位3-9
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // matches() needs the whole string to fit, e.g. "13812345678" passes and "12812345678"
        // fails.
        return mobiles.matches("1[3-9]\\d{9}");
    }
}
