/*
 * Loads video albums on a worker thread and reports them to a listener. The type string given to
 * the constructor decides whether the device or the private vault is read. A loading dialog is
 * shown in onPreExecute through Utils and closed in onPostExecute just before
 * GetVideoInDeviceListener receives the Vector. The listener is consulted only at completion, so
 * it has to be set before the task ends.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.data.DataManager;
import com.talsatra.app.locker.applock.ui.media.base.obj.VideoAlbum;
import com.talsatra.app.locker.applock.utils.Utils;

import java.util.Vector;

public class GetVideoInDeviceTask extends
		AsyncTask<Void, Void, Vector<VideoAlbum>> {
	private final static String TAG = "GetVideoInDeviceTask";
	// main context
	private Context mContext;
	private DataManager mDataManager;
	/**
	 * "GET_GALLERY_VIDEO" reads device albums and "GET_PRIVATE_VIDEO" reads the private vault; any
	 * other value, including null, yields an empty list.
	 */
	private String mTypeVideoGet;
	// a flag to check we should or should not show loading progress
	private boolean isShowLoading = true;
	private String mNameAlbumOriginal;

	public GetVideoInDeviceTask(String typeVideoGet, Context context) {
		mContext = context;
		mTypeVideoGet = typeVideoGet;
	}

	/**
	 * Load data background
	 * 
	 * @param param
	 */
	protected Vector<VideoAlbum> loadVideoAlbums(Void... param) {
		Vector<VideoAlbum> albums = null;
		// Called on the worker thread; comparing from the literal side means a null type cannot
		// throw here and simply reaches the else branch.
		if ("GET_GALLERY_VIDEO".equals(mTypeVideoGet)) {
			albums = DeviceVideosManager.getVideoAlbumsInDevice(mContext);
		} else if ("GET_PRIVATE_VIDEO".equals(mTypeVideoGet)) {
			albums = DeviceVideosManager.getVideoAlbumsInPrivateVault();
		} else {
			// An unrecognised type still gives the listener an empty Vector instead of null.
			albums = new Vector<VideoAlbum>();
		}
		return albums;
	}

	/**
	 * processing data
	 */
	protected void deliverVideoAlbums(Vector<VideoAlbum> result) {
		super.onPostExecute(result);
		// Removes the dialog shown in onPreExecute before delivery, even when no albums came back.
		Utils.dismissCurrentDialog();
		// deliver result to the listener
		if (mListener != null) {
			mListener.onGetVideosComplete(result);
		}
	}

	@Override
	protected Vector<VideoAlbum> doInBackground(Void... params) {
		return loadVideoAlbums(params);
	}

	@Override
	protected void onPostExecute(Vector<VideoAlbum> result) {
		deliverVideoAlbums(result);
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
	public interface GetVideoInDeviceListener {
		/**
		 * call onGetVideosComplete in order to callback result load
		 * 
		 * @param videoItems
		 */
		void onGetVideosComplete(Vector<VideoAlbum> videoItems);
	}

	private GetVideoInDeviceListener mListener;

	public void setGetVideoInDeviceListener(GetVideoInDeviceListener listener) {
		mListener = listener;
	}
}
