/*
 * Counts launches and stores the first launch time in the "apprater" preferences, then shows a
 * rating dialog on any call made at or after the seventh launch and at least three days after the
 * first. Tapping Rate or No thanks sets a flag that stops all later counting and prompting. Later
 * leaves the counters alone, so the next call asks again.
 */
package com.solmerel.intero;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once it has been used often enough over enough days, until the
 * user rates it or declines.
 */
public class AppRater
{
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final String PREFS = "apprater";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";

	public static void app_launched(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Returning before the counter update freezes the stored counts once the flag is set.
		if(prefs.getBoolean(DONT_SHOW_AGAIN, false))
			return;

		// The count includes this call, so the first call stores 1.
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no time is stored yet, so only the first call stamps the current time and
		// later calls keep it.
		if(firstLaunch == 0)
			firstLaunch = System.currentTimeMillis();
		// The counters are written before the dialog can show, so they are kept even if the dialog
		// is dismissed.
		prefs.edit().putLong("launch_count", launchCount).putLong("date_firstlaunch", firstLaunch).commit();

		// The 24L makes the product a long: 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms. The count
		// never falls back below 7, so past that age every call prompts until the flag is set.
		if(launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
		{
			ShowRateDialog(context, prefs);
		}
	}

	private static void ShowRateDialog(final Context context, final SharedPreferences prefs)
	{
		final String appName = context.getString(R.string.app_name);
		new AlertDialog.Builder(context)
			.setTitle("Rate " + appName)
			.setMessage("If you enjoy " + appName + ", please take a moment to rate it. Thanks for your support!")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				}
			})
			.setNeutralButton("Later", null)
			.setNegativeButton("No thanks", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
				}
			})
			.show();
	}
}
