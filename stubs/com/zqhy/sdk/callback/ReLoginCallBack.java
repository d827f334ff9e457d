package com.zqhy.sdk.callback;

/** Stand-in of the channel SDK's callback. */
public interface ReLoginCallBack {
	void onReLogin();
}
