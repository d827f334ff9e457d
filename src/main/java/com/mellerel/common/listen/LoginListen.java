/*
 * Game's login callback: success gets the uid, token and username JSON as text.
 */
package com.mellerel.common.listen;

public interface LoginListen {
	void success(String data);
	void defeat(String msg);
}
