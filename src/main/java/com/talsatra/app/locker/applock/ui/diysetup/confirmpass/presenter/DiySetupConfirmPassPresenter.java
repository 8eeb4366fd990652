/*
 * Runs the enter-then-confirm passcode flow for DIY theme setup and saves the result. The first
 * detected passcode is stored and the view is told to ask again. Each later passcode is compared
 * with the stored one and reported as a match or mismatch, without leaving the confirming state.
 * savePassword then writes the theme index and the current DIY theme style, the stored passcode,
 * and a JSON list of photo URIs through SetupPasswordModel.
 */
package com.talsatra.app.locker.applock.ui.diysetup.confirmpass.presenter;

import com.google.gson.Gson;
import com.talsatra.app.locker.applock.ui.base.BasePresenter;
import com.talsatra.app.locker.applock.ui.diysetup.confirmpass.view.DiySetupConfirmPassMvpView;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.setup.view.fragment.setuppassword.model.SetupPasswordModel;
import com.obralix.lock.themes.data.entity.DiyTheme;

import java.util.ArrayList;

public class DiySetupConfirmPassPresenter extends BasePresenter<DiySetupConfirmPassMvpView> {

  private String mSavedPassword;

  public final int STATE_INITIALIZING = 1;
  public final int STATE_CONFIRMING = 2;

  private int mState = STATE_INITIALIZING;

  private boolean isPasscodeMatched(String passcode) {
    // mSavedPassword is set before the state becomes confirming, so it is never null when this
    // runs.
    return mSavedPassword.equals(passcode);
  }

  public void onPasswordDetected(String passcode) {
    if (mState == STATE_INITIALIZING) {
      mSavedPassword = passcode;
      getMvpView().switchToConfirmingState();
      mState = STATE_CONFIRMING;
    } else if (mState == STATE_CONFIRMING) {
      if (isPasscodeMatched(passcode)) {
        getMvpView().onPasscodeConfirmed(passcode);
      } else {
        getMvpView().onPasscodeNotMatched();
      }
    }
  }

  public void refresh() {
    // Only the state is reset; the old passcode is kept until the next first entry replaces it.
    mState = STATE_INITIALIZING;
    getMvpView().refreshLayout();
  }

  public void savePassword(ArrayList<Photo> list, int position) {
    ArrayList<String> listData = new ArrayList<>();
    for (Photo data : list) {
      listData.add(data.getUri());
    }
    DiyTheme diyTheme = getThemeModules().getDiyThemeSelect(getMvpView().getContext());
    SetupPasswordModel setupPasswordModel = new SetupPasswordModel(getMvpView().getContext());
    // For example, photos with URIs p1 and p2 become the JSON text ["p1","p2"].
    String jsonPhoto = new Gson().toJson(listData);
    setupPasswordModel.saveThemeData(position, diyTheme.getStyle());
    // This saves the first-entered passcode; in this flow the button that calls savePassword is
    // only enabled after a match.
    setupPasswordModel.savePassword(mSavedPassword);
    setupPasswordModel.savePhoto(jsonPhoto);
  }
}
