// Stand-in for Google Play in-app billing, which can't be had here. It answers as the store answers
// an unpaid user: setup succeeds, the inventory owns nothing and every purchase flow fails.
// Results reach the listeners later, through the main looper, as the store's do.
package com.solmerel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mDisposed = false;

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public IabHelper(Context context, String base64PublicKey)
	{
	}

	public void startSetup(final OnIabSetupFinishedListener listener)
	{
		Post(new Runnable()
		{
			public void run()
			{
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
	{
		Post(new Runnable()
		{
			public void run()
			{
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), new Inventory());
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener, String extraData)
	{
		Post(new Runnable()
		{
			public void run()
			{
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED), null);
			}
		});
	}

	// No store activity is ever started here, so no result is the helper's.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public void dispose()
	{
		mDisposed = true;
	}

	private void Post(final Runnable answer)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				if(!mDisposed)
					answer.run();
			}
		});
	}
}
