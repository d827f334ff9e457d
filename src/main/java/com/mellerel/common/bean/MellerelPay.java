/*
 * Describes one purchase the game asks for: the server and role it belongs to, the item name and
 * the amount. DoHandle.pay copies every field into the joPay JSON next to a new order_id, and a
 * String left null drops its key there.
 */
package com.mellerel.common.bean;

public class MellerelPay {
	private String service_id;
	private String role_id;
	private String role_name;
	private String good_name;
	private String service_name;
	/**
	 * An unset amount is 0 and still goes into joPay, because a float is never null.
	 */
	private float money;
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public String getRole_id() {
		return role_id;
	}
	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}
	public String getRole_name() {
		return role_name;
	}
	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
	public String getGood_name() {
		return good_name;
	}
	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	public float getMoney() {
		return money;
	}
	public void setMoney(float money) {
		this.money = money;
	}
}
