/*
 * Shows the device's photo albums two per row and opens SelectPhotosActivity for the album the
 * user taps. onCreate attaches the activity to a GalleryPhotoPresenter, gives that presenter a
 * GalleryPhotoHelper, builds the list, and then asks the presenter whether to show a banner. Each
 * onResume requests the albums again, and the presenter answers through loadGalleryAlbums or
 * emptyGallery. A RESULT_OK from the selection screen closes this screen as well.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseMediaActivity;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.model.GalleryPhotoHelper;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.presenter.GalleryPhotoPresenter;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.SelectPhotosActivity;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.view.GalleryPhotoMvpView;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.view.adapter.GalleryPhotoAdapter;
import com.talsatra.app.locker.applock.utils.AdsUtils;

import java.util.ArrayList;

/**
 * Photo Gallery Activity
 */

public class GalleryPhotoActivity extends BaseMediaActivity
        implements ViewToolBar.ItfToolbarClickListener, GalleryPhotoMvpView,
        GalleryPhotoAdapter.ItfGalleryPhotoListener {
    /**
     * onActivityResult matches this code, and results with any other code are ignored there.
     */
    public static final int REQUEST_CODE_SELECT_PHOTOS = 9999;
    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.view_banner_ads)
    FrameLayout viewBannerAds;
    @BindView(R.id.view_banner_ads_bottom)
    FrameLayout viewBannerAdsBottom;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.rv_gallery)
    EmptyRecyclerView rvGallery;
    @BindView(R.id.img_lock)
    View viewAppLock;
    private ViewToolBar mToolbar;
    /**
     * This holds rows of up to two albums. It is created once in initViews and handed to the
     * adapter, and after that it is only cleared and refilled, never replaced.
     */
    private ArrayList<PairPhotoAlbum> mPairAlbums;
    private GalleryPhotoAdapter mAdapter;
    private LinearLayoutManager mLlManager;

    private GalleryPhotoPresenter mGalleryPresenter;
    //Helper to get Gallery information
    private GalleryPhotoHelper mGalleryHelper;

    /**
     * This must run after setContentView so ButterKnife can find the bound views, and before any
     * album result arrives, because the callbacks use mPairAlbums and mAdapter.
     */
    private void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.title_gallery));
        mPairAlbums = new ArrayList<>();
        mAdapter = new GalleryPhotoAdapter(this, mPairAlbums);
        mAdapter.setItfGalleryPhotoListener(this);
        mLlManager = new LinearLayoutManager(this);
        rvGallery.setLayoutManager(mLlManager);
        rvGallery.setAdapter(mAdapter);
        rvGallery.setEmptyView(emptyView);
    }

    @Override
    public void emptyGallery() {
        // The lock image shown here is hidden again by loadGalleryAlbums.
        viewAppLock.setVisibility(View.VISIBLE);
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadBannerAds() {
        // A Handler made on the main thread runs this after the current message, so when onCreate
        // triggers it, the banner is inflated only after onCreate returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AdsUtils.inflateSmartBannerAds(GalleryPhotoActivity.this, viewBannerAdsBottom);
            }
        });
    }

    @Override
    public void loadGalleryAlbums(ArrayList<PairPhotoAlbum> pairPhotoAlbums) {
        // The rows are replaced in place in the list given to the adapter, and then every row is
        // redrawn.
        viewAppLock.setVisibility(View.GONE);
        mPairAlbums.clear();
        mPairAlbums.addAll(pairPhotoAlbums);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the shown code, SelectPhotosActivity sets RESULT_OK only from its success dialog. Its
        // discard path finishes without a result, which arrives as RESULT_CANCELED and leaves this
        // screen open.
        if (requestCode == REQUEST_CODE_SELECT_PHOTOS && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onAlbumClick(PhotoAlbum photoAlbum) {
        Intent selectPhotosIntent = new Intent(this, SelectPhotosActivity.class);
        // SelectPhotosActivity passes its whole intent, with this extra, to its presenter's
        // getPhotoInAlbums.
        selectPhotosIntent.putExtra("photo_album", photoAlbum);
        startActivityForResult(selectPhotosIntent, REQUEST_CODE_SELECT_PHOTOS);
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_photo);
        // attachView must come before checkForLoadBannerAds, which reads the context from the
        // attached view. setGalleryHelper also registers the presenter as the helper's callback
        // before any album request.
        mGalleryPresenter = new GalleryPhotoPresenter();
        mGalleryPresenter.attachView(this);
        mGalleryHelper = new GalleryPhotoHelper(this);
        mGalleryPresenter.setGalleryHelper(mGalleryHelper);
        initViews();
        mGalleryPresenter.checkForLoadBannerAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter.setItfGalleryPhotoListener(null);
        mToolbar.setItfToolbarClickListener(null);
        mGalleryPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the selection screen shows the
        // albums as they are now.
        mGalleryPresenter.getGalleryAlbums();
    }
}
