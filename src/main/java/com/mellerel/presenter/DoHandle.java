/*
 * A channel subclass drives the flow. Its own sign-in ends by calling login(token,uid,username),
 * which fills super_user_id, super_token and joData and then reports to the game. pay builds the
 * order and then always calls child_pay, so child_pay sees a null joPay when there is no session.
 * The game must register its three listeners before any send_* call, because each send_* calls its
 * listener directly and a missing one throws NullPointerException. The activity_* methods let the
 * game forward its Activity lifecycle to the channel.
 */
package com.mellerel.presenter;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.superutil.ManifestManage;

/**
 * Base of the channel handlers: holds the session and the pay order, and sends each result to the game.
 */
public abstract class DoHandle {
	private Activity activity;
	private LoginListen loginListen;
	private LogoutListen logoutListen;
	private PayListen payListen;
	public String super_user_id;
	public String super_token;
	public String order_id;
	public JSONObject joData;
	public JSONObject joPay;
	public GameInfor gameInfor;
	public boolean isOpen;
	public DoHandle(Activity activity) {
		this.activity=activity;
		// isOpen comes from the manifest meta-data key isOpen. A missing key gives null, which
		// parseBoolean turns into false, and only the text true, in any case, gives true.
		isOpen=Boolean.parseBoolean(ManifestManage.init(activity).meta_data("isOpen"));
	}
	public void set_login_listen(LoginListen loginListen) {
		this.loginListen=loginListen;
	}
	public void set_logout_listen(LogoutListen logoutListen) {
		this.logoutListen=logoutListen;
	}
	public void set_pay_listen(PayListen payListen) {
		this.payListen=payListen;
	}
	/**
	 * Pairs up alternating key and value arguments, so json("uid","u1","token",null) gives
	 * {"uid":"u1"}, because putting a null value leaves its key out. Every even-index argument
	 * must be a String key.
	 */
	private static JSONObject json(Object... keyValues) {
		JSONObject jo=new JSONObject();
		try {
			for(int i=0;i<keyValues.length;i+=2){
				jo.put((String)keyValues[i], keyValues[i+1]);
			}
		} catch (JSONException e) {
		}
		return jo;
	}
	/**
	 * The channel's login result: starts the session and tells the game.
	 */
	public void login(String token,String uid,String username) {
		// The session fields are set before the listener is told, so the game's success handler
		// can already read super_user_id and super_token.
		super_user_id=uid;
		super_token=token;
		// The text sent to the game is this object's toString, for example
		// {"uid":"u1","token":"t1","username":"n"}.
		joData=json("uid",uid,"token",token,"username",username);
		send_login_listen_success(""+joData);
	}
	/**
	 * The game's pay call: with a session, makes a new order and joPay, then hands on to child_pay.
	 */
	public void pay(MellerelPay pay) {
		// Cleared first so that a pay without a session leaves no order from an earlier call for
		// child_pay to pick up.
		order_id=null;
		joPay=null;
		if(super_user_id!=null){
			// 32 hex characters, which is a random UUID with its four dashes removed. A new one is
			// made on every call, so two pays in a row carry different order ids.
			order_id=UUID.randomUUID().toString().replace("-", "");
			joPay=json("order_id",order_id,"uid",super_user_id,"service_id",pay.getService_id(),"service_name",pay.getService_name(),
					"role_id",pay.getRole_id(),"role_name",pay.getRole_name(),"good_name",pay.getGood_name(),"money",pay.getMoney());
		}
		// Reached with or without a session. With no session, order_id and joPay are both null,
		// and the subclass decides how to answer.
		child_pay(pay);
	}
	/**
	 * Only stores the value in gameInfor; no channel call happens here, unlike game_info.
	 */
	public void setData(GameInfor gameInfor) {
		this.gameInfor=gameInfor;
	}
	/**
	 * Each send_* method forwards straight to the listener set for it. Calling one before its
	 * set_*_listen throws NullPointerException.
	 */
	public void send_login_listen_success(String data) {
		loginListen.success(data);
	}
	public void send_login_listen_defeat(String msg) {
		loginListen.defeat(msg);
	}
	public void send_logout_listen_success(String data) {
		logoutListen.success(data);
	}
	public void send_logout_listen_defeat(String msg) {
		logoutListen.defeat(msg);
	}
	public void send_pay_listen_success(String data) {
		payListen.success(data);
	}
	public void send_pay_listen_defeat(String msg) {
		payListen.defeat(msg);
	}
	/**
	 * The dialog cannot be cancelled, so back or a tap outside cannot close it. The only way out
	 * is a button, which gives either confirm or cancel. A null listen throws on the click, not
	 * here.
	 */
	public void showExitGameDialog(final LogoutGameListen listen) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏?")
		.setPositiveButton("退出", (dialog,which)->listen.confirm())
		.setNegativeButton("取消", (dialog,which)->listen.cancel())
		.setCancelable(false).show();
	}
	/**
	 * The no-argument login is the game's request to the channel, while login(token,uid,username)
	 * above is the channel's answer.
	 */
	public abstract void login();
	public abstract void logout();
	public abstract void set_game_id(String game_id);
	/**
	 * Receives every pay call after the order fields are set. A null joPay means there was no
	 * session.
	 */
	public abstract void child_pay(MellerelPay pay);
	public abstract void game_info(GameInfor gameInfor);
	public abstract void logout_game(LogoutGameListen listen);
	public abstract void set_package_name(String package_name);
	/**
	 * One hook per Activity callback of the same kind, which the game calls from its own Activity.
	 */
	public abstract void activity_creat(Activity activity, Bundle savedInstanceState);
	public abstract void activity_start();
	public abstract void activity_restart();
	public abstract void activity_resume();
	public abstract void activity_pause();
	public abstract void activity_stop();
	public abstract void activity_Result(int requestCode, int resultCode, Intent data);
	public abstract void activity_newIntent(Intent newIntent);
	public abstract void activity_configurationChanged(Configuration newConfig);
	public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	public abstract void activity_destroy();
	public abstract void activity_save_instance_state(Bundle outState);
	public abstract void activity_restore_instance_state(Bundle savedInstanceState);
}
