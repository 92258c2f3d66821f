/*
 * Swing dialog with an image, a message, a 0 to 100 progress bar that shows its percentage, and a
 * Cancel button that only raises a flag.
 */
package com.ti.et.myfilesws.view;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

/**
 * A dialog with an image, a message, a progress bar and a Cancel button.
 */
class ProgressDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	private final JLabel mImage = new JLabel();
	private final JLabel mMessage = new JLabel();
	private final JProgressBar mProgressBar = new JProgressBar(0, 100);
	private final JButton mCancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
	/**
	 * Volatile because the Cancel button sets it on the Swing thread while a worker thread reads
	 * it.
	 */
	private volatile boolean mCancelled;

	ProgressDialog(Frame parent, boolean modal)
	{
		super(parent, modal);
		// The window's close button does nothing, so only the dialog's owner closes it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		mProgressBar.setStringPainted(true);
		mCancel.addActionListener(e ->
		{
			mCancelled = true;
			// Disabled after one press; the running operation decides when it checks the flag.
			mCancel.setEnabled(false);
		});
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(mProgressBar);
		bottom.add(mCancel, BorderLayout.EAST);
		add(mImage, BorderLayout.WEST);
		add(mMessage);
		add(bottom, BorderLayout.SOUTH);
	}

	void setImage(Icon image)
	{
		mImage.setIcon(image);
	}

	void setMessage(String message)
	{
		mMessage.setText(message);
	}

	void setPercentage(int percentage)
	{
		mProgressBar.setValue(percentage);
	}

	void setCancelable(boolean cancelable)
	{
		mCancel.setVisible(cancelable);
	}

	boolean isCancelled()
	{
		return mCancelled;
	}
}
