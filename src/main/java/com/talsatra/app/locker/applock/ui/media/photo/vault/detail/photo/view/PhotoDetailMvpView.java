/*
 * View operations the detail presenter drives: showing or refreshing the photo list at a focus
 * index, confirming removal or unlock of the current photo, reporting their success, toggling full
 * screen, and showing an empty state once no photos remain.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;

import java.util.Vector;

public interface PhotoDetailMvpView extends BaseMvpView {
    void loadDetailInfoPhoto(Photo photo);

    void loadMoreActions();

    void shareCurrPhotoViaOtherApps();

    void displayPhotos(Vector<Photo> photos, int idFocus);

    void confirmRemoveCurrPhoto();

    void removePhotoSuccess(Photo photo);

    void emptyPhoto();

    void confirmUnlockCurrPhoto();

    void unlockPhotoSuccess(Photo photo);

    void refreshPhotos(Vector<Photo> photos, int idFocus);

    void showPhotoFullScreen(boolean fullScreen);

    void reloadPhoto(Photo photo, int idFocus);
}
