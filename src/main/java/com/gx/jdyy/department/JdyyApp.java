/*
 * Application object that sets up the shared ImageLoader and its display options at startup. It
 * also holds the latest version-update result found at login for other screens to read. The static
 * options field is set in onCreate, before any activity loads an image.
 */
package com.gx.jdyy.department;

import android.app.Application;

import com.gx.jdyy.protocol.VersionUpdate;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用程序入口：图片加载设置，以及登录时检查到的新版本信息。
 */
public class JdyyApp extends Application {
	/** 列表和详情图片的显示设置：加载中、无地址或加载失败时显示 logo */
	public static DisplayImageOptions options;

	/**
	 * Whether a newer version was found; it stays false until set.
	 */
	private boolean isNeedUpdate = false;
	private VersionUpdate versionUpdate;

	@Override
	public void onCreate() {
		super.onCreate();
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo)
				.cacheInMemory(true).build();
		// ImageLoader must be initialised before any displayImage call, and Application.onCreate
		// runs before activities are created.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public boolean getIsNeedUpdate() {
		return isNeedUpdate;
	}

	public void setIsNeedUpdate(boolean isNeedUpdate) {
		this.isNeedUpdate = isNeedUpdate;
	}

	public VersionUpdate getVersionUpdate() {
		return versionUpdate;
	}

	public void setVersionUpdate(VersionUpdate versionUpdate) {
		this.versionUpdate = versionUpdate;
	}
}
