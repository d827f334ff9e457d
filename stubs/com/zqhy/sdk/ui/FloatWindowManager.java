package com.zqhy.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zqhy.sdk.platform.TsGameSDKApi;

/**
 * Stand-in of the channel SDK's float window: one view on the activity whose tap asks for a relogin.
 */
public class FloatWindowManager {
	private static FloatWindowManager instance;
	private Context context;
	private View view;
	public static FloatWindowManager getInstance(Context context) {
		if(instance==null||instance.context!=context){
			instance=new FloatWindowManager();
			instance.context=context;
		}
		return instance;
	}
	public void showFloat() {
		if(view==null){
			Button button=new Button(context);
			button.setText("账号");
			button.setOnClickListener(v->TsGameSDKApi.getInstance().reLogin());
			((Activity)context).addContentView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			view=button;
		}
		view.setVisibility(View.VISIBLE);
	}
	public void hideFloat() {
		if(view!=null){
			view.setVisibility(View.GONE);
		}
	}
	public void destroyFloat() {
		if(view!=null){
			((ViewGroup)view.getParent()).removeView(view);
			view=null;
		}
	}
}
