package com.ti.et.myfilesws.controller;

import com.ti.et.fileManagement.exports.IFile;

/**
 * A component in which files can be selected.
 */
public interface MyFilesSelectionInterface
{
	/** @return the selected files, or null when none is selected */
	IFile[] getSelection();
}
