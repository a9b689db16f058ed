/*
 * Runs the title screen. It sizes and places the title art from the device dimensions, seeds
 * default preferences for purchase status, font, sound and text, and fills the static font arrays
 * and flags that DashBoardDialog reads. Tapping play records where the settings and song icons
 * sit, runs PlayAnimation to slide the title away and zoom the scenery, and starts Alphabets one
 * second later. The settings icon opens DashBoardDialog and the song icon opens Alpha_Song. When a
 * screen started for a result returns cancelled, Anim_out reverses the animation using the same
 * recorded positions.
 */
package com.valnevan.dornenix;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dornenix.utils.Constants;
import com.dornenix.utils.Utils;

@SuppressLint("NewApi")
public class Main extends Activity {

	ImageView grass, school, title_text, play, settings, song, play_padding;
	LinearLayout title_play_linear, title_text_linear;
	/**
	 * These are start positions shared by PlayAnimation and Anim_out, and only the play click
	 * handler writes them.
	 */
	public static float settingsX, settingHeight;
	public static float songX, songHeight;
	int heightRatio;
	public static Boolean AutoPlay = false;
	/**
	 * True means text is shown. It always holds the inverse of the saved IS_TEXT_OFF flag, and
	 * DashBoardDialog toggles it too.
	 */
	public static Boolean text = true;
	public static Tracker t;
	/**
	 * fOther holds asset file names and fontName holds the matching labels that are shown in the
	 * spinner and saved as FONT_OTHER. The two arrays pair up by index.
	 */
	public static String[] fOther = { "Tellural Alt Italic.ttf", "Whipsmart Bold.ttf", "Whipsmart.ttf", "PTS55F.ttf" };
	public static String[] fontName = { "  Шрифт 1\t\t\t\t\t\t\t", "  Шрифт 2\t\t\t\t\t\t\t",
			"  Шрифт 3\t\t\t\t\t\t\t", "  Шрифт 4\t\t\t\t\t\t\t" };
	/**
	 * This stays null until onCreate assigns fOther to it, and DashBoardDialog indexes it.
	 */
	public static String[] fontList;
	public static String PurchaseStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Utils.CalculateDeviceDimensions(getWindowManager());
		// heightRatio is one percent of the device height and serves as the layout unit. Example:
		// a height of 1920 gives 19.
		heightRatio = (int) (Constants.DEVICE_HEIGHT * 0.01);
		getStatusBarHeight();
		LayoutDesign();
		// The default is written only when nothing is stored, so an existing status is kept.
		if (Utils.getFromSharedPref(this, Constants.PURCHASESTATUSSTRING) == null)
			Utils.saveToSharedPref(this, Constants.PURCHASESTATUSSTRING, "unregistereduser");
		t = ((ApplicationClassLevel) getApplication()).getTracker(ApplicationClassLevel.TrackerName.APP_TRACKER);
		t.setScreenName("Title Page");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		// fontList must be assigned before the font lookup below, because both branches index it.
		fontList = fOther;
		// On first run the first label is saved and the first asset loaded. Otherwise the saved
		// label is matched against fontName, and if nothing matches, DashBoardDialog.font keeps
		// its current value.
		if (Utils.getFromSharedPref(this, Constants.FONT_OTHER) == null) {
			Utils.saveToSharedPref(this, Constants.FONT_OTHER, fontName[0]);
			DashBoardDialog.font = Typeface.createFromAsset(getAssets(), fontList[0]);
		} else {
			for (int i = 0; i < fontName.length; i++) {
				if (Utils.getFromSharedPref(this, Constants.FONT_OTHER) != null
						&& Utils.getFromSharedPref(this, Constants.FONT_OTHER).equals(fontName[i])) {
					DashBoardDialog.font = Typeface.createFromAsset(getAssets(), fontList[i]);
				}
			}
		}
		// This matches DashBoardDialog, which also treats a missing sound setting as low.
		if (Utils.getFromSharedPref(this, Constants.SOUND_SETTINGS) == null)
			Utils.saveToSharedPref(this, Constants.SOUND_SETTINGS, Constants.SOUND_LOW);
		// Writing the flag back ensures the key is stored even when the read only returned a
		// default.
		if (!Utils.getBooleanFromSharedPref(this ,Constants.IS_TEXT_OFF)) {
			text = true;
			Utils.saveToSharedPref(this, Constants.IS_TEXT_OFF, false);
		} else {
			text = false;
			Utils.saveToSharedPref(this, Constants.IS_TEXT_OFF, true);
		}
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These must be captured before PlayAnimation, which reads them, and Anim_out
				// later returns to them. All four values are 0 until play has been tapped.
				settingsX = settings.getX();
				settingHeight = settings.getHeight();
				songX = song.getX();
				songHeight = song.getHeight();
				PlayAnimation();
			}
		});
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen is started without asking for a result, so returning from it never
				// reaches onActivityResult or Anim_out.
				startActivity(new Intent(Main.this, DashBoardDialog.class));
			}
		});
		song.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The song screen is started for a result with request code 2, so returning from
				// it cancelled triggers Anim_out.
				Intent subActivity = new Intent(Main.this, Alpha_Song.class);
				subActivity.putExtra("caller", "MainActivity");
				startActivityForResult(subActivity, 2);
			}
		});
	}

	public void LayoutDesign() {
		title_text_linear = (LinearLayout) findViewById(R.id.title_text_linear);
		title_play_linear = (LinearLayout) findViewById(R.id.title_play_linear);
		grass = (ImageView) findViewById(R.id.avb_grass);
		school = (ImageView) findViewById(R.id.avb_school);
		title_text = (ImageView) findViewById(R.id.avb_title_text);
		play = (ImageView) findViewById(R.id.avb_play);
		settings = (ImageView) findViewById(R.id.avb_seetings);
		song = (ImageView) findViewById(R.id.avb_song);
		play_padding = (ImageView) findViewById(R.id.title_padding);
		// Sizes derive from DEVICE_WIDTH. With 1080, the play button is 72 px square, the title
		// art is 540 by 360, and play_padding is 1080 / 4.3, about 251 px tall.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Constants.DEVICE_WIDTH / 2,
				(int) ((Constants.DEVICE_WIDTH) / 3.0f));
		lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		lp.setMargins(0, 2 * heightRatio, 0, 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.DEVICE_WIDTH / 15,
				Constants.DEVICE_WIDTH / 15);
		params.setMargins(0, 0, (int) ((heightRatio) / 2.1f), 0);
		play.setLayoutParams(params);
		title_text.getLayoutParams().height = (Constants.DEVICE_WIDTH) / 3;
		title_text.getLayoutParams().width = (Constants.DEVICE_WIDTH) / 2;
		play_padding.getLayoutParams().height = (int) ((Constants.DEVICE_WIDTH) / 4.3f);
		play_padding.getLayoutParams().width = (Constants.DEVICE_WIDTH) / 2;
		play_padding.setImageResource(R.drawable.play_button_padding);
		grass.setLayoutParams(new FrameLayout.LayoutParams(Constants.DEVICE_WIDTH,
				(heightRatio) * 100, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		settings.setX(5 * heightRatio);
		settings.setY(-13 * heightRatio);
		song.setX(-5 * heightRatio);
		song.setY(-13 * heightRatio);
		school.setPadding(0, 10 * heightRatio, 0, 0);
		school.getLayoutParams().height = (Constants.DEVICE_WIDTH) / 3;
		school.getLayoutParams().width = (int) ((Constants.DEVICE_WIDTH) / 2.5f);
		settings.setImageDrawable(Utils.ResizeImage(getResources(), R.drawable.avb_settings, 8.0));
		song.setImageDrawable(Utils.ResizeImage(getResources(), R.drawable.avb_music, 8.0));
		// These overwrite the positions set just above, so the final offsets are plus or minus 5
		// units across and -15 units down. With heightRatio 19, settings ends at x 95 and y -285.
		settings.setX(5 * heightRatio);
		settings.setY(-15 * heightRatio);
		song.setX(-5 * heightRatio);
		song.setY(-15 * heightRatio);
		// The grass is shifted down by 46 units (874 px when heightRatio is 19), so only its upper
		// part stays on screen.
		grass.setY(grass.getY() + 46 * heightRatio);
	}

	/**
	 * Returns the status bar height in pixels from the platform dimen resource, or 0 if that
	 * resource is not found.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Three animator sets run at once with staggered starts: the title at 0 ms, the icons at 300
	 * ms and the scenery at 500 ms, each lasting 1000 ms. The title rows move from y 0 to
	 * -(DEVICE_WIDTH / 3) using integer division, so 1080 gives -360.
	 */
	public void PlayAnimation() {
		ObjectAnimator titleText = ObjectAnimator.ofFloat(title_text_linear, "y", 0,
				-(Constants.DEVICE_WIDTH / 3));
		ObjectAnimator title_play = ObjectAnimator.ofFloat(title_play_linear, "y", 0,
				-(Constants.DEVICE_WIDTH / 3));
		AnimatorSet TitlePlay = new AnimatorSet();
		TitlePlay.playTogether(titleText, title_play);
		TitlePlay.setDuration(1000);
		TitlePlay.start();
		AnimatorSet SettingsMusic = new AnimatorSet();
		// Settings moves to -2 * (settingsX + settingHeight) and song moves to 2 * (songX +
		// songHeight). Example: a settingsX of 95 with a height of 100 ends at -390.
		SettingsMusic.playTogether(
				ObjectAnimator.ofFloat(settings, "x", settingsX, (-2) * (settingsX + settingHeight)),
				ObjectAnimator.ofFloat(song, "x", songX, (songX + songHeight) * 2));
		SettingsMusic.setStartDelay(300);
		SettingsMusic.setDuration(1000);
		SettingsMusic.start();
		AnimatorSet set2 = new AnimatorSet();
		// Each pivot animates from a value to itself only to fix the scale origin. The school
		// zooms about a point left of and below its center, the grass about its center, and both
		// grow tenfold while fading out.
		set2.playTogether(ObjectAnimator.ofFloat(school, "pivotX", school.getWidth() / 2.2f, school.getWidth() / 2.2f),
				ObjectAnimator.ofFloat(school, "pivotY", school.getHeight() / 1.8f, school.getHeight() / 1.8f),
				ObjectAnimator.ofFloat(grass, "pivotX", grass.getWidth() / 2, grass.getWidth() / 2),
				ObjectAnimator.ofFloat(grass, "pivotY", grass.getHeight() / 2, grass.getHeight() / 2),
				ObjectAnimator.ofFloat(grass, "scaleX", 1f, 10f), ObjectAnimator.ofFloat(grass, "scaleY", 1f, 10f),
				ObjectAnimator.ofFloat(grass, "alpha", 1f, 0f),
				ObjectAnimator.ofFloat(school, "scaleX", 1f, 10f), ObjectAnimator.ofFloat(school, "scaleY", 1f, 10f),
				ObjectAnimator.ofFloat(school, "alpha", 1f, 0f));
		set2.setStartDelay(500);
		set2.setDuration(1000).start();
		// Alphabets is started after 1000 ms, while the scenery set is still running until 1500
		// ms. It uses request code 2, the same as the song screen.
		Handler activityStart = new Handler();
		Runnable activity = new Runnable() {
			@Override
			public void run() {
				Intent subActivity = new Intent(Main.this, Alphabets.class);
				subActivity.putExtra("caller", "MainActivity");
				subActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivityForResult(subActivity, 2);
			}
		};
		activityStart.postDelayed(activity, 1000);
	}

	/**
	 * Plays PlayAnimation in reverse: the title returns after 500 ms, the icons after 300 ms, and
	 * the scenery right away, with the icons ending at the recorded start positions.
	 */
	public void Anim_out() {
		AnimatorSet TitlePlay = new AnimatorSet();
		TitlePlay.playTogether(ObjectAnimator.ofFloat(title_text_linear, "y", -(Constants.DEVICE_WIDTH / 3), 0),
				ObjectAnimator.ofFloat(title_play_linear, "y", -(Constants.DEVICE_WIDTH / 3), 0));
		TitlePlay.setStartDelay(500);
		TitlePlay.setDuration(1000);
		TitlePlay.start();
		AnimatorSet SettingsMusic = new AnimatorSet();
		SettingsMusic.playTogether(
				ObjectAnimator.ofFloat(settings, "x", (-2) * (settingsX + settingHeight), settingsX),
				ObjectAnimator.ofFloat(song, "x", (songX + songHeight) * 2, songX));
		SettingsMusic.setStartDelay(300);
		SettingsMusic.setDuration(1000);
		SettingsMusic.start();
		AnimatorSet set2 = new AnimatorSet();
		// Pivots are recomputed from the current view sizes, and the scale runs from 10 back to 1
		// as the views fade in.
		set2.playTogether(ObjectAnimator.ofFloat(school, "pivotX", school.getWidth() / 2.2f, school.getWidth() / 2.2f),
				ObjectAnimator.ofFloat(school, "pivotY", school.getHeight() / 1.8f, school.getHeight() / 1.8f),
				ObjectAnimator.ofFloat(grass, "pivotX", grass.getWidth() / 2, grass.getWidth() / 2),
				ObjectAnimator.ofFloat(grass, "pivotY", grass.getHeight() / 2, grass.getHeight() / 2),
				ObjectAnimator.ofFloat(grass, "scaleX", 10f, 1f), ObjectAnimator.ofFloat(grass, "scaleY", 10f, 1f),
				ObjectAnimator.ofFloat(grass, "alpha", 0f, 1f),
				ObjectAnimator.ofFloat(school, "scaleX", 10f, 1f), ObjectAnimator.ofFloat(school, "scaleY", 10f, 1f),
				ObjectAnimator.ofFloat(school, "alpha", 0f, 1f));
		set2.setDuration(1000).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CANCELED, which back navigation returns, runs the return animation for any
		// request code.
		if (resultCode == RESULT_CANCELED)
			Anim_out();
		super.onActivityResult(requestCode, resultCode, data);
	}
}
