/*
 * Runs the settings screen, where the user picks a reading font, one of three sound levels, and
 * whether text is shown. Each choice is saved to shared preferences, and the font and text choices
 * are also mirrored into static fields that other screens read. onCreate first restores the saved
 * sound and text states, then fontSpinner, soundsicons, settext and soundsettings set up the
 * controls. The font labels and asset names come from Main's static arrays, so Main.onCreate must
 * have filled Main.fontList before this screen opens. Sound and font changes are also reported as
 * analytics events through dt.
 */
package com.valnevan.dornenix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dornenix.utils.Constants;
import com.dornenix.utils.Utils;

@SuppressLint("NewApi")
public class DashBoardDialog extends Activity {

	private Spinner fontSpinner;
	private FontAdapter fontAdapter;
	private Context context;
	/**
	 * These three buttons act as one radio group: each soundIs* method styles one of them green
	 * and the other two gray.
	 */
	private autofitText soundOff, soundLow, soundHigh;
	private autofitText textswitch;
	public static boolean isRussianLanguage = true;
	public static String teachername;
	/**
	 * Holds the Typeface for the saved font choice. Main assigns it at startup, and this screen
	 * replaces it whenever the spinner selection changes.
	 */
	public static Typeface font;
	/**
	 * Width is one percent of the device width in pixels and serves as the unit for button
	 * padding.
	 */
	int Width, Height, llHeight;
	LinearLayout.LayoutParams layout1, layout2;
	public Tracker dt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_dialog);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The tracker must be fetched before any listener is attached, because every click and
		// selection handler sends through dt.
		dt = ((ApplicationClassLevel) getApplication()).getTracker(ApplicationClassLevel.TrackerName.APP_TRACKER);
		dt.setScreenName("Settings Panel");
		dt.send(new HitBuilders.ScreenViewBuilder().build());
		Utils.CalculateDeviceDimensions(getWindowManager());
		// Example: with a DEVICE_WIDTH of 1080, Width is 10, so each sound button gets 100 px of
		// padding on every side.
		Width = (int) ((Constants.DEVICE_WIDTH) * .01);
		soundOff = (autofitText) findViewById(R.id.sound_btn_off);
		soundLow = (autofitText) findViewById(R.id.sound_btn_low);
		soundHigh = (autofitText) findViewById(R.id.sound_btn_high);
		soundHigh.setPadding(Width * 10, Width * 10, Width * 10, Width * 10);
		soundLow.setPadding(Width * 10, Width * 10, Width * 10, Width * 10);
		soundOff.setPadding(Width * 10, Width * 10, Width * 10, Width * 10);
		float dp = getResources().getDisplayMetrics().density;
		Log.d("value of dp", String.format("%f", dp));
		textswitch = (autofitText) findViewById(R.id.textswitch);
		// A missing sound setting falls back to low, and soundIsLow writes low back, so the key
		// exists afterwards. A stored value that matches none of the three constants leaves every
		// button unstyled and saves nothing.
		if (Utils.getFromSharedPref(context, Constants.SOUND_SETTINGS) == null) {
			soundIsLow();
		} else {
			if (Utils.getFromSharedPref(context, Constants.SOUND_SETTINGS).equals(Constants.SOUND_HIGH)) {
				soundIsHigh();
			} else if (Utils.getFromSharedPref(context, Constants.SOUND_SETTINGS).equals(Constants.SOUND_LOW)) {
				soundIsLow();
			} else if (Utils.getFromSharedPref(context, Constants.SOUND_SETTINGS).equals(Constants.SOUND_OFF)) {
				soundIsOFF();
			}
		}

		// A false flag means text is shown, so Main.text becomes true and the switch gets the
		// green style. Writing the value back stores the key even when the read only returned a
		// default.
		if (!Utils.getBooleanFromSharedPref(context ,Constants.IS_TEXT_OFF)) {
			textswitch.setText("Включить");
			textswitch.setTextColor(Color.WHITE);
			textswitch.setBackgroundResource(R.drawable.green_button);
			Main.text = true;
			Utils.saveToSharedPref(context, Constants.IS_TEXT_OFF, false);
		}
		else {
			textswitch.setText("Выключить");
			textswitch.setTextColor(Color.BLACK);
			textswitch.setBackgroundResource(R.drawable.gray_button);
			Main.text = false;
			Utils.saveToSharedPref(context, Constants.IS_TEXT_OFF, true);
		}
		// The states above are restored by calling the soundIs* methods directly rather than
		// through click handlers, so restoring them sends no sound events.
		fontSpinner();
		soundsicons();
		settext();
		soundsettings();
	}

	/**
	 * Selects the spinner row whose label equals the saved FONT_OTHER value and loads that row's
	 * asset into font. If no label matches, the spinner keeps its default row and font is left
	 * unchanged.
	 */
	public void fontSpinner() {
		fontSpinner = (Spinner) findViewById(R.id.font_spinner);
		fontAdapter = new FontAdapter(context, R.layout.spinner_font);
		fontSpinner.setAdapter(fontAdapter);
		for (int i = 0; i < Main.fontName.length; i++) {
			// Index i pairs a label in Main.fontName with the asset file at the same index in
			// Main.fontList, so both arrays must keep the same order.
			if (Utils.getFromSharedPref(this, Constants.FONT_OTHER) != null
					&& Utils.getFromSharedPref(this ,Constants.FONT_OTHER).equals(Main.fontName[i])) {
				fontSpinner.setSelection(i);
				font = Typeface.createFromAsset(getAssets(), Main.fontList[i]);
			}
		}
		// Each selection rebuilds font from the asset file, stores the label (not the file name)
		// as FONT_OTHER, and logs that label.
		fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				font = Typeface.createFromAsset(getAssets(), Main.fontList[position]);
				Utils.saveToSharedPref(context, Constants.FONT_OTHER, Main.fontName[position]);
				dt.send(new HitBuilders.EventBuilder().setCategory("Font List").setAction("Font Changed")
						.setLabel(Main.fontName[position]).build());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Supplies one spinner row per entry of Main.fontList and shows the label at the same index of
	 * Main.fontName in both the closed and the dropdown view. getItem returns the asset file name,
	 * not the label.
	 */
	public class FontAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;

		public FontAdapter(Context context, int resource) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		/**
		 * A recycled row is reused through its ViewHolder tag, which avoids a second findViewById.
		 * Only a null convertView inflates a new row.
		 */
		private View getCustomView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.spinner_font, parent, false);
				holder.fontName = (TextView) convertView.findViewById(R.id.spinner_font_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.fontName.setText(Main.fontName[position]);
			return convertView;
		}

		@Override
		public int getCount() {
			// The count comes from fontList while row text comes from fontName, so fontName needs
			// at least as many entries.
			return Main.fontList.length;
		}

		@Override
		public String getItem(int position) {
			return Main.fontList[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public class ViewHolder {
			TextView fontName;
		}
	}

	public void soundsicons() {
		// The speaker strings set below are drawn with this asset typeface, applied just before to
		// all three buttons.
		Typeface fonti = Typeface.createFromAsset(getAssets(), "Icomoon.ttf");
		soundOff.setTypeface(fonti);
		soundLow.setTypeface(fonti);
		soundHigh.setTypeface(fonti);
		soundHigh.setText(R.string.speaker_high);
		soundLow.setText(R.string.speaker_low);
		soundOff.setText(R.string.speaker_off);
	}

	/**
	 * Each button logs its own label and then runs the matching soundIs* method, which restyles
	 * all three buttons and saves the level.
	 */
	public void soundsettings() {
		soundLow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dt.send(new HitBuilders.EventBuilder().setCategory("Sounds").setAction("Selected Sound")
						.setLabel("Low Sound").build());
				soundIsLow();
			}
		});
		soundHigh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dt.send(new HitBuilders.EventBuilder().setCategory("Sounds").setAction("Selected Sound")
						.setLabel("High Sounds").build());
				soundIsHigh();
			}
		});
		soundOff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dt.send(new HitBuilders.EventBuilder().setCategory("Sounds").setAction("Selected Sound")
						.setLabel("Off Sounds").build());
				soundIsOFF();
			}
		});
	}

	/**
	 * Only the off button is made green, all three labels are reset, and SOUND_OFF is saved.
	 * soundIsHigh and soundIsLow follow the same pattern for their own level.
	 */
	private void soundIsOFF() {
		soundHigh.setBackgroundResource(R.drawable.gray_button);
		soundLow.setBackgroundResource(R.drawable.gray_button);
		soundOff.setBackgroundResource(R.drawable.green_button);
		soundHigh.setText(R.string.speaker_high);
		soundLow.setText(R.string.speaker_low);
		soundOff.setText(R.string.speaker_off);
		Utils.saveToSharedPref(context, Constants.SOUND_SETTINGS, Constants.SOUND_OFF);
	}

	private void soundIsHigh() {
		soundHigh.setBackgroundResource(R.drawable.green_button);
		soundLow.setBackgroundResource(R.drawable.gray_button);
		soundOff.setBackgroundResource(R.drawable.gray_button);
		soundHigh.setText(R.string.speaker_high);
		soundLow.setText(R.string.speaker_low);
		soundOff.setText(R.string.speaker_off);
		Utils.saveToSharedPref(context, Constants.SOUND_SETTINGS, Constants.SOUND_HIGH);
	}

	private void soundIsLow() {
		soundHigh.setBackgroundResource(R.drawable.gray_button);
		soundLow.setBackgroundResource(R.drawable.green_button);
		soundOff.setBackgroundResource(R.drawable.gray_button);
		soundHigh.setText(R.string.speaker_high);
		soundLow.setText(R.string.speaker_low);
		soundOff.setText(R.string.speaker_off);
		Utils.saveToSharedPref(context, Constants.SOUND_SETTINGS, Constants.SOUND_LOW);
	}

	/**
	 * The toggle reads Main.text, not the preference, so the two must agree. onCreate sets both
	 * together before this listener is attached, and IS_TEXT_OFF is always saved as the inverse of
	 * Main.text.
	 */
	public void settext() {
		textswitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Main.text) {
					Main.text = false;
					textswitch.setText("Выключить");
					textswitch.setTextColor(Color.BLACK);
					textswitch.setBackgroundResource(R.drawable.gray_button);
					Utils.saveToSharedPref(context, Constants.IS_TEXT_OFF, true);
				} else {
					Main.text = true;
					textswitch.setText("Включить");
					textswitch.setTextColor(Color.WHITE);
					textswitch.setBackgroundResource(R.drawable.green_button);
					Utils.saveToSharedPref(context, Constants.IS_TEXT_OFF, false);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
