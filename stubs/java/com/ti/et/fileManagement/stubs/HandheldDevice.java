package com.ti.et.fileManagement.stubs;

import com.ti.et.fileManagement.factory.Device;

/**
 * Stand-in for a connected handheld, which this machine lacks: device type 2, no recycle bin, its
 * files the folder named by the system property myfiles.handheld, by default stubs/handheld.
 */
public class HandheldDevice extends Device
{
	public HandheldDevice()
	{
		super("Handheld", 2, System.getProperty("myfiles.handheld", "stubs/handheld"), false);
	}
}
