/*
 * Abstract base for what the delete and search dialogs share: the frame, the resources, a yes/no
 * prompt helper, the progress window and the file being handled. Progress reports come from the
 * worker thread and are passed on to the Swing thread.
 */
package com.ti.et.myfilesws.view;

import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.util.EnumMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Base of the dialogs that ask before a file operation and show its progress.
 * FileManagementUIWrapper calls configure, confirm, then init on the Swing thread while a worker
 * thread does the operation, reports through setCurrentSrcFile and setPercentage, and calls stop.
 */
abstract class MyFilesProgressDialog
{
	/**
	 * Keys of the map that configure receives from FileManagementUIWrapper.
	 */
	enum DialogSettings
	{
		PARENT_FRAME, RESOURCES, SRC_FILES
	}

	enum DialogType
	{
		DELETE_DIALOG, SEARCH_DIALOG
	}

	protected IResourceManagement resMgmt;
	protected InfoAndPrompt infoAndPrompt;
	protected JFrame parentFrame;
	protected ProgressDialog progressDialog;
	protected IFile currentSrcFile;

	public void configure(EnumMap<DialogSettings, Object> settings)
	{
		// Reads only the frame and the resources; the SRC_FILES entry is not read here.
		parentFrame = (JFrame) settings.get(DialogSettings.PARENT_FRAME);
		resMgmt = (IResourceManagement) settings.get(DialogSettings.RESOURCES);
		infoAndPrompt = new InfoAndPrompt(parentFrame);
	}

	/** @return 1 to proceed, 0 to do nothing */
	public abstract int confirm(IFile srcFile);

	protected abstract String getTitle();

	protected abstract String getMessage();

	/** Shows the dialog; a modal one returns when stop closes it. */
	public abstract void init();

	public abstract void stop();

	protected abstract DialogType getType();

	public void setPercentage(int percentage)
	{
		// Called from the worker thread, so the bar is set later on the Swing thread;
		// progressDialog must exist by then.
		SwingUtilities.invokeLater(() -> progressDialog.setPercentage(percentage));
	}

	/** Shows the message for the file that the operation has reached. */
	public void setCurrentSrcFile(IFile srcFile)
	{
		currentSrcFile = srcFile;
		// The message is built now, on the caller's thread, so it names this file even if another
		// call follows before the Swing thread runs.
		String message = getMessage();
		SwingUtilities.invokeLater(() -> progressDialog.setMessage(message));
	}

	public boolean isCancelled()
	{
		// False until a progress dialog exists, so an early check never stops the operation.
		return progressDialog != null && progressDialog.isCancelled();
	}

	protected ProgressDialog createProgressDialog(JFrame parent, boolean modal)
	{
		return new ProgressDialog(parent, modal);
	}

	/**
	 * The questions asked of the user.
	 */
	static class InfoAndPrompt
	{
		private final JFrame mParent;

		InfoAndPrompt(JFrame parent)
		{
			mParent = parent;
		}

		/** @return 0 for yes */
		int displayYesNoWarning(String message)
		{
			// Returns JOptionPane.YES_OPTION (0), NO_OPTION (1), or CLOSED_OPTION (-1) when the
			// box is closed.
			return JOptionPane.showConfirmDialog(mParent, message, null, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		}
	}
}
