/*
 * Decodes the full-size bg_main drawable again on each call; decodeResource gives null when the
 * drawable cannot be decoded.
 */
package com.evritor.funtion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evritor.collagelibs.R;

public class ImgConfig {

	/**
	 * The home screen's background picture.
	 */
	public static Bitmap loadBackground(Context context) {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_main);
	}
}
