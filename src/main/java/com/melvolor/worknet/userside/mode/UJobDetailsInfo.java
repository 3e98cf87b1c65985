/*
 * Data holder for a job-details result made of a numeric code, a message and a list of DataBean
 * entries. Each DataBean carries one entry's place, status, time, money, rating and worker-count
 * fields plus a nested list of MessageListBean messages. Every member is a plain getter or setter
 * that stores or returns a field with no checks. Nothing here interprets code, the status ints or
 * the Object-typed fields.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

public class UJobDetailsInfo {

    /**
     * code and msg are stored as given; no class here checks code before data is read.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called.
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

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the result list; all fields start at Java defaults (0, false or null) until
     * set.
     */
    public static class DataBean {

        /**
         * Region names and their numbers are stored as separate Strings in pairs such as cityName
         * and cityNo; nothing here keeps a name and its number consistent.
         */
        private String address;
        private String cityName;
        private String cityNo;
        /**
         * coStatus, meStatus, rcStatus and workStatus are bare ints; this class defines no meaning
         * or range for them.
         */
        private int coStatus;
        private String countyName;
        private String countyNo;
        /**
         * createTime, entryTime, modifyTime, startTime, workTimeOne and workTimeTwo are numeric
         * longs, while morBeginTime through aftEndTime are Strings, so the two groups need
         * different handling when shown or compared.
         */
        private long createTime;
        private long entryTime;
        /**
         * evaluate is a fractional score, while evaluateComNum and evaluateNum are whole counts
         * kept separately; nothing here derives one from another.
         */
        private double evaluate;
        private int evaluateComNum;
        private int evaluateNum;
        /**
         * Amounts are doubles, so arithmetic on them follows binary floating point: for example,
         * 0.1 + 0.2 gives 0.30000000000000004. Nothing here ties moneySum to money or frozenMoney.
         */
        private  double frozenMoney;
        /**
         * lat and lng are typed Object, so a caller has to check the runtime type before using
         * them as numbers; they are null until set.
         */
        private Object lat;
        private Object lng;
        private int meStatus;
        private int messageNum;
        private double money;
        private double moneySum;
        private int moneyType;
        private long modifyTime;
        /**
         * These four times are plain Strings; no format is checked or parsed in this class.
         */
        private String morBeginTime;
        private String morEndTime;
        private String aftBeginTime;
        private String aftEndTime;
        private String provinceName;
        private String provinceNo;
        private int rcStatus;
        private String receiptId;
        private String sex;
        private long startTime;
        private int userAge;
        private String userId;
        private String userImg;
        private String userMsg;
        private String userName;
        /**
         * workDay is an int count stored as given.
         */
        private int workDay;
        private String workDemand;
        private int workStatus;
        private long workTimeOne;
        private long workTimeTwo;
        /**
         * Nested messages for this entry; null until setMessageList is called.
         */
        private List<MessageListBean> messageList;
        private String title;
        private String workMsg;
        private String releaseId;
        /**
         * workUserId is typed Object and not String, unlike userId, so a caller must check its
         * type.
         */
        private Object workUserId;
        private int goodsNum;
        private String label;
        /**
         * workerNum and workerNumOK are independent ints; nothing here keeps workerNumOK at or
         * below workerNum.
         */
        private int workerNum;
        private int workerNumOK;
        /**
         * workStartTime is typed Object, separate from the long startTime field.
         */
        private Object workStartTime;

        /**
         * The accessors below are not in field order; each one only assigns or returns its field.
         */
        public String getAftBeginTime() {
            return aftBeginTime;
        }

        public void setAftBeginTime(String aftBeginTime) {
            this.aftBeginTime = aftBeginTime;
        }

        public String getAftEndTime() {
            return aftEndTime;
        }

        public void setAftEndTime(String aftEndTime) {
            this.aftEndTime = aftEndTime;
        }

        public double getFrozenMoney() {
            return frozenMoney;
        }

        public void setFrozenMoney(double frozenMoney) {
            this.frozenMoney = frozenMoney;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWorkMsg() {
            return workMsg;
        }

        public void setWorkMsg(String workMsg) {
            this.workMsg = workMsg;
        }

        public String getReleaseId() {
            return releaseId;
        }

        public void setReleaseId(String releaseId) {
            this.releaseId = releaseId;
        }

        /**
         * Returns Object, so callers cast after checking the type.
         */
        public Object getWorkUserId() {
            return workUserId;
        }

        public void setWorkUserId(Object workUserId) {
            this.workUserId = workUserId;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getWorkerNum() {
            return workerNum;
        }

        public void setWorkerNum(int workerNum) {
            this.workerNum = workerNum;
        }

        public int getWorkerNumOK() {
            return workerNumOK;
        }

        public void setWorkerNumOK(int workerNumOK) {
            this.workerNumOK = workerNumOK;
        }

        /**
         * Returns Object, unlike getStartTime, which returns a long.
         */
        public Object getWorkStartTime() {
            return workStartTime;
        }

        public void setWorkStartTime(Object workStartTime) {
            this.workStartTime = workStartTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityNo() {
            return cityNo;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public int getCoStatus() {
            return coStatus;
        }

        public void setCoStatus(int coStatus) {
            this.coStatus = coStatus;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getCountyNo() {
            return countyNo;
        }

        public void setCountyNo(String countyNo) {
            this.countyNo = countyNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(long entryTime) {
            this.entryTime = entryTime;
        }

        public double getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(double evaluate) {
            this.evaluate = evaluate;
        }

        public int getEvaluateComNum() {
            return evaluateComNum;
        }

        public void setEvaluateComNum(int evaluateComNum) {
            this.evaluateComNum = evaluateComNum;
        }

        public int getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(int evaluateNum) {
            this.evaluateNum = evaluateNum;
        }

        /**
         * Returns Object; see the lat field.
         */
        public Object getLat() {
            return lat;
        }

        public void setLat(Object lat) {
            this.lat = lat;
        }

        public Object getLng() {
            return lng;
        }

        public void setLng(Object lng) {
            this.lng = lng;
        }

        public int getMeStatus() {
            return meStatus;
        }

        public void setMeStatus(int meStatus) {
            this.meStatus = meStatus;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public void setMessageNum(int messageNum) {
            this.messageNum = messageNum;
        }

        /**
         * getMoney, getMoneySum and getFrozenMoney each return their own stored double; none of
         * them is computed from the others.
         */
        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getMoneySum() {
            return moneySum;
        }

        public void setMoneySum(double moneySum) {
            this.moneySum = moneySum;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getMorBeginTime() {
            return morBeginTime;
        }

        public void setMorBeginTime(String morBeginTime) {
            this.morBeginTime = morBeginTime;
        }

        public String getMorEndTime() {
            return morEndTime;
        }

        public void setMorEndTime(String morEndTime) {
            this.morEndTime = morEndTime;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        /**
         * Returns the raw status int with no mapping.
         */
        public int getRcStatus() {
            return rcStatus;
        }

        public void setRcStatus(int rcStatus) {
            this.rcStatus = rcStatus;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getUserAge() {
            return userAge;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserMsg() {
            return userMsg;
        }

        public void setUserMsg(String userMsg) {
            this.userMsg = userMsg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getWorkDay() {
            return workDay;
        }

        public void setWorkDay(int workDay) {
            this.workDay = workDay;
        }

        public String getWorkDemand() {
            return workDemand;
        }

        public void setWorkDemand(String workDemand) {
            this.workDemand = workDemand;
        }

        /**
         * Returns the raw status int with no mapping.
         */
        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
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

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<MessageListBean> messageList) {
            this.messageList = messageList;
        }

        /**
         * One message attached to an entry. As a static nested class, it holds no reference to its
         * enclosing DataBean.
         */
        public static class MessageListBean {
            private String msg;
            private String userImg;
            /**
             * msgType and messageId are ints, while the other ids in this class are Strings.
             */
            private int msgType;
            private int messageId;
            /**
             * acceptName, msgReply and commentName are typed Object, so callers check their
             * runtime type before use.
             */
            private Object acceptName;
            private Object msgReply;
            private String userName;
            private String acceptId;
            /**
             * modifyTime and createTime are numeric longs, like DataBean's fields of the same
             * names.
             */
            private long modifyTime;
            private Object commentName;
            private long createTime;
            /**
             * releaseId and receiptId share names with DataBean's fields, but nothing here checks
             * that they match the entry that holds this message.
             */
            private String releaseId;
            private String commentId;
            private String receiptId;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public int getMsgType() {
                return msgType;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public int getMessageId() {
                return messageId;
            }

            public void setMessageId(int messageId) {
                this.messageId = messageId;
            }

            public Object getAcceptName() {
                return acceptName;
            }

            public void setAcceptName(Object acceptName) {
                this.acceptName = acceptName;
            }

            /**
             * Returns Object; see the msgReply field.
             */
            public Object getMsgReply() {
                return msgReply;
            }

            public void setMsgReply(Object msgReply) {
                this.msgReply = msgReply;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAcceptId() {
                return acceptId;
            }

            public void setAcceptId(String acceptId) {
                this.acceptId = acceptId;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public Object getCommentName() {
                return commentName;
            }

            public void setCommentName(Object commentName) {
                this.commentName = commentName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getReleaseId() {
                return releaseId;
            }

            public void setReleaseId(String releaseId) {
                this.releaseId = releaseId;
            }

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getReceiptId() {
                return receiptId;
            }

            /**
             * Last setter of the class; like the others, it only stores the value.
             */
            public void setReceiptId(String receiptId) {
                this.receiptId = receiptId;
            }
        }
    }
}
