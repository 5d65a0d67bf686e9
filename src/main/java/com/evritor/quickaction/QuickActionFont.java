/*
 * Keeps its own list of font items next to the base class's list. addActionItem fills both in the
 * same order, so the index of a tapped row also finds its font through getActionItem.
 */
package com.evritor.quickaction;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A QuickAction of fonts; a tap reports the font's index in the order added.
 */
public class QuickActionFont extends QuickAction {
	public interface OnActionItemFontClickListener {
		void onFontSelected(int pos);
	}

	private final List<ActionItemFont> fonts = new ArrayList<ActionItemFont>();
	private OnActionItemFontClickListener fontListener;

	public QuickActionFont(Context context) {
		super(context);
	}

	public void addActionItem(ActionItemFont item) {
		fonts.add(item);
		super.addActionItem(item);
	}

	public ActionItemFont getActionItem(int index) {
		return fonts.get(index);
	}

	/**
	 * This is an overload, not an override. It sets a separate listener, and onItemClicked below
	 * never calls the base one.
	 */
	public void setOnActionItemClickListener(OnActionItemFontClickListener listener) {
		fontListener = listener;
	}

	@Override
	protected void onItemClicked(int index) {
		// Reports the index only, and the caller reads the font with getActionItem(pos).
		if (fontListener != null)
			fontListener.onFontSelected(index);
	}
}
