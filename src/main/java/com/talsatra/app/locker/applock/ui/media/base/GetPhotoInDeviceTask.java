/*
 * Loads photo albums off the UI thread and hands them to a listener. onPreExecute shows a loading
 * dialog through Utils. doInBackground picks the album source from the type string given to the
 * constructor. onPostExecute closes that dialog and passes the resulting Vector to
 * GetPhotoInDeviceListener. The listener is read only once, on completion, so it must be set
 * before the task finishes or the albums are dropped.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.ui.media.base.obj.PhotoAlbum;
import com.talsatra.app.locker.applock.utils.Utils;

import java.util.Vector;

public class GetPhotoInDeviceTask extends
		AsyncTask<Void, Void, Vector<PhotoAlbum>> {
	private final static String TAG = "GetPhotoInDeviceTask";
	// main context
	private Context mContext;
	private DataManager mDataManager;
	/**
	 * Chooses the album source: "GET_GALLERY_PHOTO" reads the device gallery and
	 * "GET_PRIVATE_PHOTO" reads the private vault; any other value, null included, gives an empty
	 * list.
	 */
	private String mTypePhotoGet;
	// a flag to check we should or should not show loading progress
	private boolean isShowLoading = true;
	private String mNameAlbumOriginal;

	public GetPhotoInDeviceTask(String typePhotoGet, Context context) {
		mContext = context;
		mTypePhotoGet = typePhotoGet;
	}

	/**
	 * Load data background
	 * 
	 * @param param
	 */
	protected Vector<PhotoAlbum> loadPhotoAlbums(Void... param) {
		Vector<PhotoAlbum> albums = null;
		// Runs on the worker thread, called from doInBackground; the equals calls are made on the
		// literals, so a null type falls through to the empty case without throwing.
		if ("GET_GALLERY_PHOTO".equals(mTypePhotoGet)) {
			albums = DevicePhotosManager.getPhotoAlbumsInDevice(mContext);
		} else if ("GET_PRIVATE_PHOTO".equals(mTypePhotoGet)) {
			albums = DevicePhotosManager.getPhotoAlbumsInPrivateVault();
		} else {
			// This branch yields an empty Vector rather than null, so the listener still gets a
			// list it can iterate.
			albums = new Vector<PhotoAlbum>();
		}
		return albums;
	}

	/**
	 * processing data
	 */
	protected void deliverPhotoAlbums(Vector<PhotoAlbum> result) {
		super.onPostExecute(result);
		// Closes the dialog opened in onPreExecute before the listener runs, whether or not any
		// albums were found.
		Utils.dismissCurrentDialog();
		// deliver result to the listener
		if (mListener != null) {
			mListener.onGetPhotoComplete(result);

		}
	}

	@Override
	protected Vector<PhotoAlbum> doInBackground(Void... params) {
		return loadPhotoAlbums(params);
	}

	@Override
	protected void onPostExecute(Vector<PhotoAlbum> result) {
		deliverPhotoAlbums(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (isShowLoading) {
			Utils.showProgress(mContext, mContext.getString(R.string.msg_loading));
		}
	}

	/**
	 * listener use for callback when background task done
	 * 
	 */
	public interface GetPhotoInDeviceListener {
		/**
		 * call onGetPhotoComplete in order to callback result load
		 * 
		 * @param photoAlbums
		 */
		void onGetPhotoComplete(Vector<PhotoAlbum> photoAlbums);
	}

	private GetPhotoInDeviceListener mListener;

	public void setGetPhotoInDeviceListener(GetPhotoInDeviceListener listener) {
		mListener = listener;
	}
}
