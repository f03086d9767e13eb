// Stand-in for Google Mobile Ads: no ad server exists here, so an interstitial never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String ad_unit_id)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	public boolean isLoaded()
	{
		// Always false, unlike real loaded ads.
		return false;
	}

	public void show()
	{
	}
}
