/*
 * Tests TestScreen's timed 15-question test: the start dialog, the clock for each question,
 * answering, the quit prompt on back, and the pass and fail results with their solution list.
 * start and answerAll drive the screen and keep its controller and activity in fields. The @After
 * step interrupts the clock thread. In the shown cases, 11 right answers pass and 10 fail.
 */
package maruti.rtoexaminmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

	ActivityController<TestScreen> screen;
	TestScreen t;

	@After
	public void stopClock() {
		// Interrupts t1, the screen's clock thread, after every test. The null checks cover a test
		// that failed before the screen was built.
		if (t != null && t.t1 != null) {
			t.t1.interrupt();
		}
	}

	/** Starts the test through its start dialog and returns that dialog. */
	Dialog start() {
		screen = Robolectric.buildActivity(TestScreen.class).setup();
		t = screen.get();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(View.GONE, t.rl_main.getVisibility());
		d.findViewById(R.id.dialog_positive).performClick();
		return d;
	}

	RadioButton option(boolean right) {
		// A right pick uses the stored answer. A wrong pick uses "b" when the answer is "a" and
		// "a" otherwise. t.ans is read at click time, so it must already hold the current
		// question's answer.
		String pick = right ? t.ans : (t.ans.equalsIgnoreCase("a") ? "b" : "a");
		return pick.equals("a") ? t.radio_a : pick.equals("b") ? t.radio_b : t.radio_c;
	}

	/** Answers all 15 questions, the first rightCount of them rightly, and returns the dialog. */
	Dialog answerAll(int rightCount) {
		Dialog d = start();
		for (int i = 1; i <= 15; i++) {
			// On question 15 the test first checks that back still asks to quit, then declines
			// with the negative button before answering.
			if (i == 15) {
				// Back on the last, unanswered question still asks whether to quit.
				t.onBackPressed();
				assertEquals(t.getString(R.string.test_break), text(d, R.id.dialog_txt_text));
				d.findViewById(R.id.dialog_negetive).performClick();
			}
			// Questions 1 to rightCount get the right option and the rest a wrong one. Next
			// follows each answer, and after the 15th the result dialog is showing.
			option(i <= rightCount).performClick();
			t.img_next.performClick();
		}
		return d;
	}

	String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void startAnswerNextBackAndTimeout() throws Exception {
		Dialog d = start();
		assertFalse(d.isShowing());
		assertEquals(View.VISIBLE, t.rl_main.getVisibility());
		assertEquals("प्रश्न: 1", t.txt_no.getText().toString());
		assertEquals(164, t.al_que.size());
		// Question 1 shows al_que element 1, not element 0. The solution check below uses row + 1
		// for the same reason.
		assertEquals(t.al_que.get(1).getQuestion(), t.txt_question.getText().toString());

		// Let the first question's clock run out: its countdown starts from one second instead of 48.
		Field time = t.t1.getClass().getDeclaredField("Time");
		time.setAccessible(true);
		time.setInt(t.t1, 1);
		t.t1.join(5000);
		ShadowLooper.idleMainLooper();
		assertEquals("\u2718  1", t.txt_wrong.getText().toString());
		assertEquals("प्रश्न: 2", t.txt_no.getText().toString());

		// Next with no answer shows a toast and stays on the same question.
		t.img_next.performClick();
		assertEquals(t.getString(R.string.toast_uttar_pasand_kare), ShadowToast.getTextOfLatestToast());
		assertEquals("प्रश्न: 2", t.txt_no.getText().toString());

		option(true).performClick();
		// Any answer locks all three options and updates the right or wrong count at once.
		assertFalse(t.radio_a.isClickable() || t.radio_b.isClickable() || t.radio_c.isClickable());
		assertEquals("\u2714  1", t.txt_right.getText().toString());
		t.img_next.performClick();
		option(false).performClick();
		assertEquals("\u2718  2", t.txt_wrong.getText().toString());
		assertEquals("\u2714  1", t.txt_right.getText().toString());

		// Back clears fl_thread and shows the quit prompt. Declining sets fl_thread true again and
		// leaves the screen open.
		t.onBackPressed();
		assertTrue(d.isShowing());
		assertFalse(t.fl_thread);
		assertEquals(t.getString(R.string.test_break), text(d, R.id.dialog_txt_text));
		d.findViewById(R.id.dialog_negetive).performClick();
		assertTrue(t.fl_thread);
		assertFalse(t.isFinishing());

		// Closing the screen stops the clock.
		screen.destroy();
		t.t1.join(2000);
		assertFalse(t.t1.isAlive());
	}

	@Test
	public void elevenRightPassesAndTheSolutionListShowsTheChoices() {
		Dialog d = answerAll(11);
		assertTrue(d.isShowing());
		// A pass hides the dialog title and shows the success image, with text that begins with
		// the pass message followed by 11.
		assertEquals(View.GONE, d.findViewById(R.id.dialog_txt_title).getVisibility());
		assertTrue(text(d, R.id.dialog_txt_text).startsWith(t.getString(R.string.result_dialog_positive_1) + 11));
		assertEquals(R.drawable.img_sucess, shadowOf(((ImageView) d.findViewById(R.id.dialog_img_top)).getDrawable()).getCreatedFromResId());

		// The first positive press swaps the result body for a solution list with one row per
		// question.
		d.findViewById(R.id.dialog_positive).performClick();
		ListView lv = d.findViewById(R.id.dialog_lv);
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.dialog_ll_main).getVisibility());
		assertEquals(15, lv.getAdapter().getCount());
		int[] options = {R.id.dialog_lv_radio_opt_a, R.id.dialog_lv_radio_opt_b, R.id.dialog_lv_radio_opt_c};
		for (int row : new int[] {0, 14}) {
			View v = lv.getAdapter().getView(row, null, lv);
			ViewForArray q = t.al_que.get(row + 1);
			assertEquals(q.getQuestion(), ((TextView) v.findViewById(R.id.dialog_lv_txt_question)).getText().toString());
			// indexOf maps ans "a", "b" and "c" to 0, 1 and 2, which gives the right option's id.
			// The right option is green in every row. With 11 right, row 0 was answered rightly
			// and row 14 wrongly, so the checked option matches the right one only on row 0.
			int right = options["abc".indexOf(q.getAns())];
			assertEquals(Color.GREEN, ((TextView) v.findViewById(right)).getCurrentTextColor());
			int chosen = ((RadioGroup) v.findViewById(R.id.dialog_lv_radiogroup)).getCheckedRadioButtonId();
			assertEquals(row == 0, chosen == right);
		}

		// A second positive press starts a new TestScreen and finishes this one.
		d.findViewById(R.id.dialog_positive).performClick();
		assertEquals(TestScreen.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
		assertTrue(t.isFinishing());
	}

	@Test
	public void tenRightFails() {
		Dialog d = answerAll(10);
		assertTrue(text(d, R.id.dialog_txt_text).startsWith(t.getString(R.string.result_dialog_negetive_1) + 10));
		assertEquals(R.drawable.img_fail, shadowOf(((ImageView) d.findViewById(R.id.dialog_img_top)).getDrawable()).getCreatedFromResId());
		// On a fail, the negative button finishes the screen.
		d.findViewById(R.id.dialog_negetive).performClick();
		assertTrue(t.isFinishing());
	}
}
