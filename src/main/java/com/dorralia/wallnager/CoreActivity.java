/*
 * Empty Activity subclass that MenuActivity extends; it adds no behaviour.
 */
package com.dorralia.wallnager;

import android.app.Activity;

public class CoreActivity extends Activity {
}
