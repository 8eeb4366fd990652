/*
 * Rotates one photo by a fixed angle on a worker thread. rotatePhoto first rewrites the EXIF
 * orientation tag, adding the constructor's angle to the current tag. If reading or saving EXIF
 * throws an IOException, it instead decodes the image, rotates the pixels, inserts the result into
 * the media store and renames the inserted file onto the original path. onPreExecute shows a
 * progress dialog; onPostExecute closes it, asks the media scanner to rescan the original path and
 * notifies the listener.
 */
package com.talsatra.app.locker.applock.ui.media.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.talsatra.app.locker.applock.ui.media.base.obj.Photo;
import com.talsatra.app.locker.applock.utils.AppLogger;
import com.talsatra.app.locker.applock.utils.Utils;

import java.io.File;
import java.io.IOException;

/**
 * This task rotates a photo by updating the orientation value in its EXIF
 * data; if that fails, the bitmap itself is rotated and saved.
 * 
 */
public class RotateImageTask extends AsyncTask<Photo, Photo, String> {
	// LOG Cat
	private static final String TAG = "RotateImageTask";
	private RotateImageListener mListener;
	protected ContentResolver contentResolver;
	private Context mContext;

	// degress for roatate
	private float mDegrees;

	/**
	 * The angle is added to the photo's current orientation, and negative values are accepted
	 * because later steps reduce the sum modulo 360.
	 */
	public RotateImageTask(Context context, float rotateDegress) {
		mContext = context;
		mDegrees = rotateDegress;
	}

	/**
	 * 
	 * @param currentOrientation
	 * @return Degress in ExifInterface
	 */
	private int getCurrDegressImage(String currentOrientation) {
		// A null or non-numeric tag makes parseInt throw and reads as 0, as do orientation values
		// other than the three plain rotations, such as the mirrored ones.
		int curDegree = 0;
		try {
			switch (Integer.parseInt(currentOrientation)) {
			// ORIENTATION_ROTATE_90: ROTATE_90 = 90;
			case ExifInterface.ORIENTATION_ROTATE_90:
				curDegree = 90;
				break;
			// ORIENTATION_ROTATE_180: ROTATE_180 = 180;
			case ExifInterface.ORIENTATION_ROTATE_180:
				curDegree = 180;
				break;
			// ORIENTATION_ROTATE_270: ROTATE_270 = 270;
			case ExifInterface.ORIENTATION_ROTATE_270:
				curDegree = 270;
				break;
			default:
				curDegree = 0;
			}
		} catch (Exception e) {
			curDegree = 0;
		}
		return curDegree;
	}

