/*
 * Describes a device by type number, name, recycle-bin support and root folder; the workspace
 * opens one tab on each root.
 */
package com.ti.et.fileManagement.exports;

/**
 * A device whose files the workspace shows.
 */
public interface IDevice
{
	/** 1 the computer, 2 a handheld, 3 the web storage. */
	int getDeviceType();

	boolean isRecycleBinAvailable();

	String getName();

	/** The folder that the device's tab lists. */
	IFile getRoot();
}
