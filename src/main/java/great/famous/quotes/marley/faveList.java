/*
 * Lists the favourite quotes saved in the "PREFS" preferences under "card_list" and lets the user
 * clear them. onCreate splits that string on "@" into an adapter behind a ListView built in code.
 * Clearing removes the key and empties the same adapter, so the open screen and the stored list
 * stay in step.
 */
package great.famous.quotes.marley;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class faveList extends AppCompatActivity
{
	ArrayAdapter<String> fav_adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// MainActivity keeps the favourites as "A@B@".
		String fav_list = getSharedPreferences("PREFS", MODE_PRIVATE).getString("card_list", "");
		fav_adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		// Splitting an empty string gives one empty item, which would show as a blank row; the
		// trailing "@" in "A@B@" adds no item.
		if (!fav_list.isEmpty())
			fav_adapter.addAll(fav_list.split("@"));
		ListView list_view = new ListView(this);
		list_view.setAdapter(fav_adapter);
		setContentView(list_view);
	}

	// Of the shared menu, only clear_fav_list acts on this screen.
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.mymenu, menu);
		for (int i = 0; i < menu.size(); i++)
			menu.getItem(i).setVisible(menu.getItem(i).getItemId() == R.id.clear_fav_list);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem it)
	{
		if (it.getItemId() == R.id.clear_fav_list) {
			// commit writes at once, so a faveList opened straight after already finds no
			// favourites.
			getSharedPreferences("PREFS", MODE_PRIVATE).edit().remove("card_list").commit();
			fav_adapter.clear();
		}
		return super.onOptionsItemSelected(it);
	}
}
