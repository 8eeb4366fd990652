/*
 * Mutable pair of a sort field and a sort direction for the app list. Both values come from
 * EnumSortApps, so type and condition share one enum.
 */
package com.talsatra.app.locker.applock.ui.base;

import com.talsatra.app.locker.applock.ui.custom.SortAppDialog.EnumSortApps;

public class SortObj {
    private EnumSortApps condition;
    private EnumSortApps type;

    /**
     * The default sort is by name, ascending.
     */
    public SortObj() {
        this.type = EnumSortApps.BY_NAME;
        this.condition = EnumSortApps.ASCENDING;
    }

    public SortObj(EnumSortApps type, EnumSortApps condition) {
        this.type = type;
        this.condition = condition;
    }

    public EnumSortApps getCondition() {
        return condition;
    }

    public EnumSortApps getType() {
        return type;
    }

    public void setCondition(EnumSortApps condition) {
        this.condition = condition;
    }

    public void setType(EnumSortApps type) {
        this.type = type;
    }
}
