/*
 * Receives the success flag and the item when a download run ends.
 */
package com.telsario.edu.stu.download;

import com.telsario.edu.stu.model.DownloadItem;

public interface DownloadCallback
{

    public abstract void onDownloadFinished(Boolean boolean1, DownloadItem item);
}
