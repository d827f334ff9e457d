/*
 * Keeps the message and the listener in fields and builds the dialog from them whenever
 * onCreateDialog runs.
 */
package com.mellerel.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * Asks before the float menu logs out: confirm calls logoutListener, cancel only closes.
 */
public class FloatViewDialog extends DialogFragment {
	private String message;
	private FloatListener listener;
	public interface FloatListener {
		void logoutListener();
	}
	public FloatViewDialog(Context context,String message,FloatListener listener) {
		this.message=message;
		this.listener=listener;
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getActivity() is set only once the fragment is attached, so this runs after show(). The
		// confirm button's lambda reads listener when it is clicked.
		return new AlertDialog.Builder(getActivity()).setMessage(message)
				.setPositiveButton("确定", (dialog,which)->listener.logoutListener())
				.setNegativeButton("取消", null).create();
	}
}
