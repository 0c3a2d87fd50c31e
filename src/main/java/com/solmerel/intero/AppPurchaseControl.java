/*
 * Sells two items through IabHelper that both hide the banner ad, and reports each purchase step
 * to an analytics tracker. SetUpInAppBilling must run first: it creates mHelper, starts
 * asynchronous setup, builds both listeners, and queries owned items once setup succeeds. The
 * inventory result and each finished purchase set the shared purchased level, and
 * UpdatePurchaseSetUp saves it and hides the ad. The host activity forwards activity results to
 * CheckHandleActivityResult and calls DestroyOnExitActivity when it exits.
 */
package com.solmerel.intero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.solmerel.util.IabHelper;
import com.solmerel.util.IabResult;
import com.solmerel.util.Inventory;
import com.solmerel.util.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;

public class AppPurchaseControl {

	Tracker tracker;
	IabHelper mHelper;

	// Item_SKU tag. This is the item SKU when purchasing the item.
	String SKU_REMOVE_AD = "remove_ad_donate_1";
	String SKU_DONATE = "remove_ad_donate_2";

	/**
	 * Compared with ConnectionResult codes. Its starting value 0 equals ConnectionResult.SUCCESS,
	 * so IsInGooglePlaySupported returns true until this field changes.
	 */
	private int googlePlaySupport = 0;
	/**
	 * Becomes true only in the setup callback; while it is false both purchase methods do nothing.
	 */
	private boolean isInAppBillingSupported = false;
	/**
	 * Purchase level: 0 means nothing owned, 1 means remove-ad and 2 means donate.
	 */
	private int purchased = 0;

	/**
	 * The tracker is fetched from the application on first use. A request event is logged, then
	 * the flow starts with request code 10001; its outcome comes back through
	 * CheckHandleActivityResult into mPurchaseFinishedListener.
	 */
	public void PurchaseRemoveAd(Activity act) {

		if (isInAppBillingSupported) {
			if (tracker == null) {
				UILApplication application = (UILApplication) act.getApplication();
				tracker = application.getTracker(MainActivity.TrackerName.APP_TRACKER);
			}

			tracker.send(new HitBuilders.EventBuilder().setCategory("PURCHASE")
					.setAction("PurchaseRemoveAd").setLabel("REQUESTED")
					.setValue(1).build());

			mHelper.launchPurchaseFlow(act, SKU_REMOVE_AD, 10001,
					mPurchaseFinishedListener, "test1");
		}
	}

	/**
	 * Same steps as PurchaseRemoveAd, but for SKU_DONATE with request code 10002, so the two flows
	 * can be told apart.
	 */
	public void PurchaseDonate(Activity act) {

		if (isInAppBillingSupported) {
			if (tracker == null) {
				UILApplication application = (UILApplication) act.getApplication();
				tracker = application.getTracker(MainActivity.TrackerName.APP_TRACKER);
			}

			tracker.send(new HitBuilders.EventBuilder().setCategory("PURCHASE")
					.setAction("PurchaseDonate").setLabel("REQUESTED")
					.setValue(1).build());

			mHelper.launchPurchaseFlow(act, SKU_DONATE, 10002,
					mPurchaseFinishedListener, "test2");
		}
	}

	public boolean IsInAppBillingSupported() {
		return isInAppBillingSupported;
	}

	public boolean IsInGooglePlaySupported() {
		return googlePlaySupport == ConnectionResult.SUCCESS;
	}

