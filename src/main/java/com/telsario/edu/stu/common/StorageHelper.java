package com.telsario.edu.stu.common;

import java.io.File;

/**
 * Makes sure the folders a download writes into exist.
 */
public class StorageHelper {
	public static void prepareDirs(String[] dirs) {
		for (String dir : dirs) {
			File folder = new File(dir);
			// Only folders not yet present are made. mkdirs also makes missing parent folders.
			if (!folder.isDirectory()) {
				folder.mkdirs();
			}
		}
	}
}
