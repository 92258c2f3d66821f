/*
 * Shows a cancelable progress dialog while a search runs, with no confirmation step and no
 * percentage display. init builds the dialog from getTitle and getMessage, both fixed resource
 * strings, and stop hides and disposes it on the Swing event thread.
 */
package com.ti.et.myfilesws.view;

import com.ti.et.fileManagement.exports.IFile;

import java.util.EnumMap;

import javax.swing.SwingUtilities;

class SearchProgressDialog extends MyFilesProgressDialog {
    public final String PROGRESS_TITLE = "Search.Progress.Title";

    public final String PROGRESS_MESSAGE = "Search.Progress.Message";

    /* (non-Javadoc)
     * @see com.ti.et.myfilesws.view.MyFilesProgressDialog#configure(java.util.EnumMap)
     */
    @Override
	public void configure(EnumMap<DialogSettings, Object> settings) {
        super.configure(settings);
    }

    /* (non-Javadoc)
     * @see com.ti.et.myfilesws.view.MyFilesProgressDialog#confirm(com.ti.et.fileManagement.exports.IFile)
     */
    @Override
	public int confirm(IFile srcFile) {
        // No prompt is shown for a search, so any file passed in, null included, gets 1.
        return 1;
    }

    /* (non-Javadoc)
     * @see com.ti.et.myfilesws.view.MyFilesProgressDialog#getTitle()
     */
    @Override
    protected String getTitle() {
        return resMgmt.lookupMessage(PROGRESS_TITLE);
    }

    /* (non-Javadoc)
     * @see com.ti.et.myfilesws.view.MyFilesProgressDialog#getMessage()
     */
    @Override
    protected String getMessage() {
        return resMgmt.lookupMessage(PROGRESS_MESSAGE);
    }
    /**
     * Percentage updates are dropped, so the dialog shows only its fixed title and message.
     */
    @Override
	public void setPercentage(int percentage) {

    }

    /* (non-Javadoc)
     * @see com.ti.et.myfilesws.view.MyFilesProgressDialog#init()
     */
    @Override
	public void init() {
        progressDialog = createProgressDialog(parentFrame, true);
        String title = getTitle();
        progressDialog.setTitle(title);
        progressDialog.setMessage(getMessage());
        // No image is set here, and the dialog is 150 pixels high against 300 for the delete
        // dialog.
        progressDialog.setSize(400, 150);
        progressDialog.setCancelable( true );

        progressDialog.setVisible(true);
    }

    @Override
	public void stop() {
        // Posted to the event dispatch thread so a worker thread may call stop; the null check
        // covers a stop that comes before init.
        SwingUtilities.invokeLater( new Runnable() {
            @Override
			public void run() {
                if( null != progressDialog ) {
                    progressDialog.setVisible( false );
                    progressDialog.dispose();
                }
            }
        });
    }

    /* (non-Javadoc)
     * @see com.ti.et.myfilesws.view.MyFilesProgressDialog#getType()
     */
    @Override
	protected DialogType getType() {
        return DialogType.SEARCH_DIALOG;
    }
}
