/*
 * Shows the whole text of one file, read as UTF-8, in a read-only text area, and keeps that file
 * as its selection. The text area is registered twice. With the application's focus manager, the
 * preview itself becomes current there. With its own manager, it offers the text area's selected
 * text.
 */
package com.ti.et.myfilesws.previewpane;

import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.myfilesws.controller.MyFilesFocusManager;
import com.ti.et.myfilesws.controller.MyFilesSelectionInterface;
import com.ti.et.myfilesws.previewpane.controller.ItemSelectionListener;

import java.awt.BorderLayout;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the text of the selected file; its selection is the previewed file.
 */
public class GenericPreview extends JPanel implements MyFilesSelectionInterface
{
	private static final long serialVersionUID = 1L;
	private final PreviewText mText = new PreviewText();
	private final MyFilesFocusManager<ItemSelectionListener> mPreviewFocusManager = new MyFilesFocusManager<ItemSelectionListener>();
	private IFile mFile;

	/**
	 * @param focusManager the application's focus manager, told when the preview gains the focus
	 */
	public GenericPreview(MyFilesFocusManager<JComponent> focusManager)
	{
		super(new BorderLayout());
		mText.setEditable(false);
		add(new JScrollPane(mText));
		// When the text area gains the focus, the application's current component becomes this
		// panel, whose selection is the previewed file.
		focusManager.watch(mText, this);
		mPreviewFocusManager.watch(mText, mText);
	}

	/** Shows the text of the file, or nothing for a folder, an unreadable file or null. */
	public void preview(IFile file)
	{
		mFile = file;
		String text = "";
		// A folder still becomes mFile, so getSelection returns it while the text stays empty.
		if (file != null && !file.isFolder())
		{
			try
			{
				text = new String(Files.readAllBytes(file.getFile().toPath()), StandardCharsets.UTF_8);
			}
			catch (IOException e)
			{
				// An unreadable file shows nothing.
			}
		}
		mText.setText(text);
		// Moves the caret to the start, so a long text shows from its top.
		mText.setCaretPosition(0);
	}

	public MyFilesFocusManager<ItemSelectionListener> getPreviewFocusManager()
	{
		return mPreviewFocusManager;
	}

	@Override
	public IFile[] getSelection()
	{
		return mFile == null ? null : new IFile[] { mFile };
	}

	private static class PreviewText extends JTextArea implements ItemSelectionListener
	{
		private static final long serialVersionUID = 1L;

		@Override
		public String getSelectedItem()
		{
			// Null when no text is selected, as getSelectedText gives.
			return getSelectedText();
		}
	}
}
