/*
 * Screen listing the albums in the private photo vault, two per row, using GalleryPhotoAdapter
 * over a list this activity owns. onCreate binds the views, sets up the toolbar and wires a
 * PrivatePhotoPresenter with a PrivatePhotoHelper before building the list. onResume asks the
 * presenter for photos every time, and the results arrive through loadPrivateAlbumPhotos or
 * emptyPrivatePhotos. Tapping an album opens its detail screen for a result; a refresh result sets
 * the adapter's refresh flag. Because onActivityResult runs before onResume, that flag is already
 * set when the reload rebinds rows.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseMediaActivity;
import com.talsatra.app.locker.applock.ui.custom.EmptyRecyclerView;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.GalleryPhotoActivity;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.view.adapter.GalleryPhotoAdapter;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.DetailAlbumPhotoInVaultActivity;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.talsatra.app.locker.applock.ui.media.photo.vault.model.PrivatePhotoHelper;
import com.talsatra.app.locker.applock.ui.media.photo.vault.presenter.PrivatePhotoPresenter;
import com.talsatra.app.locker.applock.ui.media.photo.vault.view.PrivatePhotoMvpView;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;

import java.util.ArrayList;

public class PrivatePhotoActivity extends BaseMediaActivity implements PrivatePhotoMvpView,
        GalleryPhotoAdapter.ItfGalleryPhotoListener
{

    @BindView(R.id.view_banner_ads)         FrameLayout viewBannerAds;
    @BindView(R.id.view_banner_ads_bottom)  FrameLayout viewBannerAdsBottom;
    @BindView(R.id.activity_private_photo)  View viewRoot;
    @BindView(R.id.rv_vault)                EmptyRecyclerView rvPhotoVault;
    @BindView(R.id.empty_view)              View emptyView;
    @BindView(R.id.tool_bar)                Toolbar mToolbar;

    /**
     * Matched in onActivityResult so that only results from the album detail screen are acted on.
     */
    public final int REQUEST_CODE_ALBUM_PHOTOS = 3456;

    private PrivatePhotoPresenter mPhotoPresenter;
    private PrivatePhotoHelper mPhotoHelper;
    private LinearLayoutManager mLlManager;
    /**
     * The exact list instance given to the adapter, so it is edited in place and never reassigned.
     */
    private ArrayList<PairPhotoAlbum> mPairAlbums;
    private GalleryPhotoAdapter mAdapter;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        getSupportActionBar().setTitle(getString(R.string.title_private_photo));

        // Presenter, view and helper are all ready here, so the getPrivatePhotos call in onResume
        // always finds them in place.
        mPhotoPresenter = new PrivatePhotoPresenter();
        mPhotoPresenter.attachView(this);
        mPhotoHelper = new PrivatePhotoHelper(this);
        mPhotoPresenter.setPhotoHelper(mPhotoHelper);

        initViews();

        mPhotoPresenter.checkForLoadBannerAds();
    }

    private void initViews() {
        mPairAlbums = new ArrayList<>();
        mAdapter = new GalleryPhotoAdapter(this, mPairAlbums);
        mAdapter.setItfGalleryPhotoListener(this);
        mLlManager = new LinearLayoutManager(this);
        rvPhotoVault.setLayoutManager(mLlManager);
        rvPhotoVault.setAdapter(mAdapter);
        rvPhotoVault.setEmptyView(emptyView);
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy();
        // Drops the adapter's reference back to this activity; the presenter's running task is
        // cancelled before the view is detached.
        mAdapter.setItfGalleryPhotoListener(null);
        mPhotoPresenter.onCancelTask();
        mPhotoPresenter.detachView();
    }

    @Override
    protected void onResume ()
    {
        super.onResume();
        // Reloads on every resume, including returns from the gallery picker or album detail, so
        // additions and removals made there appear.
        mPhotoPresenter.getPrivatePhotos();
    }

    @OnClick(R.id.btn_add)
    void onClick(View view){
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()){
            case R.id.btn_add:
                mPhotoPresenter.addNewPrivatePhotoFromGallery();
                break;
        }
    }


    @Override
    public void loadBannerAds ()
    {
        // The Handler uses the calling thread's looper, so the banner is inflated after the
        // current callback finishes rather than inside it.
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                AdsUtils.inflateSmartBannerAds(PrivatePhotoActivity.this, viewBannerAdsBottom);
            }
        });
    }

    /**
     * It will process both add and remove item
     * @param pairAlbums all album combined in each of pairAlbum
     */
    @Override
    public void loadPrivateAlbumPhotos (ArrayList<PairPhotoAlbum> pairAlbums)
    {
        // Contents are replaced in place because the adapter reads this same list; assigning a new
        // list would leave the adapter showing the old one.
        mPairAlbums.clear();
        mPairAlbums.addAll(pairAlbums);

        // A full refresh covers both added and removed albums without computing which rows
        // changed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This will be call when user didn't add any photos, then empty screen must be loaded
     */
    @Override
    public void emptyPrivatePhotos ()
    {
        mPairAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // The empty state uses the top banner container with a medium banner, while loadBannerAds
        // fills the bottom one.
        AdsUtils.inflateMediumBannerEmptyView(this, viewBannerAds);
    }


    @Override
    public void addNewPrivatePhotos ()
    {
        startActivityNow(GalleryPhotoActivity.class);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both listed result codes only set the refresh flag; the actual reload still comes from
        // the getPrivatePhotos call in the following onResume. Any other result code leaves the
        // flag untouched.
        if(requestCode == REQUEST_CODE_ALBUM_PHOTOS) {
            switch (resultCode) {
                case DetailPhotoActivity.REFRESH_PHOTOS_IN_VAULT:
                case DetailPhotoActivity.REMOVE_PHOTO_AND_REFRESH_IN_VAULT:
                    mAdapter.setIsRefreshAllPhotos(true);
                    break;
            }
        }
    }

    @Override
    public void onAlbumClick (PhotoAlbum album)
    {
        Intent intent = new Intent(this, DetailAlbumPhotoInVaultActivity.class);
        // putExtra accepts the album only because PhotoAlbum is Serializable or Parcelable; the
        // detail screen reads it back under "photo_album".
        intent.putExtra("photo_album", album);
        startActivityForResult(intent, REQUEST_CODE_ALBUM_PHOTOS);
    }
}
