/*
 * Builds the app list from the JSON object that AppCommon.loadApps fetches. A missing "apps" array
 * or a bad entry throws JSONException, so no list is stored at all, while a missing menu only
 * leaves that menu null.
 */
package com.evritor.appstore;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended-app list: its apps and its two menu links.
 */
public class ObjAppControler {
	private final List<ObjApps> apps = new ArrayList<ObjApps>();
	private final ObjAppMenu primaryMenu;
	private final ObjAppMenu secondaryMenu;

	public ObjAppControler(JSONObject json) throws JSONException {
		JSONArray list = json.getJSONArray("apps");
		for (int i = 0; i < list.length(); i++)
			apps.add(new ObjApps(list.getJSONObject(i)));
		// "primary" and "secondary" are optional: optJSONObject gives null for an absent key and
		// ObjAppMenu.from then gives null, so callers of both menu getters must check for null.
		primaryMenu = ObjAppMenu.from(json.optJSONObject("primary"));
		secondaryMenu = ObjAppMenu.from(json.optJSONObject("secondary"));
	}

	/**
	 * Every app of the list except the calling app itself.
	 */
	public List<ObjApps> getApps(Context context) {
		// A new list is built on each call, so callers can change it without touching the stored
		// apps; for example, with apps a and b and the caller being b, it holds only a.
		List<ObjApps> others = new ArrayList<ObjApps>();
		for (ObjApps app : apps)
			if (!app.getPackageName().equals(context.getPackageName()))
				others.add(app);
		return others;
	}

	public ObjAppMenu getPrimaryMenu() {
		return primaryMenu;
	}

	public ObjAppMenu getSecondaryMenu() {
		return secondaryMenu;
	}
}
