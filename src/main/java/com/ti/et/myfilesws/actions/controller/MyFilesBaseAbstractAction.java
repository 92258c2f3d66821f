/*
 * Base for the workspace's menu actions. The constructor looks up the command key's text and makes
 * it the action's name, which its menu item shows. Subclasses supply actionPerformed.
 */
package com.ti.et.myfilesws.actions.controller;

import com.ti.et.resourceManagement.exports.IResourceManagement;

import javax.swing.AbstractAction;

/**
 * An action of the workspace, named by the text of its command key.
 */
public abstract class MyFilesBaseAbstractAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	protected MyFilesBaseAbstractAction(IResourceManagement resourceManagement, String commandKey)
	{
		super(resourceManagement.lookupMessage(commandKey));
	}
}
