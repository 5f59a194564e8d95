/*
 * Shows a two-page swipeable screen with a symbol fragment on page 0 and a question fragment on
 * page 1, plus two text tabs above the pager. A tab click moves the pager to its page, and each
 * page change repaints both tabs so the selected one is tinted and the other is transparent. The
 * screen's CommanClass supplies the tab font and loads the ads once in onCreate. Every later
 * lifecycle call is forwarded to it, and that relies on adActivity having already run.
 */
package maruti.rtoexaminmarathi;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class BankScreen extends FragmentActivity {
	
	TextView txt_symbol, txt_question;
	FragmentPagerAdapter adapterViewPager;
	AdView adView;
	LinearLayout ll;
	ViewPager vpPager;	
	Context context;
	CommanClass cc;
	FragmentTransaction ft_que, ft_sym;
	FragmentManager fm_que, fm_sym;
	Fragment que_frg, sym_frg;
	PagerTabStrip vpTab;
	View que_view, sym_view;
	FrameLayout main_frame;
	/**
	 * colorFrom has alpha 00, so a tab painted with it is fully transparent. colorTo has alpha
	 * 0x40, about a quarter opaque, and marks the selected tab.
	 */
	int colorFrom = Color.parseColor("#00FFFFFF");
	int colorTo = Color.parseColor("#40663311");
    ValueAnimator colorAnim;
    int Down_x, up_x;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_screen);
		// Built first because the tab setup below reads its typeface and the ad setup at the end
		// of onCreate uses it.
		cc = new CommanClass(this);    
		
        colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnim.setDuration(500);
        
		fm_sym = getSupportFragmentManager();	
		
		txt_symbol = findViewById(R.id.bank_txt_tab_symbol);
		txt_question = findViewById(R.id.bank_txt_tab_question);
		
    	txt_symbol.setTypeface(cc.hindi);
    	txt_question.setTypeface(cc.hindi);
	
		txt_symbol.setOnClickListener(tabClick());
	    txt_question.setOnClickListener(tabClick());
	 	    
	    vpPager = findViewById(R.id.vpPager);
		adapterViewPager = new MyPagerAdapter(fm_sym);
		vpPager.setAdapter(adapterViewPager);
		
		// The adapter returns these two fields from getItem, so both must be set before the pager
		// first requests a page.
		que_frg = new QuestionFragment();
		sym_frg = new SymbolFragment();
		
		vpPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Highlights the tab matching the swiped page
            @Override
            public void onPageSelected(int position) {
            	// Page 0 is the symbol tab and page 1 the question tab, matching getItem; any
            	// other position leaves both colours as they were.
            	switch (position) {
                case 0:{
                	txt_symbol.setBackgroundColor(colorTo);
                	txt_question.setBackgroundColor(colorFrom);
                	break;
            	}
            	case 1:{
                	txt_symbol.setBackgroundColor(colorFrom);
                	txt_question.setBackgroundColor(colorTo);
                	break;
            	}
            	default:break;
            	}
            }
		});	    
	    
	    adView = findViewById(R.id.adsbar_bank_screen);
		ll = findViewById(R.id.bank_ll_bottom_divider);
	    // ll is the bottom divider. adActivity moves it above the banner once an ad loads, or to
	    // the parent's bottom if loading fails, choosing the rule by this divider's id.
	    cc.adActivity(adView, ll);
		}
	
	/**
	 * Serves the two fragments held by the activity instead of creating new ones, so position 0
	 * yields sym_frg and position 1 que_frg. Other positions yield null, but getCount is 2.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
	    private static final int NUM_ITEMS = 2;

	    public MyPagerAdapter(FragmentManager fragmentManager) {
	        super(fragmentManager);
	    }

	    // Returns total number of pages
	    @Override
	    public int getCount() {
	        return NUM_ITEMS;
	    }

	    // Returns the fragment to display for that page
	    @Override
	    public Fragment getItem(int position) {
	        switch (position) {
	        case 0:
	            return sym_frg;
	        case 1:
	            return que_frg;
	        default:
	            return null;
	        }
		}
	}
	
	public View.OnClickListener tabClick(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {	
				case R.id.bank_txt_tab_symbol:
					// When the page changes, onPageSelected above repaints the tabs, so the click
					// handler sets no colours itself.
					vpPager.setCurrentItem(0);
					break;
				case R.id.bank_txt_tab_question:
					vpPager.setCurrentItem(1);
					break;
				default:
					break;
				}
			}
		};
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		cc.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		cc.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		cc.onDestroy();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cc.onDetachedFromWindow();
	}
}
