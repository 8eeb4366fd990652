/*
 * Named group with an item count and a flag for whether its apps are shown.
 */
package com.talsatra.app.locker.applock.data.model;

public class GroupAppInfo {
    String name;
    int size;
    boolean showApps;

    public GroupAppInfo(String name, int size){
        this.size = size;
        this.name = name;
        // Every new group starts with showApps true until setShowApps changes it.
        showApps = true;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public boolean isShowApps() {
        return showApps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowApps(boolean showApps) {
        this.showApps = showApps;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
