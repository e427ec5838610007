/*
 * Each firing of the alarm runs one pass: the quote list comes from DataBaseHandler, one quote is
 * picked at random, its id goes to shared preferences, and every placed widget is then redrawn
 * through WidgetProvider.
 */
package com.norranex.thequotesgarden;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.Random;

/** The daily alarm: saves a random quote's id under "id" and has the widgets show it. */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final List<Quote> quotes = new DataBaseHandler(context).getAllQuotes();
		// Every index from 0 to size-1 is equally likely, so ten quotes give index 0 to 9. An
		// empty table throws, because nextInt(0) is illegal.
		final int id = quotes.get(new Random().nextInt(quotes.size())).getId();
		// commit saves the id before onUpdate runs, so the redraw can read the new id.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("id", id).commit();
		final AppWidgetManager manager = AppWidgetManager.getInstance(context);
		new WidgetProvider().onUpdate(context, manager,
				manager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class)));
	}
}
