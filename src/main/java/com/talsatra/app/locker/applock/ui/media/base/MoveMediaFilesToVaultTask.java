/*
 * Moves a list of photos or videos into vault folders on a worker thread while a ProgressDialog
 * names each item moved. For every item, moveMediaFiles asks FileManager for a vault folder, tries
 * a rename first and, if that fails, copies the bytes and deletes the source. Each success is
 * published so onProgressUpdate can show its name, and both old and new paths are sent to the
 * media scanner. onPreExecute must create the dialog before progress or completion touch it, which
 * execute ensures; the listener then gets the Boolean result.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.ui.media.base.obj.MediaObj;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.MyTextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * AsyncTask for move list medias (include photo & videos) to vault
 * 
 */
public class MoveMediaFilesToVaultTask extends
		AsyncTask<ArrayList<? extends MediaObj>, MediaObj, Boolean> {
	// LOG Cat
	private static final String TAG = "MovePhotosToVaultTask";
	// listener for send callback to Activity/Fragment
	private MoveMediaFilesListener mListener;

	private ProgressDialog mPrDialog;
	private Context mContext;
	private DataManager mDataManager;

	public MoveMediaFilesToVaultTask(Context context) {
		mContext = context;
		mDataManager = ApplicationModules.getInstance().getDataManager();
	}

	/**
	 * Copy-then-delete fallback: returns true for a null item, and false if opening, copying or
	 * closing throws or the source cannot be deleted.
	 */
	private boolean moveFileToVault(MediaObj media, String outPutFolder) {

		if (media != null) {
			new File(outPutFolder).mkdirs();
			String inputFilePath = media.getUri();
			// The generated file name is appended with no separator added, so the folder path must
			// already end in one.
			outPutFolder = outPutFolder
					+ FileManager.newNameFileInVault(media);
			AppLogger.d("outPut: " + outPutFolder);
			try {
				InputStream in = new FileInputStream(inputFilePath);
				OutputStream out = new FileOutputStream(outPutFolder);

				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				// Copies in 1 KB chunks until read returns -1 at end of stream; the last chunk may
				// be shorter, hence writing only len bytes.
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				in.close();
				out.flush();
				out.close();

				// delete old file
				File oldFile = new File(inputFilePath);
				// The source is deleted only after the copy is flushed and closed, so a failure
				// partway through leaves the original in place. A source that can't be deleted
				// stays in the gallery, so its copy leaves the vault and the item is not moved.
				if (!oldFile.delete()) {
					new File(outPutFolder).delete();
					return false;
				}

				// refresh gallery
				sendBroadCastRefreshGallery(oldFile);
				// Both paths are scanned so the gallery notices the file leaving its old place as
				// well as the new file.
				sendBroadCastRefreshGallery(new File(outPutFolder));

				return true;

			} catch (FileNotFoundException e) {
				Log.e(TAG, " FileNotFoundException: " + e.getMessage());
			} catch (Exception e) {
				Log.e(TAG, "Exeption: " + e.getMessage());
			}

			return false;
		}

		return true;
	}

	/**
	 * Fast path: renameTo only relinks the file and can fail, for example when source and vault
	 * sit on different mount points; a false result sends the caller to the copy fallback. A null
	 * item counts as moved.
	 */
	private boolean moveFileToVaultFast(MediaObj media,
			String outPutFolder) {

		if (media != null) {
			new File(outPutFolder).mkdirs();
			String inFilePath = media.getUri();
			outPutFolder += FileManager.newNameFileInVault(media);

			File inFile = new File(inFilePath);
			File outFile = new File(outPutFolder);

			boolean isSuccess = inFile.renameTo(outFile);
			if (isSuccess) {
				AppLogger.d("2 test: File is moved successful!");

				// refresh gallery
				sendBroadCastRefreshGallery(new File(inFilePath));
				sendBroadCastRefreshGallery(new File(outPutFolder));

			} else {
				AppLogger.d("2 test: File is failed to move");
			}
			return isSuccess;
		}

		return true;
	}

	private void sendBroadCastRefreshGallery(File file) {
		// From KitKat on, a single-file scan is requested; older versions get a media-mounted
		// broadcast for the external storage root instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent mediaScanIntent = new Intent(
					"android.intent.action.MEDIA_SCANNER_SCAN_FILE");

			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			mContext.sendBroadcast(mediaScanIntent);
		} else {
			mContext.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://"
							+ Environment.getExternalStorageDirectory())));
		}
	}

	protected Boolean moveMediaFiles(
			ArrayList<? extends MediaObj>... medias) {
		// Only the first list passed to execute is processed; a null argument or null list returns
		// false without touching any file.
		if (medias == null || medias[0] == null) {
			return false;
		}

		for (MediaObj media : medias[0]) {
			String fileType = media.getFileType();
			String nameFolderNew = FileManager
					.newNameFolderInVault(media);
			String pathFolderNew = FileManager.pathAlbumMediaVaultFolder(
					nameFolderNew, fileType);
			// move item to vault, falling back to a copy when rename fails
			boolean isItemMovedDone = moveFileToVaultFast(media, pathFolderNew);

			if (!isItemMovedDone) {
				isItemMovedDone = moveFileToVault(media, pathFolderNew);
			}

			AppLogger.d("move: " + media.getId() + " | " + media.getName()
					+ " result: " + isItemMovedDone);

			// if isItemMovedDone = true, mean is this item is moved success
			if (isItemMovedDone) {
				// update progress dialog for move item name
				publishProgress(media);
			}
		}
		// Returns true whenever a list was given, even if some items failed; failed items are only
		// logged and not published.
		return true;
	}

	protected void onMoveFinished(Boolean isMoveAllSuccess) {
		super.onPostExecute(isMoveAllSuccess);

		// The dialog created in onPreExecute is closed before the listener is told the result.
		mPrDialog.dismiss();

		if (mListener != null) {
			mListener.onMoveAllSuccess(isMoveAllSuccess);
		}
	}

	protected void updateMoveProgress(MediaObj... values) {
		super.onProgressUpdate(values);
		// Shows the name of the latest item moved; values holds the single MediaObj given to
		// publishProgress.
		mPrDialog.setMessage(MyTextUtils.format(
				mContext.getString(R.string.msg_move_item_success),
				values[0].getName()));
	}

	@Override
	protected Boolean doInBackground(ArrayList<? extends MediaObj>... params) {
		return moveMediaFiles(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onMoveFinished(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mPrDialog = new ProgressDialog(mContext);
		mPrDialog.setMessage(mContext.getString(R.string.msg_start_move_media));
		mPrDialog.setCanceledOnTouchOutside(false);
		mPrDialog.show();
	}

	@Override
	protected void onProgressUpdate(MediaObj... values) {
		updateMoveProgress(values);
	}

	public void setMoveMediaFilesListener(MoveMediaFilesListener listener) {
		mListener = listener;
	}

	public interface MoveMediaFilesListener {
		void onMoveAllSuccess(boolean isMoveAllSuccess);
	}

}
