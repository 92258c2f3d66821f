/*
 * Wraps workspace files for the clipboard or a drag as a java.io.File list, offered in
 * javaFileListFlavor only. The constructor resolves each IFile to its local file once, and
 * getTransferData hands that list out.
 */
package com.ti.et.DnD;

import com.ti.et.fileManagement.exports.IFile;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files on the clipboard, as the file list that other programs read.
 */
public class TransferableObject implements Transferable
{
	private final List<File> mFiles = new ArrayList<File>();

	public TransferableObject(ArrayList<IFile> files)
	{
		for (IFile file : files)
		{
			// Each IFile becomes its local java.io.File now, in the given order, which is the
			// order that readers get.
			mFiles.add(file.getFile());
		}
	}

	@Override
	public DataFlavor[] getTransferDataFlavors()
	{
		return new DataFlavor[] { DataFlavor.javaFileListFlavor };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return DataFlavor.javaFileListFlavor.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		if (!isDataFlavorSupported(flavor))
		{
			throw new UnsupportedFlavorException(flavor);
		}
		return mFiles;
	}
}
