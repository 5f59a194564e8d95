/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves. It holds
 * only the callbacks that CommanClass overrides; both do nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
