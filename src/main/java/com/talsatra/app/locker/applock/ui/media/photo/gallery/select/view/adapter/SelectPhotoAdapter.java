/*
 * Shows an album as a grid of rows, each row holding a left photo and an optional right photo, and
 * lets the user toggle photos in and out of the selection. Rows are PairPhotos built elsewhere;
 * the adapter keeps the given list by reference and reads it on every bind. A tap flips the
 * Photo's own selected flag, updates its cover overlay and passes the photo to
 * ItfSelectPhotoListener, so the Photo objects themselves carry the selection state across
 * rebinding.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.select.view.adapter;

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
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotos;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.utils.MyViewUtils;

import java.util.ArrayList;

public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.ViewHolder> {
    private static final String TAG = SelectPhotoAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Null is allowed and shows as an empty grid through getItemCount.
     */
    private ArrayList<PairPhotos> mPhotoList;

    private ItfSelectPhotoListener mListener;

    public interface ItfSelectPhotoListener {
        void onPhotoClick(Photo selectPhoto);
    }

    public void setItfSelectPhotoListener(ItfSelectPhotoListener itfSelectPhotoListener) {
        this.mListener = itfSelectPhotoListener;
    }

    public SelectPhotoAdapter(Context context, ArrayList<PairPhotos> pairPhotos) {
        this.mContext = context;
        this.mPhotoList = pairPhotos;
    }

    @Override
    public SelectPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_select, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectPhotoAdapter.ViewHolder viewholder, int position) {
        viewholder.bindData(mPhotoList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_photo_left)
        ImageView imgPhotoLeft;
        @BindView(R.id.imv_cover_left)
        ImageView imgCoverLeft;
        @BindView(R.id.tv_name_photo_left)
        TextView tvNamePhotoLeft;
        @BindView(R.id.rlt_right)
        View rltRight;
        @BindView(R.id.imv_photo_right)
        ImageView imgPhotoRight;
        @BindView(R.id.imv_cover_right)
        ImageView imgCoverRight;
        @BindView(R.id.tv_name_photo_right)
        TextView tvNamePhotoRight;

        /**
         * Row last bound to this holder; onClick reads the tapped photo from it.
         */
        private PairPhotos mCurPairPhotos;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        private void bindData(PairPhotos pairPhotos) {
            // Rows with no left photo are left untouched, including mCurPairPhotos.
            if (pairPhotos != null && pairPhotos.getPhotoLeft() != null) {
                mCurPairPhotos = pairPhotos;
                MyViewUtils.loadPhoto(mContext, pairPhotos.getPhotoLeft().getUri(), imgPhotoLeft);
                tvNamePhotoLeft.setText(pairPhotos.getPhotoLeft().getName());
                // Cover visibility is set on every bind because holders are reused for other rows
                // and would otherwise keep the previous row's overlay.
                imgCoverLeft.setVisibility(pairPhotos.getPhotoLeft().isSelected() ? View.VISIBLE : View.GONE);

                if (pairPhotos.getPhotoRight() != null) {
                    MyViewUtils.loadPhoto(mContext, pairPhotos.getPhotoRight().getUri(), imgPhotoRight);
                    tvNamePhotoRight.setText(pairPhotos.getPhotoRight().getName());
                    // A row with an odd photo out hides the whole right cell, so the visible state
                    // must be restored here when a reused holder gets a full row.
                    rltRight.setVisibility(View.VISIBLE);
                    imgCoverRight.setVisibility(pairPhotos.getPhotoRight().isSelected() ? View.VISIBLE : View.GONE);
                } else {
                    rltRight.setVisibility(View.GONE);
                }
            }
        }

        @OnClick({R.id.rlt_left, R.id.rlt_right})
        void onClick(View view) {
            Photo selectPhoto;
            switch (view.getId()) {
                case R.id.rlt_left:
                    selectPhoto = mCurPairPhotos.getPhotoLeft();
                    // The flag flips even when no listener is set; only the overlay and the
                    // callback wait for one, so the listener receives the photo with its new
                    // state.
                    selectPhoto.setSelected(!selectPhoto.isSelected());
                    if (mListener != null) {
                        imgCoverLeft.setVisibility(selectPhoto.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onPhotoClick(selectPhoto);
                    }
                    break;

                case R.id.rlt_right:
                    // The right cell is shown only for rows that have a right photo, so this photo
                    // is expected to be present.
                    selectPhoto = mCurPairPhotos.getPhotoRight();
                    selectPhoto.setSelected(!selectPhoto.isSelected());
                    if (mListener != null) {
                        imgCoverRight.setVisibility(selectPhoto.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onPhotoClick(selectPhoto);
                    }
                    break;
            }
        }
    }

}
