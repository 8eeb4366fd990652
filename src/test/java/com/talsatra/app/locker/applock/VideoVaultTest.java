/*
 * Robolectric tests of the video vault. Videos are added to the device gallery and hidden through
 * the app's own gallery, pick and confirm screens, then the tests check the files on disk and what
 * the vault, album and player screens show. Background work is waited for with TestApp.await, and
 * intents pass through a Parcel before each next screen is built from them. hide is the shared
 * path that puts videos into the vault, openVaultAlbum opens the first vault album, and
 * vaultFolder computes where hidden files of one bucket end up.
 */
package com.talsatra.app.locker.applock;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.talsatra.app.locker.applock.ui.media.base.DeviceVideosManager;
import com.talsatra.app.locker.applock.ui.media.base.FileManager;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.ui.media.video.gallery.GalleryVideoActivity;
import com.talsatra.app.locker.applock.ui.media.video.gallery.select.SelectVideosActivity;
import com.talsatra.app.locker.applock.ui.media.video.vault.PrivateVideoActivity;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.DetailAlbumVideoInVaultActivity;
import com.talsatra.app.locker.applock.ui.media.video.vault.detail.video.DetailVideoActivity;
import com.talsatra.app.locker.applock.utils.MyTextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video vault: hiding gallery videos in it, its albums, deleting and restoring, the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoVaultTest {

    @Before
    public void setUp() {
        // Same order as in the other tests: singletons are reset before the saved setup is written
        // into them.
        TestApp.newProcess();
        TestApp.finishSetup(0, TestApp.PATTERN);
        TestApp.grantStorage();
        // Registered before any test adds a video, so the app's content queries find the videos
        // added below.
        Gallery.register();
    }

    private GalleryVideoActivity openGallery() throws Exception {
        GalleryVideoActivity gallery = Robolectric.buildActivity(GalleryVideoActivity.class).setup().get();
        // The albums load in the background; the gallery is only returned once at least one album
        // is listed.
        TestApp.await(() -> ((RecyclerView) gallery.findViewById(R.id.rv_gallery)).getAdapter().getItemCount() > 0);
        return gallery;
    }

    /**
     * Hides these videos through the app's own screens: gallery album, pick, confirm.
     */
    private void hide(String bucket, String... names) throws Exception {
        // Added before the gallery opens, so its one load finds every video.
        for (String name : names) Gallery.addVideo(bucket, name);
        GalleryVideoActivity gallery = openGallery();
        // Row 0 left is the first album, the only one when all names share one bucket.
        TestApp.click(((RecyclerView) gallery.findViewById(R.id.rv_gallery)).getChildAt(0).findViewById(R.id.rlt_left));
        SelectVideosActivity select = Robolectric.buildActivity(SelectVideosActivity.class, TestApp.parcelled(shadowOf(gallery).getNextStartedActivity())).setup().get();
        RecyclerView rows = (RecyclerView) select.findViewById(R.id.rv_videos);
        // Same layout as the gallery grid: video i is in row i/2, on the left when i is even.
        for (int i = 0; i < names.length; i++) {
            TestApp.click(rows.getChildAt(i / 2).findViewById(i % 2 == 0 ? R.id.rlt_left : R.id.rlt_right));
        }
        // The first yes confirms the move; the second closes the done dialog, which only shows
        // after the move has finished.
        TestApp.click(select.findViewById(R.id.btn_ok));
        TestApp.answerYes();
        TestApp.await(() -> TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(select.getString(R.string.msg_done_let_go_to_the_video_vault)));
        TestApp.answerYes();
    }

    private static File vaultFolder(String bucket) {
        File original = new File(Environment.getExternalStorageDirectory(), bucket);
        // The folder is named by the Base64 of the original folder's absolute path, with the
        // videos in its ".video" subfolder.
        return new File(FileManager.pathPrivateVaultFolder("/dont_remove/.vault/" + MyTextUtils.encodeStringToBase64(original.getAbsolutePath())), ".video");
    }

    @Test
    public void vaultShowsItsEmptyViewThenItsAlbums() throws Exception {
        PrivateVideoActivity vault = Robolectric.buildActivity(PrivateVideoActivity.class).setup().get();
        // A full 5 s wait, so the empty view is checked only after the load has ended.
        TestApp.await(() -> false);
        assertEquals(View.VISIBLE, vault.findViewById(R.id.empty_view).getVisibility());

        hide("Movies", "a.mp4");
        PrivateVideoActivity shown = Robolectric.buildActivity(PrivateVideoActivity.class).setup().get();
        TestApp.await(() -> TestApp.texts(shown.findViewById(R.id.rv_vault)).contains("Movies"));
        assertTrue(TestApp.texts(shown.findViewById(R.id.rv_vault)).contains("Movies"));
        // The add button leads back to the device gallery.
        TestApp.click(shown.findViewById(R.id.btn_add));
        assertEquals(GalleryVideoActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryGroupsTheDeviceVideosByAlbumEvenWithUnnamedBuckets() throws Exception {
        Gallery.addVideo("Movies", "a.mp4");
        Gallery.addVideo("Clips", "b.mp4");
        Gallery.addVideo("Movies", "c.mp4");
        // Two videos with a null bucket must still be grouped, not dropped.
        Gallery.addVideo(null, "d.mp4");
        Gallery.addVideo(null, "e.mp4");
        Vector<VideoAlbum> albums = DeviceVideosManager.getAlbumAndVideoByContentResolver(TestApp.context());
        // Three albums: Movies with two videos first, Clips, and the two unnamed videos together
        // at index 2.
        assertEquals(3, albums.size());
        assertEquals("Movies", albums.get(0).getName());
        assertEquals(2, albums.get(0).getAlbumVideos().size());
        assertEquals(2, albums.get(2).getAlbumVideos().size());
        assertTrue(TestApp.texts(openGallery().findViewById(R.id.rv_gallery)).contains("Clips"));
    }

    @Test
    public void pickedVideosMoveIntoTheVaultAndLeavingWithASelectionAsks() throws Exception {
        File video = Gallery.addVideo("Movies", "a.mp4");
        GalleryVideoActivity gallery = openGallery();
        TestApp.click(((RecyclerView) gallery.findViewById(R.id.rv_gallery)).getChildAt(0).findViewById(R.id.rlt_left));
        SelectVideosActivity select = Robolectric.buildActivity(SelectVideosActivity.class, TestApp.parcelled(shadowOf(gallery).getNextStartedActivity())).setup().get();
        // OK with nothing picked only shows a toast.
        TestApp.click(select.findViewById(R.id.btn_ok));
        assertEquals(select.getString(R.string.msg_please_choose_at_least_one), ShadowToast.getTextOfLatestToast());
        TestApp.click(((RecyclerView) select.findViewById(R.id.rv_videos)).getChildAt(0).findViewById(R.id.rlt_left));
        // Leaving with a picked video asks whether to discard it; the negative button keeps the
        // screen and the selection.
        select.onBackPressed();
        android.support.v7.app.AlertDialog discard = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(discard.getWindow().getDecorView()).contains(select.getString(R.string.msg_discard_selected)));
        TestApp.click(discard.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));

        TestApp.click(select.findViewById(R.id.btn_ok));
        TestApp.answerYes();
        TestApp.await(() -> vaultFolder("Movies").exists());
        File[] hidden = vaultFolder("Movies").listFiles();
        assertEquals(1, hidden.length);
        // The hidden file's name ends with the original name after a "_MEDIAVLT.video_" marker,
        // and the original file is gone.
        assertTrue(hidden[0].getName().endsWith("_MEDIAVLT.video_a.mp4"));
        assertFalse(video.exists());
    }

    private DetailAlbumVideoInVaultActivity openVaultAlbum() {
        // The first album in the vault, sent through a Parcel as a screen would get it.
        VideoAlbum album = DeviceVideosManager.getVideoAlbumsInPrivateVault().get(0);
        return Robolectric.buildActivity(DetailAlbumVideoInVaultActivity.class, TestApp.parcelled(new Intent().putExtra("video_album", album))).setup().get();
    }

    @Test
    public void albumGridDeletesAndRestoresTheSelectedVideos() throws Exception {
        hide("Movies", "a.mp4", "b.mp4");
        DetailAlbumVideoInVaultActivity album = openVaultAlbum();
        // The right button enters selection mode, which shows the bottom bar with the actions.
        TestApp.click(album.findViewById(R.id.img_right));
        assertEquals(View.VISIBLE, album.findViewById(R.id.bottom_tabs).getVisibility());
        View first = ((RecyclerView) album.findViewById(R.id.rv_videos)).getChildAt(0);
        // The name is read before restoring, because the restored file takes this name in its
        // original folder.
        String name = ((android.widget.TextView) first.findViewById(R.id.tv_name_video_left)).getText().toString();
        TestApp.click(first.findViewById(R.id.rlt_left));
        TestApp.click(album.findViewById(R.id.img_unlock));
        TestApp.answerYes();
        File restored = new File(new File(Environment.getExternalStorageDirectory(), "Movies"), name);
        TestApp.await(restored::exists);
        assertTrue(restored.exists());

        // Select all and trash then empty the vault folder.
        TestApp.click(album.findViewById(R.id.img_select_all));
        TestApp.click(album.findViewById(R.id.img_trash));
        TestApp.answerYes();
        TestApp.await(() -> vaultFolder("Movies").listFiles().length == 0);
        assertEquals(0, vaultFolder("Movies").listFiles().length);
    }

    @Test
    public void playerStepsFromWhereItPlaysAndTheAlbumDropsEveryVideoItRemoved() throws Exception {
        hide("Movies", "a.mp4", "b.mp4", "c.mp4");
        DetailAlbumVideoInVaultActivity grid = openVaultAlbum();
        TestApp.click(((RecyclerView) grid.findViewById(R.id.rv_videos)).getChildAt(0).findViewById(R.id.rlt_left));
        Intent open = shadowOf(grid).getNextStartedActivityForResult().intent;
        DetailVideoActivity player = Robolectric.buildActivity(DetailVideoActivity.class, TestApp.parcelled(open)).setup().get();
        // The album is read from its own parcelled copy, so its list gives the uris the player
        // should show.
        VideoAlbum album = (VideoAlbum) TestApp.parcelled(open).getSerializableExtra("video_album");
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        assertTrue(video.isPlaying());
        int[] pause = new int[2], bar = new int[2];
        player.findViewById(R.id.btn_pause).getLocationInWindow(pause);
        player.findViewById(R.id.bottom_tabs).getLocationInWindow(bar);
        // The pause button must end at or above the top of the bottom bar, not under it.
        assertTrue(pause[1] + player.findViewById(R.id.btn_pause).getHeight() <= bar[1]);
        assertEquals(album.getAlbumVideos().get(0).getUri(), shadowOf(video).getVideoPath());

        video.seekTo(60000);
        // Rewind steps back 15 s: 60000 − 45000.
        TestApp.click(player.findViewById(R.id.btn_rew));
        assertEquals(45000, video.getCurrentPosition());
        TestApp.click(player.findViewById(R.id.btn_pause));
        assertFalse(video.isPlaying());
        TestApp.click(player.findViewById(R.id.btn_next_video));
        assertEquals(album.getAlbumVideos().get(1).getUri(), shadowOf(video).getVideoPath());

        // Five idle seconds let the bar hide on its own; a tap on the video shows it again.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, player.findViewById(R.id.bottom_tabs).getVisibility());
        TestApp.click(player.findViewById(R.id.container_video_view));
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_tabs).getVisibility());

        TestApp.click(player.findViewById(R.id.img_detail));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.click(player.findViewById(R.id.img_share));
        // The share starts a chooser whose wrapped intent carries a video type.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getType().startsWith("video/"));

        String second = album.getAlbumVideos().get(1).getUri();
        TestApp.click(player.findViewById(R.id.img_trash));
        TestApp.answerYes();
        // After the trash the player moves on to another video; that is the one unlocked next.
        // Since only the third video is expected to remain, the test expects this to be the first.
        TestApp.await(() -> !new File(second).exists());
        String next = shadowOf(video).getVideoPath();
        TestApp.click(player.findViewById(R.id.img_unlock));
        TestApp.answerYes();
        TestApp.await(() -> !new File(next).exists());
        player.onBackPressed();
        // The album grid gets the player's result, parcelled as on a device, and must drop both
        // removed videos from its list.
        shadowOf(grid).receiveResult(open, shadowOf(player).getResultCode(), TestApp.parcelled(shadowOf(player).getResultIntent()));
        TestApp.await(() -> false);
        assertEquals(java.util.Arrays.asList(album.getAlbumVideos().get(2).getRealName()), TestApp.texts(grid.findViewById(R.id.rv_videos)));
    }
}
