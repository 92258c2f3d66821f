/*
 * Wraps any local path as an IFile that belongs to one shared computer device.
 */
package com.ti.et.fileManagement.factory;

import com.ti.et.fileManagement.exports.IFile;

import java.awt.Desktop;
import java.io.File;

/**
 * Gives the files of the computer.
 */
public final class FileManagementFactory
{
	/**
	 * Built once when the class loads. The recycle bin counts only where Desktop supports moving
	 * to the trash, and the && keeps getDesktop from being called otherwise.
	 */
	private static final Device COMPUTER = new Device("Computer", 1, System.getProperty("user.home"),
			Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MOVE_TO_TRASH));

	private FileManagementFactory()
	{
	}

	public static IFile hostFileFactory(String path)
	{
		return new HostFile(new File(path), COMPUTER);
	}
}
