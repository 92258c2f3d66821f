/*
 * Table with one name column over an array of IFiles. It first lists its folder's direct children,
 * and show can swap in any other array, such as search results. The model reads the array on each
 * call, so show only needs to fire a change.
 */
package com.ti.et.myfilesws.view;

import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.myfilesws.controller.MyFilesSelectionInterface;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The files of a tab, by name.
 */
public class FileTreeTable extends JTable implements MyFilesSelectionInterface
{
	private static final long serialVersionUID = 1L;
	private final IFile mFolder;
	private IFile[] mFiles = new IFile[0];

	public FileTreeTable(IFile folder, String nameColumn)
	{
		mFolder = folder;
		setModel(new AbstractTableModel()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount()
			{
				return mFiles.length;
			}

			@Override
			public int getColumnCount()
			{
				return 1;
			}

			@Override
			public String getColumnName(int column)
			{
				return nameColumn;
			}

			@Override
			public Object getValueAt(int row, int column)
			{
				return mFiles[row].getDisplayName();
			}
		});
		// Runs after setModel, since show fires its change on this model.
		list();
	}

	public IFile getFolder()
	{
		return mFolder;
	}

	/** Lists the folder's files; an unreadable folder lists nothing. */
	public void list()
	{
		try
		{
			// Lists the direct children only, with no filter.
			show(mFolder.listFiles(false, null));
		}
		catch (FileManagementException e)
		{
			show(new IFile[0]);
		}
	}

	public void show(IFile[] files)
	{
		mFiles = files;
		((AbstractTableModel) getModel()).fireTableDataChanged();
	}

	@Override
	public IFile[] getSelection()
	{
		int[] rows = getSelectedRows();
		if (rows.length == 0)
		{
			return null;
		}
		IFile[] files = new IFile[rows.length];
		for (int i = 0; i < rows.length; i++)
		{
			// No row sorter is set, so a selected row number is also its index in mFiles.
			files[i] = mFiles[rows[i]];
		}
		return files;
	}
}
