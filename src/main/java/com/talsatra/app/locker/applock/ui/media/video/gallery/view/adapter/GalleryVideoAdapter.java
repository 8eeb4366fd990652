/*
 * Adapts a list of PairVideoAlbum entries to a RecyclerView in which each row shows up to two
 * video albums side by side, each with a name and a cover thumbnail loaded on a background thread.
 * The adapter reads the caller's list directly, so the caller changes that list in place and then
 * notifies the adapter. Taps on either half of a row go to the one registered
 * ItfGalleryVideoListener, together with the album for that half.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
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
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;

import java.util.ArrayList;

/**
 * Adapter for Recycler Gallery Video Activity
 */

public class GalleryVideoAdapter extends RecyclerView.Adapter<GalleryVideoAdapter.ViewHolder> {

    private static final String TAG = "GalleryVideoAdapter";

    /**
     * This is the same list instance the caller passed in, not a copy. It may be null, which
     * getItemCount treats as zero rows.
     */
    ArrayList<PairVideoAlbum> pairAlbums;
    private Context mContext;
    private ItfGalleryVideoListener mListener;

    public GalleryVideoAdapter(Context context, ArrayList<PairVideoAlbum> pairList) {
        mContext = context;
        pairAlbums = pairList;
    }

    @Override
    public int getItemCount() {
        return pairAlbums != null ? pairAlbums.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(pairAlbums.get(position));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_video, parent, false);
        return new ViewHolder(view);
    }

    public void setItfGalleryVideoListener(ItfGalleryVideoListener listener) {
        mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_gallery_left)
        ImageView imgLeft;
        @BindView(R.id.tv_albums_left)
        TextView tvAlbumsLeft;
        @BindView(R.id.rlt_right)
        View rltRight;
        @BindView(R.id.imv_gallery_right)
        ImageView imgRight;
        @BindView(R.id.tv_album_right)
        TextView tvAlbumRight;

        /**
         * Holds the pair from the last bind that passed the null checks; onClick reads its left or
         * right album.
         */
        private PairVideoAlbum mCurPairAlbums;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(PairVideoAlbum pairAlbums) {
            // A null pair, or a pair without a left album, leaves the row's views and
            // mCurPairAlbums as they were.
            if (pairAlbums == null || pairAlbums.getAlbumLeft() == null) {
                return;
            }
            mCurPairAlbums = pairAlbums;

            // Thumbnails load on the shared thread pool, so several rows can decode at once
            // instead of queuing on AsyncTask's serial default executor.
            new LoadThumbnailVideoTask(imgLeft).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pairAlbums.getAlbumLeft().getCoverUri());
            tvAlbumsLeft.setText(pairAlbums.getAlbumLeft().getName());

            // A pair with no right album hides the right half, so the row shows a single album.
            if (pairAlbums.getAlbumRight() != null) {
                new LoadThumbnailVideoTask(imgRight).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pairAlbums.getAlbumRight().getCoverUri());
                tvAlbumRight.setText(pairAlbums.getAlbumRight().getName());
                rltRight.setVisibility(View.VISIBLE);
            } else {
                rltRight.setVisibility(View.GONE);
            }
        }


        @OnClick({R.id.rlt_left, R.id.rlt_right})
        void onClick(View view) {
            view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
            switch (view.getId()) {
                case R.id.rlt_left:
                    // With no listener registered, the tap only plays the click animation.
                    if (mListener != null) {
                        mListener.onAlbumClick(mCurPairAlbums.getAlbumLeft());
                    }
                    break;
                case R.id.rlt_right:
                    if (mListener != null) {
                        mListener.onAlbumClick(mCurPairAlbums.getAlbumRight());
                    }
                    break;
            }

        }
    }

    /**
     * Receives the album behind the tapped half of a row.
     */
    public interface ItfGalleryVideoListener {
        void onAlbumClick(VideoAlbum album);
    }
}
