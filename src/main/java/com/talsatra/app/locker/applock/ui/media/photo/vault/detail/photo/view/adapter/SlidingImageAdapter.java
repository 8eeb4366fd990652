/*
 * Pages a Vector of photos into a ViewPager, loading each photo's image into a zoomable view and
 * passing single and double taps to an optional listener. Every notifyDataSetChanged rebuilds all
 * pages because getItemPosition reports POSITION_NONE. Before that rebuild, refreshAllPhotos sets
 * a flag and prevLoadRotateImage sets an index, so the rebuilt pages reload their image with the
 * refresh flag. No pager state is saved or restored.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.view.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.custom.zoom_image.ImageViewTouch;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.utils.MyViewUtils;

import java.util.Vector;

public class SlidingImageAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private Vector<Photo> mPhotos;
    private boolean mIsRefreshAllPhotos = false;
    /**
     * -1 marks no page; the index is never cleared, so that page reloads with the refresh flag on
     * every rebuild until another index is set.
     */
    private int indexPrevLoadRotateImage = -1;
    private ItfSlidingImageListener mListener;

    public SlidingImageAdapter(Context context, Vector<Photo> photos) {
        this.mContext = context;
        this.mPhotos = photos;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks instantiateItem for none.
        return mPhotos != null ? mPhotos.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged;
        // without it, refresh and rotate reloads would not reach pages already shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.sliding_photo_layout, container, false);
        assert view != null;
        ImageViewTouch imageView = (ImageViewTouch) view.findViewById(R.id.image);
        imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                if (mListener != null) {
                    mListener.onTapInPhoto();
                }
            }
        });
        imageView.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (mListener != null) {
                    mListener.onDoubleTapInPhoto();
                }
            }
        });

        Photo photo = mPhotos.get(position);
        // The refresh flag reaches only the first page built after refreshAllPhotos. It is cleared
        // right after, so later pages load normally. The page given to prevLoadRotateImage also
        // skips the cache.
        MyViewUtils.loadPhotoFitxyWithRefreshFlag(mContext, photo.getUri(), imageView,
                mIsRefreshAllPhotos || position == indexPrevLoadRotateImage);

        mIsRefreshAllPhotos = false;

        // The page view itself is the key object, which is why isViewFromObject compares the view
        // with it.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null here and ignoring restoreState means pages and their positions are not
        // carried across saved state.
        return null;
    }

    public void prevLoadRotateImage(int index) {
        indexPrevLoadRotateImage = index;
        notifyDataSetChanged();
    }

    public void refreshAllPhotos() {
        mIsRefreshAllPhotos = true;
        notifyDataSetChanged();
    }

    public void setItfSlidingImageListener(ItfSlidingImageListener listener) {
        this.mListener = listener;
    }

    public interface ItfSlidingImageListener {
        void onTapInPhoto();

        void onDoubleTapInPhoto();
    }
}
