/*
 * Builds a fresh list of the four text patterns on each call; each pattern uses one drawable as
 * both its thumbnail and its background.
 */
package com.evritor.data;

import android.graphics.Color;

import com.evritor.bean.ObjSMS;
import com.evritor.collagelibs.R;

import java.util.ArrayList;
import java.util.List;

public class DataMes {

	/**
	 * The text patterns, each shown by its own background.
	 */
	public static List<ObjSMS> getMessages() {
		List<ObjSMS> list = new ArrayList<ObjSMS>();

		// Patterns 1 to 3 take black text and pattern 4 takes white text.
		list.add(new ObjSMS(R.drawable.sms_pattern1, R.drawable.sms_pattern1, Color.BLACK));
		list.add(new ObjSMS(R.drawable.sms_pattern2, R.drawable.sms_pattern2, Color.BLACK));
		list.add(new ObjSMS(R.drawable.sms_pattern3, R.drawable.sms_pattern3, Color.BLACK));
		list.add(new ObjSMS(R.drawable.sms_pattern4, R.drawable.sms_pattern4, Color.WHITE));

		return list;
	}
}
