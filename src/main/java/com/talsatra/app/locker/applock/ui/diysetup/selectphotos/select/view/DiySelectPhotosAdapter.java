/*
 * Shows photos two to a row for selection and reports taps back through a listener. Each list
 * entry is a pair: the left photo drives whether the row is drawn at all, and the right one may be
 * absent. The RecyclerView creates holders from the row layout and binds each position to its
 * pair. The holder remembers that pair so its click handler can resolve which photo was tapped and
 * report either a photo tap or a delete tap.
 */
package com.talsatra.app.locker.applock.ui.diysetup.selectphotos.select.view;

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

public class DiySelectPhotosAdapter extends RecyclerView.Adapter<DiySelectPhotosAdapter.ViewHolder> {
    private static final String TAG = "SelectPhotoAdapter";
    private Context mContext;
    private ArrayList<PairPhotos> mPhotoList;
    /**
     * Optional; while it is unset, every click in onClick is dropped.
     */
    private ItfSelectPhotoListener mListener;

    public DiySelectPhotosAdapter(Context context, ArrayList<PairPhotos> photoList) {
        mContext = context;
        mPhotoList = photoList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of throwing.
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is read directly by position, so it must not shrink between the size report and
        // the bind.
        holder.bindData(mPhotoList.get(position));
    }

    @Override
    public DiySelectPhotosAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diy_photo_select, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setItfSelectPhotoListener(ItfSelectPhotoListener listener) {
        mListener = listener;
    }

    public interface ItfSelectPhotoListener {
        void onDeleteClick(Photo photo);

        void onPhotoClick(Photo photo);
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
        @BindView(R.id.img_delete_item_diy_photo_select_left)
        ImageView imgDeleteLeft;
        @BindView(R.id.img_delete_item_diy_photo_select_right)
        ImageView imgDeleteRight;

        /**
         * Set only by bindData, and read by onClick to resolve which photo a tap refers to.
         */
        private PairPhotos mCurPairPhotos;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(PairPhotos curPairPhotos) {
            // When the pair or its left photo is null, nothing is updated. The recycled row keeps
            // its previous images, text and mCurPairPhotos.
            if (curPairPhotos != null && curPairPhotos.getPhotoLeft() != null) {
                mCurPairPhotos = curPairPhotos;

                MyViewUtils.loadPhoto(mContext, curPairPhotos.getPhotoLeft().getUri(), imgPhotoLeft);
                tvNamePhotoLeft.setText(curPairPhotos.getPhotoLeft().getName());
                // The cover overlay and the delete icon follow the same flag, so a selected photo
                // shows both and an unselected one shows neither.
                imgCoverLeft.setVisibility(curPairPhotos.getPhotoLeft().isSelected() ? View.VISIBLE : View.GONE);
                imgDeleteLeft.setVisibility(curPairPhotos.getPhotoLeft().isSelected() ? View.VISIBLE : View.GONE);

                if (curPairPhotos.getPhotoRight() != null) {
                    MyViewUtils.loadPhoto(mContext, curPairPhotos.getPhotoRight().getUri(), imgPhotoRight);
                    tvNamePhotoRight.setText(curPairPhotos.getPhotoRight().getName());

                    rltRight.setVisibility(View.VISIBLE);
                    imgCoverRight.setVisibility(curPairPhotos.getPhotoRight().isSelected() ? View.VISIBLE : View.GONE);
                    imgDeleteRight.setVisibility(curPairPhotos.getPhotoRight().isSelected() ? View.VISIBLE : View.GONE);
                } else {
                    // For a single-photo row, the whole right container is hidden. The right
                    // delete icon is also hidden explicitly.
                    rltRight.setVisibility(View.GONE);
                    imgDeleteRight.setVisibility(View.GONE);
                }
            }
        }

        @OnClick({R.id.rlt_left, R.id.rlt_right, R.id.img_delete_item_diy_photo_select_left, R.id.img_delete_item_diy_photo_select_right})
        void onClick(View view) {
            // Depends on mCurPairPhotos set by bindData. photoRight is null for a single-photo row.
            Photo photoLeft = mCurPairPhotos.getPhotoLeft();
            Photo photoRight = mCurPairPhotos.getPhotoRight();

            // Container taps report onPhotoClick and delete-icon taps report onDeleteClick, each
            // with the photo on the matching side. For a single-photo row, photoRight is null.
            switch (view.getId()) {
                case R.id.rlt_left:
                    if (mListener != null)
                        mListener.onPhotoClick(photoLeft);
                    break;
                case R.id.rlt_right:
                    if (mListener != null)
                        mListener.onPhotoClick(photoRight);
                    break;
                case R.id.img_delete_item_diy_photo_select_left:
                    if (mListener != null)
                        mListener.onDeleteClick(photoLeft);
                    break;
                case R.id.img_delete_item_diy_photo_select_right:
                    if (mListener != null)
                        mListener.onDeleteClick(photoRight);
                    break;
            }
        }
    }
}
