/*
 * Lists the news articles of the current exhibition, with the local article table as the source of
 * what is shown. initViews opens a progress dialog and requests the article list for the stored
 * exhibition id; on success the listener passes the JSON to the handler as message 0. The handler
 * replaces the stored articles with the server list and then reloads the list from the database,
 * so the screen shows the database copy whether or not the download worked. onResume reloads from
 * the database too. Tapping a row opens NewsDetailActivity with that article.
 */
package com.developer.hsz.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.developer.hsz.R;
import com.developer.hsz.common.ActionResponse;
import com.developer.hsz.common.AppProgressDialog;
import com.developer.hsz.common.AsyncRequestUtil;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.JsonUtil;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.common.ServerAdaptor;
import com.developer.hsz.common.ServiceSyncListener;
import com.developer.hsz.main.bean.ArticleDataBean;
import com.developer.hsz.main.db.ArticleDb;
import com.developer.hsz.news.adapter.NewsListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NewsGroupActivity extends BaseActivity implements
AdapterView.OnItemClickListener {
	
	private static final String TAG = "NewsGroupActivity";
    private Intent intent;
    private View newsMainView;
    private ListView newsList;
    private NewsListAdapter adapter;
    private Handler handler;
	/**
	 * Whatever list was loaded last; onItemClick picks the tapped article from it by position, so
	 * it is kept in step with the adapter.
	 */
	private List<ArticleDataBean> newsListData;
	private ArticleDb articleDb;
	/**
	 * Tells JsonUtil to read the "ArticleData" array as a list of ArticleDataBean.
	 */
	private TypeToken<List<ArticleDataBean>> articleType;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		initViews();
		
		 handler = new Handler(new Handler.Callback() {
	  		  public boolean handleMessage(Message msg) {
	  			try{
	  				JSONObject jsonData = (JSONObject)msg.obj;
					  switch (msg.what) {
					  		case 0:						  			
								// Anything other than the string "true" skips storing and goes
								// straight to the database reload, so earlier stored articles
								// still show.
								if(jsonData.getString("success").equals("true")){
									JSONArray newsArray = (JSONArray) jsonData.get("ArticleData");
									newsListData = JsonUtil.fromJson(newsArray.toString(),
											articleType);
									// An empty array leaves the stored articles alone; otherwise
									// all of them are deleted before the new ones go in, so the
									// table holds only the latest list.
									if(newsListData.size()>0){
										articleDb.deleteArticle();
										articleDb.InsertArticleList(newsListData);
									}
								} 
									
								// Reached on both paths above, so the adapter always gets what is
								// in the database.
								newsListData = articleDb.queryArticleByCondition(1,"");
								adapter.setData(newsListData);
								
					  			break;
					  		default:
							break;
					  }
	  			}catch(Exception e){
	  				e.printStackTrace();
	  			}

  				// Runs after every message, whatever happened, and closes the dialog opened in
  				// initViews.
  				AppProgressDialog.dismiss();
			    return false;

	  		  }
	  	});
    }
    
    private void initViews() {
    	intent = new Intent();
    	setTitleText(LanguageChangeUtil.getString(R.string.title_frame_news));
    	newsMainView = this.getLayoutInflater().inflate(R.layout.news_group_list,
				null);
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.appMainView
				.addView(newsMainView, layoutParams);
		
		newsList = (ListView) newsMainView
				.findViewById(R.id.news_group_list);
		newsList.setOnItemClickListener(this);
		articleType = new TypeToken<List<ArticleDataBean>>(){};
		articleDb=new ArticleDb(this);
		adapter = new NewsListAdapter(this);
		newsList.setAdapter(adapter);
		
		// Stays open until the handler or onError dismisses it.
		AppProgressDialog.show(this,
						"", LanguageChangeUtil.getString(R.string.doLoadPrompt), false,
						null); 
		try{
			// Reads the exhibition id kept in the shared preferences; if none is saved, the query
			// carries an empty value.
			String exhibitionId = sp.getString("exhibition_id", "");	
			AsyncRequestUtil.setStatus("article");	
			String url = "ArticleList.ashx?"+"exhibitionId="+exhibitionId;
			
			ServerAdaptor.getInstance(this).doGetAction(
					url, new ServiceSyncListener() {

						@Override
						public void onSuccess(ActionResponse returnObject) {
						
							// The response is sent to the handler instead of touching views here;
							// the handler was made in onCreate, so its callback runs on the main
							// thread.
							Message msg = handler.obtainMessage();
							JSONObject jsonData = (JSONObject)returnObject.getData();
							msg.what = 0;
							msg.obj = jsonData;
							handler.sendMessage(msg);
	
						}

						@Override
						public void onError(ActionResponse returnObject) {
						
							// On failure the dialog closes and a toast appears; the list keeps
							// whatever onResume loaded from the database.
							AppProgressDialog.dismiss();
							Toast.makeText(NewsGroupActivity.this,
									LanguageChangeUtil.getString(R.string.doLoadDataErr), Toast.LENGTH_LONG).show();
							
						}
					});
	
		}catch(Exception e){
			e.printStackTrace();
		}
    
		mainBtn = (ImageButton)findViewById(R.id.btn_main);
		if (mainBtn.getVisibility() != View.VISIBLE) {	
			mainBtn.setVisibility(View.VISIBLE);
		}
		
		mainBtn.setOnClickListener(this);
    }
    
    @Override
  	protected void onResume() {
        // onResume also runs right after onCreate, so stored articles appear before the download
        // returns; an empty result leaves the adapter unchanged.
        newsListData = articleDb.queryArticleByCondition(1,"");
        if(newsListData.size()>0)
        	adapter.setData(newsListData);
    	super.onResume();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		intent = new Intent(this, NewsDetailActivity.class);
		// NewsDetailActivity reads this Serializable back under the same "bean" key.
		intent.putExtra("bean", newsListData.get(position));
		startActivity(intent);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main:	
			finish();
			break;
		default:
			break;
		}
	}
}
