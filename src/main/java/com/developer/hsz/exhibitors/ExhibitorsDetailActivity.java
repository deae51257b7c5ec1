/*
 * Shows one exhibitor, passed as the "companyBean" extra: its logo from the local download folder,
 * name, trade, categories and booth list. The collect flag on the bean is toggled and written back
 * through CompanyDb. While a company is collected, the camera, recorder and memo buttons launch
 * for a result, and onActivityResult stores each result as an AttachmentBean of type "1", "2" or
 * "3". The right top button opens AttachmentListActivity. The position button opens
 * ExhibitorsPositionActivity, going through a hall-picker dialog when booths span several halls.
 * boothNum is built in initViews and read by onClick and onCreateDialog. photoUri is set before
 * the camera launches and survives recreation through the saved state.
 */
package com.developer.hsz.exhibitors;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developer.hsz.MainActivity;
import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.Constants;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.AttachmentBean;
import com.developer.hsz.main.bean.BoothDataBean;
import com.developer.hsz.main.bean.CategoryDataBean;
import com.developer.hsz.main.bean.CompanyDataBean;
import com.developer.hsz.main.bean.HallDataBean;
import com.developer.hsz.main.db.BoothDb;
import com.developer.hsz.main.db.CategoryDb;
import com.developer.hsz.main.db.CompanyDb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 类名：ExhibitorsDetailActivity 
 * 功 能：展商详细信息界面
 */
