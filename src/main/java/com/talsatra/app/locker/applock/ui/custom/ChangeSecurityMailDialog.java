/*
 * Reuses the base dialog to let the user enter a new email. The current address travels in the
 * arguments, is read in onCreate, and goes into the field once onCreateView has bound the views.
 * Confirm checks the address format and shows a toast if it fails; otherwise it hands the address
 * to the listener and closes. Cancel simply closes. The listener comes from the host if the host
 * implements the interface, or else from the setter.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.Utils;
import com.talsatra.app.locker.applock.utils.ValidateUtils;

public class ChangeSecurityMailDialog extends BaseDialog {

    public interface ChangeSecurityMailListener {
        void changeMail(String email);
    }

    public final static String TAG = ChangeSecurityMailDialog.class.getSimpleName();
    private static final String CUR_EMAILS = "CUR_EMAILS";

    private String mCurrEmail;
    private ChangeSecurityMailListener mListener;

    private void bindDialog()
    {
        setTitle(getString(R.string.title_change_security_mail));
        setTextButtonLeft(getString(R.string.action_cancel));
        setTextButtonRight(getString(R.string.action_change));
        // A null or empty current email leaves the field as the layout defines it.
        if (!MyTextUtils.isEmpty(mCurrEmail))
        {
            setContent(mCurrEmail);
        }
        setInputTypeEdtContent(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setMrDialogListener(new MrDialogListener() {
            @Override
            public void onClickBtnLeft() {
                dismiss();
            }

            @Override
            public void onCLickBtnRight(String content) {
                // A bad format keeps the dialog open so the user can correct it; only a valid
                // address is passed on.
                if (!ValidateUtils.isEmailFormat(content)) {
                    Utils.showToast(context, getString(R.string.msg_email_incorrect_format));
                }
                else {
                    if (mListener != null)
                        mListener.changeMail(content);
                    dismiss();
                }
            }
        });
    }

    public static ChangeSecurityMailDialog newInstance(String currEmail) {
        ChangeSecurityMailDialog fragment = new ChangeSecurityMailDialog();
        Bundle args = new Bundle();
        args.putString(CUR_EMAILS, currEmail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host implements the interface, it replaces any listener set earlier; otherwise an
        // earlier setter value stays.
        if (context instanceof ChangeSecurityMailListener)
            mListener = (ChangeSecurityMailListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrEmail = getArguments().getString(CUR_EMAILS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindDialog has to follow super, because the views it fills are bound there.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindDialog();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here after the base class has cleared its own listener.
        mListener = null;
    }

    public void setChangeSecurityMailListener(ChangeSecurityMailListener listener) {
        mListener = listener;
    }
}
