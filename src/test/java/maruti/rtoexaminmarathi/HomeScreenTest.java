/*
 * Checks that the package's launcher intent opens HomeScreen and that each of its four buttons
 * starts the matching screen. Buttons and screens are paired by index in two parallel arrays, so a
 * new button needs an entry in both at the same position. Each started intent is also run through
 * setup, so every target screen must build from exactly that intent.
 */
package maruti.rtoexaminmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void launcherStartsHomeAndEachButtonOpensItsScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("maruti.rtoexaminmarathi");
		assertNotNull(launch);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		assertEquals(HomeScreen.class, main);
		Activity home = Robolectric.buildActivity(main, launch).setup().get();

		int[] buttons = {R.id.home_bank, R.id.home_test, R.id.home_practice, R.id.home_info};
		Class<?>[] screens = {BankScreen.class, TestScreen.class, PractisScreen.class, MahitiScreen.class};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) screens[i];
			Robolectric.buildActivity(screen, started).setup();
			// Runs main-thread work the new screen posted, such as ad-load failure callbacks,
			// before the next button is clicked.
			ShadowLooper.idleMainLooper();
		}
	}
}
