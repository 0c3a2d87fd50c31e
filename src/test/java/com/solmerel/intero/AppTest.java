package com.solmerel.intero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

/**
 * Runs the app as a user does: MainActivity from the home menu, with the image host pointed at a
 * folder of this test's own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	/** Kitchen's Appliances entry: its folder key, its category key and its image count. */
	static final String FOLDER = "0B1pAZ_p4kLFpOTNrcmFmMXBwMm8", KEY = AppConstants.KitchenAppliancesKey;
	static final int N = 76;
	static final int[] IMAGES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
		R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9};
	static final int[] LABELS = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
		R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9};

	@Rule public TemporaryFolder host = new TemporaryFolder();
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void Start() throws Exception
	{
		System.setProperty("intero.imagehost", "file://" + host.getRoot() + "/");
		Jpeg(new File(host.getRoot(), FOLDER + "/" + KEY + "1.jpg"));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		Idle();
	}

	/** The labels of the menu on screen, in slot order; each shown label has its image. */
	String Entries()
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

	Menu OptionsMenu()
	{
		return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
	}

	int Level()
	{
		return activity.getPreferences(Context.MODE_PRIVATE).getInt(AppConstants.PurchasedKey, -1);
	}

	static void Jpeg(File file) throws Exception
	{
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	static File Offline(String name)
	{
		return new File(Environment.getExternalStorageDirectory(), "Intero/" + name);
	}

	/** Runs the main looper while the image loader and the app's tasks work in the background. */
	static void WaitFor(BooleanSupplier done) throws Exception
	{
		for(int i = 0; i < 250 && !done.getAsBoolean(); i++)
		{
			Idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	static void Idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	void Tap(int id)
	{
		activity.findViewById(id).performClick();
		Idle();
	}

	void Back()
	{
		activity.onBackPressed();
		Idle();
	}

	ViewPager OpenAppliances()
	{
		Tap(R.id.imageView3);
		Tap(R.id.imageView4);
		return Pager();
	}

	ViewPager Pager()
	{
		return (ViewPager) activity.findViewById(R.id.pager);
	}

	String[] Images()
	{
		return ((Gallery_frag) activity.getSupportFragmentManager().findFragmentByTag(FragmentName.Gallery.name())).IMAGES;
	}

	/** The page on screen, found among the pager's children by the URL its image carries. */
	View Page(ViewPager pager)
	{
		String url = Images()[pager.getCurrentItem()];
		for(int i = 0; i < pager.getChildCount(); i++)
		{
			if(url.equals(pager.getChildAt(i).findViewById(R.id.image).getTag()))
				return pager.getChildAt(i);
		}
		throw new AssertionError("no page for " + url);
	}

	/**
	 * Drags the pager by most of a page, forward (+1) or back (-1), and lets it settle. Robolectric
	 * draws no frames, so computeScroll is called here as each frame would.
	 */
	static void Swipe(ViewPager pager, int direction)
	{
		pager.beginFakeDrag();
		pager.fakeDragBy(-direction * pager.getWidth() * 0.7f);
		pager.endFakeDrag();
		for(int frame = 0; frame < 3; frame++)
		{
			Idle();
			pager.computeScroll();
		}
		Idle();
	}
}
