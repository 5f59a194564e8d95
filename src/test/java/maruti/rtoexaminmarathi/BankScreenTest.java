/*
 * Drives BankScreen under Robolectric and checks its two pages. The pager opens on the sign list,
 * and a tab click or a swipe changes the page. The tab backgrounds follow the current page. The
 * list helper reads each page's ListView from the fragment BankScreen keeps for it, so it works
 * only after those fragments have built their views.
 */
package maruti.rtoexaminmarathi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BankScreenTest {

	/**
	 * The backgrounds expected on the selected tab and on the unselected one.
	 */
	static final int TINT = 0x40663311, CLEAR = 0x00FFFFFF;

	/**
	 * Assumes the tab background is a plain ColorDrawable; any other drawable throws
	 * ClassCastException here.
	 */
	static int tint(TextView tab) {
		return ((ColorDrawable) tab.getBackground()).getColor();
	}

	/**
	 * Position 0 maps to the symbol fragment and any other position to the question fragment, the
	 * page order the test asserts.
	 */
	static ListView list(BankScreen b, int position) {
		return (ListView) (position == 0 ? b.sym_frg : b.que_frg).getView().findViewById(R.id.bank_lv);
	}

	@Test
	public void opensOnSignsAndTabsOrSwipesTurnToQuestions() {
		BankScreen b = Robolectric.buildActivity(BankScreen.class).setup().get();
		assertEquals(0, b.vpPager.getCurrentItem());

		ListView signs = list(b, 0);
		ListAdapter sa = signs.getAdapter();
		// 64 sign rows here and 100 question rows below, the sizes DBHelperTest checks for
		// getSymbolsInArray and getQuestionInArray.
		assertEquals(64, sa.getCount());
		View row = sa.getView(0, null, signs);
		ImageView sign = row.findViewById(R.id.bank_lv_img_simbol);
		assertEquals(View.VISIBLE, sign.getVisibility());
		assertEquals(R.drawable.a1, shadowOf(sign.getDrawable()).getCreatedFromResId());
		// Sign 1 is the stop sign; its right answer is option a.
		assertEquals("थांबा", ((TextView) row.findViewById(R.id.bank_lv_txt_ans)).getText().toString());

		// The click starts a scroll. Idling the main looper and calling computeScroll let it
		// finish, so the current item is already 1 when checked.
		b.txt_question.performClick();
		ShadowLooper.idleMainLooper();
		b.vpPager.computeScroll();
		assertEquals(1, b.vpPager.getCurrentItem());
		assertEquals(TINT, tint(b.txt_question));
		assertEquals(CLEAR, tint(b.txt_symbol));

		ListView questions = list(b, 1);
		ListAdapter qa = questions.getAdapter();
		assertEquals(100, qa.getCount());
		row = qa.getView(0, null, questions);
		// A question row has img 0, so its sign view is set to GONE.
		assertEquals(View.GONE, row.findViewById(R.id.bank_lv_img_simbol).getVisibility());
		assertEquals("झेब्रा क्रॉसिंगवर पादचारी रस्ता ओलांडत असताना चालकाने काय करावे?",
				((TextView) row.findViewById(R.id.bank_lv_txt_question)).getText().toString());
		assertEquals("वाहन थांबवून पादचाऱ्यांना आधी जाऊ द्यावे",
				((TextView) row.findViewById(R.id.bank_lv_txt_ans)).getText().toString());

		// A swipe back selects the symbol page and its tab.
		b.vpPager.setCurrentItem(0, false);
		assertEquals(TINT, tint(b.txt_symbol));
		assertEquals(CLEAR, tint(b.txt_question));
	}
}
