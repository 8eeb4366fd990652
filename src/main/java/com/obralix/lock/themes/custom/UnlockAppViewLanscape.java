/*
 * A landscape version of the unlock view, with all behaviour inherited. Only the inflated layout
 * changes, which the parent constructor requests, so that layout must keep the same view ids.
 */
package com.obralix.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.obralix.lock.themes.R;

public class UnlockAppViewLanscape extends UnlockAppView {
    public UnlockAppViewLanscape(Context context) {
        super(context);
    }

    public UnlockAppViewLanscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_view_unlock_app_lanscape, this, true);
    }
}
