package com.evritor.funtion;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * File helpers, and the media store told of added and removed photos.
 */
public class FileControl {

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	public static boolean delete(String path) {
		return deleteFile(path);
	}

	public static boolean exists(String path) {
		return new File(path).exists();
	}

	public static void scanFile(Context context, String path) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
	}

	/**
	 * The file path of a file Uri, or of a media store content Uri; null when there is none.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null)
			return null;
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst())
				path = cursor.getString(0);
			cursor.close();
		}
		return path;
	}

	/**
	 * Removes the deleted file's row from the media store.
	 */
	public static void notifyDeleted(Context context, String path) {
		context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				MediaStore.Images.Media.DATA + "=?", new String[] { path });
	}
}
