/*
 * Bundles helpers each screen needs: an asset typeface, a connectivity check, step-wise text
 * sizing with a saved size, share and navigation intents, and ads. adActivity sets the adView and
 * interstitial fields. displyInterstitial and the four lifecycle methods dereference those fields,
 * so adActivity must run before any of them. The banner stays hidden until an ad loads, and the
 * interstitial is shown as soon as it loads.
 */
package maruti.rtoexaminmarathi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CommanClass {
	
	Context CONTEXT;
	InterstitialAd interstitial;
	AdRequest adRequest;
	AdView adView;
	Typeface hindi;
	
	public CommanClass(Context c){
		 CONTEXT = c;	
		 hindi = Typeface.createFromAsset(c.getAssets(), "DroidHindi.ttf");
	}
	
	public boolean isOnline() {
		boolean online = false;
			try {			
			ConnectivityManager CM = (ConnectivityManager) CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getNetworkInfo returns null for a type the device lacks, which counts as not connected.
			NetworkInfo mobile = CM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
					wifi = CM.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// && binds tighter than ||, so this is true when either the mobile or the wifi network
			// is CONNECTED. Any other state counts as offline, and any exception leaves the result
			// false.
			if(mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED||
				wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED){			
				online = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return online;
	}
	
	/**
	 * Grows the size by 2 while point is below 31, e.g. 25 gives 27 and 30 gives 32. At 31 or more
	 * the view is untouched and 0 is returned, so callers must treat 0 as no change.
	 */
	public int zoomin(int point, TextView tv) {
		int i = 0;
		if (point < 31) {
			i = point + 2;
			tv.setTextSize(i);
		}
		return i;
	}
	
	/**
	 * Mirrors zoomin: above 19 the size drops by 2, e.g. 20 gives 18. At 19 or less the view is
	 * untouched and 0 is returned.
	 */
	public int zoomout(int point, TextView tv){
		int i = 0;
		if (point > 19) {
			i = point - 2;
			tv.setTextSize(i);
		}	
		return i;
	}
	
	/**
	 * Reads the saved text size under "key", defaulting to 25 until editorCommit stores one.
	 */
	public int sharedPreferences() {
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(CONTEXT);
		return SP.getInt("key", 25);
	}
	
	public void editorCommit(int i) {		
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(CONTEXT);
		SharedPreferences.Editor edit = SP.edit();
		edit.putInt("key", i);
		edit.commit();
	}
	
	public void share(String title) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, title);
		CONTEXT.startActivity(Intent.createChooser(i, "Share via"));
	}
	
	/**
	 * Starts HomeScreen as a new activity; the calling activity is not finished here.
	 */
	public void onBackPressed() {		
		CONTEXT.startActivity(new Intent(CONTEXT, HomeScreen.class));
	}
	
	public void intent(Class<?> c){
		CONTEXT.startActivity(new Intent(CONTEXT, c));
	}
	
	public void rate_moreapp(String S) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(S));
		// Opens the link only when isOnline is true; otherwise a short fixed message is toasted
		// and S is not used.
		if (isOnline() == true) {
			CONTEXT.startActivity(i);
		} else {
			Toast.makeText(CONTEXT, "\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0909\u092a\u0932\u092c\u0927 \u0928\u0939\u0940\u0902 \u0939\u0947", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	public void toastActivity(String S){
		Toast.makeText(CONTEXT, S, Toast.LENGTH_SHORT).show();
	}
	
	public void adActivity(AdView ad, View v) {
		adView = ad;
		adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("")
		.build();
			
		// Prepare an Interstitial Ad
		interstitial = new InterstitialAd(CONTEXT);
		// Set Ad Unit ID
		interstitial.setAdUnitId(CONTEXT.getString(R.string.google_ads_id));
		// Load ad into Interstitial Ads
		interstitial.loadAd(adRequest);
		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displyInterstitial();
			}
		});
		
		adView.loadAd(new AdRequest.Builder().build());
		
		// One LayoutParams object p serves both callbacks and is applied to v, the screen's bottom
		// divider. On failure the banner is hidden and v is pinned to the parent bottom. On
		// success v goes above the banner that matches v's id, and a v with any other id gets no
		// ABOVE rule.
		adView.setAdListener(new AdListener() {
			RelativeLayout.LayoutParams p =	new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				adView.setVisibility(View.GONE);
				p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				v.setLayoutParams(p);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.loadAd(adRequest);
				adView.setVisibility(View.VISIBLE);
				switch (v.getId()) {
				case R.id.web_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_web_screen);
					break;
				case R.id.mahiti_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_mahiti_screen);
					break;
				case R.id.bank_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_bank_screen);
					break;
				case R.id.test_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_test_screen);
					break;
				case R.id.practis_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_practis_screen);
					break;
				}
				v.setLayoutParams(p);
			}
		});

		// Runs right after the load request, so the banner stays hidden until onAdLoaded makes it
		// visible.
		adView.setVisibility(View.GONE);
	}
	
	public void displyInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	/**
	 * Ad pause and resume run only while isOnline is true; destroy always runs.
	 */
	public void onResume() {
		if (isOnline() == true) {
			adView.resume();
			interstitial.getAdListener();
		}
	}
	
	public void onPause() {
		if (isOnline() == true) {
			adView.pause();
			interstitial.getAdListener();
		}
	}
	
	/**
	 * Clearing the interstitial listener keeps a load that finishes later from calling
	 * displyInterstitial.
	 */
	public void onDestroy() {
		adView.destroy();
		interstitial.setAdListener(null);
	}
	
	public void onDetachedFromWindow() {
		interstitial.setAdListener(null);
	}
}
