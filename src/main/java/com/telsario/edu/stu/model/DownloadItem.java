package com.telsario.edu.stu.model;

import java.io.File;

/**
 * One file to download: where from and where to.
 */
public class DownloadItem {
	public String url;
	private File localFile;

	public DownloadItem(String url, File localFile) {
		this.url = url;
		this.localFile = localFile;
	}

	public File getLocalFile() {
		return localFile;
	}

	/**
	 * The same address to the same file.
	 */
	public boolean isSameItem(DownloadItem other) {
		// Compares by value; null gives false, and a null url or file on this item throws.
		return other != null && url.equals(other.url) && localFile.equals(other.localFile);
	}
}
