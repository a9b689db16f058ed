/*
 * Holds one lazily created analytics tracker per TrackerName for the whole process, so every
 * screen that asks with the same name gets the same tracker object.
 */
package com.valnevan.dornenix;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: hands every screen the same analytics tracker.
 */
public class ApplicationClassLevel extends Application
{
	public enum TrackerName
	{
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so two callers cannot both find the key missing and each create a tracker.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId)
	{
		if (!mTrackers.containsKey(trackerId))
		{
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(getPackageName()));
		}
		return mTrackers.get(trackerId);
	}
}
