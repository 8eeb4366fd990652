/*
 * Shows one vault album's videos in a list and switches between a view mode and an edit mode,
 * where videos can be selected and then deleted or moved out. The activity is the view side of a
 * presenter: onCreate connects a presenter to a helper, builds the list, and asks the presenter
 * for the default screen and for the album named in the launching Intent. The presenter calls back
 * into the display, mode-switch, confirmation and navigation methods here. Toolbar clicks,
 * bottom-button clicks and adapter events are passed on to the presenter or the adapter rather
 * than handled here. The videos list is owned here, handed to the adapter and refilled in place,
 * and one dialog field holds whichever confirmation is current.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.media.base.obj.ThreeVideosObj;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.model.DetailAlbumVideoInVaultHelper;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.presenter.DetailAlbumVideoInVaultPresenter;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.DetailVideoActivity;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.view.DetailAlbumVideoInVaultMvpView;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.view.adapter.DetailVideoInVaultAdapter;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.NetworkUtil;

import java.util.ArrayList;

public class DetailAlbumVideoInVaultActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener, DetailAlbumVideoInVaultMvpView, DetailVideoInVaultAdapter.ItfDetailVideoInVaultListener {

    /**
     * Tags the DetailVideoActivity launch so that onActivityResult can tell its result apart from
     * other requests.
     */
    public final int REQUEST_CODE_VIDEO_DETAIL = 1234;
    private DetailAlbumVideoInVaultHelper mDetailVaultHelper;
    private DetailAlbumVideoInVaultPresenter mDetailVaultPresenter;
    private ViewToolBar mToolbar;
    private DetailVideoInVaultAdapter mAdapter;
    /**
     * Shared by all three confirm methods, each of which dismisses a dialog that is still showing
     * before replacing it; onDestroy dismisses whatever is left.
     */
    private AlertDialog mConfirmActionDialog;
    private LinearLayoutManager mLlManager;

    @BindView(R.id.view_root)
    View viewRoot;
    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    @BindView(R.id.contaner_banner_ads)
    View contanerBannerAds;
    @BindView(R.id.view_banner_ads)
    FrameLayout viewBannerAds;
    @BindView(R.id.bottom_tabs)
    View bottomTabs;

    /**
     * Must run after setContentView, because binding looks views up in the inflated layout; the
     * videos list is created before the adapter so it can be passed into it, and
     * displayVideoInAlbum later refills that list.
     */
    private void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        // The right toolbar icon switches between modes, and its image is set in
        // loadScreenEditVideos and loadScreenViewVideo.
        mToolbar.setVisibilityImgRight(View.VISIBLE);
        videos = new ArrayList<>();
        mAdapter = new DetailVideoInVaultAdapter(this, videos);
        mAdapter.setItfDetailVideoInVaultListener(this);
        mLlManager = new LinearLayoutManager(this);
        rvVideos.setLayoutManager(mLlManager);
        rvVideos.setAdapter(mAdapter);
    }

    @Override
    public void confirmOnBackPressed() {
        // Dismissing a dialog that is still open stops repeated calls from stacking dialogs on top
        // of each other.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // The dialog is not cancelable, so back or an outside touch cannot close it; only OK
        // leaves the screen through onReturnVideoVault, and No just closes the dialog.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_discard_selected))

                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        onReturnVideoVault();
                    }
                })
                .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void confirmRemoveVideoSelected() {

        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // The presenter deletes the selection only from the positive button; as before, back
        // cannot dismiss the dialog.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_video_action))
                .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        mDetailVaultPresenter.deleteAllVideoSelected();
                    }
                })
                .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setCancelable(false)
                .show();
    }

    @Override
    public void confirmUnlockVideoSeleted() {

        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // Moving the selected videos out of the vault starts only from Yes; No closes the dialog
        // and leaves the selection untouched.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))

                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        mDetailVaultPresenter.unLockAllVideoSelected();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Created in initViews rather than here, so it is null until onCreate has run.
     */
    ArrayList<ThreeVideosObj> videos;
    @Override
    public void displayVideoInAlbum(ArrayList<ThreeVideosObj> videos) {
        // The list is refilled in place instead of reassigned, so the list handed to the adapter
        // keeps being the one that is shown; clearing first makes the new album contents replace
        // the old ones instead of being appended.
        this.videos.clear();
        this.videos.addAll(videos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyVideoSelected() {
        showToastResId(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void justSelectedAllVideos() {
        // Both select-all callbacks only set the adapter's flag, true here and false below.
        mAdapter.updateFlagSelectAllVideos(true);
    }

    @Override
    public void justUnSelectAllVideos() {
        mAdapter.updateFlagSelectAllVideos(false);
    }

    @Override
    public void loadBannerAds() {
        //load Banner Ads
        if (NetworkUtil.isConnectInternet(this)) {
            // The Handler is created on the calling thread, so the banner is inflated after the
            // current message finishes rather than inside the caller; with no connection, nothing
            // is loaded.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    AdsUtils.inflateSmartBannerAds(DetailAlbumVideoInVaultActivity.this, viewBannerAds);
                }
            });
        }
    }

    @Override
    public void loadDetailVideo(int indexFocus, VideoAlbum albumObj) {
        // VideoAlbum must be Parcelable or Serializable for this putExtra to compile; the result
        // comes back to onActivityResult under REQUEST_CODE_VIDEO_DETAIL.
        Intent intent = new Intent(this, DetailVideoActivity.class);
        intent.putExtra("indexFocus", indexFocus);
        intent.putExtra("video_album", albumObj);
        startActivityForResult(intent, REQUEST_CODE_VIDEO_DETAIL);
    }

    @Override
    public void loadScreenEditVideos() {
        // Edit mode shows the done icon, hides the banner and slides the bottom action bar up with
        // an animation.
        mToolbar.setImageForImgRight(R.drawable.ic_done_white);
        contanerBannerAds.setVisibility(View.GONE);
        bottomTabs.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(DetailAlbumVideoInVaultActivity.this, bottomTabs);

        mAdapter.showCheckboxSelectVideos();
    }

    @Override
    public void loadScreenViewVideo() {
        // View mode reverses the edit-mode changes, but the bottom bar is hidden without an
        // animation.
        mToolbar.setImageForImgRight(R.drawable.ic_edit_white);
        contanerBannerAds.setVisibility(View.VISIBLE);
        bottomTabs.setVisibility(View.GONE);

        mAdapter.hideCheckboxSelectVideo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the detail screen closes this screen as well.
        if (requestCode == REQUEST_CODE_VIDEO_DETAIL) {
            switch (resultCode) {
                case RESULT_OK:
                    finish();
                    break;

                // This code comes with the paths of the removed videos under REMOVE_MEDIA_URI. Any
                // other result code is ignored.
                case DetailVideoActivity.REMOVE_VIDEO_AND_REFRESH_IN_VAULT:
                    //remove Video and reset view
                    for (String videoPath : data.getStringArrayListExtra("REMOVE_MEDIA_URI"))
                        mDetailVaultPresenter.removeVideoAndRefreshView(videoPath);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is not handled here; the presenter decides, for example by calling
        // confirmOnBackPressed or onReturnVideoVault.
        mDetailVaultPresenter.onBackPressed();
    }

    /**
     * Linked to the three bottom buttons through debouncing listeners in the binding class.
     */
    @OnClick({R.id.img_trash, R.id.img_select_all, R.id.img_unlock})
    void onClick(View view) {

        //start animation for click
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

        // Trash and unlock ask the presenter to validate the current selection, while select all
        // is handled by the adapter.
        switch (view.getId()) {
            case R.id.img_trash:
                mDetailVaultPresenter.validateForRemoveAllVideoSelected();
                break;

            case R.id.img_select_all:
                mAdapter.updateAllVideoSelect();
                break;

            case R.id.img_unlock:
                mDetailVaultPresenter.validateForUnLockAllVideoSelected();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        // The selection is cleared before the presenter switches screens, so neither mode starts
        // with a selection left over from the other.
        mAdapter.unSelectAllVideos();

        mDetailVaultPresenter.updateCurrScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_album_video_in_vault);

        // The presenter is attached and given its helper before initViews and before the two
        // presenter calls below, because those calls reach the views and the adapter that
        // initViews sets up.
        mDetailVaultPresenter = new DetailAlbumVideoInVaultPresenter();
        mDetailVaultPresenter.attachView(this);
        mDetailVaultHelper = new DetailAlbumVideoInVaultHelper(this);
        mDetailVaultPresenter.setDetailAlbumVideoInVaultHelper(mDetailVaultHelper);

        // init
        initViews();

        // setup default screen
        mDetailVaultPresenter.loadDefaultScreen();

        //get album video and display
        mDetailVaultPresenter.getVideoAlbumInVault(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and presenter tasks cancelled before detachView, and the dialog is
        // dismissed so its window does not outlive the activity.
        mAdapter.setItfDetailVideoInVaultListener(null);
        mToolbar.setItfToolbarClickListener(null);
        mDetailVaultPresenter.cancelAllTaskExisted();
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
        mDetailVaultPresenter.detachView();
    }

    @Override
    public void onReturnVideoVault() {
        finish();
    }

    @Override
    public void onVideoClick(VideoObj videoObj) {
        mDetailVaultPresenter.loadDetailVideo(videoObj);
    }

    @Override
    public void onVideoSelect(VideoObj videoObj) {
        mDetailVaultPresenter.updateListVideoSelect(videoObj);
    }

    @Override
    public void onVideoSelectedAll(boolean isSelectAll, ArrayList<ThreeVideosObj> videoObjs) {
        // Only the list is passed on; the isSelectAll argument is not forwarded.
        mDetailVaultPresenter.updateAllVideoSelected(videoObjs);
    }

    @Override
    public void showTitleToolbar(String albumName) {
        // The album name becomes the toolbar title.
        mToolbar.showTextTitle(albumName);
    }
}
