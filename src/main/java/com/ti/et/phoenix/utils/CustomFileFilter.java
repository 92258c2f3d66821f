/*
 * Adapts CustomFilenameFilter to a file chooser, with one description for all of the given
 * extensions.
 */
package com.ti.et.phoenix.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser's filter for folders and the files with one of the given extensions.
 */
public class CustomFileFilter extends FileFilter
{
	private final String mDescription;
	private final CustomFilenameFilter mFilter;

	public CustomFileFilter(String description, String... extensions)
	{
		mDescription = description;
		mFilter = new CustomFilenameFilter(description, extensions);
	}

	@Override
	public boolean accept(File file)
	{
		// Folders always pass, so the user can browse into them; other files pass by extension,
		// and the parent folder is ignored.
		return file.isDirectory() || mFilter.accept(file.getParentFile(), file.getName());
	}

	@Override
	public String getDescription()
	{
		return mDescription;
	}
}
