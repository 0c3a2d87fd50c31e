/*
 * Exercises the buttons over a gallery image: save offline, share, and set as wallpaper, either
 * directly or through a crop activity. Each test opens the appliances gallery, taps the first
 * image to show the button bar and presses one button. It then waits for the toast, started
 * activity or wallpaper that the app's background work produces.
 */
package com.solmerel.intero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The gallery's save, share and wallpaper buttons on the tapped image. */
public class ImageActionsTest extends AppTest
{
	/**
	 * The offline path where image 1 is expected, named from the category key. It is set by
	 * TapFirstImageThen before the button is pressed.
	 */
	File saved;

	void TapFirstImageThen(int button)
	{
		Page(OpenAppliances()).findViewById(R.id.image).performClick();
		saved = Offline(KEY + "1.jpg");
		Tap(button);
	}

	@Test
	public void saveOffline() throws Exception
	{
		TapFirstImageThen(R.id.btn_offine);
		WaitFor(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));
		// A non-empty file shows that the image bytes were written.
		assertTrue(saved.length() > 0);

		// The two Backs leave the gallery and then the Kitchen menu, reaching home, where
		// imageView6 opens the offline gallery.
		Back();
		Back();
		Tap(R.id.imageView6);
		assertArrayEquals(new String[] {"file://" + saved.getPath()}, Images());
	}

	@Test
	public void share() throws Exception
	{
		TapFirstImageThen(R.id.btn_Share);
		WaitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Uri uri = Uri.parse("file://" + saved.getPath());
		assertTrue(saved.length() > 0);
		// Sharing is expected to broadcast a media scan of the saved file and then start a chooser
		// that wraps an ACTION_SEND of the same file URI.
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(uri, scan.getData());

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Intero"));
	}

	@Test
	public void wallpaperWithoutCropApp() throws Exception
	{
		TapFirstImageThen(R.id.btn_wallpaper);
		WaitFor(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
		// With no activity answering the crop action, the wallpaper is set straight from the
		// image.
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void wallpaperThroughCropApp() throws Exception
	{
		// Registering an activity for the CROP action on images makes the wallpaper button take
		// the crop path.
		ResolveInfo crop = new ResolveInfo();
		crop.activityInfo = new ActivityInfo();
		crop.activityInfo.packageName = "com.example.crop";
		crop.activityInfo.name = "com.example.crop.Crop";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
			new Intent("com.android.camera.action.CROP").setType("image/*"), crop);

		TapFirstImageThen(R.id.btn_wallpaper);
		WaitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.example.crop.Crop", request.getComponent().getClassName());
		assertEquals(Uri.parse("file://" + saved.getPath()), request.getData());

		Bitmap cropped = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The crop request is answered with a 4x4 bitmap, so a width of 4 shows the wallpaper came
		// from the crop result, not from the 8x6 source image.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		WaitFor(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(4, wallpaper.getWidth());
	}
}
