/*
 * Initialises the image loader with default settings once, when the process starts, and creates
 * analytics trackers lazily, caching them by name.
 */
package com.solmerel.intero;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

/**
 * Sets up the ImageLoader singleton that the galleries use and hands out one analytics Tracker per
 * MainActivity.TrackerName.
 */
public class UILApplication extends Application
{
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	private HashMap<MainActivity.TrackerName, Tracker> mTrackers = new HashMap<MainActivity.TrackerName, Tracker>();

	@Override
	public void onCreate()
	{
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
	}

	/**
	 * Synchronized so that concurrent first calls for one name create a single tracker. The first
	 * call for a name builds it, and later calls return the cached instance.
	 */
	public synchronized Tracker getTracker(MainActivity.TrackerName trackerId)
	{
		if(!mTrackers.containsKey(trackerId))
		{
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
