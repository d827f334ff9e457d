package com.zqhy.sdk.callback;

/** Stand-in of the channel SDK's callback. */
public interface ExitCallBack {
	void onExit();
	void onContinueGame();
	void onCancel();
}
