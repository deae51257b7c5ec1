/*
 * Serves a fixed list of page views to a ViewPager. Each page's view doubles as its key object: it
 * is added to the pager when instantiated and removed when destroyed.
 */
package com.developer.hsz.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

/**
 * The home carousel's pages.
 */
public class SlideImageAdapter extends PagerAdapter {
	/**
	 * Held as given; the page count is read from this list on every getCount call.
	 */
	private ArrayList<View> _pageViews;

	public SlideImageAdapter(Context context, ArrayList<View> pageViews) {
		_pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return _pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((android.support.v4.view.ViewPager) container).addView(_pageViews.get(position));
		return _pageViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((android.support.v4.view.ViewPager) container).removeView(_pageViews.get(position));
	}
}
