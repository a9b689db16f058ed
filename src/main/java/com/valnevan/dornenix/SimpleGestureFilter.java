/*
 * Owns a GestureDetector that reports back to this object. The activity forwards its touch events
 * through onTouchEvent, the detector calls onFling, and a fling that is long enough, fast enough
 * and more horizontal than vertical is passed to the listener as SWIPE_LEFT or SWIPE_RIGHT.
 */
package com.valnevan.dornenix;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a horizontal fling on the activity into a swipe direction for its listener.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener
{
	public final static int SWIPE_LEFT = 3;
	public final static int SWIPE_RIGHT = 4;
	private final static int SWIPE_MIN_DISTANCE = 100;
	private final static int SWIPE_MIN_VELOCITY = 100;

	private final GestureDetector detector;
	private final SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener sgl)
	{
		this.detector = new GestureDetector(context, this);
		this.listener = sgl;
	}

	public void onTouchEvent(MotionEvent event)
	{
		this.detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// The down event can be null, and then there is no start point to measure from.
		if (e1 == null)
			return false;
		float xDistance = e2.getX() - e1.getX();
		// Example: a drag from x 600 to x 100 at a constant y of 200 gives a distance of -500 and
		// no vertical travel, so it passes all three tests and, being negative, reports
		// SWIPE_LEFT.
		if (Math.abs(xDistance) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY
				|| Math.abs(xDistance) < Math.abs(e2.getY() - e1.getY()))
			return false;
		this.listener.onSwipe(xDistance < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		return true;
	}

	public interface SimpleGestureListener
	{
		void onSwipe(int direction);
	}
}
