/*
 * Adapts a list of companies for a list view, showing each company name under an optional
 * initial-letter header. setData swaps in the list and refreshes it. getView takes the header
 * letter from getSortLetter in Chinese mode, or from the English name's first character otherwise,
 * and compares it with the row above. getPositionForSection scans the same data to map a section
 * character to its first row. LanguageChangeUtil.language is read at each call to decide which
 * source applies.
 */
package com.developer.hsz.exhibitors.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.developer.hsz.R;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.common.PingYinUtil;
import com.developer.hsz.common.Validate;
import com.developer.hsz.main.bean.CompanyDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商展列表Adapter.
 */
public class ExhibitorsAdapter extends BaseAdapter implements SectionIndexer {
	/** List to store company bean. */
	private List<CompanyDataBean> _list;
	
	/** Activity reference. */
	private Activity _activity;
	
	public ExhibitorsAdapter(Activity activity) {
		this._activity = activity;
		_list = new ArrayList<CompanyDataBean>();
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
	
	/**
	 * Store a list.
	 * @param list list to store.
	 */
	public void setData(List<CompanyDataBean> list) {
		_list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyDataBean bean = _list.get(position);
		
		ViewHolder holder = null;
		
		if(convertView == null) {
			convertView = LayoutInflater.from(_activity).inflate(R.layout.exhibitors_list_item, parent ,false);
			holder = new ViewHolder();
			
			holder.exhibitorsNameText = (TextView) convertView.findViewById(R.id.exhibitorsName_text);
			holder.exhibitorsLetterText = (TextView) convertView.findViewById(R.id.exhibitorsCatalog_text);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String catalog = "";
		
		// Row 0 always shows its header, and an empty or non-letter initial is shown as "#".
		if (position == 0) {
			// 当前分类首字母显示
			holder.exhibitorsLetterText.setVisibility(View.VISIBLE);
			
			if("chinese".equals(LanguageChangeUtil.language)) {
				catalog = bean.getSortLetter();
			}
			else {
				// An empty English name leaves catalog empty, so the header shows "#".
				if(!"".equals(bean.getEnCompanyName()))
					catalog = bean.getEnCompanyName().charAt(0) + "";
			}
			
			if(catalog.equals("") || !Validate.isLetter(catalog)){
				holder.exhibitorsLetterText.setText("#");
			}
			else {
				holder.exhibitorsLetterText.setText(catalog);
			}
		} else {

			// Each later row compares its initial with the previous row's and shows a header only
			// where the initial changes. This groups rows only when the list is ordered by
			// initial.
			CompanyDataBean previousBean = _list.get(position - 1);
			String lastCatalog = "";
			
			if("chinese".equals(LanguageChangeUtil.language)) {
				catalog = bean.getSortLetter();
				lastCatalog = previousBean.getSortLetter();
			}
			else {
				// In English mode, a non-letter initial on either row becomes empty, so
				// consecutive rows with digit or symbol initials share one header, shown with
				// empty text. An empty current name leaves both values empty, which hides the
				// header.
				if(!"".equals(bean.getEnCompanyName())) {
					catalog = bean.getEnCompanyName().charAt(0) + "";
					if(!"".equals(previousBean.getEnCompanyName()))
						lastCatalog = previousBean.getEnCompanyName().charAt(0) + "";
				
					if(!Validate.isLetter(catalog)) {
						catalog = "";
					}
					
					if(!Validate.isLetter(lastCatalog)) {
						lastCatalog = "";
					}
				}
			}
			// 如果当前现实的和上一个Item的首字母不同则显示不同的首字母。
			if (catalog.equals(lastCatalog)) {
				holder.exhibitorsLetterText.setVisibility(View.GONE);
			} else {
				holder.exhibitorsLetterText.setVisibility(View.VISIBLE);
				holder.exhibitorsLetterText.setText(catalog);
			}
		}
		
		holder.exhibitorsNameText.setText(bean.getCompanyName());
		
		return convertView;
	}
	
    /**
     * Stored as each row's tag, so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
    	
    	/** TextView to show company name. */
        public TextView exhibitorsNameText;
    	
        /** TextView to show exhibitors letter catalog. */
    	public TextView exhibitorsLetterText;
    }

	@Override
	public int getPositionForSection(int section) {
		// The section is compared as a character. '#' maps to row 0. Any other section returns the
		// first row whose initial matches, or -1 when none does. An empty English name has no
		// initial and counts as '#'.
		if(section != '#'){
			for (int i = 0; i < _list.size(); i++) {
				char firstChar;
				if("chinese".equals(LanguageChangeUtil.language)) {
					// In Chinese mode, the sort letter is converted with
					// PingYinUtil.converterToFirstSpell, and its first character is upper-cased
					// before the comparison.
					String sortStr = PingYinUtil.converterToFirstSpell(_list.get(i).getSortLetter());
					firstChar = sortStr.toUpperCase().charAt(0);
				}
				else {
					// English names are compared by their raw first character without
					// upper-casing, so section 'B' matches "Bosch" but not "bosch".
					firstChar = "".equals(_list.get(i).getEnCompanyName()) ? '#' : _list.get(i).getEnCompanyName().charAt(0);
				}
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}
		
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
