/*
 * Presenter base that holds one view between attachView and detachView. Subclasses can check that
 * a view is attached, fetch it, and resolve strings through its context.
 */
package com.talsatra.app.locker.applock.ui.base;

import com.obralix.lock.themes.ThemeModules;

public class BasePresenter<V extends MvpView> implements Presenter<V> {
    public String TAG = getClass().getSimpleName();
    private V mvpView;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void checkViewAttached() {
        // Throws an unchecked exception when called before attachView or after detachView.
        if (!isViewAttached()) throw new MvpViewNotAttachedException();
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public String getString(int resId) {
        // Returns an empty string instead of failing when no view is attached or its context is
        // null.
        return (mvpView == null || mvpView.getContext() == null) ? "" : mvpView.getContext().getString(resId);
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    private static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before requesting data to presenter");
        }
    }
}
