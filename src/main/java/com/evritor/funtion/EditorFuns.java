package com.evritor.funtion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evritor.appstore.AInstall;
import com.evritor.appstore.AppConfig;
import com.evritor.collagelibs.R;

/**
 * Hands photos to the separate photo-editor app, or offers to install it.
 */
public class EditorFuns {

	/**
	 * Home "Editor": with the editor installed the user picks a photo (request 305), which
	 * MainActivity hands on to it.
	 */
	public static void openEditor(Activity activity, View view) {
		if (AInstall.isInstalled(activity, AppConfig.getEditorPackage())) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			activity.startActivityForResult(Intent.createChooser(intent, "Pick photo using"), 305);
		} else {
			promptEditorInstall(activity, view, null, activity.getString(R.string.Editor));
		}
	}

	/**
	 * Opens the editor on the file at path; a null title gives the prompt the default one.
	 */
	public static void openEditor(Activity activity, View view, String path, String title) {
		if (AInstall.isInstalled(activity, AppConfig.getEditorPackage()))
			openEditor(activity, AppConfig.getEditorPackage(), AppConfig.getEditorClassName(), path);
		else
			promptEditorInstall(activity, view, path,
					title != null ? title : activity.getString(R.string.Editor));
	}

	/**
	 * The file path goes under the extra key "patch", as MainActivity sends it.
	 */
	public static void openEditor(Activity activity, String packageName, String className, String path) {
		Intent intent = new Intent();
		intent.setClassName(packageName, className);
		intent.putExtra("patch", path);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.NoStore, Toast.LENGTH_LONG).show();
		}
	}

	public static void promptEditorInstall(final Activity activity, View button, String path, String title) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(R.string.InstallEditor)
				.setPositiveButton(R.string.Install, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new AInstall(activity).install(AppConfig.getEditorPackage(), "");
					}
				}).setNegativeButton(R.string.Cancel, null).show();
	}
}
