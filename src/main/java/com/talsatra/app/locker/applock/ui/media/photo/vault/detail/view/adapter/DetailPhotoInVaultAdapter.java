/*
 * Shows an album as a RecyclerView where each item is a ThreePhotos row of up to three cells.
 * Per-cell checkboxes appear only in selection mode, and some rows carry a native ad slot. The
 * adapter holds the shared row list, a selection-mode flag and an all-selected flag. A tap goes
 * from the ViewHolder to onPhotoClick, or, in selection mode, toggles the photo's selected flag
 * and reports onPhotoSelect. A select-all change writes the flag into every row and reports the
 * whole list through onPhotoSelectedAll, which needs the listener to be set beforehand.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.ThreePhotos;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.NetworkUtil;

import java.util.ArrayList;

public class DetailPhotoInVaultAdapter extends RecyclerView.Adapter<DetailPhotoInVaultAdapter.ViewHolder> {
    private static final String TAG = DetailPhotoInVaultAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * The caller's list instance is stored as is, so the caller's later changes show after a
     * notify call.
     */
    ArrayList<ThreePhotos> threePhotosList;
    private boolean mIsEnableSelectPhotos;
    /**
     * The remembered select-all state. updateAllPhotoSelect toggles from it, so it must match what
     * the screen shows; updateFlagSelectAllPhotos syncs it without touching the rows.
     */
    private boolean mIsAllSelectPhotos;
    /**
     * When false, bindData asks every image to reload instead of using the cache.
     */
    private boolean mIsLoadImageWithCache;
    private ItfDetailPhotoInVaultListener mListener;

    public DetailPhotoInVaultAdapter(Context context, ArrayList<ThreePhotos> list) {
        mContext = context;
        threePhotosList = list;
        mIsEnableSelectPhotos = false;
        mIsAllSelectPhotos = false;
        mIsLoadImageWithCache = false;
    }

    public void setLoadImageWithCache(boolean loadImageWithCache) {
        mIsLoadImageWithCache = loadImageWithCache;
    }

    public void updateAllPhotoSelect() {
        mIsAllSelectPhotos = !mIsAllSelectPhotos;
        refreshAllPhotoSelectStatus();
    }

    public void unSelectAllPhotos() {
        mIsAllSelectPhotos = false;
        refreshAllPhotoSelectStatus();
    }

    public void updateFlagSelectAllPhotos(boolean selected) {
        // Only records the flag. The rows stay as they are and the listener is not called.
        mIsAllSelectPhotos = selected;
    }

    @Override
    public DetailPhotoInVaultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View photoView = layoutInflater.inflate(R.layout.item_photo_in_private_vault, parent, false);

        return new DetailPhotoInVaultAdapter.ViewHolder(photoView);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return threePhotosList != null ? threePhotosList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindData(position);
    }

    public void showCheckboxSelectPhotos() {
        mIsEnableSelectPhotos = true;
        // A full rebind is needed because each row decides checkbox visibility inside bindData.
        notifyDataSetChanged();
    }

    public void hideCheckboxSelectPhotos() {
        mIsEnableSelectPhotos = false;
        notifyDataSetChanged();
    }

    public void refreshAllPhotos() {
        notifyDataSetChanged();
    }

    public void setItfDetailPhotoInVaultListener(ItfDetailPhotoInVaultListener listener) {
        mListener = listener;
    }

    private void refreshAllPhotoSelectStatus() {
        // Every photo in every row gets the same flag, and then the listener receives the full row
        // list. Unlike onClick, mListener is called here without a null check.
        for (ThreePhotos threePhotos : threePhotosList) {
            threePhotos.setAllPhotoSelect(mIsAllSelectPhotos);
        }
        notifyDataSetChanged();
        mListener.onPhotoSelectedAll(mIsAllSelectPhotos, threePhotosList);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        // Each photomedia will have name, image and checkbox show picture
        @BindView(R.id.imv_photo_left) ImageView imgLeft;
        @BindView(R.id.tv_name_photo_left) TextView tvNameLeft;
        @BindView(R.id.rlt_center) View rltCenter;
        @BindView(R.id.imv_photo_center) ImageView imgCenter;
        @BindView(R.id.tv_name_photo_center) TextView tvNameCenter;
        @BindView(R.id.rlt_right) View rltRight;
        @BindView(R.id.imv_photo_right) ImageView imgRight;
        @BindView(R.id.tv_name_photo_right) TextView tvNameRight;
        @BindView(R.id.ckb_select_left) AppCompatCheckBox ckbSelectLeft;
        @BindView(R.id.ckb_select_center) AppCompatCheckBox ckbSelectCenter;
        @BindView(R.id.ckb_select_right) AppCompatCheckBox ckbSelectRight;
        @BindView(R.id.view_banner_ads) FrameLayout viewBannerAds;

        /**
         * The row bound last. onClick reads its photos from here, so bindData must have run before
         * a tap.
         */
        private ThreePhotos mCurrItems;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(int position) {
            ThreePhotos threePhotos = threePhotosList.get(position);
            // A row with no left photo is skipped, leaving whatever the recycled views last
            // showed.
            if (threePhotos == null || threePhotos.getPhotoLeft() == null) {
                return;
            }

            mCurrItems = threePhotos;
            // Reload images without cache unless caching is enabled
            boolean doRefreshAndNoCache = !mIsLoadImageWithCache;
            // Load image left
            MyViewUtils.loadPhotoWithRefreshFlag(mContext, threePhotos.getPhotoLeft().getUri(), imgLeft, doRefreshAndNoCache);
            tvNameLeft.setText(threePhotos.getPhotoLeft().getRealName());
            ckbSelectLeft.setChecked(threePhotos.getPhotoLeft().isSelected());

            // Load image center
            if (threePhotos.getPhotoCenter() != null) {
                // Visibility is set in both branches because recycled holders may still carry an
                // earlier row's state.
                rltCenter.setVisibility(View.VISIBLE);
                MyViewUtils.loadPhotoWithRefreshFlag(mContext, threePhotos.getPhotoCenter().getUri(), imgCenter, doRefreshAndNoCache);
                tvNameCenter.setText(threePhotos.getPhotoCenter().getRealName());
                ckbSelectCenter.setChecked(threePhotos.getPhotoCenter().isSelected());

                // Load image right
                if (threePhotos.getPhotoRight() != null) {
                    rltRight.setVisibility(View.VISIBLE);
                    MyViewUtils.loadPhotoWithRefreshFlag(mContext, threePhotos.getPhotoRight().getUri(), imgRight, doRefreshAndNoCache);
                    tvNameRight.setText(threePhotos.getPhotoRight().getRealName());
                    ckbSelectRight.setChecked(threePhotos.getPhotoRight().isSelected());
                } else {
                    rltRight.setVisibility(View.INVISIBLE);
                }
            } else {
                // A row with only a left photo hides both other cells. INVISIBLE keeps their space
                // in the layout, unlike the GONE used for the checkboxes.
                MyViewUtils.setVisibility(View.INVISIBLE, rltCenter, rltRight);
            }

            // Display or hide checkbox for each photo
            if (mIsEnableSelectPhotos) {
                MyViewUtils.setVisibility(View.VISIBLE, ckbSelectLeft, ckbSelectCenter, ckbSelectRight);
            } else {
                MyViewUtils.setVisibility(View.GONE, ckbSelectLeft, ckbSelectCenter, ckbSelectRight);
            }

            // Load Banner Ads
            if (isNeedShowBannerAds(position)) {
                viewBannerAds.setVisibility(View.VISIBLE);
                // The ad is inflated on every bind of a qualifying row.
                AdsUtils.inflateSmallerNativeAdsForRecycleView(mContext, viewBannerAds);
            } else {
                viewBannerAds.setVisibility(View.GONE);
            }
        }

        @OnClick({R.id.rlt_left, R.id.rlt_center, R.id.rlt_right})
        void onClick(View view) {
            view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
            if (mListener != null) {
                switch (view.getId()) {
                    case R.id.rlt_left:
                        Photo photoLeft = mCurrItems.getPhotoLeft();
                        // In selection mode the checkbox flips first and the photo copies its new
                        // state, so the presenter sees isSelected already updated.
                        if (mIsEnableSelectPhotos) {
                            ckbSelectLeft.setChecked(!ckbSelectLeft.isChecked());
                            photoLeft.setSelected(ckbSelectLeft.isChecked());
                            mListener.onPhotoSelect(photoLeft);
                        } else {
                            mListener.onPhotoClick(photoLeft);
                        }
                        break;

                    case R.id.rlt_center:
                        Photo photoCenter = mCurrItems.getPhotoCenter();
                        if (mIsEnableSelectPhotos) {
                            ckbSelectCenter.setChecked(!ckbSelectCenter.isChecked());
                            photoCenter.setSelected(ckbSelectCenter.isChecked());
                            mListener.onPhotoSelect(photoCenter);
                        } else {
                            mListener.onPhotoClick(photoCenter);
                        }
                        break;

                    case R.id.rlt_right:
                        Photo photoRight = mCurrItems.getPhotoRight();
                        if (mIsEnableSelectPhotos) {
                            ckbSelectRight.setChecked(!ckbSelectRight.isChecked());
                            photoRight.setSelected(ckbSelectRight.isChecked());
                            mListener.onPhotoSelect(photoRight);
                        } else {
                            mListener.onPhotoClick(photoRight);
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        private boolean isNeedShowBannerAds(int position) {
            boolean ret = false;
            // Ads show only while online. A single row always gets one; otherwise it depends on
            // (position - 1) % 2. Positions 1, 3 and 5 give 0 and show an ad. Position 0 gives -1
            // in Java, so the first row has none.
            if (NetworkUtil.isConnectInternet(mContext)) {
                if (threePhotosList.size() == 1) {
                    ret = true;
                } else if (((position - 1) % 2) == 0) {
                    ret = true;
                }
            }
            return ret;
        }
    }

    /**
     * Receives onPhotoClick outside selection mode, onPhotoSelect after each toggle, and
     * onPhotoSelectedAll after a select-all change.
     */
    public interface ItfDetailPhotoInVaultListener {
        void onPhotoClick(Photo photo);

        void onPhotoSelect(Photo photo);

        void onPhotoSelectedAll(boolean isSelectedAll, ArrayList<ThreePhotos> list);
    }
}
