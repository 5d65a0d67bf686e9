/*
 * Builds an alert that shows the app name and version, with only an OK button.
 */
package com.evritor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.evritor.collagelibs.R;

/**
 * The app's name and version.
 */
public class Dialog_About extends AlertDialog {

	public Dialog_About(Activity activity) {
		super(activity);
		setTitle(R.string.About);
		// The version stays empty when the lookup of the app's own package fails, so the message
		// then ends with the Version label and a space.
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		setMessage(activity.getString(R.string.app_name) + "\n" + activity.getString(R.string.Version)
				+ " " + version);
		// A null listener makes OK only close the dialog.
		setButton(BUTTON_POSITIVE, activity.getString(R.string.Ok), (DialogInterface.OnClickListener) null);
	}
}
