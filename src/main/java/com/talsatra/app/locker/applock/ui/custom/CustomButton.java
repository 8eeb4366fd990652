/*
 * A compound button built on a RelativeLayout. It reads a background drawable and a title from its
 * XML attributes, inflates layout_custom_button into itself, and applies both values to the inner
 * container and text view. setEnabled also dims the whole view, and setText changes the title
 * after inflation.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsatra.app.locker.applock.R;

public class CustomButton extends RelativeLayout{

    private int mDrawableId;
    private String mTitleText;

    TextView contentText;
    View containerView;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_custom_button, this);

        contentText = (TextView) findViewById(R.id.tv_custom_button_content);
        containerView = findViewById(R.id.layout_custom_button_container);

        // -1 is the default passed to getResourceId when buttonBackground is unset, so in that
        // case the layout's own background stays.
        if (mDrawableId != -1) {
            containerView.setBackgroundResource(mDrawableId);
        }
        // getString returns null when buttonTitle is absent, which keeps the layout's text.
        if (mTitleText != null) {
            contentText.setText(mTitleText);
        }
    }

    private void init(AttributeSet attrSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrSet, R.styleable.CustomButton, 0, 0);

        try {
            // Both fields must be read here before init() runs, because init() applies them.
            mDrawableId = typedArray.getResourceId(R.styleable.CustomButton_buttonBackground, -1);
            mTitleText = typedArray.getString(R.styleable.CustomButton_buttonTitle);
        } finally {
            // recycle sits in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle();
        }

        init();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // A disabled button is drawn at 30% opacity and an enabled one at full opacity.
        setAlpha(enabled ? 1.0f : 0.3f);
    }

    public void setText(String text){
        contentText.setText(text);
    }
}
