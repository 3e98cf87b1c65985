/*
 * Item model for a selectable hot-work entry holding an id, a name, an optional compilingId and a
 * selection flag. The two constructors differ only in compilingId, which the three-argument form
 * leaves null.
 */
package com.melvolor.worknet.userside.mode;

public class HotWorkListDataInfo {
    private int id;
    private String hotWorkName;
    private String compilingId;
    /**
     * Mutable selection state, changed through setSelect.
     */
    private boolean isSelect;


    /**
     * compilingId stays null with this constructor until setCompilingId is called.
     */
    public HotWorkListDataInfo(int id, String hotWorkName, boolean isSelect) {
        this.id = id;
        this.hotWorkName = hotWorkName;
        this.isSelect = isSelect;
    }

    public HotWorkListDataInfo(int id, String hotWorkName, String compilingId, boolean isSelect) {
        this.id = id;
        this.hotWorkName = hotWorkName;
        this.compilingId = compilingId;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHotWorkName() {
        return hotWorkName;
    }

    public void setHotWorkName(String hotWorkName) {
        this.hotWorkName = hotWorkName;
    }

    public String getCompilingId() {
        return compilingId;
    }

    public void setCompilingId(String compilingId) {
        this.compilingId = compilingId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
