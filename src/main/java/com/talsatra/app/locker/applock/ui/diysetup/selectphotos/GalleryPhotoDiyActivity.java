/*
 * Reuses the album gallery for DIY theme setup, keeping a photo selection that spans albums.
 * Tapping an album opens DiySelectPhotosActivity for a result, passing the current selection and
 * theme index; the returned list replaces selectedPhotos. onResume then relabels the confirm
 * button with the new count. The confirm button forwards the selection and theme index to
 * DiySetupConfirmPassActivity. The inherited broadcastReceiver is registered in onCreate and
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.talsatra.app.locker.applock.ui.diysetup.selectphotos;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.BindView;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.custom.CustomButton;
import com.talsatra.app.locker.applock.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.talsatra.app.locker.applock.ui.diysetup.selectphotos.select.DiySelectPhotosActivity;
import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.GalleryPhotoActivity;
import com.talsatra.app.locker.applock.utils.Constants;
import com.talsatra.app.locker.applock.utils.DialogUtils;

import java.util.ArrayList;

public class GalleryPhotoDiyActivity extends GalleryPhotoActivity {

    /**
     * Theme index read from the launching intent (0 if absent) and passed unchanged to both
     * follow-up screens.
     */
    private int mDiyIndexTheme;

    @BindView(R.id.btn_diy_confirm)
    CustomButton mBtnConfirm;

    /**
     * Selection across all albums; sent out with each album open and replaced wholesale by that
     * screen's result.
     */
    ArrayList<Photo> selectedPhotos = new ArrayList<>();

    /**
     * Started without a result, so this screen stays underneath the passcode screen on the back
     * stack.
     */
    private void gotoPasswordConfirm() {
        Intent intent = new Intent(this, DiySetupConfirmPassActivity.class);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        intent.putExtra("INDEX_THEME", mDiyIndexTheme);
        startActivity(intent);
    }

    private void initListener() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPasswordConfirm();
            }
        });
    }

    /**
     * Label is the confirm text plus the count over the limit; with 3 photos it ends in " (3/"
     * followed by NUMBER_OF_IMAGES_DIY and ")".
     */
    private void updateConfirmButton() {
        StringBuilder builder = new StringBuilder(getResources().getString(R.string.confirm_photos));
        builder.append(" (").append(selectedPhotos.size()).append("/").append(Constants.NUMBER_OF_IMAGES_DIY).append(")");
        mBtnConfirm.setText(builder.toString());
        // Confirming is only possible with exactly 10 selected photos
        mBtnConfirm.setEnabled(selectedPhotos.size() == Constants.NUMBER_OF_IMAGES_DIY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the album screen, started with REQUEST_CODE_SELECT_PHOTOS, are taken.
        // The returned list replaces the current one outright, so that screen must hand back the
        // whole selection. onResume runs after this, so the button label picks up the new count.
        if ((requestCode == REQUEST_CODE_SELECT_PHOTOS) && (data != null) && (data.getExtras() != null)) {
            selectedPhotos = (ArrayList<Photo>) data.getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
        }
    }

    /**
     * Passes the current selection along so the album screen can mark photos already chosen and
     * keep adding to them. The result comes back under REQUEST_CODE_SELECT_PHOTOS.
     */
    @Override
    public void onAlbumClick(PhotoAlbum album) {
        Intent myIntent = new Intent(this, DiySelectPhotosActivity.class);
        myIntent.putExtra("photo_album", album);
        myIntent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        myIntent.putExtra("INDEX_THEME", mDiyIndexTheme);
        startActivityForResult(myIntent, REQUEST_CODE_SELECT_PHOTOS);
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving only when picks would be lost; with an empty selection it leaves at
        // once.
        if (!selectedPhotos.isEmpty()) {
            DialogUtils.showConfirmDialog(this, R.string.confirm_exit_setup_diy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calls the parent's back handling directly, since calling onBackPressed here
                    // would reach this override and open the dialog again.
                    GalleryPhotoDiyActivity.super.onBackPressed();
                }
            }, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnConfirm.setVisibility(View.VISIBLE);
        viewRoot.setBackgroundResource(R.drawable.gradient_pink_selector);
        mDiyIndexTheme = getIntent().getIntExtra("INDEX_THEME", 0);
        initListener();
        // Zero animation ids turn off the transition animation for this screen.
        overridePendingTransition(0, 0);
        // Listens for the finish intent through the inherited receiver; the matching unregister is
        // in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the parent tears down, mirroring the registration order in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so refreshing here shows the count of the
        // selection just returned.
        updateConfirmButton();
    }
}
