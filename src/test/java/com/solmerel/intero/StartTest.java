/*
 * Checks the home screen right after launch: its title, the six visible entries, the hidden +1 bar
 * and banner, level 0, and the two options-menu items.
 */
package com.solmerel.intero;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.View;

import org.junit.Test;

/** The app starts on the home menu. Also the README's start command. */
public class StartTest extends AppTest
{
	@Test
	public void start()
	{
		String title = activity.getSupportActionBar().getTitle().toString();
		String entries = Entries();
		System.out.println(title + ": " + entries);

		assertEquals("Intero", title);
		assertEquals("Living room, Bedroom, Kitchen, Bathroom, Utility room, Offline", entries);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.plus1_layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ad).getVisibility());
		// Level() reads -1 when nothing is stored, so 0 shows that the empty inventory answer was
		// stored.
		assertEquals(0, Level());
		Menu menu = OptionsMenu();
		assertEquals(2, menu.size());
		assertEquals("Remove ad", menu.findItem(R.id.remove_ad_menu).getTitle());
		assertEquals("Donate", menu.findItem(R.id.donate_menu).getTitle());
	}
}
