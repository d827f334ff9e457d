/*
 * init reads the app's meta-data Bundle once per call, and meta_data looks keys up in that Bundle.
 */
package com.mellerel.superutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestManage {
	private Bundle metaData;
	/**
	 * A package that is not found leaves metaData null instead of throwing. A manifest without
	 * meta-data also gives a null Bundle.
	 */
	public static ManifestManage init(Context context){
		ManifestManage man=new ManifestManage();
		try {
			man.metaData=context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return man;
	}
	/** The value for key as text, null when the key is missing. */
	public String meta_data(String key){
		// Values that are not strings become text. For example, a manifest boolean true gives
		// "true", which DoHandle parses for isOpen.
		Object value=metaData==null?null:metaData.get(key);
		return value==null?null:""+value;
	}
}
