/*
 * Callback for an asynchronous data result: onSuccess carries the value, onFailure a message.
 */
package com.talsatra.app.locker.applock.data.db;

public interface DbListener<T> {
    void onSuccess(T result);

    void onFailure(String msg);
}
