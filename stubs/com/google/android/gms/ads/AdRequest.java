/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves. No ad network
 * is here to send a request to, so it carries nothing; the test devices its Builder is given are
 * not used.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
