/*
 * Drives the image gallery opened from the Kitchen appliances menu, and the offline gallery,
 * through AppTest's helpers. The tests check the pager's URL list and its wrap entries, image
 * loading and failure with no network, and resuming, wrapping and recreation. They also cover the
 * offline gallery's empty case and file filter, and the button bar that a tap on an image toggles.
 */
package com.solmerel.intero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The online and offline galleries, their paging and their button bar. */
public class GalleryTest extends AppTest
{
	@Test
	public void onlineGallery() throws Exception
	{
		// Only image 1 is on the host; with no network, image 2 fails and says so.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ViewPager pager = OpenAppliances();
		String[] images = Images();
		String base = "file://" + host.getRoot() + "/" + FOLDER + "/" + KEY;
		// There are N images plus two wrap entries: images[N] and images[N+1] repeat images 1 and
		// 2, so with N = 76 the adapter holds 78 pages.
		assertEquals(N + 2, pager.getAdapter().getCount());
		assertEquals(base + "1.jpg", images[0]);
		assertEquals(base + N + ".jpg", images[N - 1]);
		assertEquals(base + "1.jpg", images[N]);
		assertEquals(base + "2.jpg", images[N + 1]);
		// The action bar is hidden while the gallery is showing.
		assertFalse(activity.getSupportActionBar().isShowing());

		View first = Page(pager);
		WaitFor(() -> first.findViewById(R.id.loading).getVisibility() == View.GONE
			&& ((ImageView) first.findViewById(R.id.image)).getDrawable() != null);
		// A resource id of -1 means the drawable was decoded from the file, not taken from a
		// resource.
		assertEquals(-1, shadowOf(((ImageView) first.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

		Swipe(pager, 1);
		ImageView second = (ImageView) Page(pager).findViewById(R.id.image);
		// Image 2 is absent from the host and no network is reported, so the page is expected to
		// show the image_for_empty_url drawable.
		WaitFor(() -> second.getDrawable() != null
			&& shadowOf(second.getDrawable()).getCreatedFromResId() == R.drawable.image_for_empty_url);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resumeAndWrap()
	{
		ViewPager pager = OpenAppliances();
		Swipe(pager, 1);
		Back();
		Tap(R.id.imageView4);
		pager = Pager();
		// Back and then reopening the entry resumes at item 1, where the earlier swipe left the
		// pager.
		assertEquals(1, pager.getCurrentItem());

		Swipe(pager, -1);
		// Swiping back from item 1 reaches item 0, which shows image 1, so the pager is expected
		// at its copy at N. Swiping forward from N likewise returns to item 1.
		assertEquals(N, pager.getCurrentItem());
		Swipe(pager, 1);
		assertEquals(1, pager.getCurrentItem());

		String[] images = Images();
		// Recreating the activity keeps both the URL list and the position.
		controller.recreate();
		activity = controller.get();
		Idle();
		assertArrayEquals(images, Images());
		assertEquals(1, Pager().getCurrentItem());
	}

	@Test
	public void offlineGallery() throws Exception
	{
		Tap(R.id.imageView6);
		assertEquals("No offline images yet: save some from a gallery first", ShadowToast.getTextOfLatestToast());
		assertEquals("Intero", activity.getSupportActionBar().getTitle());
		assertNull(activity.findViewById(R.id.pager));

		File saved = Offline("a.jpg");
		Jpeg(saved);
		// A non-image file sits next to the JPEG, so only the JPEG should be listed.
		assertTrue(Offline("notes.txt").createNewFile());
		Tap(R.id.imageView6);
		assertArrayEquals(new String[] {"file://" + saved.getPath()}, Images());
		assertEquals(1, Pager().getAdapter().getCount());
	}

	@Test
	public void buttonBar()
	{
		ViewPager pager = OpenAppliances();
		View buttons = activity.findViewById(R.id.button_layout1), plusOne = activity.findViewById(R.id.plus1_layout);
		View image = Page(pager).findViewById(R.id.image);
		// Each tap on the image toggles the button bar and the +1 bar together.
		image.performClick();
		assertEquals(View.VISIBLE, buttons.getVisibility());
		assertEquals(View.VISIBLE, plusOne.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_remove_ad).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_donate).getVisibility());
		image.performClick();
		assertEquals(View.INVISIBLE, buttons.getVisibility());
		assertEquals(View.INVISIBLE, plusOne.getVisibility());

		image.performClick();
		// With the bars shown, a swipe to another page hides them.
		Swipe(pager, 1);
		assertEquals(View.INVISIBLE, buttons.getVisibility());
		assertEquals(View.INVISIBLE, plusOne.getVisibility());
	}
}
