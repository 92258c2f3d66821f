/*
 * Single shared entry point for the workspace's file operations. Copying runs at once on the
 * calling thread. Deleting and searching go through run, which sets up a progress dialog, asks it
 * to confirm, then runs the work on a worker thread while the dialog shows. Failures appear in an
 * error box owned by the frame given to init.
 */
package com.ti.et.myfilesws.view;

import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.myfilesws.view.MyFilesProgressDialog.DialogSettings;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.io.File;
import java.util.EnumMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs the file operations of the workspace, under their progress dialogs where they have one.
 */
public class FileManagementUIWrapper
{
	private static final FileManagementUIWrapper INSTANCE = new FileManagementUIWrapper();
	private JFrame mFrame;
	private IResourceManagement mResources;

	/**
	 * Like Runnable, but it may throw FileManagementException, which run catches on the worker
	 * thread.
	 */
	private interface Operation
	{
		void run() throws FileManagementException;
	}

	public static FileManagementUIWrapper getInstance()
	{
		return INSTANCE;
	}

	/** Tells the window that owns the dialogs and the resources that they show. */
	public void init(JFrame frame, IResourceManagement resources)
	{
		mFrame = frame;
		mResources = resources;
	}

	/**
	 * Copies the sources, before returning: into an existing folder each by its name, else the
	 * source to the destination path.
	 */
	public void copyFiles(IFile[] sources, IFile destination)
	{
		try
		{
			for (IFile source : sources)
			{
				// A folder destination takes each source under its own name, so Lessons copied
				// into out gives out/Lessons. The first failure ends the loop, and later sources
				// are not copied.
				source.copyTo(destination.isFolder() ? new File(destination.getFile(), source.getName()) : destination.getFile());
			}
		}
		catch (FileManagementException e)
		{
			showError(e);
		}
	}

	/** Deletes the files once the user agrees, naming each under the progress dialog. */
	public void deleteFiles(IFile[] files)
	{
		DeleteProgressDialog dialog = new DeleteProgressDialog();
		run(dialog, files, () ->
		{
			// Cancel is checked before each file, so the file being deleted still finishes.
			for (int i = 0; i < files.length && !dialog.isCancelled(); i++)
			{
				dialog.setCurrentSrcFile(files[i]);
				files[i].delete();
				// Integer division: with 3 files the bar shows 33, 66, then 100.
				dialog.setPercentage((i + 1) * 100 / files.length);
			}
		});
	}

	/** @return the files under the folder and its subfolders whose names contain the text, or null when cancelled */
	public IFile[] search(IFile folder, String text)
	{
		// Uses a one-element array because the lambda cannot assign a local variable.
		IFile[][] found = { new IFile[0] };
		// The name test is case-sensitive and reaches folders at every depth.
		boolean done = run(new SearchProgressDialog(), new IFile[] { folder },
				() -> found[0] = folder.listFiles(true, (dir, name) -> name.contains(text)));
		return done ? found[0] : null;
	}

	/**
	 * Runs the operation on a worker thread while the dialog shows, once the dialog confirms it.
	 * @return whether the operation ran to its end
	 */
	private boolean run(MyFilesProgressDialog dialog, IFile[] files, Operation operation)
	{
		EnumMap<DialogSettings, Object> settings = new EnumMap<DialogSettings, Object>(DialogSettings.class);
		settings.put(DialogSettings.PARENT_FRAME, mFrame);
		settings.put(DialogSettings.RESOURCES, mResources);
		settings.put(DialogSettings.SRC_FILES, files);
		dialog.configure(settings);
		// A 0 from confirm means do nothing, so the operation never starts.
		if (dialog.confirm(null) == 0)
		{
			return false;
		}
		// Set on the worker thread and read after init returns.
		FileManagementException[] failure = { null };
		Thread worker = new Thread(() ->
		{
			try
			{
				operation.run();
			}
			catch (FileManagementException e)
			{
				failure[0] = e;
			}
			finally
			{
				// Always stops the dialog, so a modal init returns even after a failure.
				dialog.stop();
			}
		});
		// Started by the modal dialog's event loop, once init has made the dialog.
		SwingUtilities.invokeLater(worker::start);
		dialog.init();
		if (failure[0] != null)
		{
			showError(failure[0]);
		}
		// True only when the operation ended without an exception and Cancel was not pressed.
		return failure[0] == null && !dialog.isCancelled();
	}

	private void showError(FileManagementException e)
	{
		JOptionPane.showMessageDialog(mFrame, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
	}
}
