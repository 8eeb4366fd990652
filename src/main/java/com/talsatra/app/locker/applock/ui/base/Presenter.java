/*
 * Presenter lifecycle contract: a view is attached, used, and then detached.
 */
package com.talsatra.app.locker.applock.ui.base;

public interface Presenter<V extends MvpView> {
    void attachView(V mvpView);

    void detachView();
}
