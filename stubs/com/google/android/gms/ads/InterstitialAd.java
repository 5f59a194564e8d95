/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves. No ad
 * network is here, so every load fails: the failure is posted to the main thread and reaches the
 * listener that is set when it runs. Nothing ever loads, so isLoaded is false and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	/** No ad network is here to ask for the unit, so the id is not kept. */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(AdView.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
