/*
 * Confirms and shows progress for deleting a selection of files. configure stores the selected
 * files from the settings map, confirm asks the user once for the whole selection, and init opens
 * a cancelable progress dialog whose picture depends on the first file's device. getMessage names
 * the file now being processed, and stop hides and disposes the dialog on the Swing event thread.
 * configure must run before confirm or init, since both read the stored file array.
 */
package com.ti.et.myfilesws.view;

import com.ti.et.fileManagement.exports.IFile;

import java.util.EnumMap;

import javax.swing.SwingUtilities;

class DeleteProgressDialog extends MyFilesProgressDialog {
    /**
     * Files selected for deletion, taken from the SRC_FILES setting; only element 0 is read for
     * device details.
     */
    private IFile[] srcFiles;

    /**
     * When true, confirm skips the prompt and returns 1 for any non-empty selection; nothing in
     * this class sets it.
     */
    private boolean quiet = false;

    private static final String DELETE_RECYCLE_CONFIRMATION_SINGLE = "DeleteFile.Recycle.Confirmation";

    private static final String DELETE_RECYCLE_CONFIRMATION_MULTIPLE = "DeleteFile.Recycle.ConfirmationMultiple";

    private static final String DELETE_CONFIRMATION_SINGLE = "DeleteFile.Confirmation";

    private static final String DELETE_CONFIRMATION_MULTIPLE = "DeleteFile.ConfirmationMultiple";

    private static final String DELETE_PROGRESS_TITLE = "DeleteFile.Progress.Title";

    private static final String DELETE_PROGRESS_MESSAGE = "DeleteFile.Progress.Message";

    private static final String DELETE_ANIMATION_ON_HH    = "phx_delete_animation.gif";

    private static final String DELETE_ANIMATION_ON_COMPUTER    = "phx_delete_animation_on_computer.gif";

    @Override
	public void configure(EnumMap<DialogSettings, Object> settings) {
        super.configure(settings);

        // The cast fails if SRC_FILES maps to something other than an IFile array, and a missing
        // entry leaves srcFiles null for confirm and init.
        srcFiles = (IFile[]) settings.get(DialogSettings.SRC_FILES);
    }

    /**
     * The argument is ignored; one prompt covers the whole selection, returning 1 to go ahead or 0
     * to stop.
     */
    @Override
	public int confirm(IFile dummy) {
        // Ask the user to confirm the deletion.
        // With no selected files there is nothing to delete.
        if(srcFiles.length <= 0) {
            return 0;
        }

        if(!quiet) {
            String prompt;
            boolean recycleBinAvailable = false;
            // Recycle-bin wording depends only on the first file's device, so a first file with no
            // device gets the plain wording.
            if(null != srcFiles[0].getDevice()) {
                recycleBinAvailable = srcFiles[0].getDevice().isRecycleBinAvailable();
            }
            if(srcFiles.length == 1) {
                String formatKey = DELETE_CONFIRMATION_SINGLE;
                if(recycleBinAvailable) {
                    formatKey = DELETE_RECYCLE_CONFIRMATION_SINGLE;
                }
                // The single-file prompt carries that file's display name, while the multiple-file
                // prompt is a fixed message with no names or count.
                prompt = resMgmt.getFormattedString(formatKey, new String[]{srcFiles[0].getDisplayName()});
            } else {
                String key = DELETE_CONFIRMATION_MULTIPLE;
                if(recycleBinAvailable) {
                    key = DELETE_RECYCLE_CONFIRMATION_MULTIPLE;
                }
                prompt = resMgmt.lookupMessage(key);
            }

            // Any nonzero answer counts as a refusal, so only an answer of 0 lets the method
            // return 1.
            if((0 != infoAndPrompt.displayYesNoWarning(prompt))) {
                return 0;
            }
        }

        return 1;
    }

    /* (non-Javadoc)
     * @see com.ti.et.myfilesws.view.MyFilesProgressDialog#getTitle()
     */
    @Override
    protected String getTitle() {
        return resMgmt.lookupMessage(DELETE_PROGRESS_TITLE);
    }

    /* (non-Javadoc)
     * @see com.ti.et.myfilesws.view.MyFilesProgressDialog#getMessage()
     */
    @Override
    protected String getMessage() {
    	//The message window does not resize itself.  In order to get a line
    	//wrap, use HTML formatting
        return "<html><div align='left'>" +
        	resMgmt.getFormattedString(DELETE_PROGRESS_MESSAGE, new String[]{currentSrcFile.getDisplayName()})
        		+ "</div></html>";
    }

    @Override
	public void init() {

        // srcFiles must hold at least one file here, since the image choice reads element 0.
        progressDialog = createProgressDialog(parentFrame, true);
        String title = resMgmt.lookupMessage(DELETE_PROGRESS_TITLE);
        progressDialog.setTitle(title);
        // Device type 1 is the computer; a file with no device gets the handheld image
        progressDialog.setImage(resMgmt.createImageIcon((null != srcFiles[0].getDevice() && srcFiles[0].getDevice().getDeviceType() == 1) ? DELETE_ANIMATION_ON_COMPUTER : DELETE_ANIMATION_ON_HH));
        progressDialog.setSize(400, 300);
        progressDialog.setCancelable(true);
        progressDialog.setVisible(true);
    }

    @Override
	public void stop() {
        // The hide and dispose run on the event dispatch thread, so stop may be called from a
        // worker thread; the null check covers a stop before init created the dialog.
        SwingUtilities.invokeLater( new Runnable() {
            @Override
			public void run() {
                if(null  != progressDialog) {
                    progressDialog.setVisible( false );
                    progressDialog.dispose();
                }
            }
        });
    }

    @Override
	protected DialogType getType() {
        return DialogType.DELETE_DIALOG;
    }
}
