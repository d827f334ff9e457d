/*
 * Holds one role_type string, handed to DoHandle by setData or game_info.
 */
package com.mellerel.common.bean;

public class GameInfor {
	private String role_type;
	public String getRole_type() {
		return role_type;
	}
	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}
}
