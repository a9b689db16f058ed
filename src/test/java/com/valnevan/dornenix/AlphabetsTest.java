/*
 * Robolectric tests of the letter screen, reached through Play on the title screen. They cover
 * what a letter shows, how the text and sound settings change it, the taps that play letter, word
 * and effect sounds, swipes between letters, the purchase gate after letter 8, the
 * minute-by-minute interstitial for unpaid users, and the ScrollPanel strip. Time passes only when
 * the main looper is idled, and the ad, analytics and billing stubs report to the log, which
 * logCount counts.
 */
package com.valnevan.dornenix;

import static com.valnevan.dornenix.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

import com.dornenix.utils.Constants;
import com.dornenix.utils.Utils;
import com.google.android.gms.ads.InterstitialAd;
import com.valnevan.dornenix.utils.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The letter screen and the letter strip. */
@RunWith(RobolectricTestRunner.class)
public class AlphabetsTest {

	@Test
	public void letterOneShowsItsLettersPicturesLabelsAndLowMusic() {
		ActivityController<Alphabets> c = startAlphabets();
		Alphabets a = c.get();
		assertEquals("А\t\t\t\tа", a.AlphabetTextView.getText().toString());
		assertEquals(Color.parseColor(a.getString(R.string.color1)), a.AlphabetTextView.getCurrentTextColor());
		assertSame(DashBoardDialog.font, a.AlphabetTextView.getTypeface());
		for (int i = 0; i < 8; i++) {
			assertEquals(View.VISIBLE, a.FrameListContainer.get(i).getVisibility());
			assertNotNull(a.ImageListContainers.get(i).getDrawable());
			assertSame(DashBoardDialog.font, a.TextViewsListContainer.get(i).getTypeface());
		}
		assertEquals("Автобус", a.tv1.getText().toString());
		assertEquals("Альбом", a.tv8.getText().toString());
		assertTrue(a.Back_mp.isPlaying());
		// The default sound setting, saved by Main on first start, is low, so the low background
		// track plays.
		assertEquals(R.raw.song_1_low, shadowOf(a.Back_mp).getSourceResId());
		MediaPlayer paused = a.Back_mp;
		// A pause followed by a resume must release the old player and build a new one; the kept
		// reference reaches the END state only if release was called on it.
		c.pause();
		c.resume();
		assertEquals("a resume releases the paused music", ShadowMediaPlayer.State.END, shadowOf(paused).getState());
		assertTrue(a.Back_mp.isPlaying());
	}

	@Test
	public void aLetterWithFewerWordsHidesTheOtherFrames() {
		Alphabets a = startAlphabets().get();
		fling(a, true);
		// 800 ms lets the letter-change slide finish before the text is read.
		idle(800);
		assertEquals("Б\t\t\t\tб", a.AlphabetTextView.getText().toString());
		assertEquals(View.VISIBLE, a.f2.getVisibility());
		assertEquals(View.INVISIBLE, a.f3.getVisibility());
		assertEquals(View.INVISIBLE, a.f8.getVisibility());
		assertEquals("", a.tv3.getText().toString());
	}

	@Test
	public void textOffHidesTheLabelsAndTheSoundSettingPicksTheMusic() {
		// Both settings are saved before the screen starts, so the new screen reads them when it
		// opens.
		Utils.saveToSharedPref(RuntimeEnvironment.getApplication(), Constants.IS_TEXT_OFF, true);
		Utils.saveToSharedPref(RuntimeEnvironment.getApplication(), Constants.SOUND_SETTINGS, Constants.SOUND_HIGH);
		Alphabets a = startAlphabets().get();
		assertEquals("", a.tv1.getText().toString());
		assertEquals(R.raw.song_1, shadowOf(a.Back_mp).getSourceResId());
		a.finish();

		Utils.saveToSharedPref(RuntimeEnvironment.getApplication(), Constants.SOUND_SETTINGS, Constants.SOUND_OFF);
		a = startAlphabets().get();
		// With sound off the background player still exists but does not play.
		assertFalse(a.Back_mp.isPlaying());
	}

	@Test
	public void letterAndWordTapsPlayTheirSounds() {
		Alphabets a = startAlphabets().get();
		a.AlphabetTextView.performClick();
		assertEquals(R.raw.letter_1, a.alpha_sound_id);
		assertTrue(a.Alpha_mp.isPlaying());

		// A picture tap releases the letter player and plays the word. Once the 500 ms word clip
		// ends, it plays the picture's effect, which for picture 1 is sfx_horn.
		a.Im1.performClick();
		assertNull(a.Alpha_mp);
		assertEquals(R.raw.word_avtobus, a.AlphaWordSound_id);
		assertTrue(a.Word_mp.isPlaying());
		idle(600);
		assertEquals(R.raw.sfx_horn, a.AlphaSFXSound_id);
		assertTrue(a.SFX_mp.isPlaying());

		// Picture 2 has no effect sound.
		a.Im2.performClick();
		assertEquals(R.raw.word_arbuz, a.AlphaWordSound_id);
		idle(600);
		assertNull("default: no effect", a.SFX_mp);

		// A tap on a label plays only the word, and the flag that marks a label tap is cleared
		// again afterwards.
		a.tv1.performClick();
		assertEquals(R.raw.word_avtobus, a.AlphaWordSound_id);
		idle(600);
		assertNull("label: the word only", a.SFX_mp);
		assertFalse(a.WordNameClicked);
	}

