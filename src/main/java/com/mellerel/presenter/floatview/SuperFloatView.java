/*
 * A horizontal row of three buttons that attaches itself to the activity's content when it is
 * constructed. Each tap is forwarded to one method of the registered onMenuClick.
 */
package com.mellerel.presenter.floatview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The test channel's menu floating over the game: role, logout and exit.
 */
public class SuperFloatView extends LinearLayout {
	private onMenuClick menuClick;
	public SuperFloatView(Activity activity) {
		super(activity);
		// The child order 0, 1, 2 is what the tests click by index. menuClick is read on every
		// click, so a tap before setOnMenuClick throws NullPointerException.
		addButton("角色").setOnClickListener(v->menuClick.onRole());
		addButton("注销").setOnClickListener(v->menuClick.onLogout());
		addButton("退出").setOnClickListener(v->menuClick.onExit());
		// The view is added in the constructor, so each new instance puts one more view on the
		// activity.
		activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	private Button addButton(String text) {
		Button button=new Button(getContext());
		button.setText(text);
		addView(button);
		return button;
	}
	public void setOnMenuClick(onMenuClick menuClick) {
		this.menuClick=menuClick;
	}
	/**
	 * Does nothing once the view is detached, so a second call has no effect.
	 */
	public void removeView() {
		if(getParent()!=null){
			((ViewGroup)getParent()).removeView(this);
		}
	}
}
