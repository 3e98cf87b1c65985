package com.melvolor.worknet.request;

/**
 * @desc 请求地址的集合.
 */
public class RequestUrl {

    //主机ip
    public static final String HTTP_REQUEST_IP = "https://203.0.113.10";
    //地址具体到项目地址
    public static final String HTTP_DAGUANJIA = "https://203.0.113.10/DaGuanJia";
    //具体到当前版本的请求地址
    public static final String HTTP_DAGUANJIA_VERSION1 = "https://203.0.113.10/DaGuanJia/version1/";
    //U端--发布具体地址
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE = "https://203.0.113.10/DaGuanJia/version1/release/";
    //U端--用户地址
    public static final String HTTP_DAGUANJIA_VERSION1_USER = "https://203.0.113.10/DaGuanJia/version1/user/";
    //U端--信息地址
    public static final String HTTP_DAGUANJIA_VERSION1_MESSAGE = "https://203.0.113.10/DaGuanJia/version1/message/";
    //U端--工单地址
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT = "https://203.0.113.10/DaGuanJia/version1/receipt/";

    //------------------------------v1/pay-----------------------------------------------//
    //1.U端--用户充值接口
    public static final String HTTP_DAGUANJIA_VERSION1_PAY_USERRECHARGE = "https://203.0.113.10/DaGuanJia/version1/pay/userrecharge";


