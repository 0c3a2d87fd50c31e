/*
 * Tests which SKUs the options menu and the gallery buttons request, and how inventory and
 * purchase results set the level stored in the activity's preferences and hide the banner. The
 * listeners on the activity's purchase control are called directly with results built here, so
 * each test decides what the store reports.
 */
package com.solmerel.intero;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.solmerel.util.IabHelper;
import com.solmerel.util.IabResult;
import com.solmerel.util.Inventory;
import com.solmerel.util.Purchase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Purchases from the options menu and the gallery, and the levels that owned items give. */
public class PurchaseTest extends AppTest
{
	static final String REMOVE_AD = "remove_ad_donate_1", DONATE = "remove_ad_donate_2";
	static final IabResult OK = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK);

	/** What the store would report for a user who owns these items. */
	static Inventory Owning(final String... skus)
	{
		// The returned inventory owns exactly the SKUs given, so Owning() with no arguments owns
		// nothing.
		return new Inventory()
		{
			@Override
			public boolean hasPurchase(String sku)
			{
				return Arrays.asList(skus).contains(sku);
			}
		};
	}

	AdView Ad()
	{
		return (AdView) activity.findViewById(R.id.ad);
	}

	@Test
	public void unpaidPurchasesChangeNothing()
	{
		// The billing stand-in, watched for the SKUs that the app asks it for.
		final List<String> asked = new ArrayList<String>();
		// The helper is swapped in before any button is pressed, so every request is recorded. The
		// parent's launchPurchaseFlow then posts a cancelled result through the main looper.
		activity.appPurchaseControl.mHelper = new IabHelper(activity, "")
		{
			@Override
			public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
			{
				asked.add(sku);
				super.launchPurchaseFlow(act, sku, requestCode, listener, extraData);
			}
		};
		// The banner is made visible so the test can check that the cancelled purchases leave it
		// shown.
		Ad().getAdListener().onAdLoaded();

		OptionsMenu().performIdentifierAction(R.id.remove_ad_menu, 0);
		OptionsMenu().performIdentifierAction(R.id.donate_menu, 0);
		Page(OpenAppliances()).findViewById(R.id.image).performClick();
		Tap(R.id.btn_remove_ad);
		Tap(R.id.btn_donate);

		// The menu and the gallery buttons each ask for the same two SKUs in this order. Every
		// request is cancelled, so the level stays at 0.
		assertEquals(Arrays.asList(REMOVE_AD, DONATE, REMOVE_AD, DONATE), asked);
		assertEquals(0, Level());
		assertEquals(View.VISIBLE, Ad().getVisibility());
	}

	@Test
	public void ownedItemsSetTheLevel() throws Exception
	{
		String[][] owned = {{REMOVE_AD}, {DONATE}, {REMOVE_AD, DONATE}};
		// Owning Remove ad alone gives level 1, and owning Donate, alone or together with Remove
		// ad, gives level 2.
		int[] levels = {1, 2, 2};
		// Remove ad and Donate in the gallery, by level.
		int[][] buttons = {{View.GONE, View.VISIBLE}, {View.GONE, View.GONE}, {View.GONE, View.GONE}};
		for(int i = 0; i < owned.length; i++)
		{
			// Start builds a new activity for each round, so each inventory is applied to a fresh
			// activity.
			Start();
			activity.appPurchaseControl.mGotInventoryListener.onQueryInventoryFinished(OK, Owning(owned[i]));
			assertEquals(levels[i], Level());
			assertEquals(View.GONE, Ad().getVisibility());

			Page(OpenAppliances()).findViewById(R.id.image).performClick();
			// Level 1 hides Remove ad but keeps Donate, and level 2 hides both.
			assertEquals(buttons[i][0], activity.findViewById(R.id.btn_remove_ad).getVisibility());
			assertEquals(buttons[i][1], activity.findViewById(R.id.btn_donate).getVisibility());
		}
		// A failed query leaves the stored level alone.
		activity.appPurchaseControl.mGotInventoryListener.onQueryInventoryFinished(new IabResult(IabHelper.IABHELPER_USER_CANCELLED), Owning());
		assertEquals(2, Level());
	}

	@Test
	public void purchaseResultsSetTheLevel()
	{
		Ad().getAdListener().onAdLoaded();
		OptionsMenu().performIdentifierAction(R.id.remove_ad_menu, 0);
		// Idling first lets the cancelled answer posted by the helper run, so the direct results
		// below are applied after it.
		Idle();
		// A Remove ad purchase gives level 1 and hides the banner, and a later Donate purchase
		// raises the level to 2.
		activity.appPurchaseControl.mPurchaseFinishedListener.onIabPurchaseFinished(OK, new Purchase(REMOVE_AD));
		assertEquals(1, Level());
		assertEquals(View.GONE, Ad().getVisibility());
		activity.appPurchaseControl.mPurchaseFinishedListener.onIabPurchaseFinished(OK, new Purchase(DONATE));
		assertEquals(2, Level());
	}
}
