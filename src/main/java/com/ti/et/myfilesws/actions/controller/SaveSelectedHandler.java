/*
 * Copies files selected on the web side to the host disk, asking the user for a destination first.
 * saveSelectedFiles looks at the device type of the first file and the number of files to pick a
 * chooser mode and a proposed name. It then asks for a path through a Swing JFileChooser or, on
 * Mac, a TIFileChooser, and hands the files with a host IFile for that path to
 * FileManagementUIWrapper. The chooser methods create the target folder when several files or a
 * folder's contents are being saved. The parent of the last destination is kept in a serialized
 * file, which is read each time a chooser is built. mFiles, isSingleItem and counter are shared
 * instance state that saveSelectedFiles sets before the chooser methods and customizeComponents
 * read them.
 */
package com.ti.et.myfilesws.actions.controller;

import com.ti.et.fileManagement.exports.FileManagementException;
import com.ti.et.fileManagement.exports.IFile;
import com.ti.et.fileManagement.factory.FileManagementFactory;
import com.ti.et.myfilesws.MyFilesApplication;
import com.ti.et.myfilesws.view.FileManagementUIWrapper;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.CustomFileFilter;
import com.ti.et.phoenix.utils.CustomFilenameFilter;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SaveSelectedHandler
{
	private final IResourceManagement mResourceManagement;
	private final MyFilesApplication mApp;
	/**
	 * Copy of the last non-null array given to saveSelectedFiles; a null argument leaves it as it
	 * was, so the previous selection is used again. Both chooser methods read mFiles[0] to branch
	 * on device type.
	 */
	private IFile[] mFiles;
	/**
	 * Named after Application rather than this class, so messages appear under that logger.
	 */
	private static final Logger LOG = Logger.getLogger(Application.class.getName());
	/**
	 * Non-Mac chooser, rebuilt for every dialog; addFilter checks whether it is null to decide
	 * where a filter goes.
	 */
	private JFileChooser chooser;
	private TIFileChooser tiChooser;
	/**
	 * Built only when addFilter runs while chooser is null; the chooser path in this class never
	 * does that.
	 */
	private CustomFilenameFilter customFilenameFilter;
	/**
	 * Set to false only for a folder of device type 3. It is set back to true once a destination
	 * for that folder is chosen or the dialog is cancelled, and customizeComponents reads it to
	 * pick which combo box to hide and whether to prefill the name field.
	 */
	private boolean isSingleItem = true;
	/**
	 * Counts JLabels across one whole recursive walk of customizeComponents, so the 2nd and 3rd
	 * labels can be found; it is reset to 0 before each walk.
	 */
	private int counter = 0;
	
	public SaveSelectedHandler(IResourceManagement resourceManagement, MyFilesApplication app) 
	{
		mResourceManagement = resourceManagement;
		mApp = app;
	}
	/**
	 * Saves the files or folder selected on Web
	 * @param selectedFiles files or one folder selected on Web
	 */
	public void saveSelectedFiles(IFile[] selectedFiles)
	{
		if (selectedFiles != null)
		{
			// Cloning keeps later changes to the caller's array from affecting the files that get
			// copied.
			mFiles = selectedFiles.clone();
		}
		String destinationPath = null;
		int mode = -1;
		String selectedName = null;

		if(mFiles != null && mFiles.length != 0)
		{
			// Only the first file's device type decides how the whole selection is handled.
			switch(mFiles[0].getDevice().getDeviceType())
			{
				// One file opens a file chooser with its name filled in; several files open a
				// folder chooser with no name, and the chooser method creates the chosen folder.
				case 2:
					if(mFiles.length == 1 )
					{
						mode = JFileChooser.FILES_ONLY;
						selectedName = mFiles[0].getName();
					}
					else if (mFiles.length > 1 )
					{
						mode = JFileChooser.DIRECTORIES_ONLY;
					}
					if(PlatformManagement.isMac())
					{
						destinationPath = getDestinationFromTIFileChooserForMac("preview.saveWebFilesDialogTitle.text", mode, selectedName);
					}
					else
					{
						destinationPath = getDestinationFromTIFileChooser("preview.saveWebFilesDialogTitle.text", mode, selectedName);
					}
					if(destinationPath != null)
					{
						IFile finalDestination = FileManagementFactory.hostFileFactory(destinationPath);
						copyToFinalDestination(mFiles, finalDestination);
					}
					break;
				// A folder is saved by listing its children and copying them into a destination
				// folder named after it; a single file is handled like the one-file case above.
				case 3:
					IFile[] resourceWebFiles = null;
					try 
					{
						if(mFiles[0].isFolder())
						{
							isSingleItem = false;
							resourceWebFiles = mFiles[0].listFiles(false, null);
							mode = JFileChooser.DIRECTORIES_ONLY;
							selectedName = mFiles[0].getName();
						}
						else
						{
							mode = JFileChooser.FILES_ONLY;
							selectedName = mFiles[0].getName();
						}
					} 
					catch (FileManagementException e)
					{
						// If the folder cannot be listed, the flag is reset and no dialog is
						// shown.
						LOG.log(Level.INFO, e.getMessage(), e);
						isSingleItem = true;
						return;
					}
					if(PlatformManagement.isMac())
					{
						destinationPath = getDestinationFromTIFileChooserForMac("preview.saveWebFilesDialogTitle.text", mode, selectedName);
					}
					else
					{

						destinationPath = getDestinationFromTIFileChooser("preview.saveWebFilesDialogTitle.text", mode, selectedName);
					}
					if(destinationPath != null)
					{
						IFile finalDestination = FileManagementFactory.hostFileFactory(destinationPath);
						if(resourceWebFiles == null)
						{
							//only one file selected
							copyToFinalDestination(mFiles, finalDestination);
						}
						else
						{
							//the content of the selected folder
							copyToFinalDestination(resourceWebFiles, finalDestination);
						}
					}
					break;

				default:
					break;
			}
			// The parent is stored only if the destination exists at this point. For example,
			// /home/u/Docs/Lab stores /home/u/Docs.
			if(destinationPath != null)
			{
				File tempFile = new File(destinationPath);
				if (tempFile.exists())
				{
					saveLastDirectory(tempFile.getParent());
				}
			}
		}
	}
	/**
	 * Copies the Web file to the destination file path.
	 * @param source Web file
	 * @param destination destination file path
	 */
	private void copyToFinalDestination(IFile[] source, IFile destination)
	{
		FileManagementUIWrapper.getInstance().copyFiles(source, destination);
	}
	/**
	 * @param tittleMessageKey text from i18n
	 * @param mode mode for file chooser
	 * @param selectedName name of the selected file name
	 * @return path Destination path choose by the user
	 */
    private String getDestinationFromTIFileChooser(String tittleMessageKey, int mode, String selectedName)
    {
    	String path = null;
    	String defaultDestinationPath;
    	String lastDirectory = getLastDirectory();
        
        // With no saved directory, the chooser opens in Documents/TI-Nspire.
        if(lastDirectory == null)
        {
        	defaultDestinationPath = PlatformManagement.getDocumentsFolder() + File.separator +  "TI-Nspire";
        	chooser = new JFileChooser(defaultDestinationPath);
        }
        else
        {
        	defaultDestinationPath = lastDirectory;
        	chooser = new JFileChooser(defaultDestinationPath);
        }
        
        chooser.setAcceptAllFileFilterUsed(true);

        chooser.setFileSelectionMode(mode);
        chooser.setDialogTitle(mResourceManagement.lookupMessage(tittleMessageKey));
        // With no proposed name (several files), the all-files filter is turned off and the
        // selection is cleared so the name field starts empty.
        if(selectedName == null)
        {
        	chooser.setAcceptAllFileFilterUsed(false);
        	if(!PlatformManagement.isMac())
        	{
        		chooser.setSelectedFile(new File(""));
        		chooser.setSelectedFiles(new File[]{new File("")});
        	}
        }
        else
        {
        	chooser.setSelectedFile(new File(selectedName));
        }
              
        // In folder mode a placeholder filter is added and the chooser's components are relabelled
        // and hidden by customizeComponents; the counter is reset so label numbering restarts.
        if(mode == JFileChooser.DIRECTORIES_ONLY)
        {   
        	addFilter("dummy", "dummy");
        	counter = 0;
        	customizeComponents(chooser);
        }
        
        // Blocks until the modal dialog is closed.
        int returnVal = chooser.showSaveDialog(mApp.getMainFrame());
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            path = chooser.getSelectedFile().getAbsolutePath();
            
            // In folder mode the user picks a parent, and selectedName is appended unless the path
            // already ends with it. For example, /home/u/Docs with "Lab" gives /home/u/Docs/Lab,
            // while /home/u/Lab stays as it is.
            if(chooser.isDirectorySelectionEnabled())
            {
                if((selectedName != null ) && !new File(path).getName().equals(selectedName))
                {
                	path += File.separator + selectedName;
                }
            }
            
            if(path != null )
            {
               // mkdir creates only the last path level; its result is logged but not otherwise
               // used, and the copy goes ahead either way.
               switch(mFiles[0].getDevice().getDeviceType())
               {
               case 2:
                   if( mFiles.length > 1 )
                   {
	                   File folder = new File(path);
	                   
	                   if (!folder.exists())
	                   {

                           boolean result = folder.mkdir();
                           LOG.fine("Folder " + path + " was created: " + result);

	                   }
                   }
                   break;
               case 3:
            	   // isSingleItem is false only for a type 3 folder. The folder is created here,
            	   // and the flag is reset after approval.
            	   if(!isSingleItem)
            	   {
                       File tempFile = new File(path);
                       if( !tempFile.exists())
                       {
                    	   boolean result = tempFile.mkdir();
                           LOG.fine("Folder " + path + " was created: " + result);
                       }
                       isSingleItem = true;
            	   }
            	   break;
               default:
            	   break;
               }
            }

        }
        else if (returnVal == JFileChooser.CANCEL_OPTION)
        {
        	isSingleItem = true;
        }

        LOG.fine("Destination path choosen by user: " + path);
        
        return path;
    }
    
	/**
	 * This is the Mac specific file chooser
	 * @param tittleMessageKey text from i18n
	 * @param mode mode for file chooser
	 * @param selectedName name of the selected file name
	 * @return path Destination path choose by the user
	 */
    private String getDestinationFromTIFileChooserForMac(String tittleMessageKey, int mode, String selectedName)
    {
    	// Same flow as the non-Mac method, but it uses TIFileChooser, adds no filter, does not
    	// customize components and does not append selectedName to a chosen directory.
    	String path = null;
    	String defaultDestinationPath;
        String lastDirectory = getLastDirectory();
        
        if(lastDirectory == null)
        {
        	defaultDestinationPath = PlatformManagement.getDocumentsFolder() + File.separator +  "TI-Nspire";
        	tiChooser = new TIFileChooser(defaultDestinationPath, JFileChooser.SAVE_DIALOG, PlatformManagement.isMac(), mApp.getMainFrame());
        }
        else
        {
        	defaultDestinationPath = lastDirectory;
        	tiChooser = new TIFileChooser(defaultDestinationPath, JFileChooser.SAVE_DIALOG, PlatformManagement.isMac(), mApp.getMainFrame());
        }
        
        tiChooser.setAcceptAllFileFilterUsed(true);

        tiChooser.setFileSelectionMode(mode);
        tiChooser.setDialogTitle(mResourceManagement.lookupMessage(tittleMessageKey));
        if(selectedName == null)
        {
        	tiChooser.setAcceptAllFileFilterUsed(false);
        }
        else
        {
        	tiChooser.setSelectedFile(new File(selectedName));
        }
           
        // Shown with the main frame as parent; the result is compared with the JFileChooser
        // constants.
        int returnVal = tiChooser.showDialog(mApp.getMainFrame());
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            path = tiChooser.getSelectedFile().getAbsolutePath();
            
            if(path != null )
            {
               switch(mFiles[0].getDevice().getDeviceType())
               {
               case 2:
                   if( mFiles.length > 1 )
                   {
	                   File folder = new File(path);
	                   
	                   if (!folder.exists())
	                   {

                           boolean result = folder.mkdir();
                           LOG.fine("Folder " + path + " was created: " + result);

	                   }
                   }
                   break;
               case 3:
            	   if(!isSingleItem)
            	   {
                       File tempFile = new File(path);
                       if( !tempFile.exists())
                       {
                    	   boolean result = tempFile.mkdir();
                           LOG.fine("Folder " + path + " was created: " + result);
                       }
                       isSingleItem = true;
            	   }
            	   break;
               default:
            	   break;
               }
            }

        }
        else if (returnVal == JFileChooser.CANCEL_OPTION)
        {
        	isSingleItem = true;
        }

        LOG.fine("Destination path choosen by user: " + path);
        
        return path;
    }

	/**
	 * Recursive method to customize the FileChooser
	 * @param container Starts on the file chooser
	 */
	private void customizeComponents(Container container)
    {
        // Depth-first walk over the chooser's component tree. The second JLabel gets the folder
        // label text and the third is hidden. The combo box whose first item's string contains
        // CustomFileFilter (single item) or AcceptAllFileFilter (folder) is hidden. Text fields
        // get the folder name when a folder is being saved.
        LOG.fine("Customizing file chooser components");
        for (Component component:container.getComponents())
        {
            if (component instanceof JLabel)
            {
                counter++;
                if(counter == 3)
                {
                    component.setVisible(false);
                }
                if(counter == 2)
                {
                    ((JLabel)component).setText(mResourceManagement.lookupMessage("preview.saveWebFilesDialogFolderLabel.text"));
                }
            }
            if (component instanceof JComboBox)
            {
                Object componentItem = ((JComboBox<?>)component).getItemAt(0);
                if(isSingleItem)
                {
                	if(componentItem.toString().contains("CustomFileFilter"))
                	{
                		component.setVisible(false);
                	}
                }
                else
                {
                    if(componentItem.toString().contains("AcceptAllFileFilter"))
                    {
                	    component.setVisible(false);
                    }
                }
            }
            if (component instanceof JTextField)
            {
            	if(!isSingleItem)
            	{
            		((JTextField)component).setText(mFiles[0].getName());
            	}
            }
            // Every Swing component is a Container, so the walk recurses into each child, labels
            // and combo boxes included.
            if (component instanceof Container)
            {
                customizeComponents((Container)component);
            }
        }
    }
    /**
     * Gets the last directory from the file lastdirectory.ser
     * @return last directory
     */
	private String getLastDirectory()
	{
		// The file name is relative, so it resolves against the process working directory. Any
		// failure, including a missing file on first use, is logged and gives null, which callers
		// turn into the default folder.
		String lastDirectory = null;
		try (FileInputStream fileIn = new FileInputStream("lastdirectory.ser");
				ObjectInputStream in = new ObjectInputStream(fileIn);)
		{
			lastDirectory = (String)in.readObject();
		} 
		catch (Exception e)
		{
			LOG.log(Level.SEVERE, e.getMessage(), e);
		}
		return lastDirectory;
	}

	/**
	 * Writes the last directory to the file lastdirectory.ser.
	 * @param lastDirectory Name of the last directory to save
	 */
	private void saveLastDirectory(String lastDirectory)
	{
		// Overwrites the previous value with a single serialized String.
		try (FileOutputStream fileOut = new FileOutputStream("lastdirectory.ser");
				ObjectOutputStream out = new ObjectOutputStream(fileOut);)
		{
			out.writeObject(lastDirectory);
		}
		catch (Exception e)
		{
			LOG.log(Level.SEVERE, e.getMessage(), e);
		}
	} 
    
    /**
     * Creates a filter to the customFilenameFilter
     * @param description name to identify the filter
     * @param extensions allowed extensions
     */ 
    private void addFilter(String description, String ... extensions)
    {
        // With no chooser the filter is merged into customFilenameFilter; otherwise a new
        // CustomFileFilter is added to the current chooser. Since a new chooser is built per
        // dialog, filters do not pile up across dialogs.
        if(chooser == null)
        {
            if (customFilenameFilter == null) 
            {
                customFilenameFilter = new CustomFilenameFilter(description,extensions);
            }
            else
            {
                customFilenameFilter.addFileType(description, extensions);
            }
        }
        else
        {
            CustomFileFilter customFileFilter = new CustomFileFilter(description,extensions);
            
            chooser.addChoosableFileFilter(customFileFilter);
        }
    }
}
