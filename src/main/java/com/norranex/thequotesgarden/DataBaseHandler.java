/*
 * Opens quotes.db through SQLiteOpenHelper, which calls onCreate on first access to build and seed
 * the table. Reads go through read, which turns each row into a Quote in _id order. updateQuote
 * writes back only the favourite flag.
 */
package com.norranex.thequotesgarden;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The quotes database. Its table is filled on creation from assets/quotes.txt, one quote a line
 * as "quote|author|picture file name"; ids follow the line order from 1.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

	private final Context context;

	public DataBaseHandler(Context context) {
		// Version 1 with an empty onUpgrade means the table is built only when quotes.db does not
		// exist yet, so a changed quotes.txt reaches fresh installs only.
		super(context, "quotes.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the cursor indexes 0 to 4 used in read. fav always starts as
		// '0'.
		db.execSQL("CREATE TABLE quotes (_id INTEGER PRIMARY KEY, quote TEXT, name TEXT, file_name TEXT, fav TEXT)");
		try {
			final BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("quotes.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// The split fields bind the three placeholders, so "A|B|c.png" gives quote A, name
				// B and file c.png. split drops trailing empty fields, so a line ending in "|"
				// gives fewer than three values.
				db.execSQL("INSERT INTO quotes (quote, name, file_name, fav) VALUES (?, ?, ?, '0')", line.split("\\|"));
			}
			reader.close();
		} catch (final IOException e) {
			// An unreadable asset aborts creation with an unchecked exception. The helper runs
			// onCreate in a transaction that is then not committed, so no half-filled table is
			// kept.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Quote getQuote(int id) {
		// Throws IndexOutOfBoundsException when no row has this id.
		return read("_id = ?", new String[] { String.valueOf(id) }).get(0);
	}

	public List<Quote> getAllQuotes() {
		return read(null, null);
	}

	public void updateQuote(Quote quote) {
		// Only fav is written. The other fields of the quote are ignored.
		getWritableDatabase().execSQL("UPDATE quotes SET fav = ? WHERE _id = ?",
				new Object[] { quote.getFav(), quote.getId() });
	}

	private List<Quote> read(String selection, String[] args) {
		final List<Quote> quotes = new ArrayList<Quote>();
		// Null columns select every column in table order, which is why indexes 0 to 4 line up
		// with _id, quote, name, file_name and fav.
		final Cursor cursor = getReadableDatabase().query("quotes", null, selection, args, null, null, "_id");
		while (cursor.moveToNext()) {
			quotes.add(new Quote(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4)));
		}
		cursor.close();
		return quotes;
	}
}
