/*
 * Keeps the finished strokes in an off-screen bitmap the size of the view, and the stroke in
 * progress in a path. onDraw paints the bitmap and then the path over it. A stroke is committed
 * into the bitmap only on finger up, after which the path is reset. Colour, width and erase mode
 * are read from the one paint when drawing happens, so changing them also affects the stroke in
 * progress and its commit.
 */
package com.evritor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.evritor.collagelibs.R;

/**
 * Finger painting: each stroke is drawn with the current colour and brush size, or erases with it.
 * Sizes are in dp.
 */
public class DrawView extends View {
	private final Path drawPath = new Path();
	private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint canvasPaint = new Paint(Paint.DITHER_FLAG);
	private Canvas drawCanvas;
	private Bitmap canvasBitmap;
	private float lastBrushSize;

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawPaint.setColor(Color.BLACK);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		// lastBrushSize only remembers a value for callers. setBrushSize never changes it.
		lastBrushSize = getResources().getInteger(R.integer.medium_size);
		setBrushSize(lastBrushSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size makes a blank bitmap, so earlier strokes are lost.
		canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
		canvas.drawPath(drawPath, drawPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawPath.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			drawPath.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			drawPath.lineTo(x, y);
			// Drawn into the bitmap before reset, so the stroke stays after the path is cleared.
			drawCanvas.drawPath(drawPath, drawPaint);
			drawPath.reset();
			break;
		default:
			// Other actions, such as a cancel or extra fingers, are not consumed and leave the
			// path as it is.
			return false;
		}
		invalidate();
		return true;
	}

	/**
	 * color is "#RRGGBB" or "#AARRGGBB".
	 */
	public void setColor(String color) {
		drawPaint.setColor(Color.parseColor(color));
		invalidate();
	}

	public void setBrushSize(float size) {
		// Converts dp to pixels: at density 2, size 10 gives a 20-pixel stroke.
		drawPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
				getResources().getDisplayMetrics()));
	}

	public void setLastBrushSize(float size) {
		lastBrushSize = size;
	}

	public float getLastBrushSize() {
		return lastBrushSize;
	}

	public void setErase(boolean erase) {
		// With CLEAR, a committed stroke wipes the pixels of the bitmap to transparent instead of
		// painting them. null restores normal drawing.
		drawPaint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
	}

	public void startNew() {
		// CLEAR ignores the colour and empties every pixel of the bitmap.
		drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		invalidate();
	}
}
