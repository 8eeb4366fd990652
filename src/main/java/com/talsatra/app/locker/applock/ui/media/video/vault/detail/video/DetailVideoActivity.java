/*
 * Plays vault videos one at a time, with an on-screen controller, toolbar and bottom tabs that
 * hide after a few seconds without interaction. DetailVideoPresenter, fed by DetailVideoHelper,
 * reads the album and the focused video from the launching intent. It then calls back through
 * DetailVideoMvpView to show a video, confirm actions and report removals. The controller keeps
 * the playback position across pause and resume. Videos deleted or unlocked here are collected and
 * handed to the caller only when back is pressed.
 */
package com.talsatra.app.locker.applock.ui.media.video.vault.detail.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.base.BaseActivity;
import com.talsatra.app.locker.applock.ui.custom.MyMediaControllerView;
import com.talsatra.app.locker.applock.ui.custom.ViewToolBar;
import com.talsatra.app.locker.applock.ui.media.base.FileManager;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoObj;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.model.DetailVideoHelper;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.presenter.DetailVideoPresenter;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.view.DetailVideoMvpView;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.MyTextUtils;
import com.talsatra.app.locker.applock.utils.MyViewUtils;
import com.talsatra.app.locker.applock.utils.TimeSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class DetailVideoActivity extends BaseActivity implements MyMediaControllerView.ItfMediaControllerListener,
        ViewToolBar.ItfToolbarClickListener, DetailVideoMvpView {
    /**
     * Result code telling the caller that the URIs under "REMOVE_MEDIA_URI" have left the vault.
     */
    public static final int REMOVE_VIDEO_AND_REFRESH_IN_VAULT = 2324;
    @BindView(R.id.view_root)
    View viewRoot;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.media_controller)
    View mediaControllerLayout;
    @BindView(R.id.bottom_tabs)
    View viewBottomTabs;

    /**
     * Countdown that calls the presenter's showVideoFullScreen when it ends. At most one runs,
     * because each start cancels the previous one.
     */
    private CountDownTimer mFullScreenDownTimer;
    private MyMediaControllerView mVideoControllerView;
    private DetailVideoPresenter mVideoDetailPresenter;
    private DetailVideoHelper mVideoDetailHelper;
    private AlertDialog mConfirmActionDialog;
    /**
     * Local copy of the list passed to displayVideos.
     */
    private Vector<VideoObj> mVideos;
    private VideoObj mCurrentVideo;
    private ViewToolBar mToolbar;
    private Intent mBackIntent;
    /**
     * Stays 0 until a video is removed or unlocked. onBackPressed returns it as the result code,
     * and 0 equals RESULT_CANCELED.
     */
    public int mReturnActivityOnResult;
    /**
     * Accumulates the URIs of every video removed or unlocked on this screen.
     */
    private final ArrayList<String> mRemovedUris = new ArrayList<>();


    //region UI-VIEW
    private void initViews() {
        // Binding must happen first, because the lines below use viewRoot, mediaControllerLayout
        // and videoView.
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setBackGround(R.drawable.gradient_violet_selector);
        mToolbar.setVisibilityImgRight(View.INVISIBLE);
        mToolbar.setItfToolbarClickListener(this);

        mVideos = new Vector<>();
        mVideoControllerView = new MyMediaControllerView(this, mediaControllerLayout);
        mVideoControllerView.setItfMediaControllerListener(this);
        mVideoControllerView.anchorVideoView(videoView);
    }

    private void showTimerHideMediaController() {
        cancelTimerHideMediaController();
        final int SECONDS_BEFORE_HIDE = 4;
        // The interval equals the total span, so onTick does no work and only onFinish matters.
        // Four seconds after the last start, the presenter's showVideoFullScreen runs.
        mFullScreenDownTimer = new CountDownTimer(TimeSpan.fromSeconds(SECONDS_BEFORE_HIDE), TimeSpan.fromSeconds(SECONDS_BEFORE_HIDE)) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mVideoDetailPresenter.showVideoFullScreen();
            }
        };
        mFullScreenDownTimer.start();
    }

    private void cancelTimerHideMediaController() {
        if (mFullScreenDownTimer != null) {
            mFullScreenDownTimer.cancel();
            mFullScreenDownTimer = null;
        }
    }

    private void playCurrentVideo() {
        // Stops a running video before the next path is loaded.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        videoView.setVideoPath(mCurrentVideo.getUri());
        videoView.start();
        // Resets the saved position so that a later onResume starts the new video from its
        // beginning rather than from the old offset.
        mVideoControllerView.setCurrentPosition(0);
        // The prepared callback tells the controller that playback is running, and completion is
        // passed on to the controller's finishPlayVideo.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mVideoControllerView.resumeVideoPlaying();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mVideoControllerView.finishPlayVideo();
            }
        });
        // Each newly loaded video restarts the hide countdown.
        showTimerHideMediaController();
    }

    //endregion

    //region LIFE CYCLE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video);
        mVideoDetailPresenter = new DetailVideoPresenter();
        mVideoDetailPresenter.attachView(this);

        mVideoDetailHelper = new DetailVideoHelper(this);
        mVideoDetailPresenter.setDetailVideoHelper(mVideoDetailHelper);

        // initViews must come before getAlbumAndVideoFocus, because view callbacks such as
        // displayVideos use mVideos, mToolbar and mVideoControllerView.
        initViews();

        mVideoDetailPresenter.getAlbumAndVideoFocus(getIntent());

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // Resumes from the position saved in onPause, or from 0 for a freshly loaded video.
            videoView.seekTo(mVideoControllerView.getCurrentPosition());
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position before pausing so that onResume can seek back to it.
        mVideoControllerView.setCurrentPosition(videoView.getCurrentPosition());
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the toolbar listener, then stops the timer, playback, seek bar updates and
        // presenter tasks so nothing calls back into the destroyed activity.
        mToolbar.setItfToolbarClickListener(null);
        cancelTimerHideMediaController();
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        mVideoControllerView.removeThreadUpdateSeekBar();
        mVideoDetailPresenter.cancelAllTask();
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
        // Detached last, after the presenter's tasks have been cancelled.
        mVideoDetailPresenter.detachView();
    }

    //endregion

    //region CLICK LISTENER

    @OnClick({R.id.img_unlock, R.id.img_trash, R.id.img_share, R.id.img_detail, R.id.container_video_view})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_unlock:
                mVideoDetailPresenter.confirmUnlockCurrVideo();
                break;
            case R.id.img_trash:
                mVideoDetailPresenter.confirmForRemoveCurrVideo();
                break;
            case R.id.img_share:
                mVideoDetailPresenter.shareVideoViaSocialApps();
                break;
            case R.id.img_detail:
                mVideoDetailPresenter.loadDetailVideo(mCurrentVideo);
                break;
            case R.id.container_video_view:
                mVideoDetailPresenter.showVideoFullScreen();
                break;
        }
    }

    @Override
    public void onFfwdBtnClick(int currentPosition) {
        // Seeks to the position the controller passes, but only while a video is playing. A paused
        // video ignores the button.
        if (videoView != null && videoView.isPlaying()) {
            videoView.seekTo(currentPosition);
        }
    }

    @Override
    public void onRewBtnClick(int currentPosition) {
        // Same rule as fast-forward: rewinding only takes effect during playback.
        if (videoView != null && videoView.isPlaying()) {
            videoView.seekTo(currentPosition);
        }
    }

    @Override
    public void onNextBtnClick() {
        mVideoDetailPresenter.playNextVideo();
    }

    @Override
    public void onPrevBtnClick() {
        mVideoDetailPresenter.playPrevVideo();
    }

    @Override
    public void onPauseBtnClick(boolean isResume) {
        // An isResume of true resumes playback, and false pauses it.
        if (isResume) {
            if (videoView != null)
                videoView.start();
        } else {
            if (videoView != null)
                videoView.pause();
        }
    }

    @Override
    public void onUserTouchInProgressBar(boolean isResume) {
        // Touching the bar cancels the hide countdown and releasing it starts the countdown again.
        if (!isResume) {
            cancelTimerHideMediaController();
        } else {
            showTimerHideMediaController();
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }
    //endregion

    //region FEATURE ACTIONS

    @Override
    public void emptyVideo() {
        // Finishes with RESULT_OK and no intent, so no removed URIs are returned on this path.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finishPlayingVideo() {
        cancelTimerHideMediaController();
        // When a video ends, the countdown stops and the controls stay visible until the user
        // acts.
        MyViewUtils.setVisibility(View.VISIBLE, viewBottomTabs, mediaControllerLayout, mToolbar.getToolbar());
    }

    @Override
    public void loadDetailInfoVideo(VideoObj videoObj) {
        // mConfirmActionDialog holds only one dialog, so a showing one is closed before the next
        // is built.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // The message joins the readable file size, a line break, the second label and the
        // formatted last-modified date.
        String message = MyTextUtils.format(getString(R.string.info_photo_detail_1),
                FileManager.readableFileSize(videoObj.getSize()),
                "\n" + getString(R.string.info_photo_detail_2),
                TimeSpan.formatDate(videoObj.getLastModifyDated())
        );

        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(videoObj.getRealName())
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void confirmRemoveCurrVideo() {
        // Same single-dialog rule as loadDetailInfoVideo.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_video_action))
                .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mVideoDetailPresenter.removeVideo(mCurrentVideo);
                    }
                })
                .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void shareCurrVideoViaOtherApps() {
        // Repeated fast taps open the chooser only once.
        if (!MyViewUtils.isFastDoubleClick()) {
            // Builds a file-scheme URI from the absolute form of the stored path and grants the
            // chosen app read access to it.
            Uri shareVideoUri = Uri.parse("file://" + new File(mCurrentVideo.getUri()).getAbsolutePath());
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, shareVideoUri);
            sharingIntent.setType("video/*");
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.title_share)));
        }
    }

    @Override
    public void confirmUnlockCurrVideo() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mVideoDetailPresenter.unlockVideo(mCurrentVideo);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void showVideoFullScreen(boolean isFullScreen) {
        // Showing the controls always restarts the hide countdown, so they disappear again four
        // seconds later unless they are touched.
        MyViewUtils.setVisibility(isFullScreen ? View.GONE : View.VISIBLE, viewBottomTabs, mediaControllerLayout, mToolbar.getToolbar());
        if (!isFullScreen) {
            showTimerHideMediaController();
        } else {
            cancelTimerHideMediaController();
        }
    }

    @Override
    public void removeVideoSuccess(VideoObj videoObj) {
        // Every removed URI is kept. The result is delivered only when back is pressed.
        mRemovedUris.add(videoObj.getUri());
        // A fresh intent is filled with the whole list each time: after removing A and then B, the
        // last intent holds both URIs.
        mBackIntent = new Intent();
        mBackIntent.putStringArrayListExtra("REMOVE_MEDIA_URI", mRemovedUris);
        mReturnActivityOnResult = REMOVE_VIDEO_AND_REFRESH_IN_VAULT;
    }

    @Override
    public void unlockVideoSuccess(VideoObj videoObj) {
        // Unlocked videos also leave the vault, so they are reported under the same key and result
        // code as deleted ones.
        mRemovedUris.add(videoObj.getUri());
        mBackIntent = new Intent();
        mBackIntent.putStringArrayListExtra("REMOVE_MEDIA_URI", mRemovedUris);
        mReturnActivityOnResult = REMOVE_VIDEO_AND_REFRESH_IN_VAULT;
    }

    @Override
    public void displayVideos(Vector<VideoObj> videoObjs, int index) {
        AppLogger.d("idFocuse show: " + index);
        mVideos.clear();
        mVideos.addAll(videoObjs);
        // index must be a valid position in videoObjs, or Vector.get throws.
        mCurrentVideo = mVideos.get(index);
        mToolbar.showTextTitle(mCurrentVideo.getRealName());

        playCurrentVideo();
    }

    //endregion

    @Override
    public void onBackPressed() {
        if (mReturnActivityOnResult == REMOVE_VIDEO_AND_REFRESH_IN_VAULT) {
            // Returns the custom code together with the URIs extra. Otherwise only the plain code
            // is returned, with no data.
            setResult(REMOVE_VIDEO_AND_REFRESH_IN_VAULT, mBackIntent);
        } else {
            setResult(mReturnActivityOnResult);
        }
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing would not reach the caller.
        super.onBackPressed();
    }

}
