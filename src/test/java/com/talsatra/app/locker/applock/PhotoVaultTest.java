/*
 * Drives the photo vault screens under Robolectric on a tall display. Before each test, setUp
 * starts a fresh process, finishes setup on a pattern, grants storage and registers a fake
 * gallery. The hide helper walks the gallery, the photo picker and its confirm dialogs to move
 * photos into the vault, and vaultFolder builds the path where the tests look for the moved files.
 * Later tests open the first vault album through openVaultAlbum and exercise restore, delete and
 * the single-photo viewer. Robolectric only records started intents, so each next screen is built
 * by hand from the recorded intent.
 */
package com.talsatra.app.locker.applock;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talsatra.app.locker.applock.ui.media.base.DevicePhotosManager;
import com.talsatra.app.locker.applock.ui.media.base.FileManager;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.GalleryPhotoActivity;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.select.SelectPhotosActivity;
import com.talsatra.app.locker.applock.ui.media.photo.vault.PrivatePhotoActivity;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.DetailAlbumPhotoInVaultActivity;
import com.talsatra.app.locker.applock.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.talsatra.app.locker.applock.utils.MyTextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo vault: hiding gallery photos in it, its albums, deleting and restoring, the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
public class PhotoVaultTest {

    @Before
    public void setUp() {
        // Runs before every test; the permission test revokes storage afterwards, so its denial
        // overrides the grant made here.
        TestApp.newProcess();
        TestApp.finishSetup(0, TestApp.PATTERN);
        TestApp.grantStorage();
        Gallery.register();
    }

