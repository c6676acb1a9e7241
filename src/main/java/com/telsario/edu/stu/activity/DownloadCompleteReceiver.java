/*
 * Reacts to the download manager's completion broadcast by looking the download up by id; only
 * when it succeeded and its local file ends with "/" plus app_name plus ".apk" does it start the
 * package installer on the content URI the download manager gives, and every other case returns
 * quietly.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.telsario.edu.stu.R;

/**
 * When the app's update (downloadApk) has finished downloading, opens it with the package installer.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final Activity activity;

	DownloadCompleteReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 is the default when the broadcast carries no id.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (id == -1) {
			return;
		}
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
		if (cursor == null) {
			return;
		}
		// When the cursor has no row, status stays 0, which is not STATUS_SUCCESSFUL, so the check
		// below returns.
		String file = null;
		int status = 0;
		if (cursor.moveToFirst()) {
			status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			file = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
		}
		// Values are read before the cursor is closed; the local URI is decoded below because it
		// can hold percent-encoded characters while the app name does not.
		cursor.close();
		// Only the app's own APK, saved under its name by downloadApk.
		if (status != DownloadManager.STATUS_SUCCESSFUL || file == null
				|| !Uri.decode(file).endsWith("/" + activity.getString(R.string.app_name) + ".apk")) {
			return;
		}
		Uri uri = dm.getUriForDownloadedFile(id);
		if (uri == null) {
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(uri, "application/vnd.android.package-archive");
		// The read permission lets the installer open the download's content URI, and NEW_TASK
		// lets it start as its own task.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(install);
	}
}
