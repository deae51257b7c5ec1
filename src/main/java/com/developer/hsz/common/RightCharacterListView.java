/*
 * Draws A to Z evenly down the view's height and turns a touch's vertical position into a letter.
 * The letter is reported only when it differs from the last one reported in the same gesture.
 * choose carries that last index between touch events and is reset when the finger lifts.
 */
package com.developer.hsz.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar beside the exhibitors list: the letters drawn top to bottom; touching one
 * reports it to the listener each time the letter under the finger changes.
 */
public class RightCharacterListView extends View
{
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener listener;
	private int choose = -1;
	private Paint paint = new Paint();

	public RightCharacterListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(true);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Each letter gets an equal band. For example, a height of 520 gives bands of 20, text
		// size 16, and letter i's baseline at 20*(i+1) - 4.
		float singleHeight = (float) getHeight() / LETTERS.length;
		paint.setTextSize(singleHeight * 0.8f);
		for (int i = 0; i < LETTERS.length; i++)
		{
			// Centres each letter horizontally by its own measured width.
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			canvas.drawText(LETTERS[i], x, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Scales y into the 26 bands. For example, y 130 in a height of 520 gives 130/520*26 =
		// 6.5, which truncates to 6, "G". A y at or below the bottom gives 26 or more and is
		// skipped.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			// Clearing the choice on lift or cancel lets the next touch report the same letter
			// again.
			choose = -1;
		}
		else if (index != choose && index >= 0 && index < LETTERS.length)
		{
			choose = index;
			if (listener != null)
			{
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		// Claiming every event keeps the move events of the gesture coming to this view.
		return true;
	}

	public interface OnTouchingLetterChangedListener
	{
		public void onTouchingLetterChanged(String s);
	}
}
