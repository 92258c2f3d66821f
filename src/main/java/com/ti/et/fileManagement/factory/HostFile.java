/*
 * Implements IFile over a local java.io.File and the device it belongs to. Listing wraps each
 * child as a HostFile of the same device. Copying and deleting walk the whole tree with java.nio
 * and turn any IOException into FileManagementException.
 */
package com.ti.et.fileManagement.factory;

import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;

import java.awt.Desktop;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A file on this machine that belongs to a device.
 */
public class HostFile implements IFile
{
	private final File mFile;
	private final IDevice mDevice;

	public HostFile(File file, IDevice device)
	{
		mFile = file;
		mDevice = device;
	}

	@Override
	public IDevice getDevice()
	{
		return mDevice;
	}

	@Override
	public String getName()
	{
		return mFile.getName();
	}

	@Override
	public String getDisplayName()
	{
		return mFile.getName();
	}

	@Override
	public boolean isFolder()
	{
		return mFile.isDirectory();
	}

	@Override
	public File getFile()
	{
		return mFile;
	}

	@Override
	public IFile[] listFiles(boolean recursive, FilenameFilter filter) throws FileManagementException
	{
		File[] children = mFile.listFiles();
		// File.listFiles gives null for a path that is not a readable folder, so this is reported
		// as a failure rather than as an empty list.
		if (children == null)
		{
			throw new FileManagementException("Cannot list " + mFile, null);
		}
		// Sorting by path orders the entries by name, for example other.txt, report.txt, sub.
		Arrays.sort(children);
		List<IFile> files = new ArrayList<IFile>();
		for (File child : children)
		{
			HostFile file = new HostFile(child, mDevice);
			// The filter sees only the name. A folder it rejects is still searched below, so a
			// search for "rep" skips the folder sub but keeps sub/report2.txt.
			if (filter == null || filter.accept(mFile, child.getName()))
			{
				files.add(file);
			}
			if (recursive && child.isDirectory())
			{
				files.addAll(Arrays.asList(file.listFiles(true, filter)));
			}
		}
		return files.toArray(new IFile[0]);
	}

	@Override
	public void copyTo(File destination) throws FileManagementException
	{
		Path source = mFile.toPath();
		try (Stream<Path> paths = Files.walk(source))
		{
			// Files.walk yields each folder before its contents, so every folder exists before
			// files are copied into it. A plain file relativizes to an empty path and lands on
			// destination itself.
			for (Path path : paths.collect(Collectors.toList()))
			{
				Path target = destination.toPath().resolve(source.relativize(path));
				if (Files.isDirectory(path))
				{
					Files.createDirectories(target);
				}
				else
				{
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		catch (IOException e)
		{
			throw new FileManagementException("Cannot copy " + mFile + " to " + destination, e);
		}
	}

	@Override
	public void delete() throws FileManagementException
	{
		// The && keeps getDesktop from running on a device without a bin; a refused move to the
		// trash falls through to a permanent delete.
		if (mDevice.isRecycleBinAvailable() && Desktop.getDesktop().moveToTrash(mFile))
		{
			return;
		}
		try (Stream<Path> paths = Files.walk(mFile.toPath()))
		{
			// Reverse path order deletes the children before their parent, so each folder is empty
			// by the time it is deleted.
			for (Path path : paths.sorted(Comparator.reverseOrder()).collect(Collectors.toList()))
			{
				Files.delete(path);
			}
		}
		catch (IOException e)
		{
			throw new FileManagementException("Cannot delete " + mFile, e);
		}
	}
}
