/*
 * Shows a short "recboot" toast, then starts setrepeat, which arms or cancels the auto-wallpaper
 * alarm from the current preferences.
 */
package com.dorralia.wallnager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class recboot extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		Toast.makeText(context, "recboot", 5).show();
		Intent mIntent = new Intent(context, setrepeat.class);
		context.startService(mIntent);
	}
}
