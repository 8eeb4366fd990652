/*
 * Shows the videos stored in the vault as a RecyclerView list in which each row holds up to three
 * videos (left, center, right) taken from one ThreeVideosObj. A selection-mode flag decides two
 * things: whether checkboxes are shown, and whether a tap opens a video through the listener or
 * toggles its selected state. The select-all methods write the flag into every row object, rebind
 * the list and report the result to the listener. setItfDetailVideoInVaultListener must be called
 * before unSelectAllVideos or updateAllVideoSelect, because those methods call the listener
 * without a null check.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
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
import com.talsatra.app.locker.applock.ui.media.base.LoadThumbnailVideoTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.ThreeVideosObj;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.NetworkUtil;

import java.util.ArrayList;

public class DetailVideoInVaultAdapter extends RecyclerView.Adapter<DetailVideoInVaultAdapter.ViewHolder> {
    private static final String TAG = "DetailVideoInVaultAdapter";
    private
    Context mContext;
    /**
     * When true, checkboxes are visible and taps toggle selection instead of opening a video.
     */
    private boolean mIsEnableSelectVideos;
    /**
     * Current select-all state; updateAllVideoSelect flips it and unSelectAllVideos forces it to
     * false.
     */
    private boolean mIsAllSelectVideos;
    /**
     * The list reference passed in is stored as is, so the caller's later changes appear after the
     * next notify.
     */
    ArrayList<ThreeVideosObj> videos;
    private ItfDetailVideoInVaultListener mListener;

    public DetailVideoInVaultAdapter(Context mContext, ArrayList<ThreeVideosObj> videos) {
        this.mContext = mContext;
        this.videos = videos;
        this.mIsEnableSelectVideos = false;
        this.mIsAllSelectVideos = false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_in_private_vault, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return videos != null ? videos.size() : 0;
    }

    public void showCheckboxSelectVideos() {
        this.mIsEnableSelectVideos = true;
        // Rebinding every visible row is what makes bindData apply the new checkbox visibility.
        notifyDataSetChanged();
    }

    public void hideCheckboxSelectVideo() {
        this.mIsEnableSelectVideos = false;
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag; nothing is rebound or reported, and the next updateAllVideoSelect flips
     * from this value.
     */
    public void updateFlagSelectAllVideos(boolean isAllSelect) {
        this.mIsAllSelectVideos = isAllSelect;
    }

    public void unSelectAllVideos() {
        this.mIsAllSelectVideos = false;
        refreshAllVideoSelectStatus();
    }

    /**
     * A toggle: from false it selects every video and from true it clears them all.
     */
    public void updateAllVideoSelect() {
        this.mIsAllSelectVideos = !this.mIsAllSelectVideos;
        refreshAllVideoSelectStatus();
    }

    private void refreshAllVideoSelectStatus() {
        // Unlike getItemCount, this loop needs a non-null list.
        for (ThreeVideosObj threeVideosObj : videos) {
            threeVideosObj.setAllVideoSelect(this.mIsAllSelectVideos);
        }
        notifyDataSetChanged();
        // The listener receives the whole row list after the rows have been rebound.
        this.mListener.onVideoSelectedAll(this.mIsAllSelectVideos, videos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_video_left)
        ImageView imgLeft;

        @BindView(R.id.tv_name_video_left)
        TextView tvNameLeft;

        @BindView(R.id.rlt_center)
        View rltCenter;

        @BindView(R.id.imv_video_center)
        ImageView imgCenter;

        @BindView(R.id.tv_name_video_center)
        TextView tvNameCenter;

        @BindView(R.id.rlt_right)
        View rltRight;

        @BindView(R.id.imv_video_right)
        ImageView imgRight;

        @BindView(R.id.tv_name_video_right)
        TextView tvNameRight;

        @BindView(R.id.ckb_select_left)
        AppCompatCheckBox ckbSelectLeft;

        @BindView(R.id.ckb_select_center)
        AppCompatCheckBox ckbSelectCenter;

        @BindView(R.id.ckb_select_right)
        AppCompatCheckBox ckbSelectRight;

        @BindView(R.id.view_banner_ads)
        FrameLayout viewBannerAds;

        /**
         * The row last bound here; onClick reads the tapped video from it.
         */
        private ThreeVideosObj mCurrItems;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(int position) {
            ThreeVideosObj item = videos.get(position);
            // A row without a left video returns early, so neither mCurrItems nor any view changes
            // for this position.
            if (item == null || item.getVideoLeft() == null) {
                return;
            }
            mCurrItems = item;

            //Left
            new LoadThumbnailVideoTask(imgLeft, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item.getVideoLeft().getUri());
            tvNameLeft.setText(item.getVideoLeft().getRealName());
            ckbSelectLeft.setChecked(item.getVideoLeft().isSelected());

            //Center
            if (item.getVideoCenter() != null) {
                rltCenter.setVisibility(View.VISIBLE);
                new LoadThumbnailVideoTask(imgCenter, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item.getVideoCenter().getUri());
                tvNameCenter.setText(item.getVideoCenter().getRealName());
                ckbSelectCenter.setChecked(item.getVideoCenter().isSelected());

                //Right
                if (item.getVideoRight() != null) {
                    rltRight.setVisibility(View.VISIBLE);
                    new LoadThumbnailVideoTask(imgRight, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item.getVideoRight().getUri());
                    tvNameRight.setText(item.getVideoRight().getRealName());
                    ckbSelectRight.setChecked(item.getVideoRight().isSelected());
                } else {
                    // INVISIBLE rather than GONE keeps the slot's space, so the remaining slots
                    // stay in their columns.
                    rltRight.setVisibility(View.INVISIBLE);
                }
            } else {
                MyViewUtils.setVisibility(View.INVISIBLE, rltCenter, rltRight);
            }
            // All three checkboxes follow the mode, including those in hidden slots.
            if (mIsEnableSelectVideos) {
                MyViewUtils.setVisibility(View.VISIBLE, ckbSelectLeft, ckbSelectCenter, ckbSelectRight);
            } else {
                MyViewUtils.setVisibility(View.GONE, ckbSelectLeft, ckbSelectCenter, ckbSelectRight);
            }
            // Rows without a banner are set to GONE, so a recycled holder does not keep a banner
            // from an earlier position.
            if (isNeedShowBannerAds(position)) {
                viewBannerAds.setVisibility(View.VISIBLE);
                AdsUtils.inflateSmallerNativeAdsForRecycleView(mContext, viewBannerAds);
            } else {
                viewBannerAds.setVisibility(View.GONE);
            }
        }


        /**
         * A banner needs an internet connection. With a single row it is always shown; otherwise
         * it is shown where (position - 1) % 2 == 0. For example, at position 3, (3-1)%2 is 0, so
         * it is shown; at position 0, (-1)%2 is -1 in Java, so it is not.
         */
        private boolean isNeedShowBannerAds(int position) {
            boolean isShow = false;
            if (NetworkUtil.isConnectInternet(mContext)) {
                if (videos.size() == 1) {
                    isShow = true;
                } else if ((position - 1) % 2 == 0) {
                    {
                        isShow = true;
                    }
                }
            }
            return isShow;
        }

        @OnClick({R.id.rlt_left, R.id.rlt_center, R.id.rlt_right})
        void onClick(View v) {
            // The click animation plays even when no listener is set.
            v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

            // Without a listener, a tap only animates.
            if (mListener != null) {
                VideoObj videoObj;
                switch (v.getId()) {
                    case R.id.rlt_left:
                        // mCurrItems comes from the last bindData for this holder.
                        videoObj = mCurrItems.getVideoLeft();
                        // The checkbox is flipped first and its new state is then copied into the
                        // video, so the view and model agree. For example, unchecked becomes
                        // checked, which leads to setSelected(true).
                        if (mIsEnableSelectVideos) {
                            ckbSelectLeft.setChecked(!ckbSelectLeft.isChecked());
                            videoObj.setSelected(ckbSelectLeft.isChecked());
                            mListener.onVideoSelect(videoObj);
                        } else {
                            mListener.onVideoClick(videoObj);
                        }
                        break;

                    case R.id.rlt_center:
                        videoObj = mCurrItems.getVideoCenter();
                        if (mIsEnableSelectVideos) {
                            ckbSelectCenter.setChecked(!ckbSelectCenter.isChecked());
                            videoObj.setSelected(ckbSelectCenter.isChecked());
                            mListener.onVideoSelect(videoObj);
                        } else {
                            mListener.onVideoClick(videoObj);
                        }
                        break;

                    case R.id.rlt_right:
                        videoObj = mCurrItems.getVideoRight();
                        if (mIsEnableSelectVideos) {
                            ckbSelectRight.setChecked(!ckbSelectRight.isChecked());
                            videoObj.setSelected(ckbSelectRight.isChecked());
                            mListener.onVideoSelect(videoObj);
                        } else {
                            mListener.onVideoClick(videoObj);
                        }
                        break;
                }
            }
        }
    }


    /**
     * Must be set before the select-all methods run; onClick simply skips its callbacks while this
     * is null.
     */
    public void setItfDetailVideoInVaultListener(ItfDetailVideoInVaultListener mListener) {
        this.mListener = mListener;
    }

    /**
     * onVideoClick fires outside selection mode, onVideoSelect after each single toggle, and
     * onVideoSelectedAll after each select-all change.
     */
    public interface ItfDetailVideoInVaultListener {
        void onVideoClick(VideoObj videoObj);

        void onVideoSelectedAll(boolean isAllSelect, ArrayList<ThreeVideosObj> videoObjs);

        void onVideoSelect(VideoObj videoObj);
    }
}
