/*
 * Callback through which ShareRequest reports the server code, message and error flag.
 */
package com.telsario.edu.stu.network.api;

public interface ShareCallback {
    public void onResult(String code, String message, boolean hasError);
}
