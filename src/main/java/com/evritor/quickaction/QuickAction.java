/*
 * Builds a dark vertical popup whose rows are text views, one made for each added item, and shows
 * it as a drop-down below an anchor. The rows and the items list grow together, so a row's index
 * into items is fixed when the row is added. A tap goes from the row's listener to onItemClicked,
 * which subclasses may replace, then to the action listener, and then closes the popup unless the
 * item is sticky. However the window closes, its own dismiss callback is forwarded to the optional
 * dismiss listener.
 */
package com.evritor.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of action items shown under an anchor view. A tap reports the item's action id and
 * closes the popup, unless the item is sticky.
 */
public class QuickAction {
	public interface OnActionItemClickListener {
		void onItemClick(int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final Context context;
	/**
	 * Item i is the one whose row was added i-th. The title row from setTitle is not in this list,
	 * so row order and item indexes need not match.
	 */
	private final List<ActionItem> items = new ArrayList<ActionItem>();
	private LinearLayout root;
	private PopupWindow window;
	private OnActionItemClickListener listener;
	private OnDismissListener dismissListener;

	public QuickAction(Context context) {
		this.context = context;
		init();
	}

	/**
	 * Builds the empty popup.
	 */
	public void init() {
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.rgb(40, 40, 40));
		// The last argument makes the window focusable. The transparent background together with
		// outside-touchable lets a tap outside close it.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dismissListener != null)
					dismissListener.onDismiss();
			}
		});
	}

	public void setTitle(int titleRes) {
		TextView title = row(context.getText(titleRes));
		title.setTextColor(Color.LTGRAY);
		// Inserted at child 0, so the title sits above every item row, whether the rows were added
		// before or after it.
		root.addView(title, 0);
	}

	public void addActionItem(final ActionItem item) {
		// Read before the add, so it equals the new item's place: the third item added gets 2.
		final int index = items.size();
		items.add(item);
		TextView row = row(item.getTitle(context));
		row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports before dismissing, so the listener runs while the popup is still
				// showing.
				onItemClicked(index);
				if (!item.isSticky())
					window.dismiss();
			}
		});
		root.addView(row);
	}

	private TextView row(CharSequence text) {
		TextView row = new TextView(context);
		row.setText(text);
		row.setTextColor(Color.WHITE);
		row.setCompoundDrawablePadding(12);
		row.setPadding(16, 12, 16, 12);
		return row;
	}

	/**
	 * Reports the tapped item, index being its place in the order added.
	 */
	protected void onItemClicked(int index) {
		// With no listener set, a tap only dismisses.
		if (listener != null)
			listener.onItemClick(items.get(index).getActionId());
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
