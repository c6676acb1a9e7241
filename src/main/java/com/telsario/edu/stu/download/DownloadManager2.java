package com.telsario.edu.stu.download;

import android.content.Context;
import android.os.AsyncTask;

import com.telsario.edu.stu.config.SdkDefaults;
import com.telsario.edu.stu.common.StorageHelper;
import com.telsario.edu.stu.model.DownloadItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class DownloadManager2 extends AsyncTask
{
    /**
     * The HTTP client used for the current run.
     */
    private DefaultHttpClient httpClient;
    /**
     * <code>true</code> if the download thread is running, otherwise <code>false</code>.
     */
    private boolean running = false;

    /**
     * The context used for the proxy settings.
     */
    private Context context = null;

    /**
     * The singleton instance.
     */
    private static DownloadManager2 instance = null;

    /**
     * The download queue.
     */
    ArrayList queue = new ArrayList();

    /**
     * Currently active download.
     */
    private DownloadRequest current = null;

    /**
     * Creates a new download manager instance.
     *
     */
    private DownloadManager2() {
    }

    /**
     * Returns the instance of the manager.
     *
     * @return The instance of the manager.
     */
    public static final synchronized DownloadManager2 getInstance()
    {
        // An AsyncTask runs once: after a run, a new manager takes over the queue.
        if (instance == null || instance.getStatus() == Status.FINISHED)
        {
            DownloadManager2 previous = instance;
            instance = new DownloadManager2();
            if (previous != null) instance.queue = previous.queue;
        }

        return instance;
    }

    /**
     * Checks if the specified request is already queued for download.
     *
     * @param downloadRequest The request to check.
     * @return <code>true</code> if the request is already queued, otherwise <code>false</code>.
     */
    private boolean isQueued(DownloadItem downloadRequest)
    {
        boolean isQueued = false;
        for (DownloadRequest request : (ArrayList<DownloadRequest>) this.queue)
        {
            if (request.request.isSameItem(downloadRequest) == true)
            {
                // Download request has already been queued
                isQueued = true;
                break;
            }
        }

        return isQueued;
    }

    /**
     * Writes the content of the specified response input stream to
     * the target file.
     *
     * @param in              The response input stream.
     * @param contentLength   The content length or 0 if unknown.
     * @param downloadRequest The download request instance.
     * @return <code>true</code> if the input stream is written successfully, <code>false</code> otherwise.
     */
    private boolean writeToFile(InputStream in, long contentLength , DownloadItem downloadRequest)
    {
        boolean fetchSuccess = true;

        try
        {
            File dstFile = downloadRequest.getLocalFile();

            if (dstFile.isFile())
            {
                dstFile.delete();
            }

            dstFile.createNewFile();
            StorageHelper.prepareDirs(new String[]{});

            FileOutputStream out 				= new FileOutputStream(dstFile);
            BufferedOutputStream bufferedOutput = new BufferedOutputStream(out);

            byte[] b = new byte[1024];
            long persent = contentLength / 100;
            int count = 0;
            int progress = 0;
            int progressStep = 0;

            int n;
            while ((n = in.read(b)) != -1)
            {
                bufferedOutput.write(b, 0, n);
                progress += n;
                count += n;
                if (progress < contentLength && count > persent)
                {
                    this.publishProgress(new Integer[] {progressStep});
                    progressStep++;
                    count = 0;
                }
            }

            bufferedOutput.close();

            if (progress < contentLength)
                return false;

        }
        catch (Exception ex)
        {
            fetchSuccess = false;
            ex.printStackTrace();
        }

        return fetchSuccess;
    }

    /**
     * Downloads the next queued request.
     */
    protected Boolean downloadNext(Void... params) {
        boolean bFetchSuccess = true;

        if (this.queue.size() == 0)
        {
            // Current queue is empty
            this.current = null;
            return false;
        }

        this.current = (DownloadRequest)this.queue.get(0);
        this.queue.remove(0);

        try
        {
            HttpGet request = new HttpGet(this.current.request.url);
            this.httpClient.getParams().setParameter("http.connection.timeout", SdkDefaults.getPluginTimeoutMs());
            this.httpClient.getParams().setParameter("http.socket.timeout", SdkDefaults.getRetryIntervalMs());

            HttpContext httpContext = new BasicHttpContext();

            NetworkUtils.applyProxy(this.context, this.httpClient);

            // Execute the request
            HttpResponse response = this.httpClient.execute(request, httpContext);

            // Get the status code
            StatusLine statusLine = response.getStatusLine();

            int statusCode = statusLine.getStatusCode();

            if (statusCode == HttpStatus.SC_OK)
            {
                // Get the response input stream
                InputStream in = response.getEntity().getContent();

                // Get the total (real) content length of the response
                long contentLength = response.getEntity().getContentLength();

                if (contentLength < 0)
                {
                    contentLength = 0;
                }

                bFetchSuccess = this.writeToFile(in, contentLength, this.current.request);

                in.close();
            }
            else
            {
                bFetchSuccess = false;
            }
        }
        catch(Exception ex)
        {
            bFetchSuccess = false;
        }

        return bFetchSuccess;
    }

    /**
     * Download complete; notify callback.
     *
     * @param bFetchSuccess Whether the download run succeeded.
     */
    protected void onTaskFinished(Boolean bFetchSuccess)
    {
        super.onPostExecute(bFetchSuccess);
        if (current != null && current.callback != null)
        {
            // Inform the callback about the result
            current.callback.onDownloadFinished(bFetchSuccess, current.request);
        }
        current = null;
        running = false;

        if (this.queue.size() > 0)
        {
            // An AsyncTask runs once: a new manager takes over the queue for the next run.
            instance = new DownloadManager2();
            instance.queue = this.queue;
            instance.context = this.context;
            instance.execute(new Void[]{(Void) null});
        }
    }

    /**
     * Adds a new download request to the queue.
     *
     * @param downloadRequest The download request.
     * @param callback        The download callback.
     * @return <code>true</code> if a download run was started, otherwise <code>false</code>.
     */
    public boolean enqueue(Context context, DownloadItem downloadRequest, DownloadCallback callback)
    {
        // Create download request
        DownloadRequest request = new DownloadRequest(downloadRequest, callback);

        if (!this.isQueued(downloadRequest))
        {
            try {
                this.queue.add(request);
            } catch (Exception ex) {

            }
        }

        boolean isAdded = false;
        if (!this.isRunning())
        {
            if (!NetworkUtils.isNetworkAvailable(context))
            {
                // No internet connection available; call callback and exit
                if (callback != null)
                {
                    callback.onDownloadFinished(false, downloadRequest);
                }
            }
            else
            {
                this.context = context;
                try
                {
                    this.execute(new Void[]{(Void) null});
                }
                catch (Exception ex)
                {
                }
                isAdded = true;
            }
        }
        return isAdded;
    }

    /**
     * Returns <code>true</code> if the download manager is running, otherwise <code>false</code>.
     *
     * @return <code>true</code> if the download manager is running, otherwise <code>false</code>.
     */
    public boolean isRunning()
    {
        return this.running;
    }

    @Override
	protected Object doInBackground(Object... params) {
		return downloadNext((Void[]) params);
	}

    @Override
	protected void onPostExecute(Object result) {
		onTaskFinished((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.running = true;
		this.httpClient = new DefaultHttpClient();
	}
}
