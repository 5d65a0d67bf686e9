/*
 * Holds one entry of the "apps" array, read once in the constructor and never changed afterwards.
 */
package com.evritor.appstore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app of the recommended-app list. Level 2 and up is shown as hot.
 */
public class ObjApps {
	private final String name, packageName, iconUrl, link;
	private final int level;

	public ObjApps(JSONObject json) throws JSONException {
		// "name" and "package" are required: getString throws JSONException when either is
		// missing, which fails the whole list. "icon" and "link" default to an empty string and
		// "level" to 0.
		name = json.getString("name");
		packageName = json.getString("package");
		iconUrl = json.optString("icon");
		link = json.optString("link");
		level = json.optInt("level");
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getLink() {
		return link;
	}

	public int getLevel() {
		return level;
	}
}
