/*
 * Static helpers that read JVM system properties for the operating system and the user's home
 * folder.
 */
package com.ti.et.phoenix.utils;

import java.io.File;

/**
 * Facts of the platform the program runs on.
 */
public final class PlatformManagement
{
	private PlatformManagement()
	{
	}

	public static boolean isMac()
	{
		// True for os.name values that start with mac, in any case.
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}

	/** The Documents folder in the user's home. */
	public static String getDocumentsFolder()
	{
		return System.getProperty("user.home") + File.separator + "Documents";
	}
}
