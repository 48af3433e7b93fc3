/*
 * Shows the help screen: it inflates the help layout and fills its one text view with the whole
 * proghelp raw resource as a single string.
 */
package com.dorralia.wallnager;

import android.os.Bundle;
import android.widget.TextView;

import java.util.Scanner;

/**
 * Help screen, which shows the text of raw/proghelp.
 */
public class HelpActivity extends CoreActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		TextView helpText = (TextView) findViewById(R.id.TextView_HelpText);
		// The delimiter "\A" matches only at the start of input, so next() returns the entire
		// stream as one token; an empty resource leaves no token, and next() then throws.
		helpText.setText(new Scanner(getResources().openRawResource(R.raw.proghelp)).useDelimiter("\\A").next());
	}
}
