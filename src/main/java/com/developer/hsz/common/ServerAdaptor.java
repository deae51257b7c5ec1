/*
 * Acts as a lazily created singleton that sends GET, multipart POST and download requests through
 * AsyncRequestTask and reports results to a ServiceSyncListener. Each getInstance call overwrites
 * the shared static context, so every request passes along the context given most recently. Every
 * request fetches a task, sets its type constant, listener and context plus one type-specific
 * field, and only then calls execute with the url.
 */
package com.developer.hsz.common;

import android.content.Context;

import org.apache.http.entity.mime.MultipartEntity;

public class ServerAdaptor {
	private static Context context;
    private static ServerAdaptor serverAdaptor = null;

    public static ServerAdaptor getInstance(Context c){
    	if (serverAdaptor == null) {
    		serverAdaptor = new ServerAdaptor();
        }
    	context = c;
        return serverAdaptor;
    }
    
	public void doGetAction(String url,
			ServiceSyncListener listener) throws AppException {
		this.sendGetAsyncJsonMessage(url, listener);
	}
	
	/**
	 * The url arrives here under the name jsonStr and becomes the task's single execute argument.
	 */
	private void sendGetAsyncJsonMessage(String jsonStr,
			ServiceSyncListener listener){
		AsyncRequestTask asyncRequestTask = AsyncRequestTask.instance();
		asyncRequestTask.setHttpType(Constants.HTTP_GET);
		asyncRequestTask.listener = listener;
		asyncRequestTask.context = context;
		asyncRequestTask.execute(jsonStr);
	}

	public void doPostAction(String url,MultipartEntity mpEntity,
			ServiceSyncListener listener) throws AppException {
		this.sendPostAsyncJsonMessage(url ,mpEntity, listener);
	}
	
	private void sendPostAsyncJsonMessage(String jsonStr, MultipartEntity mpEntity,
			ServiceSyncListener listener){
		AsyncRequestTask asyncRequestTask = AsyncRequestTask.instance();
		asyncRequestTask.setHttpType(Constants.HTTP_POST);
		asyncRequestTask.listener = listener;
		asyncRequestTask.context = context;
		asyncRequestTask.mpEntity = mpEntity;
		asyncRequestTask.execute(jsonStr);
	}
	
	public void doDownLoadAction(String path, String jsonStr,
			ServiceSyncListener listener) throws AppException {
		AsyncRequestTask asyncRequestTask = AsyncRequestTask.instance();
		asyncRequestTask.setHttpType(Constants.HTTP_DOWNLOAD);
		asyncRequestTask.listener = listener;
		asyncRequestTask.context = context;
		// A download sets the local target path where a POST would set its entity.
		asyncRequestTask.saveFilePath = path;
		asyncRequestTask.execute(jsonStr);
	}
}
