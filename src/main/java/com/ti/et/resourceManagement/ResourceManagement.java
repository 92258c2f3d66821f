/*
 * Implements IResourceManagement over the resource bundle named at construction, with icons loaded
 * from /images on the class path.
 */
package com.ti.et.resourceManagement;

import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Texts from a properties bundle, images from the images folder, both on the class path.
 */
public class ResourceManagement implements IResourceManagement
{
	private final ResourceBundle mBundle;

	public ResourceManagement(String bundleName)
	{
		// Loaded once for the default locale; a missing bundle throws MissingResourceException.
		mBundle = ResourceBundle.getBundle(bundleName);
	}

	@Override
	public String lookupMessage(String key)
	{
		return mBundle.getString(key);
	}

	@Override
	public String getFormattedString(String key, String[] arguments)
	{
		// MessageFormat fills the placeholders, so "delete {0}" with a.txt gives "delete a.txt".
		return MessageFormat.format(lookupMessage(key), (Object[]) arguments);
	}

	@Override
	public ImageIcon createImageIcon(String name)
	{
		return new ImageIcon(getClass().getResource("/images/" + name));
	}
}
