package com.evritor.funtion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.evritor.collagelibs.R;

import com.evritor.view.ScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Loading, turning and saving the collage's pictures.
 */
public class PhotoCollageFuns {

	/**
	 * A new file name for a saved collage, from the current time.
	 */
	public static String newFileName() {
		return "SchoolFrame_" + System.currentTimeMillis() + ".jpg";
	}

	/**
	 * Decodes the photo, downsampled while it is over twice the screen size; with fitScreen it is
	 * then scaled to the screen width, keeping its aspect ratio. Null when it cannot be read.
	 */
	public static Bitmap loadBitmap(Context context, Uri uri, boolean fitScreen) {
		if (uri == null)
			return null;
		try {
			DisplayMetrics screen = context.getResources().getDisplayMetrics();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(context, uri, options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			while (options.outWidth / (options.inSampleSize * 2) >= screen.widthPixels * 2)
				options.inSampleSize *= 2;
			Bitmap bitmap = decode(context, uri, options);
			if (bitmap == null || !fitScreen || bitmap.getWidth() == screen.widthPixels)
				return bitmap;
			return Bitmap.createScaledBitmap(bitmap, screen.widthPixels,
					bitmap.getHeight() * screen.widthPixels / bitmap.getWidth(), true);
		} catch (IOException e) {
			return null;
		} catch (SecurityException e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options)
			throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * Mode 1 flips top to bottom, mode 2 left to right.
	 */
	public static Bitmap flip(Bitmap bitmap, int mode) {
		Matrix matrix = new Matrix();
		if (mode == 1)
			matrix.preScale(1, -1);
		else
			matrix.preScale(-1, 1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Turns the picture a quarter turn clockwise.
	 */
	public static Bitmap rotate(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Turns a camera shot the quarter turn that the portrait preview shows it with.
	 */
	public static Bitmap rotateCameraPhoto(Bitmap bitmap) {
		return rotate(bitmap);
	}

	/**
	 * With a frame picture, the panels and every other layer take its size, so the capture is the
	 * framed picture; without one they keep theirs.
	 */
	public static void fitPanels(FrameLayout mainPanel, FrameLayout panel,
			ScaleImageView scaleImage, List<View> photoViews, ImageView overlay) {
		if (scaleImage == null || scaleImage.getWidth() == 0 || scaleImage.getHeight() == 0)
			return;
		int width = scaleImage.getWidth();
		int height = scaleImage.getHeight();
		mainPanel.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		panel.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		overlay.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		for (View view : photoViews)
			if (view != scaleImage)
				view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
	}

	/**
	 * Writes the picture as a JPEG file dir + name and tells the media store. On failure it says so
	 * and returns null.
	 */
	public static Uri saveBitmap(Context context, String dir, String name, Bitmap bitmap) {
		new File(dir).mkdirs();
		File file = new File(dir + name);
		boolean written = false;
		try {
			FileOutputStream out = new FileOutputStream(file);
			written = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.close();
		} catch (IOException e) {
		}
		if (!written) {
			Toast.makeText(context, R.string.savefail, Toast.LENGTH_LONG).show();
			return null;
		}
		FileControl.scanFile(context, file.getAbsolutePath());
		return Uri.fromFile(file);
	}
}
