package com.zqhy.sdk.callback;

/** Stand-in of the channel SDK's callback. */
public interface InitCallBack {
	void onInitSuccess();
	void onInitFailure(String message);
	void onInitWarning(String warning);
}
