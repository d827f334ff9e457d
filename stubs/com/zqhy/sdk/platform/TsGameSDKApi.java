package com.zqhy.sdk.platform;

import java.util.UUID;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

/**
 * Stand-in of the channel SDK's sign-in and billing service: it makes a new account at each login
 * and answers every pay as unpaid, unless a test sets paid.
 */
public class TsGameSDKApi {
	/** Set by tests alone. */
	public static boolean paid;
	private static TsGameSDKApi instance;
	private boolean inited;
	private int accounts;
	private ReLoginCallBack reLoginCallBack;
	public static TsGameSDKApi getInstance() {
		if(instance==null){
			instance=new TsGameSDKApi();
		}
		return instance;
	}
	public void init(Context context,String appid,String appkey,InitCallBack callBack) {
		inited=appid!=null&&!appid.isEmpty()&&appkey!=null&&!appkey.isEmpty();
		if(inited){
			callBack.onInitSuccess();
		}else{
			callBack.onInitFailure("appid or appkey is missing");
		}
	}
	public void registerReLoginCallBack(ReLoginCallBack callBack) {
		reLoginCallBack=callBack;
	}
	/** Asks the game to log in again, as the SDK's account switch does. */
	public void reLogin() {
		if(reLoginCallBack!=null){
			reLoginCallBack.onReLogin();
		}
	}
	public void login(Activity activity,LoginCallBack callBack) {
		if(!inited){
			callBack.onLoginFailure("SDK is not initialized");
			return;
		}
		accounts++;
		callBack.onLoginSuccess("" + accounts, "ts_user" + accounts, UUID.randomUUID().toString());
	}
	public void pay(Activity activity,PayParams params,PayCallBack callBack) {
		if(paid){
			callBack.onPaySuccess(params.out_trade_no);
		}else{
			callBack.onPayFailure("unpaid: " + params.out_trade_no);
		}
	}
	public void exit(Activity activity,int orientation,final ExitCallBack callBack,Object extra) {
		new AlertDialog.Builder(activity).setMessage("退出游戏?")
		.setPositiveButton("退出", (dialog,which)->callBack.onExit())
		.setNegativeButton("继续游戏", (dialog,which)->callBack.onContinueGame())
		.setOnCancelListener(dialog->callBack.onCancel()).show();
	}
	public void onStatResume(Activity activity) {
		Log.d("TsGameSDK", "resume " + activity.getLocalClassName());
	}
	public void onStatPause(Activity activity) {
		Log.d("TsGameSDK", "pause " + activity.getLocalClassName());
	}
}
