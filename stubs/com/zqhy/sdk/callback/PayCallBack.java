package com.zqhy.sdk.callback;

/** Stand-in of the channel SDK's callback. */
public interface PayCallBack {
	void onPaySuccess(String message);
	void onPayFailure(String message);
	void onPayCancel();
}
