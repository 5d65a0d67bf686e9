/*
 * Stand-in for the MobileCore ad SDK (an ad service, not rebuilt here). It shows no ad: it keeps the
 * stickee's shown state for its callers, reports the stickee ready once initialised, and answers
 * every interstitial request at once with "not shown", so that the callers' paths complete.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum LOG_TYPE {
		DEBUG, PRODUCTION
	}

	public enum AD_UNITS {
		INTERSTITIAL, STICKEEZ, NATIVE_ADS
	}

	public enum AD_UNIT_SHOW_TRIGGER {
		APP_EXIT, GAME_LEVEL_END_WIN
	}

	private static boolean initialized = false;
	private static boolean stickeeShowing = false;

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
		initialized = true;
	}

	public static boolean isStickeeShowing() {
		return stickeeShowing;
	}

	public static void showStickee(Activity activity) {
		stickeeShowing = true;
	}

	public static void hideStickee() {
		stickeeShowing = false;
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
		if (initialized)
			listener.onReady(AD_UNITS.STICKEEZ);
	}

	public static void showInterstitial(Activity activity, AD_UNIT_SHOW_TRIGGER trigger,
			CallbackResponse callback) {
		if (callback != null)
			callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_NOT_SHOWN);
	}
}
