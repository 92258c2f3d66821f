/*
 * Contract for a file or folder on any device, which the workspace lists, previews, copies,
 * searches and deletes. HostFile implements it over a local java.io.File. The listing, copying and
 * deleting methods report failure by throwing FileManagementException, not by returning a flag.
 */
package com.ti.et.fileManagement.exports;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A file or folder on a device.
 */
public interface IFile
{
	IDevice getDevice();

	String getName();

	String getDisplayName();

	boolean isFolder();

	/** The file on this machine that holds this one's contents. */
	File getFile();

	/**
	 * @param recursive also lists the subfolders' contents, at every depth
	 * @param filter keeps the entries whose names it accepts; null keeps all
	 */
	IFile[] listFiles(boolean recursive, FilenameFilter filter) throws FileManagementException;

	/** Copies this file, a folder with its contents, to the destination path. */
	void copyTo(File destination) throws FileManagementException;

	/** Deletes this file, a folder with its contents, into the recycle bin where the device has one. */
	void delete() throws FileManagementException;
}
