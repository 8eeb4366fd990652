/*
 * Final setup page: the user can open usage access settings on Lollipop and later, then enter a
 * recovery email and finish setup. A well-formed email is saved before finishing. Finishing
 * schedules a repeating alarm broadcast, starts the app-check service, marks setup done and opens
 * the main screen with a cleared task. An empty email asks for confirmation, and confirming
 * finishes without saving anything. The turn-on button is disabled and relabelled once usage
 * access is detected, both at view creation and on each resume, which catches the return from
 * settings.
 */
package com.talsatra.app.locker.applock.ui.setup.view.fragment.grandaccess;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.service.AlarmReceiver;
import com.talsatra.app.locker.applock.service.AppCheckServices;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.base.BaseFragment;
import com.talsatra.app.locker.applock.ui.custom.CustomButton;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.utils.DialogUtils;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.UserEmailFetcher;
import com.talsatra.app.locker.applock.utils.Utils;
import com.talsatra.app.locker.applock.utils.ValidateUtils;

public class GrandAccessFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_email_to_reset_pass)
    TextView tvEmailToResetPass;

    @BindView(R.id.btn_turn_on_use_access)
    CustomButton btnTurnOnUseAccess;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.layout_enable_access_container)
    View layoutGrandAccessContainer;

    private DataManager mDataManager;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grand_access, container, false);

        initView(view);
        initListener();

        return view;
    }

    private void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);

        // Checked here as well as in onResume so the button already shows its final state on first
        // display when access was granted earlier.
        if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(context)) {
            setTurnOnButtonEnableState(false);
        }

        mDataManager = ApplicationModules.getInstance().getDataManager();

        setGrandAccessVisibility();

        edtEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch itself, so focus and
                // the keyboard behave normally; the listener only makes the cursor visible again.
                edtEmail.setCursorVisible(true);
                return false;
            }
        });

        edtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action hides the cursor and keyboard and is consumed; any other
                // action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtEmail.setCursorVisible(false);

                    MyViewUtils.hideKeyboardFrom(context, edtEmail);

                    handled = true;

                }
                return handled;
            }
        });

        // Prefills the field each time the view is created, which replaces any text typed before
        // the view was rebuilt.
        edtEmail.setText(UserEmailFetcher.getEmail(context));
    }

    private void initListener() {
    }

    private void setGrandAccessVisibility() {
        // Below Lollipop the access section is hidden, so the email step becomes the first
        // instruction: every "2." in the string becomes "1.", turning "2. Enter email" into "1.
        // Enter email".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            layoutGrandAccessContainer.setVisibility(View.GONE);
            tvEmailToResetPass.setText(getString(R.string.email_to_cover_password_2).replace("2.", "1."));
        } else {
            layoutGrandAccessContainer.setVisibility(View.VISIBLE);
            tvEmailToResetPass.setText(getString(R.string.email_to_cover_password_2));
        }
    }

    private void setTurnOnButtonEnableState(boolean isEnabled) {
        btnTurnOnUseAccess.setEnabled(isEnabled);
        // Only the disabled state changes the label; passing true re-enables the button but keeps
        // whatever text it already has.
        if (!isEnabled)
            btnTurnOnUseAccess.setText(getString(R.string.enabled));
    }

    @Override
    @OnClick({R.id.btn_turn_on_use_access, R.id.layout_submit})
    public void onClick(View view) {
        // One handler serves both bound views, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_turn_on_use_access:
                MyViewUtils.startUsageAccessSettings(getActivity());
                break;

            case R.id.layout_submit:
                onClickSubmit();
                break;
        }
    }

    private void onClickSubmit() {
        String email = edtEmail.getText().toString();
        // validate returns true only for non-empty, well-formed input. Empty input opens a confirm
        // dialog whose OK goes straight on without saving. A bad format shows a toast and keeps
        // the user on this page.
        if (validate(email)) {
            getThemeModules().saveRestoreEmail(context, email);
            gotoNextStep();
        }
    }

    private boolean validate(String email) {
        boolean isValid = false;
        if (MyTextUtils.isEmpty(email)) {
            DialogUtils.showConfirmDialog(getActivity(),
                    R.string.warning_email_not_input,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoNextStep();
                        }
                    });
        } else if (!ValidateUtils.isEmailFormat(email)) {
            Utils.showToast(context, getString(R.string.msg_email_incorrect_format));
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void gotoNextStep() {
        establishedAndGoToMain();
    }

    private void establishedAndGoToMain() {
        handleAlarmReceiver();
        context.startService(new Intent(context, AppCheckServices.class));
        // The setup flag is written before the start call below, so it is already set when the
        // main screen launches; clearing the task means back from main does not return to setup.
        ApplicationModules.getInstance().getDataManager().setAppSetupStatus(true);
        ((BaseActivity) getActivity()).startActivityClearTask(MainActivity.class);
    }

    private void handleAlarmReceiver() {
        try {
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // A fixed request code with the same intent yields a matching PendingIntent each time,
            // so the cancel below removes any earlier schedule and setRepeating replaces it
            // instead of adding a second one.
            PendingIntent pending = PendingIntent.getBroadcast(context, 999, alarmIntent, 0);

            long timeAlarmReceive = MyViewUtils.timeAlarmReceive();

            if (manager != null) {
                manager.cancel(pending);
            }
            // The first broadcast fires at the current time, then repeats every timeAlarmReceive
            // milliseconds. Any exception is printed and ignored, so setup still finishes without
            // the alarm.
            manager.setRepeating(android.app.AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(), timeAlarmReceive, pending);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the page, for example from the usage access settings, to disable
        // the button once access is granted.
        if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(context)) {
            setTurnOnButtonEnableState(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; after this the annotated fields are null until onCreateView
        // binds them again.
        unbinder.unbind();
    }
}
