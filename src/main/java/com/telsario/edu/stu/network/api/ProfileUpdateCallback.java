/*
 * Callback through which UserInfoUpdater reports the server code, message and error flag.
 */
package com.telsario.edu.stu.network.api;

public interface ProfileUpdateCallback {
    public void onResult(String code, String message, boolean hasError);
}
