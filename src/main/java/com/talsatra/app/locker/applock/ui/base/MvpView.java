/*
 * Minimal view contract: a view only has to supply the Context that presenters use, for example to
 * resolve strings.
 */
package com.talsatra.app.locker.applock.ui.base;

import android.content.Context;

public interface MvpView {
    Context getContext();
}
