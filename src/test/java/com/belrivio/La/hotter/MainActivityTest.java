/*
 * Drives MainActivity under Robolectric against a sysfs folder on disk. setUp writes the CPU,
 * battery and voltage files and launches the activity; tests then type, click buttons by label,
 * answer dialogs and tick the main looper, and check the five status lines, toasts and the "main"
 * preferences. The files under SYS are on real disk and carry over between tests, so setUp
 * rewrites the primary ones and deletes the fallbacks every time. A status line is only meaningful
 * after a tick, since the activity's repeating post fills the screen.
 */
package com.belrivio.La.hotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	// The folder that the sysfs stand-in serves /sys/class from.
	static final File SYS = new File(System.getenv("SYSFS_ROOT"), "sys/class");
	/**
	 * Paths are relative to SYS; the batt_ files are the ones the app reads when the plain battery
	 * files are missing.
	 */
	static final String CPU = "thermal/thermal_zone0/temp";
	static final String BATTERY = "power_supply/battery/temp";
	static final String BATTERY_FALLBACK = "power_supply/battery/batt_temp";
	static final String VOLTAGE = "power_supply/battery/voltage_now";
	static final String VOLTAGE_FALLBACK = "power_supply/battery/batt_voltage_now";

	MainActivity activity;

	/** Starts the activity that the manifest's launcher entry names, as the launcher does. */
	static MainActivity launch() throws ClassNotFoundException
	{
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("com.belrivio.La.hotter");
		// The class comes from the launch intent, so if the manifest names another activity this
		// line or the cast below fails, instead of a wrong activity being tested.
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible, so any
		// dialog it opens while starting is already showing on return.
		return (MainActivity)Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Waits for the count loop's next post, then runs it on the main looper. */
	static void tick() throws InterruptedException
	{
		// The sleep is real time; each tick is taken to cover one period of the count loop, so a
		// test that needs two fresh readings ticks twice.
		Thread.sleep(1500);
		idle();
	}

	static void idle()
	{
		// Runs everything queued on the main looper, including work posted by clicks and dialog
		// buttons.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void setUp() throws Exception
	{
		// 38000 shows as is with the default CPU divisor 1.0; 350 becomes 35.0 with the battery
		// divisor 10.0; 4200000 becomes 4.2 with the voltage divisor 1000000.0.
		write(CPU, "38000");
		write(BATTERY, "350");
		write(VOLTAGE, "4200000");
		// Deleting an absent file only returns false, so this works the same on a fresh root.
		new File(SYS, BATTERY_FALLBACK).delete();
		new File(SYS, VOLTAGE_FALLBACK).delete();
		// Launched last so the activity's first reads see the values just written.
		activity = launch();
	}

	@After
	public void tearDown()
	{
		// Hot threads outlive the test; leave none spinning.
		activity.heating = false;
	}

	static void write(String path, String value) throws IOException
	{
		File f = new File(SYS, path);
		// Creates the thermal and power_supply folders on a fresh root; Files.write then replaces
		// any old content.
		f.getParentFile().mkdirs();
		// The trailing newline is written as a real sysfs file would end.
		Files.write(f.toPath(), (value + "\n").getBytes(StandardCharsets.UTF_8));
	}

	String line(int id)
	{
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	/** Clicks the main screen's button with this label. */
	void click(int label)
	{
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
		// Exactly one match is required, so a label that appears twice fails here instead of
		// clicking an arbitrary view.
		assertEquals(1, found.size());
		found.get(0).performClick();
		idle();
	}

	void type(String text)
	{
		((EditText)activity.findViewById(R.id.mainEditText1)).setText(text);
	}

	static AlertDialog dialog()
	{
		// Returns the latest dialog shown anywhere, so callers fetch it straight after the click
		// that opens it.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog d, int which)
	{
		// The dialog must already be showing, or getButton has no button to return.
		d.getButton(which).performClick();
		idle();
	}

	SharedPreferences prefs()
	{
		// Same store name and mode as the activity uses, which the assertions on "f", "num",
		// "templ" and the other keys rely on.
		return activity.getSharedPreferences("main", Activity.MODE_PRIVATE);
	}

	void heatWithOneThread() throws InterruptedException
	{
		tick();
		// A thread is started before run, since run with no thread only opens an error dialog.
		type("1");
		click(R.string.threadstart);
		click(R.string.run);
	}

	@Test
	public void launchShowsTheMainScreenWithSavedOrDefaultSettings() throws Exception
	{
		assertTrue(activity.findViewById(R.id.mainEditText1) instanceof EditText);
		View row = activity.findViewById(R.id.mainTextView5);
		ViewGroup screen = (ViewGroup)row.getParent();
		// The button row is the HorizontalScrollView right after the last status line, and its
		// single child holds the eight buttons.
		ViewGroup buttons = (ViewGroup)((HorizontalScrollView)screen.getChildAt(screen.indexOfChild(row) + 1)).getChildAt(0);
		assertEquals(8, buttons.getChildCount());
		assertTrue(buttons.getChildAt(7) instanceof Button);
		tick();
		assertEquals("当前启动的加热线程数:0", line(R.id.mainTextView1));
		assertEquals("加热未激活", line(R.id.mainTextView2));
		assertEquals("CPU温度:38000.0℃", line(R.id.mainTextView3));
		assertEquals("手感温度:35.0℃", line(R.id.mainTextView4));
		assertEquals("电池电压:4.2V", line(R.id.mainTextView5));

		// With divisors 1000, 1 and 1000, the same files read 38000/1000 = 38.0, 350/1 = 350.0 and
		// 4200000/1000 = 4200.0. This shows that saved floats override the defaults on launch.
		prefs().edit().putFloat("num", 1000).putFloat("bt", 1).putFloat("bvc", 1000).commit();
		activity = launch();
		tick();
		assertEquals("CPU温度:38.0℃", line(R.id.mainTextView3));
		assertEquals("手感温度:350.0℃", line(R.id.mainTextView4));
		assertEquals("电池电压:4200.0V", line(R.id.mainTextView5));
	}

	@Test
	public void welcomeDialogShowsUntilItsOkIsPressed() throws Exception
	{
		AlertDialog first = dialog();
		assertEquals("欢迎首次使用", shadowOf(first).getTitle().toString());
		// Dismissing without the OK button saves nothing, so the next launch shows the dialog
		// again.
		first.dismiss();
		activity = launch();
		AlertDialog second = dialog();
		assertTrue(second != first && second.isShowing());
		press(second, AlertDialog.BUTTON_POSITIVE);
		assertFalse(prefs().getBoolean("f", true));
		activity = launch();
		// Once "f" is false no new dialog appears, so the latest dialog is still the one pressed
		// above.
		assertSame(second, dialog());
	}

	@Test
	public void threadButtonStartsTheTypedNumberOfThreads() throws Exception
	{
		type("2");
		click(R.string.threadstart);
		tick();
		assertEquals("当前启动的加热线程数:2", line(R.id.mainTextView1));
		// This does not parse as a number, so the fail toast shows and the two threads already
		// started are kept.
		type("两");
		click(R.string.threadstart);
		assertEquals(activity.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
		tick();
		assertEquals("当前启动的加热线程数:2", line(R.id.mainTextView1));
	}

	@Test
	public void startNeedsAThreadThenHeats() throws Exception
	{
		tick();
		click(R.string.run);
		assertEquals("错误", shadowOf(dialog()).getTitle().toString());
		tick();
		assertEquals("加热未激活", line(R.id.mainTextView2));
		// heatSquare stays zero, so no hot thread ran.
		assertEquals(0.0, activity.heatSquare, 0);

		heatWithOneThread();
		tick();
		assertEquals("加热已激活", line(R.id.mainTextView2));
		// Real time for the hot thread to add to heatSquare outside the main looper.
		Thread.sleep(1500);
		assertTrue(activity.heatSquare > 0);
		click(R.string.stop);
	}

	@Test
	public void stopIdlesTheHotThreads() throws Exception
	{
		heatWithOneThread();
		Thread.sleep(1500);
		click(R.string.stop);
		tick();
		assertEquals("加热未激活", line(R.id.mainTextView2));
		// Zeroing and then waiting 1.5 s separates stopped threads from running ones: the threads
		// stay alive, but they add nothing after stop.
		activity.heatSquare = 0;
		Thread.sleep(1500);
		assertEquals(0.0, activity.heatSquare, 0);
	}

	@Test
	public void readingsFallBackAndRefreshEveryTick() throws Exception
	{
		// With the plain files gone, the batt_ files are read: 300/10 = 30.0 and 3800000/1000000 =
		// 3.8.
		new File(SYS, BATTERY).delete();
		new File(SYS, VOLTAGE).delete();
		write(BATTERY_FALLBACK, "300");
		write(VOLTAGE_FALLBACK, "3800000");
		tick();
		assertEquals("手感温度:30.0℃", line(R.id.mainTextView4));
		assertEquals("电池电压:3.8V", line(R.id.mainTextView5));

		// The fallback still holds 300, so 31.0 below shows that the plain file is used again once
		// it exists.
		write(BATTERY, "310");
		write(CPU, "41000");
		tick();
		assertEquals("手感温度:31.0℃", line(R.id.mainTextView4));
		assertEquals("CPU温度:41000.0℃", line(R.id.mainTextView3));

		// A line that does not parse skips the rest of that tick's reads.
		write(VOLTAGE_FALLBACK, "n/a");
		write(CPU, "42000");
		tick();
		assertEquals("电池电压:3.8V", line(R.id.mainTextView5));
		// CPU keeps 41000 although 42000 was written, so the CPU file is read after the voltage
		// file in each tick.
		assertEquals("CPU温度:41000.0℃", line(R.id.mainTextView3));
	}

	@Test
	public void batteryLimitPausesHeatUntilBelowLimitLessDelta() throws Exception
	{
		// Launched between limit less delta and limit: heat runs until the limit.
		write(BATTERY, "440");
		// With battery divisor 10, limit 45 and delta 2, the value 440 reads 44.0. That is above
		// the resume point 43 but below the limit.
		activity = launch();
		heatWithOneThread();
		tick();
		assertEquals("加热已激活", line(R.id.mainTextView2));
		write(BATTERY, "450");
		tick();
		// 450 reads 45.0 and reaches the limit, so heat pauses and the thread stops adding to
		// heatSquare.
		assertEquals("已达到指定温度！", line(R.id.mainTextView2));
		activity.heatSquare = 0;
		Thread.sleep(1500);
		assertEquals(0.0, activity.heatSquare, 0);

		write(BATTERY, "440");
		tick();
		// 44.0 is still above 45 - 2 = 43, so the pause holds; 420 reads 42.0, below that, and
		// heat resumes.
		assertEquals("已达到指定温度！", line(R.id.mainTextView2));
		write(BATTERY, "420");
		tick();
		assertEquals("加热已激活", line(R.id.mainTextView2));
		click(R.string.stop);
	}

	/** Opens a divisor dialog by its button: 确定 saves good input, bad input and 取消 keep it. */
	void checkDivisorDialog(int label, String key, String shown, int line, String expected) throws Exception
	{
		click(label);
		AlertDialog d = dialog();
		EditText field = d.findViewById(R.id.cputsEditText1);
		// shown is the saved or default divisor as a float string, such as 10.0 for the battery.
		assertEquals(shown, field.getText().toString());
		field.setText("1000");
		// In these dialogs BUTTON_NEGATIVE is the saving button, and BUTTON_POSITIVE keeps the old
		// value.
		press(d, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
		assertEquals(1000f, prefs().getFloat(key, 0), 0);

		click(label);
		d = dialog();
		((EditText)d.findViewById(R.id.cputsEditText1)).setText("");
		press(d, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(activity.getString(R.string.fail), ShadowToast.getTextOfLatestToast());

		click(label);
		d = dialog();
		((EditText)d.findViewById(R.id.cputsEditText1)).setText("5");
		press(d, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1000f, prefs().getFloat(key, 0), 0);
		tick();
		// expected uses divisor 1000: 38000/1000 = 38.0, 350/1000 = 0.35 and 4200000/1000 =
		// 4200.0.
		assertEquals(expected, line(line));
	}

	@Test
	public void cpuDivisorDialog() throws Exception
	{
		checkDivisorDialog(R.string.cputs, "num", "1.0", R.id.mainTextView3, "CPU温度:38.0℃");
	}

	@Test
	public void batteryDivisorDialog() throws Exception
	{
		checkDivisorDialog(R.string.bts, "bt", "10.0", R.id.mainTextView4, "手感温度:0.35℃");
	}

	@Test
	public void voltageDivisorDialog() throws Exception
	{
		checkDivisorDialog(R.string.bvs, "bvc", "1000000.0", R.id.mainTextView5, "电池电压:4200.0V");
	}

	@Test
	public void heatLimitDialogSavesLimitAndDeltaTogether() throws Exception
	{
		click(R.string.hotset);
		AlertDialog d = dialog();
		EditText limit = d.findViewById(R.id.controlEditText1);
		EditText delta = d.findViewById(R.id.controlEditText2);
		// Defaults limit 45 and delta 2 show when nothing is saved.
		assertEquals("45", limit.getText().toString());
		assertEquals("2", delta.getText().toString());
		limit.setText("50");
		delta.setText("3");
		press(d, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());

		click(R.string.hotset);
		d = dialog();
		((EditText)d.findViewById(R.id.controlEditText1)).setText("60");
		((EditText)d.findViewById(R.id.controlEditText2)).setText("");
		// One empty field fails the whole save: 60 is not stored either, and both ints keep 50 and
		// 3.
		press(d, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(activity.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
		assertEquals(50, prefs().getInt("templ", 0));
		assertEquals(3, prefs().getInt("tempd", 0));
	}

	@Test
	public void aboutRatesInTheStoreOrSaysThereIsNone() throws Exception
	{
		click(R.string.about);
		AlertDialog d = dialog();
		assertEquals(activity.getString(R.string.about), shadowOf(d).getTitle().toString());
		// The positive button only closes the dialog; the negative one opens the store.
		press(d, AlertDialog.BUTTON_POSITIVE);
		assertFalse(d.isShowing());

		click(R.string.about);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.belrivio.La.hotter", store.getDataString());

		// From here Robolectric throws for an intent that no activity resolves, as on a device
		// with no store, and the app answers with a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(R.string.about);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("抱歉，你没有安装应用市场", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backEndsTheProcess()
	{
		// The manager turns System.exit into a SecurityException that carries the status, so the
		// test JVM survives the app's exit.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}

			// Every other permission is allowed, so the rest of the test and the reset in finally
			// still work.
			@Override
			public void checkPermission(Permission perm)
			{}
		});
		try
		{
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// A full back press is sent as down then up; fail below is reached only if neither
			// half exits.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			fail("back did not end the process");
		}
		catch(SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			// Cleared so later tests in the same JVM run with no security manager.
			System.setSecurityManager(null);
		}
	}
}
