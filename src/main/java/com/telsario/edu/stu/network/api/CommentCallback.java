/*
 * Callback through which CommentSender reports the parsed reply as a Credentials, plus an error
 * flag.
 */
package com.telsario.edu.stu.network.api;

import com.telsario.edu.stu.data.Credentials;

public interface CommentCallback {
    public void onResult(Credentials result, boolean hasError);
}
