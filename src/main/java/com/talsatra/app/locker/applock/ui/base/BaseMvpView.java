/*
 * View contract that BaseActivity and BaseFragment implement, each supplying its Context.
 */
package com.talsatra.app.locker.applock.ui.base;

import android.content.Context;

public interface BaseMvpView extends MvpView {
    Context getContext();


}
