/*
 * Screen that lists device video albums in a recycler view and opens a selection screen when an
 * album is tapped. onCreate wires a GalleryVideoPresenter to this view and to a
 * GalleryVideoHelper, onResume asks the presenter for albums each time, and the presenter answers
 * through loadGalleryAlbums or emptyGallery. An OK result from the selection screen closes this
 * screen too, and onDestroy unhooks listeners, cancels loading and detaches from the presenter.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.video.gallery.model.GalleryVideoHelper;
import com.talsatra.app.locker.applock.ui.media.video.gallery.presenter.GalleryVideoPresenter;
import com.talsatra.app.locker.applock.ui.media.video.gallery.select.SelectVideosActivity;
import com.talsatra.app.locker.applock.ui.media.video.gallery.view.GalleryVideoMvpView;
import com.talsatra.app.locker.applock.ui.media.video.gallery.view.adapter.GalleryVideoAdapter;
import com.talsatra.app.locker.applock.utils.AdsUtils;

import java.util.ArrayList;

public class GalleryVideoActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener, GalleryVideoMvpView, GalleryVideoAdapter.ItfGalleryVideoListener {

    @BindView(R.id.view_root)
    View viewRoot;

    @BindView(R.id.view_banner_ads)
    FrameLayout viewBannerAds;

    @BindView(R.id.view_banner_ads_bottom)
    FrameLayout viewBannerAdsBottom;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.rv_gallery)
    EmptyRecyclerView rvGallery;

    private ViewToolBar mToolbar;
    private GalleryVideoPresenter mGalleryPresenter;
    private GalleryVideoAdapter mAdapter;
    private GalleryVideoHelper mGalleryHelper;
    /**
     * Same list instance the adapter was given, so updates change its contents instead of
     * replacing it.
     */
    private ArrayList<PairVideoAlbum> mPairAlbums;
    private LinearLayoutManager mLlManager;

    /**
     * Matched in onActivityResult to recognise results from SelectVideosActivity.
     */
    public static final int REQUEST_CODE_SELECT_VIDEOS = 9876;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_video);

        mGalleryPresenter = new GalleryVideoPresenter();
        // The view is attached before the helper is set and before checkForLoadBannerAds, which
        // may call back into loadBannerAds.
        mGalleryPresenter.attachView(this);
        mGalleryHelper = new GalleryVideoHelper(this);
        mGalleryPresenter.setGalleryVideoHelper(mGalleryHelper);

        // Views must be bound before the ad check, because loadBannerAds uses viewBannerAdsBottom.
        initViews();

        mGalleryPresenter.checkForLoadBannerAds();
    }

    private void initViews() {

        // Fills the @BindView fields; every later view access depends on this running first.
        ButterKnife.bind(this);

        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.title_gallery));

        mPairAlbums = new ArrayList<>();
        mAdapter = new GalleryVideoAdapter(this,mPairAlbums);
        mAdapter.setItfGalleryVideoListener(this);
        mLlManager = new LinearLayoutManager(this);
        rvGallery.setLayoutManager(mLlManager);
        rvGallery.setAdapter(mAdapter);
        rvGallery.setEmptyView(emptyView);

    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void loadBannerAds() {
        // Posting defers inflation to a later message on the current thread's looper instead of
        // doing it inside the calling method.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AdsUtils.inflateSmartBannerAds(GalleryVideoActivity.this,viewBannerAdsBottom);
            }
        });
    }

    @Override
    public void loadGalleryAlbums(ArrayList<PairVideoAlbum> pairVideoAlbums) {
        // Clear then addAll keeps the adapter's list reference valid; a full data change notice
        // redraws every row.
        mPairAlbums.clear();
        mPairAlbums.addAll(pairVideoAlbums);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyGallery() {
        // The rows are emptied and a medium banner is placed in viewBannerAds, apart from the
        // bottom container that loadBannerAds uses.
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();

        //config banner ads
        AdsUtils.inflateMediumBannerEmptyView(this,viewBannerAds);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so albums changed while away show up.
        mGalleryPresenter.getGalleryAlbums();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(REQUEST_CODE_SELECT_VIDEOS == requestCode){
            // Only an OK result from the selection screen closes this one; other results leave it
            // open.
            if(resultCode == RESULT_OK){
                finish();
            }
        }
    }

    @Override
    public void onAlbumClick(VideoAlbum album) {
        Intent intent = new Intent(this, SelectVideosActivity.class);
        // The album travels under the "video_album" key.
        intent.putExtra("video_album",album);
        startActivityForResult(intent,REQUEST_CODE_SELECT_VIDEOS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears callbacks into this activity, then cancels loading before the presenter drops its
        // view.
        mAdapter.setItfGalleryVideoListener(null);
        mToolbar.setItfToolbarClickListener(null);
        mGalleryPresenter.onCancelTask();
        mGalleryPresenter.detachView();

    }
}
