/*
 * Feeds attachment rows to a list view, showing each attachment's name. The activity-taking
 * constructor starts with an empty list, so getCount is 0 until setData supplies one. setData
 * replaces the list and triggers a redraw, and getView binds each row through a ViewHolder kept as
 * the row's tag.
 */
package com.developer.hsz.exhibitors.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.hsz.R;
import com.developer.hsz.main.bean.AttachmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件列表Adapter.
 */
public class AttachmentListAdapter extends BaseAdapter {
	/** List to show attachments. */
	private List<AttachmentBean> _list;
	
	/** Activity used to create views. */
	private Activity _activity;
	
	public AttachmentListAdapter() {		
	}
	
	public AttachmentListAdapter(Activity activity) {
		this._list = new ArrayList<AttachmentBean>();
		_activity = activity;
	}
	
	@Override
	public int getCount() {
		return _list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean, the same value that getItemId gives.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttachmentBean bean = _list.get(position);
		
		ViewHolder holder = null;
		
		// A new row inflates attachment_list_item without attaching it to the parent and caches
		// both child views in a ViewHolder tag. Recycled rows reuse that holder instead of
		// searching for the views again.
		if(convertView == null) {
			convertView = LayoutInflater.from(_activity).inflate(R.layout.attachment_list_item, parent ,false);
			holder = new ViewHolder();
			holder.typeImg = (ImageView) convertView.findViewById(R.id.attachment_type_img);
			holder.nameText = (TextView) convertView.findViewById(R.id.attachment_name_text);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if("1".equals(bean.getType())) {	// 1：附近文件；
			
		} else if ("2".equals(bean.getType())) {	// 2：考察手册；
		
		} else if ("3".equals(bean.getType())) {	// 3：讲座介绍；
		
		}
		
		holder.nameText.setText(bean.getName());
		
		return convertView;
	}
	
	/**
	 * The adapter keeps the caller's list object itself, not a copy, and notifyDataSetChanged
	 * makes the list view redraw from it.
	 */
	public void setData(List<AttachmentBean> list) {
		_list = list;
		notifyDataSetChanged();
	}

    private class ViewHolder {
    	
    	/** ImageView to show attachment type. */
    	private ImageView typeImg;
    	
    	/** TextView to show attachment name. */
        public TextView nameText;
    }
}
