/*
 * Base class that creates the main frame at construction and makes closing that frame exit the
 * program.
 */
package com.ti.et.phoenix.app;

import javax.swing.JFrame;

/**
 * Base of the framework's desktop applications: holds the main window.
 */
public abstract class Application
{
	private final JFrame mMainFrame = new JFrame();

	protected Application()
	{
		mMainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public JFrame getMainFrame()
	{
		return mMainFrame;
	}
}
