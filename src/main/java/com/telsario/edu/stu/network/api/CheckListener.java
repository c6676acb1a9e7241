/*
 * Callback that receives a ViewStateHolder result and a failure flag.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.ViewStateHolder;

public interface CheckListener {
	void onCheckResult(ViewStateHolder result, boolean failed);
}
