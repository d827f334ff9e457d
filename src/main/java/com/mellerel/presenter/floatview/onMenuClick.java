/*
 * Receives SuperFloatView taps for the role, logout and exit buttons, in that order.
 */
package com.mellerel.presenter.floatview;

public interface onMenuClick {
	void onRole();
	void onLogout();
	void onExit();
}
