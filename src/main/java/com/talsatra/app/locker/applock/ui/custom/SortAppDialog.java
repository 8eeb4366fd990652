/*
 * Shows a dialog where the user picks one sort key (name, date or size) and one direction
 * (ascending or descending), then passes that choice to a listener. When its view is created, the
 * dialog reads the current selection from the hosting MainActivity. Each tap updates mType or
 * mCondition and redraws the check marks through updateCurTypeCheckMarkDrawable. The OK button
 * sends a new SortObj only when both values are set, and it dismisses the dialog in every case.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.SortObj;
import com.talsatra.app.locker.applock.ui.main.MainActivity;
import com.talsatra.app.locker.applock.utils.AppLogger;

import static com.talsatra.app.locker.applock.ui.custom.SortAppDialog.EnumSortApps.ASCENDING;
import static com.talsatra.app.locker.applock.ui.custom.SortAppDialog.EnumSortApps.BY_DATE;
import static com.talsatra.app.locker.applock.ui.custom.SortAppDialog.EnumSortApps.BY_NAME;
import static com.talsatra.app.locker.applock.ui.custom.SortAppDialog.EnumSortApps.BY_SIZE;
import static com.talsatra.app.locker.applock.ui.custom.SortAppDialog.EnumSortApps.DESCENDING;

public class SortAppDialog extends DialogFragment {
    public static final String TAG = SortAppDialog.class.getSimpleName();
    /**
     * Both values start as null and stay null until a current sort is read or the user taps an
     * option. The click handler assigns only BY_* values to mType and only the two directions to
     * mCondition.
     */
    private EnumSortApps mType, mCondition;
    private ItfSortAppListener mListener;
    @BindView(R.id.ck_tv_by_name)
    AppCompatCheckedTextView ckTVName;
    @BindView(R.id.ck_tv_by_date)
    AppCompatCheckedTextView ckTVDate;
    @BindView(R.id.ck_tv_by_size)
    AppCompatCheckedTextView ckTVSize;

    @BindView(R.id.ck_tv_acs)
    AppCompatCheckedTextView ckTVAscending;
    @BindView(R.id.ck_tv_des)
    AppCompatCheckedTextView ckTVDescending;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Casting getContext() to MainActivity throws ClassCastException when the dialog is attached
     * to any other host. Without a current SortObj no check mark is drawn and the button keeps its
     * text from the layout.
     */
    private void bindViews(View view) {
        AppLogger.d("bindview");
        ButterKnife.bind(this, view);
        SortObj sortObj = ((MainActivity) getContext()).getCurrSortObj();
        if (sortObj != null) {
            mType = sortObj.getType();
            mCondition = sortObj.getCondition();
            updateCurTypeCheckMarkDrawable();
        }
    }

    public static SortAppDialog newInstance() {
        SortAppDialog fragment = new SortAppDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public SortAppDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Option taps only change state and redraw the marks. For example, with a current sort of name
     * and ascending, tapping size and then OK sends SortObj(BY_SIZE, ASCENDING).
     */
    @OnClick({R.id.ck_tv_by_size, R.id.ck_tv_by_name, R.id.ck_tv_by_date, R.id.ck_tv_acs, R.id.ck_tv_des, R.id.btn_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ck_tv_by_size:
                mType = BY_SIZE;
                updateCurTypeCheckMarkDrawable();
                break;
            case R.id.ck_tv_by_name:
                mType = BY_NAME;
                updateCurTypeCheckMarkDrawable();
                break;
            case R.id.ck_tv_by_date:
                mType = BY_DATE;
                updateCurTypeCheckMarkDrawable();
                break;
            case R.id.ck_tv_acs:
                mCondition = ASCENDING;
                updateCurTypeCheckMarkDrawable();
                break;
            case R.id.ck_tv_des:
                mCondition = DESCENDING;
                updateCurTypeCheckMarkDrawable();
                break;
            case R.id.btn_ok:
                // If either half is still null the listener is skipped, which matches the button
                // reading Cancel in that state.
                if (mListener != null && mType != null && mCondition != null) {
                    mListener.sortApps(new SortObj(mType, mCondition));
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated and returned as content.
        // Tapping outside the dialog cancels it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_sort_app, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in onResume, once the dialog window exists, so the window wraps its content and is
        // centred each time the dialog comes back to the foreground.
        setSizeOfDialog();
    }

    public void setCanceledOnTouchOutside(boolean bool) {
        getDialog().setCanceledOnTouchOutside(bool);
    }

    /**
     * The first view gets the check mark and every view in others loses it, so callers must pass
     * the whole group to keep a single mark.
     */
    public void setCheckMarkDrawable(AppCompatCheckedTextView curr, AppCompatCheckedTextView... others) {
        curr.setCheckMarkDrawable(R.drawable.ic_done_blue);
        for (AppCompatCheckedTextView textview : others) {
            textview.setCheckMarkDrawable(null);
        }
    }

    public void setItfSortAppListener(ItfSortAppListener listener) {
        this.mListener = listener;
    }

    public void setSizeOfDialog() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Key marks and direction marks are drawn separately. A null mType leaves the key marks
     * untouched, and a null mCondition leaves the direction marks untouched. The button reads OK
     * only when both are chosen and Cancel otherwise, so BY_DATE with no direction gives Cancel.
     */
    public void updateCurTypeCheckMarkDrawable() {
        if (mType != null) {
            switch (mType) {
                case BY_NAME:
                    setCheckMarkDrawable(ckTVName, ckTVDate, ckTVSize);
                    break;
                case BY_DATE:
                    setCheckMarkDrawable(ckTVDate, ckTVName, ckTVSize);
                    break;
                case BY_SIZE:
                    setCheckMarkDrawable(ckTVSize, ckTVName, ckTVDate);
                    break;
            }
        }
        if (ASCENDING == mCondition)
            setCheckMarkDrawable(ckTVAscending, ckTVDescending);
        else if (DESCENDING == mCondition)
            setCheckMarkDrawable(ckTVDescending, ckTVAscending);

        if (mType != null && mCondition != null)
            btnOk.setText(getString(R.string.action_ok));
        else
            btnOk.setText(getString(R.string.action_cancel));
    }

    public interface ItfSortAppListener {
        void sortApps(SortObj sort);
    }

    public enum EnumSortApps {
        BY_NAME, BY_SIZE, BY_DATE, ASCENDING, DESCENDING
    }
}
