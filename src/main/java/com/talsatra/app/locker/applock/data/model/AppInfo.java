/*
 * Mutable holder for one app's name, package, version, icon, size, install times, description,
 * priority, type and group, filled through setters. Its natural order puts higher priority first
 * and breaks ties by name, ignoring case.
 */
package com.talsatra.app.locker.applock.data.model;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class AppInfo implements Comparable<AppInfo>{

    /**
     * Values stored in appType.
     */
    public static final int USER_ADD_APP = 0;
    public static final int SENSITIVE_APP = 1;
    public static final int SYSTEM_APP = 2;

    private long firstInstallTime = 0;
    private long lastModifiedTime = 0;
    private String name;
    private String packageName;
    private String versionName;
    private int versionCode;
    private Drawable icon;

    private long sizeApp;
    private String description;
    /**
     * Default -1 sorts an app with no priority set after any app with priority 0 or more.
     */
    private int priority = -1;
    private int appType;
    private GroupAppInfo groupAppInfo;


    public AppInfo(){

    }


    public int getAppType() {
        return appType;
    }

    public String getDescription() {
        return description;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public GroupAppInfo getGroupAppInfo() {
        return groupAppInfo;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPriority() {
        return priority;
    }

    public long getSizeApp() {
        return sizeApp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setGroupAppInfo(GroupAppInfo groupAppInfo) {
        this.groupAppInfo = groupAppInfo;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSizeApp(long sizeApp) {
        this.sizeApp = sizeApp;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    @Override
    public int compareTo(@NonNull AppInfo o) {
        if(priority > o.getPriority()){
            return -1;
        }else if(priority < o.getPriority()){
            return 1;
        }else{
           // A null name on either side throws NullPointerException here.
           return name.compareToIgnoreCase(o.name);
        }
    }
}
