/*
 * Manages a prebuilt SQLite database shipped in the assets under the name main. createDatabase
 * copies it into the app's database folder when no file exists there, and openDatabase opens that
 * file into vDatabase. Every query method uses vDatabase, so both calls must come first. Rows in
 * table rto hold Base64 text; the list methods decode each column through decodeWithBase into
 * ViewForArray objects. getQuestion instead fills fields that the getters return undecoded. Table
 * user holds one saved answer per id.
 */
package maruti.rtoexaminmarathi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

	private static String DB_NAME = "main";
	private String DB_PATH;
	private static final int VERSION = 1;
	String path, question, opt_a, opt_b, opt_c, ans;
	int img;
	Context CONTEXT;
	SQLiteDatabase vDatabase;
	ArrayList<ViewForArray> al_main;
	ViewForArray view_array;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		CONTEXT = context;
		// DB_PATH ends with a slash, so path is the full name of the database file inside the
		// app's database folder.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		path = DB_PATH + DB_NAME;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Deletes the existing copy so that createDatabase, which copies only when checkDatabase
		// finds no file, copies the asset again. If no file exists, nothing is copied here.
		if (newVersion > oldVersion) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
				try {
					createDatabase();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// Copies the bundled database from the assets into the app's database folder
	public void copyDatabase() throws Exception {
		InputStream IS = CONTEXT.getResources().getAssets().open(DB_NAME);
		OutputStream OS = new FileOutputStream(path);

		// Copies up to 1048 bytes per pass; the loop ends when read returns -1 at the end of the
		// asset.
		byte[] buffer = new byte[1048];
		int len;
		while ((len = IS.read(buffer)) > 0) {
			OS.write(buffer, 0, len);
		}
		OS.flush();
		OS.close();
		IS.close();
	}

	public boolean checkDatabase() {
		File file = new File(path);
		return file.exists();
	}

	public void createDatabase() {
		if (checkDatabase()==false) {
			// Opening and closing through SQLiteOpenHelper creates the database folder and an
			// empty file at path, which the copy then overwrites.
			this.getReadableDatabase();
			this.close();
			try {
				copyDatabase();
				Log.i("database has been created", "::::::::::::::::::::::::::");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void openDatabase() {
		Log.i("database has been opened", "::::::::::::::::::::::::::");
		// CREATE_IF_NECESSARY makes a missing file open as a new empty database instead of raising
		// an error.
		vDatabase = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
	}

	@Override
	public synchronized void close() {
		if (vDatabase != null) {
			vDatabase.close();
		}
		super.close();
	}
	
	public String getQuestion(int id){
		String que = "select que, a, b, c, ans, img from rto where id = "+id;
		Cursor c = vDatabase.rawQuery(que, new String[] {});
		// If no row has this id, the fields keep the values from the previous call, so the getters
		// return the earlier question.
		if (c != null && c.moveToFirst()) {
			img = c.getInt(5);
			question = c.getString(0);
			opt_a = c.getString(1);
			opt_b = c.getString(2);
			opt_c = c.getString(3);
			ans = c.getString(4);
		}
		c.close();
		return question;
	}
	
	public int getimage(){
		return img;
	}
	
	public String getOpt_a(){
		return opt_a;
	}	
	
	public String getOpt_b(){
		return opt_b;
	}
	
	public String getOpt_c(){
		return opt_c;
	}
	
	public String getAns(){
		return ans;
	}
	
	public ArrayList<ViewForArray> getSymbolsInArray() throws Exception {
		al_main = new ArrayList<ViewForArray>();
		// Selects rows with a non-zero img, the opposite of getQuestionInArray's img = 0. Only
		// getAllQuestion also sets each item's id.
		String que = "select que, a, b, c, ans, img from rto where img != 0";
		Cursor c = vDatabase.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			do {
				view_array = new ViewForArray();
				view_array.setQuestion(decodeWithBase(c.getString(0)));
				view_array.setOpt_a(decodeWithBase(c.getString(1)));
				view_array.setOpt_b(decodeWithBase(c.getString(2)));
				view_array.setOpt_c(decodeWithBase(c.getString(3)));
				view_array.setAns(decodeWithBase(c.getString(4)));
				view_array.setImg(c.getInt(5));
				al_main.add(view_array);
			} while (c.moveToNext());
		}
		c.close();
		return al_main;
	}
	
	public ArrayList<ViewForArray> getQuestionInArray() throws Exception {
		al_main = new ArrayList<ViewForArray>();
		String que = "select que, a, b, c, ans, img from rto where img = 0";
		Cursor c = vDatabase.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			do {
				view_array = new ViewForArray();
				view_array.setQuestion(decodeWithBase(c.getString(0)));
				view_array.setOpt_a(decodeWithBase(c.getString(1)));
				view_array.setOpt_b(decodeWithBase(c.getString(2)));
				view_array.setOpt_c(decodeWithBase(c.getString(3)));
				view_array.setAns(decodeWithBase(c.getString(4)));
				view_array.setImg(c.getInt(5));
				al_main.add(view_array);
			} while (c.moveToNext());
		}
		c.close();
		return al_main;
	}
	
	public ArrayList<ViewForArray> getRandomQuestion() throws Exception {
		al_main = new ArrayList<ViewForArray>();
		// SQLite's random() gives a new row order on every call, with each row listed once.
		String que = "select que, a, b, c, ans, img from rto order by Random()";
		Cursor c = vDatabase.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			do {
				view_array = new ViewForArray();
				view_array.setQuestion(decodeWithBase(c.getString(0)));
				view_array.setOpt_a(decodeWithBase(c.getString(1)));
				view_array.setOpt_b(decodeWithBase(c.getString(2)));
				view_array.setOpt_c(decodeWithBase(c.getString(3)));
				view_array.setAns(decodeWithBase(c.getString(4)));
				view_array.setImg(c.getInt(5));
				al_main.add(view_array);
			} while (c.moveToNext());
		}
		c.close();
		return al_main;
	}
	
	public ArrayList<ViewForArray> getAllQuestion() throws Exception {
		al_main = new ArrayList<ViewForArray>();
		// Fixed order in which questions are listed by id, each once. An id with no row is skipped.
		int no_array[] = {1,101,2,102,3,103,4,104,5,105,6,106,7,107,8,108,9,109,10,110,11,111,12,
				112,13,113,14,114,15,16,116,17,117,18,118,19,119,20,120,21,121,22,23,123,24,25,
				125,26,126,27,127,28,128,29,30,130,31,131,32,132,33,133,34,134,35,135,36,37,137,
				38,138,39,139,40,41,141,42,142,43,44,144,45,145,46,146,47,48,148,49,149,50,51,
				151,52,152,53,153,54,55,155,56,156,57,58,158,59,159,60,61,161,62,162,63,
				64,164,65,66,67,68,69,70,71,72,73,74,75,76,115,77,78,136,79,80,143,81,147,82,
				157,83,84,154,85,86,160,87,88,140,89,90,91,92,122,93,94,129,95,96,150,97,124,98,
				163,99,100};
		// Runs one query per listed id, so the list follows no_array's order, e.g. id 1 first and
		// id 101 second.
		for (int i=0; no_array.length>i; i++) {
			String que = "select que, a, b, c, ans, img from rto where id = "+no_array[i];
			Cursor c = vDatabase.rawQuery(que, new String[] {});
			if (c != null && c.moveToFirst()) {
					view_array = new ViewForArray();
					view_array.setId(no_array[i]);
					view_array.setQuestion(decodeWithBase(c.getString(0)));
					view_array.setOpt_a(decodeWithBase(c.getString(1)));
					view_array.setOpt_b(decodeWithBase(c.getString(2)));
					view_array.setOpt_c(decodeWithBase(c.getString(3)));
					view_array.setAns(decodeWithBase(c.getString(4)));
					view_array.setImg(c.getInt(5));
					
				al_main.add(view_array);
			}
			c.close();
		}	
		return al_main;
	}		
	
	public String getUserAnswer(int i){
		String que = "select ans from user where id = "+i;
		Cursor c = vDatabase.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			// As in getQuestion, when no user row matches, the ans field is unchanged and its
			// previous value is returned.
			ans = c.getString(0);
		}
		c.close();
		return ans;
	}
	
	public void setUserAnswer(String answer, int i){
		String que = "update user set ans = ? where id = "+i;
		vDatabase.execSQL(que, new Object[] {answer});
	}
	
	public void resetUserAnswer(){
		// Sets the stored answer of every user row to 'n'.
		String que = "update user set ans = 'n'";
		vDatabase.execSQL(que);
	}
	
    public String decodeWithBase(String text)throws Exception{
    	// Text that is not valid Base64 makes decode throw IllegalArgumentException, which each
    	// list method passes on to its caller. The decoded bytes are read as UTF-8.
    	byte[] data = Base64.decode(text, Base64.DEFAULT);
      	return new String(data, "UTF-8");
  	}
}
