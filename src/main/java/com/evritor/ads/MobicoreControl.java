/*
 * Static helpers around the MobileCore ad SDK: they initialise it and show a stickee, a level-end
 * interstitial or an exit interstitial. The stickee logic stores the class name of the activity
 * that last asked for it in SharePref under AppConfig.KEY_STICKEE_ACTIVITY. A delayed show then
 * goes ahead only if no other activity has claimed the stickee in the meantime. Every SDK call
 * swallows NullPointerException, and both interstitial helpers fall back to showStickee when one
 * is thrown.
 */
package com.evritor.ads;

import android.app.Activity;
import android.os.Handler;

import com.evritor.appstore.AppConfig;
import com.evritor.funtion.SharePref;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;

public class MobicoreControl {

	/**
	 * Called at the start of every showStickee, so init runs on each request.
	 */
	public static void initMobileCore(Activity activity){
		try {
			MobileCore.init(activity,
					"YOUR_MOBILECORE_DEV_HASH",
					MobileCore.LOG_TYPE.PRODUCTION,
					MobileCore.AD_UNITS.INTERSTITIAL, 
					MobileCore.AD_UNITS.STICKEEZ, 
					MobileCore.AD_UNITS.NATIVE_ADS);
		} catch (NullPointerException e) {

		}
	}

	public static void resetAndShowStickee(final Activity activity){
		SharePref pref = new SharePref(activity); 
		// Clearing the stored class makes showStickee treat the caller as a different activity, so
		// it takes the hide-or-short-delay branch.
		pref.putString(AppConfig.KEY_STICKEE_ACTIVITY, "");
		showStickee(activity);
	}


	public static void showStickee(final Activity activity){
		initMobileCore(activity);
		// Stays at 2000 ms when a stickee is hidden for another activity or when that check
		// throws; the other paths lower it to 100 ms.
		int delay = 2000;
		// The default is this activity's own class name, so when nothing is stored the caller
		// counts as the current activity.
		String currentClass = new SharePref(activity).getString(AppConfig.KEY_STICKEE_ACTIVITY , activity.getClass().toString());
		if (!activity.getClass().toString().equals(currentClass)) {

			try {
				if (MobileCore.isStickeeShowing()) {
					MobileCore.hideStickee();
					new SharePref(activity).putString(AppConfig.KEY_STICKEE_ACTIVITY, activity.getClass().toString());
				}else {
					new SharePref(activity).putString(AppConfig.KEY_STICKEE_ACTIVITY, activity.getClass().toString());
					delay = 100;
				}
			} catch (NullPointerException e) {

			}

		}else {
			new SharePref(activity).putString(AppConfig.KEY_STICKEE_ACTIVITY, activity.getClass().toString());
			delay = 100;
		}

		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// only show the stickee if this activity is still the one recorded as current
					if (new SharePref(activity).getString(AppConfig.KEY_STICKEE_ACTIVITY, activity.getClass().toString()).equals(activity.getClass().toString())) {
						MobileCore.setStickeezReadyListener(new OnReadyListener() {
							@Override
							public void onReady(MobileCore.AD_UNITS adUnit) {
								try {
									// The ready callback can arrive after the activity has begun
									// finishing, and the show is skipped then.
									if (!activity.isFinishing()) {
										MobileCore.showStickee(activity);
									}
								} catch (NullPointerException e) {

								}
							}
						});
					}
				} catch (NullPointerException e) {

				}

			}
		}, delay);

	}

	public static void showLevelEndInterstitial(final Activity activity){
		try {
			MobileCore.showInterstitial(activity, MobileCore.AD_UNIT_SHOW_TRIGGER.GAME_LEVEL_END_WIN, null);
		} catch (NullPointerException e) {
			Boolean adAvailable = false;
			if(adAvailable == false){
				showStickee(activity);
			}
		}
	}


	public static void showExitInterstitial(final Activity activity){
		try {
			MobileCore.showInterstitial(activity, MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT, new CallbackResponse(){
				@Override
				public void onConfirmation(CallbackResponse.TYPE type) {	
					// The activity finishes on any confirmation type, because the type is never
					// checked.
					activity.finish();
				}
			});
		} catch (NullPointerException e) {
			Boolean adAvailable = false;
			if(adAvailable == false){
				showStickee(activity);
			}
		}
	}

}
