package com.solmerel.intero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the app starts on the home menu. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	static final int[] IMAGES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
		R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9};
	static final int[] LABELS = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
		R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9};

	/** The labels of the menu on screen, in slot order. */
	static String Entries(MainActivity activity)
	{
		StringBuilder entries = new StringBuilder();
		for(int i = 0; i < LABELS.length; i++)
		{
			TextView label = (TextView) activity.findViewById(LABELS[i]);
			ImageView image = (ImageView) activity.findViewById(IMAGES[i]);
			if(label.getVisibility() == View.VISIBLE)
			{
				assertEquals(View.VISIBLE, image.getVisibility());
				assertNotNull(image.getDrawable());
				entries.append(entries.length() == 0 ? "" : ", ").append(label.getText());
			}
		}
		return entries.toString();
	}

	@Test
	public void start()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		String title = activity.getSupportActionBar().getTitle().toString();
		String entries = Entries(activity);
		System.out.println(title + ": " + entries);

		assertEquals("Intero", title);
		assertEquals("Living room, Bedroom, Kitchen, Bathroom, Utility room, Offline", entries);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.plus1_layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ad).getVisibility());
		assertEquals(0, activity.getPreferences(Context.MODE_PRIVATE).getInt(AppConstants.PurchasedKey, -1));
		Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
		assertEquals(2, menu.size());
		assertEquals("Remove ad", menu.findItem(R.id.remove_ad_menu).getTitle());
		assertEquals("Donate", menu.findItem(R.id.donate_menu).getTitle());
	}
}
