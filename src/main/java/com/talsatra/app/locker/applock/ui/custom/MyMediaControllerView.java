/*
 * Controls a VideoView through bound buttons and a seek bar. For pause, rewind, forward, next and
 * previous it reports to an ItfMediaControllerListener instead of changing playback itself. The
 * constructor binds the views with ButterKnife, and anchorVideoView must run before any click or
 * seek because the handlers read the VideoView. resumeVideoPlaying sizes the seek bar to the video
 * and starts a runnable that copies the play position into the bar every cycle until
 * removeThreadUpdateSeekBar stops it. Dragging the bar seeks the video directly, and coming within
 * 300 of the bar's end reports the video as finished.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.MyAnimationUtils;
import com.talsatra.app.locker.applock.utils.TimeSpan;

public class MyMediaControllerView {
    private final String TAG = "MyMediaControllerView";
    /**
     * Rewind and forward step, converted with TimeSpan.fromSeconds before it is added to or
     * subtracted from the player position.
     */
    private final int TIME_STEP_REW_FW = 15;// in second
    /**
     * Delay between the seek bar refreshes that seekBarUpdater posts.
     */
    private final int CYCLE_TIME_UPDATE_SEEK_BAR = 10; // in milliseconds

    @BindView(R.id.btn_ffwd) ImageView btnFfwd;
    @BindView(R.id.btn_rew) ImageView btnRew;
    @BindView(R.id.btn_next_video) ImageView btnNext;
    @BindView(R.id.btn_prev_video) ImageView btnPrev;
    @BindView(R.id.time_progress) SeekBar mProgress;
    @BindView(R.id.btn_pause) ImageView btnPause;
    private Context mContext;
    private View mViewRoot;
    /**
     * The position of the last pause click or step. Rewind and forward step from the player's
     * current position.
     */
    private int mCurrentPosition;
    private VideoView mVideoView;
    /**
     * Toggled by the pause button, set false by finishPlayVideo and true by resumeVideoPlaying. It
     * decides whether the pause or the play icon is shown.
     */
    private boolean isVideoPlaying = true;
    private ItfMediaControllerListener mListener;
    /**
     * Set when a drag starts, so the next progress change seeks the video. It is then reset, so
     * later updates from seekBarUpdater do not seek.
     */
    private boolean isUserTouchSeekBar;

    public interface ItfMediaControllerListener{
        void finishPlayingVideo();
        void onUserTouchInProgressBar(boolean isResume);
        void onRewBtnClick(int currentPosition);
        void onFfwdBtnClick(int currentPosition);
        void onPauseBtnClick(boolean isResume);
        void onNextBtnClick();
        void onPrevBtnClick();
    }

    public MyMediaControllerView(Context context, View viewRoot) {
        mContext = context;
        mViewRoot = viewRoot;
        ButterKnife.bind(this, mViewRoot);
    }


    /**
     * Stores the VideoView and installs the seek bar listener. Call it once, before clicks, seeks
     * or resumeVideoPlaying.
     */
    public void anchorVideoView(VideoView videoView){
        mVideoView = videoView;

        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isUserTouchSeekBar) {
                    mVideoView.seekTo(progress);

                    isUserTouchSeekBar = false;
                }

                // Progress and max hold VideoView positions, because resumeVideoPlaying sets them
                // from getCurrentPosition and getDuration. With max 60000 and progress 59800 the
                // gap is 200, so finish is reported. This can fire on every update near the end,
                // whether from a drag or from the updater.
                if (mProgress.getMax() - progress < 300) {
                    if(mListener != null){
                        mListener.finishPlayingVideo();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The listener gets false so the host can hold playback during the drag;
                // onStopTrackingTouch sends true.
                isUserTouchSeekBar = true;
                if(mListener != null){
                    mListener.onUserTouchInProgressBar(false);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the thumb's final position whether or not onProgressChanged already
                // seeked during the drag.
                mVideoView.seekTo(seekBar.getProgress());
                if(mListener != null){
                    mListener.onUserTouchInProgressBar(true);
                }
            }
        });
    }


    @OnClick({
            R.id.btn_pause,
            R.id.media_controller,
            R.id.btn_ffwd,
            R.id.btn_rew,
            R.id.btn_next_video,
            R.id.btn_prev_video,
    })
    void onClick(View v){
        // Every handled click plays the press animation first. That includes media_controller,
        // which matches no case below and does nothing else.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()){
            case R.id.btn_pause:{
                // The state is toggled first, so the icon and the callback show the new state:
                // true means playback should resume.
                isVideoPlaying = !isVideoPlaying;

                // Records where pause was clicked so that getCurrentPosition returns it.
                mCurrentPosition = mVideoView.getCurrentPosition();

                if (isVideoPlaying) {
                    btnPause.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pause_white));
                }else{
                    btnPause.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_play_white));
                }

                if (mListener != null) {
                    mListener.onPauseBtnClick(isVideoPlaying);
                }
                break;
            }
            case R.id.btn_rew:{
                // When the step is larger than the current position the result is negative and is
                // clamped to 0 below.
                mCurrentPosition = mVideoView.getCurrentPosition() - (int) TimeSpan.fromSeconds(TIME_STEP_REW_FW);

                if (mCurrentPosition < 0){
                    mCurrentPosition = 0;
                }

                // The host performs the seek; this class only computes the target position.
                mListener.onRewBtnClick(mCurrentPosition);
                break;
            }
            case R.id.btn_ffwd:{
                mCurrentPosition = mVideoView.getCurrentPosition() + (int) TimeSpan.fromSeconds(TIME_STEP_REW_FW);

                AppLogger.d("getDuration: " + mVideoView.getDuration());

                // Clamped to the duration so that forwarding near the end cannot pass it.
                if (mCurrentPosition > mVideoView.getDuration()){
                    mCurrentPosition = mVideoView.getDuration();
                }
                mListener.onFfwdBtnClick(mCurrentPosition);

                break;
            }
            case R.id.btn_next_video:{
                if (mListener != null){
                    mListener.onNextBtnClick();
                }
                break;
            }
            case R.id.btn_prev_video:{
                if (mListener != null){
                    mListener.onPrevBtnClick();
                }
                break;
            }
        }
    }


    /**
     * Returns the last value set by pause, rewind, forward, finishPlayVideo or the setter, not the
     * live player position.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public void setItfMediaControllerListener(ItfMediaControllerListener mListener){
        this.mListener = mListener;
    }

    /**
     * The updater posts itself again on every run, so this call is the only thing that ends the
     * loop.
     */
    public void removeThreadUpdateSeekBar(){
        mProgress.removeCallbacks(seekBarUpdater);
    }

    /**
     * Shows the play icon and sets the recorded position back to 0. The seek bar loop keeps running
     * until it is removed.
     */
    public void finishPlayVideo(){
        isVideoPlaying = false;

        btnPause.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_play_white));
        mCurrentPosition = 0;
    }

    public void resumeVideoPlaying() {
        isVideoPlaying = true;

        btnPause.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pause_white));

        mProgress.setProgress(mVideoView.getCurrentPosition());
        // Max comes from the duration, so progress values share units with the player position.
        mProgress.setMax(mVideoView.getDuration());
        // Removing before posting keeps a single updater loop even when resume is called several
        // times.
        mProgress.removeCallbacks(seekBarUpdater);
        mProgress.post(seekBarUpdater);
    }

    /**
     * Each run copies the player position into the seek bar and schedules itself again after
     * CYCLE_TIME_UPDATE_SEEK_BAR, so it keeps running until removed.
     */
    private Runnable seekBarUpdater = new Runnable() {
        @Override
        public void run() {
            if(mProgress != null) {
                mProgress.setProgress(mVideoView.getCurrentPosition());
            }

            mProgress.postDelayed(seekBarUpdater, CYCLE_TIME_UPDATE_SEEK_BAR);
        }
    };
}
