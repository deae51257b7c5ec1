/*
 * Shows the language choice screen and, on a first run or after an update request, downloads the
 * exhibition data set and the files it refers to before opening MainActivity. A language button
 * click saves the choice, then either opens MainActivity at once or calls loadRemoteJsonData,
 * whose success posts the JSON to the handler built in onCreate. The handler saves settings and
 * gathers into fileList the URLs of files not yet in Constants.DOWNLOAD_PATH. It then starts a
 * background thread that writes the tables and begins the download chain in downLoadImage.
 * MainActivity opens only after the last download returns and that thread has been joined, and
 * only if no insert failed.
 */
package com.developer.hsz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.developer.hsz.common.ActionResponse;
import com.developer.hsz.common.AppException;
import com.developer.hsz.common.AppProgressDialog;
import com.developer.hsz.common.AsyncRequestUtil;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.Constants;
import com.developer.hsz.common.JsonUtil;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.common.ServerAdaptor;
import com.developer.hsz.common.ServiceSyncListener;
import com.developer.hsz.common.SystemMethod;
import com.developer.hsz.main.bean.CompanyDataBean;
import com.developer.hsz.main.bean.ExhibitionDataBean;
import com.developer.hsz.main.bean.HallDataBean;
import com.developer.hsz.main.bean.PlayDataBean;
import com.developer.hsz.main.db.BindDb;
import com.developer.hsz.main.db.BoothDb;
import com.developer.hsz.main.db.CategoryDb;
import com.developer.hsz.main.db.CompanyDb;
import com.developer.hsz.main.db.ExhibitionDb;
import com.developer.hsz.main.db.HallDb;
import com.developer.hsz.main.db.PlayDb;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StartupActivity extends BaseActivity {
	
	private static final String TAG = "StartupActivity";
	/**
	 * Gson type tokens that keep the generic types for JsonUtil.fromJson, which parses the
	 * exhibition object, the hall list and the play list.
	 */
	private TypeToken<ExhibitionDataBean> exhibitionType;
	private TypeToken<List<HallDataBean>> hallType;
	private TypeToken<List<PlayDataBean>> playType;
	
	private ExhibitionDataBean bean;
	private List<HallDataBean> hallList;
	private List<PlayDataBean> playList;
	/**
	 * URLs still to be downloaded, filled by the query methods in the handler and read by index in
	 * downLoadImage.
	 */
	private List<String> fileList;
	
	private ImageButton chineseBtn;
	private ImageButton englishBtn;
	/**
	 * Read from the isFirstLogin preference, true when unset; onClick uses it to decide whether
	 * data is fetched, and it is cleared only after a full load succeeds.
	 */
	private boolean isFirstLogin;
	private Intent intent;
	private Handler handler;
	private ExhibitionDb exhibitionDb;
	private HallDb hallDb;
	private PlayDb playDb;
	private CategoryDb categoryDb;
	private CompanyDb companyDb;
	private BindDb bindDb;
	private BoothDb boothDb;
	/**
	 * Background thread that writes the parsed data to the tables; it is joined before
	 * MainActivity is opened.
	 */
	private Thread dataThread;
	/**
	 * Overwritten by each IsFileExist call.
	 */
	private File file;
	
	private String exhibitionId;
	private String categoryId;
	
	/**
	 * Index into fileList of the download in progress; reset to 0 before each chain starts.
	 */
	private int requestCount = 0;
	/**
	 * Set by dataThread when an insert throws and read on the main thread after join, which makes
	 * the write visible there; it is reset before the error is shown.
	 */
	private boolean insertFailed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_page);
		
		chineseBtn = (ImageButton) this.findViewById(R.id.btn_index_cn);
		chineseBtn.setOnClickListener(this);
		
		englishBtn = (ImageButton) this.findViewById(R.id.btn_index_en);
		englishBtn.setOnClickListener(this);
		
		isFirstLogin = sp.getBoolean("isFirstLogin", true);
		
		AsyncRequestUtil.setStatus(AsyncRequestUtil.RequestData_Insert);
		
		exhibitionType = new TypeToken<ExhibitionDataBean>() {
		};
		exhibitionDb = new ExhibitionDb(this);
		
		hallType = new TypeToken<List<HallDataBean>>() {
		};
		hallDb = new HallDb(this);
		
		playType = new TypeToken<List<PlayDataBean>>() {
		};
		
		playDb = new PlayDb(this);
		categoryDb = new CategoryDb(this);
		companyDb = new CompanyDb(this);
		bindDb = new BindDb(this);
		boothDb = new BoothDb(this);
		
		fileList = new ArrayList<String>();
		
		// The handler is created on the thread running onCreate, so the callback runs there and
		// may touch the progress dialog and start activities. Any exception, such as a missing key
		// or a failed cast, ends in the load error toast.
		handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				try {
					JSONObject jsonData = (JSONObject) msg.obj;
					
					switch (msg.what) {
					// Message 0 carries the whole server response; each top-level key holds one
					// data set.
					case 0:
						JSONObject exhibitionData = (JSONObject) jsonData.get("ExhibitionData");
						
						exhibitionId = exhibitionData.getString("ExhibitionId");
						
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("exhibition_id", exhibitionId);
						editor.remove("isReg");
						// The CheckIn value is stored in lower case.
						editor.putString("isCheckIn", exhibitionData.getString("CheckIn").toLowerCase());
						editor.putString("updateVersion", exhibitionData.getString("Version"));
						
						// Writes true when the key is missing or already true, and leaves a stored
						// false as it is.
						if (sp.getBoolean("function_guide", true)) {
							editor.putBoolean("function_guide", true);
						}
						
						editor.commit();
						
						categoryId = exhibitionData.getString("CategoryId");
						bean = JsonUtil.fromJson(exhibitionData.toString(), exhibitionType);
						// Each query keeps only URLs whose file name is not yet in the download
						// folder, so files from an earlier run are not fetched again.
						fileList.addAll(queryExhibitionFile(bean));
						
						JSONArray hallArray = (JSONArray) jsonData.get("HallData");
						hallList = JsonUtil.fromJson(hallArray.toString(), hallType);
						fileList.addAll(queryHallImage(hallList));
						
						JSONArray playArray = (JSONArray) jsonData.get("PlayData");
						playList = JsonUtil.fromJson(playArray.toString(), playType);
						fileList.addAll(queryPlayImage(playList));
						
						final JSONArray categoryArray = (JSONArray) jsonData.get("CategoryData");
						final JSONArray companyArray = (JSONArray) jsonData.get("CompanyData");
						final JSONArray bindArray = (JSONArray) jsonData.get("BindData");
						final JSONArray boothArray = (JSONArray) jsonData.get("BoothData");
						// Companies are parsed into beans only to collect their logo URLs; the raw
						// array is what goes to the tables.
						fileList.addAll(queryCompanyImage(JsonUtil.fromJson(companyArray.toString(), new TypeToken<List<CompanyDataBean>>() {
						})));
						
						// The inserts run off the main thread while the downloads proceed.
						dataThread = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									exhibitionDb.insertExhibition(bean);
									hallDb.insertHall(hallList);
									categoryDb.insertCategory(categoryArray);
									// Company logos were queued on the main thread, before the downloads began.
									companyDb.imageListByInsertCompanyList(companyArray);
									bindDb.insertBind(bindArray);
									boothDb.insertBooth(boothArray);
									playDb.insertPlay(playList);
								} catch (RuntimeException e) {
									// Empties the tables again, so the next language click loads all data anew.
									exhibitionDb.deleteAllData();
									insertFailed = true;
								}
							}
						});
						dataThread.setPriority(Thread.MAX_PRIORITY);
						// As a daemon, the thread does not keep the JVM alive when the process
						// exits.
						dataThread.setDaemon(true);
						dataThread.start();
						
						// Resetting here makes the chain start at index 0.
						requestCount = 0;
						if ((fileList != null && !fileList.isEmpty())) {
							
							String downLoadUrl = fileList.get(0);
							String fileName = fileList.get(0).substring(fileList.get(0).lastIndexOf("/") + 1, fileList.get(0).length());
							// The name is the text after the last slash, so for img/hall/a.png it
							// is a.png. A URL ending in a slash gives an empty name, and then no
							// download is started.
							if (!"".equals(fileName)) {
								downLoadImage(Constants.DOWNLOAD_PATH + fileName, downLoadUrl);
							}
							
						} else {
							// With nothing to download, the handler waits here for the inserts
							// itself, then follows the same success or failure path as the last
							// download.
							dataThread.join();
							if (insertFailed) {
								insertFailed = false;
								showLoadError();
								break;
							}
							isFirstLogin = false;
							
							SharedPreferences.Editor firstLoginEditor = sp.edit();
							firstLoginEditor.putBoolean("isFirstLogin", false);
							firstLoginEditor.commit();
							
							AppProgressDialog.dismiss();
							
							intent = new Intent(StartupActivity.this, MainActivity.class);
							startActivity(intent);
						}
						
						break;
					default:
						break;
					}
				} catch (Exception e) {
					showLoadError();
				}
				return false;
			}
		});
		
		// The update extra asks for a full reload. The tables and downloaded files are wiped, then
		// the saved language button is clicked in code. That click reaches loadRemoteJsonData
		// because isFirstLogin was just set to true.
		intent = this.getIntent();
		if (intent.getBooleanExtra("update", false)) {
			AppProgressDialog.show(StartupActivity.this, "", LanguageChangeUtil.getString(R.string.doInitPrompt), false, null);
			exhibitionDb.deleteAllData();
			
			SharedPreferences.Editor editor = sp.edit();
			isFirstLogin = true;
			editor.putBoolean("isFirstLogin", true);
			editor.commit();
			
			File downloadDir = new File(Constants.DOWNLOAD_PATH);
			SystemMethod systemMethod = new SystemMethod();
			systemMethod.cleanDirectory(downloadDir);
			
			AppProgressDialog.dismiss();
			
			if (sp.getString("language", "chinese").equals("chinese")) {
				chineseBtn.performClick();
			} else {
				englishBtn.performClick();
			}
			
			// Removing the extra means this intent no longer asks for an update.
			intent.removeExtra("update");
		}
		
	}
	
	/** Closes the progress dialog and tells the user the data could not be loaded. */
	private void showLoadError() {
		AppProgressDialog.dismiss();
		Toast.makeText(this, LanguageChangeUtil.getString(R.string.doLoadDataErr), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Shows the progress dialog, then asks the server for the data. On success the JSON is
	 * forwarded to the handler in message 0; a failed request or an AppException closes the dialog
	 * with the error toast.
	 */
	private void loadRemoteJsonData(String url) {
		AppProgressDialog.show(this, "", LanguageChangeUtil.getString(R.string.doLoadPrompt), false, null);
		try {
			ServerAdaptor.getInstance(this).doGetAction(url, new ServiceSyncListener() {
				
				@Override
				public void onSuccess(ActionResponse returnObject) {
					Message msg = handler.obtainMessage();
					JSONObject jsonData = (JSONObject) returnObject.getData();
					if (isFirstLogin) {
						msg.what = 0;
					}
					msg.obj = jsonData;
					handler.sendMessage(msg);
				}
				
				@Override
				public void onError(ActionResponse returnObject) {
					showLoadError();
				}
			});
		} catch (AppException e) {
			e.printStackTrace();
			showLoadError();
		}
	}
	
	/**
	 * Collects the exhibition's file URLs that are missing locally. The title, about-me and map
	 * entries count only if they end in png or jpg; the info, link, traffic and more pages count
	 * only if they end in html or htm. A value that fails its check, such as an empty one, is
	 * skipped. A null value throws, which the handler turns into the load error.
	 */
	private List<String> queryExhibitionFile(ExhibitionDataBean bean) {
		List<String> list = new ArrayList<String>();
		
		String enImage = bean.getEnImage();// engLish title image
		String cnImage = bean.getCnImage();// china title image
		String enAboutmeImage = bean.getEnAboutMe();// engLish about me image
		String cnAboutmeImage = bean.getCnAboutMe();// china about me image
		String mapImage = bean.getMap();
		String enInfo = bean.getEnInfo();
		String cnInfo = bean.getCnInfo();
		String enLink = bean.getEnLink();
		String cnLink = bean.getCnLink();
		String enTraffic = bean.getEnTraffic();
		String cnTraffic = bean.getCnTraffic();
		String enMore = bean.getEnMore();
		String cnMore = bean.getCnMore();
		
		if (enImage.endsWith("png") || enImage.endsWith("jpg")) {
			if (!IsFileExist(enImage)) {
				list.add(enImage);
			}
		}
		if (cnImage.endsWith("png") || cnImage.endsWith("jpg")) {
			if (!IsFileExist(cnImage)) {
				list.add(cnImage);
			}
		}
		
		if (enAboutmeImage.endsWith("png") || enAboutmeImage.endsWith("jpg")) {
			if (!IsFileExist(enAboutmeImage)) {
				list.add(enAboutmeImage);
			}
		}
		
		if (cnAboutmeImage.endsWith("png") || cnAboutmeImage.endsWith("jpg")) {
			if (!IsFileExist(cnAboutmeImage)) {
				list.add(cnAboutmeImage);
			}
		}
		
		if (mapImage.endsWith("png") || mapImage.endsWith("jpg")) {
			if (!IsFileExist(mapImage)) {
				list.add(mapImage);
			}
		}
		
		if (enInfo.endsWith("html") || enInfo.endsWith("htm")) {
			if (!IsFileExist(enInfo)) {
				list.add(enInfo);
			}
		}
		
		if (cnInfo.endsWith("html") || cnInfo.endsWith("htm")) {
			if (!IsFileExist(cnInfo)) {
				list.add(cnInfo);
			}
		}
		
		if (enLink.endsWith("html") || enLink.endsWith("htm")) {
			if (!IsFileExist(enLink)) {
				list.add(enLink);
			}
		}
		
		if (cnLink.endsWith("html") || cnLink.endsWith("htm")) {
			if (!IsFileExist(cnLink)) {
				list.add(cnLink);
			}
		}
		
		if (enTraffic.endsWith("html") || enTraffic.endsWith("htm")) {
			if (!IsFileExist(enTraffic)) {
				list.add(enTraffic);
			}
		}
		
		if (cnTraffic.endsWith("html") || cnTraffic.endsWith("htm")) {
			if (!IsFileExist(cnTraffic)) {
				list.add(cnTraffic);
			}
		}
		
		if (enMore.endsWith("html") || enMore.endsWith("htm")) {
			if (!IsFileExist(enMore)) {
				list.add(enMore);
			}
		}
		
		if (cnMore.endsWith("html") || cnMore.endsWith("htm")) {
			if (!IsFileExist(cnMore)) {
				list.add(cnMore);
			}
		}
		
		return list;
	}
	
	/**
	 * Checks four images per hall with the same png or jpg test: Chinese and English, plain and
	 * pub. Three halls give up to twelve URLs.
	 */
	private List<String> queryHallImage(List<HallDataBean> list) {
		List<String> imageList = new ArrayList<String>();
		
		for (HallDataBean bean : list) {// 判断是否已经存在
			String cnImage = bean.getCnImage();
			String enImage = bean.getEnImage();
			String cnPubImage = bean.getCnPubImage();
			String enPubImage = bean.getEnPubImage();
			
			if (cnImage.endsWith("png") || cnImage.endsWith("jpg")) {
				if (!IsFileExist(cnImage)) {
					imageList.add(cnImage);
				}
			}
			
			if (enImage.endsWith("png") || enImage.endsWith("jpg")) {
				if (!IsFileExist(enImage)) {
					imageList.add(enImage);
				}
			}
			
			if (cnPubImage.endsWith("png") || cnPubImage.endsWith("jpg")) {
				if (!IsFileExist(cnPubImage)) {
					imageList.add(cnPubImage);
				}
			}
			
			if (enPubImage.endsWith("png") || enPubImage.endsWith("jpg")) {
				if (!IsFileExist(enPubImage)) {
					imageList.add(enPubImage);
				}
			}
		}
		return imageList;
	}
	
	/**
	 * Queues every non-empty logo whose file is not yet downloaded, with no check of its
	 * extension.
	 */
	private List<String> queryCompanyImage(List<CompanyDataBean> list) {
		List<String> imageList = new ArrayList<String>();
		
		for (CompanyDataBean bean : list) {// 判断是否已经存在
			String logoImage = bean.getLogoImage();
			if (!logoImage.equals("")) {
				if (!IsFileExist(logoImage)) {
					imageList.add(logoImage);
				}
			}
		}
		return imageList;
	}
	
	/**
	 * Applies the same rule as queryCompanyImage to each play's logo.
	 */
	private List<String> queryPlayImage(List<PlayDataBean> list) {
		List<String> imageList = new ArrayList<String>();
		
		for (PlayDataBean bean : list) {// 判断是否已经存在
			String logoImage = bean.getLogo();
			if (!logoImage.equals("")) {
				if (!IsFileExist(logoImage)) {
					imageList.add(logoImage);
				}
			}
		}
		return imageList;
	}
	
	/**
	 * Maps a URL to its local path by its last path segment alone, so two URLs with the same file
	 * name point to one local file.
	 */
	private boolean IsFileExist(String url) {
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		file = new File(Constants.DOWNLOAD_PATH + fileName);
		return file.exists();
	}
	
	/**
	 * Downloads fileUrl to filePath. If starting the download throws, the catch stops the chain
	 * and shows the error, so later entries are never fetched.
	 */
	public void downLoadImage(String filePath, String fileUrl) {
		try {
			ServerAdaptor.getInstance(this).doDownLoadAction(filePath, fileUrl, new ServiceSyncListener() {
				
				@Override
				public void onSuccess(ActionResponse returnObject) {
					// Downloads run one at a time: each success fetches the next entry, and the
					// success for the last index opens MainActivity once the inserts are done. With
					// 3 entries, requestCount goes 0, 1, 2, and the chain stops when it equals
					// size - 1 = 2.
					if (requestCount == fileList.size() - 1) {
						try {
							// Waits for the insert thread; an interrupt is ignored and the code
							// goes on.
							dataThread.join();
						} catch (InterruptedException e) {
						}
						AppProgressDialog.dismiss();
						if (insertFailed) {
							insertFailed = false;
							showLoadError();
							return;
						}
						isFirstLogin = false;
						SharedPreferences.Editor editor = sp.edit();
						editor.putBoolean("isFirstLogin", false);
						editor.commit();
						intent = new Intent(StartupActivity.this, MainActivity.class);
						startActivity(intent);
					} else {
						requestCount++;
						String downLoadUrl = fileList.get(requestCount);
						String imageName = fileList.get(requestCount).substring(fileList.get(requestCount).lastIndexOf("/") + 1, fileList.get(requestCount).length());
						downLoadImage(Constants.DOWNLOAD_PATH + imageName, downLoadUrl);
					}
				}
				
				@Override
				public void onError(ActionResponse returnObject) {
					super.onError(returnObject);
					// A file that failed to download is skipped; the chain goes on to the next.
					onSuccess(returnObject);
				}
				
			});
		} catch (Exception e) {
			showLoadError();
		}
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = sp.edit();
		switch (v.getId()) {
		case R.id.btn_index_cn:
			LanguageChangeUtil.setLanguage(this, "chinese");
			editor.putString("language", "chinese");
			break;
		case R.id.btn_index_en:
			LanguageChangeUtil.setLanguage(this, "english");
			editor.putString("language", "english");
			break;
		}
		
		editor.commit();
		
		// After a finished first load the app goes straight to MainActivity; otherwise the data is
		// fetched first.
		if (isFirstLogin) {
			loadRemoteJsonData("");
		} else {
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}
	
}
