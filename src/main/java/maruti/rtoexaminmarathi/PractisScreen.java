/*
 * Runs a practice quiz over every question that DBHelper returns, showing one at a time by the
 * index id and storing each answer with db.setUserAnswer. onCreate opens the database, loads the
 * list into al, resets stored answers, reads the saved text size, renders question 0 and then
 * shows a start dialog. getView reads the stored answer back, so a revisited question appears
 * locked and colored, while radio_click does the same coloring right after a tap. Zoom buttons
 * change textsize in steps of 2 and save it through cc.editorCommit; onDestroy closes the
 * database.
 */
package maruti.rtoexaminmarathi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PractisScreen extends Activity
{
	Context context;
	CommanClass cc;
	DBHelper db;
	
	ViewForArray view_array;
	
	TextView txt_no,txt_que,dialog_txt_title,dialog_txt_text,dialog_positive,dialog_negative;
	RadioButton radio_a,radio_b,radio_c;
	RadioGroup radioGroup;
	ImageView img_sign,zoomin,zoomout,prev,next,dialog_img;
	Dialog dialog;
	View dialog_view;
	LinearLayout ll;
	
	ArrayList<ViewForArray> al;
	
	int textsize=25,id=0,img_id;
	String ans,ans_from_user;

	AdView adView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practis_screen);
        
        cc = new CommanClass(PractisScreen.this);
        
        db = new DBHelper(this);
		// createDatabase and openDatabase come before any query, as getAllQuestion and
		// resetUserAnswer below depend on an open database.
		db.createDatabase();
		db.openDatabase();
		
        txt_no = findViewById(R.id.practis_txt_que_no);
        txt_que = findViewById(R.id.practis_txt_question);
        radioGroup = findViewById(R.id.practis_radiogroup);
        radio_a = findViewById(R.id.practis_radio_opt_a);
        radio_b = findViewById(R.id.practis_radio_opt_b);
        radio_c = findViewById(R.id.practis_radio_opt_c);
        img_sign = findViewById(R.id.practis_img_simbol);
        txt_que.setTypeface(cc.hindi);
        radio_a.setTypeface(cc.hindi);
        radio_b.setTypeface(cc.hindi);
        radio_c.setTypeface(cc.hindi);
        
        prev = findViewById(R.id.practis_prev);
        next = findViewById(R.id.practis_next);
        zoomin = findViewById(R.id.practis_zoomin);
        zoomout = findViewById(R.id.practis_zoomout);
        prev.setOnClickListener(click());
        next.setOnClickListener(click());
        zoomout.setOnClickListener(click());
        zoomin.setOnClickListener(click());
        al = new ArrayList<ViewForArray>();
        // If loading throws, the stack trace is printed and al stays the empty list made above, so
        // the getView(id) call that follows fails on al.get(0).
        try {
			al = db.getAllQuestion();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // Called before the first getView, so the stored answer read for question 0 already
        // reflects the reset.
        db.resetUserAnswer();
        // The saved size replaces the default of 25 before setTextSize applies it.
        textsize = cc.sharedPreferences();
        getView(id);
        setTextSize(textsize);
        radio_a.setOnClickListener(click());
        radio_b.setOnClickListener(click());
        radio_c.setOnClickListener(click());
        
        //dialog
        dialog_view = getLayoutInflater().inflate(R.layout.dialog_screen, null);
		dialog = new Dialog(this);
		dialog_txt_title = dialog_view.findViewById(R.id.dialog_txt_title);
		dialog_txt_text = dialog_view.findViewById(R.id.dialog_txt_text);
		dialog_positive = dialog_view.findViewById(R.id.dialog_positive);
		dialog_negative = dialog_view.findViewById(R.id.dialog_negetive);
		dialog_img = dialog_view.findViewById(R.id.dialog_img_top);
		dialog_img.setVisibility(View.GONE);
		dialog_txt_text.setTypeface(cc.hindi);
		dialog_txt_title.setTypeface(cc.hindi);
		dialog_positive.setTypeface(cc.hindi);
		dialog_negative.setTypeface(cc.hindi);
		dialog_txt_title.setText("सूचना");
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		dialog.setContentView(dialog_view);	
		dialog.setCancelable(false);
		// Shown after question 0 is drawn; being non-cancelable, it stays up until the start
		// button is pressed.
		onStartDialog();
        //dialog end
		
        adView = findViewById(R.id.adsbar_practis_screen);
	    ll = findViewById(R.id.practis_ll_bottom_divider);
			    cc.adActivity(adView,ll);
    }
    
    /**
     * Fills every widget for question i and restores its answered state, so navigating back shows
     * a question exactly as it was left.
     */
    public void getView(int i)
    {
        view_array = al.get(i);
        ans_from_user = db.getUserAnswer(view_array.getId());
    	// The label is one-based: index 0 displays as question 1.
    	txt_no.setText(getResources().getString(R.string.txt_question) +": "+ (i+1));
    	txt_que.setText(view_array.getQuestion());
    	radio_a.setText(view_array.getOpt_a());
    	radio_b.setText(view_array.getOpt_b());
    	radio_c.setText(view_array.getOpt_c());
       	ans = view_array.getAns();
    	
    	img_id = view_array.getImg();
        // A nonzero image number is turned into a drawable name by prefixing "a", e.g. 12 looks up
        // drawable "a12"; 0 means the question has no sign and the image is hidden.
        if(img_id !=  0)
        {
        	img_sign.setVisibility(View.VISIBLE);
        	img_sign.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("a"+img_id,"drawable",getPackageName())));
        }
        else
        	img_sign.setVisibility(View.GONE);
        
        // The stored letter "n" marks an unanswered question; any other value counts as answered.
        if(!ans_from_user.equalsIgnoreCase("n"))
        {
    	    radioGroup.setSelected(true);
        	// Anything besides "a" or "b" checks option c.
        	if(ans_from_user.equalsIgnoreCase("a"))
        		radioGroup.check(R.id.practis_radio_opt_a);
        	else if(ans_from_user.equalsIgnoreCase("b"))
        		radioGroup.check(R.id.practis_radio_opt_b);
        	else
        		radioGroup.check(R.id.practis_radio_opt_c);
        	
    	    // Answered questions are locked so the stored choice cannot be changed.
    	    radio_a.setClickable(false);		        	
    	    radio_b.setClickable(false);		        	
    	    radio_c.setClickable(false);
    	    // The correct option turns green and the other two red, matching what radio_click
    	    // shows right after a tap.
    	    if(ans.equalsIgnoreCase("a"))
    	    {
       		   	radio_a.setTextColor(Color.GREEN);
       		   	radio_b.setTextColor(Color.RED);
       		   	radio_c.setTextColor(Color.RED);
       		}
    	    else if(ans.equalsIgnoreCase("b"))
    	    {
       		   	radio_b.setTextColor(Color.GREEN);
       		   	radio_a.setTextColor(Color.RED);
       		   	radio_c.setTextColor(Color.RED);
    	    }
       		else 
       		{
       		   	radio_c.setTextColor(Color.GREEN);
       		   	radio_b.setTextColor(Color.RED);
       		   	radio_a.setTextColor(Color.RED);
       		}
        }
        else
        {
        	radioGroup.check(0);
        	// For an unanswered question the options are reopened and their colors reset to
        	// R.color.text, undoing any green and red left from the previous question.
        	radio_a.setClickable(true);		        	
    	    radio_b.setClickable(true);		        	
    	    radio_c.setClickable(true);
    	    radio_a.setTextColor(getResources().getColor(R.color.text));
    	    radio_b.setTextColor(getResources().getColor(R.color.text));
    	    radio_c.setTextColor(getResources().getColor(R.color.text));
        }
        
    }
    public void setTextSize(int i)
    {
        txt_que.setTextSize(i);
        radio_a.setTextSize(i);
        radio_b.setTextSize(i);
        radio_c.setTextSize(i);
    }
    
    /**
     * Each call makes a new listener, but all of them switch on the clicked view's id, so one
     * method serves the radio buttons, navigation and zoom.
     */
    public OnClickListener click()
    {
    	return new OnClickListener() 
    	{
			@Override
			public void onClick(View v) 
			{
				switch (v.getId()) 
				{
				case R.id.practis_radio_opt_a:
					// The letter is stored before coloring, and getView later reads this same
					// letter to restore the state.
					db.setUserAnswer("a",view_array.getId());
					radio_click();
					break;
				case R.id.practis_radio_opt_b:
					db.setUserAnswer("b",view_array.getId());
					radio_click();
					break;
				case R.id.practis_radio_opt_c:
					db.setUserAnswer("c",view_array.getId());
					radio_click();
					break;
				case R.id.practis_prev:
    				// At index 0 the prev icon switches to its disabled look and a toast is shown;
    				// stepping back otherwise re-enables the next icon.
    				if(id>0)
    				{
    					id--;
    		    		getView(id);
    		    		next.setImageDrawable(getResources().getDrawable(R.drawable.next));
    				}
    				else
    				{
    					prev.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
    					cc.toastActivity(getResources().getString(R.string.toast_prashn_nahi_he));
    				}
    				break;
				case R.id.practis_zoomout:
    			       // Example: from 25, zoom-out gives 23, 21, 19 and then stops; at 19 or
    			       // below the icon turns disabled. A saved even size such as 20 steps to 18.
    			       if(textsize > 19)
    			       {
    			    	  textsize-=2;
    			    	  setTextSize(textsize);
    			    	  cc.editorCommit(textsize);
    			          zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    			       }
    			       if(textsize <= 19)
    			    	   zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout0));
					break;
				case R.id.practis_zoomin:
    			       // From 25, zoom-in gives 27, 29, 31 and then stops with the disabled icon.
    			       if(textsize < 31)
    			       {
    			    	  textsize+=2;
    			    	  setTextSize(textsize);
    			    	  cc.editorCommit(textsize);
    			    	  zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    			       }
    			       if(textsize >= 31)
    			    	   zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin0));
					break;
				case R.id.practis_next:
    				// The last reachable index is fixed at 163 (displayed as question 164),
    				// independent of al's size.
    				if(id<163)
    				{
    					id++;
    		    		getView(id);
    		    		prev.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    				}
    				else
    				{
    					next.setImageDrawable(getResources().getDrawable(R.drawable.next0));
    					cc.toastActivity(getResources().getString(R.string.toast_prashn_nahi_he));
    				}
					break;
				}
			}
		};
    }
    
    public void radio_click()
    {
    	
    	// Coloring follows the correct answer ans, not the tapped option: the correct one is green
    	// and the other two red, and any value other than "a" or "b" is treated as c.
    	if(ans.equalsIgnoreCase("a"))
    	{
   		   	radio_a.setTextColor(Color.GREEN);
   		   	radio_b.setTextColor(Color.RED);
   		   	radio_c.setTextColor(Color.RED);
   		}
    	else if(ans.equalsIgnoreCase("b"))
    	{
   		   	radio_b.setTextColor(Color.GREEN);
   		   	radio_a.setTextColor(Color.RED);
   		   	radio_c.setTextColor(Color.RED);
    	}
   		else 
   		{
   		   	radio_c.setTextColor(Color.GREEN);
   		   	radio_b.setTextColor(Color.RED);
   		   	radio_a.setTextColor(Color.RED);
   		}
    	
	    // Disabling all three prevents a second answer for the same question.
	    radio_a.setClickable(false);		        	
	    radio_b.setClickable(false);		        	
	    radio_c.setClickable(false);    		        	
    }
    
    public void onStartDialog()
    {
	    View.OnClickListener dialogClickListener = new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				// Only the positive button is handled; the negative one is hidden below.
				switch (v.getId()) 
				{
				case R.id.dialog_positive:
					dialog.dismiss();
					break;
				}
			}
		};
		dialog_txt_text.setText(getResources().getString(R.string.practis_dialog));
		dialog_positive.setText(getResources().getString(R.string.practis_start));
		dialog_positive.setOnClickListener(dialogClickListener);
		dialog_negative.setVisibility(View.GONE);
	    dialog.show();
    }
    
    
    public void onResume() 
    {
		super.onResume();
	    cc.onResume();
	}
    
	public void onPause() 
    {
	    super.onPause();
	    cc.onPause();
	}
	
    @Override
    public void onDestroy() 
    {
    	super.onDestroy();
    	cc.onDestroy();
    	// The database is closed last, after cc has handled its own teardown.
    	db.close();
    }
       
    public void onDetachedFromWindow()
    {
    	super.onDetachedFromWindow();
    	cc.onDetachedFromWindow();
    }


}
