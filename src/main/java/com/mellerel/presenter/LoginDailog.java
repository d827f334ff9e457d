/*
 * Builds a small vertical form in code, with two text fields and a button. A click dismisses the
 * fragment and then reports both fields to the listener.
 */
package com.mellerel.presenter;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Login input of the test channel: uid and token, an empty field handed on as null.
 */
public class LoginDailog extends DialogFragment {
	private LoginInputListener listener;
	public interface LoginInputListener {
		void onLoginInputComplete(String uid,String token);
	}
	public LoginDailog(Context context,LoginInputListener listener) {
		this.listener=listener;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views are built without a layout resource. TestDoTest reads them by index (0 uid, 1
		// token, 2 button), so adding or reordering views breaks it.
		LinearLayout layout=new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText uid=new EditText(getActivity());
		uid.setHint("uid");
		final EditText token=new EditText(getActivity());
		token.setHint("token");
		Button button=new Button(getActivity());
		button.setText("登录");
		button.setOnClickListener(v->{
			// The fragment is dismissed before the listener is called. The EditTexts still hold
			// their text, so reading them afterwards works.
			dismiss();
			listener.onLoginInputComplete(text(uid), text(token));
		});
		layout.addView(uid);
		layout.addView(token);
		layout.addView(button);
		return layout;
	}
	/**
	 * Both fields pass through here, so "" becomes null. A blank like " " is not empty and is
	 * passed on as it is.
	 */
	private static String text(EditText edit) {
		String text=edit.getText().toString();
		return text.isEmpty()?null:text;
	}
}
