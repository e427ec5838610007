/*
 * Runs on any broadcast it receives: sets a time of 06:15:00 and passes it with the context to
 * AlarmTask, which runs at once.
 */
package com.norranex.thequotesgarden;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {
	SharedPreferences preferences;
	@Override
	public void onReceive(Context context, Intent intent) {
		      // Only hour, minute and second are set, so the date stays today even when 06:15 has
		      // already passed.
		      Calendar c = Calendar.getInstance();
		        c.set(Calendar.HOUR_OF_DAY, 6);
		        c.set(Calendar.MINUTE, 15);
		        c.set(Calendar.SECOND, 0);
		        new AlarmTask(context, c).run();

	

	}
}
