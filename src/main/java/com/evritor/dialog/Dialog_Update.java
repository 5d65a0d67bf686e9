/*
 * Builds an alert with two buttons: Update sends the user to this app's store details page, and
 * Cancel only closes the dialog.
 */
package com.evritor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evritor.appstore.AppCommon;
import com.evritor.collagelibs.R;

/**
 * Offers the newest version: Update opens this app's store page.
 */
public class Dialog_Update extends AlertDialog {

	/**
	 * activity is final so that the Update click listener can use it.
	 */
	public Dialog_Update(final Activity activity) {
		super(activity);
		setTitle(R.string.Update);
		setMessage(activity.getString(R.string.UpdateMes));
		setButton(BUTTON_POSITIVE, activity.getString(R.string.Update), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// openReview builds the market details link from the activity's own package name,
				// and shows the NoStore message when no app can open it.
				AppCommon.openReview(activity);
			}
		});
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.Cancel), (DialogInterface.OnClickListener) null);
	}
}
