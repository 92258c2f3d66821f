/*
 * Copies to the system clipboard either the text selected in the focused preview pane or the files
 * currently selected, choosing the source from the component that has focus. Files are put on the
 * clipboard as a list of IFile, wrapped in TransferableObjectMac on Mac and in TransferableObject
 * elsewhere.
 */
package com.ti.et.myfilesws.actions.controller.edit;

import com.sun.jna.Platform;
import com.ti.et.DnD.TransferableObject;
import com.ti.et.DnD.TransferableObjectMac;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.myfilesws.MyFilesApplication;
import com.ti.et.myfilesws.actions.controller.MyFilesBaseAbstractAction;
import com.ti.et.myfilesws.controller.MyFilesSelectionInterface;
import com.ti.et.myfilesws.previewpane.GenericPreview;
import com.ti.et.myfilesws.previewpane.controller.ItemSelectionListener;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;

public class CopyAction extends MyFilesBaseAbstractAction
{
	private static final long serialVersionUID = 1L;
	private MyFilesApplication mApp;

	public CopyAction(IResourceManagement resourceManagement, String commandKey, MyFilesApplication app)
	{
		super(resourceManagement, commandKey);
		this.mApp = app;
	}

	// Copies the previewed text or the selected files to the clipboard
	@Override
	public void actionPerformed(ActionEvent e)
	{
		JComponent component = mApp.getFocusManager().getCurrentFocusedComponent();
		// With no focused component nothing is copied.
		if(component != null )
		{
			// A preview with selected text copies that text. A preview with no text selection
			// falls back to copying files from the focused component, which is cast to
			// MyFilesSelectionInterface.
			if(component instanceof GenericPreview)
			{
				//First, copy the previewed text
				GenericPreview preview = (GenericPreview) component;
				ItemSelectionListener focusedComponent = preview.getPreviewFocusManager().getCurrentFocusedComponent();
				if(focusedComponent != null && focusedComponent.getSelectedItem() != null )
				{
					doCopyText(focusedComponent);
				}
				else 
				{
					//Otherwise, copy the file
					doCopyFile((MyFilesSelectionInterface) mApp.getFocusManager().getCurrentFocusedComponent());
				}
			}
			// copying the highlighted file
			else
			{
                // Any other focused component copies the selection of the current pane's tree
                // table, whatever has focus.
                doCopyFile(mApp.getContentPaneManager().getCurrentPane().getTreeTable());
			}
		}
	}

	/**
	 * Copy file or folder
	 * @param focusedComponent component holding the selected files
	 */
	private void doCopyFile(MyFilesSelectionInterface focusedComponent) 
	{
		Object selectedObj = focusedComponent.getSelection();
        // A null selection leaves the clipboard unchanged.
        if ( null == selectedObj )
        {
             return;
        }

		IFile sourceFile[] = (IFile[]) selectedObj;
		ArrayList<IFile> fileList = new ArrayList<IFile>(Arrays.asList(sourceFile));
		Transferable files = null;
		if(Platform.isMac())
		{
			files = new TransferableObjectMac(fileList);
		}
		else
		{
			files = new TransferableObject(fileList);
		}
		Clipboard clipboard = mApp.getMainFrame().getToolkit().getSystemClipboard();
		// A null owner means nothing is notified when these contents are later replaced.
		clipboard.setContents(files,null);
	}
	/**
	 * Copy selected text
	 * @param itemSelectionListener component holding the selected text
	 */
	private void doCopyText(ItemSelectionListener itemSelectionListener) 
	{
		StringSelection selection = new StringSelection(itemSelectionListener.getSelectedItem());
		Clipboard clipboard = mApp.getMainFrame().getToolkit().getSystemClipboard();
		clipboard.setContents(selection,null);
	}
}
