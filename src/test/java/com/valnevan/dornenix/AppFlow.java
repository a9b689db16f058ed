package com.valnevan.dornenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Starts the screens as the app does, from Main, and drives them by touch and time. */
class AppFlow {
	static Main main;

	/** Resets the screens' shared state, gives every clip a length, and starts Main. */
	static Main startMain() {
		Alphabets.Alphabet_Index = 1;
		Alphabets.PausedIndex = 1;
		Alphabets.IsHomePressed = false;
		Alphabets.thumbnailActivityStart = false;
		// Clips last half a second, the song 81 s, the looping background music an hour.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		length(R.raw.ru_alpahbets_song_male, 81000);
		length(R.raw.song_1, 3600000);
		length(R.raw.song_1_low, 3600000);
		main = Robolectric.buildActivity(Main.class).setup().get();
		return main;
	}

	static void length(int rawId, int millis) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.valnevan.dornenix/" + rawId),
				new ShadowMediaPlayer.MediaInfo(millis, 0));
	}

	/** Taps Play on the title and opens the letter screen that it starts. */
	static ActivityController<Alphabets> startAlphabets() {
		startMain();
		main.play.performClick();
		idle(1000);
		return startNext(main, Alphabets.class);
	}

	static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A horizontal fling across the screen: left (3) moves towards the end of the alphabet. */
	static void fling(Activity activity, boolean left) {
		long t = SystemClock.uptimeMillis();
		float from = left ? 600 : 100, to = left ? 100 : 600;
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 200, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 200, 0));
	}

	static long logCount(String tag, String part) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(part)).count();
	}
}