    //------------------------------V1/RELEASE--- 首个接口 登录界面---------------------------------//
    //***********************************----发布---****************************************************//
    //9 Select Count person'sQuantity--u端--复杂查询看Com招聘Count
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRECOMPEOPLEALL = "https://203.0.113.10/DaGuanJia/version1/release/selectReComPeopleAll";
    //3.Insert Release --u端--发布招聘信息
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE_ADDRELEASE = "https://203.0.113.10/DaGuanJia/version1/release/addRelease";
    //4.Select Release’s information list --u端根据工人或雇主查询发布的Com列表
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASELIST = "https://203.0.113.10/DaGuanJia/version1/release/selectReleaseList";
    //5.Delete Release –u端--删除发布的Com
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE_DELETERELEASE = "https://203.0.113.10/DaGuanJia/version1/release/deleteRelease";
    //10.Select Release --u端根据发布Id查询发布Com
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASE = "https://203.0.113.10/DaGuanJia/version1/release/selectRelease";
    //6.Entry Receipt -- 招聘Come报名
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE_ENTRYRECEIPT = "https://203.0.113.10/DaGuanJia/version1/release/entryReceipt";
    //7.Update Status --变更角色发布状态
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE_UPDATESTATUS = "https://203.0.113.10/DaGuanJia/version1/release/updateStatus";
    //16.Inquiry the historical remuneration --查询发布Comid查询受雇用人数和报酬
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRECEIPTMONEY = "https://203.0.113.10/DaGuanJia/version1/release/selectReceiptMoney";
    //15.Add History information --完成发布--录入历史信息
    public static final String HTTP_DAGUANJIA_VERSION1_RELEASE_UPDATESYSTEMHISTORY = "https://203.0.113.10/DaGuanJia/version1/release/updateSystemHistory";
    //***********************************----用户---****************************************************//
    //2.Update PassWord By UserId   --update修改密码和ID
    public static final String HTTP_DAGUANJIA_VERSION1_USER_FORGETPWD = "https://203.0.113.10/DaGuanJia/version1/user/forgetPwd";
    //3. U user's login interface --u端用户登录接口
    public static final String HTTP_DAGUANJIA_VERSION1_USER_LOGIN = "https://203.0.113.10/DaGuanJia/version1/user/login";
    // 6. Select Bond price List --保证金价格列表
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTMEMBERALL = "https://203.0.113.10/DaGuanJia/version1/user/selectMemberAll";
    // 4. Insert Bond Record Information --添加保证金记录
    public static final String HTTP_DAGUANJIA_VERSION1_USER_PURCHASEMEMEBR = "https://203.0.113.10/DaGuanJia/version1/user/purchaseMemebr";
    // 1.Insert user's --usr模块register registered
    public static final String HTTP_DAGUANJIA_VERSION1_USER_ADDUSER = "https://203.0.113.10/DaGuanJia/version1/user/addUser";
    // 5. Select User Bond Records --查询个人保证金列表
    public static final String HTTP_DAGUANJIA_VERSION1_USER_PUSHLIST = "https://203.0.113.10/DaGuanJia/version1/user/pushList";
    // 11.Update user's Information  --修改个人信息
    public static final String HTTP_DAGUANJIA_VERSION1_USER_UPDATEUSER = "https://203.0.113.10/DaGuanJia/version1/user/updateUser";
    // 7.Insert Classification List --添加工人标签
    public static final String HTTP_DAGUANJIA_VERSION1_USER_ADDEXPERIENCE = "https://203.0.113.10/DaGuanJia/version1/user/addExperience";
    // 8. Select Hot Tags --查询热门标签
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTHOTLABEL = "https://203.0.113.10/DaGuanJia/version1/user/selectHotLabel";
    // 9. Select Labels --查询工人自己已添加标签==(getLabel)
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTLABELONE = "https://203.0.113.10/DaGuanJia/version1/user/selectLabelOne";
    // 10. Delete a Classification Tag --删除当前标签
    public static final String HTTP_DAGUANJIA_VERSION1_USER_DELETEEXP = "https://203.0.113.10/DaGuanJia/version1/user/deleteExp";
    //12.  Select Company'sInforMATION  --查询公司全部信息
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID = "https://203.0.113.10/DaGuanJia/version1/user/selectUserId";
    public static final String HTTP_DAGUANJIA_VERSION1_USER_DELETE = "https://203.0.113.10/DaGuanJia/version1/user/delete"; //u端注销
    //13.Delete User's unUsual nickName --u端删除异常昵称
    public static final String HTTP_DAGUANJIA_VERSION1_USER_DELETEALISE = "https://203.0.113.10/DaGuanJia/version1/user/deleteAlise";
    //14.Update user's unUsual IdCard --u端修改异常身份证号
    public static final String HTTP_DAGUANJIA_VERSION1_USER_UPDATEIDCARD = "https://203.0.113.10/DaGuanJia/version1/user/updateIdCard";
    //15.Update user's unUsual Phone --u端修改异常电话
    public static final String HTTP_DAGUANJIA_VERSION1_USER_UPDATEPHONE = "https://203.0.113.10/DaGuanJia/version1/user/updatePhone";
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTEXP = "https://203.0.113.10/DaGuanJia/version1/user/selectExp";
    //4.Select Send's Information List --u端查询付款人账户信息列表
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTCARDLIST = "https://203.0.113.10/DaGuanJia/version1/user/selectCardList";
    //3.Select the contact person Member --U端完成注册，根据userId查询通讯录人员接口
    public static final String HTTP_DAGUANJIA_VERSION1_MESSAGE_SELECTUERMELIST = "https://203.0.113.10/DaGuanJia/version1/message/selectUerMeList";
    //6.Select the vision --版本更新
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTVERSION = "https://203.0.113.10/DaGuanJia/version1/user/selectVersion";

