/*
 * Implements the DoHandle actions with local test dialogs instead of a real platform. login()
 * shows a LoginDailog, and its callback passes the entered token and uid to the inherited
 * login(token, uid, extra) and then builds a floating menu. The menu's three items lead to
 * game_info, a logout-confirmation FloatViewDialog, or logout_game, which calls the inherited
 * showExitGameDialog. Logout, from either logout() or the float dialog, clears the inherited
 * super_user_id, super_token and joData, reports through the logout listeners and shows a
 * WarnDialog. Lifecycle hooks only log, except activity_destroy, which removes the float view.
 */
package com.mellerel.application;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.presenter.DoHandle;
import com.mellerel.presenter.FloatViewDialog;
import com.mellerel.presenter.LoginDailog;
import com.mellerel.presenter.WarnDialog;
import com.mellerel.presenter.floatview.SuperFloatView;
import com.mellerel.presenter.floatview.onMenuClick;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;

public class TestDo extends DoHandle{
	private Activity activity;
	private String uid;
	private String token;
	private LoginDailog loginDailog;
	/**
	 * Created only after a successful login in showFloatView and replaced on each new login, so it
	 * stays null until the first login.
	 */
	private SuperFloatView mFloatView;
	private FloatViewDialog floatViewDialog;
	public TestDo(Activity context) {
		super(context);
		activity=context;
		// Only the case where uid and token are both null counts as failure; any other pair is
		// passed to the inherited login with an empty third argument, and the floating menu is
		// shown afterwards.
		loginDailog=new LoginDailog(context,new LoginDailog.LoginInputListener() {
			
			@Override
			public void onLoginInputComplete(String uid,String token) {
				
				if(uid==null&&token==null){
					//登录失败
				}else{
					//登录
					TestDo.this.login(token,uid,"");
					showFloatView();
				}				
			}
		});
		// Confirming this dialog logs out without checking joData: it removes the float view,
		// reports success with the current joData, shows a WarnDialog and clears the session
		// fields and gameInfor.
		floatViewDialog=new FloatViewDialog(context,"点击后将注销当前账号,发送注销成功监听,游戏应跳转值登录界面,使用新账号重新进入游戏.", new FloatViewDialog.FloatListener() {
			@Override
			public void logoutListener() {
				mFloatView.removeView();
				send_logout_listen_success(""+joData);
				WarnDialog warnDialog=new WarnDialog(activity, isOpen, "注销成功"+joData);
				warnDialog.show(activity.getFragmentManager(), "warnDialog");
				// joData is read into the listener call and the dialog text before it is cleared
				// here, so both still carry the old session data.
				super_user_id=null;
				super_token=null;
				joData=null;
				gameInfor=null;
			}
		});
	}
//	************************************动作处理层*********************************************************************************************************************
	/**
	 * SDK登录方法,请判断当前是否已登录
	 */
	@Override
	public void login() {
		LogUtil.w(Constant.tagWarn, "login");
		// The isAdded check stops a second call from showing the same dialog fragment again while
		// it is already attached.
		if(!loginDailog.isAdded()){
			loginDailog.show(activity.getFragmentManager(), "login");
		}
	}
	private void showFloatView(){
		// Removing the old view first keeps repeated logins from stacking floating menus;
		// mFloatView always holds the newest one.
		if(mFloatView!=null){
			mFloatView.removeView();
		}
		mFloatView=new SuperFloatView(activity);
		mFloatView.setOnMenuClick(new onMenuClick() {
			
			@Override
			public void onRole() {
				
						// Replays the last role data stored by game_info; nothing happens before
						// any role data has arrived or after a logout has cleared it.
						if(gameInfor!=null){game_info(gameInfor);}
				
			}
			
			@Override
			public void onLogout() {
				//弹框提示注销
				floatViewDialog.show(activity.getFragmentManager(), "onLogout");
				
			}
			
			@Override
			public void onExit() {
				//调用游戏关闭兼容具体走向由游戏决定
						logout_game(new LogoutGameListen() {
							
							@Override
							public void confirm() {
								System.out.println("我是游戏退出方法");
								activity.finish();
								System.exit(0);
							}
							@Override
							public void cancel() {
								System.out.println("我是游戏取消方法");
							}
						});
						
			}
		});
	}
	
