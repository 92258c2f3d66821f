/*
 * Matches names by their last extension, in any case, against the extensions registered through
 * addFileType.
 */
package com.ti.et.phoenix.utils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accepts the names that end in one of the extensions of its file types.
 */
public class CustomFilenameFilter implements FilenameFilter
{
	/** The description of each extension's file type. */
	private final Map<String, String> mDescriptions = new LinkedHashMap<String, String>();

	public CustomFilenameFilter(String description, String... extensions)
	{
		addFileType(description, extensions);
	}

	public void addFileType(String description, String... extensions)
	{
		for (String extension : extensions)
		{
			// Keys are lower-cased; registering an extension again replaces its description.
			mDescriptions.put(extension.toLowerCase(), description);
		}
	}

	@Override
	public boolean accept(File dir, String name)
	{
		int dot = name.lastIndexOf('.');
		// The text after the last dot is compared, so a.tar.gz is checked as gz, and a name
		// without a dot is rejected.
		return dot >= 0 && mDescriptions.containsKey(name.substring(dot + 1).toLowerCase());
	}
}
