/*
 * Offers a choice between the picked photo as it is and a copy framed in white. The radio group
 * swaps both the preview and the stored choice. OK hands the current choice to the listener and
 * closes the dialog.
 */
package com.evritor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.evritor.collagelibs.R;

/**
 * Shows the picked photo with no border or a white border drawn around it; OK hands the chosen
 * one on.
 */
public class Dialog_PicImgBorder extends Dialog {
	public interface ReadyListener {
		void onBitmapReady(Bitmap bitmap);
	}

	private final Bitmap photo;
	private final ReadyListener listener;
	/**
	 * Starts as the photo itself, so pressing OK without touching the radio group hands on the
	 * unframed photo.
	 */
	private Bitmap chosen;

	public Dialog_PicImgBorder(Activity activity, Bitmap photo, ReadyListener listener) {
		super(activity, R.style.DialogTheme);
		this.photo = photo;
		this.listener = listener;
		this.chosen = photo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_picimgborder);
		final ImageView preview = (ImageView) findViewById(R.id.imgPreview);
		preview.setImageBitmap(photo);
		((RadioGroup) findViewById(R.id.rgBorder))
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Any checked id other than rbBorder selects the plain photo. A new framed
						// bitmap is drawn each time the border is checked again.
						chosen = checkedId == R.id.rbBorder ? withBorder(photo) : photo;
						preview.setImageBitmap(chosen);
					}
				});
		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onBitmapReady(chosen);
				dismiss();
			}
		});
	}

	/**
	 * The photo on a white ground a twentieth of its longer side wider on every edge.
	 */
	static Bitmap withBorder(Bitmap photo) {
		if (photo == null)
			return null;
		// Integer division: an 800x600 photo gets 40, giving an 880x680 bitmap with the photo
		// drawn at (40, 40). A photo whose longer side is under 20 gets 0, giving a same-size
		// copy.
		int border = Math.max(photo.getWidth(), photo.getHeight()) / 20;
		Bitmap framed = Bitmap.createBitmap(photo.getWidth() + 2 * border,
				photo.getHeight() + 2 * border, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(framed);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(photo, border, border, null);
		return framed;
	}
}
