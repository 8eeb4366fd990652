/*
 * Screen operations the photo-selection presenter drives: showing album rows and title, the two
 * confirmations, the empty-selection notice, and leaving the screen or returning to the vault.
 */
package com.talsatra.app.locker.applock.ui.media.photo.gallery.select.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairPhotos;

import java.util.ArrayList;

public interface SelectPhotosMvpView extends BaseMvpView {
    void displayPhotosInAlbum(ArrayList<PairPhotos> listMergePhotos);

    void showTitleToolbar(String title);

    void onFinish();

    void backToPrivatePhotoVault();

    void emptyPhotoNeedPrivate();

    void confirmMovePhotosToPrivateVault();

    void confirmOnBackPressed();
}
