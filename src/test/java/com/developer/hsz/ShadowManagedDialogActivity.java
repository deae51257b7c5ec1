package com.developer.hsz;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's gap, not the app's: Robolectric's showDialog(id, args) asks onCreateDialog(id) and
 * drops the args, where Android asks onCreateDialog(id, args), as the map choosers need. Every
 * screen of the app is an ActivityGroup (BaseActivity).
 */
@Implements(ActivityGroup.class)
public class ShadowManagedDialogActivity extends ShadowActivityGroup {
	@RealObject
	private Activity activity;

	@Override
	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		Dialog dialog = ReflectionHelpers.callInstanceMethod(activity, "onCreateDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
		if (dialog == null) {
			return false;
		}
		dialog.show();
		return true;
	}
}
