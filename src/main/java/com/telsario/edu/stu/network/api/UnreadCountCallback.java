/*
 * Callback taking a result code, an unread count as text and an error flag.
 */
package com.telsario.edu.stu.network.api;

public interface UnreadCountCallback {
    public void onResult(String code, String unreadCount, boolean hasError);
}
