/*
 * Robolectric tests of the title screen. They check the sizes it derives from the device width,
 * the defaults it saves on first start and its screen-view hit. They also check the one-second
 * delayed start of the letter screen with the title's slide, the song button's start, and the
 * settings screen saving its choices and showing them again when reopened.
 */
package com.valnevan.dornenix;

import static com.valnevan.dornenix.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.dornenix.utils.Constants;
import com.dornenix.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title screen, Play, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void startLaysOutTheTitleSavesDefaultsAndSendsTheScreenView() {
		Main main = startMain();
		// Sizes follow Constants.DEVICE_WIDTH as set on start: a 1080 px wide display would give a
		// 72 px play button and, through ResizeImage with factor 8, a 135 px wide song picture.
		assertEquals(Constants.DEVICE_WIDTH / 15, main.play.getLayoutParams().width);
		assertNotNull(main.settings.getDrawable());
		assertEquals(Constants.DEVICE_WIDTH / 8, main.song.getDrawable().getIntrinsicWidth());
		// Defaults written on first start: unregistered user, the first font, low sound and text
		// on.
		assertEquals("unregistereduser", Utils.getFromSharedPref(main, Constants.PURCHASESTATUSSTRING));
		assertEquals(Main.fontName[0], Utils.getFromSharedPref(main, Constants.FONT_OTHER));
		assertNotNull(DashBoardDialog.font);
		assertEquals(Constants.SOUND_LOW, Utils.getFromSharedPref(main, Constants.SOUND_SETTINGS));
		assertFalse(Utils.getBooleanFromSharedPref(main, Constants.IS_TEXT_OFF));
		assertTrue(Main.text);
		// The tracker stub logs each hit with its current screen name, so this counts the screen
		// views sent for the title.
		assertEquals(1, logCount("Tracker", "screen=Title Page"));
	}

	@Test
	public void playOpensAlphabetsAfterOneSecondAndSongOpensWithItsCaller() {
		Main main = startMain();
		main.play.performClick();
		// Nothing starts until the 1 s delay has passed.
		assertNull(shadowOf(main).getNextStartedActivity());
		idle(1000);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Alphabets.class.getName(), started.getComponent().getClassName());
		assertEquals("MainActivity", started.getStringExtra("caller"));
		// By then the title row has slid up by a third of the device width, checked to within 1
		// px.
		assertEquals(-(Constants.DEVICE_WIDTH / 3), main.title_text_linear.getY(), 1);
		// Result 0 from the letter screen slides the title back, which takes under 1.6 s.
		shadowOf(main).receiveResult(started, 0, null);
		idle(1600);
		assertEquals("result 0 brings the title back", 0, main.title_text_linear.getY(), 1);

		main.song.performClick();
		started = shadowOf(main).getNextStartedActivity();
		assertEquals(Alpha_Song.class.getName(), started.getComponent().getClassName());
		assertEquals("MainActivity", started.getStringExtra("caller"));
	}

	@Test
	public void settingsChoicesAreSavedAndShownAgain() {
		Main main = startMain();
		main.settings.performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(DashBoardDialog.class.getName(), started.getComponent().getClassName());
		DashBoardDialog dialog = Robolectric.buildActivity(DashBoardDialog.class, started).setup().get();
		dialog.findViewById(R.id.sound_btn_high).performClick();
		dialog.findViewById(R.id.textswitch).performClick();
		Spinner spinner = dialog.findViewById(R.id.font_spinner);
		spinner.setSelection(2);
		// idle(0) runs the spinner's posted selection callback, which saves the font choice.
		idle(0);
		assertEquals(Constants.SOUND_HIGH, Utils.getFromSharedPref(main, Constants.SOUND_SETTINGS));
		assertTrue(Utils.getBooleanFromSharedPref(main, Constants.IS_TEXT_OFF));
		assertFalse(Main.text);
		assertEquals(Main.fontName[2], Utils.getFromSharedPref(main, Constants.FONT_OTHER));

		// A second dialog built from the same intent must show the stored choices: the high button
		// green, the low button gray, the text switch's label for text off, and the spinner at
		// position 2.
		DashBoardDialog again = Robolectric.buildActivity(DashBoardDialog.class, started).setup().get();
		assertEquals(R.drawable.green_button, shadowOf(again.findViewById(R.id.sound_btn_high).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.gray_button, shadowOf(again.findViewById(R.id.sound_btn_low).getBackground()).getCreatedFromResId());
		assertEquals("Выключить", ((android.widget.TextView) again.findViewById(R.id.textswitch)).getText().toString());
		assertEquals(2, ((Spinner) again.findViewById(R.id.font_spinner)).getSelectedItemPosition());
	}
}
