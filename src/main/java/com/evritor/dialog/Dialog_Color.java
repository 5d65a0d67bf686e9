/*
 * Builds an alert holding ten equal-width colour swatches in one row. A tap calls the listener
 * once with that swatch's colour and closes the dialog.
 */
package com.evritor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.evritor.collagelibs.R;

/**
 * A row of colour swatches. A tap hands that colour to the listener; Cancel hands 0, no colour.
 */
public class Dialog_Color extends AlertDialog {
	public interface ReadyListener {
		void onColorSelected(int value);
	}

	/**
	 * Color.BLACK has full alpha and so is not 0, which lets a caller tell a picked black from
	 * Cancel's 0.
	 */
	private static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 128, 0),
			Color.YELLOW, Color.rgb(0, 160, 0), Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY };

	public Dialog_Color(Activity activity, final ReadyListener listener) {
		super(activity);
		setTitle(R.string.Color);
		LinearLayout swatches = new LinearLayout(activity);
		// color is final, so each click listener keeps the value of its own swatch.
		for (final int color : COLORS) {
			View swatch = new View(activity);
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onColorSelected(color);
					dismiss();
				}
			});
			// Width 0 with weight 1 splits the row evenly among the ten swatches; the height of 96
			// is in pixels, not dp.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 96, 1);
			params.setMargins(2, 2, 2, 2);
			swatches.addView(swatch, params);
		}
		setView(swatches);
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// AlertDialog buttons close the dialog themselves, so no dismiss is needed here.
				// Leaving with the back key calls no listener at all.
				listener.onColorSelected(0);
			}
		});
	}
}
