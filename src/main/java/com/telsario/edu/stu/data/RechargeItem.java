package com.telsario.edu.stu.data;

/**
 * One SMS recharge offer for the SIM's operator: price in yuan, the SMS port (title), the command
 * the order code is appended to (name), and the texts shown with it.
 */
public class RechargeItem {
	public String price;
	public String title;
	public String name;
	public String description;
	public String subtitle;
	public String code;
	public String message;
	public String extra;
	public String[] keys;
	public String[] values;
	public boolean selected;

	public RechargeItem() {
		// Price starts as "0" and the texts start empty. keys and values stay null until set.
		this.price = "0";
		this.title = "";
		this.name = "";
		this.description = "";
		this.subtitle = "";
		this.code = "";
		this.message = "";
		this.extra = "";
		this.selected = false;
	}
}
