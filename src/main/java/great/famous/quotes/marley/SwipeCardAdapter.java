/*
 * Adapter that puts each quote from the given list into the card view's tv_card_number text. It
 * sizes itself from that list rather than from ArrayAdapter's own storage.
 */
package great.famous.quotes.marley;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SwipeCardAdapter extends ArrayAdapter<String>
{
	ArrayList<String> card_list;
	public SwipeCardAdapter(Context context, int layout, ArrayList<String> list)
	{
		// No list goes to ArrayAdapter, so getCount below is what reports the size.
		super(context,layout);
		this.card_list = list;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Expects a non-null convertView, because it never inflates a view itself.
		TextView quoteTextView = convertView.findViewById(R.id.tv_card_number);
		quoteTextView.setText(card_list.get(position));
		return convertView;
	}
	@Override
	public int getCount(){
		return card_list.size();
	}
}
