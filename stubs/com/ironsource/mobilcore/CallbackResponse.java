/*
 * Stand-in for the MobileCore ad SDK's interstitial callback (an ad service, not rebuilt here).
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		INTERSTITIAL_NOT_SHOWN
	}

	void onConfirmation(TYPE type);
}
