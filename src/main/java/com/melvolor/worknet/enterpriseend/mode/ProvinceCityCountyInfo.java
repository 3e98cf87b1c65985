/*
 * Id and name pair for one entry in a province, city or county picker; both values are set only in
 * the constructor.
 */
package com.melvolor.worknet.enterpriseend.mode;

/**
 * 省/市/区县选择列表的一项：编号和名称
 */
public class ProvinceCityCountyInfo {
    private String stringId;
    private String name;

    public ProvinceCityCountyInfo(String stringId, String name) {
        this.stringId = stringId;
        this.name = name;
    }

    public String getStringId() {
        return stringId;
    }

    public String getName() {
        return name;
    }
}
