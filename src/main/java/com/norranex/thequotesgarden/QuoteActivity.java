/*
 * Shows one quote, found in DataBaseHandler by the int "id" extra that the launching intent
 * carries, with the author's name in its own font, an author picture, a banner ad and an
 * interstitial ad. The quote loaded in onCreate is kept in qte, and the menu, share and copy
 * actions all reuse it. The favourite state read at that point sets the menu icon. Toggling the
 * favourite flips qte's "0"/"1" string and writes it back through updateQuote. Sharing and copying
 * both wrap the quote in fixed Arabic text and a store link built from this package's name.
 */
package com.norranex.thequotesgarden;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onedroid.maharat_tafker.R;

import java.io.IOException;
import java.io.InputStream;

public class QuoteActivity extends Activity {

	private Button quotesButton, shareButton,ourAppsButton;

	/**
	 * Loaded once in onCreate; every later action reads or changes this same instance.
	 */
	private Quote qte;
	private DataBaseHandler db;
	private AdView adView;
	/**
	 * Favourite flag as read in onCreate, "0" or "1"; only onCreateOptionsMenu reads it, so it
	 * does not follow later toggles made on qte.
	 */
	private String fav;
	private RoundImage roundedImage;
	private int ID;

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	// Interstitial
		private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
			/**
			 * Requested as soon as the activity is created, and shown only on a back press if
			 * loading has finished by then.
			 */
			private InterstitialAd interstitial;

