/*
 * Draws an orange 4-pixel bar up to the progress point, the percentage text right after it, and a
 * 2-pixel grey bar from the end of the text to the right edge. It is redrawn whenever setProgress
 * changes the value.
 */
package com.evritor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin progress bar with the percentage written at the end of its filled part.
 */
public class NumberProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress = 0;

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * Kept within 0 to 100.
	 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress + "%";
		float textWidth = paint.measureText(text);
		// The text width is kept out of the track so the text never runs past the end. With width
		// 300, text 40 and 50%, reached is 130 and the text ends at 170.
		float reached = (getWidth() - textWidth) * progress / 100f;
		float middle = getHeight() / 2f;

		paint.setColor(Color.rgb(255, 152, 0));
		canvas.drawRect(0, middle - 2, reached, middle + 2, paint);
		// Shifts the baseline by half of ascent plus descent, so the text is centred vertically on
		// the bar's middle.
		canvas.drawText(text, reached, middle - (paint.ascent() + paint.descent()) / 2, paint);
		paint.setColor(Color.rgb(204, 204, 204));
		canvas.drawRect(reached + textWidth, middle - 1, getWidth(), middle + 1, paint);
	}
}
