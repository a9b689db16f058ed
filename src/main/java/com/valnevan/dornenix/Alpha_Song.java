/*
 * Shows a grid of 33 letter cells and plays a song while the cells pulse one after another in time
 * with it. onCreate builds the grid, fills text and colours from string resources, and plays a
 * short clip. When that clip completes, the song starts and 66 timed callbacks go to the shared
 * handler. Each callback pulses the next cell through CurrentValue, so the whole set is pulsed
 * twice. StopSong releases the song and clears every pending callback. While Play is false,
 * tapping a letter plays its own sound. Home, back and a right swipe each set a result code for
 * the caller.
 */
package com.valnevan.dornenix;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.dornenix.utils.Constants;
import com.dornenix.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Alpha_Song extends Activity implements View.OnClickListener,SimpleGestureFilter.SimpleGestureListener {
	
	LinearLayout Alphatbl_row,AlphabetTableLayout;
	autofitText tbl_text;
	MediaPlayer dm_mp,Alpha_mp,songmp;
	String alphasound,parent,packagename,teacher;
	ImageView PlayPause,Home;
	Bundle delays;
	/**
	 * Cells in the order they were added to the rows. SetText and CallScaleAnimationAfterDelay
	 * index into this list, so they depend on that order.
	 */
	List<TextView> letterCells; 
	LinearLayout.LayoutParams params;
	Runnable SongRunner;
	int paddingRatio,tbl_text_id,text_index = 1,tbl_text_color_id,soundid;
	
	/**
	 * Every pulse callback is posted to this handler. This is what lets StopSong cancel all of
	 * them at once.
	 */
	final Handler handler = new Handler();
	/**
	 * Position in letterCells of the next cell to pulse. It runs from 0 to 32 and then wraps back
	 * to 0.
	 */
	int CurrentValue = 0;
	/**
	 * True while the song is meant to run. Taps on letters only play sounds when this is false.
	 */
	Boolean Play =true;
	/**
	 * Filled by CheckdpiLevel from the screen density.
	 */
	int Req_text_size=0;

	
	private SimpleGestureFilter detector;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.alphabet_table);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AlphabetTableLayout = (LinearLayout) findViewById(R.id.AlphabetTable);
		/* Calculate the device parameters for layout setup */
		Utils.CalculateDeviceDimensions(getWindowManager());
		letterCells = new ArrayList<TextView>();
		parent = getIntent().getStringExtra("caller");
		detector = new SimpleGestureFilter(this,this);
		packagename =getApplicationContext().getPackageName();
		// One percent of the device width, used as the padding unit. For example, a width of 1080
		// gives 10 px, so rows get 20 px margins.
		paddingRatio = (int)(Constants.DEVICE_WIDTH*0.01);
		Req_text_size = CheckdpiLevel();
		delays = new Bundle();
		// The delay table must be filled before any call to CallAnimationWithDelay reads it.
		getDelays();
		AddAlphabetsToTable();
		// The song and its pulses are not started here. They start only when this clip finishes.
		playdummy();
		Main.t.setScreenName("Song Slide");
		Main.t.send(new HitBuilders.ScreenViewBuilder().build());
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * This builds four rows of seven letters, then a row of Home, five letters and PlayPause: 33
	 * cells in all. The order of letterCells must match SetText and the delay table.
	 */
	public void AddAlphabetsToTable() {
		for(int i=0;i<5;i++){
			Alphatbl_row = new LinearLayout(this);
			Alphatbl_row.setOrientation(LinearLayout.HORIZONTAL);
			Alphatbl_row.setClipChildren(false);
			AlphabetTableLayout.setPadding(0, 0, 0,paddingRatio*2);
			// Each row is a fifth of the screen height. For example, a height of 1920 gives 384 px
			// rows.
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					Constants.DEVICE_HEIGHT/5);
			Alphatbl_row.setLayoutParams(params);
			AlphabetTableLayout.addView(Alphatbl_row);
			if(i<4){
				Alphatbl_row.setGravity(Gravity.CENTER);
				for(int j=0;j<7;j++){
					tbl_text = new autofitText(this);
					// A seventh of the width per cell, so seven cells fill one row.
					tbl_text.setWidth( Constants.DEVICE_WIDTH/7);
					tbl_text.setHeight( Constants.DEVICE_HEIGHT /8);
					tbl_text.setGravity(Gravity.CENTER);
					tbl_text.setTypeface(DashBoardDialog.font);
					letterCells.add(tbl_text);
					Alphatbl_row.addView(tbl_text);
					text_index++;
					tbl_text.setOnClickListener(this);
				}
			}
			else{
				Alphatbl_row.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				lp1.setMargins(0, 0,paddingRatio*2,0);
				Home =new ImageView(this);
				Home.setBackgroundResource(R.drawable.backgroundgray_button);
				Home.setImageDrawable(Utils.ResizeImage(getResources(), R.drawable.mixed_home, 7));
				Home.setAdjustViewBounds(true);
				Home.setLayoutParams(lp1);
				// onClick switches on ids 50 and 51. SetText gives the letter cells ids 1 to 33,
				// so these never collide.
				Home.setId(51);
				Home.setOnClickListener(this);
				Alphatbl_row.addView(Home);
				
				
				
				for(int j=0;j<5;j++){
					
					tbl_text = new autofitText(this);
					tbl_text.setWidth( Constants.DEVICE_WIDTH/7);
					tbl_text.setHeight( Constants.DEVICE_HEIGHT /8);
					tbl_text.setGravity(Gravity.CENTER);
					tbl_text.setTypeface(DashBoardDialog.font);
					letterCells.add(tbl_text);
					Alphatbl_row.addView(tbl_text);
					text_index++;
					tbl_text.setOnClickListener(this);
							}
				
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				lp2.setMargins(paddingRatio*2, 0,0,0);
				PlayPause =new ImageView(this);
				PlayPause.setBackgroundResource(R.drawable.backgroundgray_button);
				PlayPause.setImageDrawable(Utils.ResizeImage(getResources(), R.drawable.stop_button, 6));
				PlayPause.setAdjustViewBounds(true);
				PlayPause.setLayoutParams(lp2);
				PlayPause.setId(50);
				PlayPause.setOnClickListener(this);
				Alphatbl_row.addView(PlayPause);
					}
			}
		// Runs only after all 33 cells exist, because it walks the whole list by position.
		SetText();
		}
	
	
	/**
	 * Maps screen density to a size. Density 0.75 up to 1 gives 90, 1 up to 1.5 gives 80, and 1.5
	 * up to 2 gives 100. Density 2 and above, and anything below 0.75, falls through to 120. For
	 * example, a density of 3.0 gives 120.
	 */
	public int CheckdpiLevel(){
		float dp = getResources().getDisplayMetrics().density;
		Log.d("Value of dp",String.format("%f", dp));
			if(dp>=0.75 && dp<1.0) {
				Req_text_size = 90;
				}
			else if(dp>=1.0 && dp<1.5){
				Req_text_size = 80;
			}
			else if(dp>=1.5 && dp<2.0f){
				Req_text_size = 100;
			}
			else if(dp>=2.0f && dp<2.5f){
				Req_text_size = 120;
			}
			else{
				Req_text_size = 120;
			}
		
		
		
		
		
		return Req_text_size;
	}
	
	
	/**
	 * Positions 6, 27, 28 and 29 take letters 30 to 33. Every other position takes the next
	 * sequential index. Tracing it: positions 0 to 5 get 1 to 6, position 6 gets 30, and position
	 * 7 gets 7. So ids run 1 to 33, and each cell's id is also its sound tag.
	 */
	public void SetText(){
		int index=1;
		for(int i=0;i<letterCells.size();i++)
		{
			if(i==6)
			{
				tbl_text_id = getResources().getIdentifier("capitalLetter30", "string",getApplicationContext().getPackageName());
				letterCells.get(i).setId(30);
			}
			else if(i==27)
			{
				tbl_text_id = getResources().getIdentifier("capitalLetter31", "string",getApplicationContext().getPackageName());
				letterCells.get(i).setId(31);
			}
			else if(i==28)
			{
				tbl_text_id = getResources().getIdentifier("capitalLetter32", "string",getApplicationContext().getPackageName());
				letterCells.get(i).setId(32);
			}
			else if(i==29)
			{
				tbl_text_id = getResources().getIdentifier("capitalLetter33", "string",getApplicationContext().getPackageName());
				letterCells.get(i).setId(33);
			}	
			else
			{
				tbl_text_id = getResources().getIdentifier("capitalLetter"+index,"string",getApplicationContext().getPackageName());
				letterCells.get(i).setId(index);	
				index++;
			}
			
			// The colour comes from the cell's position (colorsong1 to colorsong33), not from its
			// id. Color.parseColor throws if the string is not a valid colour.
			tbl_text_color_id = getResources().getIdentifier("colorsong"+(i+1), "string",packagename);
			letterCells.get(i).setTextColor(Color.parseColor(getString(tbl_text_color_id)));
			letterCells.get(i).setTypeface(DashBoardDialog.font);
			letterCells.get(i).setText(getString(tbl_text_id));
			
		}
		
	}
	
	/**
	 * Creates a new player on each call. When the song finishes on its own, the icon switches to
	 * play and Play becomes false, which turns letter taps on.
	 */
	public void playsong(){
		songmp = MediaPlayer.create(this,R.raw.ru_alpahbets_song_male);
		songmp.start();
		songmp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
			public void onCompletion(MediaPlayer mp) { 
				PlayPause.setImageDrawable(Utils.ResizeImage(getResources(), R.drawable.play_button, 8));
				StopSong();
				Play = false;
		            } 
		        });
	}
	
	/**
	 * The song and its animation schedule only start after this clip completes, and only while Play
	 * is on and no song runs yet. The clip's player is released before playsong creates a new one.
	 */
	public void playdummy(){
		dm_mp = MediaPlayer.create(this,R.raw.dummy);
		dm_mp.start();
		dm_mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
					public void onCompletion(MediaPlayer mp) {
						dm_mp.stop();
						dm_mp.reset();
						dm_mp.release();
						if (Play && songmp == null) {
							playsong();
							CallAnimationWithDelay();
						}
		            } 
		        });
	}
	
	
	/**
	 * Reads the string letterSound<tag> and uses its value as the name of a raw resource. It then
	 * resolves that name to an id and plays the file on the ring stream.
	 */
	public void Song_AlphaSound(int sound_tag){

		alphasound = "letterSound"+Integer.toString(sound_tag);
		int AlphaSFX_id = getResources().getIdentifier(alphasound,"string",getApplicationContext().getPackageName());
		if (getString(AlphaSFX_id)!=null)
		{
			// The name is built as "package:raw/name", so the type and package arguments can be
			// null.
			soundid = getResources().getIdentifier(getApplicationContext().getPackageName()+":raw/"+getString(AlphaSFX_id), null, null);
			AssetFileDescriptor afd = getResources().openRawResourceFd(soundid);
			// Any earlier letter sound is stopped and released first, so only one plays at a time.
			if(Alpha_mp != null)
			{
				Alpha_mp.stop();
				Alpha_mp.reset();
				Alpha_mp.release();
				Alpha_mp = null;
			}
			Alpha_mp = new  MediaPlayer();
			try {
				Alpha_mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Alpha_mp.setAudioStreamType(AudioManager.STREAM_RING);
			try {
				// prepare is synchronous, so start can follow it directly.
				Alpha_mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Alpha_mp.start();
		}
				
	}
	
	
	/**
	 * The X and Y targets come from startScale and endScale, both growing from 1. With one reverse
	 * repeat, a cell grows and then shrinks back. The total time is twice the duration, for
	 * example 800 ms for 400. Fill-after then holds the reversed end state, which is the normal
	 * size.
	 */
	public void scaleView(View v, float startScale, float endScale, int duration) {
        Animation anim = new ScaleAnimation(
                1f, startScale, // Start and end values for the X axis scaling
                1f, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        
        anim.setDuration(duration);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }
	
	/**
	 * Holds 66 rising times, in seconds from the song's start, one per pulse. There are two passes
	 * of 33 cells, and the second pass starts at delay34.
	 */
	public void getDelays(){
		delays.putFloat("delay1", 4.933417f);
		delays.putFloat("delay2", 5.574278f);
		delays.putFloat("delay3", 6.142588f);
		delays.putFloat("delay4", 6.771357f);
		delays.putFloat("delay5", 7.424309f);
		delays.putFloat("delay6", 8.016803f);
		delays.putFloat("delay7", 8.621388f);
		delays.putFloat("delay8", 9.830559f);
		delays.putFloat("delay9", 10.507695f);
		delays.putFloat("delay10", 11.148555f);
		delays.putFloat("delay11", 11.765232f);
		delays.putFloat("delay12", 14.909033f);
		delays.putFloat("delay13", 15.537801f);
		delays.putFloat("delay14", 16.154478f);
		delays.putFloat("delay15", 16.746971f);
		delays.putFloat("delay16", 17.327374f);
		delays.putFloat("delay17", 17.944052f);
		delays.putFloat("delay18", 18.681646f);
		delays.putFloat("delay19", 19.939182f);
		delays.putFloat("delay20", 20.555860f);
		delays.putFloat("delay21", 21.208813f);
		delays.putFloat("delay22", 21.801308f);
		delays.putFloat("delay23", 22.309158f);
		delays.putFloat("delay24", 22.950020f);
		delays.putFloat("delay25", 23.457870f);
		delays.putFloat("delay26", 24.836325f);
		delays.putFloat("delay27", 26.214780f);
		delays.putFloat("delay28", 27.290941f);
		delays.putFloat("delay29", 29.890660f);
		delays.putFloat("delay30", 30.458970f);
		delays.putFloat("delay31", 32.466194f);
		delays.putFloat("delay32", 33.082870f);
		delays.putFloat("delay33", 33.590720f);
		delays.putFloat("delay34", 49.916084f);
		delays.putFloat("delay35", 50.556946f);
		delays.putFloat("delay36", 51.125256f);
		delays.putFloat("delay37", 51.754025f);
		delays.putFloat("delay38", 52.406975f);
		delays.putFloat("delay39", 52.999470f);
		delays.putFloat("delay40", 53.604053f);
		delays.putFloat("delay41", 54.813225f);
		delays.putFloat("delay42", 55.490360f);
		delays.putFloat("delay43", 56.131220f);
		delays.putFloat("delay44", 56.747900f);
		delays.putFloat("delay45", 59.891700f);
		delays.putFloat("delay46", 60.520470f);
		delays.putFloat("delay47", 61.137146f);
		delays.putFloat("delay48", 61.729637f);
		delays.putFloat("delay49", 62.310040f);
		delays.putFloat("delay50", 62.926720f);
		delays.putFloat("delay51", 63.664314f);
		delays.putFloat("delay52", 64.921850f);
		delays.putFloat("delay53", 65.538530f);
		delays.putFloat("delay54", 66.191480f);
		delays.putFloat("delay55", 66.783970f);
		delays.putFloat("delay56", 67.291824f);
		delays.putFloat("delay57", 67.932686f);
		delays.putFloat("delay58", 68.440540f);
		delays.putFloat("delay59", 69.818990f);
		delays.putFloat("delay60", 71.197450f);
		delays.putFloat("delay61", 72.273605f);
		delays.putFloat("delay62", 74.873330f);
		delays.putFloat("delay63", 75.441635f);
		delays.putFloat("delay64", 77.448860f);
		delays.putFloat("delay65", 78.065540f);
		delays.putFloat("delay66", 78.573390f);

		}
	
	/**
	 * Posts every pulse callback up front, converting seconds to milliseconds with truncation. For
	 * example, 4.933417 s becomes 4933 ms. The callbacks carry no index, so the nth one to run
	 * pulses cell (n-1) mod 33 through CurrentValue.
	 */
	public void CallAnimationWithDelay(){
		
		for(int i= 0;i<66;i++)
		{
			
			float delayval = delays.getFloat("delay"+(i+1));
			delayval = delayval*1000;
			// This field is overwritten on each pass and only keeps the last runnable. Removal in
			// StopSong does not need it, because it clears by a null token.
			SongRunner = new Runnable() {
			
				public void run() {
					CallScaleAnimationAfterDelay();
				}
			};
			handler.postDelayed( SongRunner,(long) (delayval));
		
		}
		}
	
	
	/**
	 * Wrapping at 33 makes callback 34 pulse cell 0 again, which starts the second pass.
	 */
	public void CallScaleAnimationAfterDelay (){
		scaleView(letterCells.get(CurrentValue), 1.5f, 1.5f,400);
		CurrentValue++;
		if(CurrentValue == 33){
			CurrentValue = 0;
		}	
	}
	
	/**
	 * Both steps tolerate having nothing to stop: a null songmp is skipped.
	 */
	public void StopSong()
	{
		if(songmp != null)
		{
			songmp.stop();
			songmp.reset();
			songmp.release();
			songmp = null;
			
		}
		
		if(handler != null)
		{
			// Resetting here makes the next start pulse from the first cell again.
			CurrentValue = 0;
			handler.removeMessages(0);
			// Drop every pending animation callback posted by CallAnimationWithDelay
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	/**
	 * Id 50 toggles the song, id 51 leaves the screen, and any other id is a letter cell.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case 50:
					
				if(Play)
				{
					PlayPause.setImageDrawable(Utils.ResizeImage(getResources(), R.drawable.play_button, 6));
					StopSong();
					Play = false;
				}

			else
				if(!Play)
				{
					// Resuming starts the pulse schedule and the song directly, without the short
					// clip. The schedule is posted first.
					Play = true;
					PlayPause.setImageDrawable(Utils.ResizeImage(getResources(), R.drawable.stop_button, 6));
					CallAnimationWithDelay();
					playsong();
				}
			break;
			
		case 51:
			// The result is 2 for callers named AlphabetActivity and 5 for everyone else.
			StopSong();
			if(parent.startsWith("AlphabetActivity"))
			{

				setResult(2);
				finish();
			}
			else{
				setResult(5);
				finish();}
			break; 
			
			default:	
				// Letter taps only sound while the song is stopped. The cell's id picks the sound,
				// and the cell gets a shorter 300 ms pulse.
				if(Play==false){
				Song_AlphaSound(v.getId());
				scaleView(v, 1.5f, 1.5f,300);
									}
				break;}
		
	}
	
	@Override
	protected void onDestroy() {
		StopSong();
		// The letter sound player is only released here, at destroy time.
		if (Alpha_mp != null)
			Alpha_mp.release();
		if(parent.startsWith("AlphabetActivity"))
			{
				setResult(2);}
			else{
				setResult(5);
				finish();
				}
				super.onDestroy();
	}
	
	
	
	@Override
	public void onBackPressed() {
		StopSong();
		if(parent.startsWith("AlphabetActivity"))
		{
			setResult(2);}
		else{
			setResult(5);
			finish();
			}
		super.onBackPressed();
	}
	
	
	@Override	
	protected void onPause() {
		// Leaving the screen stops the song and clears Play, so nothing restarts on return: the
		// icon shows play and taps give letter sounds. If this runs before the short clip ends,
		// its completion check sees Play false and the song never starts.
		PlayPause.setImageDrawable(Utils.ResizeImage(getResources(), R.drawable.play_button, 6));
		StopSong();
		Play = false;
		super.onPause();
	}
	 
	     
	     @Override
		    public boolean dispatchTouchEvent(MotionEvent me){
			// Call onTouchEvent of SimpleGestureFilter class
			 this.detector.onTouchEvent(me);
		    // The gesture filter sees each touch first, but normal dispatch still runs, so cell
		    // clicks keep working alongside swipes.
		    return super.dispatchTouchEvent(me);
		    }
	     
	     
	     @Override
	        public void onSwipe(int direction) {
	          //Detect the swipe gestures
	          switch (direction) {

	          // A right swipe returns result 3 to AlphabetActivity callers and 5 to others.
	          case SimpleGestureFilter.SWIPE_RIGHT :  
	            	  // Only this branch stops the song itself. The other branch leaves that to
	            	  // onPause, which runs as the activity finishes.
	            	  if(parent.startsWith("AlphabetActivity"))
		              {
	            		  StopSong();
	            		  setResult(3);
	    	              finish();
		              }
	            	  else
	            	  {
	            		  setResult(5);
	            		  finish();
	            	  }
	              break;
	          // Swipes in other directions are ignored.
	          default:
	              break;
	          }                    
	        }
}
