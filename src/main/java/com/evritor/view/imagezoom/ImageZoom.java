/*
 * Moves the image through one matrix. fit resets it to centre the picture whenever the drawable or
 * the view size changes, a pinch scales it about the focus point, and a one-finger move translates
 * it. Zoom and pan therefore build on each other until the next fit.
 */
package com.evritor.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted to the view that the user can pinch to zoom and drag to pan.
 */
public class ImageZoom extends ImageView {
	private final Matrix zoomMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;

	public ImageZoom(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						zoomMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
								detector.getFocusX(), detector.getFocusY());
						setImageMatrix(zoomMatrix);
						return true;
					}
				});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/**
	 * Centres the whole picture in the view, at the largest size that fits.
	 */
	private void fit() {
		Drawable drawable = getDrawable();
		// zoomMatrix is still null if the ImageView constructor calls setImageDrawable before this
		// class's fields are set, and this check covers that case. Before layout the width is 0,
		// and onSizeChanged fits again.
		if (drawable == null || zoomMatrix == null)
			return;
		// CENTER keeps the aspect ratio. A 400x200 picture in a 200x200 view is scaled by 0.5 to
		// 200x100 and moved down by 50.
		zoomMatrix.setRectToRect(
				new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(zoomMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		// After a finger lifts, getX reads pointer 0, which may be another finger. Resetting the
		// last point here keeps the next pan from jumping.
		case MotionEvent.ACTION_POINTER_UP:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning is skipped while a pinch is in progress. The last point is still updated, so
			// a pan after the pinch starts from here.
			if (!scaleDetector.isInProgress()) {
				zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(zoomMatrix);
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		// Always consumes the event, so the view keeps getting the gesture's later events.
		return true;
	}
}
