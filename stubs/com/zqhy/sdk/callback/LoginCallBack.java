package com.zqhy.sdk.callback;

/** Stand-in of the channel SDK's callback. */
public interface LoginCallBack {
	void onLoginSuccess(String uid,String username,String token);
	void onLoginFailure(String message);
	void onLoginCancel();
}
