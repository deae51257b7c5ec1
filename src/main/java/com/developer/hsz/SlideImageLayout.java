package com.developer.hsz;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Builds the home carousel's page views and the dots below them.
 */
public class SlideImageLayout {
	private Activity activity;

	public SlideImageLayout(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Nothing to prepare: getCircleImageLayout makes each of the count dots.
	 */
	public void setCircleImageLayout(int count) {
	}

	/**
	 * A page showing the drawable over its whole width.
	 */
	public View getSlideImageLayout(int drawableId) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(drawableId);
		return imageView;
	}

	/**
	 * The dot of page index; the first is the selected one.
	 */
	public ImageView getCircleImageLayout(int index) {
		ImageView dot = new ImageView(activity);
		dot.setBackgroundResource(index == 0 ? R.drawable.dot_selected : R.drawable.dot_none);
		return dot;
	}

	/**
	 * Wraps a dot at width x height, with a small gap between dots.
	 */
	public View getLinearLayout(View view, int width, int height) {
		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		params.setMargins(4, 0, 4, 0);
		layout.addView(view, params);
		return layout;
	}
}
