/*
 * Builds the My Files window on the Swing thread: a tab for the Documents folder, a tab for each
 * IDevice that ServiceLoader finds, a preview beside them, and File and Edit menus. Each tab's
 * selection feeds the preview. A shared focus manager records whether a table or the preview last
 * had the focus. Menu actions run on whichever tab is selected when they fire, through
 * FileManagementUIWrapper, which start sets up before any menu exists.
 */
package com.ti.et.myfilesws;

import com.ti.et.fileManagement.exports.IDevice;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.myfilesws.actions.controller.MyFilesBaseAbstractAction;
import com.ti.et.myfilesws.actions.controller.SaveSelectedHandler;
import com.ti.et.myfilesws.actions.controller.edit.CopyAction;
import com.ti.et.myfilesws.controller.MyFilesFocusManager;
import com.ti.et.myfilesws.previewpane.GenericPreview;
import com.ti.et.myfilesws.view.ContentPaneManager;
import com.ti.et.myfilesws.view.FileManagementUIWrapper;
import com.ti.et.myfilesws.view.FileTreeTable;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.resourceManagement.ResourceManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.ServiceLoader;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * The My Files workspace: a tab for the computer's Documents folder and one for each connected
 * device, a preview of the selected file, and the menus of its jobs.
 */
public class MyFilesApplication extends Application
{
	private final IResourceManagement mResources = new ResourceManagement("myfiles");
	/**
	 * Each tab's table and the preview register here, so it holds whichever of them last gained
	 * the focus.
	 */
	private final MyFilesFocusManager<JComponent> mFocusManager = new MyFilesFocusManager<JComponent>();
	private final ContentPaneManager mContentPaneManager = new ContentPaneManager();
	private final GenericPreview mPreview = new GenericPreview(mFocusManager);
	private final SaveSelectedHandler mSaveSelectedHandler = new SaveSelectedHandler(mResources, this);

	public static void main(String[] args)
	{
		// Builds and shows the window on the Swing event thread, as Swing requires.
		SwingUtilities.invokeLater(() -> new MyFilesApplication().start());
	}

	private void start()
	{
		JFrame frame = getMainFrame();
		// Done first, because delete and search open dialogs that this frame owns and that these
		// resources word.
		FileManagementUIWrapper.getInstance().init(frame, mResources);
		// Added first, so the Documents tab is index 0 and the device tabs follow in ServiceLoader
		// order.
		addTab(FileManagementFactory.hostFileFactory(PlatformManagement.getDocumentsFolder()));
		for (IDevice device : ServiceLoader.load(IDevice.class))
		{
			addTab(device.getRoot());
		}
		JMenu fileMenu = new JMenu(mResources.lookupMessage("Menu.File"));
		// Hands over the selected files, or null when no row is selected.
		fileMenu.add(action("Menu.SaveSelected", table -> mSaveSelectedHandler.saveSelectedFiles(table.getSelection())));
		fileMenu.add(action("Menu.Delete", this::delete));
		fileMenu.add(action("Menu.Search", this::search));
		JMenu editMenu = new JMenu(mResources.lookupMessage("Menu.Edit"));
		editMenu.add(new CopyAction(mResources, "Menu.Copy", this));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		frame.setJMenuBar(menuBar);
		frame.setTitle(mResources.lookupMessage("Application.Title"));
		frame.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, mContentPaneManager, mPreview));
		frame.setSize(800, 500);
		frame.setVisible(true);
	}

	/** Adds a tab listing the folder, whose selection the preview shows. */
	private void addTab(IFile folder)
	{
		FileTreeTable table = new FileTreeTable(folder, mResources.lookupMessage("FileTable.Name"));
		mFocusManager.watch(table, table);
		// Previews the lowest selected row, since getSelection lists rows in ascending order. An
		// empty selection clears the preview.
		table.getSelectionModel().addListSelectionListener(e ->
		{
			IFile[] selection = table.getSelection();
			mPreview.preview(selection == null ? null : selection[0]);
		});
		// The tab is titled with the name of the folder's device.
		mContentPaneManager.addTab(folder.getDevice().getName(), new ContentPaneManager.ContentPane(table));
	}

	/** An action on the current tab's tree table. */
	private Action action(String commandKey, Consumer<FileTreeTable> job)
	{
		return new MyFilesBaseAbstractAction(mResources, commandKey)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Looks up the selected tab when the menu fires, so one action serves every tab.
				job.accept(mContentPaneManager.getCurrentPane().getTreeTable());
			}
		};
	}

	private void delete(FileTreeTable table)
	{
		IFile[] selection = table.getSelection();
		if (selection != null)
		{
			FileManagementUIWrapper.getInstance().deleteFiles(selection);
			// Relists the folder afterwards, so deleted files leave the table and any search
			// result is replaced.
			table.list();
		}
	}

	/** Asks for a text and lists the files under the tab's folder whose names contain it. */
	private void search(FileTreeTable table)
	{
		// showInputDialog returns null on Cancel; search returns null when its dialog is cancelled
		// or the search fails.
		String text = JOptionPane.showInputDialog(getMainFrame(), mResources.lookupMessage("Search.Prompt"));
		IFile[] found = text == null ? null : FileManagementUIWrapper.getInstance().search(table.getFolder(), text);
		if (found != null)
		{
			// Replaces the tab's rows with the results until the folder is listed again.
			table.show(found);
		}
	}

	public MyFilesFocusManager<JComponent> getFocusManager()
	{
		return mFocusManager;
	}

	public ContentPaneManager getContentPaneManager()
	{
		return mContentPaneManager;
	}
}
