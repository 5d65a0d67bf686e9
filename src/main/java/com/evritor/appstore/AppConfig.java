package com.evritor.appstore;

/**
 * Keys, store links and the addresses of the app list and the photo editor.
 */
public class AppConfig {
	public static final String KEY_STICKEE_ACTIVITY = "KEY_STICKEE_ACTIVITY";

	/**
	 * A link carrying one of these tags stands for the primary or secondary menu link of the loaded
	 * app list.
	 */
	public static final String MENU_TAG_PRIMARY = "menu=primary";
	public static final String MENU_TAG_SECONDARY = "menu=secondary";

	public static final String STORE_DETAILS = "market://details?id=";
	public static final String STORE_MORE_APPS = "market://search?q=pub:Evritor";
	public static final String PR_STARTPREFIX = STORE_MORE_APPS + "&" + MENU_TAG_PRIMARY;

	/**
	 * Where the recommended-app list is read from: the content host on this machine.
	 */
	public static String appListUrl = "http://localhost:8080/apps.json";

	private static final String EDITOR_PACKAGE = "go.com.atsdev.hdphotoeditor";

	public static String getEditorPackage() {
		return EDITOR_PACKAGE;
	}

	public static String getEditorClassName() {
		return EDITOR_PACKAGE + ".MainActivity";
	}
}
