/*
 * Shows an album as rows of two video tiles, one PairVideos per row, and lets the user toggle each
 * tile's selection. Binding sets a placeholder and tags the image with the row position. It then
 * posts a delayed thumbnail load that runs only if the layout manager still shows that row and the
 * tag is unchanged. A tap flips the VideoObj's selected flag and, when a listener is set, updates
 * the cover and reports the video.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.select.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.media.base.LoadThumbnailVideoTask;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideos;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.utils.AppLogger;

import java.util.ArrayList;

public class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.ViewHolder> {

    private static final String TAG = SelectVideoAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Held by reference; a null list shows zero rows.
     */
    private ArrayList<PairVideos> mVideoList;

    /**
     * Read only by the delayed thumbnail check; it must be set before any row binds, or that check
     * fails.
     */
    private LinearLayoutManager layoutManager;

    private ItfSelectVideoListener mListener;

    public SelectVideoAdapter(Context context, ArrayList<PairVideos> videoList) {
        this.mContext = context;
        this.mVideoList = videoList;
    }

    @Override
    public int getItemCount() {
        return mVideoList != null ? mVideoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Each adapter position is one PairVideos row, so positions count rows, not videos.
        viewHolder.bindData(mVideoList.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_video_select, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setItfSelectVideoListener(ItfSelectVideoListener listener) {
        this.mListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_video_left)
        ImageView imgVideoLeft;
        @BindView(R.id.imv_cover_left)
        ImageView imgCoverLeft;
        @BindView(R.id.tv_name_video_left)
        TextView tvNameVideoLeft;

        @BindView(R.id.rlt_right)
        View rltRight;
        @BindView(R.id.imv_video_right)
        ImageView imgVideoRight;
        @BindView(R.id.imv_cover_right)
        ImageView imgCoverRight;
        @BindView(R.id.tv_name_video_right)
        TextView tvNameVideoRight;

        /**
         * The pair last bound to this holder; onClick reads it to know which videos a tap refers
         * to.
         */
        private PairVideos mCurPair;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(PairVideos video, int position) {
            try {
                // A row whose pair or left video is null leaves the holder's views and mCurPair as
                // they were.
                if (video != null && video.getVideoLeft() != null) {
                    mCurPair = video;
                    // The placeholder goes in first so a recycled view drops the previous row's
                    // thumbnail while the new one loads. The tag records which row this view now
                    // shows.
                    imgVideoLeft.setImageDrawable(
                            mContext.getResources().getDrawable(R.drawable.bg_image));
                    imgVideoLeft.setTag(position);
                    loadThumbnailVideo(imgVideoLeft, video.getVideoLeft(), position);
                    tvNameVideoLeft.setText(video.getVideoLeft().getName());
                    imgCoverLeft.setVisibility(video.getVideoLeft().isSelected() ? View.VISIBLE : View.GONE);

                    if (video.getVideoRight() != null) {
                        imgVideoRight.setTag(position);
                        imgVideoRight.setImageDrawable(
                                mContext.getResources().getDrawable(R.drawable.bg_image));
                        loadThumbnailVideo(imgVideoRight, video.getVideoRight(), position);
                        tvNameVideoRight.setText(video.getVideoRight().getName());
                        rltRight.setVisibility(View.VISIBLE);
                        imgCoverRight.setVisibility(video.getVideoRight()
                                .isSelected() ? View.VISIBLE : View.GONE);
                    } else {
                        // Hiding the right container also keeps its click from firing on a row
                        // with no right video.
                        rltRight.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Posted on a Handler bound to the calling thread's looper, so the check runs on that
         * thread after the delay.
         */
        private void loadThumbnailVideo(ImageView imageView, VideoObj videoObj, int pos) {
            // Load the thumbnail only if the row is still visible and the view was not recycled
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Example: a view bound to row 7 is rebound to row 12 before the delay ends.
                    // Its tag then reads 12, so the task for 7 starts nothing, while the new bind
                    // has posted its own load.
                    if (layoutManager.findFirstVisibleItemPosition() <= pos
                            && layoutManager.findLastVisibleItemPosition() >= pos) {
                        int position = (int) imageView.getTag();
                        if (position == pos) {
                            new LoadThumbnailVideoTask(imageView).executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR, videoObj.getUri());
                            AppLogger.d("create task zz " + pos + " " + position);
                        }
                    }
                }
            };
            // Rows 0 to 2 load after 300 ms and later rows after 1000 ms, so rows scrolled past
            // quickly are usually off screen when their check runs.
            int duration = 1000;
            if (pos < 3) {
                duration = 300;
            }
            new Handler().postDelayed(runnable, duration);
        }

        @OnClick({R.id.rlt_left, R.id.rlt_right})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.rlt_left:
                    VideoObj videoLeft = mCurPair.getVideoLeft();
                    // The flag lives on the VideoObj, so it survives rebinding, and bindData reads
                    // it back to show the cover. The cover update and the listener call happen
                    // only when a listener is set.
                    videoLeft.setSelected(!videoLeft.isSelected());
                    if (mListener != null) {
                        imgCoverLeft.setVisibility(videoLeft.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onVideoClick(videoLeft);
                    }
                    break;
                case R.id.rlt_right:
                    VideoObj videoRight = mCurPair.getVideoRight();
                    videoRight.setSelected(!videoRight.isSelected());
                    if (mListener != null) {
                        imgCoverRight.setVisibility(videoRight.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onVideoClick(videoRight);
                    }
                    break;
            }
        }
    }

    public interface ItfSelectVideoListener {
        void onVideoClick(VideoObj videoObj);
    }
}