	// send broadcast refresh gallery
	private void sendBroadCastRefreshGallery(File file) {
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

	/**
	 * 
	 * @param degress
	 * @return new EXIF orientation
	 */
	private int setExifRotation(int degress) {
		int rotation = ExifInterface.ORIENTATION_NORMAL;
		try {
			// Normalises into 0..359 first, so -90 becomes 270 and 450 becomes 90; angles that are
			// not a multiple of 90 map to ORIENTATION_NORMAL.
			int mod360 = degress % 360;
			degress = (mod360 < 0) ? mod360 + 360 : mod360;

			switch (degress) {
			// ROTATE_90: ORIENTATION_ROTATE_90 = 6;
			case 90:
				rotation = ExifInterface.ORIENTATION_ROTATE_90;
				break;
			// ROTATE_180: ORIENTATION_ROTATE_180 = 3;
			case 180:
				rotation = ExifInterface.ORIENTATION_ROTATE_180;
				break;
			// ROTATE_270: ORIENTATION_ROTATE_270 = 8;
			case 270:
				rotation = ExifInterface.ORIENTATION_ROTATE_270;
				break;
			default:
				rotation = ExifInterface.ORIENTATION_NORMAL;
				break;
			}
		} catch (Exception e) {
		}
		return rotation;
	}

	protected String rotatePhoto(Photo... params) {
		Photo photo = params[0];
		String fileNameBak = photo.getUri();

		// The EXIF rewrite is tried first because it only changes metadata; the pixel rotation
		// runs only when it returned false.
		boolean isRotateSuccess = rotateImage(photo);
		AppLogger.d("rotateImage: " + isRotateSuccess);

		if (!isRotateSuccess) {
			rotateImageBitmap(photo);
		}

		// The original path is returned on both routes, so onPostExecute rescans the same file
		// either way.
		return fileNameBak;
	}

	protected void handleRotationResult(String fileNameBak) {
		super.onPostExecute(fileNameBak);
		Utils.dismissCurrentDialog();

		// send scan file media
		sendBroadCastRefreshGallery(new File(fileNameBak));

		// rotateAllSuccess is called once the task completes, whether or not either rotation took
		// effect.
		if (mListener != null) {
			mListener.rotateAllSuccess();
		}
	}

	protected void updateRotationProgress(Photo... values) {
		super.onProgressUpdate(values);
		if (mListener != null) {
		}
	}

	@Override
	protected String doInBackground(Photo... params) {
		return rotatePhoto(params);
	}

	public Bitmap getBitmapRotate(String filePath) {
		AppLogger.d("rotateImage2: " + filePath);

		// This is the only place contentResolver gets set. rotateImageBitmap depends on this call
		// running before insertImage.
		if (contentResolver == null) {
			contentResolver = mContext.getContentResolver();
		}

		Matrix matrix = new Matrix();
		AppLogger.d("rotate: " + mDegrees);
		matrix.postRotate(mDegrees);
		Bitmap rotatedBitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes the full image rather than just its bounds, so memory use grows with the photo's
		// pixel count.
		options.inJustDecodeBounds = false;

		// Bitmap to Rotate
		Bitmap bmpSrc;

		AppLogger.d("Time: " + System.currentTimeMillis());

		// load source image; a missing or undecodable file gives no bitmap
		bmpSrc = BitmapFactory.decodeFile(filePath, options);
		if (bmpSrc == null) {
			return null;
		}

		// Bitmap Source to Rotate
		rotatedBitmap = Bitmap.createBitmap(bmpSrc, 0, 0, bmpSrc.getWidth(),
				bmpSrc.getHeight(), matrix, true);

		// createBitmap applied the matrix to the whole source with filtering on, so a turn of 90
		// or 270 degrees swaps width and height.
		return rotatedBitmap;
	}

	public String getRealPathFromURI(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null,
					null, null);
			// getColumnIndexOrThrow throws if the DATA column is absent; the path comes from the
			// first row, and the finally block closes the cursor on every exit.
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(columnIndex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	protected void onPostExecute(String fileName) {
		handleRotationResult(fileName);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Utils.showProgress(mContext);
	}

	@Override
	protected void onProgressUpdate(Photo... values) {
		updateRotationProgress(values);
	}

	public boolean rotateImage(Photo photo) {
		String fileName = photo.getUri();
		AppLogger.d("rotateImage: " + fileName);

		try {
			ExifInterface exif = new ExifInterface(fileName);
			String currentOrientation = exif.getAttribute(
					ExifInterface.TAG_ORIENTATION);
			// The cast binds before %, so the float sum is truncated and then reduced: 90 added to
			// a ROTATE_90 tag gives 180, while -90 added to an unrotated image gives -90.
			int newDegrees = (int) (mDegrees + getCurrDegressImage(
					currentOrientation)) % 360;

			// A negative result is shifted into range, so -90 is stored as 270; a result of
			// exactly 0 is stored as 360.
			photo.setRotation(newDegrees > 0 ? newDegrees : newDegrees
					+ 360);
			// The photo with its new rotation reaches onProgressUpdate on the UI thread before the
			// EXIF change is saved.
			publishProgress(photo);

			// Receives the raw, possibly negative value and normalises it itself, so -90 maps to
			// ORIENTATION_ROTATE_270.
			int exifOrientation = setExifRotation(newDegrees);

			AppLogger.d("curDegreeStr: newDegrees: " + currentOrientation
					+ "|" + newDegrees + "|" + photo.getRotation());

			exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exifOrientation);
			exif.saveAttributes();
			AppLogger.d("Orientation: udate: " + exif.getAttribute(
					ExifInterface.TAG_ORIENTATION));

			return true;
		} catch (IOException e) {
			AppLogger.d("rotateImage: ERROR: " + e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	public void rotateImageBitmap(Photo photo) {
		String fileName = photo.getUri();
		long startTime = System.currentTimeMillis();

		Bitmap bitmap = getBitmapRotate(fileName);
		if (bitmap == null) {
			return;
		}

		// Writes the rotated bitmap as a new media store image with empty title and description;
		// contentResolver was set by getBitmapRotate just above.
		String savedURL = MediaStore.Images.Media.insertImage(contentResolver,
				bitmap, "", "");
		AppLogger.d("rotate savedURL: " + savedURL);
		// insertImage gives null when the media store can't take the image.
		if (savedURL == null) {
			return;
		}

		// get real path of savedURL
		String realPath = getRealPathFromURI(mContext, Uri.parse(savedURL));
		AppLogger.d("rotate savedURL 2: " + realPath);

		// change filename
		new File(realPath).renameTo(new File(fileName));

		AppLogger.d("Time delay: " + (System.currentTimeMillis() - startTime));
	}

	public void saveNewRotateDegress(String fileName, int newDegree) {
		// The prefix goes before the whole given string, so "a.jpg" with 90 becomes "r90ra.jpg".
		String newFileName = "r" + newDegree + "r" + fileName;
		File oldFile = new File(fileName);

		oldFile.renameTo(new File(newFileName));

		AppLogger.d("saveNewRotateDegress: " + newFileName + new File(newFileName)
				.exists());
	}

	public void setRotateImageListener(RotateImageListener listener) {
		mListener = listener;
	}

	public interface RotateImageListener {
		/**
		 * called when the rotation is complete
		 */
		void rotateAllSuccess();

		void rotateSuccess(Photo photo);
	}
}
