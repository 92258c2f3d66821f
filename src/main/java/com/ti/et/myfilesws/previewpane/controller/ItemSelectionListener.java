package com.ti.et.myfilesws.previewpane.controller;

/**
 * A preview component in which text can be selected.
 */
public interface ItemSelectionListener
{
	/** @return the selected text, or null when none is selected */
	String getSelectedItem();
}
