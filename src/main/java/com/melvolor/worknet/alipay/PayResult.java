/*
 * Wraps the map returned by the payment call, copying the values of three known keys into fields
 * and ignoring every other key; the getters and toString only read those fields.
 */
package com.melvolor.worknet.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的同步返回结果
 * resultStatus：9000 成功，8000 处理中，4000 失败，6001 取消，6002 网络出错，6004 结果未知
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so callers must null-check getResultStatus()
        // before comparing it.
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals returns false when only one side is null, so a null key matches none of
        // the three names.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Each value is wrapped in braces, and a missing value prints as "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
