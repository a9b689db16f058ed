/*
 * Shows a transparent, full-width window pinned to the top of the screen, holding a Home image and
 * a horizontal strip of 29 letter thumbnails. onCreate reads the device size, then builds the
 * strip in ScrollPanel_contents. Choices go back through static fields of Alphabets: a letter
 * stores its index there, and Home resets the indices to 1 and sets IsHomePressed. Every open and
 * close uses a slide animation.
 */
package com.valnevan.dornenix;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dornenix.utils.Constants;
import com.dornenix.utils.Utils;

/**
 * Slide menu panel showing a horizontal strip of alphabet thumbnails
 */
public class ScrollPanel  extends Activity
{
	Boolean  animationup=false, onclickup=false;
	public ObjectAnimator FragmentToNegative,FragmentToPositive;
	LinearLayout linearLayout;
	public String package_name;
	ImageView Home;
	int AlphaThumb_id,Alphabet_Id,Color_id,thumbColor_id;	
	HorizontalScrollView scrollview;
	int WidthRatio,padding;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setContentView(R.layout.panel);
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.TOP);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Must run before WidthRatio and padding are derived from the Constants device dimensions
		// below.
		Utils.CalculateDeviceDimensions(getWindowManager());
		overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);			
		package_name=getApplicationContext().getPackageName();					
		Home=(ImageView)findViewById(R.id.home);
		// Built in code rather than from the layout, and becomes the scroll view's only child in
		// ScrollPanel_contents.
		linearLayout=new LinearLayout(this);
		scrollview=(HorizontalScrollView)findViewById(R.id.scroll);
		scrollview.setBackgroundColor(Color.WHITE);
		// Thumbnails are squares one tenth of the screen width; a 1080 px wide screen gives 108
		// px.
		WidthRatio=(Constants.DEVICE_WIDTH)/10;
		// One percent of the height, truncated: 1920 px gives 19, so each thumbnail gets 57 px
		// above and below its text.
		padding=(int)(Constants.DEVICE_HEIGHT*0.01);

		ScrollPanel_contents();

	}

	public void setPanelShapeContainerVisibility(int visibility) {		
		scrollview.setVisibility(visibility);
	}

	/**
	 * Meant to run once, since a HorizontalScrollView accepts only one direct child.
	 */
	public void ScrollPanel_contents()
	{
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// This one params object is shared by Home and every thumbnail.
		LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setGravity(Gravity.CENTER);
		scrollview.addView(linearLayout);
		Home.setLayoutParams(layout);		
		Home.setImageDrawable(Utils.ResizeImage(getResources(),R.drawable.mixed_home, 10.0));

		Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Alphabets.IsHomePressed = true;
				Alphabets.Alphabet_Index = 1;
				Alphabets.PausedIndex = 1;
				finish();
				overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
			}
		});		

		// Runs for i from 1 to 29. Each i is the view id and the suffix of the smallLetter and
		// color string resources.
		for(int i=1;i<30;i++)
		{
			autofitText thumbimgview = new autofitText(this);				
			thumbimgview.setLayoutParams(layout);
			thumbimgview.setGravity(Gravity.CENTER);
			thumbimgview.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
			// The click handler reads the letter index back from this id.
			thumbimgview.setId(i);

			// If the resource is missing, getIdentifier returns 0 and the getString call below
			// throws.
			AlphaThumb_id = getResources().getIdentifier("smallLetter"+i, "string",package_name);
			Color_id=getResources().getIdentifier("color"+i, "string",package_name);

			thumbimgview.setWidth(WidthRatio);
			thumbimgview.setHeight(WidthRatio);
			thumbimgview.setText(getString(AlphaThumb_id));
			// The color string must be in a format Color.parseColor accepts, or it throws
			// IllegalArgumentException.
			thumbimgview.setTextColor(Color.parseColor(getString(Color_id)));
			thumbimgview.setPadding(0, padding*3, 0, padding*3);
			thumbimgview.setTypeface(DashBoardDialog.font);
			linearLayout.addView(thumbimgview);
			
			/**
			 * Listens to clicks on the alphabets in the menu panel,
			 * stores the index of the clicked alphabet and closes the panel
			 */
			thumbimgview.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					
					if(v.getId()!=Alphabets.Alphabet_Index)
					{
						Alphabets.Alphabet_Index=v.getId();
					}
					// Closes the panel through onBackPressed so the slide-down animation is
					// applied.
					onBackPressed();
				}
			});
		}	  
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_down); 
	}

	@Override
	protected void onResume() {
		super.onResume();

		overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up); 
	}
}
