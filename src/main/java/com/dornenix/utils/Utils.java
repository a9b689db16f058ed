/*
 * Static helpers shared by the screens: one copies the display size into the global Constants
 * fields, one decodes a drawable resource and scales it against that stored width, and the rest
 * read and write one private preferences file. ResizeImage reads Constants.DEVICE_WIDTH, so
 * CalculateDeviceDimensions must run before it; with a stored width of 0 the computed width is 0,
 * which Bitmap.createScaledBitmap rejects.
 */
package com.dornenix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Utils 
{
	/**
	 * Reads the display size into Constants.DEVICE_WIDTH and DEVICE_HEIGHT.
	 */
	public static void CalculateDeviceDimensions(WindowManager windowManager)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		Constants.DEVICE_WIDTH = metrics.widthPixels;
		Constants.DEVICE_HEIGHT = metrics.heightPixels;
	}

	/**
	 * Scales the picture to a width of DEVICE_WIDTH / factor, keeping its proportions.
	 */
	public static Drawable ResizeImage(Resources res, int resId, double factor)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
		// Example: with DEVICE_WIDTH 1080 and factor 8 the width is 135.
		int width = (int) (Constants.DEVICE_WIDTH / factor);
		// Multiplying before dividing keeps the precision of the integer maths: a 400 x 300
		// picture at width 135 gets 300 * 135 / 400 = 101. Math.max keeps a very wide, flat
		// picture at least 1 pixel high.
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		return new BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap, width, height, true));
	}

	private static SharedPreferences prefs(Context context)
	{
		// Every getter and setter goes through this one file, named after the package and private
		// to the app, so a value saved by any screen is seen by all of them.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * Returns the saved string, or null when the key was never saved.
	 */
	public static String getFromSharedPref(Context context, String key)
	{
		return prefs(context).getString(key, null);
	}

	public static boolean getBooleanFromSharedPref(Context context, String key)
	{
		// A key that was never saved reads as false.
		return prefs(context).getBoolean(key, false);
	}

	public static void saveToSharedPref(Context context, String key, String value)
	{
		// apply updates the in-memory copy at once and writes to disk in the background, so a read
		// right after this call already sees the new value.
		prefs(context).edit().putString(key, value).apply();
	}

	public static void saveToSharedPref(Context context, String key, boolean value)
	{
		prefs(context).edit().putBoolean(key, value).apply();
	}
}