	public void SetUpInAppBilling(final Activity act) {
		// When Play services are missing, billing is marked unsupported but the stored level is
		// still saved and applied to the ad.
		if (googlePlaySupport == ConnectionResult.SERVICE_MISSING) {

			isInAppBillingSupported = false;
			UpdatePurchaseSetUp(act);

		} else {

			Log.d("investigate", "initialted SetUpInAppBilling");
						
			// compute your public key and store it in base64EncodedPublicKey
			String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1otsW/i1juCmshcWhgAApajK+CemOdCqbPdflN0LQNtgF2LGssH+jNlZtyiS6k0Enpkc5oWj7fxMz7n0+qAj9KEMPI+dWuwWLcOREwmXmvjKWNDdtL1svzM4V3uYeJ1evP3sP1hG4nClE0VzfylR45F53V4sJFH2oSUaiMTBNm8zNVB7hazrfNO5gIem3Af7XlLlp3mC441jJ1p7Cnlo7qPZ1cfkW+2UJaS+7gTgyQhZ2PbbZkF9oULCHm3qzO35w4nw5Qj7gQSdZzfzeLIf/HZIBpGfT5wv2a6kQW8bNYKSU23pwE9D2TWpc9FyVA7goLufynyt4qoWNxEYoMI+cwIDAQAB";
			// mHelper is created only here, so CheckHandleActivityResult needs this method to have
			// run first.
			mHelper = new IabHelper(act, base64EncodedPublicKey);

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {

					if (!result.isSuccess()) {

						isInAppBillingSupported = false;
					} else {
						isInAppBillingSupported = true;

						// IAB is fully set up. Now, let's get an inventory of
						// stuff we
						// own.
						mHelper.queryInventoryAsync(mGotInventoryListener);
					}
				}
			});

			// Listener that's called when we finish querying the items and
			// subscriptions we
			// own
			mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

				@Override
				public void onQueryInventoryFinished(IabResult result,
						Inventory inventory) {

					if (!result.isFailure()) {

						// Donate is tested first, so owning both items gives level 2. Owning
						// neither leaves the current level as it is.
						if (inventory.hasPurchase(SKU_DONATE)) {
							purchased = 2;
						} else if (inventory.hasPurchase(SKU_REMOVE_AD)) {
							purchased = 1;
						}
						// Runs only after a successful query; a failed query saves nothing.
						UpdatePurchaseSetUp(act);
					}
				}
			};

			mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

				@Override
				public void onIabPurchaseFinished(IabResult result,
						Purchase purchase) {

					// A failed flow only logs an error event and leaves the level and the ad
					// unchanged.
					if (result.isFailure()) {
						tracker.send(new HitBuilders.EventBuilder()
								.setCategory("PURCHASE")
								.setAction("PurchaseError")
								.setLabel("PURCHASE_ERROR").setValue(1).build());

					} else {

						// The returned SKU decides the level. An unknown SKU logs DID_NOT_PURCHASE
						// and keeps the old level, which is still saved below.
						if (purchase.getSku().equals(SKU_DONATE)) {

							tracker.send(new HitBuilders.EventBuilder()
									.setCategory("PURCHASE")
									.setAction("PurchaseComplete")
									.setLabel("PURCHASED_DONATE").setValue(1).build());
							purchased = 2;

						} else if (purchase.getSku().equals(SKU_REMOVE_AD)) {

							tracker.send(new HitBuilders.EventBuilder()
									.setCategory("PURCHASE")
									.setAction("PurchaseComplete")
									.setLabel("PURCHASED_REMOVEAD").setValue(1).build());
							purchased = 1;

						} else {

							tracker.send(new HitBuilders.EventBuilder()
									.setCategory("PURCHASE")
									.setAction("PurchaseComplete")
									.setLabel("DID_NOT_PURCHASE").setValue(1).build());

						}
						UpdatePurchaseSetUp(act);
					}
				}
			};
		}
	}

	/**
	 * Both listeners are assigned inside SetUpInAppBilling and stay null until it runs.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	/**
	 * Writes the level with a synchronous commit to the activity's private preferences. If any
	 * item is owned, it then pauses and hides the view with id ad; a level of 0 leaves the ad as
	 * it is rather than showing it.
	 */
	private void UpdatePurchaseSetUp(Activity act) {

		SharedPreferences pref = act.getPreferences(Context.MODE_PRIVATE);
		pref.edit().putInt(AppConstants.PurchasedKey, purchased).commit();

		AdView adView = (AdView) act.findViewById(R.id.ad);

		if (purchased != 0)
			if (adView != null) {
				adView.pause();
				adView.setVisibility(View.GONE);
			}

	}

	/**
	 * Returns true when mHelper consumed the result, so the activity knows whether it must still
	 * handle it.
	 */
	public boolean CheckHandleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	public void DestroyOnExitActivity(){
		
		// The field is cleared after dispose, so a second call does nothing.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

}
