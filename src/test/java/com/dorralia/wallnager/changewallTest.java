/*
 * Runs changewall against a real folder of pictures under /sdcard and reads back what it set.
 * Before each test, the preferences point it at that folder; after each test, the folder is
 * emptied and removed. Each test writes the pictures it needs, creates the service and reads the
 * system wallpaper bitmap from the shadow. It then checks the bitmap's size and the toast text.
 */
package com.dorralia.wallnager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class changewallTest {
	private final File folder = new File("/sdcard/wallnager-test");
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void makeFolder() {
		folder.mkdirs();
		// custfolder holds the folder's name relative to /sdcard, and userfolder makes changewall
		// use it.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("userfolder", true).putString("custfolder", "wallnager-test").commit();
	}

	@After
	public void removeFolder() {
		// The files go first because File.delete removes only an empty folder.
		for (File file : folder.listFiles()) {
			file.delete();
		}
		folder.delete();
	}

	private void picture(final String name) throws Exception {
		// Writes a black 3 by 2 PNG, small enough that any resize shows in the width and height.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", new File(folder, name));
	}

	private Bitmap change() {
		Robolectric.buildService(changewall.class).create();
		// Gives null when the service set no wallpaper.
		return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	@Test
	public void setsAPictureFromTheCustomFolder() throws Exception {
		picture("a.png");
		// The subfolder sits beside the picture to show that only files are picked: a.png is the
		// one result.
		new File(folder, "skipped").mkdir();
		Bitmap wallpaper = change();
		assertEquals(3, wallpaper.getWidth());
		assertEquals(2, wallpaper.getHeight());
		assertEquals("Changed to a.png", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stretchesToTheStoredSize() throws Exception {
		picture("a.png");
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("stretch", true).commit();
		context.getSharedPreferences("damainpref", Context.MODE_PRIVATE).edit()
				.putInt("wallwidth", 40).putInt("wallheight", 30).commit();
		Bitmap wallpaper = change();
		assertEquals(40, wallpaper.getWidth());
		assertEquals(30, wallpaper.getHeight());
	}

	@Test
	public void anEmptyFolderFails() {
		// With no picture to pick, nothing is set and the toast reads "Failed".
		assertNull(change());
		assertEquals("Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsNoToastWhenToastIsOff() throws Exception {
		picture("a.png");
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("toast", false).commit();
		change();
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
