/*
 * Gives a reusable dialog with a title, a text field and left and right buttons that subclasses or
 * callers fill in. ButterKnife binds the views in onCreateView, so the setters that touch them
 * work only after that. The right button passes the field's text to the listener only when it is
 * not empty; otherwise it marks the field with an error. The left button only notifies. The
 * listener is dropped on detach, and each resume widens the window to the display's width.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.MyTextUtils;

public class BaseDialog extends DialogFragment {

    public interface MrDialogListener {
        void onClickBtnLeft();
        void onCLickBtnRight(String content);
    }

    private static final String TAG = BaseDialog.class.getSimpleName();

    /**
     * Set on attach and public so subclasses can use it, for example to show a toast.
     */
    public Context context;

    @BindView(R.id.tv_title)    TextView tvTitle;
    @BindView(R.id.edt_content) EditText edtContent;
    @BindView(R.id.btn_left)    Button  btnLeft;
    @BindView(R.id.btn_right)   Button  btnRight;

    private MrDialogListener mListener;

    private void bindViews(View view) {
        AppLogger.d("bindview");
        ButterKnife.bind(this, view);
    }

    public static BaseDialog newInstance() {
        BaseDialog fragment = new BaseDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({  R.id.btn_left,
                R.id.btn_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                if (mListener != null)
                    mListener.onClickBtnLeft();
                break;
            case R.id.btn_right:
                // Empty text does not reach the listener; the field shows the mail hint as an
                // error, and the dialog stays open.
                if (MyTextUtils.isEmpty(edtContent.getText().toString())) {
                    edtContent.setError(getString(R.string.hint_input_your_mail));
                }
                else
                if (mListener != null)
                    mListener.onCLickBtnRight(edtContent.getText().toString());
                break;
        }
    }

    /**
     * Does what a left-button tap does, but can be called from code.
     */
    public void onClickLeft()
    {
        if (mListener != null) {
            mListener.onClickBtnLeft();
        }
    }

    public void onClickRight() {
        // Nothing to do
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_base, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so taps after this reach no listener until a new one is set.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        setSizeOfDialog();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        getDialog().setCanceledOnTouchOutside(cancel);
    }

    public void setContent(String content) {
        edtContent.setText(content);
        // Posting runs the cursor move on the view's message queue after the current work, putting
        // the cursor at the end of the new text.
        edtContent.post(new Runnable() {
            @Override
            public void run() {
                edtContent.setSelection(edtContent.length());
            }
        });
    }

    public void setHint(String hint) {
        edtContent.setHint(hint);
    }

    /**
     * Any exception from setInputType is swallowed, and the earlier input type stays.
     */
    public void setInputTypeEdtContent(int type) {
        try {
            edtContent.setInputType(type);
        }
        catch (Exception ignored) {}
    }

    public void setMrDialogListener(MrDialogListener listener) {
        mListener = listener;
    }

    public void setSizeOfDialog() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        Window window = getDialog().getWindow();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public void setTextButtonLeft(String text) {
        // Setting the text also makes the button visible, so callers need not call showButtonLeft.
        showButtonLeft(true);
        btnLeft.setText(text);
    }

    public void setTextButtonRight(String text) {
        // Like the left button, giving it text makes it visible.
        showButtonRight(true);
        btnRight.setText(text);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showButtonLeft(boolean showBtn) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        btnLeft.setVisibility(showBtn ? View.VISIBLE : View.GONE);
    }

    public void showButtonRight(boolean showBtn) {
        btnRight.setVisibility(showBtn ? View.VISIBLE : View.GONE);
    }
}
