package com.evritor.data;

import android.os.Environment;

/**
 * Folders on the external storage, each ending in a separator, and the photo host addresses.
 */
public class Config {
	private static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static String tempDir = SDCARD + "/Android/temp/";
	public static String galleryPath = SDCARD + "/Pictures/SchoolPhotoFrames/";
	public static String cacheDir = SDCARD + "/Android/data/com.evritor.schoolphotoframes/cache/";

	/**
	 * Photo URLs are these followed by the photo's group and path: the content host on this machine.
	 */
	public static String photoHost = "http://localhost:8080/photos/";
	public static String fallbackHost = "http://localhost:8080/fallback/";
}
