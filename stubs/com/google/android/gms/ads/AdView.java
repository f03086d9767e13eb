// Stand-in for Google Mobile Ads: an empty banner, since no ad server exists here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadAd(AdRequest request)
	{
		// Logs only; the real AdView fetches a banner.
		Log.d("Ads", "Ad requested");
	}
}
