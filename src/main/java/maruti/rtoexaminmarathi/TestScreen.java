/*
 * Runs one timed test of 15 multiple-choice questions from DBHelper.getRandomQuestion, then shows
 * the score and a review of every answer. onCreate loads the questions, wires the views and opens
 * the start prompt. The start prompt's positive button calls getView, which shows the next
 * question and starts a fresh 48-second countdown thread built by timer. Picking an option stores
 * it through db.setUserAnswer and scores it in check; the next button, or the countdown reaching
 * zero, calls getView again. One Dialog is reused for the start, quit, result and review screens,
 * and each caller rebinds its text and listeners before show.
 */
package maruti.rtoexaminmarathi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TestScreen extends Activity
{
	TextView txt_question, txt_no, txt_right, txt_wrong, txt_time,
			dialog_txt_title, dialog_txt_text, dialog_positive, dialog_negative;
	/**
	 * Countdown for the question on screen. getView replaces it with a new thread for every
	 * question; the next button, the quit prompt, the last question and onDestroy interrupt it.
	 */
	Thread t1;
	RelativeLayout rl_main, dialog_rel;
	LinearLayout ll, dialog_ll;
	ListView dialog_lv;
	ImageView img_sign, img_next, zoomin, zoomout, dialog_img;
	RadioGroup radioGroup;
	RadioButton radio_a, radio_b, radio_c;
	/**
	 * Shared by all four prompts; setCancelable(false) in onCreate leaves its two buttons as the
	 * only way to close it.
	 */
	Dialog dialog;
	AdView adView;
	View dialog_view;
	CommanClass cc;
	DBHelper db;
	/**
	 * Indexed by 1-based question id: getView reads indexes 1 to 15 and the review adapter reads
	 * position + 1, so index 0 is never shown.
	 */
	ArrayList<ViewForArray> al_que;
	ViewForArray view_array;
	Context context;

	/**
	 * Letter of the correct option for the question on screen, compared case-insensitively with
	 * the chosen letter in check.
	 */
	String ans;
	/**
	 * id is the 1-based number of the current question, 0 before the test starts and 16 once it
	 * is over. textsize is read back from preferences in onCreate.
	 */
	int textsize = 25, id = 0, count_wrong, count_right, img_id;
	/**
	 * fl_selected is set once an option is chosen and gates the next button; while fl_thread is
	 * false the countdown stops decrementing.
	 */
	boolean fl_selected = false, fl_thread = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_screen);

		cc = new CommanClass(this);
		db = new DBHelper(this);
		db.createDatabase();
		db.openDatabase();


		al_que = new ArrayList<ViewForArray>();
		// If the query throws, al_que keeps the empty list created just above.
		try
		{
			al_que = db.getRandomQuestion();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// find XML objects
		rl_main = findViewById(R.id.test_main_relativelayout);
		// Stays hidden until the start prompt's positive button makes it visible and shows
		// question 1.
		rl_main.setVisibility(View.GONE);
		txt_time = findViewById(R.id.test_txt_time);
		txt_no = findViewById(R.id.test_txt_no);
		txt_question = findViewById(R.id.test_txt_question);
		txt_wrong = findViewById(R.id.test_txt_wrong);
		txt_right = findViewById(R.id.test_txt_right);
		txt_question.setTypeface(cc.hindi);
		img_sign = findViewById(R.id.test_img_simbol);
		img_next = findViewById(R.id.test_img_next);
		zoomin = findViewById(R.id.test_zoomin);
		zoomout = findViewById(R.id.test_zoomout);
		radioGroup = findViewById(R.id.test_radiogroup);
		radio_a = findViewById(R.id.test_radio_opt_a);
		radio_b = findViewById(R.id.test_radio_opt_b);
		radio_c = findViewById(R.id.test_radio_opt_c);


		// set action listner
		img_next.setOnClickListener(click());
		radio_a.setOnClickListener(click());
		radio_b.setOnClickListener(click());
		radio_c.setOnClickListener(click());
		zoomin.setOnClickListener(click());
		zoomout.setOnClickListener(click());

		textsize = cc.sharedPreferences();
		setTextSize(textsize);
		txt_right.setText("\u2714 " + count_right);
		txt_wrong.setText("\u2718 " + count_wrong);

		// Inflated once and kept for the whole activity; getExamSolution later hides dialog_ll and
		// shows dialog_lv inside this same view.
		dialog_view = getLayoutInflater().inflate(R.layout.dialog_screen, null);
		dialog = new Dialog(this);
		dialog_ll = dialog_view.findViewById(R.id.dialog_ll_main);
		dialog_rel = dialog_view.findViewById(R.id.dialog_main_relativelayout);
		dialog_lv = dialog_view.findViewById(R.id.dialog_lv);
		dialog_txt_title = dialog_view.findViewById(R.id.dialog_txt_title);
		dialog_txt_text = dialog_view.findViewById(R.id.dialog_txt_text);
		dialog_positive = dialog_view.findViewById(R.id.dialog_positive);
		dialog_negative = dialog_view.findViewById(R.id.dialog_negetive);
		dialog_img = dialog_view.findViewById(R.id.dialog_img_top);
		dialog_txt_text.setTypeface(cc.hindi);
		dialog_txt_title.setTypeface(cc.hindi);
		dialog_positive.setTypeface(cc.hindi);
		dialog_negative.setTypeface(cc.hindi);
		dialog_txt_title.setText("सूचना");

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialog_view);
		dialog.setCancelable(false);

		// Clears stored answers before the test starts, so the review shows only choices made in
		// this run.
		db.resetUserAnswer();
		onStartDialog();

		adView = findViewById(R.id.adsbar_test_screen);
		ll = findViewById(R.id.test_ll_bottom_divider);
		cc.adActivity(adView, ll);
	}

	@Override
	public void onBackPressed()
	{
		// Freezes the countdown while the quit prompt is open; the prompt's negative button sets
		// the flag back to true.
		fl_thread = false;
		getAlert();
	}

	public View.OnClickListener click()
	{
		return new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
				case R.id.test_radio_opt_a:
					// The answer is stored under the current 1-based id, the key the review
					// adapter reads back; disabling the options right after keeps it to one answer
					// per question.
					db.setUserAnswer("a", id);
					setRadioClickFalse();
					check("a");
					break;
				case R.id.test_radio_opt_b:
					db.setUserAnswer("b", id);
					setRadioClickFalse();
					check("b");
					break;
				case R.id.test_radio_opt_c:
					db.setUserAnswer("c", id);
					setRadioClickFalse();
					check("c");
					break;
				case R.id.test_zoomout:
					// Text size moves in steps of 2 between 19 and 31. From 25, three zoom-out
					// taps give 23, 21 and 19; at 19 the zoom-out icon becomes zoomout0 and
					// further taps change nothing. Zoom in mirrors this up to 31 with zoomin0.
					if (textsize > 19)
					{
						textsize += -2;
						setTextSize(textsize);
						cc.editorCommit(textsize);
						zoomin.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomin));
					}
					if (textsize <= 19)
						zoomout.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomout0));
					break;
				case R.id.test_zoomin:
					if (textsize < 31)
					{
						textsize += 2;
						setTextSize(textsize);
						cc.editorCommit(textsize);
						zoomout.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomout));
					}
					if (textsize >= 31)
						zoomin.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomin0));
					break;
				case R.id.test_img_next:
					// The next button works only after an answer. The old countdown is interrupted
					// first so it cannot also reach zero and advance a second time.
					if (fl_selected)
					{
						fl_selected = false;
						t1.interrupt();
						getView();
					}
					else
						cc.toastActivity(getResources().getString(
								R.string.toast_uttar_pasand_kare));
					break;
				}
			}
		};
	}

	public void getView()
	{
		// id reaches 15 when the last question is shown, and passes 15 once it is done, which is
		// what makes getAlert show the result instead of the quit prompt.
		if (id < 15)
		{
			id++;
			fl_selected = false;
			t1 = timer();
			t1.start();
			radioGroup.check(0);

			// The list index equals the new id, so question 1 reads al_que.get(1).
			view_array = al_que.get(id);
			txt_no.setText(getResources().getString(R.string.txt_question)
					+ ": " + id);
			// Matches the starting value of Time in timer.
			txt_time.setText("48 s");
			txt_question.setText(view_array.getQuestion());
			radio_a.setText(view_array.getOpt_a());
			radio_b.setText(view_array.getOpt_b());
			radio_c.setText(view_array.getOpt_c());
			ans = view_array.getAns();
			img_id = view_array.getImg();
			// An image number of 0 means no sign picture; otherwise the drawable is looked up by
			// the name "a" plus the number, so 12 gives a12.
			if (img_id != 0)
			{
				img_sign.setVisibility(View.VISIBLE);
				img_sign.setImageDrawable(getResources().getDrawable(
						getResources().getIdentifier(
								"a" + img_id,
								"drawable",
								getPackageName())
								));
			}
			else
				img_sign.setVisibility(View.GONE);

			radio_a.setClickable(true);
			radio_b.setClickable(true);
			radio_c.setClickable(true);
		}
		else
		{
			id++;
			// Stops the countdown of question 15 before the result appears.
			t1.interrupt();
			getAlert();
		}
	}

				
	public void onStartDialog()
	{
		View.OnClickListener dialogClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
				case R.id.dialog_positive:
					// Reveals the test screen and shows question 1; the negative button closes the
					// activity instead, and either way the dialog is dismissed afterwards.
					rl_main.setVisibility(View.VISIBLE);
					getView();
					break;
				case R.id.dialog_negetive:
					finish();
					break;
				}
				dialog.dismiss();
			}
		};
		dialog_img.setVisibility(View.GONE);
		dialog_txt_text.setText(getResources().getString(R.string.test_dialog));
		dialog_positive.setText(getResources().getString(R.string.test_start));
		dialog_negative.setText(getResources().getString(R.string.test_stop));
		dialog_positive.setOnClickListener(dialogClickListener);
		dialog_negative.setOnClickListener(dialogClickListener);
		dialog.show();
	}

	// Shows the result after the last question, otherwise asks whether to quit the test
	public void getAlert()
	{
		if (id > 15)
		{

			dialog_rel.setBackgroundColor(Color.WHITE);
			dialog_txt_title.setVisibility(View.GONE);
			dialog_txt_text.setTextColor(getResources().getColor(R.color.text));
			View.OnClickListener dialogClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					switch (v.getId())
					{
					// The dialog is not dismissed here because getExamSolution redraws the same
					// dialog as the review list and shows it again.
					case R.id.dialog_positive:
						getExamSolution();
						break;
					case R.id.dialog_negetive:
						finish();
						dialog.dismiss();
						break;
					}
				}
			};
			// The pass mark is 11 right out of 15. Both branches build the message from three
			// strings plus the two counts and differ only in the strings and the picture.
			if (count_right >= 11)
			{
				dialog_txt_text.setText(getResources().getString(
						R.string.result_dialog_positive_1)
						+ count_right
						+ " "
						+ getResources().getString(
								R.string.result_dialog_positive_2)
						+ count_wrong
						+ " "
						+ getResources().getString(
								R.string.result_dialog_positive_3));
				dialog_img.setVisibility(View.VISIBLE);
				dialog_img.setImageDrawable(getResources().getDrawable(
						R.drawable.img_sucess));
				dialog_positive.setText(getResources().getString(R.string.yes));
				dialog_negative.setText(getResources().getString(R.string.no));
				dialog_positive.setOnClickListener(dialogClickListener);
				dialog_negative.setOnClickListener(dialogClickListener);
				dialog.show();
			}
			else
			{
				dialog_txt_text.setText(getResources().getString(
						R.string.result_dialog_negetive_1)
						+ count_right
						+ "  "
						+ getResources().getString(
								R.string.result_dialog_negetive_2)
						+ count_wrong
						+ "  "
						+ getResources().getString(
								R.string.result_dialog_negetive_3));
				dialog_img.setVisibility(View.VISIBLE);
				dialog_img.setImageDrawable(getResources().getDrawable(
						R.drawable.img_fail));
				dialog_positive.setText(getResources().getString(R.string.yes));
				dialog_negative.setText(getResources().getString(R.string.no));
				dialog_positive.setOnClickListener(dialogClickListener);
				dialog_negative.setOnClickListener(dialogClickListener);
				dialog.show();

			}
		}
		else
		{
			View.OnClickListener dialogClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					switch (v.getId())
					{
					// Yes ends the activity and stops the countdown; no lets the countdown run
					// again by setting fl_thread back to true.
					case R.id.dialog_positive:
						finish();
						t1.interrupt();
						break;
					case R.id.dialog_negetive:
						fl_thread = true;
						break;
					}
					dialog.dismiss();
				}
			};
			dialog_txt_text.setText(getResources()
					.getString(R.string.test_break));
			dialog_positive.setText(getResources().getString(R.string.yes));
			dialog_negative.setText(getResources().getString(R.string.no));
			dialog_positive.setOnClickListener(dialogClickListener);
			dialog_negative.setOnClickListener(dialogClickListener);
			dialog.show();
		}
	}

	public void getExamSolution()
	{
		View.OnClickListener myListener = new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
				// Retest relaunches this activity with the intent that started it, so onCreate
				// draws a new random set; the current screen is then closed.
				case R.id.dialog_positive:
					// test again
					startActivity(getIntent());
					finish();
					break;
				case R.id.dialog_negetive:
					finish();
					break;
				}
				dialog.dismiss();
			}

		};
		// Swaps the message area for the list of reviewed questions inside the same dialog.
		dialog_rel.setBackgroundColor(Color.WHITE);
		dialog_ll.setVisibility(View.GONE);
		dialog_lv.setVisibility(View.VISIBLE);

		dialog_lv.setAdapter(new adepter(context));
		dialog_positive.setText(getResources().getString(R.string.retest));
		dialog_negative.setText(getResources().getString(R.string.mukhya_menu));
		dialog_positive.setOnClickListener(myListener);
		dialog_negative.setOnClickListener(myListener);

		dialog.show();
	}
	public void setRadioClickFalse()
	{
		fl_selected = true;
		radio_a.setClickable(false);
		radio_b.setClickable(false);
		radio_c.setClickable(false);
	}

	public void check(String s)
	{
		// Any other string counts as wrong, including the "null" passed when time runs out, unless
		// it equals ans ignoring case.
		if (ans.equalsIgnoreCase(s))
		{
			count_right++;
			txt_right.setText("\u2714  " + count_right);
		}
		else
		{
			count_wrong++;
			txt_wrong.setText("\u2718  " + count_wrong);
		}
	}

	public void setTextSize(int textsize)
	{
		txt_question.setTextSize(textsize);
		radio_a.setTextSize(textsize);
		radio_b.setTextSize(textsize);
		radio_c.setTextSize(textsize);
	}

	// time fuction
	public Thread timer()
	{
		// Each call builds a new, unstarted thread with its own 48-second counter; getView starts
		// it.
		return new Thread() {
			int Time = 48;

			public void run()
			{
				try
				{
					// The label and getView touch views, so this work is posted to the main thread
					// through runOnUiThread.
					final Runnable runnable = new Runnable() {

						@Override
						public void run()
						{
							txt_time.setText(Time + " " + "s");
							// At zero an unanswered question is scored through check("null")
							// before getView moves on. The interrupt call targets this timer
							// thread, not the new t1 that getView has just started.
							if (Time == 0)
							{
								if (!fl_selected)
									check("null");
								getView();
								interrupt();
							}
						}
					};
					// A tick is posted every second even while paused, so the label is redrawn but
					// Time stays the same until fl_thread is true again. The loop ends once Time
					// reaches 0.
					while (Time > 0)
					{
						Thread.sleep(1000);
						if (fl_thread)
							Time--;
						runOnUiThread(runnable);
					}
				}
				catch (InterruptedException e)
				{
				}
			}
		};
	}

	/**
	 * Review list with one row per question: the correct option in green, the others in red, and
	 * the stored choice checked.
	 */
	class adepter extends BaseAdapter
	{
		Context con;
		RadioButton r_a, r_b, r_c;
		ImageView img_s;
		TextView t_que;
		RadioGroup r_group;
		String ans_from_user;

		public adepter(Context c)
		{
			con = c;
		}

		@Override
		public int getCount()
		{
			// Fixed at 15 rows, one for each question id from 1 to 15.
			return 15;
		}

		@Override
		public Object getItem(int position)
		{
			return al_que.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent)
		{
			// A new row is inflated on every call, so a picture hidden in an earlier row never
			// carries over.
			View v = getLayoutInflater().inflate(
					R.layout.view_for_dialog_listview, null);
			t_que = v.findViewById(R.id.dialog_lv_txt_question);
			r_group = v.findViewById(R.id.dialog_lv_radiogroup);
			r_a = v.findViewById(R.id.dialog_lv_radio_opt_a);
			r_b = v.findViewById(R.id.dialog_lv_radio_opt_b);
			r_c = v.findViewById(R.id.dialog_lv_radio_opt_c);
			img_s = v.findViewById(R.id.dialog_lv_img_simbol);

			// Row position 0 is question id 1. This also overwrites the activity's view_array and
			// ans fields.
			view_array = al_que.get(position + 1);
			t_que.setText(view_array.getQuestion());
			ans = view_array.getAns();
			// Any answer other than a or b marks option c as correct.
			if (ans.equalsIgnoreCase("a"))
			{
				r_a.setTextColor(Color.GREEN);
				r_b.setTextColor(Color.RED);
				r_c.setTextColor(Color.RED);
			}
			else if (ans.equalsIgnoreCase("b"))
			{
				r_b.setTextColor(Color.GREEN);
				r_a.setTextColor(Color.RED);
				r_c.setTextColor(Color.RED);
			}
			else
			{
				r_c.setTextColor(Color.GREEN);
				r_b.setTextColor(Color.RED);
				r_a.setTextColor(Color.RED);
			}

			r_a.setClickable(false);
			r_b.setClickable(false);
			r_c.setClickable(false);
			r_a.setText(view_array.getOpt_a());
			r_b.setText(view_array.getOpt_b());
			r_c.setText(view_array.getOpt_c());

			// Answers are stored under the 1-based question id used in setUserAnswer. A question
			// left to time out keeps the reset 'n', and no option is checked.
			ans_from_user = db.getUserAnswer(position + 1);
			r_group.setSelected(true);
			if (ans_from_user.equalsIgnoreCase("a"))
			{
				r_group.check(R.id.dialog_lv_radio_opt_a);
			}
			else if (ans_from_user.equalsIgnoreCase("b"))
			{
				r_group.check(R.id.dialog_lv_radio_opt_b);
			}
			else if (ans_from_user.equalsIgnoreCase("c"))
			{
				r_group.check(R.id.dialog_lv_radio_opt_c);
			}

			int img = view_array.getImg();
			// Same naming rule as getView: 0 hides the picture, and any other number loads the
			// drawable named "a" plus that number.
			if (img != 0)
			{
				img_s.setImageDrawable(getResources()
						.getDrawable(
								getResources().getIdentifier(
										"a" + view_array.getImg(),
										"drawable",
										getPackageName())
										));
			}
			else
				img_s.setVisibility(View.GONE);
			return v;
		}
	}

	/*
	 * All Activity Life Cycles
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		cc.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		cc.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the countdown so it cannot call getView on a destroyed screen.
		if (t1 != null)
			t1.interrupt();
		cc.onDestroy();
		db.close();
	}
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		cc.onDetachedFromWindow();
	}

}
