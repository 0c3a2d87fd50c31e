package com.solmerel.intero;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 2: each room opens its menu, and Back returns home. */
public class MenuTest extends AppTest
{
	@Test
	public void roomMenus()
	{
		int[] rooms = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
		String[] titles = {"Intero : Living room", "Intero : Bedroom", "Intero : Kitchen", "Intero : Bathroom"};
		String[] menus = {
			"Interior design, Sofa sets, Furniture, Curtains, Tea tables, Carpets and flooring",
			"Interior design, Bed design, Kids room, Carpets and flooring, Lighting, Furniture, Dressing tables",
			"Interior design, Cabinets, Dining tables, Appliances",
			"Interior design, Bathtubs, Cabinets, Tile design, Curtains, Fittings and accessories"};
		for(int i = 0; i < rooms.length; i++)
		{
			Tap(rooms[i]);
			assertEquals(titles[i], activity.getSupportActionBar().getTitle());
			assertEquals(menus[i], Entries());
			Back();
			assertEquals("Intero", activity.getSupportActionBar().getTitle());
			assertEquals(6, Entries().split(", ").length);
		}
	}
}
