/*
 * Callback NoticeDialog runs when its exit button is pressed, after exitOrDismiss returns.
 */
package com.telsario.edu.stu.dialog;

public interface ExitCallback {
    void onExit();
}
