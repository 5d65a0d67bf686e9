/*
 * Stand-in for the AdapterView of the HListView library (it.sephiroth.android.library.widget), which
 * no registry serves. It holds only the click listener that HListView's callers implement.
 */
package it.sephiroth.android.library.widget;

import android.view.View;

public class AdapterView {

	/**
	 * Called with the tapped row and its position in the adapter.
	 */
	public interface OnItemClickListener {
		void a(View view, int position);
	}
}
