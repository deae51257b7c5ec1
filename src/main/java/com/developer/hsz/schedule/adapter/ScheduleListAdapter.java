/*
 * Shows a list of programs in rows that give a 1-based number, a start–end time, a title, a
 * content text and an on/off toggle. Each row's child views are cached in a ViewHolder kept as the
 * row's tag, so recycled rows skip the lookups. setData swaps in a new list and redraws. The
 * toggle appears only for programs whose start time is later than now. A click flips the program's
 * "1"/"0" flag in place, swaps the icon and saves the program through PlayDb.
 */
package com.developer.hsz.schedule.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.developer.hsz.R;
import com.developer.hsz.main.bean.PlayDataBean;
import com.developer.hsz.main.db.PlayDb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleListAdapter extends BaseAdapter {

	private List<PlayDataBean> _list;
	private Activity _activity;
    private PlayDb playDb;

	public ScheduleListAdapter() {
		super();
	}

	public ScheduleListAdapter(Activity activity, PlayDb sqlDb) {

		// The list starts empty, so getCount returns 0 until setData supplies programs.
		this._list = new ArrayList<PlayDataBean>();
		this._activity = activity;
        this.playDb = sqlDb;
	}

	public int getCount() {
		return _list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		PlayDataBean bean = _list.get(position);
		if (convertView == null) {

			LayoutInflater inflater = LayoutInflater.from(_activity);
			convertView = inflater.inflate(R.layout.schedule_list_item, parent,
					false);
			holder = new ViewHolder();
			holder.numberText = (TextView) convertView
					.findViewById(R.id.text_schedule_number);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.text_schedule_time);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.text_schedule_title);
			holder.contextText = (TextView) convertView
					.findViewById(R.id.text_schedule_content);
			holder.switchBtn = (ImageButton) convertView
					.findViewById(R.id.btn_schedule_switch);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Position 0 is shown as "1", position 1 as "2", and so on.
		holder.numberText.setText("" + (position + 1));
		String startTime = bean.getStartTime();
		String endTime = bean.getEndTime();
		// For a time in "yyyy-MM-dd HH:mm" form, the first 11 characters are the date and the
		// space, so substring(11) leaves just "HH:mm". A string shorter than 11 characters throws
		// here.
		holder.timeText.setText(startTime.substring(11) + "-"
				+ endTime.substring(11));
		holder.titleText.setText(Html.fromHtml(bean.getTitle()) + "");
		// The info is decoded twice. The first pass turns escaped entities such as "&lt;b&gt;"
		// into real tags, which the second pass then renders.
		holder.contextText.setText("" + Html.fromHtml(Html.fromHtml(bean.getInfo())
				+ ""));
		try {
			// Programs that have already started, or start this minute, hide the toggle. Others
			// show it, with the icon of their flag and a listener for this row's program.
			if (!isOutTime(startTime)) {
				holder.switchBtn.setVisibility(View.GONE);
			} else {
				holder.switchBtn.setVisibility(View.VISIBLE);
				holder.switchBtn
						.setImageResource(bean.getAddSchedule().equals("1") ? R.drawable.schedule_on : R.drawable.schedule_off);
				// A new listener is bound on every call, so a recycled row acts on the program now
				// shown, not on the one it held before.
				holder.switchBtn.setOnClickListener(new ScheduleOnClickListener(
						bean));
			}
		} catch (ParseException e) {
			// If the start time does not parse, the button's visibility, icon and listener stay as
			// the row last left them.
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * 对外提供数据的接口
	 * 
	 * @param list
	 */
	public void setData(List<PlayDataBean> list) {
		// The caller's list object is kept as is, not copied.
		this._list = list;
		notifyDataSetChanged();
	}

	/**
	 * Holds a row's child views so getView looks them up only when it inflates a new row.
	 */
	public class ViewHolder {
		public TextView numberText;
		public TextView timeText;
		public TextView titleText;
		public TextView contextText;
		public ImageButton switchBtn;
	}

	protected class ScheduleOnClickListener implements View.OnClickListener {

		PlayDataBean currentPlay;

		public ScheduleOnClickListener(PlayDataBean currentPlay) {
			this.currentPlay = currentPlay;
		}

		public void onClick(View v) {
            ImageButton btn = (ImageButton) v;
			// Any flag value other than "1" counts as off, so the first click sets it to "1".
			if (currentPlay.getAddSchedule().equals("1")) {
				currentPlay.setAddSchedule("0");
                btn.setImageResource(R.drawable.schedule_off);
			} else {
				currentPlay.setAddSchedule("1");
                btn.setImageResource(R.drawable.schedule_on);
			}
            // The bean was changed in place, so the adapter's list already holds the new flag when
            // rows are rebound.
            playDb.updatePlay(currentPlay);
		}

	}

	/**
	 * @方法名： isOutTime
	 * @返回类型 boolean
	 * @描述： 判断开始时间是否晚于当前时间
	 * @参数： String start
	 * @抛出 ParseException
	 */
	private boolean isOutTime(String start) throws ParseException {
		// parse reads from the start of the text using the default time zone. Text after the
		// minutes, such as seconds, is ignored.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date startTime = df.parse(start);
		Date now = new Date();
		return startTime.after(now);
	}

}
