/*
 * Wraps one ViewFlipper, with the activity used to load the platform's fade animations.
 */
package com.evritor.funtion;

import android.app.Activity;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * Switches the pages of a ViewFlipper: flipTo fades to the page, setCurrentIndex jumps to it.
 */
public class ViewFliperEffects {
	private final Activity activity;
	private final ViewFlipper flipper;

	public ViewFliperEffects(Activity activity, ViewFlipper flipper) {
		this.activity = activity;
		this.flipper = flipper;
	}

	public void flipTo(int index) {
		// Skipping the index already shown keeps a needless fade from playing on the current page.
		if (flipper.getDisplayedChild() != index) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
			flipper.setDisplayedChild(index);
		}
	}

	public int getCurrentIndex() {
		return flipper.getDisplayedChild();
	}

	public void setCurrentIndex(int index) {
		// Clearing both animations first makes the change instant. They stay cleared afterwards,
		// while flipTo sets them again before each of its own changes.
		flipper.setInAnimation(null);
		flipper.setOutAnimation(null);
		flipper.setDisplayedChild(index);
	}
}
