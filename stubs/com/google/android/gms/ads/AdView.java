/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView, which no registry here serves. It is a
 * plain view for layouts. No ad network is here, so every load fails: the failure is posted to the
 * main thread and reaches the listener that is set when it runs, as the real SDK reports it later.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/** The SDK's "no fill" error code. */
	static final int ERROR_CODE_NO_FILL = 3;

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
