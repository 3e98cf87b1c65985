/*
 * Typed getters over SPUtils for the login values and the push-message counter, all keyed by
 * AppConstant. On logout, the network cache is cleared first, and SharedPreferences are wiped only
 * if that succeeds.
 */
package com.melvolor.publiclibrary.commonutils;

import com.lzy.okgo.db.CacheManager;
import com.melvolor.publiclibrary.baseapp.AppConstant;

/**
 * Description:获取存储在SharedPreferences里面的值
 */
public class GetSPUtils {
    /**
     * Private so the class is used only through its static methods.
     */
    private GetSPUtils() {

    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public static String getUserId() {
        // Falls back to "" when no user id has been saved.
        Object userId = SPUtils.getParam(AppConstant.ISLOGIN_USER_ID, "");
        return (String) userId;//用户ID
    }

    /**
     * 获取token
     */
    public static String getToken() {
        Object token = SPUtils.getParam(AppConstant.ISLOGIN_TOKEN, "");
        return (String) token;//token
    }

    /**
     * 获取用户类型
     *
     * @return
     */
    public static int getUserType() {
        Object userType = SPUtils.getParam(AppConstant.LOGIN_USERTYPE, 0);
        // The cast assumes the stored value is an Integer; the default 0 is boxed the same way.
        return (Integer) userType;
    }

    /**
     * 获取用户电话
     *
     * @return
     */
    public static String getUserPhone() {
        Object userPhone = SPUtils.getParam(AppConstant.ISLOGIN_USERPHONE, "");
        return (String) userPhone;
    }

    /**
     * 退出清空登陆之后保存的数据
     * true:退出登陆清除数据成功
     * false:退出登陆清除数据失败
     */
    public static boolean getEmptyLoginPreservationInfo() {
        //清除数据缓存
        boolean clear = CacheManager.getInstance().clear();
        // If the cache clear fails, the preferences are left intact, so the login data survives
        // and false is returned.
        if (clear) {
            SPUtils.clear();//清除sp
            return true;
        }
        return false;
    }

    /**
     * 获取保留新消息的个数
     */
    public static Integer getPushNewNewsKey() {
        // Returns 0 when the counter has never been saved.
        Object o = SPUtils.getParam(AppConstant.PUSH_NEW_NEWS_KEY, 0);
        return (Integer) o;
    }

    /**
     * 重置推送保留的消息个数为0
     * 注意公共里面不要随意调用这个方法；不然会造成通知个数不准
     * 总是返回true
     */
    public static boolean getResetNotificationMessage() {
        // Writes 0 to the same key that getPushNewNewsKey reads.
        SPUtils.setParam(AppConstant.PUSH_NEW_NEWS_KEY, 0);
        return true;
    }

}
