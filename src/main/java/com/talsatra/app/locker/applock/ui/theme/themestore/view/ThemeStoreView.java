/*
 * Declares an empty public class that holds no state or behaviour.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view;

public class ThemeStoreView {
}
