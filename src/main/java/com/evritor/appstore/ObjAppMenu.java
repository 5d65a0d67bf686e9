package com.evritor.appstore;

import org.json.JSONObject;

/**
 * A menu entry of the app list; a tagged promo link opens its link.
 */
public class ObjAppMenu {
	private final String link;

	public ObjAppMenu(String link) {
		this.link = link;
	}

	/**
	 * Null when the list has no such menu.
	 */
	static ObjAppMenu from(JSONObject json) {
		return json == null ? null : new ObjAppMenu(json.optString("link"));
	}

	public String getLink() {
		return link;
	}
}
