package com.evritor.touchs;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus point (the mean of the fingers down) and reports how far it moved since the
 * last event. A finger going down or up restarts the count, so the layer does not jump.
 */
public class MoveGestureControl {

	public static class SimpleOnMoveGestureListener {
		public boolean onMove(MoveGestureControl detector) {
			return false;
		}
	}

	private final SimpleOnMoveGestureListener listener;
	private final PointF focus = new PointF();
	private final PointF focusDelta = new PointF();
	private boolean tracking = false;

	public MoveGestureControl(Context context, SimpleOnMoveGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float x = 0, y = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skip) {
				x += event.getX(i);
				y += event.getY(i);
				count++;
			}
		}
		x /= count;
		y /= count;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			focus.set(x, y);
			tracking = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!tracking)
				return false;
			focusDelta.set(x - focus.x, y - focus.y);
			focus.set(x, y);
			return listener.onMove(this);
		default:
			tracking = false;
			return false;
		}
	}

	public PointF getFocusDelta() {
		return focusDelta;
	}
}
