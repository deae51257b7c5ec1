/*
 * Runs one HTTP GET, multipart POST or file download off the UI thread and hands the result to a
 * ServiceSyncListener on the UI thread. onPreExecute picks a base URL from httpType and the shared
 * AsyncRequestUtil.status, and doInBackground appends the first execute argument and dispatches on
 * httpType. onPostExecute then calls onSuccess for code 200 and onError for any other code. Before
 * execute, the caller sets httpType and listener, plus mpEntity for a POST or saveFilePath for a
 * download. Failures reach the listener as an ActionResponse rather than as an exception.
 */
package com.developer.hsz.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class AsyncRequestTask extends AsyncTask<Object, String, ActionResponse>
{
	private static final String TAG = "AsyncRequestTask";

	private String httpType;
	private int count;
    private String serverUrl;
	protected ArrayList<NameValuePair> postParams;
	protected ServiceSyncListener listener;
	protected Context context;
	protected MultipartEntity mpEntity;
	protected String saveFilePath;
	private static AsyncRequestTask instance = null;

	public String getHttpType()
	{
		return httpType;
	}

	public void setHttpType(String httpType)
	{
		this.httpType = httpType;
	}

	/**
	 * Returns a fresh task on every call, since an AsyncTask can run only once; the static field
	 * only keeps the latest one.
	 */
	public static AsyncRequestTask instance()
	{
		instance = new AsyncRequestTask();
		return instance;
	}

	@Override
	protected void onPreExecute()
	{
		// In "load" mode, GET and POST both go to the yearly data file, for example SERVER_URL +
		// "/upload/db/wedding/app_2014.txt".
		if (AsyncRequestUtil.status.equals(AsyncRequestUtil.RequestData_Insert))
		{
			serverUrl = Constants.SERVER_URL + "/upload/db/"+Constants.APP_TAG+"/app_" + Constants.APP_YEAR + ".txt";
			if (Constants.HTTP_DOWNLOAD.equals(httpType))
			{
				// For downloads the base is empty, so the execute argument must be the full URL.
				serverUrl = "";
			}
		}
		else if (Constants.HTTP_GET.equals(httpType))
		{
			serverUrl = Constants.SERVER_URL + "/ajax/app/";
		}
		else if (Constants.HTTP_POST.equals(httpType))
		{
			serverUrl = Constants.SERVER_URL + "/ajax/app/";
		}
		else if (Constants.HTTP_DOWNLOAD.equals(httpType))
		{
			serverUrl = "";
		}
		super.onPreExecute();
	}

	@Override
	protected ActionResponse doInBackground(Object... params)
	{
		// params[0] is the path or query appended to the base, or the whole URL for a download.
		serverUrl += params[0];
		Log.e(TAG, "Request Url: " + serverUrl);
		ActionResponse data = null;
		try
		{
			if (Constants.HTTP_GET.equals(httpType))
			{
				data = doGetAction();
			}
			else if (Constants.HTTP_POST.equals(httpType))
			{
				data = doPostAction();
			}
			else if (Constants.HTTP_DOWNLOAD.equals(httpType))
			{
				data = doDownLoadAction();
			}
		}
		catch (AppException e)
		{
			e.printStackTrace();
			// An AppException from any branch becomes code -1 with its message, which
			// onPostExecute routes to onError.
			data = new ActionResponse(-1, e.getMessage());
		}
		return data;
	}

	private ActionResponse doPostAction() throws AppException
	{
		String result = "";
		ActionResponse returnObject = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpParams httpParams = httpclient.getParams();
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpPost httpPost = new HttpPost(serverUrl);
		// The multipart body comes from the caller and must be set before execute.
		httpPost.setEntity(mpEntity);
		try
		{
			HttpResponse postForm = httpclient.execute(httpPost);
			int resultStatus = postForm.getStatusLine().getStatusCode();
			// Only status 200 counts as success; any other status is reported as 500, so the
			// listener sees a failure.
			if (resultStatus == HttpStatus.SC_OK)
			{
				result = EntityUtils.toString(postForm.getEntity());
				Log.d(TAG, "Response result: " + result);
				// POST results carry the body as a raw string, while GET results carry a parsed
				// JSONObject.
				returnObject = new ActionResponse(resultStatus, (Object) result);
			}
			else
			{
				Log.e(TAG, "Error Response: " + resultStatus);
				returnObject = new ActionResponse(500, "请求失败");
			}
		}
		catch (ClientProtocolException e)
		{
			Log.d(TAG, "Error Response: " + e.getMessage());
			throw new AppException("HTTP异常: "+e.getMessage(), e);
		}
		catch (IOException e)
		{
			Log.d(TAG, "Error Response: " + e.getMessage());
			throw new AppException("异常: "+e.getMessage(), e);
		}
		catch (Exception e)
		{
			Log.d(TAG, "Error Response: " + e.getMessage());
			throw new AppException("异常: "+e.getMessage(), e);
		}
		return returnObject;
	}

	private ActionResponse doGetAction() throws AppException
	{
		JSONObject requestData = null;
		ActionResponse returnObject = null;
		HttpGet httpGet = new HttpGet(serverUrl);
		try
		{
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK)
			{
				String result = EntityUtils.toString(httpResponse.getEntity(),"utf-8");
				// Drops a leading byte order mark, so parsing starts at the JSON text itself.
				if (result != null && result.startsWith("\uFEFF")) {
		             result = result.substring(1); // remove BOM character
		            }
				// A malformed body throws here, and the exception is rethrown below as an
				// AppException.
				requestData = JSON.parseObject(result);
				returnObject = new ActionResponse(responseCode, requestData);
				Log.e(TAG, "Response result: ");
			}
			else
			{
				Log.d(TAG, "Error Response: " + responseCode);
				returnObject = new ActionResponse(500, "请求失败");
			}
		}
		catch (ClientProtocolException e)
		{
			Log.d(TAG, "Error Response: " + e.getMessage());
			throw new AppException("HTTP异常: ", e);
		}
		catch (IOException e)
		{
			Log.d(TAG, "Error Response: " + e.getMessage());
			throw new AppException("异常: "+e.getMessage(), e);
		}
		catch (Exception e)
		{
			Log.d(TAG, "Error Response: " + e.getMessage());
			throw new AppException("异常: "+e.getMessage(), e);
		}
		return returnObject;
	}

	@Override
	protected void onPostExecute(ActionResponse returnObject)
	{
		// Success depends on code 200 alone, which matches the codes the three actions set on
		// success.
		if (returnObject.getCode() == Constants.HTTP_RSP_CODE_SUCCESS)
		{
			listener.onSuccess(returnObject);
		}
		else
		{
			listener.onError(returnObject);
		}
	}

	private ActionResponse doDownLoadAction() throws AppException
	{
		// Starts as a failure with code -1 and becomes 200 only after the whole stream is written,
		// so any exception leaves the failure in place.
		ActionResponse returnObject = new ActionResponse(-1, "文件下载失败");
		File file = new File(saveFilePath);
		InputStream input = null;
		FileOutputStream fos = null;
		try
		{
			if (!file.exists())
			{
				// Creates missing parent directories first, because createNewFile fails without
				// them.
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			URL url = new URL(serverUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			input = conn.getInputStream();
			// Copies in 10 KB chunks; count keeps a running total of the bytes written by this
			// task.
			byte[] buffer = new byte[10 * 1024];
			int len = 0;
			fos = new FileOutputStream(file);
			while ((len = input.read(buffer)) != -1)
			{
				count += len;
				fos.write(buffer, 0, len);
			}
			returnObject.setCode(Constants.HTTP_RSP_CODE_SUCCESS);
			returnObject.setMessage("文件下载成功");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failed download leaves no empty file that would count as fetched.
			file.delete();
		}
		finally
		{
			// Both streams are closed whether or not the copy succeeded, and errors from close are
			// ignored.
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
				}
			}
			if (input != null)
			{
				try
				{
					input.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return returnObject;
	}

	@Override
	protected void onProgressUpdate(String... values)
	{
		super.onProgressUpdate(values);
	}
}
