/*
 * Empties the app's cache, databases, shared_prefs and files directories, plus any extra
 * directories passed in, while keeping the directories themselves.
 */
package com.gx.jdyy.department;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的数据：缓存、数据库、SharedPreferences、files 目录及指定目录
 */
public class DataCleanManager {

	/**
	 * 清除本应用的全部数据，filepath 为另外要清空的目录
	 */
	public static void cleanApplicationData(Context context, String... filepath) {
		// 应用的数据目录（files 目录的上一级）
		File dataDir = context.getFilesDir().getParentFile();
		// databases and shared_prefs are found as siblings of the files directory under the app's
		// data directory.
		deleteFilesByDirectory(context.getCacheDir());
		deleteFilesByDirectory(new File(dataDir, "databases"));
		deleteFilesByDirectory(new File(dataDir, "shared_prefs"));
		deleteFilesByDirectory(context.getFilesDir());
		for (String filePath : filepath) {
			deleteFilesByDirectory(new File(filePath));
		}
	}

	/**
	 * 删除目录下的所有文件和子目录，目录本身保留；不存在或不是目录时不做处理
	 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory.exists() && directory.isDirectory()) {
			// Subdirectories are emptied first because File.delete removes a directory only when
			// it is empty.
			for (File item : directory.listFiles()) {
				if (item.isDirectory()) {
					deleteFilesByDirectory(item);
				}
				item.delete();
			}
		}
	}
}
