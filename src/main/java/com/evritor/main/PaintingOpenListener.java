/*
 * Opens the painting dialog when its function is chosen, creating the dialog once and reusing it.
 * Each finished painting is added to the collage as a new layer.
 */
package com.evritor.main;

import android.graphics.Bitmap;

import com.evritor.bean.ObjHLFuns;
import com.evritor.dialog.Dialog_Painting;

class PaintingOpenListener implements ObjHLFuns.ReadyListener {
	final IPhotoCollage collage;

	PaintingOpenListener(IPhotoCollage collage) {
		this.collage = collage;
	}

	@Override
	public final void onProgress(int position) {
	}

	@Override
	public final void onReady() {
		if (collage.paintingDialog == null) {
			collage.paintingDialog = new Dialog_Painting(
					collage,
					new Dialog_Painting.ReadyListener() {
						public final void onBitmapReady(Bitmap bitmap) {
							collage.addBitmapPhoto(bitmap);
						}
					});
		}

		collage.paintingDialog.show();
	}
}