    //------V1/receipt--
    //5.Grab Receipt --U工人抢单
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT = "https://203.0.113.10/DaGuanJia/version1/receipt/updateReceipt";
    //7.Study Experience List --u端-学习待查Come列表
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTRECEIPTLIST = "https://203.0.113.10/DaGuanJia/version1/receipt/selectReceiptList";
    //1.Cashwithdrawal	--提现接口
    public static final String HTTP_DAGUANJIA_VERSION1_USER_ADDCASH = "https://203.0.113.10/DaGuanJia/version1/user/addCash";
    //2.Select Username or Account List –提现接口账户名成员账号列表
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERMONEYMSG = "https://203.0.113.10/DaGuanJia/version1/user/selectUserMoneyMsg";
    //用户余额查询
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTMONEY = "https://203.0.113.10/DaGuanJia/version1/user/selectMoney";
    //用户充值
    public static final String HTTP_DAGUANJIA_VERSION1_USER_RECHARGE = "https://203.0.113.10/DaGuanJia/version1/user/recharge";
    //3. Insert Card List  --已登录清空下使用首次添加银行卡
    public static final String HTTP_DAGUANJIA_VERSION1_USER_ADDCARD = "https://203.0.113.10/DaGuanJia/version1/user/addCard";
    //删除银行卡
    public static final String HTTP_DAGUANJIA_VERSION1_USER_DELTECARD = "https://203.0.113.10/DaGuanJia/version1/user/delteCard";
    //15.Select Company --抢单筛选功能
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTHISTORYCOM = "https://203.0.113.10/DaGuanJia/version1/receipt/selectHistoryCom";
    //17.Select Worker --抢单筛选功能 工人
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTHISTORYWOREKER = "https://203.0.113.10/DaGuanJia/version1/receipt/selectHistoryWoreker";
    //11.Insert Company grab an order
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_ADDRECEIPT = "https://203.0.113.10/DaGuanJia/version1/receipt/addReceipt";
    //16.Select unFold received an order's
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTCOLLECTIONUSERID = "https://203.0.113.10/DaGuanJia/version1/receipt/selectCollectionUserId";
    //24.Select work received an order's
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTWORKERUSERID = "https://203.0.113.10/DaGuanJia/version1/receipt/selectWorkerUserId";
    //9. Select City   --u端查询地区城市
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTCITY = "https://203.0.113.10/DaGuanJia/version1/user/selectCity";
    //u端查询地区区县
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTCOUNTY = "https://203.0.113.10/DaGuanJia/version1/user/selectCounty";
    // 12.Update  user's Person Image -- 更改个人头像
    public static final String HTTP_DAGUANJIA_VERSION1_USER_UPLOADIMG = "https://203.0.113.10/DaGuanJia/version1/user/uploadImg";
    //4.Get the vision Code --获取验证码
    public static final String HTTP_HOME_LOGIN_SENDCODE = "https://203.0.113.10/DaGuanJia/version1/user/getVCode";
    //10.Select Province --u端查询地区省份
    public static final String HTTP_DAGUANJIA_VERSION1_USER_SELECTPROVINCE = "https://203.0.113.10/DaGuanJia/version1/user/selectProvince";
    //17.Add Message --u端首页根据类型查询信息
    public static final String HTTP_DAGUANJIA_VERSION1_MESSAGE_ADDMESSAGE = "https://203.0.113.10/DaGuanJia/version1/message/addMessage";


    //-------------------------------------------------------------------------------------------------//
    //3.Add paynd Password By UserId --根据用户id设置支付密码
    public static final String HTTP_DAGUANJIA_VERSION1_USER_ADDPAYPWD = "https://203.0.113.10/DaGuanJia/version1/user/addPayPwd";
    //4.Update paynd Password By UserId --根据用户id修改支付密码
    public static final String HTTP_DAGUANJIA_VERSION1_USER_UPDATEPAYPWD = "https://203.0.113.10/DaGuanJia/version1/user/updatePayPwd";
    //2.Rechoge Score profile --积分对接
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_ADDSCORE = "https://203.0.113.10/DaGuanJia/version1/receipt/addScore";
    //14.Insert Collection Information --添加收藏信息
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_ADDCOLLECTION = "https://203.0.113.10/DaGuanJia/version1/receipt/addCollection";
    //23.Push User --推送给工人发布抢单接口
    public static final String HTTP_DAGUANJIA_VERSION1_RECEIPT_PUSHADDRC = "https://203.0.113.10/DaGuanJia/version1/receipt/pushAddRc";

}
