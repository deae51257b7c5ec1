package com.developer.hsz.exhibitors;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;

/**
 * 手写备忘录activity.
 */
public class ExhibitorsMemorandumActivity extends BaseActivity {
	private static final String TAG = "ExhibitorsMemorandumActivity"; // This string is the log tag for this class
	
	/** This EditText is used to write memorandum content. */
	private EditText memorandumEdit;

	/** Intent used to pass data from one activity to another. */
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		
		initView();
	}

	/**
	 * Setting up the layout and views.
	 */
	private void initView() {
		// set the title text.
		setTitleText(LanguageChangeUtil.getString(R.string.exhibitors_content));
		
		intent = getIntent();
		
		View exhibitorsMemorandumView = getLayoutInflater().inflate(R.layout.exhibitors_memorandum, null);
		LinearLayout.LayoutParams memorandumLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        appMainView.addView(exhibitorsMemorandumView, memorandumLp);
        
        memorandumEdit = (EditText) findViewById(R.id.txt_memorandum);
        
        // back button
        backBtn = (Button) findViewById(R.id.btn_top_left);
        // The back button is styled, labelled and given this listener only when the inherited
        // layout has not already made it visible.
        if(backBtn.getVisibility() != View.VISIBLE) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
			backBtn.setOnClickListener(this);
		}
        
        // save button
        setTextRightButton(LanguageChangeUtil.getString(R.string.txt_btn_save));
        rightBtn.setOnClickListener(this);
        
        // if it is attachment's memorandum.
        if(intent.getBooleanExtra("isAttachment", false)) {
        	rightBtn.setVisibility(View.GONE);
        	memorandumEdit.setText(intent.getStringExtra("content"));
        }
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left : {
			this.finish();
			break;
		}
		case R.id.btn_top_right : {
			String memorandumStr = memorandumEdit.getText().toString();
			// Empty text keeps the activity open and shows an error on the field. Whitespace-only
			// text is not empty and gets saved.
			if(memorandumStr.equals("")) {
				memorandumEdit.setError(LanguageChangeUtil.getString(R.string.err_memo_note));
			}
			else {
				// A fresh Intent means the result carries only "memorandum" and none of the extras
				// this activity was started with.
				intent = new Intent();
				intent.putExtra("memorandum", memorandumStr);
		        // Callers read the saved text under "memorandum" when the result code is CONSTANT_CODE4.
		        setResult(CONSTANT_CODE4, intent);
			    finish();
			}
			
			break;
		}
		default : break;
		}
	}
}
