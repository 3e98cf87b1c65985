/*
 * Holds one salary sort option. id and salaryName have no setters, so the constructor fixes them,
 * while the selected flag can change afterwards through setSelect.
 */
package com.melvolor.worknet.userside.mode;

/**
 * 首页工资排序的一项；isSelect 为界面选中状态
 */
public class SalaryListDataInfo {
    private int id;//排序类型
    private String salaryName;
    private boolean isSelect;

    public SalaryListDataInfo(int id, String salaryName, boolean isSelect) {
        this.id = id;
        this.salaryName = salaryName;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public String getSalaryName() {
        return salaryName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
