/*
 * Builds a video thumbnail on a worker thread from the file path passed to execute and sets it on
 * an ImageView. The view is held through a WeakReference so a pending task does not keep it alive.
 * Nothing is set if the task was cancelled, the view has been released or no bitmap was produced.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Thumbnails;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class LoadThumbnailVideoTask extends AsyncTask<String, Void, Bitmap> {
	private WeakReference<ImageView> imageViewReference;

	private boolean mIsGetMicroThumbnail;

	/**
	 * Constructor using default thumbnailSize
	 */
	public LoadThumbnailVideoTask(ImageView view) {
		imageViewReference = new WeakReference<ImageView>(view);
	}

	/**
	 * Constructor init thumbnailSize
	 */
	public LoadThumbnailVideoTask(ImageView view, boolean isGetMicroThumbnail) {
		this(view);
		mIsGetMicroThumbnail = isGetMicroThumbnail;
	}

	protected Bitmap createThumbnail(String... params) {
		// Only params[0] is read; MICRO_KIND gives the small thumbnail, and MINI_KIND, the larger
		// one, is used when the flag was not set.
		return mIsGetMicroThumbnail ? ThumbnailUtils.createVideoThumbnail(params[0], Thumbnails.MICRO_KIND) : ThumbnailUtils.createVideoThumbnail(params[0],
				Thumbnails.MINI_KIND);
	}

	protected void showThumbnail(Bitmap bitmap) {
		// if cancel, do not show thumbnail
		if (isCancelled()) {
			bitmap = null;
		}

		// show thumbnail
		if (imageViewReference != null) {
			ImageView imageView = imageViewReference.get();
			if (imageView != null && bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return createThumbnail(params);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showThumbnail(bitmap);
	}
}
