/*
 * Sends the user name and push id to the sync endpoint as a GET. When a reply arrives, onResult
 * tells the listener, passing null credentials and the failure flag in every case, whatever the
 * body holds.
 */
package com.telsario.edu.stu.network.api;

import java.util.HashMap;
import java.util.Map;

import com.telsario.edu.stu.network.BaseRequest;
import com.telsario.pay.HttpMethod;

public class PushSyncRequest extends BaseRequest {
	private PushSyncListener listener = null;

	public void syncPush(String userName, String pushId,
			PushSyncListener p_listener, boolean p_urgent) {
		Map params = new HashMap();
		params.put("un", userName);
		params.put("PushId", pushId);
		listener = p_listener;
		sendRequest(
				"http://edu-api.example/Student/GeTuiSync.aspx", params,
				HttpMethod.GET, p_urgent);
	}

	@Override
	public void onResult(String p_response, boolean p_failed) {
		if ((p_response == null) || ("".equals(p_response)) || (p_failed)) {
			// The listener may be null, and the callback is then skipped.
			if (listener != null) {
				listener.onPushSynced(null, p_failed);
			}
		} else {
			if (listener != null) {
				listener.onPushSynced(null, p_failed);
			}
		}
	}
}
