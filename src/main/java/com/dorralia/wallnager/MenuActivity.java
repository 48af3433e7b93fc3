/*
 * Main screen that records the display size on creation and rebuilds a three-entry menu on every
 * resume. onCreate writes the screen height and a doubled screen width into the private
 * "damainpref" preferences, which changewall later reads. Each onResume starts setrepeat so the
 * alarm follows the current settings, shows the stored size, and wires the menu. The menu starts
 * the changewall service, HelpActivity or EditPreferences.
 */
package com.dorralia.wallnager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class MenuActivity extends CoreActivity {
	SharedPreferences mDaSettings;
	/**
	 * The file name and the two keys match the constants in changewall, which reads the size
	 * stored here, so both copies must keep the same values.
	 */
	public static final String MAIN_PREFERENCES = "damainpref";
	public static final String WALL_WIDTH = "wallwidth";
	public static final String WALL_HEIGHT = "wallheight";
	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		Integer howTall = outMetrics.heightPixels;
		Integer howWide = outMetrics.widthPixels;
		// The stored width is twice the real width: a 720 x 1280 screen is saved as width 1440,
		// height 1280.
		howWide = howWide*2;
		mDaSettings = getSharedPreferences(MAIN_PREFERENCES,MODE_PRIVATE);
		SharedPreferences.Editor editor=mDaSettings.edit();
		editor.putInt(WALL_HEIGHT, howTall);
		editor.putInt(WALL_WIDTH, howWide);
		// commit writes synchronously, so the values are already stored when onResume reads them
		// back.
		editor.commit();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Starting setrepeat on every resume makes a return from the settings screen arm or cancel
		// the alarm with the new values.
		Intent mIntent = new Intent(this, setrepeat.class);
		startService(mIntent);
		Integer howTall,howWide;
		mDaSettings = getSharedPreferences(MAIN_PREFERENCES,MODE_PRIVATE);
		howTall = mDaSettings.getInt(WALL_HEIGHT, 0);
		howWide = mDaSettings.getInt(WALL_WIDTH,0);
		setContentView(R.layout.menu);
		TextView daStatus = (TextView) findViewById(R.id.TextView_Data);
		// Shows width first, for example "1440 x 1280"; the defaults of 0 give "0 x 0" only if
		// nothing was ever stored.
		daStatus.setText(Integer.toString(howWide) + " x " + Integer.toString(howTall));
		// Find your Views
		ListView lv = (ListView) findViewById(R.id.ListView_Menu);
		// Create an array of Strings, that will be put to our ListView
		String[] items = new String[] {
				getResources().getString(R.string.menu_item_change),
				getResources().getString(R.string.menu_item_settings),
				getResources().getString(R.string.menu_item_help)
		};
		// Create an ArrayAdapter, that will actually make the Strings above
		// appear in the ListView
		ArrayAdapter<String> adapt = new ArrayAdapter<String>(this,
				R.layout.menu_item, items);
		lv.setAdapter(adapt);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View itemClicked,
					final int position, final long id) {
				TextView textView = (TextView) itemClicked;
				String strText = textView.getText().toString();
				// The item is matched by its displayed text, compared case-insensitively with the
				// same string resources used to build the list; position and id are not used.
				if (strText.equalsIgnoreCase(getResources().getString(R.string.menu_item_change))) {
					Intent intent = new Intent(MenuActivity.this,
							changewall.class);
					// changewall does its work in onCreate, so starting it changes the wallpaper
					// at once.
					startService(intent);
				} else if (strText.equalsIgnoreCase(getResources().getString(R.string.menu_item_help))) {
					startActivity(new Intent(MenuActivity.this, HelpActivity.class));
				} else if (strText.equalsIgnoreCase(getResources().getString(R.string.menu_item_settings))) {
					startActivity(new Intent(MenuActivity.this, EditPreferences.class));
				}
			}
		});
	}
}
