package com.developer.hsz.common;

/**
 * Request callbacks with empty default hooks; subclasses override only what they need.
 */
public abstract class ServiceSyncListener {
	public void onSuccess(ActionResponse returnObject){
		
	}
	public void onError(ActionResponse returnObject){
		
	}
	public void setProgressMessage(String str){
		
	}
}
