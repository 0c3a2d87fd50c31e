/*
 * Opens each of four room tiles from the home menu, checks the room's title and its count of
 * visible entries, then goes back and checks the home menu.
 */
package com.solmerel.intero;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Each room opens its menu, and Back returns home. */
public class MenuTest extends AppTest
{
	@Test
	public void roomMenus()
	{
		int[] rooms = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
		String[] names = {"Living room", "Bedroom", "Kitchen", "Bathroom"};
		int[] entries = {6, 7, 4, 6};
		for(int i = 0; i < rooms.length; i++)
		{
			Tap(rooms[i]);
			assertEquals("Intero : " + names[i], activity.getSupportActionBar().getTitle());
			// The entries are counted by splitting the comma-joined labels.
			assertEquals(entries[i], Entries().split(", ").length);
			Back();
			assertEquals("Intero", activity.getSupportActionBar().getTitle());
			assertEquals(6, Entries().split(", ").length);
		}
	}
}
