/*
 * Keeps one best score in a SQLite table. On creation, the table is seeded with a row named
 * best_score holding 99999999. getBestScore reads that row, and setBestScore overwrites it in
 * place.
 */
package pl.rentarex.mazeescape;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {

	public DataBase(Context context) {
		super(context, "mazeescape.db", null, Static.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE scores (id integer primary key autoincrement," +
				" name varchar(32), score integer);");
		
		// The seed row is required because setBestScore only updates and never inserts.
		ContentValues values = new ContentValues();
		values.put("name", "best_score");
		values.put("score", 99999999);
		db.insert("scores", null, values);
		values.clear();


	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public int getBestScore() {
		SQLiteDatabase db = getReadableDatabase();
		try {
			Cursor res = db.rawQuery("SELECT score FROM scores WHERE name='best_score' LIMIT 1;", null);
			res.moveToNext();
			int bestScore = res.getInt(0);
			res.close();
			return bestScore;
		}
		catch (CursorIndexOutOfBoundsException e) {
			return -1;
		}
	}
	
	public void setBestScore(int score) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("score", score);
		String[] args = new String[] { "best_score" };
		// Matches rows by name, so if the row is missing nothing is written.
		db.update("scores", values, "name=?", args);
	}

}
