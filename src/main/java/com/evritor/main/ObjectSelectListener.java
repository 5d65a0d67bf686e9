/*
 * Handles taps on an overlay function's items. A tap on a new item loads its image into the
 * collage's overlay panel, sizes it to the object image or the main panel, fades it in and shows
 * the alpha seek bar. A second tap on the same item hides both, with the collage's selectedObject
 * holding the shown item. onReady only re-shows the seek bar while the overlay is visible.
 */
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

class ObjectSelectListener implements ObjHLFuns.ReadyListener {
	final IPhotoCollage collage;
	private final List<ObjPhoto> photos;

	ObjectSelectListener(IPhotoCollage collage, List<ObjPhoto> photos) {
		this.collage = collage;
		this.photos = photos;
	}

	@Override
	public final void onProgress(int position) {
		// Comparing with selectedObject decides between showing and hiding, and every tap marks
		// the collage unsaved.
		if (collage.selectedObject != position) {

			collage.selectedObject = position;

			if (collage.overlayPanel != null) {
				collage.overlayPanel.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(
						photos.get(position).getImageUrl(),
						collage.overlayPanel, collage.loadingOptions,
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
								FrameLayout.LayoutParams layoutParams;
								if (collage.scaleImage != null)
									layoutParams = new FrameLayout.LayoutParams(
											collage.scaleImage.getWidth(),
											collage.scaleImage.getHeight());
								else
									layoutParams = new FrameLayout.LayoutParams(
											collage.mainPanel.getWidth(),
											collage.mainPanel.getHeight());
								collage.overlayPanel.setLayoutParams(layoutParams);
								collage.overlayPanel
										.startAnimation(AnimationUtils
												.loadAnimation(
														collage,
														R.anim.alpha0to100));
							}

							@Override
							public final void onLoadingCancelled(String imageUri, View view) {
							}
						});

				// The seek bar is looked up and wired only on first use, and later taps just make
				// it visible again. Its progress is passed directly as the overlay's alpha.
				if (collage.alphaSeekBar == null) {
					collage.alphaSeekBar = collage.findViewById(R.id.sbAlPha);
					if (collage.alphaSeekBar.getVisibility() != View.VISIBLE)
						collage.alphaSeekBar.setVisibility(View.VISIBLE);

					collage.alphaSeekBar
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
									collage.overlayPanel.setAlpha(progress);
								}
							});

				} else {
					if (collage.alphaSeekBar.getVisibility() != View.VISIBLE)
						collage.alphaSeekBar.setVisibility(View.VISIBLE);
				}
			}

		} else {

			// Hiding resets selectedObject, so the next tap on any item shows it again.
			collage.selectedObject = -1;
			collage.overlayPanel.setVisibility(View.GONE);
			if (collage.alphaSeekBar != null)
				if (collage.alphaSeekBar.getVisibility() != View.GONE)
					collage.alphaSeekBar.setVisibility(View.GONE);

		}
		collage.setSaved(false);
	}

	@Override
	public final void onReady() {
		if (collage.overlayPanel.getVisibility() == View.VISIBLE)
			if (collage.alphaSeekBar != null)
				if (collage.alphaSeekBar.getVisibility() != View.VISIBLE)
					collage.alphaSeekBar.setVisibility(View.VISIBLE);
	}
}
