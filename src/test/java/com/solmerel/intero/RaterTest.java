package com.solmerel.intero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Leaving the home menu counts a use; enough uses over enough days ask for a rating. */
public class RaterTest extends AppTest
{
	/** Opens a room from the home menu and comes back, the given number of times. */
	AlertDialog LeaveHome(int times)
	{
		for(int i = 0; i < times; i++)
		{
			Tap(R.id.imageView3);
			Back();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Dates the first use that many days back. */
	void Age(int days)
	{
		activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
			.putLong("date_firstlaunch", System.currentTimeMillis() - Duration.ofDays(days).toMillis()).commit();
	}

	void Answer(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		Idle();
	}

	@Test
	public void ratePrompt()
	{
		LeaveHome(1);
		Age(2);
		assertNull(LeaveHome(6));
		Age(3);
		AlertDialog dialog = LeaveHome(1);
		assertTrue(dialog.isShowing());

		Answer(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.solmerel.intero", market.getDataString());
		assertSame(dialog, LeaveHome(1));
	}

	@Test
	public void laterAsksAgainAndNoThanksStops()
	{
		LeaveHome(1);
		Age(3);
		AlertDialog dialog = LeaveHome(6);
		Answer(dialog, AlertDialog.BUTTON_NEUTRAL);
		AlertDialog again = LeaveHome(1);
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());
		Answer(again, AlertDialog.BUTTON_NEGATIVE);
		assertSame(again, LeaveHome(3));
		assertFalse(again.isShowing());
	}
}
