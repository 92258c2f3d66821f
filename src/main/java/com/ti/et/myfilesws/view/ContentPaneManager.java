/*
 * Tabbed pane whose tabs are ContentPanes, each holding one FileTreeTable that getCurrentPane
 * reaches through the selected tab.
 */
package com.ti.et.myfilesws.view;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The tabs of the workspace, one a device.
 */
public class ContentPaneManager extends JTabbedPane
{
	private static final long serialVersionUID = 1L;

	public ContentPane getCurrentPane()
	{
		// Null when no tab is selected; every tab must be a ContentPane for this cast to hold.
		return (ContentPane) getSelectedComponent();
	}

	/**
	 * A tab: its tree table in a scroll pane.
	 */
	public static class ContentPane extends JScrollPane
	{
		private static final long serialVersionUID = 1L;

		public ContentPane(FileTreeTable treeTable)
		{
			super(treeTable);
		}

		public FileTreeTable getTreeTable()
		{
			// The viewport's view is the table that was given to the constructor.
			return (FileTreeTable) getViewport().getView();
		}
	}
}
