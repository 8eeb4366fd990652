/*
 * Adapter that lays out photo albums two per row: each PairPhotoAlbum in the list becomes one row
 * with a left album and an optional right one. The list is kept by reference, so the owner edits
 * it and calls the notify methods itself. onBindViewHolder passes each pair to the holder's
 * bindData, which loads covers and names and remembers the pair. The holder's onClick later
 * reports the tapped album from that pair to the listener. A refresh flag set via
 * setIsRefreshAllPhotos is handed to the image loader.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.view.adapter;

import android.content.Context;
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
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;

import java.util.ArrayList;

public class GalleryPhotoAdapter extends RecyclerView.Adapter<GalleryPhotoAdapter.ViewHolder>
{
    private static final String TAG = "GalleryPhotoAdapter";
    private Context mContext;
    /**
     * Same list object the caller passed in, not a copy; the caller's changes show up after it
     * notifies the adapter.
     */
    ArrayList<PairPhotoAlbum> pairAlbums;
    /**
     * Set through setIsRefreshAllPhotos and cleared by the first bindData that runs afterwards, so
     * only that row's images load with refresh true.
     */
    private boolean mIsRefreshAllPhotos;

    /**
     * May be null (PrivatePhotoActivity clears it in onDestroy); row clicks are then ignored.
     */
    private ItfGalleryPhotoListener mListener;

    public GalleryPhotoAdapter (Context context, ArrayList<PairPhotoAlbum> pairAlbums)
    {

        mContext = context;
        this.pairAlbums = pairAlbums;
    }

    @Override
    public int getItemCount ()
    {
        // A null list yields zero rows rather than an exception.
        return pairAlbums != null? pairAlbums.size() : 0;
    }

    @Override
    public void onBindViewHolder (ViewHolder holder, int position)
    {
        PairPhotoAlbum pairAlbum = pairAlbums.get(position);
        holder.bindData(pairAlbum);
    }

    @Override
    public GalleryPhotoAdapter.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView itself adds the row view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_photo, parent, false);
        return new GalleryPhotoAdapter.ViewHolder(view);
    }

    public void setIsRefreshAllPhotos (boolean isRefresh)
    {
        mIsRefreshAllPhotos = isRefresh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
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
         * Set by bindData and read by onClick to decide which album a tap refers to; it stays null
         * if bindData has returned early for every pair so far.
         */
        private PairPhotoAlbum mCurPairAlbums;

        public ViewHolder (View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData (PairPhotoAlbum pairAlbum)
        {
            // A null pair or one without a left album is skipped entirely, so a recycled holder
            // keeps showing whatever it was last bound to.
            if (pairAlbum == null || pairAlbum.getAlbumLeft() == null) return;
            mCurPairAlbums = pairAlbum;
            MyViewUtils.loadPhotoWithRefreshFlag(mContext, pairAlbum.getAlbumLeft().getCoverUri(), imgLeft, mIsRefreshAllPhotos);
            tvAlbumsLeft.setText(pairAlbum.getAlbumLeft().getName());
            // A pair with only a left album hides the right container, so the row shows a single
            // album and its right side cannot be tapped.
            if (pairAlbum.getAlbumRight()!= null) {
                MyViewUtils.loadPhotoWithRefreshFlag(mContext, pairAlbum.getAlbumRight().getCoverUri(), imgRight, mIsRefreshAllPhotos);
                tvAlbumRight.setText(pairAlbum.getAlbumRight().getName());
                rltRight.setVisibility(View.VISIBLE);
            } else {
                rltRight.setVisibility(View.GONE);
            }
            mIsRefreshAllPhotos = false;
        }

        @OnClick({R.id.rlt_left, R.id.rlt_right})
        void onClick(View view){
            // The click animation starts before dispatch, so it plays even when no listener is
            // set.
            view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
            switch (view.getId()){
                case R.id.rlt_left:
                    if (mListener != null) {
                        mListener.onAlbumClick(mCurPairAlbums.getAlbumLeft());
                    }
                    break;
                case R.id.rlt_right:
                    if (mListener != null) {
                        // The right container is visible only when bindData found a right album,
                        // so this normally reports a non-null album.
                        mListener.onAlbumClick(mCurPairAlbums.getAlbumRight());
                    }
                    break;
            }
        }
    }

    public void setItfGalleryPhotoListener(ItfGalleryPhotoListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the hosting screen to open the album that was tapped.
     */
    public interface ItfGalleryPhotoListener {
        void onAlbumClick(PhotoAlbum album);
    }

}
