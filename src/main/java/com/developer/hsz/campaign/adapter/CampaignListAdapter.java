/*
 * Binds a list of PlayDataBean records to rows of a list widget, one campaign_list_item row per
 * record. setData swaps in the caller's list and asks the widget to redraw. getView inflates a row
 * only when it is given no recycled view, and caches that row's four TextViews in a ViewHolder
 * stored as the view's tag so later calls skip the lookups.
 */
package com.developer.hsz.campaign.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.developer.hsz.R;
import com.developer.hsz.main.bean.PlayDataBean;

import java.util.ArrayList;
import java.util.List;

public class CampaignListAdapter extends BaseAdapter
{
    private List<PlayDataBean> _list;
    private Activity _activity;

    public CampaignListAdapter()
    {
    }

    /**
     * Starts with an empty list, so getCount returns 0 until setData supplies records.
     */
    public CampaignListAdapter(Activity activity)
    {
        _list = new ArrayList<PlayDataBean>();
        _activity = activity;
    }

    @Override
    public int getCount() {
        return _list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        PlayDataBean playDataBean = _list.get(position);
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this._activity)
                    .inflate(R.layout.campaign_list_item, parent, false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.campaign_title_text);
            holder.contextText = (TextView) convertView.findViewById(R.id.campaign_context_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.campaign_time_text);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.campaign_startTime_text);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Keeps the text from index 11 on, so a value shaped like yyyy-MM-dd HH:mm yields HH:mm; a
        // string shorter than 11 characters throws here.
        String sTime = playDataBean.getStartTime().substring(11);
        String eTime = playDataBean.getEndTime().substring(11);
        holder.startTimeText.setText(sTime);
        // Title and address pass through Html.fromHtml, so any markup in them is rendered rather
        // than shown as literal tags.
        holder.titleText.setText(Html.fromHtml(playDataBean.getTitle()));
        holder.contextText.setText(Html.fromHtml(playDataBean.getAddress()));
        holder.timeText.setText("("+sTime+"-"+eTime+")");
        return convertView;
    }

    public void setData(List<PlayDataBean> data){
        // Holds the caller's list object itself, so later changes to that list show up after the
        // next redraw.
        _list = data;
        this.notifyDataSetChanged();
    }

    public class ViewHolder{
        public TextView titleText, contextText, timeText, startTimeText ;
    }
}
