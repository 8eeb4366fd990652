/*
 * Error code plus message; the message is given directly or looked up from a string resource
 * through the application instance.
 */
package com.talsatra.app.locker.applock.data.model;

import com.talsatra.app.locker.applock.BaseApplication;
import com.talsatra.app.locker.applock.utils.MyTextUtils;

public class ErrorObj {
    private int errorCode;
    private String errorMsg;

    public ErrorObj(){

    }


    public ErrorObj(int resId){
        // Resolved at construction, so BaseApplication must already have an instance.
        errorMsg = BaseApplication.getInstance().getString(resId);
    }

    public ErrorObj(String msg){
        errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        // Falls back to an empty string when MyTextUtils.isEmpty reports the message empty.
        return !MyTextUtils.isEmpty(errorMsg) ? errorMsg : "";
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
