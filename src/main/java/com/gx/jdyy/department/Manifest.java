/*
 * Holds the JPush message permission name under this app's package prefix.
 */
package com.gx.jdyy.department;

/**
 * 自动生成的AndroidManifest内容
 * 
 */
public final class Manifest {

	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.gx.jdyy.department.permission.JPUSH_MESSAGE";
	}
}
