/*
 * Remembers the value tied to whichever watched component last gained the focus; each watch call
 * adds a focus listener that overwrites one shared field.
 */
package com.ti.et.myfilesws.controller;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Knows which of the components it watches last had the focus.
 * @param <T> the type of the watched components
 */
public class MyFilesFocusManager<T>
{
	/**
	 * Null until a watched component gains the focus; losing the focus does not clear it.
	 */
	private T mCurrent;

	/**
	 * @param source component whose focus is watched
	 * @param component what is current once source gains the focus
	 */
	public void watch(Component source, T component)
	{
		source.addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				mCurrent = component;
			}
		});
	}

	public T getCurrentFocusedComponent()
	{
		return mCurrent;
	}
}
