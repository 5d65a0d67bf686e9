package com.evritor.quickaction;

import android.content.Context;

/**
 * A font entry of a QuickActionFont: its name and the font file's path in the assets.
 */
public class ActionItemFont extends ActionItem {
	private final String title;
	private final String fontPath;

	public ActionItemFont(int actionId, String title, int iconRes, String fontPath) {
		super(actionId, 0, iconRes);
		this.title = title;
		this.fontPath = fontPath;
	}

	public String getFontPath() {
		return fontPath;
	}

	@Override
	CharSequence getTitle(Context context) {
		return title;
	}
}
