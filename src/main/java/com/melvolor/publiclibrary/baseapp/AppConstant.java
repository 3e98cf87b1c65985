/*
 * Shared constants: a request code for a result callback, SharedPreferences keys read by
 * GetSPUtils, response status codes, a row count of 20 and a run of account codes.
 */
package com.melvolor.publiclibrary.baseapp;

public class AppConstant {
    //回调常量
    public static final int jobIntentionResult = 1000;//新增求职意向

    public static final String ISNO_KEY = "ISNO";//消息唯一标识
    public static final String PUSH_NEW_NEWS_KEY = "push_new_news_key";//保存推送消息序号
    /**
     * Compared as plain ints, so -1 stays apart from every HTTP-style code below.
     */
    public static final int CODE_TOKEN_INVALID = -1;//token失效
    public static final int CODE_200 = 200;//请求返回数据code：成功
    public static final int CODE_503 = 503;//操作异常

    public static final int CODE_504 = 504;//操作异常

    public static final int ROWS = 20;

    public static final String ISLOGIN_TOKEN = "token";//token
    public static final String ISLOGIN_USER_ID = "userid";//用户id
    public static final String LOGIN_USERTYPE = "userType";//用户类型
    public static final String ISLOGIN_USERPHONE = "userPhone";//用户电话

    /**
     * Codes 1001 to 1007 start just above jobIntentionResult (1000), so none of them equals that
     * request code.
     */
    public static final int ADD_ACCOUNT_1001 = 1001;
    public static final int ADD_ACCOUNT_1002 = 1002;
    public static final int ADD_ACCOUNT_1003 = 1003;
    public static final int ADD_ACCOUNT_1004 = 1004;
    public static final int ADD_ACCOUNT_1005 = 1005;
    public static final int ADD_ACCOUNT_1006 = 1006;
    public static final int ADD_ACCOUNT_1007 = 1007;
}
