/*
 * Holds one response for the list of jobs the current user has applied to: a status code, a
 * message and a list of DataBean rows. Each row joins a job posting's details with this user's
 * application state in receiptStauts. Callers should read code first and treat data as usable only
 * on success.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 我的投递列表
 */
public class UDeliveryFragmentInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * Stays null until setData runs, so readers must null-check before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One applied-for job. It carries the same posting fields as the home list's row, but has
     * receiptStauts in place of workStatus, workerNumOk and isMessage.
     */
    public static class DataBean {
        private String releaseId;//职位id
        private String userName;//雇主
        private String title;//职位名称
        /**
         * Read together with moneyType: money 25.0 with moneyType 1 shows as 25 元/小时, while
         * moneyType 2, or any value other than 1, shows as 25 元/件.
         */
        private double money;//单价
        private int moneyType;//1:元/小时 其它:元/件
        private long createTime;//发布时间
        /**
         * workTimeOne and workTimeTwo bound the work period. Nothing here checks that the start
         * comes before the end.
         */
        private long workTimeOne;//开始时间
        private long workTimeTwo;//结束时间
        private String provinceName;//省
        private String cityName;//市
        private String countyName;//区县
        /**
         * Only the detail part of the location; the full place is provinceName, cityName,
         * countyName and address joined in that order.
         */
        private String address;//详细地址
        private int workerNum;//招聘人数
        /**
         * Split on commas to get single tags, e.g. "101,102,103" gives three tags.
         */
        private String label;//标签，逗号分隔
        private double evaluate;//评分
        /**
         * The values are sparse, 1 to 8 and then 99. Code that maps them, e.g. to text by array
         * index, must handle the jump to 99 and any value outside this set.
         */
        private int receiptStauts;//1:已报名 2:已录取 3:未录取 4:工作中 5:已完成 6:已拒绝 7:企业已确认完成 8:确认接单 99:已支付

        public String getReleaseId() {
            return releaseId;
        }

        public void setReleaseId(String releaseId) {
            this.releaseId = releaseId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getWorkTimeOne() {
            return workTimeOne;
        }

        public void setWorkTimeOne(long workTimeOne) {
            this.workTimeOne = workTimeOne;
        }

        public long getWorkTimeTwo() {
            return workTimeTwo;
        }

        public void setWorkTimeTwo(long workTimeTwo) {
            this.workTimeTwo = workTimeTwo;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getWorkerNum() {
            return workerNum;
        }

        public void setWorkerNum(int workerNum) {
            this.workerNum = workerNum;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public double getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(double evaluate) {
            this.evaluate = evaluate;
        }

        public int getReceiptStauts() {
            return receiptStauts;
        }

        public void setReceiptStauts(int receiptStauts) {
            this.receiptStauts = receiptStauts;
        }
    }
}
