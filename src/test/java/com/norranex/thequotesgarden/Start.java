/*
 * Resolves the launcher activity from the package's launch intent and builds it with setup so its
 * layout is inflated. It then walks the decor view depth first, printing each TextView's text in
 * child order.
 */
package com.norranex.thequotesgarden;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launch intent and prints its screen: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		final Context c = RuntimeEnvironment.getApplication();
		final Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		// A null launch intent fails here with NullPointerException, and asSubclass throws if the
		// target is not an Activity.
		print(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
				.setup().get().getWindow().getDecorView());
	}

	private void print(View v) {
		if (v instanceof TextView) {
			System.out.println(((TextView) v).getText());
		}
		// The instanceof check in the loop condition ends the loop at once for views that are not
		// groups.
		for (int n = 0; v instanceof ViewGroup && n < ((ViewGroup) v).getChildCount(); n++) {
			print(((ViewGroup) v).getChildAt(n));
		}
	}
}
