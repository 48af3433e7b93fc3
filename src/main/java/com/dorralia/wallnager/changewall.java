/*
 * Service that does one wallpaper change inside onCreate and then stops itself. It reads the
 * stored screen size from the private preferences and the user's options from the default
 * preferences. It picks a random regular file from the chosen folder, decodes it and sets it as
 * the wallpaper, scaled to the stored size when stretching is on. It reports the result in a toast
 * when toasts are enabled. Any exception in the lookup, decode or set steps ends in a "Failed"
 * toast instead of a crash.
 */
package com.dorralia.wallnager;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.util.Random;
import java.util.TimerTask;

public class changewall extends Service {
	SharedPreferences mDaSettings;
	public static final String MAIN_PREFERENCES = "damainpref";
	public static final String WALL_WIDTH = "wallwidth";
	public static final String WALL_HEIGHT = "wallheight";
	public String scustomfold, sawfreq;
	public boolean fcustomfold, fstretch, ftoast, fautowall;
	public TimerTask wallTask = null;
	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		SharedPreferences myCPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		Integer howTall,howWide;
		mDaSettings = getSharedPreferences(MAIN_PREFERENCES,MODE_PRIVATE);
		howTall = mDaSettings.getInt(WALL_HEIGHT, 0);
		howWide = mDaSettings.getInt(WALL_WIDTH, 0);
		fcustomfold = myCPrefs.getBoolean(getString(R.string.userfolder), false);
		scustomfold = myCPrefs.getString("custfolder","/sdcard/DCIM/");
		fstretch = myCPrefs.getBoolean(getString(R.string.stretch), false);
		ftoast = myCPrefs.getBoolean(getString(R.string.toast), true);
		fautowall = myCPrefs.getBoolean(getString(R.string.enawall), false);
		sawfreq = myCPrefs.getString("awfreq","1d");
		try {
			String sourcefold;
			Bitmap mBitmap;
			if (fcustomfold) {
				// The custom folder is placed under /sdcard/: a value of "Pictures" gives
				// "/sdcard/Pictures/".
				sourcefold = "/sdcard/" + scustomfold + "/";
			} else {
				sourcefold = "/sdcard/DCIM/";
			}
			File tempPath;
			int badcount = 0;
			File dir = new File(sourcefold);
			// Pick random entries until a regular file is found, at most 100 tries
			do {
				badcount++;
				Random gen = new Random();
				File[] files = dir.listFiles();
				// A missing or empty folder makes listFiles return null or a zero-length array.
				// Either case throws here and ends in the catch below.
				int random_index = gen.nextInt(files.length);
				tempPath = files[random_index];
			} while (!tempPath.isFile() && badcount < 100);
			boolean isOK = tempPath.isFile();
			if (isOK) {
				String dafile = tempPath.getName();
				// The path is rebuilt from the folder string plus the file name, not taken from
				// tempPath.
				mBitmap = BitmapFactory.decodeFile( sourcefold + dafile);
				if (fstretch) {
					// Scales to the stored size, for example 1440 x 1280 on a 720 x 1280 screen.
					// If the stored size is 0 x 0, createScaledBitmap throws and "Failed" is
					// shown.
					Bitmap mSBitmap = Bitmap.createScaledBitmap(mBitmap, howWide, howTall, true);
					setWallpaper(mSBitmap);
				} else {
					setWallpaper(mBitmap);
				}
				if (ftoast) {
					Toast.makeText(this, "Changed to " + dafile, 5).show();
				}
			} else if (ftoast) {
				Toast.makeText(this, "Directory error", 5).show();
			}
		} catch (Exception e) {
			if(ftoast) {
				Toast.makeText(this, "Failed", 5).show();
			}	
		}		
		// Runs after both success and failure, so the service lives only for this one attempt.
		stopSelf();
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		return START_STICKY;
	}
}
