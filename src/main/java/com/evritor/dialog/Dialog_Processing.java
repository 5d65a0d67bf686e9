package com.evritor.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A spinner with a message, shown while a photo is loaded or saved.
 */
public class Dialog_Processing extends ProgressDialog {

	public Dialog_Processing(Activity activity) {
		super(activity);
		setIndeterminate(true);
	}

	public void setMessageRes(int messageRes) {
		setMessage(getContext().getString(messageRes));
	}
}
