/*
 * Checked exception for a failed file operation, carrying a message and a cause, which
 * HostFile.listFiles leaves null.
 */
package com.ti.et.fileManagement.exports;

/**
 * A file operation that failed.
 */
public class FileManagementException extends Exception
{
	private static final long serialVersionUID = 1L;

	public FileManagementException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
