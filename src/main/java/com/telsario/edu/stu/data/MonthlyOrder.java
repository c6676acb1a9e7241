package com.telsario.edu.stu.data;

/**
 * A carrier monthly service: its name, monthly price in yuan, and whether the user holds it.
 */
public class MonthlyOrder {
	/**
	 * All fields are strings, empty until set. The price is not parsed here.
	 */
	public String id = "";
	public String name = "";
	public String price = "";
	public String status = "";
}
