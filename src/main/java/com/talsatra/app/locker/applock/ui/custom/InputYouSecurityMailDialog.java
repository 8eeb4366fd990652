/*
 * An email-entry dialog on top of BaseDialog. Once the base view is created, it sets the title,
 * the button labels, an email input type and a handler for the two buttons. The right button
 * passes the text to ItfYourSecurityMailListener and closes only when ValidateUtils accepts it as
 * an email; otherwise it shows a toast and stays open. The left button only closes. The listener
 * comes from the host context on attach or from the setter, and it is cleared on detach.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.Utils;
import com.talsatra.app.locker.applock.utils.ValidateUtils;

public class InputYouSecurityMailDialog extends BaseDialog {

    public static final String TAG = "InputYouSecurityMailDialog";
    private ItfYourSecurityMailListener mListener;

    public interface ItfYourSecurityMailListener{
        void changeMail(String mail);
    }

    /**
     * Called from onCreateView, after the base dialog's view has been created.
     */
    private void bindDialog() {
        setTitle(getString(R.string.email_to_reset_password));
        setTextButtonLeft(getString(R.string.action_cancel));
        setTextButtonRight(getString(R.string.action_ok));

        // Text class with the email variation, so the keyboard offers an email layout.
        setInputTypeEdtContent(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|InputType.TYPE_CLASS_TEXT);

        setMrDialogListener(new MrDialogListener() {
            @Override
            public void onCLickBtnRight(String content) {
                // Input that fails the check leaves the dialog open so it can be corrected, and
                // the listener is not called.
                if (ValidateUtils.isEmailFormat(content)) {
                    if (mListener != null) {
                        mListener.changeMail(content);
                    }
                    InputYouSecurityMailDialog.this.dismiss();
                }else{
                    Utils.showToast(context, getString(R.string.msg_email_incorrect_format));
                }
            }

            @Override
            public void onClickBtnLeft() {
                InputYouSecurityMailDialog.this.dismiss();
            }
        });
    }


    /**
     * The arguments bundle is empty, so the dialog takes no parameters.
     */
    public static InputYouSecurityMailDialog newInstance(){

        InputYouSecurityMailDialog fragment = new InputYouSecurityMailDialog();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that implements the interface becomes the listener. Otherwise any
        // listener passed to the setter stays.
        if (context instanceof ItfYourSecurityMailListener) {
            mListener = (ItfYourSecurityMailListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindDialog();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing on detach stops the dialog from holding the host after it leaves. A listener
        // set through the setter is dropped as well.
        mListener = null;
    }

    public void setItfYourSecurityMailListener(ItfYourSecurityMailListener mListener){
        this.mListener = mListener;
    }
}
