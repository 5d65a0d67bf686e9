package com.evritor.main;

import android.graphics.Bitmap;

import com.evritor.bean.ObjHLFuns;
import com.evritor.dialog.Dialog_Painting;

/**
 * Opens the painting dialog, created once and reused. Each finished painting is added as a new
 * layer.
 */
class PaintingOpenListener implements ObjHLFuns.ReadyListener {
	final IPhotoCollage IPhotoCollage;

	PaintingOpenListener(IPhotoCollage iPhotoCollage) {
		IPhotoCollage = iPhotoCollage;
	}

	@Override
	public final void onProgress(int position) {
	}

	@Override
	public final void onReady() {
		if (IPhotoCollage.paintingDialog == null) {
			IPhotoCollage.paintingDialog = new Dialog_Painting(
					IPhotoCollage,
					new Dialog_Painting.ReadyListener() {
						public final void onBitmapReady(Bitmap bitmap) {
							IPhotoCollage.addBitmapPhoto(bitmap);
						}
					});
		}

		IPhotoCollage.paintingDialog.show();
	}
}
