/*
 * Screen actions the presenter drives: set the title, show paired rows, warn on an empty pick,
 * confirm moves or exit, and leave.
 */
package com.talsatra.app.locker.applock.ui.media.video.gallery.select.view;

import com.talsatra.app.locker.applock.ui.base.BaseMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.PairVideos;

import java.util.ArrayList;

public interface SelectVideosMvpView extends BaseMvpView {
    void showTitleToolBar(String name);

    void displayVideosInAlbum(ArrayList<PairVideos> videoAlbums);

    void emptyVideoNeedPrivate();

    void confirmMoveVideoToPrivateVault();

    void backToPrivateVideoVault();

    void confirmOnBackPressed();

    void onFinish();
}
