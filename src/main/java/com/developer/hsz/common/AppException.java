package com.developer.hsz.common;

/**
 * The checked exception of the request layer.
 */
public class AppException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AppException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
