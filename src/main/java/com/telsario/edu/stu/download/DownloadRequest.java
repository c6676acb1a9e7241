/*
 * Pairs a download item with the callback to notify when it finishes; the download manager queues
 * these pairs.
 */
package com.telsario.edu.stu.download;

import com.telsario.edu.stu.model.DownloadItem;

public class DownloadRequest
{

    public DownloadCallback callback;
    public DownloadItem request;

    public DownloadRequest(DownloadItem item, DownloadCallback downloadcallback)
    {
        request = item;
        callback = downloadcallback;
    }
}