    /**
     * Hides these photos through the app's own screens: gallery album, pick, confirm.
     */
    private void hide(String bucket, String... names) throws Exception {
        // Photos are added before the gallery activity is built, so its album list already
        // includes them.
        for (String name : names) Gallery.addPhoto(bucket, name);
        GalleryPhotoActivity gallery = Robolectric.buildActivity(GalleryPhotoActivity.class).setup().get();
        RecyclerView albums = (RecyclerView) gallery.findViewById(R.id.rv_gallery);
        // Clicks the left album cell of the last row in the gallery grid, which must be where the
        // given bucket's album sits; every caller adds photos to a single bucket.
        TestApp.click(albums.getChildAt(albums.getChildCount() - 1).findViewById(R.id.rlt_left));
        // Nothing is launched by the click, so the picker is built from the intent the gallery
        // recorded.
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        SelectPhotosActivity select = Robolectric.buildActivity(SelectPhotosActivity.class, TestApp.parcelled(pick)).setup().get();
        RecyclerView rows = (RecyclerView) select.findViewById(R.id.rv_photos);
        for (int i = 0; i < names.length; i++) {
            // The picker lays photos out two per row, left then right, so photo i is in row i / 2;
            // for three names, indices 0, 1 and 2 map to row 0 left, row 0 right and row 1 left.
            TestApp.click(rows.getChildAt(i / 2).findViewById(i % 2 == 0 ? R.id.rlt_left : R.id.rlt_right));
        }
        // With a selection, OK raises a confirmation that the first answerYes accepts.
        TestApp.click(select.findViewById(R.id.btn_ok));
        TestApp.answerYes();
        // The latest dialog showing the done message marks the end of the move; the second
        // answerYes then answers that prompt.
        TestApp.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(select.getString(R.string.msg_done_let_go_to_the_photo_vault)));
        TestApp.answerYes();
    }

    private static File vaultFolder(String bucket) {
        File original = new File(Environment.getExternalStorageDirectory(), bucket);
        // Builds the expected vault location: the original bucket folder's absolute path is
        // Base64-encoded into a folder name under /dont_remove/.vault/, and the photos sit in its
        // .photo child.
        return new File(FileManager.pathPrivateVaultFolder("/dont_remove/.vault/" + MyTextUtils.encodeStringToBase64(original.getAbsolutePath())), ".photo");
    }

    @Test
    public void vaultShowsItsEmptyViewThenItsAlbums() throws Exception {
        PrivatePhotoActivity vault = Robolectric.buildActivity(PrivatePhotoActivity.class).setup().get();
        // The condition never becomes true, so this waits its full span and gives album loading
        // time to finish before the empty view is checked.
        TestApp.await(() -> false);
        assertEquals(View.VISIBLE, vault.findViewById(R.id.empty_view).getVisibility());
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) vault.findViewById(R.id.tool_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Each title TextView in the toolbar must have been laid out with a nonzero width.
            if (toolbar.getChildAt(i) instanceof android.widget.TextView) assertTrue(toolbar.getChildAt(i).getWidth() > 0);
        }
        // The toolbar's only text is the private-photo title.
        assertEquals(java.util.Arrays.asList(vault.getString(R.string.title_private_photo)), TestApp.texts(toolbar));
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicking the toolbar's image buttons must finish the vault activity.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) TestApp.click(toolbar.getChildAt(i));
        }
        assertTrue(vault.isFinishing());

        hide("Camera", "a.jpg");
        // A new vault instance is built after hiding so it loads the new album.
        vault = Robolectric.buildActivity(PrivatePhotoActivity.class).setup().get();
        // Holds an effectively final copy for the lambda below, because vault is reassigned.
        PrivatePhotoActivity shown = vault;
        TestApp.await(() -> TestApp.texts(shown.findViewById(R.id.rv_vault)).contains("Camera"));
        assertTrue(TestApp.texts(vault.findViewById(R.id.rv_vault)).contains("Camera"));
        TestApp.click(vault.findViewById(R.id.btn_add));
        // The add button leads back to the gallery to pick more photos.
        assertEquals(GalleryPhotoActivity.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryListsTheDeviceAlbumsEvenWithUnnamedBuckets() throws Exception {
        // Two photos with a named bucket and two with a null bucket must give exactly one album
        // entry, Camera, without the null bucket breaking the list.
        Gallery.addPhoto("Camera", "a.jpg");
        Gallery.addPhoto("Camera", "b.jpg");
        Gallery.addPhoto(null, "c.jpg");
        Gallery.addPhoto(null, "d.jpg");
        GalleryPhotoActivity gallery = Robolectric.buildActivity(GalleryPhotoActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) gallery.findViewById(R.id.rv_gallery)).getAdapter().getItemCount());
        assertTrue(TestApp.texts(gallery.findViewById(R.id.rv_gallery)).contains("Camera"));
    }

    @Test
    public void pickedPhotosMoveIntoTheVaultAndOutOfTheGallery() throws Exception {
        File photo = Gallery.addPhoto("Camera", "a.jpg");
        GalleryPhotoActivity gallery = Robolectric.buildActivity(GalleryPhotoActivity.class).setup().get();
        // Camera is the only album, so it is row 0's left cell.
        TestApp.click(((RecyclerView) gallery.findViewById(R.id.rv_gallery)).getChildAt(0).findViewById(R.id.rlt_left));
        SelectPhotosActivity select = Robolectric.buildActivity(SelectPhotosActivity.class, TestApp.parcelled(shadowOf(gallery).getNextStartedActivity())).setup().get();
        TestApp.click(select.findViewById(R.id.btn_ok));
        // OK with nothing picked only shows a toast and hides nothing.
        assertEquals(select.getString(R.string.msg_please_choose_at_least_one), ShadowToast.getTextOfLatestToast());

        TestApp.click(((RecyclerView) select.findViewById(R.id.rv_photos)).getChildAt(0).findViewById(R.id.rlt_left));
        // Back with a photo picked asks whether to discard the selection.
        select.onBackPressed();
        android.support.v7.app.AlertDialog discard = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(discard.getWindow().getDecorView()).contains(select.getString(R.string.msg_discard_selected)));
        // The negative button keeps the picker open with a.jpg still picked, which the OK below
        // relies on.
        TestApp.click(discard.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));

        TestApp.click(select.findViewById(R.id.btn_ok));
        TestApp.answerYes();
        // The vault folder appears only once the move has run.
        TestApp.await(() -> vaultFolder("Camera").exists());
        File[] hidden = vaultFolder("Camera").listFiles();
        assertEquals(1, hidden.length);
        // Only the suffix is checked: the marker _MEDIAVLT.photo_ followed by the original name.
        assertTrue(hidden[0].getName().endsWith("_MEDIAVLT.photo_a.jpg"));
        // The original file is gone, so hiding moves the photo rather than copying it.
        assertFalse(photo.exists());
    }

    private DetailAlbumPhotoInVaultActivity openVaultAlbum() {
        // Uses the first album the vault reports; callers have already hidden photos, since get(0)
        // on an empty Vector throws.
        Vector<PhotoAlbum> albums = DevicePhotosManager.getPhotoAlbumsInPrivateVault();
        return Robolectric.buildActivity(DetailAlbumPhotoInVaultActivity.class, TestApp.parcelled(new Intent().putExtra("photo_album", albums.get(0)))).setup().get();
    }

    @Test
    public void albumGridDeletesAndRestoresTheSelectedPhotos() throws Exception {
        hide("Camera", "a.jpg", "b.jpg");
        DetailAlbumPhotoInVaultActivity album = openVaultAlbum();
        // The bottom action tabs start hidden, and tapping img_right shows them.
        assertEquals(View.GONE, album.findViewById(R.id.bottom_tabs).getVisibility());
        TestApp.click(album.findViewById(R.id.img_right));
        assertEquals(View.VISIBLE, album.findViewById(R.id.bottom_tabs).getVisibility());
        View first = ((RecyclerView) album.findViewById(R.id.rv_photos)).getChildAt(0);
        // The name shown under the first cell is read before restoring, because the restored file
        // is looked up by that name.
        String name = ((android.widget.TextView) first.findViewById(R.id.tv_name_photo_left)).getText().toString();
        TestApp.click(first.findViewById(R.id.rlt_left));
        TestApp.click(album.findViewById(R.id.img_unlock));
        TestApp.answerYes();
        // Restore is expected to put the file back into its original bucket folder under that
        // name.
        File restored = new File(new File(Environment.getExternalStorageDirectory(), "Camera"), name);
        TestApp.await(restored::exists);
        assertTrue(restored.exists());
        android.app.Dialog progress = null;
        // Keeps the last ProgressDialog among the shown dialogs; its message must be the success
        // text with the restored name formatted in.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof android.app.ProgressDialog) progress = dialog;
        assertEquals(album.getString(R.string.msg_move_item_success, name),
                ((org.robolectric.shadows.ShadowProgressDialog) org.robolectric.shadow.api.Shadow.extract(progress)).getMessage().toString());

        // Selecting all and trashing deletes the remaining photo, leaving the vault folder empty.
        TestApp.click(album.findViewById(R.id.img_select_all));
        TestApp.click(album.findViewById(R.id.img_trash));
        TestApp.answerYes();
        TestApp.await(() -> vaultFolder("Camera").listFiles().length == 0);
        assertEquals(0, vaultFolder("Camera").listFiles().length);
    }

    @Test
    public void restoreFallsBackToDownloadsWhenTheOriginalFolderCannotBeMade() throws Exception {
        hide("Camera", "a.jpg");
        File original = new File(Environment.getExternalStorageDirectory(), "Camera");
        // hide moved a.jpg out, so Camera is empty and can be deleted; a plain file of the same
        // name then blocks the folder from being recreated.
        original.delete();
        original.createNewFile();
        DetailAlbumPhotoInVaultActivity album = openVaultAlbum();
        TestApp.click(album.findViewById(R.id.img_right));
        TestApp.click(album.findViewById(R.id.img_select_all));
        TestApp.click(album.findViewById(R.id.img_unlock));
        TestApp.answerYes();
        // With the original folder unusable, restore is expected to fall back to the public
        // Downloads directory under the original name.
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a.jpg");
        TestApp.await(downloaded::exists);
        assertTrue(downloaded.exists());
    }

    @Test
    public void viewerRotatesAndTheAlbumDropsEveryPhotoItRemoved() throws Exception {
        hide("Camera", "a.jpg", "b.jpg", "c.jpg");
        DetailAlbumPhotoInVaultActivity grid = openVaultAlbum();
        TestApp.click(((RecyclerView) grid.findViewById(R.id.rv_photos)).getChildAt(0).findViewById(R.id.rlt_left));
        // The grid starts the viewer for a result, and this same intent is used later to deliver
        // the result back.
        Intent open = shadowOf(grid).getNextStartedActivityForResult().intent;
        DetailPhotoActivity viewer = Robolectric.buildActivity(DetailPhotoActivity.class, TestApp.parcelled(open)).setup().get();
        PhotoAlbum album = (PhotoAlbum) TestApp.parcelled(open).getSerializableExtra("photo_album");
        // Photo 0 of the album extra is the one the viewer opens; it is rotated and then trashed,
        // photo 1 is restored and photo 2 is left.
        String first = album.getAlbumPhotos().get(0).getUri();

        TestApp.click(viewer.findViewById(R.id.img_more));
        TestApp.click(viewer.findViewById(R.id.btn_rotate_right));
        // Rotation is checked through the file's EXIF orientation tag; the default 0 is returned
        // when the tag is missing.
        TestApp.await(() -> new ExifInterface(first).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) == ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, new ExifInterface(first).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));

        TestApp.click(viewer.findViewById(R.id.img_trash));
        TestApp.answerYes();
        TestApp.await(() -> !new File(first).exists());
        // After the delete, the viewer is expected to move on to photo 1, which unlock then
        // restores out of the vault.
        String second = album.getAlbumPhotos().get(1).getUri();
        TestApp.click(viewer.findViewById(R.id.img_unlock));
        TestApp.answerYes();
        TestApp.await(() -> !new File(second).exists());
        viewer.onBackPressed();
        // Back sets the viewer's result, which is handed to the grid by hand together with the
        // original request intent.
        shadowOf(grid).receiveResult(open, shadowOf(viewer).getResultCode(), TestApp.parcelled(shadowOf(viewer).getResultIntent()));
        TestApp.await(() -> false);
        // Only photo 2's real name remains as text in the grid, so the grid dropped both the
        // trashed and the restored photo.
        assertEquals(java.util.Arrays.asList(album.getAlbumPhotos().get(2).getRealName()), TestApp.texts(grid.findViewById(R.id.rv_photos)));
    }

    @Test
    public void rotatingAPhotoWhoseFileIsGoneEndsItsProgress() throws Exception {
        hide("Camera", "a.jpg");
        DetailAlbumPhotoInVaultActivity grid = openVaultAlbum();
        TestApp.click(((RecyclerView) grid.findViewById(R.id.rv_photos)).getChildAt(0).findViewById(R.id.rlt_left));
        Intent open = shadowOf(grid).getNextStartedActivityForResult().intent;
        DetailPhotoActivity viewer = Robolectric.buildActivity(DetailPhotoActivity.class, TestApp.parcelled(open)).setup().get();
        // Deletes the file behind the opened photo so the rotation has nothing to act on.
        new File(((PhotoAlbum) TestApp.parcelled(open).getSerializableExtra("photo_album")).getAlbumPhotos().get(0).getUri()).delete();
        TestApp.click(viewer.findViewById(R.id.img_more));
        TestApp.click(viewer.findViewById(R.id.btn_rotate_right));
        // The rotation's progress dialog must still close when the file is missing.
        TestApp.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutStoragePermissionTheVaultSaysSoAndCloses() {
        // Revokes the storage grant from setUp before the vault is built.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity vault = Robolectric.buildActivity(PrivatePhotoActivity.class).setup().get();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any shown dialog carrying the not-granted message is answered with its positive
            // button, after which the vault must be finishing.
            if (TestApp.texts(dialog.getWindow().getDecorView()).contains(vault.getString(R.string.msg_permisson_not_granted))) {
                TestApp.click(((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            }
        }
        assertTrue(vault.isFinishing());
    }
}
