package com.telsario.edu.stu.dialog;

/**
 * The way the user chose in a SelectDialog: "sms" (send a text), "phone" (call) or "wap" (open the
 * web page).
 */
public interface SelectListener {
	/**
	 * SelectDialog never passes null here, and calls this after it has dismissed itself.
	 */
	void onSelect(String action);
}
