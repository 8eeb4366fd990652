/*
 * Deletes a list of media files off the UI thread while a progress dialog reports each one, then
 * notifies a listener. onPreExecute creates and shows the dialog. doInBackground removes each file
 * and asks the media scanner to refresh. Each published name passes through onProgressUpdate to
 * showDeleteProgress, which updates the dialog text. onPostExecute passes to onDeleteFinished,
 * which dismisses the dialog and calls onSuccess. Every later step uses the dialog field, so
 * onPreExecute must run first.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.ApplicationModules;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.ui.media.base.obj.MediaObj;
import com.talsatra.app.locker.applock.utils.MyTextUtils;

import java.io.File;
import java.util.ArrayList;

public class DeleteMediaFilesTask extends AsyncTask<ArrayList<? extends MediaObj>, String, Void> {

    private static final String TAG = "DeleteMediaFilesTask";

    private DeleteFilesListenter mListenter;
    private Context mContext;
    private DataManager mDataManager;

    /**
     * The context is used both for broadcasts and to build the ProgressDialog in onPreExecute, so
     * it must be one that can show a dialog. The listener may be null.
     */
    public DeleteMediaFilesTask(Context context, DeleteFilesListenter listenter) {
        this.mContext = context;
        this.mListenter = listenter;
        mDataManager = ApplicationModules.getInstance().getDataManager();
    }

    private void sendBroadCastRefreshGallery(File f) {
        // From API 19 the scanner is asked about the single deleted path. Older versions get a
        // media-mounted broadcast covering the whole external storage root instead.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            mContext.sendBroadcast(mediaScanIntent);
        } else {
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    @Override
    protected Void doInBackground(ArrayList<? extends MediaObj>... list) {
        // Only the first argument list is processed, and any further lists passed to execute are
        // ignored. The scan broadcast and the progress update run for every item whatever delete
        // returns.
        if (list != null && list[0] != null) {
            for (MediaObj item : list[0]) {
                File fileDel = new File(item.getUri());
                fileDel.delete();
                sendBroadCastRefreshGallery(fileDel);
                publishProgress(item.getRealName());
            }
        }
        return null;
    }

    protected void onDeleteFinished(Void v) {
        super.onPostExecute(v);
        mPrDialog.dismiss();
        if (mListenter != null) {
            mListenter.onSuccess();
        }
    }

    @Override
    protected void onPostExecute(Void v) {
        onDeleteFinished(v);
    }

    private ProgressDialog mPrDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mPrDialog = new ProgressDialog(mContext);
        mPrDialog.setMessage(mContext.getString(R.string.msg_start_delete_media));
        mPrDialog.setCanceledOnTouchOutside(false);
        mPrDialog.show();
    }

    protected void showDeleteProgress(String... strings) {
        super.onProgressUpdate(strings);
        // strings[0] is the item's real name published from doInBackground, inserted into the
        // localized success message.
        String text = MyTextUtils.format(mContext.getString(R.string.msg_deleting_item_success), strings[0]);
        mPrDialog.setMessage(text);
    }

    @Override
    protected void onProgressUpdate(String... strings) {
        showDeleteProgress(strings);
    }

    public interface DeleteFilesListenter {
        void onSuccess();
    }
}
