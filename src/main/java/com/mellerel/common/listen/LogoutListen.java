/*
 * Game's logout callback: success gets the ended session as text, defeat a message.
 */
package com.mellerel.common.listen;

public interface LogoutListen {
	void success(String data);
	void defeat(String msg);
}
