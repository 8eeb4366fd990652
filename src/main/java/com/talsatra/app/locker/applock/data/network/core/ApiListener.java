/*
 * Callback contract for one request: the parsed body on success, or an error.
 */
package com.talsatra.app.locker.applock.data.network.core;

import com.talsatra.app.locker.applock.data.model.ErrorObj;

public interface ApiListener<T> {
    void onSuccess(T response, String... extras);

    void onFailure(ErrorObj error);
}
