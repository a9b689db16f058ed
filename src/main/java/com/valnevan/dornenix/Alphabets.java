/*
 * Shows one letter of an alphabet per screen: a large capital-and-small letter pair above up to
 * eight word pictures with captions, all found by resource names built from the static
 * Alphabet_Index. Horizontal swipes reach onSwipe through dispatchTouchEvent and
 * SimpleGestureFilter. onSwipe moves the index and starts a slide-out animator set. A Handler then
 * reloads the page's contents and slides the new ones in. Taps stop any playing clip and start
 * MediaPlayers for the letter, the word and an optional sound effect, while a looping background
 * track follows the sound setting in shared preferences. While the stored purchase status starts
 * with "unregistereduser", an interstitial ad is scheduled every minute and moving past letter 8
 * opens the in-app purchase flow instead.
 */
package com.valnevan.dornenix;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.valnevan.dornenix.utils.IabHelper;
import com.valnevan.dornenix.utils.IabResult;
import com.valnevan.dornenix.utils.Inventory;
import com.valnevan.dornenix.utils.Purchase;
import com.dornenix.utils.Constants;
import com.dornenix.utils.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for the flower, the word pictures and the captions, and as the swipe
 * listener for the SimpleGestureFilter that dispatchTouchEvent feeds.
 */
@SuppressLint("NewApi") public class Alphabets extends Activity implements View.OnClickListener,SimpleGestureFilter.SimpleGestureListener
{
	/**
	 * Alphabet_Index is the 1-based letter on screen and the suffix of every letter resource name;
	 * PausedIndex holds the letter shown before the last move. Both are static, so they outlive
	 * one instance, and onDestroy and onBackPressed reset them to 1.
	 */
	static int Alphabet_Index=1,PausedIndex=1;
	
	/**
	 * Built on the first flower tap and started for a result with request code 2; later taps reuse
	 * it with FLAG_ACTIVITY_REORDER_TO_FRONT.
	 */
	Intent scroller_intent = null;
	/**
	 * Width and Height are copied from Constants.DEVICE_WIDTH and DEVICE_HEIGHT; WidthRatio is a
	 * tenth of the width and HeightRatio a sixth of the height, and most view sizes are multiples
	 * of HeightRatio.
	 */
	int Height, Width,HeightRatio,WidthRatio;
	public String package_name;
	
	/**
	 * Alpha_mp plays the letter, Word_mp the word and SFX_mp the word's effect; stopMP releases
	 * these three, while Back_mp, the background track, is released only by StopAllMediaPlayers.
	 */
	MediaPlayer Alpha_mp,Back_mp,SFX_mp,Word_mp; 
	autofitText AlphabetTextView,tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
	LinearLayout linearLayout,TextArea,ImageArea,ImageContainer1,ImageContainer2,L1,L2,L3,L4,L5,L6,L7,L8;
	LinearLayout gestureDetector;
	ImageView Im1,Im2,Im3,Im4,Im5,Im6,Im7,Im8;
	FrameLayout f1,f2,f3,f4,f5,f6,f7,f8;
	LinearLayout fragmentcontainer;
	FragmentTransaction ft ;
	public ImageView flower;
	public ObjectAnimator FlowerToPositive,flowerToNegative;
	/**
	 * For the text area and each of the eight frames there is one animator per motion: slide out
	 * to the right, slide out to the left, slide in from the right and slide in from the left.
	 */
	ObjectAnimator animtext_out_ltr,animf1_out_ltr,animf2_out_ltr,animf3_out_ltr,animf4_out_ltr,animf5_out_ltr
	,animf6_out_ltr,animf7_out_ltr,animf8_out_ltr,animtext_out_rtl,animf1_out_rtl,animf2_out_rtl,animf3_out_rtl,
	animf4_out_rtl,animf5_out_rtl,animf6_out_rtl,animf7_out_rtl,animf8_out_rtl,animtext_in_rtl,animf1_in_rtl,animf2_in_rtl,animf3_in_rtl,animf4_in_rtl,animf5_in_rtl,
	animf6_in_rtl,animf7_in_rtl,animf8_in_rtl,animtext_in_ltr,animf1_in_ltr,animf2_in_ltr,animf3_in_ltr,animf4_in_ltr,animf5_in_ltr,animf6_in_ltr,animf7_in_ltr,animf8_in_ltr,
	animframes;
	
	int alpha_sound_id,alpha_string_Soundid;
	int total_letter_count ;

	private SimpleGestureFilter detector;
	
	/**
	 * When onResume finds IsHomePressed true it resets both indices and finishes;
	 * thumbnailActivityStart stays true from a flower tap until the next onResume, and while set
	 * onPause leaves the music playing.
	 */
	public static Boolean IsHomePressed=false,thumbnailActivityStart=false;
	
	/**
	 * ITEM_SKU is the product id passed to the purchase flow, checked in the purchase callback and
	 * looked up in the inventory for consumption.
	 */
	String ITEM_SKU ,base64EncodedPublicKey ;
	public InterstitialAd interad;
    public AdRequest adreq;
	float SW,SH;
	/**
	 * WordNameClicked tells the word sound's completion listener whether a caption (true, no
	 * effect sound) or a picture (false, effect follows) was tapped.
	 */
	Boolean adDisplay=false,WordNameClicked=false;
	Context context;
	IabHelper mHelper ;
	/**
	 * Target edge in pixels for decoding word pictures, chosen from screen density by
	 * CheckdpiLevel.
	 */
	int Req_Img_size=0;
	/**
	 * Set by onPause and cleared by onResume, so the pause work runs once per pause; it also stops
	 * AdsShow from loading an ad while the activity is paused.
	 */
	Boolean isPause=false;
	Handler AdsHandler;
	Runnable AdsRunner;
	
	/**
	 * One percent of the screen width and height; margins, paddings, text size and animation
	 * targets are multiples of these.
	 */
	float ratio,percentRatioW,percentRatioH;
 	float valueX;
	float textsize;
	
	/**
	 * Purchase status read from shared preferences; a value starting with "unregistereduser" turns
	 * on ads and the paywall past letter 8. ScheduleAds calls startsWith on it, so it must be
	 * loaded before that call.
	 */
	String Purchase;
	
	
	/**
	 * The three lists run in parallel: position i-1 holds the picture, caption and frame of word
	 * i, and onClick indexes them with a view id minus one.
	 */
	List<ImageView> ImageListContainers ;
	List<FrameLayout> FrameListContainer ; 
	List<autofitText> TextViewsListContainer ;
	int totalWordsFromAlphabet,wordImg_string_id,wordtxt_string_id;
	int WordImag_id,WordImag_drawable,Wordtxt_id,Color_id;
	int AlphaWordSound_id,AlphaWordSound_Stringid;
	int totalLettersCount;
	int Alphatxt_cap_id,Alphatxt_small_id;
	int AlphaSFXSound_id,AlphaSFXSound_Stringid;
	/**
	 * Number of unused slots on the current page, 8 minus the word count.
	 */
	int remainder;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// setContentView must come before Initializations, which finds every view by id.
		// CheckdpiLevel must set Req_Img_size before Alpha_Words_Images decodes pictures, and
		// ScheduleAds needs the Purchase value that Initializations reads.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alphabet_en);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Runs before Initializations, which sizes every view from Constants.DEVICE_WIDTH and
		// DEVICE_HEIGHT.
		Utils.CalculateDeviceDimensions(getWindowManager());
		
