/*
 * Process-wide holder through which other code reaches the DataManager, PreferencesHelper and
 * CheckPermissions that BaseApplication.initModules stores at startup. Each getter returns null
 * until its setter has run.
 */
package com.talsatra.app.locker.applock.data;

import com.talsatra.app.locker.applock.data.prefs.PreferencesHelper;
import com.talsatra.app.locker.applock.utils.CheckPermissions;

public class ApplicationModules {
    private static ApplicationModules applicationModules;

    /**
     * Created lazily without locking: the first caller creates the instance, and every later call
     * returns it from the static field.
     */
    public static ApplicationModules getInstance(){
        if(applicationModules == null){
            applicationModules = new ApplicationModules();
        }
        return applicationModules;
    }

    private DataManager dataManager;
    private PreferencesHelper preferencesHelper;
    private CheckPermissions checkPermissions;

    public CheckPermissions getCheckPermissions() {
        return checkPermissions;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public PreferencesHelper getPreferencesHelper() {
        return preferencesHelper;
    }

    public void setCheckPermissions(CheckPermissions checkPermissions) {
        this.checkPermissions = checkPermissions;
    }

    public void setDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setPreferencesHelper(PreferencesHelper preferencesHelper) {
        this.preferencesHelper = preferencesHelper;
    }
}
