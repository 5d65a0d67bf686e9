/*
 * Measures the angle of the line from pointer 0 to pointer 1 with atan2. On each move it stores
 * the change from the previous angle and hands itself to the listener, which reads that change
 * through getRotationDelta. Tracking starts when exactly a second finger lands, and it stops when
 * any finger lifts or the gesture ends or is cancelled.
 */
package com.evritor.touchs;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the line between the first two fingers and reports how far it turned since the last
 * event, in degrees, counter-clockwise on screen being positive.
 */
public class RotateGestureControl {

	public static class SimpleOnRotateGestureListener {
		public boolean onRotate(RotateGestureControl detector) {
			return false;
		}
	}

	private final SimpleOnRotateGestureListener listener;
	private float angle;
	private float rotationDelta;
	private boolean tracking = false;

	public RotateGestureControl(Context context, SimpleOnRotateGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the arrival of the second finger sets the reference angle. A third finger
			// leaves it alone.
			if (event.getPointerCount() == 2) {
				angle = angle(event);
				tracking = true;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!tracking || event.getPointerCount() < 2)
				return false;
			float current = angle(event);
			// Previous minus current, wrapped into -180..180. Turning from 170 to -170 degrees
			// gives 340, which wraps to -20, so crossing the atan2 seam counts as a small turn.
			rotationDelta = angle - current;
			if (rotationDelta > 180)
				rotationDelta -= 360;
			else if (rotationDelta < -180)
				rotationDelta += 360;
			angle = current;
			return listener.onRotate(this);
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			return true;
		default:
			return false;
		}
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
				event.getX(1) - event.getX(0)));
	}

	public float getRotationDelta() {
		return rotationDelta;
	}
}
