/*
 * Game's pay callback: success text in the tests carries the order's joPay fields.
 */
package com.mellerel.common.listen;

public interface PayListen {
	void success(String data);
	void defeat(String msg);
}
