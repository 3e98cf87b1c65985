/*
 * Holds the wallet reply: one DataBean with the balance, the frozen amount and a list of income
 * and expense entries, each a MoneyListBean. Amounts are doubles stored as given, and no total is
 * computed, so the balance is not checked against the entries.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 我的钱包：余额和收支明细
 */
public class MyWalletInfo {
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
        private double money;//余额
        /**
         * Kept apart from money. This class neither adds nor subtracts the two, so the caller must
         * work out any available-amount figure.
         */
        private double frozenMoney;//冻结金额
        private List<MoneyListBean> moneyList;//收支明细

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getFrozenMoney() {
            return frozenMoney;
        }

        public void setFrozenMoney(double frozenMoney) {
            this.frozenMoney = frozenMoney;
        }

        public List<MoneyListBean> getMoneyList() {
            return moneyList;
        }

        public void setMoneyList(List<MoneyListBean> moneyList) {
            this.moneyList = moneyList;
        }

        public static class MoneyListBean {
            private String moneyMsg;//说明
            /**
             * Only 3 marks income, so an unset 0 counts as an expense under this coding.
             */
            private int moneyType;//3:收入 其它:支出
            /**
             * The entry's own amount, separate from DataBean.money. This class does not fix
             * whether it is signed, so income or expense is read from moneyType, not from the
             * sign.
             */
            private double money;//金额
            private long createTime;//时间

            public String getMoneyMsg() {
                return moneyMsg;
            }

            public void setMoneyMsg(String moneyMsg) {
                this.moneyMsg = moneyMsg;
            }

            public int getMoneyType() {
                return moneyType;
            }

            public void setMoneyType(int moneyType) {
                this.moneyType = moneyType;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
