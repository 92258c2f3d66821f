/*
 * JFileChooser that, when built with isMac true, shows an AWT FileDialog instead and copies its
 * result back, so callers read getSelectedFile either way.
 */
package com.ti.et.phoenix.utils;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * A file chooser that on the Mac shows the system's file dialog.
 */
public class TIFileChooser extends JFileChooser
{
	private static final long serialVersionUID = 1L;
	private final boolean mIsMac;
	private final Frame mFrame;

	public TIFileChooser(String directory, int dialogType, boolean isMac, Frame frame)
	{
		super(directory);
		setDialogType(dialogType);
		mIsMac = isMac;
		mFrame = frame;
	}

	public int showDialog(Component parent)
	{
		if (!mIsMac)
		{
			// A null approve text keeps the default label for the dialog type.
			return showDialog(parent, null);
		}
		// The Mac's dialog picks folders instead of files while this property is true.
		System.setProperty("apple.awt.fileDialogForDirectories", String.valueOf(getFileSelectionMode() == DIRECTORIES_ONLY));
		// Only SAVE_DIALOG opens a save dialog; every other type opens for loading.
		FileDialog dialog = new FileDialog(mFrame, getDialogTitle(), getDialogType() == SAVE_DIALOG ? FileDialog.SAVE : FileDialog.LOAD);
		dialog.setDirectory(getCurrentDirectory().getPath());
		if (getSelectedFile() != null)
		{
			dialog.setFile(getSelectedFile().getName());
		}
		// Blocks until the user closes the dialog, since FileDialog is modal.
		dialog.setVisible(true);
		if (dialog.getFile() == null)
		{
			// No file name means the user cancelled.
			return CANCEL_OPTION;
		}
		setSelectedFile(new File(dialog.getDirectory(), dialog.getFile()));
		return APPROVE_OPTION;
	}
}
