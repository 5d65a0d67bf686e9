/*
 * Supplies the rows for a List<ObjHLFuns>. Each call inflates a new row: entries with mode 9 get
 * the icon-only layout, and every other entry gets an icon plus its name. The constructor keeps
 * the caller's list itself rather than a copy, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.evritor.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.bean.ObjHLFuns;
import com.evritor.collagelibs.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterFuns extends BaseAdapter {
	private Activity activity;
	private List<ObjHLFuns> items = new ArrayList<ObjHLFuns>();
	int itemLayoutRes = R.layout.item_hl_fun;
	int spaLayoutRes = R.layout.item_hl_spa;
	
	public AdapterFuns(Activity act , List<ObjHLFuns> mItems) {
		this.activity = act;
		this.items = mItems;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView;
		final ObjHLFuns obj = items.get(position);
		// mode 9 is a spacer row showing only an icon
		if (obj.getMode() == 9) {
			rowView = activity.getLayoutInflater().inflate(spaLayoutRes, parent , false);
			ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
			icon.setImageResource(obj.getIndex());
		}else {
			rowView = activity.getLayoutInflater().inflate(itemLayoutRes, parent , false);
			ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
			TextView name = (TextView) rowView.findViewById(R.id.name);
			
			icon.setImageResource(obj.getIndex());
			name.setText(obj.getName());
		}
		
		return rowView;
	}

}
