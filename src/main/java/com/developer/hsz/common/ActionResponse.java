package com.developer.hsz.common;

/**
 * The result of one request: a status code with either a message or the data that came back.
 */
public class ActionResponse
{
	private int code;
	private String message = "";
	private Object data;

	public ActionResponse(int code, String message)
	{
		this.code = code;
		this.message = message;
	}

	public ActionResponse(int code, Object data)
	{
		this.code = code;
		this.data = data;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public Object getData()
	{
		return data;
	}
}
