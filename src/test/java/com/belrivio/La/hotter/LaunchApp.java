/*
 * Launches the app as the launcher would and lets two count-loop ticks pass. It then prints the
 * five status lines and the welcome dialog's title and message to standard output, and asserts
 * nothing.
 */
package com.belrivio.La.hotter;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: the app in its host, Robolectric, launched from the manifest's launcher entry. Run
 * it alone with -Dtest=LaunchApp (see README); it prints what the screen shows after two ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp
{
	@Test
	public void run() throws Exception
	{
		MainActivity activity = MainActivityTest.launch();
		// The welcome dialog is taken before any tick, while it is still the latest dialog shown.
		ShadowAlertDialog welcome = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		MainActivityTest.tick();
		MainActivityTest.tick();
		int[] lines = {R.id.mainTextView1, R.id.mainTextView2, R.id.mainTextView3, R.id.mainTextView4, R.id.mainTextView5};
		for(int id : lines)
			System.out.println(((TextView)activity.findViewById(id)).getText());
		System.out.println("[" + welcome.getTitle() + "] " + welcome.getMessage());
	}
}