public class ExhibitorsDetailActivity extends BaseActivity {
	private View exhibitorsDetailView;
	private Intent intent;
	private HallDataBean hallBean;
	/**
	 * This is the deserialized company from the launching intent. Its collect flag is changed in
	 * place and the whole bean is written back with updateCompany.
	 */
	private CompanyDataBean bean;
	private ImageView companyLogoView;
	private TextView nameText;
	private TextView detailTradeText;
	private TextView summaryTradeText;
	private TextView hylbText;
	private TextView boothText;
	private Button collectBtn;
	private Button llzgBtn;
	private CategoryDb categoryDb;
	private BoothDb boothDb;
	private CompanyDb companyDb;
	/**
	 * Holds the distinct two-character hall prefixes of this company's booth names, in order of
	 * first appearance.
	 */
	private List<String> boothNum;
	private LinearLayout collectionBtnLayout;
	private Button cameraBtn;
	private Button tapeBtn;
	private Button noteBtn;
	private TextView hylbTextView;
	private Button rightBtn;
	/**
	 * Holds the MediaStore row created just before the camera starts. onActivityResult reads it
	 * because the camera writes to this URI rather than returning one.
	 */
	private Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Restores the pending photo URI after the activity was recreated while the camera was
		// open.
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photoUri");
		}

		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera may run while this activity is destroyed; its result still needs photoUri.
		outState.putParcelable("photoUri", photoUri);
	}

	/*
	 * 方法name:初始化各组件 功能描述：对各个组件进行初始化
	 */
	private void initViews() {
		setTitleText(LanguageChangeUtil.getString(R.string.title_frame_exhibitors));
		setHeadText(LanguageChangeUtil.getString(R.string.title_main_exhibitorsDetail));
		intent = getIntent();
		hallBean = (HallDataBean) intent.getSerializableExtra("hallBean");
		exhibitorsDetailView = getLayoutInflater().inflate(R.layout.exhibitors_detail, null);
		RelativeLayout.LayoutParams exhibitorsDetailLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		appMainView.addView(exhibitorsDetailView, exhibitorsDetailLayoutParams);
		collectionBtnLayout = (LinearLayout) findViewById(R.id.collectionBtnLayout);
		
		cameraBtn = (Button) findViewById(R.id.cameraBtn);
		cameraBtn.setOnClickListener(this);
		tapeBtn = (Button) findViewById(R.id.tapeBtn);
		tapeBtn.setOnClickListener(this);
		noteBtn = (Button) findViewById(R.id.noteBtn);
		noteBtn.setOnClickListener(this);
		categoryDb = new CategoryDb(this);
		boothDb = new BoothDb(this);
		bean = (CompanyDataBean) intent.getSerializableExtra("companyBean");
		companyLogoView = (ImageView) findViewById(R.id.companyLogo_image);
		String imagePath = bean.getLogoImage();
		String imageName = imagePath.substring(imagePath.lastIndexOf("/")+1, imagePath.length());
		imageLoader.displayImage("file://" + Constants.DOWNLOAD_PATH + imageName,companyLogoView, options);
		nameText = (TextView) findViewById(R.id.companyName_text);
		nameText.setText(bean.getCompanyName());
		detailTradeText = (TextView) findViewById(R.id.companyDetailTrade_text);
		detailTradeText.setText(bean.getTrade());
		List<CategoryDataBean> categoryList = categoryDb.queryCategoryByCondition(1,bean.getCompanyId());
		StringBuilder sb = new StringBuilder();
		boothNum = new ArrayList<String>();
		// Each category name is followed by a newline, so the text keeps a trailing blank line.
		for(int i=0; i<categoryList.size();i++){
			sb.append(categoryList.get(i).getCategoryName()+"\n");
		}
		hylbText = (TextView) findViewById(R.id.text_hylb);
		hylbText.setText(sb.toString());
		boothText = (TextView) findViewById(R.id.companyBooth_text);
		List<BoothDataBean> list = boothDb.queryBoothByCondition(2,bean.getCompanyId());
		sb = new StringBuilder();
		for(int i=0; i<list.size();i++){
			String boothName = list.get(i).getBoothName();
			sb.append(boothName+"\n");
			// Booth names must have at least two characters, or substring throws. For example,
			// "A1-03", "A1-07" and "B2-01" produce boothNum = [A1, B2], with "A1" added only once.
			String hallName = boothName.substring(0, 2);
			if(!boothNum.contains(hallName)){
				boothNum.add(hallName);
			}
		}
		boothText.setText(sb.toString());
		collectBtn = (Button) findViewById(R.id.exhibitionsCollect_btn);
		collectBtn.setOnClickListener(this);
		llzgBtn = (Button) findViewById(R.id.llzg_btn);
		llzgBtn.setOnClickListener(this);
		companyDb= new CompanyDb(this);
		// A collected company starts with the memo right button and the attachment buttons
		// visible. The background set here is replaced by initBtnBg a few steps later.
		if("1".equals(bean.getCollect())){
			setTextRightButton(LanguageChangeUtil.getString(R.string.exhibitors_memo));
			collectionBtnLayout.setVisibility(View.VISIBLE);
			collectBtn.setBackgroundResource(R.drawable.exhibition_cancel);
		}
		// This must be found before initBtnBg, which sets its text.
		hylbTextView = (TextView) findViewById(R.id.textView_hylb);
		initBtnBg();
		backBtn = (Button) findViewById(R.id.btn_top_left);
		if (backBtn.getVisibility() != View.VISIBLE) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
		}
		backBtn.setOnClickListener(this);
		mainBtn = (ImageButton) findViewById(R.id.btn_main);
		if (mainBtn.getVisibility() != View.VISIBLE) {
			mainBtn.setVisibility(View.VISIBLE);
		}
		mainBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the attachment list for this company's id.
		case R.id.btn_top_right:
			Intent intent = new Intent(this, AttachmentListActivity.class);
			intent.putExtra("companyId", bean.getCompanyId());
			startActivity(intent);
			break;
		case R.id.btn_main:
			// Reuses the incoming intent with only its target class changed, so its extras such as
			// companyBean and hallBean go along to MainActivity.
			this.intent.setClass(this, MainActivity.class);
			this.startActivity(this.intent);
			this.overridePendingTransition(R.anim.out_to_left,R.anim.in_from_right);
			break;
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.exhibitionsCollect_btn:
			// Uncollecting writes "0" and hides the attachment buttons. Collecting shows them and
			// writes "1". Both branches persist the bean immediately; the list screen re-queries
			// in its onResume.
			if("1".equals(bean.getCollect())){
				bean.setCollect("0");
				companyDb.updateCompany(bean);
				if("chinese".equals(LanguageChangeUtil.language)){
					collectBtn.setBackgroundResource(R.drawable.exhibition_collect);
				} else {
					collectBtn.setBackgroundResource(R.drawable.exhibition_collecten);
				}
				// INVISIBLE keeps the layout's space, so the screen does not shift when the
				// buttons come back.
				collectionBtnLayout.setVisibility(View.INVISIBLE);
			} else{
				setTextRightButton(LanguageChangeUtil.getString(R.string.exhibitors_memo));
				collectionBtnLayout.setVisibility(View.VISIBLE);
				if("chinese".equals(LanguageChangeUtil.language)){
					collectBtn.setBackgroundResource(R.drawable.exhibition_cancel);
				} else {
					collectBtn.setBackgroundResource(R.drawable.exhibition_cancelen);
				}
				bean.setCollect("1");
				companyDb.updateCompany(bean);
			}
			break;
		case R.id.llzg_btn:
			// With more than one hall a picker dialog opens; otherwise the single hall is used.
			// A company with no booth row has no position, so nothing opens.
			if(boothNum.size() > 1){
				// The dialog id shares its value with the camera request code, but dialog ids and
				// request codes are separate namespaces. showDialog builds the dialog once and
				// reuses it, so its items come from boothNum as it was at the first show.
				showDialog(CONSTANT_CODE1);
			} else if(boothNum.size() == 1){
				this.intent = new Intent(this, ExhibitorsPositionActivity.class);
				this.intent.putExtra("companyId", bean.getCompanyId());
				// Unlike the dialog path, this launch passes no hallBean extra.
				this.intent.putExtra("boothPosition", boothNum.get(0));
				this.startActivity(this.intent);
			}
			break;
		case R.id.cameraBtn:
			Intent camperIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
			// 这里用时间戳来区分不同的图片	
			SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
			String filename = timeStampFormat.format(new Date());
			ContentValues values = new ContentValues();  
			values.put(MediaStore.Images.Media.TITLE, filename);  
			// Inserting first creates an empty MediaStore row whose URI the camera fills through
			// EXTRA_OUTPUT. The camera's result intent may be null in that mode, which is why the
			// URI is kept in photoUri.
			photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			camperIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			camperIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(camperIntent, CONSTANT_CODE1);
			break;
		case R.id.tapeBtn:
			// The recorder returns the recording's URI through the result data, which
			// onActivityResult reads with getData.
			Intent soundIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
			startActivityForResult(soundIntent, CONSTANT_CODE2);
			break;
		case R.id.noteBtn:
			// The memo screen is expected to return the text in the "memorandum" extra, which
			// onActivityResult stores.
			this.intent = new Intent(this,ExhibitorsMemorandumActivity.class);
			this.intent.putExtra("isAttachment",false);
			startActivityForResult(this.intent,CONSTANT_CODE3);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes CONSTANT_CODE1, CONSTANT_CODE2 and CONSTANT_CODE3 store attachment types
		// "1", "2" and "3", which AttachmentListActivity switches on.
		AttachmentBean attachmentBean = new AttachmentBean();
		switch(requestCode){
		// The photo URI comes from the photoUri field set before launch, not from the data intent.
		// A cancelled camera stores nothing.
		case CONSTANT_CODE1:
			if (resultCode != RESULT_OK) {
				break;
			}
			// Media attachments get an empty memorandum and the current timestamp as their display
			// name.
			attachmentBean.setCompanyId(bean.getCompanyId());
			attachmentBean.setMemorandum("");
			attachmentBean.setName(getNowDate());
			attachmentBean.setPath(photoUri.toString());
			attachmentBean.setType("1");
			companyDb.insertAttachment(attachmentBean);
			// After any attachment is saved, the memo button and the cancel-collect image are
			// shown, as in the collected state. The collect flag itself is not changed here.
			setTextRightButton(LanguageChangeUtil.getString(R.string.exhibitors_memo));
			collectBtn.setBackgroundResource("chinese".equals(LanguageChangeUtil.language) ? R.drawable.exhibition_cancel : R.drawable.exhibition_cancelen);
			break;
		case CONSTANT_CODE2:
			// A result with no data, such as a recorder closed without recording, stores nothing.
			if (data != null) { // 返回一个音频文件URI
				Uri soundUri = data.getData();
				System.out.println(soundUri.toString());
				attachmentBean.setCompanyId(bean.getCompanyId());
				attachmentBean.setMemorandum("");
				attachmentBean.setName(getNowDate());
				attachmentBean.setPath(soundUri.toString());
				attachmentBean.setType("2");
				companyDb.insertAttachment(attachmentBean);
				setTextRightButton(LanguageChangeUtil.getString(R.string.exhibitors_memo));
				collectBtn.setBackgroundResource("chinese".equals(LanguageChangeUtil.language) ? R.drawable.exhibition_cancel : R.drawable.exhibition_cancelen);
			}
			break;

		case CONSTANT_CODE3:
			if (data != null) { // 返回备忘录内容
				attachmentBean.setCompanyId(bean.getCompanyId());
				// A memo has no file, so its path is empty and its text goes into the memorandum
				// field.
				attachmentBean.setMemorandum(data.getStringExtra("memorandum"));
				attachmentBean.setName(getNowDate());
				attachmentBean.setPath("");
				attachmentBean.setType("3");
				companyDb.insertAttachment(attachmentBean);
				setTextRightButton(LanguageChangeUtil.getString(R.string.exhibitors_memo));
				collectBtn.setBackgroundResource("chinese".equals(LanguageChangeUtil.language) ? R.drawable.exhibition_cancel : R.drawable.exhibition_cancelen);
			}
			break;
		}

	}

	/**
	 * Produces the attachment display name down to the second, using a different pattern from the
	 * camera title.
	 */
	private String getNowDate(){
		SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
		return  timeStampFormat.format(new Date());
	}
	

	/*
	 * 方法name:initBtnBg 功能描述：初始化按钮的背景图片
	 */
	private void initBtnBg() {
		// The value "chinese" selects the images with Chinese labels; any other language value
		// selects the English-label variants. The collect image also follows the bean's current
		// flag.
		if("chinese".equals(LanguageChangeUtil.language)){
			if("1".equals(bean.getCollect())){
				collectBtn.setBackgroundResource(R.drawable.exhibition_cancel);
			} else {
				collectBtn.setBackgroundResource(R.drawable.exhibition_collect);
			}
			llzgBtn.setBackgroundResource(R.drawable.exhibition_llzg);
		} else {
			if("1".equals(bean.getCollect())){
				collectBtn.setBackgroundResource(R.drawable.exhibition_cancelen);
			} else {
				collectBtn.setBackgroundResource(R.drawable.exhibition_collecten);
			}
			llzgBtn.setBackgroundResource(R.drawable.exhibition_llzgen);
		}
		hylbTextView.setText(LanguageChangeUtil.getString(R.string.exhibition_hylb));
	}
	
	@Override
	protected Dialog onCreateDialog(int id){
		Dialog dialog = null;
        switch (id) {
        case CONSTANT_CODE1:
            String[] boothString = new String[boothNum.size()];
            boothNum.toArray(boothString);
            dialog = new AlertDialog.Builder(ExhibitorsDetailActivity.this)
                .setIcon(R.drawable.ic_launcher)//图标
                .setTitle(LanguageChangeUtil.getString(R.string.exhibitors_chooseHall))//标题
                .setItems(boothString,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	// This assigns the activity's intent field, not a local variable.
                    	intent = new Intent(ExhibitorsDetailActivity.this, ExhibitorsPositionActivity.class);
            			intent.putExtra("hallBean", hallBean);
            			intent.putExtra("companyId", bean.getCompanyId());
            			intent.putExtra("boothPosition", boothNum.get(whichButton));
            			startActivity(intent);
                    }
                 })
               .create();
            break;
        }
        return dialog;
    }
}
