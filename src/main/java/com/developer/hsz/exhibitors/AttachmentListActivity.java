/*
 * Shows the attachments stored for one company, which are read from CompanyDb using the
 * "companyId" extra, in a list inflated into BaseActivity's appMainView. Tapping a row opens it
 * according to its type string: "1" goes to an image viewer intent, "2" goes to an audio viewer
 * intent, and "3" goes to ExhibitorsMemorandumActivity with the stored memo text. The back button
 * finishes the screen.
 */
package com.developer.hsz.exhibitors;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.exhibitors.adapter.AttachmentListAdapter;
import com.developer.hsz.main.bean.AttachmentBean;
import com.developer.hsz.main.db.CompanyDb;

import java.util.List;

/*
 * 类名：AttachmentListActivity 
 * 功 能：收藏的附件列表展示界面
 */
public class AttachmentListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private static final String TAG = "AttachmentListActivity";
	private View attachmentView;
	private Intent intent;
	private CompanyDb companyDb;
	/**
	 * This is the same list handed to the adapter, so onItemClick positions index straight into
	 * it.
	 */
	private List<AttachmentBean> data;
	private AttachmentListAdapter adapter;
	private ListView attachmentListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		initViews();
	}

	
	/* 
     * 方法name:初始化各组件
     * 功能描述：对各个组件进行初始化 
     */
	private void initViews(){
		intent = getIntent();
		backBtn = (Button) findViewById(R.id.btn_top_left);
		// The back button is shown and styled only if it is hidden, but its click listener is
		// always attached.
		if(backBtn.getVisibility() != View.VISIBLE){
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
		}
		backBtn.setOnClickListener(this);
		setTitleText(LanguageChangeUtil.getString(R.string.exhibitors_collect));
		attachmentView = getLayoutInflater().inflate(R.layout.schedule_list, null);
		RelativeLayout.LayoutParams attachmentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		appMainView.addView(attachmentView, attachmentLayoutParams);
		
		// The list view is looked up only after attachmentView has been added to appMainView.
		attachmentListView = (ListView) findViewById(R.id.schedule_list);
		attachmentListView.setOnItemClickListener(this);
		companyDb=new CompanyDb(this);
		adapter = new AttachmentListAdapter(this);
		attachmentListView.setAdapter(adapter);
		// The list is loaded once here. Attachments saved after this screen opens appear only when
		// it is opened again.
		data = companyDb.queryAttachment(1, intent.getStringExtra("companyId"));
		adapter.setData(data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AttachmentBean bean = data.get(position);
		// Only types "1", "2" and "3" are handled; any other type value makes a tap do nothing.
		if("1".equals(bean.getType())){
			startActivity(getImageFileIntent(bean.getPath()));
		}else if("2".equals(bean.getType())){
			startActivity(getAudioFileIntent(bean.getPath()));
		}else if("3".equals(bean.getType())){
			// The intent field, which held getIntent(), is replaced here. isAttachment true
			// separates this view-only opening from the detail screen's new-note launch, which
			// passes false.
			intent = new Intent(this,ExhibitorsMemorandumActivity.class);
			intent.putExtra("content", bean.getMemorandum());
			intent.putExtra("isAttachment", true);
			startActivity(intent);
		}
	}
	
	//Android获取图片文件的Uri用Intent打开  
    public static Intent getImageFileIntent(String param ) {  
        Intent intent = new Intent("android.intent.action.VIEW");  
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(param);  
        intent.setDataAndType(uri, "image/*");  
        return intent;  
    }            
  
//Android获取音频文件的Uri用Intent打开   
    public static Intent getAudioFileIntent(String param ){             
        Intent intent = new Intent("android.intent.action.VIEW");  
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
        intent.putExtra("oneshot", 0);  
        intent.putExtra("configchange", 0);  
        Uri uri = Uri.parse(param);  
        intent.setDataAndType(uri, "audio/*");  
        return intent;  
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	
}