	@Override
	public void logout() {
		LogUtil.w(Constant.tagWarn, "logout");
		super_user_id=null;
		super_token=null;
		// A non-null joData is taken as a live session, and only then is the float view removed
		// and success reported; otherwise failure is reported, and since joData is null the
		// message ends in the text "null".
		if(joData!=null){
			mFloatView.removeView();
			send_logout_listen_success(""+joData);
			WarnDialog warnDialog=new WarnDialog(activity, isOpen, "注销成功"+joData);
			warnDialog.show(activity.getFragmentManager(), "warnDialog");
			joData=null;
			gameInfor=null;
		}else{
			send_logout_listen_defeat(""+joData);
			WarnDialog warnDialog=new WarnDialog(activity, isOpen, "注销失败"+joData);
			warnDialog.show(activity.getFragmentManager(), "warnDialog");
		}
	}

	@Override
	public void set_game_id(String game_id) {
	}

	@Override
	public void child_pay(MellerelPay pay) {
		LogUtil.w(Constant.tagWarn, "pay");
		// No platform call is made and the pay argument is not read: success is reported with the
		// string form of joPay only if joPay is already set; otherwise nothing is reported.
		if(joPay!=null){
			send_pay_listen_success(""+joPay);
			WarnDialog warnDialog=new WarnDialog(activity, isOpen, "支付成功\n"+joPay);
			warnDialog.show(activity.getFragmentManager(), "warnDialog");
		}
	}

	@Override
	public void game_info(GameInfor gameInfor) {
		// The data is stored in the base class first so the menu's role item can replay it;
		// role_type must be non-null because equals is called on it, and any value other than
		// createrole or levelup is logged as enterserver.
		super.setData(gameInfor);
		if(gameInfor.getRole_type().equals("createrole")){
			LogUtil.w(Constant.tagWarn, "createrole");
		}else if(gameInfor.getRole_type().equals("levelup")){
			
			LogUtil.w(Constant.tagWarn, "levelup");
		}else{
			
			LogUtil.w(Constant.tagWarn, "enterserver");
		}
	}

	@Override
	public void logout_game(LogoutGameListen listen) {
		LogUtil.w(Constant.tagWarn, "GameOut");
		// Confirmation and exit are left entirely to the inherited showExitGameDialog, which
		// receives the caller's listener.
		showExitGameDialog(listen);
	}
//	************************************动作处理层*********************************************************************************************************************end
//	==============================================生命周期监听==============================================================
	@Override
	public void set_package_name(String package_name) {
		LogUtil.w(Constant.tagWarn, "set_package_name");
	}

	@Override
	public void activity_creat(Activity activity, Bundle savedInstanceState) {
		LogUtil.w(Constant.tagWarn, "OnCreat");
	}

	@Override
	public void activity_start() {
		LogUtil.w(Constant.tagWarn, "onStart");
	}

	@Override
	public void activity_restart() {
		LogUtil.w(Constant.tagWarn, "onRestart");		
	}

	@Override
	public void activity_resume() {
		LogUtil.w(Constant.tagWarn, "onResume");		
	}

	@Override
	public void activity_pause() {
		LogUtil.w(Constant.tagWarn, "onPause");		
	}

	@Override
	public void activity_stop() {
		LogUtil.w(Constant.tagWarn, "onStop");		
	}

	@Override
	public void activity_Result(int requestCode, int resultCode, Intent data) {
		LogUtil.w(Constant.tagWarn, "onActivityResult");		
	}

	@Override
	public void activity_newIntent(Intent newIntent) {
		LogUtil.w(Constant.tagWarn, "onNewIntent");		
	}

	@Override
	public void activity_configurationChanged(Configuration newConfig) {
		LogUtil.w(Constant.tagWarn, "onConfigurationChanged");		
	}

	@Override
	public void activity_RequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		LogUtil.w(Constant.tagWarn, "onRequestPermissionsResult");		
	}

	@Override
	public void activity_destroy() {
		LogUtil.w(Constant.tagWarn, "onDestroy");		
		//浮窗只在登录后创建
		if(mFloatView!=null){
			mFloatView.removeView();
		}
	}

	@Override
	public void activity_save_instance_state(Bundle outState) {
		LogUtil.w(Constant.tagWarn, "onSaveInstanceState");		
	}

	@Override
	public void activity_restore_instance_state(Bundle savedInstanceState) {
		LogUtil.w(Constant.tagWarn, "onRestoreInstanceState");		
	}
//	==============================================生命周期监听==============================================================End
}
