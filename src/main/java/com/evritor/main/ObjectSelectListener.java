package com.evritor.main;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.evritor.bean.ObjHLFuns;
import com.evritor.bean.ObjPhoto;
import com.evritor.collagelibs.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Ready listener for the overlay function. Tapping an object shows it over the collage with an
 * alpha seek bar; tapping the same one again hides it.
 */
class ObjectSelectListener implements ObjHLFuns.ReadyListener {
	final IPhotoCollage IPhotoCollage;
	private final List photos;

	ObjectSelectListener(IPhotoCollage iPhotoCollage, List photos) {
		IPhotoCollage = iPhotoCollage;
		this.photos = photos;
	}

	@Override
	public final void onProgress(int position) {
		// selectedObject is -1 when no overlay is chosen.
		if (IPhotoCollage.selectedObject != position) {

			IPhotoCollage.selectedObject = position;

			if (IPhotoCollage.overlayPanel != null) {
				IPhotoCollage.overlayPanel.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(
						((ObjPhoto) photos.get(position)).getImageUrl(),
						IPhotoCollage.overlayPanel, IPhotoCollage.loadingOptions,
						new ImageLoadingListener() {
							@Override
							public final void onLoadingStarted(
									String imageUri, View view) {

							}

							@Override
							public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

							}

							@Override
							public final void onLoadingComplete(
									String imageUri, View view,
									Bitmap loadedImage) {
								// The overlay is sized to the scale image when there is one, else
								// to the main panel.
								FrameLayout.LayoutParams layoutParams;
								if (IPhotoCollage.scaleImage != null)
									layoutParams = new FrameLayout.LayoutParams(
											IPhotoCollage.scaleImage.getWidth(),
											IPhotoCollage.scaleImage.getHeight());
								else
									layoutParams = new FrameLayout.LayoutParams(
											IPhotoCollage.mainPanel.getWidth(),
											IPhotoCollage.mainPanel.getHeight());
								IPhotoCollage.overlayPanel.setLayoutParams(layoutParams);
								IPhotoCollage.overlayPanel
										.startAnimation(AnimationUtils
												.loadAnimation(
														IPhotoCollage,
														R.anim.alpha0to100));
							}

							@Override
							public final void onLoadingCancelled(String imageUri, View view) {
							}
						});

				// The seek bar is looked up and wired once; later selections only make it visible.
				if (IPhotoCollage.alphaSeekBar == null) {
					IPhotoCollage.alphaSeekBar = IPhotoCollage.findViewById(R.id.sbAlPha);
					if (IPhotoCollage.alphaSeekBar.getVisibility() != View.VISIBLE)
						IPhotoCollage.alphaSeekBar.setVisibility(View.VISIBLE);

					IPhotoCollage.alphaSeekBar
							.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

								@Override
								public void onStopTrackingTouch(
										SeekBar seekBar) {
								}

								@Override
								public void onStartTrackingTouch(
										SeekBar seekBar) {
								}

								@Override
								public void onProgressChanged(
										SeekBar seekBar, int progress,
										boolean fromUser) {
									IPhotoCollage.overlayPanel.setAlpha(progress);
								}
							});

				} else {
					if (IPhotoCollage.alphaSeekBar.getVisibility() != View.VISIBLE)
						IPhotoCollage.alphaSeekBar.setVisibility(View.VISIBLE);
				}
			}

		} else {

			IPhotoCollage.selectedObject = -1;
			IPhotoCollage.overlayPanel.setVisibility(View.GONE);
			if (IPhotoCollage.alphaSeekBar != null)
				if (IPhotoCollage.alphaSeekBar.getVisibility() != View.GONE)
					IPhotoCollage.alphaSeekBar.setVisibility(View.GONE);

		}
		IPhotoCollage.setSaved(false);
	}

	@Override
	public final void onReady() {
		// Shows the seek bar again when the function is reopened with an overlay still visible.
		if (IPhotoCollage.overlayPanel.getVisibility() == View.VISIBLE)
			if (IPhotoCollage.alphaSeekBar != null)
				if (IPhotoCollage.alphaSeekBar.getVisibility() != View.VISIBLE)
					IPhotoCollage.alphaSeekBar.setVisibility(View.VISIBLE);
	}
}
