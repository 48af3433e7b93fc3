/*
 * Launches the app under Robolectric the way a device would. It asks the package manager for the
 * launch intent that the manifest declares and loads the class it names as an Activity. Then it
 * drives that activity through setup and prints the data label and each menu row to standard
 * output.
 */
package com.dorralia.wallnager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a device would: the activity that the manifest's
 * launcher intent names, whose screen is then printed. Run it with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass fails with ClassCastException if the named class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		// Expects the launched screen to hold the data label and menu list that the menu test also
		// checks.
		System.out.println(((TextView) screen.findViewById(R.id.TextView_Data)).getText());
		ListView menu = (ListView) screen.findViewById(R.id.ListView_Menu);
		for (int i = 0; i < menu.getCount(); i++) {
			System.out.println(menu.getItemAtPosition(i));
		}
	}
}
