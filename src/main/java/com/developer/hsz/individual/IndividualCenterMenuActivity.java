/*
 * Builds the personal-center menu screen inside the BaseActivity frame and sends each menu button
 * to another screen or to a share action. initViews inflates the menu layout into appMainView,
 * sets every label through LanguageChangeUtil and starts ShareSDK, which onDestroy stops again.
 * clickHandler switches on the pressed ImageButton id. Its share case creates the SharePopupWindow
 * whose buttons report to itemsOnClick, which then posts to WeChat Moments, WeChat or Sina Weibo.
 * The registration entry is gated by state read from the shared preferences sp.
 */
package com.developer.hsz.individual;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.developer.hsz.FrameActivity;
import com.developer.hsz.R;
import com.developer.hsz.StartupActivity;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.common.SystemMethod;
import com.developer.hsz.exhibitors.ExhibitorsGroupActivity;
import com.developer.hsz.news.NewsGroupActivity;
import com.developer.hsz.share.SharePopupWindow;

public class IndividualCenterMenuActivity extends BaseActivity {
	
	private static final String TAG="IndividualCenterMenuActivity";
	/**
	 * Shared request holder; clickHandler replaces it with a fresh Intent on every click, so
	 * extras from an earlier click (such as "collect") never carry into the next launch.
	 */
	private Intent intent;

	private View mainView;

	/**
	 * Created on each share click and dismissed by itemsOnClick, so itemsOnClick relies on a share
	 * click having happened first.
	 */
	private SharePopupWindow shareWindow;
	private TextView homeView,exhibitorsView,scheduleView,shareView,visitorView,bookView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d(TAG, "in onCreate method");
		
