/*
 * Exposes the forgot-password request through one lazily created shared helper that builds the
 * call from the service interface and hands it to the inherited enqueue logic, which answers
 * through the listener.
 */
package com.talsatra.app.locker.applock.data.network;

import com.talsatra.app.locker.applock.data.network.core.ApiListener;
import com.talsatra.app.locker.applock.data.network.core.BaseApiHelper;
import com.talsatra.app.locker.applock.data.network.response.ResponseForgotPass;

public class ApiHelper extends BaseApiHelper {

    public static ApiHelper mApiHelper;

    public static ApiHelper getInstance() {
        // Creating the instance runs the base constructor, which also fills the static service
        // used below.
        if (mApiHelper == null) {
            mApiHelper = new ApiHelper();
        }
        return mApiHelper;
    }

    public void forgotPassword(String appName, String resetMail, String resetCode, ApiListener<ResponseForgotPass> listener) {
        enqueueCall(mApiService.forgotPassword(appName, resetMail, resetCode), listener);
    }
}
