/*
 * Refreshes every home-screen widget of this provider with the quote whose id is stored under "id"
 * in the default shared preferences, or id 8 if none is stored. Each widget shows the quote text
 * followed by the author's name. Tapping it opens QuoteActivity for that same id.
 */
package com.norranex.thequotesgarden;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.onedroid.maharat_tafker.R;

public class WidgetProvider extends AppWidgetProvider {
	private Quote quote;
	private DataBaseHandler db;
 
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		db = new DataBaseHandler(context.getApplicationContext());
		// Get all ids
		ComponentName thisWidget = new ComponentName(context,
				WidgetProvider.class);
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		// Loops over all ids registered for this provider, not the appWidgetIds passed in, and
		// reads the same stored id for each, so every instance shows the same quote.
		for (int widgetId : allWidgetIds) {
			
			int ID = PreferenceManager.getDefaultSharedPreferences(context).getInt("id", 8);
			quote = db.getQuote(ID);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.widget_layout);

			remoteViews.setTextViewText(R.id.update,  	quote.getQuote() + "\n - "+ quote.getName() + " -");

	        // Create an Intent to launch QuoteActivity
			Intent intent = new Intent(context, QuoteActivity.class);
		    intent.putExtra("id", ID);
		    intent.putExtra("mode", "");
	        // Request code 0 with FLAG_UPDATE_CURRENT means all widgets share one PendingIntent,
	        // whose extras are replaced by the id from the latest update.
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        remoteViews.setOnClickPendingIntent(R.id.update, pendingIntent);

			// Instruct the widget manager to update the widget
			appWidgetManager.updateAppWidget(widgetId, remoteViews);

		}
	}
}
