/*
 * Robolectric tests that build expected text straight from DataBaseHandler, open QuoteActivity
 * with an "id" extra, and check started intents, widget text, the clipboard and the boot alarm.
 * Each test starts from fresh app state. Within a test, database and preference changes persist,
 * so the order of steps matters.
 */
package com.norranex.thequotesgarden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.onedroid.maharat_tafker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * createWidget runs the provider's update, and getViewFor returns the widget's inflated root
	 * view.
	 */
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/**
	 * setup drives the activity through create, start, resume and visible, so its views and menu
	 * exist.
	 */
	private QuoteActivity open(int id) {
		return Robolectric.buildActivity(QuoteActivity.class, new Intent(app, QuoteActivity.class).putExtra("id", id))
				.setup().get();
	}

	/**
	 * Uses the screen for quote 1 and returns the next intent it started, or null if none.
	 */
	private Intent clicked(int button) {
		final QuoteActivity activity = open(1);
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private Menu menu(QuoteActivity activity) {
		final Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	/**
	 * Tells fav from not_fav by the drawable resource the icon was created from.
	 */
	private int favIcon(Menu menu) {
		return shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId();
	}

	private String quote(int id) {
		return new DataBaseHandler(app).getQuote(id).getQuote();
	}

	/**
	 * Expects "Q\n - A -" for quote Q by author A.
	 */
	private void widgetShows(int widget, int id) {
		final String name = new DataBaseHandler(app).getQuote(id).getName();
		assertEquals(quote(id) + "\n - " + name + " -", ((TextView) widgets.getViewFor(widget)).getText());
	}

	/**
	 * Idling the main looper lets whatever the boot broadcast triggers run before the alarm is
	 * read back.
	 */
	private ScheduledAlarm boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
	}

	@Test
	public void launcherListsAllQuotesAndOpensTheTappedOne() {
		final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		final QuotesActivity list = Robolectric.buildActivity(QuotesActivity.class, launch).setup().get();
		assertEquals(QuotesActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals(10, list.getListView().getCount());
		// Row 1 must open id 2, because ids follow the list order from 1.
		shadowOf(list.getListView()).performItemClick(1);
		assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("id", 0));
	}

	@Test
	public void showsTheQuoteItsAuthorAndTheBanner() {
		final QuoteActivity activity = open(1);
		assertEquals("الأمل نور يضيء الطريق", ((TextView) activity.findViewById(R.id.textQuote)).getText());
		assertEquals("سامي ناصر", ((TextView) activity.findViewById(R.id.textAuth)).getText());
		assertTrue(((LinearLayout) activity.findViewById(R.id.layAdsQuote)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void favouriteFlipsIconAndStaysOnReopening() {
		// Quote 3 starts unfavoured. The icon must change at once, and a new activity for id 3
		// must read the saved flag back from the database.
		final QuoteActivity activity = open(3);
		final Menu menu = menu(activity);
		assertEquals(R.drawable.not_fav, favIcon(menu));
		activity.onOptionsItemSelected(menu.findItem(R.id.action_favorite));
		assertEquals(R.drawable.fav, favIcon(menu));
		assertEquals(R.drawable.fav, favIcon(menu(open(3))));
	}

	@Test
	public void copyPutsQuoteAndStoreLinkOnClipboard() {
		// The copied text must hold both the quote and a store link that contains this package
		// name.
		shadowOf(open(5)).clickMenuItem(R.id.copy);
		final String text = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
		assertTrue(text.contains(quote(5)) && text.contains("details?id=" + app.getPackageName()));
		assertEquals(app.getString(R.string.copy_msg), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareButtonAndMenuOpenChooserWithTheQuote() {
		final QuoteActivity activity = open(4);
		activity.findViewById(R.id.sharebtn).performClick();
		shadowOf(activity).clickMenuItem(R.id.action_share);
		// The button and the menu item each start one chooser, so two intents are taken in order
		// and checked alike.
		for (int n = 0; n < 2; n++) {
			final Intent chooser = shadowOf(activity).getNextStartedActivity();
			final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(app.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
			assertTrue(send.getType().equals("text/plain") && send.getStringExtra(Intent.EXTRA_TEXT).contains(quote(4)));
		}
	}

	@Test
	public void mainButtonGoesBackToAllQuotes() {
		final Intent started = clicked(R.id.mainbtnid);
		assertEquals(QuotesActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("allQuotes", started.getStringExtra("mode"));
	}

	@Test
	public void appsButtonSearchesThePublisher() {
		assertEquals(Uri.parse("market://search?q=pub:ExampleStudio"), clicked(R.id.ourrapps).getData());
	}

	@Test
	public void homeAndBackFinish() {
		// Two activities, so that home and back are each checked on their own.
		final QuoteActivity activity = open(1), other = open(1);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		other.onBackPressed();
		assertTrue(activity.isFinishing() && other.isFinishing());
	}

	@Test
	public void widgetShowsSavedQuoteAndOpensIt() {
		// With no "id" saved yet, the widget must show quote 8.
		final int widget = widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
		widgetShows(widget, 8);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("id", 2).commit();
		// The second createWidget serves only to trigger an update. The first widget must then
		// show quote 2.
		widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
		widgetShows(widget, 2);
		widgets.getViewFor(widget).performClick();
		assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("id", 0));
	}

	@Test
	public void bootSetsDailyAlarmAtQuarterPastSix() {
		// 6 * 60 + 15 = 375 minutes after local midnight.
		final ScheduledAlarm alarm = boot();
		final Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertEquals(6 * 60 + 15, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
	}

	@Test
	public void alarmSavesQuoteOfTheDayAndWidgetShowsIt() throws Exception {
		final int widget = widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
		// Sends the alarm's PendingIntent by hand, then idles so AlarmReceiver runs. Whatever id
		// it picked at random is read back from preferences.
		boot().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		widgetShows(widget, PreferenceManager.getDefaultSharedPreferences(app).getInt("id", 0));
	}
}
