/*
 * Shows the quotes from the punList string array as a swipeable card stack, in a random order
 * built in onCreate and handed to SwipeCardAdapter. The field count is the index in card_list of
 * the card on top: discarded advances it, and sharing, copying, tapping and the favourites toggle
 * all act on card_list.get(count). Favourites live in one string under key "card_list" in the
 * "PREFS" preferences, with each quote followed by "@", as in "a@b@". A banner ad and an
 * interstitial are loaded at start, and the interstitial is shown on the tenth discard.
 */
package great.famous.quotes.marley;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.wenchao.cardstack.CardStack;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements CardStack.CardEventListener
{
	String quote;
	int num;
	/**
	 * Index of the top card. It starts at 0 and grows by one with each discard.
	 */
	int count = 0;
	private InterstitialAd mInterstitialAd;
	ArrayList<String> card_list;
	ArrayList<String> done_list;
	private AdView mAdView;
	CardStack cardstack;
	SwipeCardAdapter swipe_card_adapter;
	ToggleButton toggleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		MobileAds.initialize(MainActivity.this, "ca-app-pub-0000000000000000~0000000000");

// Get the ad view from the layout
		mAdView = findViewById(R.id.adView);

// Create an ad request
		AdRequest adRequest = new AdRequest.Builder()
				.build();

// Start loading the ad in the background
mAdView.loadAd(adRequest);



		mInterstitialAd = new InterstitialAd(this);
// set the ad unit ID
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

// Load the interstitial ad
mInterstitialAd.loadAd(new AdRequest.Builder().build());

		final String[] quotes = getResources().getStringArray(R.array.punList);
		card_list = new ArrayList<>();
		done_list = new ArrayList<>();


		// done_list starts as a copy of every quote and serves as the pool of quotes not yet
		// placed.
		for (int i = 0; i < quotes.length; i++) {
			done_list.add(quotes[i]);
		}
		// Shuffle the quotes into card_list
		for (int i = 0; i < quotes.length; i++) {
			// Picks a random quote and moves it into card_list only while it is still in the pool.
			// Otherwise i-- repeats this round, so card_list ends up as a random permutation of
			// all quotes. Duplicates move one copy at a time, because remove drops only the first
			// match.
			String temp_quote = quotes[new Random().nextInt(quotes.length)];
			if (done_list.contains(temp_quote)) {
				card_list.add(temp_quote);
				done_list.remove(temp_quote);
			} else {
				i--;
			}
		}

		cardstack = findViewById(R.id.container);
		// CardStack inflates layout_card for each card, and that view reaches
		// SwipeCardAdapter.getView as convertView.
		cardstack.setContentResource(R.layout.layout_card);
		cardstack.setStackMargin(10);

		cardstack.setListener(this);

		swipe_card_adapter = new SwipeCardAdapter(getApplicationContext(), 0, card_list);
		cardstack.setAdapter(swipe_card_adapter);
	}

	public void run()
	{
		final String[] myList = getResources().getStringArray(R.array.punList);
		while (done_list.contains(quote)) {
			num = new Random().nextInt(myList.length);
			quote = myList[num];
		}
	}

	public void onToggleClicked(View view)
	{
		// Is the toggle on?
		boolean on = ((ToggleButton) view).isChecked();

		if (on)
			saveArrayList();
		else
			removeFave();


	}


	private void saveArrayList()
	{
		StringBuilder build_fav_list = new StringBuilder();
		// The quote under the toggle is the one on top of the stack.
		String new_fav = card_list.get(count);
		SharedPreferences get_fav_list = getSharedPreferences("PREFS", MODE_PRIVATE);
		String old_fav_list = get_fav_list.getString("card_list", "");

		// Prefixing "@" lets the first entry match too. With stored "a@b@" and new_fav "b",
		// "@a@b@" contains "@b@", so nothing is written and only the toast shows.
		if (("@" + old_fav_list).contains("@" + new_fav + "@")) {
			Toast.makeText(getApplicationContext(), "Added to Favourites", Toast.LENGTH_SHORT)
					.show();

			return;
		} else {

			// Adds the quote and its terminating "@" to the end: "a@" plus "b" gives "a@b@".
			build_fav_list.append(old_fav_list + new_fav).append("@");
			SharedPreferences.Editor editor = get_fav_list.edit();
			editor.putString("card_list", build_fav_list.toString());
			editor.commit();
			Toast.makeText(getApplicationContext(), "Added to Favourites", Toast.LENGTH_SHORT)
					.show();

		}

	}

	public void removeFave()
	{
		String temp_fav = card_list.get(count);
		SharedPreferences get_fav_list = getSharedPreferences("PREFS", MODE_PRIVATE);
		String old_fav_list = get_fav_list.getString("card_list", "");
		StringBuilder build_fav_list = new StringBuilder(old_fav_list);

		// Remove the quote together with its "@" separator
		int index_end = ("@" + old_fav_list).indexOf("@" + temp_fav + "@");
		// Because of the leading "@", the match index equals the start of the entry in the stored
		// string. For "a@b@" and "b" the index is 2, so 2..4 is deleted and "a@" remains. If there
		// is no match, the list is written back unchanged.
		if (index_end != -1) build_fav_list.delete(index_end, index_end + temp_fav.length() + 1);

		SharedPreferences.Editor editor = get_fav_list.edit();
		editor.putString("card_list", build_fav_list.toString());
		editor.commit();
		Toast.makeText(getApplicationContext(), "Removed from Favourites", Toast.LENGTH_SHORT)
				.show();

	}


	//Menu inflater for menu items
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inf = getMenuInflater();
		inf.inflate(R.menu.mymenu, menu);
		// The clear-favourites entry of the menu resource is not offered on this screen.
		menu.removeItem(R.id.clear_fav_list);
		return super.onCreateOptionsMenu(menu);

	}

	//Implementation for Menu items
	public boolean onOptionsItemSelected(MenuItem it)
	{
		int id = it.getItemId();
		// The count < size guard skips sharing once every card has been discarded.
		if (id == R.id.share_but && count < card_list.size()) {
			String quoteToShare = card_list.get(count);
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, "Hello????");
			i.putExtra(Intent.EXTRA_TEXT, quoteToShare);
			startActivity(Intent.createChooser(i, "Share"));

		}
		if (id == R.id.fav_list) {

			Intent next = new Intent(this, faveList.class);
			startActivity(next);


		}
		if (id == R.id.copy_but_but && count < card_list.size()) {
			String text_to_copy = card_list.get(count);
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("your text", text_to_copy);
			clipboard.setPrimaryClip(clip);

			Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT)
					.show();

		}
		if (id == R.id.rate_app) {
			//Code for making link for application
			final String appPackageName = getPackageName();
			try {
				// Opens the store app first and falls back to the web page when no activity
				// handles the market: URI.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			}
		}
		return super.onOptionsItemSelected(it);
	}


	public void discarded(int mIndex, int direction)
	{
		count++;


		// The check is equality, so the interstitial can show only once, on the tenth discard.
		if (count == 10) {

			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}

		}


	}

	@Override
	public void topCardTapped()
	{
		String text_to_copy = card_list.get(count);
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("your text", text_to_copy);
		clipboard.setPrimaryClip(clip);

		Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public boolean swipeEnd(int section, float distance)
	{

		// A swipe that ends past a distance of 300 counts as a discard. A shorter one does not.
		return distance > 300;
	}

	@Override
	public boolean swipeStart(int section, float distance)
	{
		return false;
	}

	@Override
	public boolean swipeContinue(int section, float distanceX, float distanceY)
	{
		return false;
	}


}
