/*
 * Holds the reply describing a wage payment: a status code, a message and one DataBean naming the
 * payee, the pay basis, the unit price, the quantity worked and the total. The class computes
 * nothing from these values.
 */
package com.melvolor.worknet.mode;

/**
 * 支付工资的订单信息
 */
public class EPayWagesInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userName;//收款人
        private int moneyType;//1:元/小时 其它:元/件
        /**
         * A binary double, like money, so decimal prices are held only approximately.
         */
        private double workerMoney;//单价
        private int workDay;//工时（小时或件数）
        /**
         * Stored as received, not derived. With workerMoney 25.5 and workDay 8 the product would
         * be 204.0, but money holds whatever was set, so the two can differ.
         */
        private double money;//合计工资

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public double getWorkerMoney() {
            return workerMoney;
        }

        public void setWorkerMoney(double workerMoney) {
            this.workerMoney = workerMoney;
        }

        public int getWorkDay() {
            return workDay;
        }

        public void setWorkDay(int workDay) {
            this.workDay = workDay;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
