/*
 * After each layout, binary-searches pixel text sizes from 1 up to the inner height. It looks for
 * the largest size at which the text's measured width fits the inner width and its line count
 * times the font's line height fits the inner height, then applies that size.
 */
package com.valnevan.dornenix;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text size is the largest at which its text fits inside its box.
 */
public class autofitText extends TextView
{
	public autofitText(Context context)
	{
		super(context);
	}

	public autofitText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
		if (width <= 0 || height <= 0 || getText().length() == 0)
			return;
		// The limit of -1 keeps trailing empty strings, so "a\n" counts as two lines.
		int lines = getText().toString().split("\n", -1).length;
		TextPaint paint = new TextPaint(getPaint());
		int low = 1, high = height;
		while (low < high)
		{
			// The midpoint is rounded up so that low = size always moves the search on: with low 4
			// and high 5 it tries 5, whereas a rounded-down midpoint would try 4 forever.
			int size = (low + high + 1) / 2;
			paint.setTextSize(size);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			if (Layout.getDesiredWidth(getText(), paint) <= width && (metrics.bottom - metrics.top) * lines <= height)
				low = size;
			else
				high = size - 1;
		}
		// setTextSize requests a new layout, so it is called only when the size changes by a pixel
		// or more; otherwise each layout would trigger another.
		if (Math.abs(low - getTextSize()) >= 1)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
	}
}
