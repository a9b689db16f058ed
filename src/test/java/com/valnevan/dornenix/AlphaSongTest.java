/*
 * Robolectric tests of the song screen, opened from the title's song button or by a left fling
 * past the last letter of the letter screen. They check the alphabet table's letters, colours and
 * font, and the timed song and cell pulses, driven by idling the main looper. They also check the
 * stop/play button and letter taps, and the result code that each way of closing hands back to its
 * caller.
 */
package com.valnevan.dornenix;

import static com.valnevan.dornenix.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.dornenix.utils.Constants;
import com.dornenix.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The song screen, from the title and after the last letter. */
@RunWith(RobolectricTestRunner.class)
public class AlphaSongTest {

	/**
	 * startMain resets the static letter state and the clip lengths, so each test begins from a
	 * fresh title screen before opening the activity that Main asked for.
	 */
	static Alpha_Song songFromTitle() {
		startMain().song.performClick();
		return startNext(main, Alpha_Song.class).get();
	}

	@Test
	public void theTableReadsTheAlphabetInItsColoursAndFont() {
		Alpha_Song s = songFromTitle();
		String alphabet = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
		assertEquals(33, s.letterCells.size());
		for (int i = 0; i < 33; i++) {
			assertEquals(alphabet.substring(i, i + 1), s.letterCells.get(i).getText().toString());
			// Each cell's colour comes from the string resources colorsong1 to colorsong33, looked
			// up by name.
			assertEquals(Color.parseColor(s.getString(s.getResources().getIdentifier("colorsong" + (i + 1), "string", s.getPackageName()))),
					s.letterCells.get(i).getCurrentTextColor());
			assertSame(DashBoardDialog.font, s.letterCells.get(i).getTypeface());
		}
		assertEquals(5, s.AlphabetTableLayout.getChildCount());
		LinearLayout last = (LinearLayout) s.AlphabetTableLayout.getChildAt(4);
		assertSame(s.Home, last.getChildAt(0));
		assertSame(s.PlayPause, last.getChildAt(6));
	}

	@Test
	public void afterTheDummyClipTheSongPlaysAndTheCellsPulseTwice() {
		Alpha_Song s = songFromTitle();
		assertNull(s.songmp);
		// Every clip but the song lasts 500 ms in AppFlow, so the song is playing once the first
		// clip has ended.
		idle(500);
		assertTrue(s.songmp.isPlaying());
		idle(4900);
		assertNull(s.letterCells.get(0).getAnimation());
		idle(100);
		assertNotNull(s.letterCells.get(0).getAnimation());
		assertNull(s.letterCells.get(1).getAnimation());
		idle(650);
		assertNotNull(s.letterCells.get(1).getAnimation());
		// Later targets count from the song's start, so the clip's 500 ms is left out: 49920 -
		// 5650 moves the song from 5.65 s to 49.92 s.
		idle(49920 - 5650);
		assertEquals("the second sweep begins at cell 0", 1, s.CurrentValue);
		android.graphics.drawable.Drawable stopIcon = s.PlayPause.getDrawable();
		// AppFlow gives the song 81000 ms, so this reaches its end.
		idle(81000 - 49920);
		assertNotSame("the icon turns to play", stopIcon, s.PlayPause.getDrawable());
		assertFalse(s.Play);
		assertFalse(s.handler.hasMessages(0));
	}

	@Test
	public void stopAndPlayControlTheSongAndLetterTapsSoundOnlyWhenStopped() {
		Alpha_Song s = songFromTitle();
		idle(6000);
		// While the song plays, a tap creates no letter player; after Stop, the same tap plays a
		// letter sound.
		s.letterCells.get(6).performClick();
		assertNull(s.Alpha_mp);
		s.PlayPause.performClick();
		assertFalse(s.Play);
		assertNull(s.songmp);
		assertFalse(s.handler.hasMessages(0));
		s.letterCells.get(6).performClick();
		assertEquals(R.raw.letter_30, s.soundid);
		assertTrue(s.Alpha_mp.isPlaying());
		s.PlayPause.performClick();
		assertTrue(s.songmp.isPlaying());
		assertTrue(s.handler.hasMessages(0));

		// A fresh screen that is stopped before its 500 ms first clip ends; idle(600) passes the
		// point at which the song would otherwise start.
		s = songFromTitle();
		s.PlayPause.performClick();
		idle(600);
		assertNull("a stop during the first clip keeps the song off", s.songmp);
		assertFalse(s.handler.hasMessages(0));
	}

	@Test
	public void closingGivesTheCallerItsResult() {
		Alpha_Song s = songFromTitle();
		s.onBackPressed();
		// Opened from the title, a back press closes the screen with result 5.
		assertEquals(5, shadowOf(s).getResultCode());

		for (int code : new int[] { 2, 3 }) {
			Utils.saveToSharedPref(RuntimeEnvironment.getApplication(), Constants.PURCHASESTATUSSTRING, "registereduser");
			ActivityController<Alphabets> c = startAlphabets();
			Alphabets a = c.get();
			// The user is saved as paid and the static index is put at 29, so one left fling
			// starts the song screen instead of stopping at the purchase check.
			Alphabets.Alphabet_Index = 29;
			fling(a, true);
			s = startNext(a, Alpha_Song.class).get();
			if (code == 2)
				s.Home.performClick();
			else
				fling(s, false);
			assertTrue(s.isFinishing());
			assertEquals(code, shadowOf(s).getResultCode());
			// receiveResult hands the song's result to the letter screen by hand. Result 2, from
			// Home, closes that screen as well, and result 3, from a right fling, leaves it
			// showing the last letter.
			shadowOf(a).receiveResult(s.getIntent(), code, null);
			if (code == 2)
				assertTrue(a.isFinishing());
			else
				assertEquals("Я\t\t\t\tя", a.AlphabetTextView.getText().toString());
		}
	}
}
