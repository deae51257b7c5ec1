package com.developer.hsz.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * One progress dialog shared by the whole app.
 */
public class AppProgressDialog
{
	private static ProgressDialog dialog;

	public static synchronized void show(Context context, String title, String message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener)
	{
		dismiss();
		dialog = ProgressDialog.show(context, title, message, true, cancelable, cancelListener);
	}

	/**
	 * Safe when no dialog is showing, and from any thread: Dialog.dismiss posts to the dialog's
	 * own thread.
	 */
	public static synchronized void dismiss()
	{
		if (dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
	}
}
