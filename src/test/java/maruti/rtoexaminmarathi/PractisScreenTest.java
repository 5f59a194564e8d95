/*
 * Tests PractisScreen's question walk and its text zoom. The first test passes the start dialog,
 * answers question 1, moves forward and back, and then reaches both ends of the list. At each end
 * the arrow switches to its "0" drawable and a toast appears. The second test steps the zoom to
 * each limit and checks that the final size is stored under "key" in default preferences, where a
 * new TestScreen reads it.
 */
package maruti.rtoexaminmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PractisScreenTest {

	/**
	 * The colours the right option and the wrong options take once an answer is given.
	 */
	static final int GREEN = Color.parseColor("#00FF00"), RED = Color.parseColor("#FF0000");

	/**
	 * Reads, through the Robolectric shadow, which drawable resource the image was set from.
	 */
	static int icon(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void answersAreStoredLockedAndColouredAndNavigationStopsAtBothEnds() {
		PractisScreen p = Robolectric.buildActivity(PractisScreen.class).setup().get();
		Dialog start = ShadowDialog.getLatestDialog();
		assertTrue(start.isShowing());
		// The start dialog shows only its positive button.
		assertEquals(View.GONE, start.findViewById(R.id.dialog_negetive).getVisibility());
		start.findViewById(R.id.dialog_positive).performClick();
		assertFalse(start.isShowing());

		// Question 1 is rto id 1 from the shipped database; its right answer is b.
		assertEquals("प्रश्न: 1", p.txt_no.getText().toString());
		assertTrue(p.txt_que.getText().toString().startsWith("झेब्रा क्रॉसिंगवर"));
		assertEquals(View.GONE, p.img_sign.getVisibility());
		assertTrue(p.radio_a.isClickable());

		// Picking the wrong option a stores "a" for id 1 and locks all three options. Option b
		// turns green and the other two red.
		p.radio_a.performClick();
		assertEquals("a", p.db.getUserAnswer(1));
		assertFalse(p.radio_a.isClickable() || p.radio_b.isClickable() || p.radio_c.isClickable());
		assertEquals(GREEN, p.radio_b.getCurrentTextColor());
		assertEquals(RED, p.radio_a.getCurrentTextColor());
		assertEquals(RED, p.radio_c.getCurrentTextColor());

		// Question 2 is the sign question rto id 101: unanswered, open, with its sign.
		p.next.performClick();
		assertEquals("प्रश्न: 2", p.txt_no.getText().toString());
		assertEquals(View.VISIBLE, p.img_sign.getVisibility());
		assertEquals(R.drawable.a1, icon(p.img_sign));
		assertTrue(p.radio_a.isClickable());
		assertFalse(p.radio_a.isChecked() || p.radio_b.isChecked() || p.radio_c.isChecked());

		// Back on question 1 the stored answer shows locked.
		p.prev.performClick();
		// Coming back restores the stored choice as checked and keeps the options locked.
		assertEquals(R.id.practis_radio_opt_a, p.radioGroup.getCheckedRadioButtonId());
		assertFalse(p.radio_b.isClickable());
		assertEquals(GREEN, p.radio_b.getCurrentTextColor());

		// A prev press on question 1 stays there, switches prev to prev0 and shows the no-question
		// toast.
		p.prev.performClick();
		assertEquals("प्रश्न: 1", p.txt_no.getText().toString());
		assertEquals(R.drawable.prev0, icon(p.prev));
		assertEquals(p.getString(R.string.toast_prashn_nahi_he), ShadowToast.getTextOfLatestToast());

		// 163 presses from question 1 reach question 164, the last of the 164 rows. Prev shows its
		// normal drawable again there.
		for (int i = 0; i < 163; i++) {
			p.next.performClick();
		}
		assertEquals("प्रश्न: 164", p.txt_no.getText().toString());
		assertEquals(R.drawable.prev, icon(p.prev));
		ShadowToast.reset();
		p.next.performClick();
		assertEquals("प्रश्न: 164", p.txt_no.getText().toString());
		assertEquals(R.drawable.next0, icon(p.next));
		assertEquals(p.getString(R.string.toast_prashn_nahi_he), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void zoomStopsAtItsLimitsAndTheSizeIsKeptForTheTest() {
		PractisScreen p = Robolectric.buildActivity(PractisScreen.class).setup().get();
		assertEquals(25, p.textsize);
		// Four presses from 25 end at the upper limit of 31. Seven presses down from there end at
		// the lower limit of 19, and each limit's button switches to its "0" drawable.
		for (int i = 0; i < 4; i++) {
			p.zoomin.performClick();
		}
		assertEquals(31, p.textsize);
		assertEquals(R.drawable.zoomin0, icon(p.zoomin));
		for (int i = 0; i < 7; i++) {
			p.zoomout.performClick();
		}
		assertEquals(19, p.textsize);
		assertEquals(R.drawable.zoomout0, icon(p.zoomout));
		assertEquals(R.drawable.zoomin, icon(p.zoomin));
		assertEquals(19, PreferenceManager.getDefaultSharedPreferences(p).getInt("key", 0));
		// getTextSize returns pixels, so the stored 19 is multiplied by scaledDensity before
		// comparing, which shows the size was set in sp.
		assertEquals(19f * p.getResources().getDisplayMetrics().scaledDensity, p.radio_c.getTextSize(), 0.01f);

		// A newly built TestScreen starts with the kept size.
		TestScreen t = Robolectric.buildActivity(TestScreen.class).setup().get();
		assertEquals(19, t.textsize);
	}
}
