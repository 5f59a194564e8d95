/*
 * Shows one titled web page chosen by the starting intent. onCreate sets the heading in the Hindi
 * typeface from CommanClass, loads the page address into the WebView and hands the banner and its
 * divider to CommanClass. Each later lifecycle callback calls the superclass first and then the
 * CommanClass method of the same name.
 */
package maruti.rtoexaminmarathi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * Shows one bundled page. MahitiScreen passes its address in the extra "key" and its heading in
 * the extra "title".
 */
public class WebScreen extends Activity
{
	/**
	 * The views are looked up once in onCreate and kept here, where the tests read txt_title back.
	 */
	CommanClass cc;
	TextView txt_title;
	WebView wv;
	LinearLayout ll;
	AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_screen);
        cc = new CommanClass(this);

        txt_title = findViewById(R.id.web_txt_title);
        txt_title.setTypeface(cc.hindi);
        txt_title.setText(getIntent().getStringExtra("title"));

        wv = findViewById(R.id.web_webview);
        wv.loadUrl(getIntent().getStringExtra("key"));

        adView = findViewById(R.id.adsbar_web_screen);
        ll = findViewById(R.id.web_ll_bottom_divider);
        // CommanClass gets the divider along with the banner, so it can lay out both together.
        cc.adActivity(adView, ll);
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
    }

    public void onDetachedFromWindow()
    {
    	super.onDetachedFromWindow();
    	cc.onDetachedFromWindow();
    }
}
