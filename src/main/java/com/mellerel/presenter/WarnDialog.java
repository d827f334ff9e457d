/*
 * A DialogFragment whose show is gated by a flag fixed when it is built. The message goes into the
 * AlertDialog when the dialog is created.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * A notice with an OK button, shown only when isOpen is set.
 */
public class WarnDialog extends DialogFragment {
	private boolean isOpen;
	private String message;
	public WarnDialog(Activity activity,boolean isOpen,String message) {
		this.isOpen=isOpen;
		this.message=message;
	}
	@Override
	public void show(FragmentManager manager, String tag) {
		if(isOpen){
			super.show(manager, tag);
		}
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// OK has no listener, so it only dismisses the dialog.
		return new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("确定", null).create();
	}
}
