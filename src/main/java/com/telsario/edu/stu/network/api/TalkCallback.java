/*
 * Callback through which TalkSender reports the server code, message and error flag.
 */
package com.telsario.edu.stu.network.api;

public interface TalkCallback {
    public void onResult(String code, String message, boolean hasError);
}
