/*
 * Service that, during onCreate, turns the periodic wallpaper alarm on or off to match the
 * preferences, then stops itself. When auto-wallpaper is enabled, it maps the frequency string to
 * milliseconds and sets a repeating wakeup alarm that broadcasts to WallTime. When it is disabled,
 * it cancels that alarm. The PendingIntent is built the same way on every run, so a new
 * setRepeating replaces the earlier alarm and cancel finds it.
 */
package com.dorralia.wallnager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.TimerTask;

public class setrepeat extends Service {
	public String scustomfold, sawfreq;
	public boolean fcustomfold, fautowall, ftoast;
	public TimerTask wallTask = null;

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		SharedPreferences myCPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		fcustomfold = myCPrefs.getBoolean(getString(R.string.userfolder), false);
		scustomfold = myCPrefs.getString("custfolder","/sdcard/DCIM/");
		fautowall = myCPrefs.getBoolean(getString(R.string.enawall), false);
		sawfreq = myCPrefs.getString("awfreq","1d");
		ftoast = myCPrefs.getBoolean(getString(R.string.toast), true);
		Intent intent = new Intent(this, WallTime.class);
		// Request code 0, the same target and flags 0 give a matching PendingIntent each time;
		// AlarmManager uses this match to replace or cancel the alarm.
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		if(fautowall) {
			try {
				wallTask.cancel();
			} catch (Exception e) {
			}
			// Any value not listed below keeps 15 minutes and shows the raw value. The largest, 2d,
			// is 172,800,000 ms, which still fits in an int.
			int timeinter = 1000 * 60 * 15;
			if(sawfreq.equals("15m")) {
				timeinter = 1000 * 60 * 15;
			} else if(sawfreq.equals("30m")) {
				timeinter = 1000 * 60 * 30;
			} else if(sawfreq.equals("1h")) {
				timeinter = 1000 * 60 * 60;
			} else if(sawfreq.equals("4h")) {
				timeinter = 1000 * 60 * 240;
			} else if(sawfreq.equals("8h")) {
				timeinter = 1000 * 60 * 480;
			} else if(sawfreq.equals("16h")) {
				timeinter = 1000 * 60 * 960;
			} else if(sawfreq.equals("1d")) {
				// For example, "1d" gives 1000 * 60 * 1440 = 86,400,000 ms.
				timeinter = 1000 * 60 * 1440;
			} else if(sawfreq.equals("2d")) {
				timeinter = 1000 * 60 * 2880;
			} else {
				Toast.makeText(this, sawfreq, 5).show();
			}
			long nexttime = SystemClock.elapsedRealtime();
			// The first change comes one full interval after now, not right away.
			nexttime += timeinter;
			if(ftoast) {
				Toast.makeText(this, "AutoWall On", 5).show();
			}
			// ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the
			// device when the alarm fires.
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, nexttime, timeinter, sender);
		} else {
			if(ftoast) {
				Toast.makeText(this, "AutoWall Off", 5).show();
			}
			// Cancelling when no alarm is set does nothing, so turning the option off twice is
			// harmless.
			am.cancel(sender);
		}
		// Both branches end here, so each start does one schedule-or-cancel pass and then the
		// service ends.
		stopSelf();
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		return START_STICKY;
	}
}
