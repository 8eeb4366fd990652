/*
 * Presenter for the private photo screen: it owns a PrivatePhotoHelper, registers itself as the
 * helper's result receiver, and turns each outcome into a view call. Album lists are regrouped
 * into two-per-row pairs before they reach the view, and errors and empty results both lead to the
 * same empty state.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.presenter;

import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.media.base.GetAlbumMediaResults;
import com.talsatra.app.locker.applock.ui.media.base.obj.MediaAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.photo.vault.model.PrivatePhotoHelper;
import com.talsatra.app.locker.applock.ui.media.photo.vault.view.PrivatePhotoMvpView;
import com.talsatra.app.locker.applock.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Vector;

public class PrivatePhotoPresenter extends BasePresenter<PrivatePhotoMvpView> implements GetAlbumMediaResults {

    private PrivatePhotoHelper mPhotoHelper;

    @Override
    public void getAlbumMediaSuccess(Vector<? extends MediaAlbum> mediaAlbums) {
        //config Album
        ArrayList<PairPhotoAlbum> pairPhotoAlbums = new ArrayList<>();
        // Steps by two so each pair takes items i and i+1; for 5 albums the pairs are (0,1), (2,3)
        // and (4) with no right album, giving 3 rows.
        for(int i=0; i<mediaAlbums.size(); i+=2){
            PairPhotoAlbum pairPhotoAlbum = new PairPhotoAlbum();
            // Each element must be a PhotoAlbum or the cast throws.
            pairPhotoAlbum.setAlbumLeft((PhotoAlbum) mediaAlbums.get(i));
            if(i+1 < mediaAlbums.size()){
                pairPhotoAlbum.setAlbumRight((PhotoAlbum) mediaAlbums.get(i+1));
            }
            pairPhotoAlbums.add(pairPhotoAlbum);
        }
        getMvpView().loadPrivateAlbumPhotos(pairPhotoAlbums);
    }

    @Override
    public void getAlbumMediaError() {
        getMvpView().emptyPrivatePhotos();
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyPrivatePhotos();
    }

    /**
     * Must run before getPrivatePhotos or onCancelTask, which use the helper without a null check.
     */
    public void setPhotoHelper(PrivatePhotoHelper mPhotoHelper) {
        this.mPhotoHelper = mPhotoHelper;
        this.mPhotoHelper.setGetAlbumPhotoResults(this);
    }

    public void getPrivatePhotos(){
        mPhotoHelper.getPrivatePhotos();
    }

    public void onCancelTask(){
        mPhotoHelper.onCancelTask();
    }

    public void checkForLoadBannerAds() {
        // Banner ads are requested only when a connection is reported.
        if (NetworkUtil.isConnectInternet(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    public void addNewPrivatePhotoFromGallery() {
        getMvpView().addNewPrivatePhotos();
    }
}
