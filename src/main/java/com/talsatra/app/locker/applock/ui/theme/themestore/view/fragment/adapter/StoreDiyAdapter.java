/*
 * Binds a list of themes to grid cells that show a preview image, plus a check mark on the theme
 * currently applied. Every position uses the theme layout and ThemeViewHolder. Its bindData sets
 * the preview, installs a click listener that plays the click animation and reports the position,
 * and compares the theme's id and style with ThemeModules. The list is set only through setData
 * and is kept by reference. A caller that changes that list afterwards must call
 * notifyDataSetChanged.
 */
package com.talsatra.app.locker.applock.ui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.NetworkUtil;
import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.data.entity.BaseTheme;

import java.util.ArrayList;

public class StoreDiyAdapter extends RecyclerView.Adapter {
    public static final int TYPE_THEME = 0;
    private static final int OFFSET_TO_DISPLAY_ADS = 6;
    private Context mContext;

    /**
     * Starts empty so the adapter reports zero items before setData. setData may replace it with
     * null, which getItemCount treats as empty.
     */
    private ArrayList<BaseTheme> mThemes = new ArrayList<>();
    private StoreDiyAdapter.OnListItemClickListener mOnListItemClickListener;


    public StoreDiyAdapter() {
    }

    public StoreDiyAdapter(Context context) {
        mContext = context;
    }

    private class ThemeViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView previewImage;
        ImageView checkImage;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            previewImage = itemView.findViewById(R.id.img_item_theme_preview);
            checkImage = itemView.findViewById(R.id.img_item_them_check);
        }

        /**
         * A theme counts as applied only when its id matches the stored theme index and its style
         * matches the stored type. For example, id 3 with style 2 is checked only while index 3
         * and type 2 are stored.
         */
        private boolean isApplied(int index) {
            return mThemes.get(index).getId() == getThemeModules().getCurrentThemeIndex(mContext)
                    && mThemes.get(index).getStyle() == getThemeModules().getCurrentTypeTheme(mContext);
        }

        public void bindData(final int position) {
            // Each bind installs a new listener that captures this position, so a recycled holder
            // reports the position it was last bound to.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
                    // Without a listener the tap still plays the animation but reports nothing.
                    if (mOnListItemClickListener != null) {
                        mOnListItemClickListener.onListItemClick(position);
                    }
                }
            });

            // The preview is set from the theme's drawable resource id during binding.
            previewImage.setBackgroundResource(mThemes.get(position).getImagePreviewId());
            // Display visibility for applied theme
            if (isApplied(position)) {
                checkImage.setVisibility(View.VISIBLE);
            } else {
                checkImage.setVisibility(View.GONE);
            }
        }

        public void loadPhotoWithPicasso(ImageView imageView, int thumbResID) {
            Picasso.with(mContext)
                    .load(thumbResID)
                    .placeholder(R.drawable.ic_theme_loading)
                    .fit()
                    .into(imageView);
        }
    }

    private class AdsViewHolder extends RecyclerView.ViewHolder {
        ViewGroup adContainer;

        public AdsViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.layout_item_ads_theme_store_container);
        }

        public void bindData(final int position) {
            // Display ads
            if (NetworkUtil.isConnectInternet(mContext)) {
                AdsUtils adObject = new AdsUtils();
                adObject.inflateSmallNativeAdsIntoList(mContext, adContainer, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted; every cell is inflated from item_theme_store as a
        // ThemeViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_store, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returns TYPE_THEME for every position, so this branch is the one taken.
        if (getItemViewType(position) == TYPE_THEME) {
            ((ThemeViewHolder) holder).bindData(position);
        } else {
            ((AdsViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        return mThemes != null ? mThemes.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_THEME;
    }

    public ThemeModules getThemeModules() {
        // Looked up on each call, and isApplied calls it on every bind, so the check mark reads
        // the latest stored theme.
        return ThemeModules.getInstance();
    }

    /**
     * Keeps the list reference and ignores selectedThemeIndex and selectedTypeTheme. Callers must
     * call notifyDataSetChanged themselves.
     */
    public void setData(ArrayList<BaseTheme> themes, int selectedThemeIndex, int selectedTypeTheme) {
        mThemes = themes;
    }

    public interface OnListItemClickListener {
        /**
         * Receives the adapter position of the tapped cell, which indexes the list last passed to
         * setData.
         */
        void onListItemClick(int itemPosition);
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        // Passing null stops click reporting; taps still animate.
        mOnListItemClickListener = onListItemClickListener;
    }
}
