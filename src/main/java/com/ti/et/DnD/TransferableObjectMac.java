/*
 * Passes the files to TransferableObject and adds nothing else, so the Mac receives the same
 * javaFileListFlavor list.
 */
package com.ti.et.DnD;

import com.ti.et.fileManagement.exports.IFile;

import java.util.ArrayList;

/**
 * Files on the Mac's clipboard; the Mac reads the same file list.
 */
public class TransferableObjectMac extends TransferableObject
{
	public TransferableObjectMac(ArrayList<IFile> files)
	{
		super(files);
	}
}
