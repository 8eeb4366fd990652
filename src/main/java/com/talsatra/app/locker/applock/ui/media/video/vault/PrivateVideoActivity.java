/*
 * Shows the albums in the private video vault and lets the user open one or add more. onCreate
 * attaches a PrivateVideoPresenter and its helper, builds the views, then asks the presenter about
 * banner ads. Each onResume asks the presenter again for the vault's videos.
 * loadPrivateAlbumVideos and emptyPrivateVideo are the MvpView callbacks that fill or clear the
 * one list shared with the adapter and then refresh it. onDestroy drops the listeners and detaches
 * the presenter.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseMediaActivity;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.video.gallery.GalleryVideoActivity;
import com.talsatra.app.locker.applock.ui.media.video.gallery.view.adapter.GalleryVideoAdapter;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.DetailAlbumVideoInVaultActivity;
import com.talsatra.app.locker.applock.ui.media.video.vault.model.PrivateVideoHelper;
import com.talsatra.app.locker.applock.ui.media.video.vault.presenter.PrivateVideoPresenter;
import com.talsatra.app.locker.applock.ui.media.video.vault.view.PrivateVideoMvpView;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;

import java.util.ArrayList;

/**
 * Activity for Private Video Vault
 */

public class PrivateVideoActivity extends BaseMediaActivity implements
        ViewToolBar.ItfToolbarClickListener,
        GalleryVideoAdapter.ItfGalleryVideoListener, PrivateVideoMvpView {

    @BindView(R.id.activity_private_video)
    View viewRoot;
    @BindView(R.id.view_banner_ads)
    FrameLayout viewBannerAds;
    @BindView(R.id.view_banner_ads_bottom)
    FrameLayout viewBannerAdsBottom;
    @BindView(R.id.rv_vault)
    EmptyRecyclerView rvVideoVault;
    @BindView(R.id.empty_view)
    View emptyView;

    private LinearLayoutManager mLlManager;
    private GalleryVideoAdapter mAdapter;
    private ViewToolBar mToolbar;
    private PrivateVideoPresenter mVideoPresenter;
    private PrivateVideoHelper mVideoHelper;
    private ArrayList<PairVideoAlbum> mPairAlbums;

    /**
     * Must run after setContentView, because binding looks up views in the window's content, and
     * before anything that touches the bound fields.
     */
    private void initViews() {
        ButterKnife.bind(this);

        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.title_private_video));
        mToolbar.setVisibilityImgRight(View.INVISIBLE);

        mPairAlbums = new ArrayList<>();
        // The adapter keeps this exact list, so later updates must change it in place rather than
        // assign a new list to mPairAlbums.
        mAdapter = new GalleryVideoAdapter(this, mPairAlbums);
        mAdapter.setItfGalleryVideoListener(this);
        mLlManager = new LinearLayoutManager(this);
        rvVideoVault.setLayoutManager(mLlManager);
        rvVideoVault.setAdapter(mAdapter);
        rvVideoVault.setEmptyView(emptyView);
    }


    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }


    @Override
    public void addNewPrivateVideos() {
        startActivityNow(GalleryVideoActivity.class);
    }

    @Override
    public void loadBannerAds() {

        // Posting to a Handler on the calling thread's looper defers inflating the bottom banner
        // to a later message instead of doing it inside the caller.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AdsUtils.inflateSmartBannerAds(PrivateVideoActivity.this, viewBannerAdsBottom);
            }
        });

    }

    /**
     * Media Call back
     */
    @Override
    public void loadPrivateAlbumVideos(ArrayList<PairVideoAlbum> pairList) {
        // Replaces the contents of the shared list in place, so the adapter, which holds the same
        // instance, sees the new pairs.
        mPairAlbums.clear();
        mPairAlbums.addAll(pairList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPrivateVideo() {
        // Clearing the shared list removes any rows left over from an earlier load.
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // The medium banner is added only in the empty state. The bottom banner comes from
        // loadBannerAds.
        AdsUtils.inflateMediumBannerEmptyView(this, viewBannerAds);

    }



    @OnClick(R.id.btn_add)
    void onClick(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.btn_add:
                // The add button goes through the presenter rather than opening the gallery
                // directly.
                mVideoPresenter.addNewPrivateVideoFromGallery();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAlbumClick(VideoAlbum album) {
        Intent intent = new Intent(this, DetailAlbumVideoInVaultActivity.class);
        // The album is passed under the key "video_album"; putExtra accepts it only because
        // VideoAlbum is Serializable or Parcelable.
        intent.putExtra("video_album", album);
        startActivity(intent);

    }

    /**
     * MVP Pattern *
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_video);
        // The presenter is attached and given its helper before initViews and the banner check, so
        // it is set up for any callback those steps trigger.
        mVideoPresenter = new PrivateVideoPresenter();
        mVideoPresenter.attachView(this);
        mVideoHelper = new PrivateVideoHelper(this);
        mVideoPresenter.setPrivateVideoHelper(mVideoHelper);
        initViews();
        mVideoPresenter.checkForLoadBannerAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from the gallery or
        // an album detail screen.
        mVideoPresenter.getPrivateVideos();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared so the adapter and toolbar no longer call back into this destroyed
        // activity.
        mAdapter.setItfGalleryVideoListener(null);
        mToolbar.setItfToolbarClickListener(null);
        // Cancelling comes before detachView, while the presenter still holds this activity as its
        // view.
        mVideoPresenter.onCancelTask();
        mVideoPresenter.detachView();
    }
}
