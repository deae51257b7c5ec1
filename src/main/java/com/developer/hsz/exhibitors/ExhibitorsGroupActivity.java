/*
 * Lists exhibitor companies from CompanyDb: all of them with condition 1, or only the collected
 * ones with condition 3 when the launching intent carries any "collect" extra. A search box
 * re-queries on every text change, and a letter side bar scrolls the list to a letter. The first
 * load runs on a background thread and hands its result to the main thread. onResume then reloads
 * synchronously; in all-companies mode an empty result finishes this screen and opens
 * NullDataActivity instead. Every reload replaces listData and passes it to the adapter, so tap
 * positions and letter scrolling index the list currently shown.
 */
package com.developer.hsz.exhibitors;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.developer.hsz.MainActivity;
import com.developer.hsz.NullDataActivity;
import com.developer.hsz.R;
import com.developer.hsz.common.AppProgressDialog;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.common.RightCharacterListView;
import com.developer.hsz.exhibitors.adapter.ExhibitorsAdapter;
import com.developer.hsz.main.bean.CompanyDataBean;
import com.developer.hsz.main.db.CompanyDb;

import java.util.List;

/*
 * 类名：ExhibitorsGroupActivity 
 * 功 能：展商列表展示界面
 */
public class ExhibitorsGroupActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener{
	private static final String TAG = "ExhibitorsGroupActivity";
	private View exhibitorsMainView;
	private Intent intent;
	private CompanyDb companyDb;
	private List<CompanyDataBean> listData;
	private ListView exhibitorsListView;
	private EditText exhibitorsQueryEdit;
	private ExhibitorsAdapter adapter;
	private RightCharacterListView letterList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		new Thread(new Runnable() {
			@Override
			public void run() {
				AppProgressDialog.show(ExhibitorsGroupActivity.this, "",LanguageChangeUtil.getString(R.string.doLoadPrompt),false,null);
			}
		});
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		initViews();
	}

	
	/* 
     * 方法name:初始化各组件
     * 功能描述：对各个组件，如查询栏等所有组件进行初始化 
     */
	private void initViews(){
		intent = getIntent();
		setTitleText(LanguageChangeUtil.getString(R.string.title_frame_exhibitors));
		setHeadText(LanguageChangeUtil.getString(R.string.title_main_exhibitors));
		exhibitorsMainView = getLayoutInflater().inflate(R.layout.exhibitors_group_list, null);
		RelativeLayout.LayoutParams activitiesLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		appMainView.addView(exhibitorsMainView, activitiesLayoutParams);
		
		exhibitorsListView = (ListView) exhibitorsMainView.findViewById(R.id.exhibitors_list);
		exhibitorsListView.setOnItemClickListener(this);
		exhibitorsListView.setDivider(getResources().getDrawable(R.drawable.line));
		exhibitorsQueryEdit = (EditText) exhibitorsMainView.findViewById(R.id.exhibitorsQuery_edit);
		exhibitorsQueryEdit.setHint(LanguageChangeUtil.getString(R.string.exhibitors_searchHint));
		exhibitorsQueryEdit.addTextChangedListener(this);
		adapter = new ExhibitorsAdapter(this);
		exhibitorsListView.setAdapter(adapter);
		companyDb=new CompanyDb(this);
		// The company query runs off the main thread; listData and the adapter are set on the main
		// thread. The progress dialog is dismissed only when at least one row comes back.
		new Thread(new Runnable() {
            public void run() {
            	// 收藏
            	final List<CompanyDataBean> data;
        		// Only the presence of the "collect" extra is checked; its value is not used.
        		if(intent.getSerializableExtra("collect") != null){
        			data = companyDb.queryCompanyByCondition(3,"");
        		}else{
        			data = companyDb.queryCompanyByCondition(1,"");
        		}
        		if(data.size()>0){
        			runOnUiThread(new Runnable() {
        				public void run() {
        					listData = data;
        					adapter.setData(listData);
        					AppProgressDialog.dismiss();
        				}
        			});
        		}
            }
        }).start();
		letterList = (RightCharacterListView) exhibitorsMainView.findViewById(R.id.rightSideBar);
		letterList.setOnTouchingLetterChangedListener(new LetterListViewListenter());
		mainBtn = (ImageButton) findViewById(R.id.btn_main);
		if (mainBtn.getVisibility() != View.VISIBLE) {
			mainBtn.setVisibility(View.VISIBLE);
		}
		mainBtn.setOnClickListener(this);
	}
	
	/**
	 * Joins the decimal character codes and parses the result. For example, "A" becomes "65",
	 * which is 65, and "ab" becomes "9798", which is 9798. Five characters with two-digit codes
	 * already exceed int range, and then parseInt throws NumberFormatException.
	 */
	public static int character2ASCII(String character){
        char[] array=character.toCharArray();//将字符串拆分为字符
        StringBuilder sb=new StringBuilder();
        for(char c:array){
            sb.append((int)c);//将字符串转为ASCII码
        }
        String asciis=sb.toString();
        return Integer.parseInt(asciis);
    }
	
	public class LetterListViewListenter implements RightCharacterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
        	int num = 0;
        	for(int i = 0; i < listData.size(); i++){
        		// Touching "a" keeps num at 0, so the list scrolls to the top. An empty listData
        		// also gives 0.
        		if(s.equals("a")){
            		num = 0;
            	}else{
            		String letter = listData.get(i).getSortLetter();
            		// This counts entries whose sort-letter code is below the touched letter's
            		// code plus 32. Touching "B" (66) counts letters below 98, which is 'b', so
            		// the count is the position of the first 'b'. The count becomes the scroll
            		// position, so listData must be sorted by letter. Empty letters are skipped.
            		if( !letter.equals("") && character2ASCII(letter) < character2ASCII(s)+32){
            			num = num + 1;
            		}
            	}
        	}
            // Places row num at the top of the visible list with no offset.
            exhibitorsListView.setSelectionFromTop(num, 0);
        }
    }
	
    @Override
    protected void onResume(){
		// Reloading on every resume shows collect-flag changes made in the detail screen.
		if(intent.getSerializableExtra("collect") != null){
			listData = companyDb.queryCompanyByCondition(3,"");
		}else{
			listData = companyDb.queryCompanyByCondition(1,"");
			if(listData.size()<=0){
				// The screen finishes before NullDataActivity is launched. super.onResume is still
				// called before the return because Activity requires it on every path.
				finish();
				intent = new Intent(this, NullDataActivity.class);
				this.startActivity(this.intent);
				super.onResume();
				return;
			}
		}
		adapter.setData(listData);
        super.onResume();
    }
    
    @Override
    public void onClick(View v){
		switch (v.getId()) {
		case R.id.btn_main:
			// Reuses the incoming intent with only its class changed, so extras such as "collect"
			// go along to MainActivity.
			this.intent.setClass(this, MainActivity.class);
			this.startActivity(this.intent);
			this.overridePendingTransition(R.anim.out_to_left,R.anim.in_from_right);
			break;
		default:
			break;
		}
		// Runs after the switch for every click, so BaseActivity still handles its own ids.
		super.onClick(v);
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CompanyDataBean bean = listData.get(position);
		Intent intent = new Intent(this, ExhibitorsDetailActivity.class);
		intent.putExtra("companyBean", bean);
		this.startActivity(intent);
	}

	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the search box restores the current mode's full list. Non-empty text uses
		// queryCompany in both modes.
		if(s.length() == 0){
			if(intent.getSerializableExtra("collect") != null){
				listData = companyDb.queryCompanyByCondition(3,"");
			}else{
				listData = companyDb.queryCompanyByCondition(1,"");
			}
			
		}else{
			listData = companyDb.queryCompany(s.toString());
		}
		// The query runs on the main thread on every keystroke, and the adapter is refreshed with
		// the result.
		adapter.setData(listData);
	}
	
}
