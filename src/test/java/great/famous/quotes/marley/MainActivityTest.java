/*
 * Robolectric tests that drive a set-up MainActivity through its card stack, menu and favourite
 * toggle. Each test then checks what the activity leaves behind: clipboard text, toasts, log
 * lines, started intents and the "card_list" favourites string.
 */
package great.famous.quotes.marley;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * JUnit makes a new instance for every test method, so each test starts from its own freshly
	 * set-up, freshly shuffled activity.
	 */
	MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	View top()
	{
		return main.cardstack.getChildAt(main.cardstack.getChildCount() - 1);
	}

	String topQuote()
	{
		return ((TextView) top().findViewById(R.id.tv_card_number)).getText().toString();
	}

	void touch(int action, float x)
	{
		// Every event has y=100 and time 0, so gestures differ only in x: dy stays 0 and a drag's
		// length is purely horizontal.
		main.cardstack.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
	}

	void drag(float length)
	{
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 100 + length);
		touch(MotionEvent.ACTION_UP, 100 + length);
	}

	String clip()
	{
		return main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
	}

	String favourites()
	{
		return main.getSharedPreferences("PREFS", 0).getString("card_list", "");
	}

	ListAdapter rows(Activity fave)
	{
		return ((ListView) ((ViewGroup) fave.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
	}

	@Test
	public void startShufflesEveryQuoteOntoTheStack()
	{
		String[] quotes = main.getResources().getStringArray(R.array.punList);
		assertEquals(quotes.length, main.card_list.size());
		for (String quote : quotes)
			assertEquals(1, Collections.frequency(main.card_list, quote));
		assertEquals(main.card_list.get(0), topQuote());
		// The AdView here logs once under "Ads" per loadAd, so one line means the banner was
		// requested exactly once at start.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void onlyALongDragDiscardsTheTopCard()
	{
		// Both drags pass the touch slop and reach swipeEnd; MainActivity keeps the card after 200
		// pixels and discards it after 400, bringing card_list.get(1) up.
		drag(200);
		assertEquals(main.card_list.get(0), topQuote());
		drag(400);
		assertEquals(main.card_list.get(1), topQuote());
	}

	@Test
	public void tapAndCopyPutTheTopQuoteOnTheClipboard()
	{
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_UP, 100);
		assertEquals(main.card_list.get(0), clip());
		assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
		drag(400);
		shadowOf(main).clickMenuItem(R.id.copy_but_but);
		assertEquals(main.card_list.get(1), clip());
	}

	@Test
	public void toggleAddsTheTopQuoteOnceAndRemovesIt()
	{
		ToggleButton toggle = top().findViewById(R.id.toggleButton);
		toggle.performClick();
		assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
		// Unchecking by hand and clicking again adds the same quote a second time; the stored
		// string must still hold it once, as "quote@".
		toggle.setChecked(false);
		toggle.performClick();
		assertEquals(main.card_list.get(0) + "@", favourites());
		toggle.performClick();
		assertEquals("", favourites());
		assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyTheTenthDiscardAsksForTheInterstitial()
	{
		for (int i = 0; i < 11; i++)
			drag(400);
		// The interstitial never loads here, so MainActivity logs this line on each attempt to
		// show one; one line in 11 discards means one attempt.
		assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
		assertEquals(1, ShadowLog.getLogsForTag("TAG").size());
	}

	@Test
	public void shareSendsTheTopQuote()
	{
		shadowOf(main).clickMenuItem(R.id.share_but);
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(main.card_list.get(0), send.getStringExtra(Intent.EXTRA_TEXT));
		for (int i = 0; i < 12; i++)
			drag(400);
		// Nothing is asserted: this passes as long as sharing after twelve more discards finishes
		// without an exception.
		shadowOf(main).clickMenuItem(R.id.share_but);
	}

	@Test
	public void rateOpensTheStoreElseItsWebPage()
	{
		shadowOf(main).clickMenuItem(R.id.rate_app);
		assertEquals("market://details?id=great.famous.quotes.marley", shadowOf(main).getNextStartedActivity().getDataString());
		Uri page = Uri.parse("https://play.google.com/store/apps/details?id=great.famous.quotes.marley");
		// With the web page registered and activity checks on, the market intent no longer
		// resolves, so the second click must fall back to the page.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), new ResolveInfo());
		shadowOf(main.getApplication()).checkActivities(true);
		shadowOf(main).clickMenuItem(R.id.rate_app);
		assertEquals(page, shadowOf(main).getNextStartedActivity().getData());
	}

	@Test
	public void favouritesListsTheToggledQuotesInOrder()
	{
		top().findViewById(R.id.toggleButton).performClick();
		drag(400);
		top().findViewById(R.id.toggleButton).performClick();
		shadowOf(main).clickMenuItem(R.id.fav_list);
		// faveList is built from the intent MainActivity started and must list the quotes toggled
		// on cards 0 and 1.
		ListAdapter rows = rows(Robolectric.buildActivity(faveList.class, shadowOf(main).getNextStartedActivity()).setup().get());
		assertEquals(2, rows.getCount());
		assertEquals(main.card_list.get(0), rows.getItem(0));
		assertEquals(main.card_list.get(1), rows.getItem(1));
	}

	@Test
	public void clearEmptiesTheFavourites()
	{
		main.getSharedPreferences("PREFS", 0).edit().putString("card_list", "A@B@").commit();
		Activity fave = Robolectric.buildActivity(faveList.class).setup().get();
		shadowOf(fave).clickMenuItem(R.id.clear_fav_list);
		assertEquals(0, rows(fave).getCount());
		assertEquals("", favourites());
		// A new faveList also shows nothing, so the stored key itself was removed, not only the
		// open adapter's rows.
		assertEquals(0, rows(Robolectric.buildActivity(faveList.class).setup().get()).getCount());
	}
}
