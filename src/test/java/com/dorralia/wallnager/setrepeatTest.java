/*
 * Checks the repeating alarm from all sides. schedule() writes the enawall and awfreq preferences,
 * then creates setrepeat and peeks at the alarm it leaves, or null if none. The tests check the
 * interval each awfreq value gives, the toasts, and that the alarm's PendingIntent reaches
 * WallTime. They also check that WallTime starts changewall and that a boot broadcast starts
 * setrepeat again.
 */
package com.dorralia.wallnager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The repeating alarm: setrepeat schedules it, WallTime receives it, recboot sets it again at boot.
 */
@RunWith(RobolectricTestRunner.class)
public class setrepeatTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

	private ShadowAlarmManager.ScheduledAlarm schedule(final boolean enawall, final String awfreq) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("enawall", enawall).putString("awfreq", awfreq).commit();
		Robolectric.buildService(setrepeat.class).create();
		// peek leaves the alarm in place, so a later call still sees it unless setrepeat cancelled
		// it.
		return alarms.peekNextScheduledAlarm();
	}

	@Test
	public void schedulesTheListedInterval() {
		ShadowAlarmManager.ScheduledAlarm alarm = schedule(true, "4h");
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		// "4h" maps to 4 × 3,600,000 = 14,400,000 ms, set as an elapsed-realtime wakeup alarm.
		assertEquals(4 * 60 * 60 * 1000, alarm.interval);
		assertEquals(WallTime.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertEquals("AutoWall On", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDefaultIsOneDay() {
		// With no awfreq stored, the interval is one day, 86,400,000 ms, and only one toast
		// appears.
		assertEquals(24 * 60 * 60 * 1000, schedule(true, null).interval);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void anUnlistedValueKeepsFifteenMinutes() {
		// "3d" is not among the mapped values, so the 15-minute interval (900,000 ms) stays, and a
		// toast shows the raw value.
		assertEquals(15 * 60 * 1000, schedule(true, "3d").interval);
		assertTrue(ShadowToast.showedToast("3d"));
	}

	@Test
	public void offCancelsTheAlarm() {
		schedule(true, "1h");
		// Creating setrepeat again with enawall off cancels the alarm that the first call
		// scheduled.
		assertNull(schedule(false, "1h"));
		assertEquals("AutoWall Off", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAlarmStartsChangewall() throws Exception {
		// Sending the PendingIntent queues a broadcast to WallTime, and idling the looper delivers
		// it so that changewall starts.
		schedule(true, "1h").operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(changewall.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void bootStartsSetrepeat() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// The boot broadcast reaches recboot, which toasts its name and then starts setrepeat.
		assertEquals("recboot", ShadowToast.getTextOfLatestToast());
		assertEquals(setrepeat.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
