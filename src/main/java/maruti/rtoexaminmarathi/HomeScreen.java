/*
 * Acts as the main menu: four image buttons share one click handler that fades the tapped button
 * and opens the bank, test, practice or information screen matching its id.
 */
package maruti.rtoexaminmarathi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class HomeScreen extends Activity{
	
	ImageView bank, test, practice, info;
	Animation anim;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		
		// One fade from opaque to invisible over 400 ms, shared by all four buttons; because
		// fillAfter is not set, the view is fully visible again when it ends.
		anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(400);
		
		bank = findViewById(R.id.home_bank);
		test = findViewById(R.id.home_test);
		practice = findViewById(R.id.home_practice);
		info = findViewById(R.id.home_info);
		
		bank.setOnClickListener(click());
		test.setOnClickListener(click());
		practice.setOnClickListener(click());
		info.setOnClickListener(click());	
	}
	
	public View.OnClickListener click() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// The fade starts on the same tap that launches the next screen; a view with an
				// unlisted id still fades but opens nothing.
				v.startAnimation(anim);
				
				switch (v.getId()) {
				case R.id.home_test:
					startActivity(new Intent(HomeScreen.this, TestScreen.class));
					break;
				case R.id.home_practice:
					startActivity(new Intent(HomeScreen.this, PractisScreen.class));
					break;
				case R.id.home_info:
					startActivity(new Intent(HomeScreen.this, MahitiScreen.class));
					break;
				case R.id.home_bank:
					startActivity(new Intent(HomeScreen.this, BankScreen.class));
					break;
				default:
					break;
				}
			}
		};
	}
}
