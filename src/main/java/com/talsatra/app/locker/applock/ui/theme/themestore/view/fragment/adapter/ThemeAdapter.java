/*
 * Shows one item_theme card per Theme of a single ThemeSubject in a RecyclerView. Each holder
 * marks its theme as applied when ThemeModules' current index and type match the theme's position
 * and the subject's type, and the subject matches the defaults-or-apk choice. Thumbnails come from
 * a resource id, from a preview fetched through ThemeModules and cached per Theme, or from a URL
 * loaded by Picasso. Tapping a card passes its theme to the listener set with
 * setItfThemeSelectListener.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.AndroidUtils;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.object.Theme;
import com.obralix.lock.themes.object.ThemeSubject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for listing themes
 */

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "ThemeAdapter";
    private Context mContext;
    private ArrayList<Theme> mList;
    private ItfThemeSelectListener mListener;
    /**
     * Holds preview drawables looked up by Theme, using Theme's own equality. An entry is stored
     * only when a posted lookup actually runs.
     */
    private HashMap<Theme, Drawable> mCacheDrawableMaps = new HashMap<>();
    private ThemeSubject mSubject;

    public ThemeAdapter(Context mContext, ArrayList<Theme> mList, ThemeSubject themeSubject) {
        this.mContext = mContext;
        this.mList = mList;
        this.mSubject = themeSubject;
    }

    private boolean isThemeApplied(Theme theme) {
        // The theme's position in mList serves as its index. For example, the card at position 2
        // is marked only if getCurrentThemeIndex returns 2. indexOf gives -1 for a theme not in
        // the list.
        int indexSelected = mList.indexOf(theme);
        int currentThemeIndex = getThemeModules().getCurrentThemeIndex(mContext);
        int currentTypeTheme = getThemeModules().getCurrentTypeTheme(mContext);
        if (indexSelected == currentThemeIndex && mSubject.getTypeTheme() == currentTypeTheme) {
            // Matching index and type is not enough. When defaults are in use the subject must be
            // a default one; otherwise its app id must equal the selected apk.
            if ((getThemeModules().isUseThemeDefaults(mContext) && mSubject.isThemeDefault())
                    || (!getThemeModules().isUseThemeDefaults(mContext) && getThemeModules().getApkThemeSelected(mContext).equals(mSubject.getAppId()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }

    public void loadPhotoWithPicasso(String url, ImageView imageView, int placeHolderResId) {
        // When the context, URL or view is missing, nothing loads and the view keeps whatever
        // image it already showed.
        if (mContext != null && !MyTextUtils.isEmpty(url) && imageView != null) {
            Picasso.with(mContext).load(url).placeholder(placeHolderResId).fit().into(imageView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast relies on onCreateViewHolder creating only MyViewHolder instances.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.bindData(mList.get(position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_theme, parent, false);
        return new MyViewHolder(v);
    }

    public void setItfThemeSelectListener(ItfThemeSelectListener listener) {
        mListener = listener;
    }

    public interface ItfThemeSelectListener {
        void onThemeSelect(Theme theme);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_theme)
        ImageView imvTheme;
        @BindView(R.id.img_item_them_check)
        ImageView imvSelected;

        private Theme mCurTheme;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(Theme theme) {
            mCurTheme = theme;
            imvSelected.setVisibility(isThemeApplied(mCurTheme) ? View.VISIBLE : View.GONE);
            // A positive thumb id means a resource thumbnail. Zero or below falls back to the
            // thumbnail URL.
            if (mCurTheme.getThumbDrawId() > 0) {
                // If the subject's app is installed, the preview comes from getPreviewTheme with
                // the subject. Otherwise the id is read from this app's own resources.
                if (AndroidUtils.isAppInstalled(mContext, mSubject.getAppId())) {
                    if (mCacheDrawableMaps.get(mCurTheme) != null) {
                        imvTheme.setImageDrawable(mCacheDrawableMaps.get(mCurTheme));
                    } else {
                        // The runnable reads mCurTheme when it runs, not when it is posted. If the
                        // holder is rebound first, the drawable is fetched for, and cached under,
                        // the newer theme.
                        imvTheme.post(new Runnable() {
                            @Override
                            public void run() {
                                Drawable drawable = getThemeModules().getPreviewTheme(mContext, mSubject, mCurTheme.getThumbDrawId());
                                imvTheme.setImageDrawable(drawable);
                                mCacheDrawableMaps.put(mCurTheme, drawable);
                            }
                        });
                    }
                } else {
                    imvTheme.setImageDrawable(ContextCompat.getDrawable(mContext, theme.getThumbDrawId()));
                }
            } else {
                loadPhotoWithPicasso(theme.getThumbnail(), imvTheme, R.drawable.ic_theme_loading);
            }

        }

        @OnClick(R.id.cv_container)
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.cv_container:
                    if (mListener != null) {
                        mListener.onThemeSelect(mCurTheme);
                    }
            }
        }

    }
}
