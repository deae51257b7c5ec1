/*
 * Fills a list with article titles, each parsed as HTML into a news_list_item row. Rows are
 * reused: the ViewHolder stored as a row's tag keeps its title view, so findViewById runs only
 * when a row is first inflated. setData swaps in a new list and asks the list view to redraw.
 */
package com.developer.hsz.news.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.developer.hsz.R;
import com.developer.hsz.main.bean.ArticleDataBean;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	
	private List<ArticleDataBean> _list;
	private Activity _activity;
	
	/**
	 * Leaves the list null, so setData has to run before the adapter is used.
	 */
	public NewsListAdapter() {}

	public NewsListAdapter(Activity activity) {
		_list = new ArrayList<ArticleDataBean>();
		_activity = activity;
	}
	
	public int getCount() {
		return _list.size();
	}

	/**
	 * Returns the position itself, not the article; callers look articles up in their own list.
	 */
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;		
		ArticleDataBean item = _list.get(position);
		
		if (convertView == null) {
			convertView = LayoutInflater.from(_activity).inflate(
					R.layout.news_list_item, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.news_title_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		String title = item.getTitle();
	
		viewHolder.titleText.setText(Html.fromHtml(title));
	
		return convertView;
	}

	public void setData(List<ArticleDataBean> list) {
		// Keeps the caller's list itself, not a copy.
		_list = list;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		public TextView titleText;
		
	}



}
