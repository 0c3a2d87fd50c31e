package com.solmerel.intero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;

import org.junit.Test;

/** The full-screen ad's count, the +1 button and the banner's lifecycle. */
public class LifecycleTest extends AppTest
{
	int Viewed()
	{
		return activity.getPreferences(Context.MODE_PRIVATE).getInt("galleryImageViewCountForAd", -1);
	}

	@Test
	public void fullScreenAdCountSurvivesRestart()
	{
		// The real ads SDK loads no interstitial here, so the 180th view shows none; what can be
		// seen is the count, carried across pause, stop and restart.
		controller.pause().stop();
		activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("galleryImageViewCountForAd", 177).commit();
		controller.restart().start().resume();
		ViewPager pager = OpenAppliances();
		// One swipe passes through dragging, settling and idle: three views.
		Swipe(pager, 1);
		controller.pause().stop();
		assertEquals(180, Viewed());
		controller.restart().start().resume();
		Swipe(pager, 1);
		controller.pause();
		assertEquals(183, Viewed());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void bannerPlusOneAndBilling()
	{
		AdView ad = (AdView) activity.findViewById(R.id.ad);
		assertEquals(View.GONE, ad.getVisibility());
		ad.getAdListener().onAdLoaded();
		assertEquals(View.VISIBLE, ad.getVisibility());

		controller.pause().resume();
		assertEquals("https://market.android.com/details?id=com.solmerel.intero",
			((PlusOneButton) activity.findViewById(R.id.plus_one_button)).getUrl());
		controller.pause().stop().destroy();
		assertNull(activity.appPurchaseControl.mHelper);
	}
}
