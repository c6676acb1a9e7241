/*
 * Callback through which IconUploader reports code, image path, message and error flag.
 */
package com.telsario.edu.stu.network.api;

public interface IconUploadCallback {
    public void onResult(String code, String name, String message,
            boolean hasError);
}
