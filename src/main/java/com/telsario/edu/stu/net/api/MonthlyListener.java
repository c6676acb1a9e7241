package com.telsario.edu.stu.net.api;

import com.telsario.edu.stu.data.MonthlyOrder;
import com.telsario.edu.stu.data.ServiceInfo;

/**
 * A carrier monthly service and how to act on it: action "sms", "phone" or "wap". code "1" means
 * found.
 */
public interface MonthlyListener {
	/**
	 * info and order are null when the reply lacks the service or order tag; every string is ""
	 * when missing.
	 */
	void onMonthlyService(String code, String message, String action, ServiceInfo info, MonthlyOrder order,
			boolean failed);
}