		Main.t.setScreenName("Alphabet Page");
		Main.t.send(new HitBuilders.ScreenViewBuilder().build());
		
		Initializations ();
		
		Req_Img_size = CheckdpiLevel();
		
		playBackGroundsong ();
		
		Alpha_Words_Images(Alphabet_Index);
		
		ScheduleAds ();
		
	}
	/**
	 * Drops the references to views and lists. After this, Alpha_Words_Images or onClick would
	 * find null lists, so it is only called on the paths in onResume and onBackPressed that end
	 * the activity.
	 */
	public void removeMemory ()
	{
		flower =null;
		linearLayout=null;
		fragmentcontainer=null;
		ft = null	;
		AlphabetTextView=null;
		TextArea=null;
		ImageArea=null;
		ImageContainer1=null;
		ImageContainer2=null;
		Im8=null	;
		Im7=null	;
		Im6=null	;
		Im5=null	;
		Im4=null	;
		Im2=null	;
		Im1=null	;
		tv8=null	;
		tv7=null	;
		tv6=null	;
		tv5=null	;
		tv4=null	;
		tv2=null	;
		tv1=null	;
		f8=null	;
		f7=null	;
		f6=null	;
		f5=null	;
		f4=null	;
		f2=null	;
		f1=null;
		ImageListContainers = null;
		FrameListContainer = null; 
		TextViewsListContainer =null;
	}
	public void Initializations ()
	{
		package_name = getApplicationContext().getPackageName();
		
		// Count of letters from the integer resource "totalLettersCount"; swiping left stops here
		// and opens the song screen instead.
		totalLettersCount = getResources().getInteger(getResources().getIdentifier("totalLettersCount","integer", package_name));
		
		detector = new SimpleGestureFilter(this,this);
		context = getApplicationContext();
		// Read once here; the purchase and consumption callbacks later overwrite it with
		// "registereduser".
		Purchase = Utils.getFromSharedPref(context, Constants.PURCHASESTATUSSTRING);
		
		ITEM_SKU="com.valnevan.dornenix.producta";
		base64EncodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
		final AudioManager audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC ,audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
	
		
		Width=Constants.DEVICE_WIDTH;
		Height=Constants.DEVICE_HEIGHT;
		// Worked example on a 1920 by 1080 screen: WidthRatio 192, HeightRatio 180, percentRatioW
		// 19.2 and percentRatioH 10.8.
		WidthRatio=Width/10;
		HeightRatio=Height/6;
		percentRatioW=Width*0.01f;
		percentRatioH=Height*0.01f;
		
		TextArea = (LinearLayout) findViewById(R.id.TextArea);
		ImageArea= (LinearLayout) findViewById(R.id.ImageArea);
		ImageContainer1= (LinearLayout) findViewById(R.id.ImageContainer1);
		ImageContainer2= (LinearLayout) findViewById(R.id.ImageContainer2);

		// The text area takes 1.5 HeightRatio and the image area 4.5, so together they fill
		// exactly six sixths of the screen height, 270 plus 810 pixels on a 1080-high screen.
		TextArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(HeightRatio*1.5)));
		TextArea.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// Unclipped children let the pulse animations and the sliding views draw beyond their
		// parent's bounds without being cut off.
		TextArea.setClipChildren(false);
		
		
		AlphabetTextView = new autofitText(this);
		AlphabetTextView.setLayoutParams(new LinearLayout.LayoutParams(HeightRatio*3, (int)(HeightRatio*1.2)));
		AlphabetTextView.setGravity(Gravity.CENTER);
		TextArea.addView(AlphabetTextView);
		
		ImageArea.setClipChildren(false);
		
		ImageArea.setGravity(Gravity.CENTER);
		ImageArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(HeightRatio*4.5)));
		
		ImageContainer1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(HeightRatio*2.2)));
		ImageContainer1.setClipChildren(false);
		ImageContainer2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(HeightRatio*2.2)));
		float Padding_ImLtR=percentRatioH;
		// Each frame is 24.6% of the screen width, so four columns take 98.4%; on a 1920-wide
		// screen that is 472.32 pixels per frame.
		float FrameWidth=percentRatioW*24.6f;
		ImageContainer1.setPadding((int)Padding_ImLtR, 0, 0, 0);
		ImageContainer2.setPadding((int)Padding_ImLtR, 0, 0, 0);
		ImageContainer1.setClipChildren(false);
		ImageContainer2.setClipChildren(false);
		
		//Take reference of images imageviews
		Im1=(ImageView)findViewById(R.id.im1);
		Im2=(ImageView)findViewById(R.id.im2);
		Im5=(ImageView)findViewById(R.id.im5);
		Im6=(ImageView)findViewById(R.id.im6);
		Im3=(ImageView)findViewById(R.id.im3);
		Im4=(ImageView)findViewById(R.id.im4);
		Im7=(ImageView)findViewById(R.id.im7);
		Im8=(ImageView)findViewById(R.id.im8);
		
		// List order is im1 to im8 even though the lookups above run in another order; word i
		// always lands in Im_i.
		ImageListContainers = Arrays.asList(Im1,Im2,Im3,Im4,Im5,Im6,Im7,Im8);

		//Common Properties for Imageviews
		
		for(int i=0;i<ImageListContainers.size();i++)
		{
			// The existing layout params are changed in place, so each picture fills its frame's
			// width and is 1.5 HeightRatio tall, 270 pixels at 1080 high.
			ImageListContainers.get(i).getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
			ImageListContainers.get(i).getLayoutParams().height = (int)(HeightRatio*1.5);
			ImageListContainers.get(i).setPadding((int)Padding_ImLtR, 0, (int)Padding_ImLtR, 0);
		}
		
		//===========================Code for TEXTVIEWS CONTAINERS============================================
		
		L1=(LinearLayout)findViewById(R.id.L1);
		L2=(LinearLayout)findViewById(R.id.L2);
		L3=(LinearLayout)findViewById(R.id.L3);
		L4=(LinearLayout)findViewById(R.id.L4);
		L5=(LinearLayout)findViewById(R.id.L5);
		L6=(LinearLayout)findViewById(R.id.L6);
		L7=(LinearLayout)findViewById(R.id.L7);
		L8=(LinearLayout)findViewById(R.id.L8);
		
		// Captions are autofitText views created in code and added to the L1 to L8 containers from
		// the layout.
		tv1 = new autofitText(this);
		tv1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		L1.addView(tv1);
		
		tv2 = new autofitText(this);
		tv2.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		L2.addView(tv2);
		
		tv5 = new autofitText(this);
		tv5.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		L5.addView(tv5);
		
		tv6 = new autofitText(this);
		tv6.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		L6.addView(tv6);
		
		tv3 = new autofitText(this);
		tv3.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		L3.addView(tv3);
		
		tv4 = new autofitText(this);
		tv4.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		L4.addView(tv4);
		
		tv7 = new autofitText(this);
		tv7.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		L7.addView(tv7);
		
		tv8 = new autofitText(this);
		tv8.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		L8.addView(tv8);
		
		
		// Same numeric order as the pictures, so caption i sits at position i-1.
		TextViewsListContainer = Arrays.asList(tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8);
		
		//===========================Code to Initialize FRAME LAYOUTS =======================================
		
		f1=(FrameLayout)findViewById(R.id.F1);
		f2=(FrameLayout)findViewById(R.id.F2);
		f5=(FrameLayout)findViewById(R.id.F5);
		f6=(FrameLayout)findViewById(R.id.F6);
		f3=(FrameLayout)findViewById(R.id.F3);
		f4=(FrameLayout)findViewById(R.id.F4);
		f7=(FrameLayout)findViewById(R.id.F7);
		f8=(FrameLayout)findViewById(R.id.F8);
		FrameListContainer =Arrays.asList(f1,f2,f3,f4,f5,f6,f7,f8);
		
		for (int i=0;i<FrameListContainer.size();i++) {
			// Gives the frames the tags "f1" to "f8".
			FrameListContainer.get(i).setTag("f"+(i+1));
		}

		// One shared LayoutParams instance serves all eight frames, so any later change to lp
		// would resize every frame at once. The top margin is 3% of the screen height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) FrameWidth, (int)(HeightRatio*2.2));
		lp.setMargins(0, (int)(percentRatioH*3), 0, 0);
		f1.setLayoutParams(lp);
		f2.setLayoutParams(lp);
		f3.setLayoutParams(lp);
		f4.setLayoutParams(lp);
		f5.setLayoutParams(lp);
		f6.setLayoutParams(lp);
		f7.setLayoutParams(lp);
		f8.setLayoutParams(lp);
		
		f1.setPadding(0, 0, 0, (int)(percentRatioH*5));
		f2.setPadding(0, 0, 0, (int)(percentRatioH*5));
		f3.setPadding(0, 0, 0, (int)(percentRatioH*5));
		f4.setPadding(0, 0, 0, (int)(percentRatioH*5));
		f5.setPadding(0, 0, 0, (int)(percentRatioH*5));
		f6.setPadding(0, 0, 0, (int)(percentRatioH*5));
		f7.setPadding(0, 0, 0, (int)(percentRatioH*5));
		f8.setPadding(0, 0, 0, (int)(percentRatioH*5));
		
		
		//================Initialize Flower Thumbnail activity=============================================
			
		flower = (ImageView) findViewById(R.id.flower);
		flower.setOnClickListener(this);
		// The flower starts 2% of the height left of the edge and 2% down. FlowerToPositive moves
		// it to 18% when the panel opens and flowerToNegative brings it back on return.
		flower.setX((float) (-percentRatioH*2.0) );
		flower.setY(percentRatioH*2);
		flower.setImageDrawable(Utils.ResizeImage(getResources(),R.drawable.flower_small,5.0));
		
		//=================================================================================================
		fragmentcontainer =  (LinearLayout)findViewById(R.id.fragmentParentViewGroup);
		
		package_name = getApplicationContext().getPackageName();
		linearLayout= new LinearLayout(this);
	
	    FlowerToPositive = ObjectAnimator.ofFloat(flower, "translationY", percentRatioH*2,percentRatioH*18);
	    flowerToNegative = ObjectAnimator.ofFloat(flower, "translationY", percentRatioH*18,percentRatioH*2);
	
	//=============================House keeping for Animation ObjectAnimators=============================
		
		valueX=FrameWidth;
		
		//========LtoRanimation=======
		
		animtext_out_ltr = ObjectAnimator.ofFloat(TextArea, "x", 0, Constants.DEVICE_WIDTH);
		animtext_out_ltr.setDuration(400);
		
		animf1_out_ltr = ObjectAnimator.ofFloat(f1, "x", Padding_ImLtR, Constants.DEVICE_WIDTH);
		animf1_out_ltr.setStartDelay(400);
		animf1_out_ltr.setDuration(400);
		
		animf2_out_ltr = ObjectAnimator.ofFloat(f2, "x", valueX+Padding_ImLtR, Constants.DEVICE_WIDTH);
		animf2_out_ltr.setStartDelay(350);
		animf2_out_ltr.setDuration(400);
		
		animf3_out_ltr = ObjectAnimator.ofFloat(f3, "x", Padding_ImLtR, Constants.DEVICE_WIDTH);
		animf3_out_ltr.setStartDelay(450);
		animf3_out_ltr.setDuration(400);
		
		animf4_out_ltr = ObjectAnimator.ofFloat(f4, "x",valueX+Padding_ImLtR,  Constants.DEVICE_WIDTH);
		animf4_out_ltr.setStartDelay(250);
		animf4_out_ltr.setDuration(400);
		
		animf5_out_ltr = ObjectAnimator.ofFloat(f5, "x", (2*valueX)+Padding_ImLtR, Constants.DEVICE_WIDTH);
		animf5_out_ltr.setStartDelay(150);
		animf5_out_ltr.setDuration(400);

		animf6_out_ltr = ObjectAnimator.ofFloat(f6, "x", (3*valueX)+Padding_ImLtR, Constants.DEVICE_WIDTH);
		animf6_out_ltr.setStartDelay(15);
		animf6_out_ltr.setDuration(400);
		
		animf7_out_ltr = ObjectAnimator.ofFloat(f7, "x", (2*valueX)+Padding_ImLtR, Constants.DEVICE_WIDTH);
		animf7_out_ltr.setStartDelay(50);
		animf7_out_ltr.setDuration(400);
		
		animf8_out_ltr = ObjectAnimator.ofFloat(f8, "x", (3*valueX)+Padding_ImLtR, Constants.DEVICE_WIDTH);
		animf8_out_ltr.setStartDelay(25);
		animf8_out_ltr.setDuration(400);
		
		//========RtoLanimation======
		
		animtext_out_rtl = ObjectAnimator.ofFloat(TextArea, "x", 0, -Constants.DEVICE_WIDTH);
		animtext_out_rtl.setDuration(400);
		
		animf1_out_rtl = ObjectAnimator.ofFloat(f1, "x", Padding_ImLtR, -Constants.DEVICE_WIDTH);
		animf1_out_rtl.setStartDelay(15);
		animf1_out_rtl.setDuration(400);
		
		animf2_out_rtl = ObjectAnimator.ofFloat(f2, "x", valueX+Padding_ImLtR, -Constants.DEVICE_WIDTH);
		animf2_out_rtl.setStartDelay(50);
		animf2_out_rtl.setDuration(400);
		
		animf3_out_rtl = ObjectAnimator.ofFloat(f3, "x", Padding_ImLtR, -Constants.DEVICE_WIDTH);
		animf3_out_rtl.setStartDelay(25);
		animf3_out_rtl.setDuration(400);
		
		animf4_out_rtl = ObjectAnimator.ofFloat(f4, "x", valueX+Padding_ImLtR, -Constants.DEVICE_WIDTH);
		animf4_out_rtl.setStartDelay(150);
		animf4_out_rtl.setDuration(400);
		
		animf5_out_rtl = ObjectAnimator.ofFloat(f5, "x", (2*valueX)+Padding_ImLtR, -Constants.DEVICE_WIDTH);
		animf5_out_rtl.setStartDelay(250);
	    animf5_out_rtl.setDuration(400);
		
		animf6_out_rtl = ObjectAnimator.ofFloat(f6, "x", (3*valueX)+Padding_ImLtR, -Constants.DEVICE_WIDTH);
		animf6_out_rtl.setStartDelay(450);
		animf6_out_rtl.setDuration(400);
		
		animf7_out_rtl = ObjectAnimator.ofFloat(f7, "x", (2*valueX)+Padding_ImLtR, -Constants.DEVICE_WIDTH);
		animf7_out_rtl.setStartDelay(350);
		animf7_out_rtl.setDuration(400);
		
		animf8_out_rtl = ObjectAnimator.ofFloat(f8, "x", (3*valueX)+Padding_ImLtR, -Constants.DEVICE_WIDTH);
		animf8_out_rtl.setStartDelay(400);
		animf8_out_rtl.setDuration(400);
	
		
		//=======Reverse RtoL animation====
		animtext_in_rtl = ObjectAnimator.ofFloat(TextArea, "x", Constants.DEVICE_WIDTH, 0);
		animtext_in_rtl.setDuration(400);
		
		animf1_in_rtl = ObjectAnimator.ofFloat(f1, "x", Constants.DEVICE_WIDTH, Padding_ImLtR);
		animf1_in_rtl.setDuration(25);
		animf1_in_rtl.setDuration(400);
		
		animf2_in_rtl = ObjectAnimator.ofFloat(f2, "x", Constants.DEVICE_WIDTH, valueX+Padding_ImLtR);
		animf2_in_rtl.setStartDelay(150);
		animf2_in_rtl.setDuration(400);
		
		animf3_in_rtl = ObjectAnimator.ofFloat(f3, "x", Constants.DEVICE_WIDTH, Padding_ImLtR);
		animf3_in_rtl.setDuration(25);
		animf3_in_rtl.setDuration(400);
		
		animf4_in_rtl = ObjectAnimator.ofFloat(f4, "x", Constants.DEVICE_WIDTH, valueX+Padding_ImLtR);
		animf4_in_rtl.setStartDelay(50);
		animf4_in_rtl.setDuration(400);
		
		animf5_in_rtl = ObjectAnimator.ofFloat(f5, "x", Constants.DEVICE_WIDTH, (2*valueX)+Padding_ImLtR);
		animf5_in_rtl.setStartDelay(350);
	    animf5_in_rtl.setDuration(400);
		
		animf6_in_rtl = ObjectAnimator.ofFloat(f6, "x", Constants.DEVICE_WIDTH, (3*valueX)+Padding_ImLtR);
		animf6_in_rtl.setStartDelay(400);
		animf6_in_rtl.setDuration(400);
		
		animf7_in_rtl = ObjectAnimator.ofFloat(f7, "x",  Constants.DEVICE_WIDTH, (2*valueX)+Padding_ImLtR);
		animf7_in_rtl.setStartDelay(250);
		animf7_in_rtl.setDuration(400);
		
		animf8_in_rtl = ObjectAnimator.ofFloat(f8, "x",  Constants.DEVICE_WIDTH, (3*valueX)+Padding_ImLtR);
		animf8_in_rtl.setStartDelay(450);
		animf8_in_rtl.setDuration(400);
		
		//=======Reverse LtoR animation=====
		
		animtext_in_ltr = ObjectAnimator.ofFloat(TextArea, "x", -Constants.DEVICE_WIDTH, 0);
		animtext_in_ltr.setDuration(400);
		
		animf1_in_ltr = ObjectAnimator.ofFloat(f1, "x", -Constants.DEVICE_WIDTH, Padding_ImLtR );
		animf1_in_ltr.setStartDelay(400);
		animf1_in_ltr.setDuration(400);
		
		animf3_in_ltr = ObjectAnimator.ofFloat(f3, "x", -Constants.DEVICE_WIDTH, Padding_ImLtR );
		animf3_in_ltr.setStartDelay(450);
		animf3_in_ltr.setDuration(400);
		
		animf2_in_ltr = ObjectAnimator.ofFloat(f2, "x", -Constants.DEVICE_WIDTH, valueX+Padding_ImLtR);
		animf2_in_ltr.setStartDelay(350);
		animf2_in_ltr.setDuration(400);
		
		animf4_in_ltr = ObjectAnimator.ofFloat(f4, "x", -Constants.DEVICE_WIDTH, valueX+Padding_ImLtR);
		animf4_in_ltr.setStartDelay(250);
		animf4_in_ltr.setDuration(400);
		
		animf5_in_ltr = ObjectAnimator.ofFloat(f5, "x", -Constants.DEVICE_WIDTH, (2*valueX)+Padding_ImLtR);
		animf5_in_ltr.setStartDelay(150);
		animf5_in_ltr.setDuration(400);
		
		animf7_in_ltr = ObjectAnimator.ofFloat(f7, "x", -Constants.DEVICE_WIDTH, (2*valueX)+Padding_ImLtR);
		animf7_in_ltr.setStartDelay(50);
		animf7_in_ltr.setDuration(400);
		
		animf6_in_ltr = ObjectAnimator.ofFloat(f6, "x", -Constants.DEVICE_WIDTH, (3*valueX)+Padding_ImLtR);
		animf6_in_ltr.setDuration(25);
		animf6_in_ltr.setDuration(400);
		
		animf8_in_ltr = ObjectAnimator.ofFloat(f8, "x", -Constants.DEVICE_WIDTH, (3*valueX)+Padding_ImLtR);
		animf8_in_ltr.setDuration(15);
		animf8_in_ltr.setDuration(400);
		
		 // Caption text size is 4% of the screen height, 43.2 for a 1080-high screen, passed to
		 // setTextSize, which reads it as scaled pixels.
		 textsize =  percentRatioH*4;
		// One interstitial object is reused for every ad load that AdsShow starts.
		interad = new InterstitialAd (this);
		interad.setAdUnitId("YOUR_AD_UNIT_ID");
	    // Create ad request.
	    adreq = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    
	    // Setup runs asynchronously; its listener only records a failure as an analytics event and
	    // takes no other action.
	    mHelper = new IabHelper(this, base64EncodedPublicKey);
		
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		public void onIabSetupFinished(IabResult result) 
		{
			if (!result.isSuccess()) {
				Main.t.send(new HitBuilders.EventBuilder().setCategory("Inapp Setup").setAction("Purchase Attempt").setLabel("Failure").build());
			}
		}
		});
	}
	/**
	 * mHelper gets the first chance at every result, including the purchase flow's request code
	 * 10001, and only unhandled results reach super. Exceptions are printed and the resultCode
	 * checks below still run.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		 try{
		 
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) 
					{      
				super.onActivityResult(requestCode, resultCode, data);    
					}
			 }
			 catch(Exception e){
			     e.printStackTrace();
			 }
		 
		 // resultCode 2 ends this screen. resultCode 3 puts both indices on the last letter and
		 // reloads it directly, with no slide animation.
		 if(resultCode == 2)
		 {
			 finish();   
		 }
		 else if (resultCode == 3) 
		 {
			 Alphabet_Index = totalLettersCount;  PausedIndex= totalLettersCount;
			 Alpha_Words_Images(Alphabet_Index);		
		 }
	}

	/**
	 * Second step of consumeItem: once the inventory query succeeds, the purchase of ITEM_SKU is
	 * consumed; a failed query only records an analytics event.
	 */
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener()
			{
				public void onQueryInventoryFinished(IabResult result,Inventory inventory) 
				{
					if (result.isFailure()) 
					{
						Main.t.send(new HitBuilders.EventBuilder().setCategory("Consumption Status").setAction("Consume Item").setLabel("Failure").build());
					}
					else
					{
						mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
					}

				}
	
	};
	
	/**
	 * Final step: a successful consumption stores "registereduser" and reloads Purchase from
	 * preferences, which turns off ads and the paywall.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		public void onConsumeFinished(Purchase purchase, IabResult result) 
		{
			if (result.isSuccess()) 
			{
				Utils.saveToSharedPref(Alphabets.this, Constants.PURCHASESTATUSSTRING,"registereduser");
				Purchase = Utils.getFromSharedPref(Alphabets.this, Constants.PURCHASESTATUSSTRING);
				Main.t.send(new HitBuilders.EventBuilder().setCategory("Consumption Status").setAction("Consume Item").setLabel("Success").build());
			}
		}
	};
	
	/**
	 * A failed purchase only records an event; a purchase of ITEM_SKU starts consumption and
	 * stores "registereduser" at once without waiting for it. Purchases with any other SKU are
	 * ignored.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		public void onIabPurchaseFinished(IabResult result,Purchase purchase) 
		{
			if (result.isFailure()) 
			{
				Main.t.send(new HitBuilders.EventBuilder().setCategory("Failed Purchase").setAction("Purchase Attempt").setLabel("Failure").build());
				return;
			}      
			else if (purchase.getSku().equals(ITEM_SKU)) 
			{
				consumeItem();
				Utils.saveToSharedPref(Alphabets.this, Constants.PURCHASESTATUSSTRING,"registereduser");
				Purchase = "registereduser";
				Main.t.send(new HitBuilders.EventBuilder().setCategory("Successful Purchase").setAction("Purchase Attempt").setLabel("Success").build());
			}
		}
	};
	/**
	 * Starts the chain query inventory, then consume, then update status, through the two listener
	 * fields above.
	 */
	public void consumeItem() 
	{
		mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}
	/**
	 * Releases any older background player first, so two tracks never overlap. The plain player
	 * made here is released and replaced by one from MediaPlayer.create for the low or high
	 * setting; with any other setting value no music starts.
	 */
	public void playBackGroundsong()
	{
        StopAllMediaPlayers();
        Back_mp = new MediaPlayer();
        Back_mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if(Utils.getFromSharedPref(Alphabets.this,Constants.SOUND_SETTINGS).equals(Constants.SOUND_LOW))
        {
       	 Back_mp.release();
       	 Back_mp = MediaPlayer.create(Alphabets.this, R.raw.song_1_low);
       	 Back_mp.setLooping(true);
            Back_mp.start();
        }
        else if(Utils.getFromSharedPref(Alphabets.this,Constants.SOUND_SETTINGS).equals(Constants.SOUND_HIGH))
        {
       	 Back_mp.release();
       	 Back_mp = MediaPlayer.create(Alphabets.this, R.raw.song_1);
       	 Back_mp.seekTo(0);
       	 Back_mp.setLooping(true);
            Back_mp.start();
        }
	}
    /**
     * Does nothing while paused. Otherwise it loads an ad and shows it as soon as it has loaded.
     * Both closing the ad and failing to load call ScheduleAds, which keeps the one-minute cycle
     * going.
     */
    private void AdsShow()
    {
    	if(!isPause)
    	{
    		interad.loadAd(adreq);
            interad.setAdListener(new AdListener(){
            	public void onAdLoaded() 
            	{
            	interad.show();
            	super.onAdLoaded();
            	}

            	public void onAdClosed()
            	{
            		ScheduleAds ();
            		super.onAdClosed();
            	}
            	
            	public void onAdFailedToLoad(int errorCode) 
            	{
            		ScheduleAds ();
                	super.onAdFailedToLoad(0);
                }
            });
    	}
    }
    /**
     * Only users whose status starts with "unregistereduser" get a timer. The previous handler is
     * dropped and a new one posts AdsShow 60000 ms, one minute, later.
     */
    private void ScheduleAds ()
	{
		if(Purchase.startsWith("unregistereduser"))
		{
			if(AdsHandler!=null)
			{
				AdsHandler.removeMessages(0);
				AdsHandler.removeCallbacksAndMessages(AdsRunner);
				AdsHandler=null;
			}

			AdsHandler = new Handler();
	        AdsRunner =new Runnable() 
	        {
	        public void run()
	        { 
	        	AdsShow();
	        	}
	        };
	        AdsHandler.postDelayed(AdsRunner, 60000); 		
		}
	}

    /**
     * Doubles the sample size while both halved sides, divided by it, still exceed the request, so
     * both decoded sides stay above the requested size. Example: 1200 by 800 with 250 requested
     * gives halves 600 and 400; at 1 both exceed 250, so 2; at 2 the height gives 200, so the
     * result is 2 and the image decodes at 600 by 400.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) 
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) 
        { 
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight&& (halfWidth / inSampleSize) > reqWidth) 
            {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    /**
     * The first decode, with inJustDecodeBounds set, reads only the size into options and returns
     * no bitmap. The second decodes at the computed sample size.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight)
    {
      final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
    /**
     * Denser screens get a smaller target: below 1.0 it is 300, up to 250, 200, 150 and 100 for
     * each band of 0.5, and 80 for density 3.0 and above or below 0.75. For example, density 2.0
     * gives 150. The field is set and also returned.
     */
    public int CheckdpiLevel()
    {
    	float d = getResources().getDisplayMetrics().density;

    	if(d>=0.75 && d<1.0)
    	{
    		Req_Img_size = 300;
    	}
    	else if (d>=1.0 && d<1.5)
    	{
    		Req_Img_size = 250;
    	}
    	else if (d>=1.5 && d<2.0)
    	{
    		Req_Img_size = 200;
    	}
    	else if (d>=2.0 && d<2.5)
    	{
    		Req_Img_size = 150;
    	}
    	else if (d>=2.5 && d<3.0)
    	{
    		Req_Img_size = 100;
    	}
    	else
    	{
    		Req_Img_size = 80;
    	}
        return Req_Img_size;
    }
    /**
     * Every caller in this class passes Alphabet_Index. Names are built from the index: for letter
     * 3 the count is integer "totalWordsFromAlphabet3", and word 2's string "imageName3_2" holds
     * the drawable's name. The count must not exceed 8, the size of the lists. Color_id is set
     * here and read by both text methods, so this must run before them.
     */
    public void Alpha_Words_Images(int alphaindex)
	{
		wordImg_string_id = getResources().getIdentifier("totalWordsFromAlphabet"+alphaindex,"integer", package_name);
	    totalWordsFromAlphabet = getResources().getInteger(wordImg_string_id);
	    Color_id = getResources().getIdentifier("color"+alphaindex,"string", package_name);
	    

    	for(int i=1;i<=totalWordsFromAlphabet;i++)
    	{
   	    	
    		WordImag_id = getResources().getIdentifier("imageName"+alphaindex+"_"+i,"string", package_name);
	    	
    		WordImag_drawable	= getResources().getIdentifier(package_name+":drawable/"+getString(WordImag_id),null,null);
       
   	    	ImageListContainers.get(i-1).setImageBitmap(decodeSampledBitmapFromResource(getResources(),WordImag_drawable,Req_Img_size,Req_Img_size));
   	    	// Picture i gets id i and a tag such as "3_2img". Captions share the same ids, so
   	    	// onClick tells the two apart by tag.
   	    	ImageListContainers.get(i-1).setId(i);
   	    	ImageListContainers.get(i-1).setTag(alphaindex+"_"+i+"img");
   	    	ImageListContainers.get(i-1).setOnClickListener(this);

   	    	FrameListContainer.get(i-1).setVisibility(View.VISIBLE);
    	}
    	// Unused frames are made INVISIBLE, which keeps their space in the grid, and their old
    	// pictures are dropped.
    	if(totalWordsFromAlphabet<8)
	    {
    		remainder = 8-totalWordsFromAlphabet; 
	    	for(int j=0;j<remainder;j++)
	    	{
	    		FrameListContainer.get(totalWordsFromAlphabet+j).setVisibility(View.INVISIBLE);
	    		ImageListContainers.get(totalWordsFromAlphabet+j).setImageDrawable(null);
	    	}
	    }
    	// Captions are filled only while Main.text is true; the letter text is set in every case.
    	if(Main.text)
    	{
    		Alpha_Words_Text(alphaindex);
    	}
    	Alphabets_text(alphaindex);
	}
 	/**
 	 * Caption i shows string "wordDisplay"+letter+"_"+i in the letter's colour. The "color" string
 	 * must be a format Color.parseColor accepts, or it throws IllegalArgumentException. Unused
 	 * captions get null text but stay visible.
 	 */
 	public void Alpha_Words_Text(int alphaindex)
 	{  
	    wordtxt_string_id = getResources().getIdentifier("totalWordsFromAlphabet"+alphaindex,"integer", package_name);
	    totalWordsFromAlphabet = getResources().getInteger(wordtxt_string_id);
 	
	    for(int i=1;i<=totalWordsFromAlphabet;i++)
 	   		 {
 	   		 
	    		Wordtxt_id = getResources().getIdentifier("wordDisplay"+alphaindex+"_"+i,"string", package_name);
	    		TextViewsListContainer.get(i-1).setText(getString(Wordtxt_id));
	    		TextViewsListContainer.get(i-1).setTextColor(Color.parseColor(getString(Color_id)));
	    		TextViewsListContainer.get(i-1).setTypeface(DashBoardDialog.font);
	    		TextViewsListContainer.get(i-1).setId(i);
	    		TextViewsListContainer.get(i-1).setTag(alphaindex+"_"+i+"word");
	    		TextViewsListContainer.get(i-1).setTextSize(textsize);
	    		TextViewsListContainer.get(i-1).setOnClickListener(this);
 	   		 }
 	   	if(totalWordsFromAlphabet<8)
	    {
	    	 remainder = 8-totalWordsFromAlphabet; 
	    	for(int j=0;j<remainder;j++)
	    	{
	    		TextViewsListContainer.get(totalWordsFromAlphabet+j).setText(null);
	    	}
	    }
   }
 	/**
 	 * Shows the "capitalLetter" and "smallLetter" strings separated by four tabs. A new click
 	 * listener replaces the old one on each page; it stops current sounds, pulses the text to 1.15
 	 * times around its centre and plays the letter sound.
 	 */
 	public void Alphabets_text(int alphaindex)
 	{   
 		Alphatxt_cap_id = getResources().getIdentifier("capitalLetter"+alphaindex,"string", package_name);
 		Alphatxt_small_id = getResources().getIdentifier("smallLetter"+alphaindex,"string", package_name);
 
 		AlphabetTextView.setText(getString(Alphatxt_cap_id)+"\t"+"\t"+"\t"+"\t"+getString(Alphatxt_small_id));
 		AlphabetTextView.setTextColor(Color.parseColor(getString(Color_id)));
 		AlphabetTextView.setTypeface(DashBoardDialog.font);  	
 		AlphabetTextView.setOnClickListener(new View.OnClickListener() 
 		{
 			public void onClick(View v) 
 			{
 				stopMP();
 				scaleView(v, 1.15f,1.15f,0.5f,0.5f);
 				AlphabetSound();
 			}
 		});
 	}
 	/**
 	 * The raw resource name comes from string "letterSound"+Alphabet_Index. The file descriptor,
 	 * offset and length are needed because a raw resource is a range inside the package file; the
 	 * descriptor is closed once the player has it. Errors are only printed and start is still
 	 * called. Callers run stopMP first so the previous Alpha_mp is released before it is replaced.
 	 */
 	public void AlphabetSound()
	{
		alpha_string_Soundid = getResources().getIdentifier("letterSound"+Alphabet_Index,"string", package_name);
		alpha_sound_id = getResources().getIdentifier(package_name+":raw/"+getString(alpha_string_Soundid),null,null);

		AssetFileDescriptor afd=getResources().openRawResourceFd(alpha_sound_id);
		Alpha_mp = new MediaPlayer();
		try 
		{
			Alpha_mp.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(),
					afd.getLength());
			afd.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		Alpha_mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

		try 
		{
			Alpha_mp.prepare();
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		Alpha_mp.start();
	}
 	/**
 	 * AlphaWordSound_Stringid must be set by onClick before this runs. When the clip ends, a
 	 * caption tap only clears WordNameClicked, while a picture tap goes on to WordSFXSound, whose
 	 * id onClick set in the picture branch.
 	 */
 	public void WordSound()
	{
		AlphaWordSound_id = getResources().getIdentifier(package_name+":raw/"+getString(AlphaWordSound_Stringid),null,null);
		AssetFileDescriptor afd=getResources().openRawResourceFd(AlphaWordSound_id);
		Word_mp = new MediaPlayer();
		try 
		{
			Word_mp.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(),
					afd.getLength());
			afd.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		Word_mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

		try 
		{
			Word_mp.prepare();
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		Word_mp.start();
		Word_mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
		{
			public void onCompletion(MediaPlayer mp)
			{
				if(WordNameClicked)
				{
					WordNameClicked=false;
				}
				else
				{
					WordSFXSound();
				}
			}
		});

	}
	/**
	 * A "wordSfx" string starting with "default" means the word has no effect sound; any other
	 * value names a raw resource played like the word sound.
	 */
	public void WordSFXSound()
	{
		if(!getString(AlphaSFXSound_Stringid).startsWith("default"))
		{
			AlphaSFXSound_id = getResources().getIdentifier(package_name+":raw/"+getString(AlphaSFXSound_Stringid),null,null);
			AssetFileDescriptor afd=getResources().openRawResourceFd(AlphaSFXSound_id);
			SFX_mp = new MediaPlayer();
			try 
			{
				SFX_mp.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(),
						afd.getLength());
				afd.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			SFX_mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

			try 
			{
				SFX_mp.prepare();
			} 
			catch (IllegalStateException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			SFX_mp.start();
		}
	}
	
	/**
	 * onSwipe has already raised Alphabet_Index. For unregistered users moving past letter 8, it
	 * is set back to PausedIndex and the purchase flow opens with request code 10001, leaving the
	 * page unchanged. For example, a swipe on letter 8 raises the index to 9, which is reset to 8.
	 * Otherwise the new page is loaded 740 ms after the slide-out starts and then slides in from
	 * the right.
	 */
	public void Animation_Out_RightToLeft(final int index)
	{

		
		if (Purchase.startsWith("unregistereduser") && index > 8) 
		{
			Alphabet_Index = PausedIndex; 
			try{
			mHelper.launchPurchaseFlow(Alphabets.this, ITEM_SKU, 10001,mPurchaseFinishedListener, "mypurchasetoken");}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
		final AnimatorSet SetRtL =  new AnimatorSet();
		
		SetRtL.playTogether(animtext_out_rtl,animf1_out_rtl,animf2_out_rtl,animf3_out_rtl,animf4_out_rtl,animf5_out_rtl,animf6_out_rtl,animf7_out_rtl,animf8_out_rtl);
		SetRtL.start();
		 Handler h= new Handler();
		 h.postDelayed(new Runnable() 
				{
					public void run() 
					{
						Alpha_Words_Images(index);
						Animation_In_RightToLeft();
					}
					
				}, 740);
		
		
		}
	
	}
	
	/**
	 * Mirror of the right-to-left exit, with the same paywall check and an 800 ms wait before
	 * loading and sliding in from the left. An index above 8 can reach here through onResume after
	 * the panel changes the letter.
	 */
	public void Animation_Out_LeftToRight(final int index)
	{
		
		
		if (Purchase.startsWith("unregistereduser") && index> 8) 
		{
			Alphabet_Index = PausedIndex; 
			try{
			mHelper.launchPurchaseFlow(Alphabets.this, ITEM_SKU, 10001,mPurchaseFinishedListener, "mypurchasetoken");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
		final AnimatorSet SetLtR =  new AnimatorSet();

		SetLtR.playTogether(animtext_out_ltr,animf8_out_ltr,animf7_out_ltr,animf6_out_ltr,animf5_out_ltr,animf4_out_ltr,animf3_out_ltr,animf2_out_ltr,animf1_out_ltr);
		SetLtR.start();
		Handler h= new Handler();
		h.postDelayed(new Runnable()
		{
			public void run() 
			{
				Alpha_Words_Images(index);
				Animation_In_LeftToRight();
			}
		}, 800);
		
		}
		
		}
		
	/**
	 * Starts the right-edge entry set; the nine animators run together, staggered only by their
	 * own start delays.
	 */
	public void Animation_In_RightToLeft()
	{
		final AnimatorSet SetRtLIn =  new AnimatorSet();
		SetRtLIn.playTogether(animtext_in_rtl,animf1_in_rtl,animf2_in_rtl,animf3_in_rtl,animf4_in_rtl,animf5_in_rtl,animf6_in_rtl,animf7_in_rtl,animf8_in_rtl);
		SetRtLIn.start();
	}
	public void Animation_In_LeftToRight()
	{
		final AnimatorSet SetLtRIn =  new AnimatorSet();
		SetLtRIn.playTogether(animtext_in_ltr,animf8_in_ltr,animf7_in_ltr,animf6_in_ltr,animf5_in_ltr,animf4_in_ltr,animf3_in_ltr,animf2_in_ltr,animf1_in_ltr);
		SetLtRIn.start();
	}
	/**
	 * The second argument is the x scale target and the third the y target, both reached from 1.
	 * The pivots are fractions of the view's own size, so 0.5 and 0.5 is the centre. One reversed
	 * repeat makes a 250 ms grow and a 250 ms shrink back, after which the animation is cleared.
	 */
	public void scaleView(View v,float startScale,float endScale,float PivotX,float PivotY)
	{
		Animation anim = new ScaleAnimation(
		        1f, startScale, 
		        1f, endScale,
		        Animation.RELATIVE_TO_SELF,PivotX, 
		        Animation.RELATIVE_TO_SELF,PivotY);
		        anim.setDuration(250);
		        anim.setRepeatCount(1);
		        anim.setRepeatMode(Animation.REVERSE);
		        v.startAnimation(anim);
		
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				v.clearAnimation();
				
			}
		});
	}
	/**
	 * Raises each frame in turn from f1 to f8, so f8 ends up drawn above its siblings in its
	 * parent.
	 */
	public void MoveToBack()
    {
    	for(int i=0;i<FrameListContainer.size();i++)
    	{
        	FrameListContainer.get(i).bringToFront();
    	 }
    }
	@Override
	public void onClick(View v)
	{
		// The flower responds only while no panel is open. It records the current letter in
		// PausedIndex so onResume can pick the slide direction. The first tap starts the panel for
		// a result with request code 2; later taps bring the existing one to the front without
		// asking for a result.
		if(v.getId()==R.id.flower)
		{
			if (!thumbnailActivityStart) 
			{
				PausedIndex=Alphabet_Index;
				thumbnailActivityStart=true;
		        FlowerToPositive.start();
		        if(scroller_intent==null)
				{
					thumbnailActivityStart=true;
					scroller_intent = new Intent(this,ScrollPanel.class);
					scroller_intent.putExtra("caller", "MainActivity");
					startActivityForResult(scroller_intent,2);
				}
		        else
		        {
		        	scroller_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        	startActivity(scroller_intent);
		        }
				thumbnailActivityStart=true;
			}
		}
		else if (v.getTag().equals(ImageListContainers.get(v.getId()-1).getTag()))
		{
			scaleView(FrameListContainer.get(v.getId()-1),1.2f,1.2f,0.5f,0.5f);
			stopMP();
			WordNameClicked=false;
			AlphaSFXSound_Stringid = getResources().getIdentifier("wordSfx"+Alphabet_Index+"_"+v.getId(),"string", package_name);
			AlphaWordSound_Stringid = getResources().getIdentifier("wordSound"+Alphabet_Index+"_"+v.getId(),"string", package_name);
			WordSound();
		}
		else if (v.getTag().equals(TextViewsListContainer.get(v.getId()-1).getTag())) 
		{
			stopMP();
			// Setting this flag before WordSound stops the effect sound after a caption tap.
			WordNameClicked=true;
			AlphaWordSound_Stringid = getResources().getIdentifier("wordSound"+Alphabet_Index+"_"+v.getId(),"string", package_name);
			
			WordSound ();
		}
	}
	/**
	 * Each player is stopped, reset, released and set to null, so calling this again or before any
	 * sound has played is harmless.
	 */
	public void stopMP()
	{	
		if (SFX_mp!=null) {
			SFX_mp.stop();
			SFX_mp.reset();
			SFX_mp.release();
			SFX_mp = null;
		}

		if (Alpha_mp !=null) {
			Alpha_mp.stop();
			Alpha_mp.reset();
			Alpha_mp.release();
			Alpha_mp = null;
		}

		if (Word_mp !=null) {
			Word_mp.stop();
			Word_mp.reset();
			Word_mp.release();
			Word_mp = null;
		}
	}

	/**
	 * Releases only the background player; playBackGroundsong calls this before making a new one.
	 */
	public void StopAllMediaPlayers()
	{
		if (Back_mp!=null) 
		{
			Back_mp.stop();
			Back_mp.reset();
			Back_mp.release();
			Back_mp = null;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me)
	{
		// Every touch reaches the gesture filter before normal dispatch, so swipes are seen even
		// when they start on a clickable picture or caption.
		detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}
	@Override
	public void onSwipe(int direction)
	{

		switch (direction)
		{
		// next letter, or the alphabet song after the last one
		case SimpleGestureFilter.SWIPE_LEFT : 
		{
			stopMP();
			// Example: on letter 5, PausedIndex becomes 5 and Alphabet_Index 6, and the page
			// slides out to the left. On the last letter the song screen opens with request code 3
			// instead.
			if(Alphabet_Index <totalLettersCount)
			{	
				PausedIndex = Alphabet_Index;
				Alphabet_Index++; 
				Animation_Out_RightToLeft(Alphabet_Index);
				break;
			}
			else
			{
				Intent intent = new Intent (this,Alpha_Song.class);
				intent.putExtra("caller", "AlphabetActivity");
				startActivityForResult (intent,3);
				break;
			}
		}
		// previous letter, or leave at the first one
		case SimpleGestureFilter.SWIPE_RIGHT :
		{
			stopMP();
			// Swiping right on letter 1 ends this screen; on any later letter the index drops by
			// one and the page slides out to the right.
			if(Alphabet_Index>1)
			{
				PausedIndex = Alphabet_Index;
				Alphabet_Index--;
				Animation_Out_LeftToRight(Alphabet_Index);
				break;
			}	
			else
			{
				finish();
				break;
			}
		}
		default :
			break;

		}

	} 
	@Override
	protected void onPause() 
	{	
		// The ad timer is dropped so no ad loads while away, and the word and letter sounds stop.
		// Background music is stopped only when the flower panel was not opened, so it keeps
		// playing behind the panel.
		if(!isPause)
		{
			if(AdsHandler!=null)
			{
				AdsHandler.removeMessages(0);
				AdsHandler.removeCallbacksAndMessages(AdsRunner);
				AdsHandler=null;
			}
			
			stopMP();
			if (!thumbnailActivityStart) 
			{
				if(Back_mp!=null)
					Back_mp.stop();
			}
			isPause=true;
		}
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		// A set home flag resets both indices to 1, drops the view references and ends the
		// activity.
		if (IsHomePressed)
		{
			IsHomePressed = false; Alphabet_Index = 1; PausedIndex = 1;
			removeMemory ();
			finish();   
		}
		// Runs only after a matching onPause. Without the panel, music restarts through
		// playBackGroundsong, which builds a new player. After the panel, the flower moves back up
		// and Alphabet_Index is compared with the PausedIndex recorded at the tap: a lower letter
		// slides left-to-right, a higher one right-to-left, and the same letter leaves the page as
		// it is.
		if(isPause)
		{
			ScheduleAds();
			if (!thumbnailActivityStart) 
			{
				playBackGroundsong();
			}
			else
			{
				flowerToNegative.start();
				thumbnailActivityStart=false;
				if(Alphabet_Index<PausedIndex)
				{
					Animation_Out_LeftToRight(Alphabet_Index);
				}
				else if(Alphabet_Index>PausedIndex)
				{
					Animation_Out_RightToLeft(Alphabet_Index);
				}
				
			}
			isPause=false;
		}
		super.onResume();

	}

	@Override
	protected void onDestroy()
	{
		// Cancels the ad timer, resets both static indices to 1 so the next launch starts at the
		// first letter, and releases all four players.
		if(AdsHandler!=null)
		{
			AdsHandler.removeMessages(0);
			AdsHandler.removeCallbacksAndMessages(AdsRunner);
			AdsHandler=null;
		}
		Alphabet_Index = 1; PausedIndex= 1;
		stopMP();
		StopAllMediaPlayers ();
		
		super.onDestroy();
	}

	@Override
	public void onBackPressed() 
	{
		// Does the same cleanup as onDestroy, and also drops the view references before super
		// finishes the activity.
		if(AdsHandler!=null)
		{
			AdsHandler.removeMessages(0);
			AdsHandler.removeCallbacksAndMessages(AdsRunner);
			AdsHandler=null;
		}
		Alphabet_Index = 1; PausedIndex= 1;
		stopMP();
		StopAllMediaPlayers ();
		removeMemory ();
		super.onBackPressed();
	}
}
