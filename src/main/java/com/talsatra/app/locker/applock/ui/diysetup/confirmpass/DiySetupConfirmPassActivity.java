/*
 * This is the second step of DIY theme setup: it shows the photos picked earlier as the passcode
 * pad and asks for a passcode twice. Each passcode the pad detects goes to the presenter. After
 * the first entry the presenter calls switchToConfirmingState, and after the second it calls
 * onPasscodeConfirmed or onPasscodeNotMatched. Only a match enables the confirm button. Pressing
 * it has the presenter save the passcode, photo URIs and theme, broadcasts
 * INTENT_FILTER_FINISH_ACTIVITY to the listening DIY setup screen, and finishes this activity.
 */
package com.talsatra.app.locker.applock.ui.diysetup.confirmpass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.custom.CustomButton;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.diysetup.confirmpass.presenter.DiySetupConfirmPassPresenter;
import com.talsatra.app.locker.applock.ui.diysetup.confirmpass.view.DiySetupConfirmPassMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.utils.ToastUtils;
import com.obralix.lock.themes.custom.OnPasswordListener;
import com.obralix.lock.themes.custom.diy.DiyViewWithIndicator;

import java.util.ArrayList;

public class DiySetupConfirmPassActivity extends BaseActivity
    implements ViewToolBar.ItfToolbarClickListener, DiySetupConfirmPassMvpView {

  @BindView(R.id.view_root)
  public View viewRoot;

  private ViewToolBar mToolbar;
  private DiyViewWithIndicator mDiyViewWithIndicator;
  private DiySetupConfirmPassPresenter mPresenter;
  private CustomButton mBtnConfirm;
  private ArrayList<Photo> mListSelectedPhotos;

  private void initView() {
    mDiyViewWithIndicator = (DiyViewWithIndicator) findViewById(R.id.diy_view_with_indicator);
    mDiyViewWithIndicator.show();
    mDiyViewWithIndicator.setBackgroundCurrTheme();

    mBtnConfirm = (CustomButton) findViewById(R.id.btn_diy_setup_confirm);
    mBtnConfirm.setText(getResources().getString(R.string.confirm));
    // The button stays disabled until onPasscodeConfirmed, so nothing can be saved before the
    // passcode is entered twice and matches.
    mBtnConfirm.setEnabled(false);

    mToolbar = new ViewToolBar(this, viewRoot);
    mToolbar.showTextTitle(getResources().getString(R.string.diy_theme));
  }

  private void initData() {
    // The caller must pass the photo list as a serializable extra; otherwise this line or
    // getPhotoPaths throws a NullPointerException.
    mListSelectedPhotos = (ArrayList<Photo>) getIntent().getExtras()
        .getSerializable("EXTRA_SELECTED_PHOTOS");
    mDiyViewWithIndicator.show(getPhotoPaths());
  }

  private void initListener() {
    mDiyViewWithIndicator.setOnPasswordListener(new OnPasswordListener() {
      @Override public void onPasswordStart() {
        // As soon as a new entry begins, this clears any earlier prompt, such as the mismatch
        // message.
        mDiyViewWithIndicator.setText("");
      }

      @Override public void onPasswordDetected(String passcode) {
        mPresenter.onPasswordDetected(passcode);
      }

      @Override public void onPasswordInput(int length) {

      }
    });
    mToolbar.setItfToolbarClickListener(this);
    mBtnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onClickConfirmPassword();
      }
    });
  }

  /**
   * Each photo is mapped to its URI string, keeping the order of the picked list.
   */
  private ArrayList<String> getPhotoPaths() {
    ArrayList<String> photos = new ArrayList<>();
    for (Photo photo : mListSelectedPhotos) {
      photos.add(photo.getUri());
    }
    return photos;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_diy_setup_confirm_pass);
    ButterKnife.bind(this);
    // The presenter is created and attached before initListener runs, because the password
    // callback forwards to it.
    mPresenter = new DiySetupConfirmPassPresenter();
    mPresenter.attachView(this);

    // initView must run first, because initData and initListener use the views it looks up.
    initView();
    initData();
    initListener();
  }

  @Override public void onClickImgLeft() {
    onBackPressed();
  }

  @Override public void onClickImgRight() {

  }

  @Override public void onPasscodeConfirmed(String passcode) {
    ToastUtils.show(R.string.setup_successful);
    mBtnConfirm.setEnabled(true);
  }

  @Override public void onPasscodeNotMatched() {
    // The presenter stays in its confirming state, so the next entry is again compared with the
    // first passcode.
    mDiyViewWithIndicator.resetDiyView();
    mDiyViewWithIndicator.setText(getResources().getString(R.string.passcode_not_match));
  }

  @Override public void switchToConfirmingState() {
    mDiyViewWithIndicator.resetDiyView();
    mDiyViewWithIndicator.setText(getResources().getString(R.string.enter_passcode_again));
  }

  @Override public void refreshLayout() {

  }

  public void onClickConfirmPassword() {
    // INDEX_THEME defaults to 0 when the launching intent does not carry it.
    mPresenter.savePassword(mListSelectedPhotos, getIntent().getIntExtra("INDEX_THEME", 0));
    Intent intent = new Intent("INTENT_FILTER_FINISH_ACTIVITY");
    intent.putExtra("EXTRA_KEY_FINISH_ACTIVITY", "EXTRA_KEY_FINISH_ACTIVITY");
    // DiySetupActivity registers for this action, so the earlier setup screen gets the signal
    // before this one finishes.
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    finish();
  }
}
