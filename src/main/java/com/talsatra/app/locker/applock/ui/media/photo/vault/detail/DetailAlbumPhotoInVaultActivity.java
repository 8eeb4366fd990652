/*
 * Shows the photos of one vault album in a RecyclerView and switches between a viewing mode, with
 * a banner ad, and an editing mode, with a bottom bar for delete, select-all and unlock. Most user
 * actions go to DetailAlbumPhotoInVaultPresenter. The presenter answers through the view interface
 * methods this activity implements, such as displayPhotosInAlbum, loadScreenEditPhotos and the
 * confirm dialogs. onCreate attaches the view and sets the helper before asking the presenter to
 * load the screen and the album. Tapping a photo opens DetailPhotoActivity for a result, and its
 * result code decides whether this screen finishes, refreshes its images or removes photos.
 */
package com.talsatra.app.locker.applock.ui.media.photo.vault.detail;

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
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.base.obj.ThreePhotos;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.model.DetailAlbumPhotoInVaultHelper;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.presenter.DetailAlbumPhotoInVaultPresenter;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.view.DetailAlbumPhotoInVaultMvpView;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.view.adapter.DetailPhotoInVaultAdapter;
import com.talsatra.app.locker.applock.utils.AdsUtils;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.NetworkUtil;

import java.util.ArrayList;

public class DetailAlbumPhotoInVaultActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener,
    DetailAlbumPhotoInVaultMvpView, DetailPhotoInVaultAdapter.ItfDetailPhotoInVaultListener {

  /**
   * Matched in onActivityResult to tell results from DetailPhotoActivity apart from any others.
   */
  public final int REQUEST_CODE_PHOTO_DETAIL = 1234;

  @BindView(R.id.view_root) View viewRoot;
  @BindView(R.id.rv_photos) RecyclerView rvPhotos;
  @BindView(R.id.contaner_banner_ads) View contanerBannerAds;
  @BindView(R.id.view_banner_ads) FrameLayout viewBannerAds;
  @BindView(R.id.bottom_tabs) View bottomTabs;

  private LinearLayoutManager mLlManager;
  private ViewToolBar mToolbar;

  private DetailPhotoInVaultAdapter mAdapter;
  /**
   * Shared with the adapter as its data; displayPhotosInAlbum refills it in place, so the
   * adapter's reference never has to change.
   */
  ArrayList<ThreePhotos> threePhotosList;

  private DetailAlbumPhotoInVaultHelper mDetailVaultHelper;
  private DetailAlbumPhotoInVaultPresenter mDetailVaultPresenter;

  /**
   * Holds at most one confirmation dialog: each confirm method dismisses a showing one before
   * building a new one, and onDestroy dismisses whatever is left.
   */
  private AlertDialog mConfirmActionDialog;

  /**
   * Last result code from a child screen, later passed on as this activity's own result; it stays
   * 0 (RESULT_CANCELED) if no child result arrived.
   */
  public int mReturnActivityOnResult;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_album_photo_in_vault);

    // The view is attached and the helper set before anything is loaded, because loadDefaultScreen
    // and getPhotoAlbumInVault run right after and may call back into this activity.
    mDetailVaultPresenter = new DetailAlbumPhotoInVaultPresenter();
    mDetailVaultPresenter.attachView(this);

    mDetailVaultHelper = new DetailAlbumPhotoInVaultHelper(this);
    mDetailVaultPresenter.setDetailAlbumInVaultHelper(mDetailVaultHelper);

    // Runs before the presenter loads, so mToolbar and mAdapter already exist when
    // showTitleToolbar or displayPhotosInAlbum use them.
    initViews();

    mDetailVaultPresenter.loadDefaultScreen();
    // Which album to show is read from the launching intent.
    mDetailVaultPresenter.getPhotoAlbumInVault(getIntent());
  }

  private void initViews() {
    // Binding comes first because the toolbar is built on viewRoot and the list on rvPhotos.
    ButterKnife.bind(this);

    mToolbar = new ViewToolBar(this, viewRoot);
    mToolbar.setItfToolbarClickListener(this);
    // The right icon is the view/edit mode switch handled in onClickImgRight.
    mToolbar.setVisibilityImgRight(View.VISIBLE);

    // Starts empty; photos arrive later through displayPhotosInAlbum.
    threePhotosList = new ArrayList<>();
    mAdapter = new DetailPhotoInVaultAdapter(this, threePhotosList);
    mAdapter.setItfDetailPhotoInVaultListener(this);
    mLlManager = new LinearLayoutManager(this);
    rvPhotos.setLayoutManager(mLlManager);
    rvPhotos.setAdapter(mAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the toolbar listener, cancels pending presenter tasks and dismisses the dialog, and
    // only then detaches the view.
    mToolbar.setItfToolbarClickListener(null);
    mDetailVaultPresenter.cancelAllTaskExisted();
    if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
    mDetailVaultPresenter.detachView();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Stored for every request code, not only REQUEST_CODE_PHOTO_DETAIL, and returned later by
    // onReturnPhotoVault.
    mReturnActivityOnResult = resultCode;

    if (requestCode == REQUEST_CODE_PHOTO_DETAIL) {
      switch (resultCode) {
        // A plain OK from the detail screen closes this album screen as well.
        case RESULT_OK:
          finish();
          break;
        // Turning the cache off makes the adapter reload images instead of showing stale cached
        // ones.
        case DetailPhotoActivity.REFRESH_PHOTOS_IN_VAULT:
          mAdapter.setLoadImageWithCache(false);
          mAdapter.refreshAllPhotos();
          break;
        // The "REMOVE_MEDIA_URI" extra lists the removed photos; each URI is passed to the
        // presenter in turn. This branch needs data to be non-null.
        case DetailPhotoActivity.REMOVE_PHOTO_AND_REFRESH_IN_VAULT:
          mAdapter.setLoadImageWithCache(false);
          for (String mediaUri : data.getStringArrayListExtra("REMOVE_MEDIA_URI"))
            mDetailVaultPresenter.removePhotoAndRefreshView(mediaUri);
          break;
      }
    }
  }

  @Override
  public void onBackPressed() {
    // The default back behaviour is replaced; what happens next is left to the presenter.
    mDetailVaultPresenter.onBackPressed();
  }

  @Override
  public void onClickImgLeft() {
    // The left toolbar icon acts exactly like the back key.
    onBackPressed();
  }

  @Override
  public void onClickImgRight() {
    // Before the mode changes, any selection is cleared and caching is turned back on so images
    // already shown are not fetched again.
    mAdapter.setLoadImageWithCache(true);
    mAdapter.unSelectAllPhotos();
    mDetailVaultPresenter.updateCurrScreen();
  }

  @Override
  public void confirmOnBackPressed() {
    // Asks whether to drop the selection: OK leaves through onReturnPhotoVault, No only closes the
    // dialog. It can't be cancelled, so one of the two buttons must be pressed.
    if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
      mConfirmActionDialog.dismiss();
      mConfirmActionDialog = null;
    }

    mConfirmActionDialog =
        new AlertDialog.Builder(DetailAlbumPhotoInVaultActivity.this).setMessage(
            getString(
                R.string.msg_discard_selected))
            .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                onReturnPhotoVault();
              }
            })
            .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
              }
            })
            .setCancelable(false)
            .show();
  }

  @OnClick({ R.id.img_trash, R.id.img_select_all, R.id.img_unlock }) void onClick(View v) {
    // Each of the three buttons plays the shared click animation before its action.
    v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

    switch (v.getId()) {
      case R.id.img_trash:
        // Trash and unlock are first validated by the presenter rather than acting at once, while
        // select-all goes straight to the adapter.
        mDetailVaultPresenter.validateForRemoveAllPhotoSelected();
        break;
      case R.id.img_select_all:
        mAdapter.updateAllPhotoSelect();
        break;
      case R.id.img_unlock:
        mDetailVaultPresenter.validateForUnLockAllPhotoSelected();
        break;
    }
  }

  @Override
  public void confirmUnlockPhotoSeleted() {

    if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
      mConfirmActionDialog.dismiss();
      mConfirmActionDialog = null;
    }

    mConfirmActionDialog =
        new AlertDialog.Builder(DetailAlbumPhotoInVaultActivity.this).setTitle(
            getString(R.string.title_move_out)).setMessage(
            getString(R.string.msg_confirm_move_out)).setPositiveButton(
            R.string.yes, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                mDetailVaultPresenter.unLockAllPhotoSelected();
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

  @Override
  public void confirmRemovePhotoSelected() {
    if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
      mConfirmActionDialog.dismiss();
      mConfirmActionDialog = null;
    }

    mConfirmActionDialog = new AlertDialog.Builder(DetailAlbumPhotoInVaultActivity.this).setTitle(
        getString(R.string.title_delete))
        .setMessage(getString(R.string.msg_confirm_delete_photo_action))
        .setPositiveButton(getString(R.string.action_delete),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                mDetailVaultPresenter.deleteAllPhotoSelected();
              }
            })
        .setNegativeButton(getString(R.string.action_cancel),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
              }
            })
        .setCancelable(false)
        .show();
  }

  @Override
  public void displayPhotosInAlbum(ArrayList<ThreePhotos> lstPhotosInAlbum) {
    // Clearing and re-adding keeps the list object the adapter holds; notifyDataSetChanged then
    // redraws every row.
    threePhotosList.clear();
    threePhotosList.addAll(lstPhotosInAlbum);

    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void showTitleToolbar(String title) {
    mToolbar.showTextTitle(title);
  }

  @Override
  public void loadScreenEditPhotos() {
    // Edit mode swaps in the done icon, hides the banner, slides the bottom bar in and shows the
    // checkboxes. loadScreenViewPhotos reverses each step except the animation.
    mToolbar.setImageForImgRight(R.drawable.ic_done_white);
    contanerBannerAds.setVisibility(View.GONE);
    bottomTabs.setVisibility(View.VISIBLE);
    MyAnimationUtils.showToTop(this, bottomTabs);
    mAdapter.showCheckboxSelectPhotos();
  }

  @Override
  public void loadScreenViewPhotos() {
    mToolbar.setImageForImgRight(R.drawable.ic_edit_white);
    contanerBannerAds.setVisibility(View.VISIBLE);
    bottomTabs.setVisibility(View.GONE);
    mAdapter.hideCheckboxSelectPhotos();
  }

  @Override
  public void emptyPhotoSelected() {
    showToastResId(R.string.msg_please_choose_at_least_one);
  }

  @Override
  public void onReturnPhotoVault() {
    // Passes on the last child result code (0 if none arrived) so the caller sees it.
    setResult(mReturnActivityOnResult);
    finish();
  }

  @Override
  public void onPhotoClick(Photo photo) {
    mDetailVaultPresenter.loadDetailPhoto(photo);
  }

  @Override
  public void onPhotoSelect(Photo photo) {
    mDetailVaultPresenter.updateListPhotoSelect(photo);
  }

  /**
   * flagSelectedAll is ignored; the presenter receives only the list.
   */
  @Override
  public void onPhotoSelectedAll(boolean flagSelectedAll, ArrayList<ThreePhotos> threePhotosList) {
    mDetailVaultPresenter.updateAllPhotoSelected(threePhotosList);
  }

  @Override
  public void justSelectedAllPhotos() {
    mAdapter.updateFlagSelectAllPhotos(true);
  }

  @Override
  public void justUnSelectAllPhotos() {
    mAdapter.updateFlagSelectAllPhotos(false);
  }

  @Override
  public void loadDetailPhotos(int indexPhotoSelect, PhotoAlbum photoAlbum) {
    Intent i = new Intent(this, DetailPhotoActivity.class);
    i.putExtra("indexFocus", indexPhotoSelect);
    i.putExtra("photo_album", photoAlbum);
    startActivityForResult(i, REQUEST_CODE_PHOTO_DETAIL);
  }

  @Override
  public void loadBannerAds() {
    // The banner is requested only when a connection exists. The Handler is bound to the current
    // thread's looper, so inflation runs after the current message is handled.
    if (NetworkUtil.isConnectInternet(this)) {
      android.os.Handler handler = new android.os.Handler();
      handler.post(new Runnable() {
        @Override
        public void run() {
          //inflate banner ads
          AdsUtils.inflateSmartBannerAds(DetailAlbumPhotoInVaultActivity.this, viewBannerAds);
        }
      });
    }
  }
}
