package com.evritor.bean;

/**
 * A text pattern: the thumbnail shown in the list, the background the text is written on and the
 * text colour.
 */
public class ObjSMS {
	private final int imageRes;
	private final int backgroundRes;
	private final int textColor;

	public ObjSMS(int imageRes, int backgroundRes, int textColor) {
		this.imageRes = imageRes;
		this.backgroundRes = backgroundRes;
		this.textColor = textColor;
	}

	public final int getImageRes() {
		return imageRes;
	}

	public final int getBackgroundRes() {
		return backgroundRes;
	}

	public final int getTextColor() {
		return textColor;
	}
}
