package com.evritor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button showing its icon above its word (android:drawableTop and android:text in the layout).
 */
public class ButtonIcon extends Button {

	public ButtonIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
