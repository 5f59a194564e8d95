/*
 * Tests MahitiScreen's eight-row list: each row's title and icon, what a click on each row does,
 * its behaviour with no network, and how the banner area settles when the ad fails. Rows 0 to 2
 * open WebScreen on bundled HTML pages. Row 3 shows a disclaimer dialog, row 4 a mailto intent,
 * row 5 a share chooser, and rows 6 and 7 market links. The click helper returns the next started
 * intent, or null when the row started nothing.
 */
package maruti.rtoexaminmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MahitiScreenTest {

	static final String[] PAGES = {"mh_office.html", "mh_maraathi_form.html", "process.html"};

	static Intent click(MahitiScreen m, int row) {
		// The item listener gets a null view and id 0, so only the position can decide what it
		// does.
		m.lv.performItemClick(null, row, 0);
		return shadowOf(m).getNextStartedActivity();
	}

	@Test
	public void rowsShowTitlesAndIconsAndEachDoesItsJob() throws Exception {
		MahitiScreen m = Robolectric.buildActivity(MahitiScreen.class).setup().get();
		String[] title = m.getResources().getStringArray(R.array.title);
		assertEquals(8, m.lv.getAdapter().getCount());
		for (int i = 0; i < 8; i++) {
			View row = m.lv.getAdapter().getView(i, null, m.lv);
			assertEquals(title[i], ((TextView) row.findViewById(R.id.txt_mahiti_text)).getText().toString());
			ImageView icon = row.findViewById(R.id.img_mahiti_lv);
			// m.image holds the icon resource ids by row, so a row's title and icon must share the
			// same index.
			assertEquals(m.image[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}

		for (int i = 0; i < 3; i++) {
			Intent web = click(m, i);
			assertEquals(WebScreen.class.getName(), web.getComponent().getClassName());
			assertEquals("file:///android_asset/htm/" + PAGES[i], web.getStringExtra("key"));
			assertEquals(title[i], web.getStringExtra("title"));
			// Opening the asset throws IOException if the page is not bundled, so the file's
			// existence is checked, not just the address.
			m.getAssets().open("htm/" + PAGES[i]).close();

			WebScreen w = Robolectric.buildActivity(WebScreen.class, web).setup().get();
			assertEquals(title[i], w.txt_title.getText().toString());
			// The shadow WebView records the last loaded URL, which shows WebScreen passed the key
			// extra on unchanged.
			assertEquals(web.getStringExtra("key"), shadowOf((WebView) w.findViewById(R.id.web_webview)).getLastLoadedUrl());
		}

		m.lv.performItemClick(null, 3, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(m.getString(R.string.disclaimer), m.dialog_txt_text.getText().toString());
		d.findViewById(R.id.dialog_positive).performClick();
		assertFalse(d.isShowing());

		Intent mail = click(m, 4);
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());

		Intent chooser = click(m, 5);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text must contain the package name.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("maruti.rtoexaminmarathi"));

		assertEquals("market://details?id=maruti.rtoexaminmarathi", click(m, 6).getDataString());
		// Row 7 is checked only for the market search prefix for a publisher.
		assertTrue(click(m, 7).getDataString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void offlineThePageRowsOnlyToastAndWifiAloneOpensThem() {
		MahitiScreen m = Robolectric.buildActivity(MahitiScreen.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			// Both mobile and Wi-Fi report DISCONNECTED, so each page row must start nothing and
			// only show the no-internet toast.
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		for (int i = 0; i < 3; i++) {
			// Resetting the toast record before each click makes the check see this click's toast
			// and not an older one.
			ShadowToast.reset();
			assertNull(click(m, i));
			assertEquals(m.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
		}

		// A device with no mobile radio, on Wi-Fi.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Mobile info is now null while Wi-Fi is connected. Row 0 must still open WebScreen, so
		// the connection check must cope with having no mobile network info.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(WebScreen.class.getName(), click(m, 0).getComponent().getClassName());
	}

	@Test
	public void failedBannerHidesAndTheDividerGoesToTheBottom() {
		MahitiScreen m = Robolectric.buildActivity(MahitiScreen.class).setup().get();
		// The banner starts hidden and stays hidden after idleMainLooper runs the posted load
		// failure. The divider then ends up aligned to the parent bottom with no ABOVE rule;
		// getRule returns 0 for a rule that is not set.
		assertEquals(View.GONE, m.adView.getVisibility());
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, m.adView.getVisibility());
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) m.ll.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, p.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(0, p.getRule(RelativeLayout.ABOVE));
	}
}
