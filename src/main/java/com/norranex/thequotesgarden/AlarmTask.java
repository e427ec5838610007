/*
 * run registers one RTC_WAKEUP alarm that first fires at the calendar's time and then repeats a
 * day apart. A time already past fires at once.
 */
package com.norranex.thequotesgarden;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/** Sets a daily alarm at the calendar's time that broadcasts to AlarmReceiver. */
public class AlarmTask implements Runnable {

	private final Context context;
	private final Calendar date;

	public AlarmTask(Context context, Calendar date) {
		this.context = context;
		this.date = date;
	}

	@Override
	public void run() {
		// With request code 0 and flags 0, a later run gets an equal PendingIntent, so
		// AlarmManager replaces the alarm instead of adding a second one.
		final Intent intent = new Intent(context, AlarmReceiver.class);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
				date.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, 0, intent, 0));
	}
}
