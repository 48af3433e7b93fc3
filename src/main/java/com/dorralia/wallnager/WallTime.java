/*
 * Receives the alarm broadcast that setrepeat schedules and starts changewall to swap the
 * wallpaper.
 */
package com.dorralia.wallnager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WallTime extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		Intent mIntent = new Intent(context, changewall.class);
		context.startService(mIntent);
	}
}
