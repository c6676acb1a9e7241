/*
 * Callback run after the notice dialog's close button has dismissed the dialog.
 */
package com.telsario.edu.stu.dialog;

public interface CloseCallback {
    void onClose();
}
