/*
 * Looks up the program's texts and images by key or name; ResourceManagement reads them from the
 * class path.
 */
package com.ti.et.resourceManagement.exports;

import javax.swing.ImageIcon;

/**
 * The texts and images of the program.
 */
public interface IResourceManagement
{
	String lookupMessage(String key);

	/** The text of the key with {0}, {1}... replaced by the arguments. */
	String getFormattedString(String key, String[] arguments);

	ImageIcon createImageIcon(String name);
}
