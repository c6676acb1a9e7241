/*
 * Callback receiving a parsed order Attachment, or an error message, plus a cancellation flag.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.Attachment;

public interface OnOrderAddListener {
	void onOrderAdded(Attachment result, String errorMsg, boolean cancelled);
}
