/*
 * Holds one response for the job list: a status code, a message and a list of DataBean rows. Each
 * row is one posting with its hiring counts, pay, place, time span, listing state and whether it
 * waits for a review. Callers should read code first and read data only on success.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 职位列表
 */
public class UHomeFragmentInfo {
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
     * One posting in the list. It shares its posting fields with the applied-jobs row, but has
     * workStatus, workerNumOk and isMessage where that row has receiptStauts.
     */
    public static class DataBean {
        private String releaseId;//职位id
        private String title;//职位名称
        private String userName;//雇主
        private int workerNum;//招聘人数
        /**
         * Compared with workerNum to show how full a posting is: workerNum 5 and workerNumOk 3
         * leave 2 places. Nothing here keeps workerNumOk at or below workerNum.
         */
        private int workerNumOk;//已报名人数
        private String provinceName;//省
        private String cityName;//市
        private String countyName;//区县
        private String address;//详细地址
        /**
         * Read with moneyType: money 30.0 and moneyType 1 shows as 30 元/小时; any other moneyType,
         * e.g. 2, shows as 30 元/件.
         */
        private double money;//单价
        private int moneyType;//1:元/小时 其它:元/件
        /**
         * Split on commas for single tags, e.g. "101,102" gives two.
         */
        private String label;//标签，逗号分隔
        /**
         * workTimeOne and workTimeTwo bound the work period, and createTime is when the post was
         * published. The three are independent longs with no order enforced here.
         */
        private long workTimeOne;//开始时间
        private long workTimeTwo;//结束时间
        private long createTime;//发布时间
        /**
         * Only four states are listed. A value outside 1 to 4 has no meaning given here, so
         * display code needs a default case.
         */
        private int workStatus;//1:上架中 2:工作中 3:已完成 4:已下架
        private double evaluate;//评分
        /**
         * Picks the action shown for a row: 0 leads to viewing, 1 to writing a review.
         */
        private int isMessage;//0:去查看 1:去评价

        public String getReleaseId() {
            return releaseId;
        }

        public void setReleaseId(String releaseId) {
            this.releaseId = releaseId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getWorkerNum() {
            return workerNum;
        }

        public void setWorkerNum(int workerNum) {
            this.workerNum = workerNum;
        }

        public int getWorkerNumOk() {
            return workerNumOk;
        }

        public void setWorkerNumOk(int workerNumOk) {
            this.workerNumOk = workerNumOk;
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

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }

        public double getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(double evaluate) {
            this.evaluate = evaluate;
        }

        public int getIsMessage() {
            return isMessage;
        }

        public void setIsMessage(int isMessage) {
            this.isMessage = isMessage;
        }
    }
}