	@Test
	public void swipesMoveBetweenLettersOpenTheSongAndClose() {
		Alphabets a = startAlphabets().get();
		float column = a.f8.getX();
		// Putting the slide-out animation at its start must leave f8 within 5 px of its laid-out
		// x.
		a.animf8_out_rtl.setCurrentFraction(0);
		assertEquals("f8 slides out from its own column", column, a.f8.getX(), 5);
		fling(a, true);
		idle(800);
		assertEquals(2, Alphabets.Alphabet_Index);
		fling(a, true);
		idle(800);
		// Alphabet_Index is static and would otherwise carry over to the next letter screen, so
		// back resets it to 1.
		a.onBackPressed();
		assertEquals("back resets to letter 1", 1, Alphabets.Alphabet_Index);
		a = startAlphabets().get();
		fling(a, true);
		idle(800);
		// From letter 2, a right fling returns to letter 1; a further right fling on letter 1
		// closes the screen.
		fling(a, false);
		idle(900);
		assertEquals("А\t\t\t\tа", a.AlphabetTextView.getText().toString());
		fling(a, false);
		assertTrue(a.isFinishing());

		// For a paid user, a left fling from index 29 starts the song screen instead of moving to
		// another letter.
		Utils.saveToSharedPref(RuntimeEnvironment.getApplication(), Constants.PURCHASESTATUSSTRING, "registereduser");
		a = startAlphabets().get();
		Alphabets.Alphabet_Index = 29;
		fling(a, true);
		assertEquals(Alpha_Song.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pastLetterEightUnpaidLaunchesThePurchaseAndAPurchaseOpensIt() {
		ActivityController<Alphabets> c = startAlphabets();
		// The index is static, so setting it after setup places the next fling at letter 8, the
		// last free letter.
		Alphabets.Alphabet_Index = 8;
		Alphabets a = c.get();
		fling(a, true);
		idle(800);
		assertEquals(8, Alphabets.Alphabet_Index);
		// The billing stub fails every purchase by default, and the screen reports the failure as
		// a tracker event.
		assertEquals(1, logCount("Tracker", "Failed Purchase"));

		// The next purchase succeeds, and that fling only saves the paid status; the fling after
		// it moves on a letter.
		IabHelper.grantNextPurchase();
		fling(a, true);
		assertEquals("registereduser", Utils.getFromSharedPref(a, Constants.PURCHASESTATUSSTRING));
		fling(a, true);
		idle(800);
		assertEquals("И\t\t\t\tи", a.AlphabetTextView.getText().toString());
	}

	@Test
	public void unpaidSeesAnAdEveryMinuteUntilPaused() {
		ActivityController<Alphabets> c = startAlphabets();
		// The first ad comes a minute after start: none at 59 s, one by 60.1 s, and a second a
		// minute later.
		idle(59000);
		assertEquals(0, logCount("InterstitialAd", "show"));
		idle(1100);
		assertEquals(1, logCount("InterstitialAd", "show"));
		idle(60000);
		assertEquals(2, logCount("InterstitialAd", "show"));
		idle(30000);
		// At 150.1 s, 30 s into the third minute, a pause and a resume restart the count, so 40 s
		// later no third ad has shown.
		c.pause();
		c.resume();
		idle(40000);
		assertEquals("a pause cancels the pending ad", 2, logCount("InterstitialAd", "show"));
		c.pause();
		idle(120000);
		assertEquals(2, logCount("InterstitialAd", "show"));
		c.resume();
		// The stub reports the next load as a network error. The next ad then shows only after one
		// more minute, about two minutes after the resume.
		InterstitialAd.failNextLoad();
		idle(60100);
		assertEquals("a failed load waits a minute", 2, logCount("InterstitialAd", "show"));
		idle(60000);
		assertEquals(3, logCount("InterstitialAd", "show"));
	}

	@Test
	public void paidSeesNoAd() {
		Utils.saveToSharedPref(RuntimeEnvironment.getApplication(), Constants.PURCHASESTATUSSTRING, "registereduser");
		startAlphabets();
		// 130 s covers two ad intervals.
		idle(130000);
		assertEquals(0, logCount("InterstitialAd", "show"));
	}

	@Test
	public void theStripMovesToATappedLetterAndHomeClosesToTheTitle() {
		ActivityController<Alphabets> c = startAlphabets();
		Alphabets a = c.get();
		// The flower opens the strip, and the pause mimics the letter screen going into the
		// background while the strip is open.
		a.flower.performClick();
		c.pause();
		ScrollPanel panel = startNext(a, ScrollPanel.class).get();
		assertEquals(29, panel.linearLayout.getChildCount());
		// The strip has 29 entries; child 4 leads to the fifth letter, Д, which shows once the
		// letter screen resumes.
		panel.linearLayout.getChildAt(4).performClick();
		assertTrue(panel.isFinishing());
		c.resume();
		idle(800);
		assertEquals("Д\t\t\t\tд", a.AlphabetTextView.getText().toString());

		a.flower.performClick();
		c.pause();
		panel = startNext(a, ScrollPanel.class).get();
		// Home on the strip closes it. On resume the letter screen closes too and the static index
		// is back at 1.
		panel.Home.performClick();
		assertTrue(panel.isFinishing());
		c.resume();
		assertTrue(a.isFinishing());
		assertEquals(1, Alphabets.Alphabet_Index);
	}
}
