/*
 * Connects SettingsActivity's fields to views in its layout and routes clicks on nine buttons to
 * the activity's single onClick method. The constructor finds each view by id under the source
 * view, casts it to the field's type, and stores it on the activity. Views with a click handler
 * are also kept in this object's own fields, so unbind can detach their listeners later. unbind
 * reverses both steps once and then refuses to run again, so each binding must be unbound exactly
 * once.
 */
package com.talsatra.app.locker.applock.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private SettingsActivity target;

    /**
     * Views that carry a click listener, kept so unbind can clear each one; the gift view is also
     * the activity's btnGift field, the other eight live only here.
     */
    private View giftView;
    private View enableAppLockView;
    private View changePasswordView;
    private View visiblePatternView;
    private View changeSecurityMailView;
    private View rateAppView;
    private View hideAppLockView;
    private View shareAppView;
    private View moreAppsView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise the first lookup finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the quoted field when the id is
        // absent, so a layout missing any of these ids fails here at bind time rather than later
        // with a null field.
        view = Utils.findRequiredView(source, R.id.activity_settings, "field 'viewRoot'");
        target.viewRoot = view;
        view = Utils.findRequiredView(source, R.id.view_banner_ads, "field 'viewBannerAds'");
        // castView throws when the found view is not of the stated class; for example, a
        // view_banner_ads that is not a FrameLayout fails the bind here.
        target.viewBannerAds = Utils.castView(view, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvCurrVersion'");
        target.tvCurrVersion = Utils.castView(view, R.id.tv_version, "field 'tvCurrVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switch_enable, "field 'switchEnableAppLocked'");
        target.switchEnableAppLocked = Utils.castView(view, R.id.switch_enable, "field 'switchEnableAppLocked'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.switch_visible_pattern, "field 'switchVisiblePattern'");
        target.switchVisiblePattern = Utils.castView(view, R.id.switch_visible_pattern, "field 'switchVisiblePattern'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.switch_hide_applock, "field 'switchHideAppLocked'");
        target.switchHideAppLocked = Utils.castView(view, R.id.switch_hide_applock, "field 'switchHideAppLocked'", SwitchCompat.class);

        // One lookup serves both the btnGift field and the click handler, which is why the
        // description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClick'");
        target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", Button.class);
        giftView = view;
        // DebouncingOnClickListener filters a repeat click that lands before the main thread has
        // re-enabled clicks; each button passes its own View, so onClick can tell the buttons
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_gift, "field 'imgGift'");
        target.imgGift = Utils.castView(view, R.id.img_gift, "field 'imgGift'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.divider_7, "field 'divGift'");
        target.divGift = view;
        view = Utils.findRequiredView(source, R.id.tv_current_secu_mail, "field 'tvCurSecuMails'");
        target.tvCurSecuMails = Utils.castView(view, R.id.tv_current_secu_mail, "field 'tvCurSecuMails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlt_gift, "field 'rltGiftAction'");
        target.rltGiftAction = view;

        // From here on the buttons are wired only for clicks and get no activity field; their
        // views are reachable afterwards only through this object's fields.
        view = Utils.findRequiredView(source, R.id.btn_enable_app_lock, "method 'onClick'");
        enableAppLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_visible_pattern, "method 'onClick'");
        visiblePatternView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_security_mail, "method 'onClick'");
        changeSecurityMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate_app, "method 'onClick'");
        rateAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hide_applock, "method 'onClick'");
        hideAppLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_app, "method 'onClick'");
        shareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more_apps, "method 'onClick'");
        moreAppsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the field can be cleared first, which makes any later unbind
        // throw IllegalStateException.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the view hierarchy be released even if the activity
        // object lives on.
        target.viewRoot = null;
        target.viewBannerAds = null;
        target.tvCurrVersion = null;
        target.switchEnableAppLocked = null;
        target.switchVisiblePattern = null;
        target.switchHideAppLocked = null;
        target.btnGift = null;
        target.imgGift = null;
        target.divGift = null;
        target.tvCurSecuMails = null;
        target.rltGiftAction = null;

        // Removing each listener drops the anonymous class, which holds the final target, from the
        // view; the view field is then nulled so this object keeps no views either.
        giftView.setOnClickListener(null);
        giftView = null;
        enableAppLockView.setOnClickListener(null);
        enableAppLockView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        visiblePatternView.setOnClickListener(null);
        visiblePatternView = null;
        changeSecurityMailView.setOnClickListener(null);
        changeSecurityMailView = null;
        rateAppView.setOnClickListener(null);
        rateAppView = null;
        hideAppLockView.setOnClickListener(null);
        hideAppLockView = null;
        shareAppView.setOnClickListener(null);
        shareAppView = null;
        moreAppsView.setOnClickListener(null);
        moreAppsView = null;
    }
}
