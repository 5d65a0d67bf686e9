/*
 * Builds an alert with only an OK button, listing a file's name, absolute path, size and
 * last-modified time, one per line.
 */
package com.evritor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.Formatter;

import com.evritor.collagelibs.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * A saved photo's name, path, size and date.
 */
public class Dialog_Detail extends AlertDialog {

	public Dialog_Detail(Activity activity, File file) {
		super(activity);
		setTitle(R.string.Detail);
		// The file is read when the dialog is built, not when it is shown. For a missing file,
		// length and lastModified return 0, so the size shows as zero and the time as the epoch
		// start, in the device's locale formats.
		setMessage(activity.getString(R.string.Name) + ": " + file.getName() + "\n"
				+ activity.getString(R.string.Path) + ": " + file.getAbsolutePath() + "\n"
				+ activity.getString(R.string.Size) + ": " + Formatter.formatFileSize(activity, file.length()) + "\n"
				+ activity.getString(R.string.Date) + ": "
				+ DateFormat.getDateTimeInstance().format(new Date(file.lastModified())));
		setButton(BUTTON_POSITIVE, activity.getString(R.string.Ok), (DialogInterface.OnClickListener) null);
	}
}
