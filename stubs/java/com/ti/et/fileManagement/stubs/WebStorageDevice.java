package com.ti.et.fileManagement.stubs;

import com.ti.et.fileManagement.factory.Device;

/**
 * Stand-in for the web storage, which this machine cannot reach: device type 3, no recycle bin, its
 * files the folder named by the system property myfiles.web, by default stubs/web.
 */
public class WebStorageDevice extends Device
{
	public WebStorageDevice()
	{
		super("Web Storage", 3, System.getProperty("myfiles.web", "stubs/web"), false);
	}
}
