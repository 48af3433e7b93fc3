/*
 * Drives the menu, help and settings screens under Robolectric and checks what each one stores,
 * shows and starts. The helpers read the shadow's queues of started services and activities, and
 * each read removes the entry it returns. Because of that, the assertions must come in the same
 * order as the starts. The settings test goes through the preference list and its dialog, then
 * creates setrepeat to check that the chosen interval reached the alarm.
 */
package com.dorralia.wallnager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Pops the oldest started service not yet read, so every call moves on by one.
	 */
	private static String started(final Activity activity) {
		return shadowOf(activity).getNextStartedService().getComponent().getClassName();
	}

	private static String opened(final Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Builds the row view from the adapter and passes the position as the item id, as a real tap
	 * on row n would.
	 */
	private static void tap(final ListView items, final int position) {
		items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
	}

	@Test
	public void menuRecordsTheSizeAndStartsEachItem() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		DisplayMetrics screen = menu.getResources().getDisplayMetrics();
		SharedPreferences stored = menu.getSharedPreferences("damainpref", Activity.MODE_PRIVATE);
		// The menu stores twice the screen width: a 480-pixel-wide screen gives 960, and the label
		// reads "960 x" followed by the height.
		assertEquals(screen.widthPixels * 2, stored.getInt("wallwidth", 0));
		assertEquals(screen.heightPixels, stored.getInt("wallheight", 0));
		assertEquals(screen.widthPixels * 2 + " x " + screen.heightPixels,
				((TextView) menu.findViewById(R.id.TextView_Data)).getText().toString());
		// The menu starts setrepeat as soon as it is set up, so that entry has to be popped before
		// the taps are checked.
		assertEquals(setrepeat.class.getName(), started(menu));
		ListView items = (ListView) menu.findViewById(R.id.ListView_Menu);
		assertEquals(3, items.getCount());
		tap(items, 0);
		assertEquals(changewall.class.getName(), started(menu));
		tap(items, 1);
		assertEquals(EditPreferences.class.getName(), opened(menu));
		tap(items, 2);
		assertEquals(HelpActivity.class.getName(), opened(menu));
	}

	@Test
	public void helpShowsTheHelpText() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		String text = ((TextView) help.findViewById(R.id.TextView_HelpText)).getText().toString();
		assertTrue(text, text.startsWith("Change wallpaper: sets a random picture"));
	}

	@Test
	public void settingsReachSetrepeat() {
		EditPreferences settings = Robolectric.buildActivity(EditPreferences.class).setup().get();
		ListView list = settings.getListView();
		// Clicking row 4 sets the enawall flag to true, which setrepeat needs before it will
		// schedule anything.
		list.performItemClick(null, 4, 4);
		assertTrue(settings.getPreferenceManager().getSharedPreferences().getBoolean("enawall", false));
		list.performItemClick(null, 5, 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 of the dialog's list is the choice that the final assertion expects to give a
		// one-hour interval.
		dialog.getListView().performItemClick(null, 2, 2);
		// The host leaves the dismiss that the list posts unrun, so it is done here as on a device.
		dialog.dismiss();
		// Runs the work that the dismiss posts, so the choice is stored before setrepeat reads the
		// preferences.
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildService(setrepeat.class).create();
		ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
		assertEquals(60 * 60 * 1000, alarms.getNextScheduledAlarm().interval);
	}
}