        initViews();
        
	}

	/**
	 * 初始化各组件及变量
	 */
	private void initViews(){
        
		intent = new Intent();
		// The inflated menu becomes mainView, which is also the anchor view for the share popup.
		mainView = this.getLayoutInflater().inflate(R.layout.my_center, null);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		appMainView.addView(mainView, rlp);

		setTitleText(LanguageChangeUtil.getString(R.string.btn_main_center));
		homeView = (TextView)findViewById(R.id.tv_center_index);
		exhibitorsView = (TextView)findViewById(R.id.tv_center_exhibitors);
		scheduleView = (TextView)findViewById(R.id.tv_center_schedule);
		shareView = (TextView)findViewById(R.id.tv_center_share);
		visitorView = (TextView)findViewById(R.id.tv_center_reg);
		bookView = (TextView)findViewById(R.id.tv_center_book);
		homeView.setText(LanguageChangeUtil.getString(R.string.btn_center_index));
		exhibitorsView.setText(LanguageChangeUtil.getString(R.string.btn_center_exhibitors));
		scheduleView.setText(LanguageChangeUtil.getString(R.string.btn_center_schedule));
		shareView.setText(LanguageChangeUtil.getString(R.string.btn_center_share));
		visitorView.setText(LanguageChangeUtil.getString(R.string.btn_center_reg));
		bookView.setText(LanguageChangeUtil.getString(R.string.btn_center_magazine));
		//返回主界面图标
		mainBtn = (ImageButton)findViewById(R.id.btn_main);
        // Force the shared home button visible whatever state the frame left it in, and route its
        // clicks to onClick below, which closes this screen.
        if(mainBtn.getVisibility() != ImageButton.VISIBLE){
        	mainBtn.setVisibility(ImageButton.VISIBLE);
        }
        mainBtn.setOnClickListener(this);
        // ShareSDK初始化
        ShareSDK.initSDK(getApplicationContext());
	}

	/**
	 * 菜单点击
	 * @param v
	 */
	public void clickHandler(View v){
		// Every menu entry is expected to be an ImageButton, and its id picks the target; a null
		// view does nothing.
		intent = new Intent();
		
		ImageButton currentBtn=(ImageButton) v;
		if(currentBtn!=null){
			switch(currentBtn.getId()){
				case R.id.btn_center_index:
					intent.setClass(this, StartupActivity.class);
					startActivity(intent);
					break;
				case R.id.btn_center_exhibitors:
					// The flag is passed as the string "true", not a boolean, so the receiver has
					// to read it as a string extra.
					intent.putExtra("collect", "true");
					intent.setClass(this, ExhibitorsGroupActivity.class);
					startActivity(intent);
					break;
				case R.id.btn_center_schedule:
					// Schedule is not opened directly: FrameActivity is started with the target
					// screen name in the string extra "window".
					intent = new Intent(this,FrameActivity.class);
					/**
					 * 跳转到日程安排界面
					 */
					intent.putExtra("window", "ScheduleGroupActivity");
					startActivity(intent);
					break;
				case R.id.btn_center_share:
					shareWindow = new SharePopupWindow(IndividualCenterMenuActivity.this,itemsOnClick);
					// Shown at the bottom centre of the menu view with no offset.
					shareWindow.showAtLocation(IndividualCenterMenuActivity.this.mainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					break;
				case R.id.btn_center_reg:
					//判断系统中是否已有登记信息
					SystemMethod sm = new SystemMethod(sp);
					if(sm.IsReged()){
						Toast.makeText(IndividualCenterMenuActivity.this, LanguageChangeUtil.getString(R.string.reg_repeat), Toast.LENGTH_LONG).show();
					}else{
						String isOpen = sp.getString("isCheckIn", "false");
						if(isOpen.equals("false")){
							Toast.makeText(this, LanguageChangeUtil.getString(R.string.reg_closed), Toast.LENGTH_LONG).show();
						}else{
							intent.setClass(this, VisitorRegisterActivity.class);
							startActivity(intent);
						}
					}
					break;
				case R.id.btn_center_book:
					intent.setClass(this, NewsGroupActivity.class);
					startActivity(intent);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_main:
				this.finish();
				break;
			default:break;
		}
		// super.onClick runs for every view, including after finish() has been requested for
		// btn_main.
		super.onClick(v);
	}
	//为弹出窗口实现监听类
    private View.OnClickListener  itemsOnClick = new View.OnClickListener(){

		public void onClick(View v) {
			// The popup closes before any share starts, whichever button was pressed, unknown ids
			// included.
			shareWindow.dismiss();
			switch (v.getId()) {
				case R.id.share_moment_btn:
					WechatMoments.ShareParams wmsp = new WechatMoments.ShareParams();
					wmsp.title = LanguageChangeUtil.getString(R.string.wechatmoments);
					wmsp.text = LanguageChangeUtil.getString(R.string.wechat_message);
					wmsp.shareType = 1;
					// Moments is posted directly through the platform object with the params
					// above, without OnekeyShare's edit page.
					Platform plat = ShareSDK.getPlatform(IndividualCenterMenuActivity.this, WechatMoments.NAME);
					plat.share(wmsp);
					break;
				case R.id.share_chat_btn:
					OnekeyShare wcShare = new OnekeyShare();
					wcShare.setNotification(R.drawable.ic_launcher,LanguageChangeUtil.getString(R.string.app_name));
					wcShare.setText("weixin");
					wcShare.setTitle("");
					// setSilent(false) shows OnekeyShare's edit page before posting; only the text
					// and target platform differ from the Weibo case below.
					wcShare.setSilent(false);
					wcShare.setPlatform(Wechat.NAME);
					wcShare.show(IndividualCenterMenuActivity.this);
					break;
				case R.id.share_sina_btn:
					// 通过OneKeyShare实现分享
					OnekeyShare oks = new OnekeyShare();
					oks.setNotification(R.drawable.ic_launcher, LanguageChangeUtil.getString(R.string.app_name));
					oks.setText("关注@示例主办方 官方APP，分享更多展会讯息.");
					oks.setTitle("");
					oks.setSilent(false);
					oks.setPlatform(SinaWeibo.NAME);

					// 启动分享GUI
					oks.show(IndividualCenterMenuActivity.this);
					break;
				default:
					break;
			}
		}

    };
    
	@Override
	protected void onDestroy() {
		// 请在app退出前调用
		ShareSDK.stopSDK(getApplicationContext());
		super.onDestroy();
	}
    
}
