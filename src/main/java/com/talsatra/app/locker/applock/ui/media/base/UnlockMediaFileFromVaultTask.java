/*
 * Moves a list of media items out of the vault on a background thread and back to each item's
 * recorded gallery folder, while a progress dialog is shown. For each item it first tries a
 * rename, then a byte copy into the same folder, then a byte copy into the device download folder.
 * Each success is published as progress, so the dialog message names the moved file. After any
 * move, a media scanner broadcast is sent for both the old and new paths. When the loop ends, the
 * dialog is dismissed and the optional listener is notified.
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

public class UnlockMediaFileFromVaultTask extends AsyncTask<ArrayList<? extends MediaObj>, MediaObj, Boolean> {
    private static final String TAG = "UnlockPhotosTask";
    private Context mContext;
    private DataManager mDataManager;
    /**
     * Created in onPreExecute; showMoveProgress and onMoveFinished dereference it, so they rely on
     * onPreExecute having run first.
     */
    private ProgressDialog mPrDialog;

    /**
     * Optional; when null, completion is not reported to anyone.
     */
    private UnlockMediaFilesFromVaultListenter mListener;

    public UnlockMediaFileFromVaultTask(Context context) {
        this.mContext = context;

        mDataManager = ApplicationModules.getInstance().getDataManager();
    }

    /**
     * Copy fallback: it writes the file under its real name into outPutPath and deletes the vault
     * copy only after the copy finishes. It returns false on any exception.
     */
    private boolean moveFileFromVaultToGallery(MediaObj mediaFileObj, String outPutPath) {
        boolean moveFileSuccess;

        new File(outPutPath).mkdirs();

        String inputPath = mediaFileObj.getUri();

        // For folder "/sdcard/DCIM/Camera" and real name "a.jpg", the target becomes
        // "/sdcard/DCIM/Camera/a.jpg".
        outPutPath += "/" + mediaFileObj.getRealName();
        AppLogger.d("outPut path: " + outPutPath);
        try {
            InputStream in = new FileInputStream(inputPath);
            OutputStream out = new FileOutputStream(outPutPath);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, and only length bytes are written, because the last
            // chunk is usually shorter than 1024.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }

            // close streams
            in.close();
            out.flush();
            out.close();

            File input = new File(inputPath);
            input.delete();   // remove the copy left in the vault

            // Both paths are scanned so the gallery drops the old entry and picks up the new one.
            sendBroadCastRefreshGallery(new File(inputPath));
            sendBroadCastRefreshGallery(new File(outPutPath));

            moveFileSuccess = true;
        } catch (FileNotFoundException e) {
            moveFileSuccess = false;
            Log.e(TAG, " FileNotFoundException: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exeption: " + e.getMessage());
            moveFileSuccess = false;
        }

        return moveFileSuccess;
    }

    /**
     * Rename path: File.renameTo can return false, for example across file systems, and the caller
     * then falls back to copying.
     */
    private boolean moveFileFromVaultToGalleryFast(MediaObj mediaFileObj, String outPutPath) {

        boolean moveSuccess;
        new File(outPutPath).mkdirs();

        String inputPath = mediaFileObj.getUri();

        outPutPath += "/" + mediaFileObj.getRealName();
        if (new File(inputPath).renameTo(new File(outPutPath))) {
            AppLogger.d("2 test: File is moved successful!");

            sendBroadCastRefreshGallery(new File(inputPath));
            sendBroadCastRefreshGallery(new File(outPutPath));

            moveSuccess = true;
        } else {
            AppLogger.d("2 test: File is failed to move");
            moveSuccess = false;
        }

        return moveSuccess;
    }

    private void sendBroadCastRefreshGallery(File file) {

        // From KitKat on, only the given file is scanned; older versions broadcast media-mounted
        // for all external storage and ignore the file argument.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri fileContentUri = Uri.fromFile(file);
            mediaScannerIntent.setData(fileContentUri);
            mContext.sendBroadcast(mediaScannerIntent);
        } else {
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    @Override
    protected Boolean doInBackground(ArrayList<? extends MediaObj>... params) {
        return moveMediaFilesFromVault(params);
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
    protected void onPostExecute(Boolean result) {
        onMoveFinished(result);
    }

    @Override
    protected void onProgressUpdate(MediaObj... values) {
        showMoveProgress(values);
    }


    /**
     * It returns true whenever a non-null first list is given, even if some moves fail, and false
     * only when params or params[0] is null. Only params[0] is read.
     */
    protected Boolean moveMediaFilesFromVault(ArrayList<? extends MediaObj>... params) {
        Boolean result = false;

        // get the list of photos from params
        if (params != null && params[0] != null) {
            ArrayList<? extends MediaObj> medias = params[0];
            AppLogger.d("move: size:  | " + medias.size());
            for (MediaObj media: medias) {
                String outPutPath = media.getOriginalFolderInGalleryPath();
                // Items with no recorded gallery folder are skipped and never published.
                if (outPutPath != null) {
                    boolean moveSuccess = moveFileFromVaultToGalleryFast(media, outPutPath);
                    if (moveSuccess == false) {
                        moveSuccess = moveFileFromVaultToGallery(media, outPutPath);
                    }
                    if (!moveSuccess) {
                        // outPutPath is reassigned here, so the log line below reports the
                        // download folder for items that reached this step.
                        outPutPath = FileManager.pathDownloadFolderOfDevice();
                        moveSuccess = moveFileFromVaultToGallery(media, outPutPath);
                    }
                    AppLogger.d("move:  | " + media.getName() + "|old_path:" + outPutPath + " result: " + moveSuccess);

                    if (moveSuccess) {
                        // Delivered to onProgressUpdate on the UI thread.
                        this.publishProgress(media);
                    }
                }
            }
            result = true;
        }

        return result;
    }

    protected void showMoveProgress(MediaObj... values) {
        super.onProgressUpdate(values);

        // Only values[0] is read; publishProgress here always passes exactly one item.
        mPrDialog.setMessage(MyTextUtils.format(mContext.getString(R.string.msg_move_item_success), values[0].getRealName()));
    }

    protected void onMoveFinished(Boolean result) {
        super.onPostExecute(result);

        mPrDialog.dismiss();
        // Called on every completion; the result value is not passed on.
        if (mListener != null) {
            mListener.unlockAllMediaSuccess();
        }
    }

    public void setUnlockMediaFilesFromVaultListenter(UnlockMediaFilesFromVaultListenter listenter) {
        this.mListener = listenter;
    }

    public interface UnlockMediaFilesFromVaultListenter {
        void unlockAllMediaSuccess();
    }

}
