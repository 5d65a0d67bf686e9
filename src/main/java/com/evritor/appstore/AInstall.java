package com.evritor.appstore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Sends the user to an app's install page and tells whether an app is installed.
 */
public class AInstall {
	private final Activity activity;

	public AInstall(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the given link, or the package's store page when there is no link.
	 */
	public void install(String packageName, String link) {
		if (link == null || link.length() == 0)
			link = AppConfig.STORE_DETAILS + packageName;
		AppCommon.openLink(activity, link);
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
