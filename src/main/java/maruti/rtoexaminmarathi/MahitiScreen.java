/*
 * Shows a fixed eight-row menu of titles from R.array.title paired with the icons in image, and
 * turns a tapped row into an action. Rows 0–2 open WebScreen with a bundled HTML asset path and a
 * title, row 3 shows a disclaimer in a dialog, row 4 opens a mail link, and rows 5–7 pass a link
 * to CommanClass for sharing or rating. The dialog is built once in onCreate and only refilled by
 * getDisclaimer, so onCreate must run before any tap. All rows except the disclaimer first ask
 * cc.isOnline() and show the no_internet toast when it fails.
 */
package maruti.rtoexaminmarathi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class MahitiScreen extends Activity
{
	LayoutInflater li_dialog;
	Dialog dialog;
	TextView dialog_txt_title,dialog_txt_text,dialog_positive,dialog_negetive;
	ImageView dialog_img;
	
	String[] title;
	CommanClass cc;
	/**
	 * The order must match R.array.title and the switch in lv_click; getView indexes both arrays
	 * by the same position, so either holding fewer than eight entries makes a row throw.
	 */
	int[] image = {R.drawable.img_rtolist,R.drawable.img_form,R.drawable.img_process,R.drawable.img_disclaimer,R.drawable.img_contact,R.drawable.img_share,R.drawable.img_rate,R.drawable.img_moreapp};
	ListView lv;
	TextView txt_lv;
	LinearLayout ll;
	ImageView img_lv;
	AdView adView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mahiti_screen);
        cc = new CommanClass(this);
        title = this.getResources().getStringArray(R.array.title);
        
        li_dialog = getLayoutInflater();
		// Inflated without a parent because the dialog window supplies its own root; the resulting
		// views are kept in fields for reuse.
		View dialog_view = li_dialog.inflate(R.layout.dialog_screen, null);
		dialog = new Dialog(this);
		dialog_txt_title = dialog_view.findViewById(R.id.dialog_txt_title);
		dialog_txt_text = dialog_view.findViewById(R.id.dialog_txt_text);
		dialog_positive = dialog_view.findViewById(R.id.dialog_positive);
		dialog_negetive = dialog_view.findViewById(R.id.dialog_negetive);
		dialog_img = dialog_view.findViewById(R.id.dialog_img_top);
		dialog_img.setVisibility(View.GONE);
		dialog_txt_text.setTypeface(cc.hindi);
		dialog_txt_title.setTypeface(cc.hindi);
		dialog_positive.setTypeface(cc.hindi);
		dialog_negetive.setTypeface(cc.hindi);
		// Android requires requestWindowFeature before content is set, so this call has to stay
		// ahead of setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		dialog.setContentView(dialog_view);	
		// The back key does not dismiss the dialog; only the listener on the positive button
		// closes it.
		dialog.setCancelable(false);

		lv = findViewById(R.id.mahiti_lv);
        lv.setAdapter(new adapter());
        lv.setOnItemClickListener(lv_click());
        
        
        adView = findViewById(R.id.adsbar_mahiti_screen);
	    ll = findViewById(R.id.mahiti_ll_bottom_divider);
	    cc.adActivity(adView,ll);

    }
    
    public OnItemClickListener lv_click()
    {
    	// One Intent is shared by all taps; each web case sets both "key" and "title" again, so
    	// the extras from an earlier tap are overwritten.
    	final Intent i = new Intent(MahitiScreen.this, WebScreen.class);
    	
		return new OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				
				// Positions map to rows of the list: 0–2 web pages, 3 disclaimer, 4 contact, 5
				// share, 6 rate, 7 more apps; any other position matches no case and does nothing.
				switch (position) 
				{
				case 0:
					if(cc.isOnline())
					{
						i.putExtra("key", "file:///android_asset/htm/mh_office.html");
						i.putExtra("title", title[0]);
						startActivity(i);
					}
					else
						cc.toastActivity(getResources().getString(R.string.no_internet));
					break;
				case 1:
					if(cc.isOnline())
					{
						i.putExtra("key", "file:///android_asset/htm/mh_maraathi_form.html");
						i.putExtra("title", title[1]);
						startActivity(i);
					}
					else
						cc.toastActivity(getResources().getString(R.string.no_internet));
					break;
				case 2:
					if(cc.isOnline())
					{
						i.putExtra("key", "file:///android_asset/htm/process.html");
						i.putExtra("title", title[2]);
						startActivity(i);
					}
					else
						cc.toastActivity(getResources().getString(R.string.no_internet));
					break;
				case 3:
					// The disclaimer text is a local string, so this row is the only one not gated
					// on connectivity.
					getDisclaimer();
					break;
				case 4:
					// getContactUs repeats the same connectivity check itself.
					if(cc.isOnline())
						getContactUs();
					else
						cc.toastActivity(getResources().getString(R.string.no_internet));
					break;
				case 5:
					if(cc.isOnline())
						cc.share("https://play.google.com/store/apps/details?id=maruti.rtoexaminmarathi&hl=en");
					else
						cc.toastActivity(getResources().getString(R.string.no_internet));
					break;
				case 6:
					if(cc.isOnline())
						cc.rate_moreapp("market://details?id=maruti.rtoexaminmarathi");
					else
						cc.toastActivity(getResources().getString(R.string.no_internet));
					break;
				case 7:
					if(cc.isOnline())
						cc.rate_moreapp("market://search?q=pub:Sample+Publisher");
					else
						cc.toastActivity(getResources().getString(R.string.no_internet));
					break;

				}
			}
		};
    }
    
    public void getDisclaimer()
    {
	    View.OnClickListener dialogClickListener = new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		};
		
    	dialog_txt_title.setText("सूचना");
		dialog_txt_text.setText(getResources().getString(R.string.disclaimer));
		// With no gravity the text falls back to top-start alignment.
		dialog_txt_text.setGravity(Gravity.NO_GRAVITY);
		// With the negative button hidden, the positive button is the only way to close the
		// dialog.
		dialog_negetive.setVisibility(View.GONE);
		dialog_positive.setText(getResources().getString(R.string.i_aggry));
				
		dialog_positive.setOnClickListener(dialogClickListener);
	    dialog.show();
    }
    
    /**
     * getCount is fixed at 8 rather than taken from title, so R.array.title needs at least eight
     * items.
     */
    class adapter extends BaseAdapter
	{

		@Override
		public int getCount() 
		{
			return 8;
		}

		@Override
		public Object getItem(int position) 
		{
			return title[position];
		}

		@Override
		public long getItemId(int position) 
		{
			// Every row reports id 0; lv_click switches on position, so the id is not read.
			return 0;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) 
		{
			// A new row is inflated on each call and the recycled view argument is not used;
			// txt_lv and img_lv end up pointing at the last row built.
			View v = getLayoutInflater().inflate(R.layout.view_for_mahiti_lv, null);
			txt_lv = v.findViewById(R.id.txt_mahiti_text);
			img_lv = v.findViewById(R.id.img_mahiti_lv);
			txt_lv.setTypeface(cc.hindi);
			txt_lv.setText(title[position]);
			img_lv.setImageDrawable(getResources().getDrawable(image[position]));
			return v;
		}
	}
    
    public void getContactUs()
    {
    	if(cc.isOnline())
    	{
	    	// The mailto URI carries an empty subject and a fixed body naming the app; ACTION_VIEW
	    	// lets the system pick a mail handler.
	    	Intent intent = new Intent(Intent.ACTION_VIEW);
	    	intent.setData(Uri.parse("mailto:contact@developer.example?subject=&body=RTO Exam in Marathi"));
	    	startActivity(intent);
    	}
    	else
    		cc.toastActivity(getResources().getString(R.string.no_internet));
    }

	/**
	 * Each lifecycle callback calls super first and then forwards the same event to cc.
	 */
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
    }
       
    public void onDetachedFromWindow()
    {
    	super.onDetachedFromWindow();
    	cc.onDetachedFromWindow();
    }
	
}
