/*
 * Shows the settings screen built from the pref XML resource; the framework saves each change to
 * the app's default shared preferences.
 */
package com.dorralia.wallnager;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen for the preferences that changewall and setrepeat read.
 */
public class EditPreferences extends PreferenceActivity {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref);
	}
}
