package com.evritor.quickaction;

import android.content.Context;

/**
 * One entry of a QuickAction: an id handed to the listener, a title and an icon. A sticky entry
 * leaves the popup open when tapped.
 */
public class ActionItem {
	private final int actionId;
	private final int titleRes;
	private final int iconRes;
	private boolean sticky = false;

	public ActionItem(int actionId, int titleRes, int iconRes) {
		this.actionId = actionId;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}

	public void setSticky() {
		sticky = true;
	}

	final boolean isSticky() {
		return sticky;
	}

	final int getActionId() {
		return actionId;
	}

	final int getIconRes() {
		return iconRes;
	}

	CharSequence getTitle(Context context) {
		return context.getText(titleRes);
	}
}
