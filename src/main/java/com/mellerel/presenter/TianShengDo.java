/*
 * Bridges the DoHandle actions to the TsGameSDKApi singleton. The constructor reads appid and
 * appkey from manifest meta-data and starts the platform, and reLoginCallBack is registered only
 * if that init succeeds. login() keeps the username and token returned by the platform, forwards
 * them to the inherited login and shows the platform float window, which the resume, stop and
 * destroy hooks show, hide and destroy. child_pay builds PayParams from the pay request, those
 * stored credentials and the inherited order_id, then maps the platform result onto the pay
 * listeners. logout_game passes the current screen orientation to the platform exit dialog.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.ManifestManage;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.TsGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

public class TianShengDo extends DoHandle {
	private Activity activity;
	//初始化参数
	private String appid;
	private String appkey;
	//登录参数
	private String token;
	private String uid;
	//退出框方向
	private int orientation;
	
	/**
	 * Username and token from the last successful platform login, reused by child_pay; both are
	 * null until then.
	 */
	private String strUsername;
	private String strToken;
    /**
     * Clears the session like logout() but always reports success, then calls login() so the
     * player signs in again.
     */
    ReLoginCallBack reLoginCallBack=new ReLoginCallBack() {
		@Override
		public void onReLogin() {
			Log.e("RELOGIN", "RELOGIN");
			super_user_id=null;
			super_token=null;
			send_logout_listen_success(""+joData);
			WarnDialog warnDialog=new WarnDialog(activity, isOpen, "注销成功"+joData);
			warnDialog.show(activity.getFragmentManager(), "warnDialog");
			joData=null;
			gameInfor=null;
			login();
			//需要重新登录
		}
	};
	public TianShengDo(final Activity context) {
		super(context);
		activity=context;
		ManifestManage man=ManifestManage.init(activity);
		// Both values come from manifest meta-data through ManifestManage and are passed to init
		// below.
		appid=man.meta_data("appid");
		appkey=man.meta_data("appkey");
		Log.e("zkf", ""+appid);
		//初始化
		TsGameSDKApi.getInstance().init(context,appid,appkey, new InitCallBack() {
		    
			@Override
		    public void onInitSuccess() {//初始化成功
				// Re-login handling depends on init succeeding; if init fails, only a Toast with
				// the platform message is shown and no callback is registered.
				TsGameSDKApi.getInstance().registerReLoginCallBack(reLoginCallBack);
				 
			}
		    @Override
		    public void onInitFailure(String message){//初始化失败
		        Toast.makeText(context,"初始化失败\n"+"失败原因："+ message, Toast.LENGTH_SHORT).show();
		    }
		    @Override
		    public void onInitWarning(String warning) {
		        //初始化警告回调
		    }
		});
	}

	@Override
	public void login() {
		LogUtil.w(Constant.tagWarn, "login");
		//sdk登录
		TsGameSDKApi.getInstance().login(activity, new LoginCallBack() {
		    @Override
		    public void onLoginSuccess(String uid,String username,String token) {
		        //登录成功，可获取用户数据，调用后台登录接口
		    	strUsername=username;
				strToken=token;
		    	// The platform username fills both the second and the third argument of the
		    	// inherited login; the platform uid parameter is not forwarded.
		    	login(token,username,username);
				// The float window first appears only after a successful login; activity_resume
				// shows it again later.
				FloatWindowManager.getInstance(activity)
				.showFloat();
		    }


		    @Override
		    public void onLoginFailure(String message) {
		        //登录失败
		    	send_login_listen_defeat(message);
		    }

		    // A cancelled login is reported through the same failure listener as a failed one,
		    // with a fixed message instead of a platform message.
		    @Override
		    public void onLoginCancel() {
		        //登录取消
		    	send_login_listen_defeat("登录取消");
		    }
		});
	}

	@Override
	public void logout() {
		LogUtil.w(Constant.tagWarn, "logout");
		super_user_id=null;
		super_token=null;
		// A non-null joData marks a live session; when joData is null, failure is reported and the
		// dialog text ends in "null".
		if(joData!=null){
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
		//			***sdk支付***
		if(joPay!=null){
			PayParams payParams = new PayParams();
			// Carries the current epoch time in milliseconds as text.
			payParams.extendsinfo = ""+System.currentTimeMillis();
			payParams.username = strUsername;
			payParams.token = strToken;
			// service_id must parse as an integer; any failure, such as "s12" or a null id, falls
			// back to server 1.
			try {
				payParams.serverid =Integer.valueOf(pay.getService_id());
			} catch (Exception e) {
				payParams.serverid =1;
			}
			payParams.amount = pay.getMoney(); //订单价格。
			payParams.role_id = pay.getRole_id();            //区服角色id。
			payParams.role_name = pay.getRole_name();         //区服角色名称。
			payParams.product_name = pay.getGood_name();        //商品名称。
			payParams.servername = pay.getService_name();     //区服名称。
			// The order number comes from the inherited order_id, not from the pay argument.
			payParams.out_trade_no = order_id;
			TsGameSDKApi.getInstance().pay(activity, payParams, new PayCallBack() {
			    @Override
			    public void onPaySuccess(String message) {//支付成功回调
			    	// Success reports the string form of joPay and ignores the platform message;
			    	// failure forwards the platform message and cancel sends an empty string.
			    	send_pay_listen_success(""+joPay);
			    	WarnDialog warnDialog=new WarnDialog(activity, isOpen, "支付成功\n"+joPay);
					warnDialog.show(activity.getFragmentManager(), "warnDialog");
			    }

			    @Override
			    public void onPayFailure(String message) {//支付失败回调
			        //支付失败
			    	send_pay_listen_defeat(message);
			    }

			    @Override
			    public void onPayCancel() {//支付取消回调
			        //支付取消
			    	send_pay_listen_defeat("");
			    }
			});
		}
	}

	@Override
	public void game_info(GameInfor gameInfor) {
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
		// Turns the current screen orientation into the 0/1 code the exit dialog expects; for
		// example, a landscape screen gives 0.
		Configuration mConfiguration=activity.getResources().getConfiguration();
		 int ori = mConfiguration.orientation; //获取屏幕方向
		 Log.e("zkf", "横竖屏"+ori);
		 if(ori == Configuration.ORIENTATION_LANDSCAPE){
			 orientation=0;
			 }else if(ori ==Configuration.ORIENTATION_PORTRAIT){
				 orientation=1;
			 }
		LogUtil.w(Constant.tagWarn, "GameOut");
		// The listen argument is not used. Only onExit ends the game, by finishing the activity
		// and killing the process; continue and cancel do nothing.
		TsGameSDKApi.getInstance().exit(activity, orientation,new ExitCallBack() {
	        @Override
	        public void onExit() {
	        	activity.finish();
	        	android.os.Process.killProcess(android.os.Process.myPid());
	        }

	        @Override
	        public void onContinueGame() {
	        }

			@Override
			public void onCancel() {
				
			}
	    }, null);
	}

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
		FloatWindowManager.getInstance(activity)
		.showFloat();
		// Platform statistics hooks are paired: onStatResume here, onStatPause in activity_pause.
		TsGameSDKApi.getInstance().onStatResume(activity);
	}

	@Override
	public void activity_pause() {
		LogUtil.w(Constant.tagWarn, "onPause");	
		// Passing 0 for both animations turns off the activity transition animation on pause.
		activity.overridePendingTransition(0, 0);
		TsGameSDKApi.getInstance().onStatPause(activity);
	}

	@Override
	public void activity_stop() {
		LogUtil.w(Constant.tagWarn, "onStop");	
		// The float window is hidden on stop and shown again by activity_resume.
		FloatWindowManager.getInstance(activity)
		.hideFloat();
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
		// The float window is destroyed together with the activity; the manager is fetched again
		// through getInstance(activity) on each call.
		FloatWindowManager.getInstance(activity)
		.destroyFloat();
	}

	@Override
	public void activity_save_instance_state(Bundle outState) {
		LogUtil.w(Constant.tagWarn, "onSaveInstanceState");		
	}

	@Override
	public void activity_restore_instance_state(Bundle savedInstanceState) {
		LogUtil.w(Constant.tagWarn, "onRestoreInstanceState");		
	}

}
