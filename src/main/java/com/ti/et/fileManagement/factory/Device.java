/*
 * Implements IDevice by storing the values given to the constructor; its root is the local folder
 * at the stored path, wrapped as a HostFile tied to this device.
 */
package com.ti.et.fileManagement.factory;

import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;

import java.io.File;

/**
 * A device whose files are a folder on this machine.
 */
public class Device implements IDevice
{
	private final String mName;
	private final int mDeviceType;
	private final String mRootPath;
	private final boolean mRecycleBinAvailable;

	public Device(String name, int deviceType, String rootPath, boolean recycleBinAvailable)
	{
		mName = name;
		mDeviceType = deviceType;
		mRootPath = rootPath;
		mRecycleBinAvailable = recycleBinAvailable;
	}

	@Override
	public int getDeviceType()
	{
		return mDeviceType;
	}

	@Override
	public boolean isRecycleBinAvailable()
	{
		return mRecycleBinAvailable;
	}

	@Override
	public String getName()
	{
		return mName;
	}

	@Override
	public IFile getRoot()
	{
		// Makes a new HostFile on each call and does not check the path, so a missing folder only
		// shows up when listing it fails.
		return new HostFile(new File(mRootPath), this);
	}
}
