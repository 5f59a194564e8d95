/*
 * Runs DBHelper against its bundled database under Robolectric. The first test checks that the
 * database file appears only after createDatabase, and that rows come back with their text,
 * answers and sign numbers. The second checks that stored user answers survive a new helper, and
 * that resetUserAnswer sets the answer in every row of the user table to 'n'.
 */
package maruti.rtoexaminmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	@Test
	public void firstRunCopiesTheAssetAndRowsComeBackDecoded() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DBHelper db = new DBHelper(app);
		// Each test starts with a fresh application, so no copy exists yet; the first assertion
		// depends on that.
		assertFalse(db.checkDatabase());
		db.createDatabase();
		assertTrue(app.getDatabasePath("main").isFile());
		db.openDatabase();

		ArrayList<ViewForArray> questions = db.getQuestionInArray();
		ArrayList<ViewForArray> symbols = db.getSymbolsInArray();
		assertEquals(100, questions.size());
		assertEquals(64, symbols.size());
		for (ViewForArray q : symbols) {
			// Every sign number must name a drawable "a" plus the number, the same lookup
			// QuestionFragment uses; getIdentifier returns 0 when there is none.
			assertNotEquals(0, app.getResources().getIdentifier("a" + q.getImg(), "drawable", app.getPackageName()));
		}
		assertEquals("हिरवा वाहतूक दिवा म्हणजे:", questions.get(10).getQuestion());
		assertEquals("c", questions.get(10).getAns());
		assertEquals("रस्ता मोकळा असल्याची खात्री करून पुढे जा", questions.get(10).getOpt_c());

		// getAllQuestion lists every id once, in its fixed order.
		ArrayList<ViewForArray> all = db.getAllQuestion();
		// 164 is the 100 questions plus the 64 signs. Id 101 sits at index 1 with sign 1, so this
		// list is not ordered by id alone.
		assertEquals(164, all.size());
		assertEquals(101, all.get(1).getId());
		assertEquals(1, all.get(1).getImg());
	}

	@Test
	public void answersSurviveReopeningAndResetMarksAllUnanswered() {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		db.createDatabase();
		db.openDatabase();
		// Id 5 is an early row and 164 the last id.
		db.setUserAnswer("b", 5);
		db.setUserAnswer("c", 164);
		db.close();

		// A second helper finds the copy and keeps it.
		db = new DBHelper(RuntimeEnvironment.getApplication());
		db.createDatabase();
		db.openDatabase();
		assertEquals("b", db.getUserAnswer(5));
		assertEquals("c", db.getUserAnswer(164));

		db.resetUserAnswer();
		// SQLite evaluates ans = 'n' to 1 or 0, so the sum counts the reset rows. Both results
		// equal 164 only if every row was reset.
		Cursor c = db.vDatabase.rawQuery("select count(*), sum(ans = 'n') from user", null);
		c.moveToFirst();
		assertEquals(164, c.getInt(0));
		assertEquals(164, c.getInt(1));
		c.close();
	}
}
