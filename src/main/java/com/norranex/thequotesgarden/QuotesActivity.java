/*
 * Loads the quotes once and keeps the list, so a tapped row maps back to its Quote.
 */
package com.norranex.thequotesgarden;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/** Lists all quotes; a tap opens the quote in QuoteActivity. */
public class QuotesActivity extends ListActivity {

	private List<Quote> quotes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		quotes = new DataBaseHandler(this).getAllQuotes();
		setListAdapter(new ArrayAdapter<Quote>(this, android.R.layout.simple_list_item_1, quotes));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		final Intent intent = new Intent(this, QuoteActivity.class);
		// position indexes the same list the adapter shows, ordered by _id. Row 1 is therefore the
		// second quote, which has id 2.
		intent.putExtra("id", quotes.get(position).getId());
		startActivity(intent);
	}
}
