/*
 * Wraps a search bar that sits inside an existing view hierarchy. The constructor binds the bar's
 * views through ButterKnife and then wires the text field so that every edit reaches the listener
 * set with setItfViewSearchListener, trimmed and lowercased. The clear button empties the field,
 * and only a press on a field that is already empty reports a dismissal. Callers toggle the bar
 * with setVisibility, which clears leftover text first, and can read the same normalised query
 * back through getQuerySearch.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;

public class MySearchView {
    private final String TAG = MySearchView.class.getSimpleName();
    private View viewRoot;
    private Context mContext;
    private ItfSearchViewListener mListener;
    @BindView(R.id.search_view)
    View searchView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_dimmis)
    ImageView imvDelStrSearch;
    @BindView(R.id.main_search_view)
    View mainSearchView;

    /**
     * viewRoot must contain all four bound ids, because binding fails otherwise. Binding runs
     * before any listener is attached, since edtSearch stays null until then.
     */
    public MySearchView(Context context, View viewRoot) {
        this.mContext = context;
        this.viewRoot = viewRoot;
        ButterKnife.bind(this, viewRoot);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When no listener is registered, the edit is not reported at all. For the text "
                // Mail " the listener receives "mail".
                if (mListener != null) {
                    mListener.onQuerySearch(s.toString().trim().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    edtSearch.setCursorVisible(false);
                    MyViewUtils.hideKeyboardFrom(mContext, edtSearch);
                    handled = true;
                }
                return handled;
            }
        });
        // Touch only shows the cursor again after the search action hid it. Returning false lets
        // the EditText still handle the touch for focus and selection.
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtSearch.setCursorVisible(true);
                return false;
            }
        });
    }

    /**
     * Applies the same trim-and-lowercase step as onTextChanged, so this value matches what the
     * listener last received.
     */
    public String getQuerySearch() {
        return edtSearch.getText().toString().trim().toLowerCase();
    }

    /**
     * Returns the text field itself, not the container whose visibility getVisibility and
     * isShowing report.
     */
    public View getSearchView() {
        return edtSearch;
    }

    public int getVisibility() {
        return searchView.getVisibility();
    }

    public boolean isShowing() {
        return searchView.getVisibility() == View.VISIBLE;
    }

    @OnClick(R.id.img_dimmis)
    void onClick(View view) {
        // The text is captured before it is cleared, and the emptiness check uses that captured
        // copy. A press on "abc" clears it and, through onTextChanged, reports the query "". A
        // press on an empty field also calls onDismissSearch.
        switch (view.getId()) {
            case R.id.img_dimmis:
                edtSearch.setCursorVisible(true);
                String str = edtSearch.getText().toString();
                edtSearch.setText("");
                if (TextUtils.isEmpty(str)) {
                    if (mListener != null) {
                        mListener.onDismissSearch();
                    }
                }
        }
    }

    /**
     * When the field holds text, clearing it also sends the listener an empty query through
     * onTextChanged.
     */
    public void resetSearchView() {
        if (!MyTextUtils.isEmpty(edtSearch.getText().toString()))
            edtSearch.setText("");
    }

    public void setBkgSearchView(int resId) {
        MyViewUtils.setBackground(mainSearchView, resId);
    }

    /**
     * Clearing the text here reports an empty query to the listener before the new hint is shown
     * and focus moves to the field.
     */
    public void setHint(String hint) {
        edtSearch.setText("");
        edtSearch.setHint(hint);
        edtSearch.requestFocus();
    }

    public void setItfViewSearchListener(ItfSearchViewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Text is cleared before the container's visibility changes, so a hidden or reshown bar never
     * keeps an old query.
     */
    public void setVisibility(int i) {
        resetSearchView();
        searchView.setVisibility(i);
    }

    public interface ItfSearchViewListener {
        void onDismissSearch();

        void onQuerySearch(String query);
    }
}