	SharedPreferences sharedPrefs;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// interstitial Ad
				interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);

				AdRequest interstitialRequest = new AdRequest.Builder().build();
				// request an interstitial Ad
				interstitial.loadAd(interstitialRequest);

				// The listener overrides nothing, so every ad event gets AdListener's default
				// handling.
				interstitial.setAdListener(new AdListener() {

				});

		setContentView(R.layout.activity_quote);
		// The up/home button then reaches onOptionsItemSelected as android.R.id.home, which
		// finishes this activity.
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		this.getActionBar().setDisplayShowHomeEnabled(true);
		db = new DataBaseHandler(this);

		quotesButton = findViewById(R.id.mainbtnid);
		quotesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				// Opens the list screen in "allQuotes" mode; this activity stays on the back stack
				// beneath it.
				final Intent intent = new Intent(QuoteActivity.this, QuotesActivity.class);
				intent.putExtra("mode", "allQuotes");
				QuoteActivity.this.startActivity(intent);
			}
		});

		shareButton = findViewById(R.id.sharebtn);
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				doShare();
			}
		});
		
		ourAppsButton = findViewById(R.id.ourrapps);
		ourAppsButton.setOnClickListener(new View.OnClickListener() {  
		    @Override
		    public void onClick(View v) {
		    	// Opens a market: search URI that lists the publisher's apps.
		    	QuoteActivity.this.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://search?q=pub:ExampleStudio")));
		    }
		});

		// Ad
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);

		// Add the AdView to the view hierarchy. The view will have no size until
		// the ad is loaded.
		final LinearLayout layout = findViewById(R.id.layAdsQuote);
		layout.addView(adView);

		// Create an ad request.
		final AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		final TextView textAuth = findViewById(R.id.textAuth);
		final TextView textQuote = findViewById(R.id.textQuote);
		final Typeface fontQuote = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		final Typeface fontAuth = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Italic.ttf");
		textQuote.setTypeface(fontQuote);
		// The value 22 is read in scaled pixels, the default unit of setTextSize(float).
		textQuote.setTextSize(22);
		textAuth.setTypeface(fontAuth);

		final Bundle extras = getIntent().getExtras();
		// getExtras is used without a null check, so the launching intent must carry extras; if
		// "id" is missing, getInt returns 0.
		ID = extras.getInt("id");

		qte = db.getQuote(ID);

		textAuth.setText(qte.getName());
		textQuote.setText(qte.getQuote());

		boolean isExist = false;
		InputStream myInputStream = null;
		// The author image is looked up as authors/<fileName>.jpg. An IOException only means that
		// file can't be opened, and the stream is then left null. On success the stream stays open
		// so it can be decoded below.
		try {
			myInputStream = getAssets().open(
					"authors/" + qte.getFileName() + ".jpg");
			isExist = true;
		} catch (final IOException e) {
			e.printStackTrace();
		}

		// For example, a fileName of x reads authors/x.jpg; if that asset is absent, the bundled
		// author drawable is used instead.
		if (isExist) {
			final Bitmap theImage = BitmapFactory.decodeStream(myInputStream);
			try {
				// The stream is closed only after decodeStream has consumed it.
				myInputStream.close();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			roundedImage = new RoundImage(theImage);
		} else {
			final Bitmap bm = BitmapFactory.decodeResource(getResources(),
					R.drawable.author);
			roundedImage = new RoundImage(bm);

		}
		fav = qte.getFav();

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.quote, menu);
		// Any value other than "0" or "1" leaves the icon set in the menu resource.
		if (fav.equals("0")) {

			menu.findItem(R.id.action_favorite).setIcon(R.drawable.not_fav);
		}
		if (fav.equals("1")) {

			menu.findItem(R.id.action_favorite).setIcon(R.drawable.fav);
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		// Returns true for every item, unmatched ones included, so the superclass handler never
		// runs.
		switch (item.getItemId()) {

		case R.id.action_favorite:
			// Each tap writes the new value to the database at once and swaps the icon. A value
			// that is neither "0" nor "1" is left unchanged.
			if (qte.getFav().equals("0")) {
				qte.setFav("1");
				db.updateQuote(qte);
				item.setIcon(R.drawable.fav);
			} else if (qte.getFav().equals("1")) {
				qte.setFav("0");
				db.updateQuote(qte);
				item.setIcon(R.drawable.not_fav);

			}

			break;

		case R.id.action_share:
			doShare();
			break;

		case android.R.id.home:
			this.finish();
			break;
		case R.id.copy:

			final ClipboardManager myClipboard = (ClipboardManager) this
					.getSystemService(Context.CLIPBOARD_SERVICE);

			// The clipboard text is a fixed Arabic heading, then the quote, then install text with
			// a store link ending in getPackageName, then a closing line.
			final String text = "كن إيجابياً.. مهارات التفكير الإيجابي"
					+ qte.getQuote()
					+ "  "
					+ "\n \n  "

					+ "\n لتحميل وتثبيت تطبيق  اندرويد: كن إيجابياً.. مهارات التفكير الإيجابي- من الرابط التالي   "
					+ "\n  http://play.google.com/store/apps/details?id="
					+ getPackageName()

					+ "\nانشر لأصدقائك لتكون لك صدقة جارية .. فالدال على الخير كفاعله";

			final ClipData myClip = ClipData.newPlainText("text",
					text);
			myClipboard.setPrimaryClip(myClip);

			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.copy_msg),
					Toast.LENGTH_LONG).show();
			break;
		}
		return true;
	}

	/**
	 * Sends a plain-text ACTION_SEND through a chooser. putExtra replaces values by key, so the
	 * second EXTRA_TEXT, the one holding the quote, is what gets shared.
	 */
	public void doShare() {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(
				Intent.EXTRA_TEXT,
				"عبر تطبيق اندرويد (كن إيجابياً.. مهارات التفكير الإيجابي) .. لتثبيته على هاتفك - من الرابط التالي   "
						+ "\n  http://play.google.com/store/apps/details?id="
						+ getPackageName());
		intent.setType("text/plain");
		intent.putExtra(
				Intent.EXTRA_SUBJECT,
				"تطبيق اندرويد: كن إيجابياً.. مهارات التفكير الإيجابي ");
		intent.putExtra(
				Intent.EXTRA_TEXT,
				"تطبيق اندرويد: كن إيجابياً.. مهارات التفكير الإيجابي \n  \n"
						+ qte.getQuote()
						+ "\n  "
						+ "\n لتحميل وتثبيت تطبيق  اندرويد: كن إيجابياً.. مهارات التفكير الإيجابي- من الرابط التالي   "
						+ "\n  http://play.google.com/store/apps/details?id="
						+ getPackageName()

						+ "\nشارك لأصدقائك لتكون لك صدقة جارية .. فالدال على الخير كفاعله");
		startActivity(Intent.createChooser(intent, getResources().getString(
				R.string.share)));
	}


 	/**
 	 * super.onBackPressed finishes the activity first. The interstitial is then shown only if it
 	 * has loaded; if not, nothing else happens.
 	 */
 	public void onBackPressed() {
 		super.onBackPressed();
 		if (interstitial.isLoaded()) {
 		    interstitial.show();
 		  }
 	
 	}
}
