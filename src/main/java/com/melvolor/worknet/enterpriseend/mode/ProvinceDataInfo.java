/*
 * Response model for the province list. code and msg give the outcome and data holds one DataBean
 * per province. The province, city and county responses share this shape and differ only in the
 * DataBean field names.
 */
package com.melvolor.worknet.enterpriseend.mode;

import java.util.List;

/**
 * 省列表
 */
public class ProvinceDataInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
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
     * Static nested, so a parser can create each element without an outer instance; provinceNo is
     * a String and is returned unchanged.
     */
    public static class DataBean {
        private String provinceNo;//省编号
        private String provinceName;//省名称

        public String getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
