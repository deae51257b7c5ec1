/*
 * Collects a visitor's registration details, checks them on the UI thread and submits them through
 * ServerAdaptor's doGetAction as a query string. onClick checks name, phone, email and address in
 * that order, then shows a progress dialog and sends the URL-encoded fields. The success callback
 * forwards the returned JSON to handler. handler closes the dialog and, on success, stores the
 * isReg flag in sp; on failure it shows the server's numbered message. Reset only clears the seven
 * inputs, and the home button opens MainActivity.
 */
package com.developer.hsz.individual;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.developer.hsz.MainActivity;
import com.developer.hsz.R;
import com.developer.hsz.common.ActionResponse;
import com.developer.hsz.common.AppException;
import com.developer.hsz.common.AppProgressDialog;
import com.developer.hsz.common.AsyncRequestUtil;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.common.ServerAdaptor;
import com.developer.hsz.common.ServiceSyncListener;
import com.developer.hsz.common.Validate;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VisitorRegisterActivity extends BaseActivity {
	
	private static final String TAG="VisitorRegisterActivity";
	/**
	 * Created in onCreate, so it is bound to the main thread's looper; onSuccess posts results
	 * here so the dialog and toast work runs on that thread.
	 */
	private Handler handler;

	private View mainView;

	private Button saveBtn, resetBtn;
	private EditText nameText,phoneText,emailText,companyText,jobText,addressText,zipText;
	private TextView nameView,phoneView,emailView,companyView,jobView,addressView,zipView,infoView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d(TAG, "in onCreate method");
		
        initViews();
        handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				try {
					JSONObject jsonData = (JSONObject)msg.obj;
					
					// Only what 0, the registration reply, is handled; other codes are ignored.
					switch(msg.what){
						case 0:
							AppProgressDialog.dismiss();
							// Success is compared as text, so only the exact string "true" counts;
							// a missing field makes getString return null, and the throw lands in
							// the catch below with no toast shown.
							if(jsonData.getString("Success").equals("true")){
								// Marks the visitor as registered in sp; commit() writes
								// synchronously before the toast appears.
								SharedPreferences.Editor editor = sp.edit();
								editor.putBoolean("isReg", true);
								editor.commit();
								
								Toast.makeText(VisitorRegisterActivity.this,
										LanguageChangeUtil.getString(R.string.doRegisterSuccess), Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(VisitorRegisterActivity.this, LanguageChangeUtil.getString(R.string.doRegisterFailed), Toast.LENGTH_SHORT).show();
								if(jsonData.getString("MsgNumber") != null){
									// Maps the server code to a string resource by name: MsgNumber
									// "12" becomes num_12, whose id is looked up at runtime in
									// this package.
									String errNum = "num_" + jsonData.getString("MsgNumber");
									int source = getResources().getIdentifier(errNum, "string", getPackageName());
									String msgStr = LanguageChangeUtil.getString(source);
									Toast.makeText(VisitorRegisterActivity.this, msgStr, Toast.LENGTH_SHORT).show();
								}
							}
							break;
						default:break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false lets Handler.handleMessage run as well, which does nothing for a
				// plain Handler.
				return false;
			}

        });
        
	}

	/**
	 * 初始化各组件及变量信息
	 */
	private void initViews(){
        
		setTitleText(LanguageChangeUtil.getString(R.string.title_frame_reg));
		mainView = this.getLayoutInflater().inflate(R.layout.app_visitor, null);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		appMainView.addView(mainView, rlp);

		nameView = (TextView)findViewById(R.id.reg_tv_name);
		phoneView = (TextView)findViewById(R.id.reg_tv_phone);
		emailView = (TextView)findViewById(R.id.reg_tv_email);
		companyView = (TextView)findViewById(R.id.reg_tv_company);
		jobView = (TextView)findViewById(R.id.reg_tv_job);
		addressView = (TextView)findViewById(R.id.reg_tv_address);
		zipView = (TextView)findViewById(R.id.reg_tv_zip);
		infoView = (TextView)findViewById(R.id.reg_info);
		
		nameView.setText(LanguageChangeUtil.getString(R.string.reg_tv_name));
		phoneView.setText(LanguageChangeUtil.getString(R.string.reg_tv_phone));
		emailView.setText(LanguageChangeUtil.getString(R.string.reg_tv_email));
		companyView.setText(LanguageChangeUtil.getString(R.string.reg_tv_company));
		jobView.setText(LanguageChangeUtil.getString(R.string.reg_tv_job));
		addressView.setText(LanguageChangeUtil.getString(R.string.reg_tv_address));
		zipView.setText(LanguageChangeUtil.getString(R.string.reg_tv_zip));
		infoView.setText(LanguageChangeUtil.getString(R.string.reg_info));
		
		nameText = (EditText)findViewById(R.id.reg_txt_name);
		phoneText = (EditText)findViewById(R.id.reg_txt_phone);
		emailText = (EditText)findViewById(R.id.reg_txt_email);
		companyText = (EditText)findViewById(R.id.reg_txt_company);
		jobText = (EditText)findViewById(R.id.reg_txt_job);
		addressText = (EditText)findViewById(R.id.reg_txt_address);
		zipText = (EditText)findViewById(R.id.reg_txt_zip);
		
		saveBtn = (Button) findViewById(R.id.reg_btn_save);
		resetBtn = (Button) findViewById(R.id.reg_btn_reset);
		saveBtn.setText(LanguageChangeUtil.getString(R.string.reg_btn_save));
		resetBtn.setText(LanguageChangeUtil.getString(R.string.reg_btn_reset));
		saveBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		
		//返回主界面图标
		mainBtn = (ImageButton)findViewById(R.id.btn_main);
        // Force the shared home button visible and route it to onClick, where it starts
        // MainActivity.
        if(mainBtn.getVisibility() != ImageButton.VISIBLE){
        	mainBtn.setVisibility(ImageButton.VISIBLE);
        }
        mainBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_main:
				// Unlike the menu screen, home here starts MainActivity instead of finishing this
				// activity.
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
				break;
			case R.id.reg_btn_save:
				//提交登记信息
				String name = nameText.getText().toString();
				String phone = phoneText.getText().toString();
				String email = emailText.getText().toString();
				String company = companyText.getText().toString();
				String job = jobText.getText().toString();
				String address = addressText.getText().toString();
				String zip = zipText.getText().toString();
				String errInfo="";
				
				// Each failed check puts a red HTML error on its field and breaks out of the
				// switch, so only the first problem is shown and nothing is sent; super.onClick
				// still runs afterwards.
				if(name.equals("")){
					errInfo=LanguageChangeUtil.getString(R.string.reg_text_name);
					errInfo="<font color='red'>"+errInfo+"</font>";
					nameText.setError(Html.fromHtml(errInfo));
					break;
				}
				// Any 7 or more characters pass, digits or not: "123456" fails, "1234567" passes.
				if(phone.equals("") || phone.length()<7){
					errInfo=LanguageChangeUtil.getString(R.string.reg_validate_phone);
					errInfo="<font color='red'>"+errInfo+"</font>";
					phoneText.setError(Html.fromHtml(errInfo));
					break;
				}
				if(email.equals("") || !Validate.isEmail(email)){
					errInfo=LanguageChangeUtil.getString(R.string.reg_validate_email);
					errInfo="<font color='red'>"+errInfo+"</font>";
					emailText.setError(Html.fromHtml(errInfo));
					break;
				}
				// Address is the last required field; company, job and zip are sent even when
				// empty.
				if(address.equals("")){
					errInfo=LanguageChangeUtil.getString(R.string.reg_text_address);
					errInfo="<font color='red'>"+errInfo+"</font>";
					addressText.setError(Html.fromHtml(errInfo));
					break;
				}
				
				// Not cancelable and has no cancel listener; it is closed by handler, by onError
				// or when AppException is caught.
				AppProgressDialog.show(VisitorRegisterActivity.this, "", LanguageChangeUtil.getString(R.string.doPostData),
						false, null);
				try {
					// Any language other than "chinese" is sent as en.
					String lan = LanguageChangeUtil.language.equals("chinese") ? "cn" : "en";
					// A missing exhibition_id in sp sends an empty exhibitionId parameter.
					String exhibitionId = sp.getString("exhibition_id", "");
					/**
					 * 设置当前请求的类型
					 */
					AsyncRequestUtil.setStatus("reg");
					// Each value is URL-encoded as UTF-8 so spaces, ampersands and non-ASCII text
					// survive the query string; for example, the name "Li Ming" is sent as
					// Li+Ming.
					String urlString = "ExPerCheckIn.ashx?exhibitionId="+URLEncoder.encode(exhibitionId, "utf-8")+"&name="+URLEncoder.encode(name, "utf-8")+"&mobile="+URLEncoder.encode(phone, "utf-8")
							+"&email="+URLEncoder.encode(email, "utf-8")+"&companyName="+URLEncoder.encode(company, "utf-8")+"&position="+URLEncoder.encode(job, "utf-8")+"&address="+URLEncoder.encode(address, "utf-8")+"&zip="+URLEncoder.encode(zip, "utf-8")+"&lan="+lan;
					ServerAdaptor.getInstance(VisitorRegisterActivity.this).doGetAction(urlString, new ServiceSyncListener(){

						@Override
						public void onSuccess(ActionResponse returnObject) {
							// The reply data is cast to a fastjson JSONObject and handed to
							// handler with what 0 instead of being handled here.
							Message msg=handler.obtainMessage();
							JSONObject jsonData = (JSONObject) returnObject.getData();
							msg.what=0;
							msg.obj=jsonData;
					        handler.sendMessage(msg);
						}

						@Override
						public void onError(ActionResponse returnObject) {
							AppProgressDialog.dismiss();
							Toast.makeText(VisitorRegisterActivity.this, LanguageChangeUtil.getString(R.string.doRegisterFailed), Toast.LENGTH_LONG).show();
						}
						
					});
				} catch (AppException e) {
					// An AppException from ServerAdaptor is treated like a failed reply: the
					// dialog is closed and the failure toast is shown.
					e.printStackTrace();
					AppProgressDialog.dismiss();
					Toast.makeText(VisitorRegisterActivity.this, LanguageChangeUtil.getString(R.string.doRegisterFailed), Toast.LENGTH_LONG).show();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case R.id.reg_btn_reset:
				// 重置修改过的数据
				nameText.setText("");
				phoneText.setText("");
				emailText.setText("");
				companyText.setText("");
				jobText.setText("");
				addressText.setText("");
				zipText.setText("");
				break;
			default:break;
		}
		// Runs after the switch for every click, including failed validation.
		super.onClick(v);
	}

}
