/*
 * Callback through which NickNameUpdater reports the server code, message and error flag.
 */
package com.telsario.edu.stu.network.api;

public interface NickNameCallback {
    public void onResult(String code, String message, boolean hasError);
}
