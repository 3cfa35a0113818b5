/*
 * Turns the phone into a heater by spinning CPU threads, while showing sensor readings and cutting
 * the work off above a battery temperature limit. ts starts busy worker threads, start and stop
 * toggle the shared heating flag, and workers spin only while heating and heatAllowed are both
 * true. A ticker thread started in onCreate posts a sensor read to the UI thread once a second.
 * That read runs cat on sysfs files, divides the raw numbers by user-set divisors, refreshes the
 * labels and recomputes heatAllowed using a threshold and hysteresis. The settings dialogs parse
 * input, store it in the private "main" preferences and update the fields the next tick reads.
 */
package com.belrivio.La.hotter;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends Activity
{
	/**
	 * Holds the number of threads typed by the user; ts reads its text each time the thread button
	 * is pressed.
	 */
	EditText mainEditText;
	/**
	 * Last count parsed by ts; only that method reads it.
	 */
	int threadsRequested;

	/**
	 * Operand for the busy loop in hot. Each pass squares it into heatSquare and takes the square
	 * root back, so it stays near its seed instead of growing towards infinity, and the work never
	 * runs out. For example, 2333333.233333 squared is about 5.44e12, and the root of that returns
	 * the seed up to rounding.
	 */
	double heatValue;

	/**
	 * True from onCreate, as the battery has not reached the limit yet; then set only by the
	 * hysteresis check in a sensor tick.
	 */
	volatile Boolean heatAllowed;
	Boolean runtimeErrorFlag;
	Boolean ioErrorFlag;
	Boolean badReadingFlag;
	/**
	 * Set by start and cleared by stop on the UI thread, and polled by every hot worker without
	 * locking; volatile makes each worker see the change on its next loop check.
	 */
	volatile boolean heating;

	/**
	 * One editor from onCreate is reused by every settings listener; each commit writes the
	 * pending keys synchronously before returning.
	 */
	SharedPreferences.Editor prefsEditor;
	SharedPreferences prefs;

	/**
	 * Running total of the worker threads started through ts. Nothing in the shown code lowers it,
	 * and start refuses to turn heating on while it is 0.
	 */
	int threadCount;
	/**
	 * Raw readings as parsed from sysfs, before division; the labels and the limit check divide
	 * them by the matching divisor. They start at 0.0, so until a battery reading parses, the
	 * limit check sees 0 and allows heating.
	 */
	double cpuTemp;
	double batteryTemp;
	double batteryVoltage;
	/**
	 * Scratch result of the squaring step in hot, shared by all workers.
	 */
	double heatSquare;

	/**
	 * Last line read for each sensor; null means the file gave no output, which sends voltage and
	 * battery temperature to their fallback files.
	 */
	String cpuTempRaw;
	String batteryTempRaw;
	String voltageRaw;
	/**
	 * Each divisor scales a raw reading into display units, and the boxed Float unboxes in the
	 * double division. Dividing by 0 gives Infinity or NaN instead of throwing.
	 */
	Float cpuTempDivisor;

	/**
	 * Rebuilt on every about() call and only used there.
	 */
	AlertDialog.Builder aboutBuilder;
	AlertDialog aboutDialog;

	Float batteryTempDivisor; // /10
	/**
	 * Compared with batteryTemp / batteryTempDivisor, so it is in the same units as the displayed
	 * battery temperature.
	 */
	int heatThreshold; // default 45
	/**
	 * Heating is re-allowed only once the scaled battery temperature falls below heatThreshold
	 * minus this value.
	 */
	int heatHysteresis; // 2
	Float voltageDivisor; // /1000000

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Seeds the busy-loop operand before any worker can start.
		heatValue = 2333333.233333;
		mainEditText = findViewById(R.id.mainEditText1);
		heating = false;
		// Starts permissive so heating can run before the first sensor tick has checked the
		// battery.
		heatAllowed = true;
		runtimeErrorFlag = false;
		// All five labels must be found before the ticker posts its first read, because that read
		// calls setText on each of them.
		threadCountView = findViewById(R.id.mainTextView1);
		heatStatusView = findViewById(R.id.mainTextView2);
		cpuTempView = findViewById(R.id.mainTextView3);
		batteryTempView = findViewById(R.id.mainTextView4);
		voltageView = findViewById(R.id.mainTextView5);

		threadCount = 0;

		// The private "main" file holds every setting; the keys used here are "num", "bt",
		// "templ", "tempd", "bvc" and "f".
		prefs = getSharedPreferences("main", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// A default of 1 shows the raw CPU value unchanged.
		cpuTempDivisor = prefs.getFloat("num", 1);

		batteryTempDivisor = prefs.getFloat("bt", 10);
		// With the defaults of 45 and 2, heating is blocked at 45 and allowed again only below 43.
		heatThreshold = prefs.getInt("templ", 45); // 45度
		heatHysteresis = prefs.getInt("tempd", 2); // 2度
		voltageDivisor = prefs.getFloat("bvc", 1000000); // /1000000
		// Started only after the divisors and limits are loaded, since each tick reads them; the
		// thread loops forever and ends only with the process.
		new Thread(new count()).start(); // 新建一个线程，读取温度。

		// Defaults to true, so the welcome dialog shows on each launch until its OK button stores
		// false.
		Boolean firstrun = prefs.getBoolean("f", true);
		if(firstrun)
		{
			new AlertDialog.Builder(this)
				.setTitle("欢迎首次使用")
				.setMessage("您可以在按钮行上滑动以查看更多选项。若需要帮助，您可以点击 关于与帮助 按钮以获取更多信息")
				.setPositiveButton("确定", new FirstRunListener())
				.create().show();
		}
	}

	/**
	 * Handles the thread button. It parses the edit text as an int and starts that many hot
	 * workers, adding to any already running: entering 4 and then 2 leaves 6 threads and
	 * threadCount 6. Empty or non-numeric input throws NumberFormatException before threadCount
	 * changes, and the catch shows the failure toast. New workers begin in their sleep loop and
	 * only spin once heating is on.
	 */
	public void ts(View view)
	{
		try
		{
			threadsRequested = Integer.parseInt(mainEditText.getText().toString());
			threadCount += threadsRequested;
			for(int i = 0 ;i < threadsRequested; i++)
			{
				new Thread(new hot()).start();
				// 每个hot线程在加热激活时反复进行平方与开方运算，以占用CPU资源。
			}
		}
		catch(RuntimeException re)
		{
			Toast.makeText(getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Refuses to enable heating with no workers, because nothing would use the CPU. Otherwise it
	 * only sets the flag, and each worker begins spinning when its current one-second sleep ends,
	 * provided heatAllowed is also true.
	 */
	public void start(View view)
	{
		if(threadCount == 0)
			new AlertDialog.Builder(this)
				.setTitle("错误")
				.setMessage("没有启动任何加热线程，此功能不可用。")
				.setPositiveButton("确定", new NoThreadErrorListener())
				.create().show();
		else
			heating = true;
	}

	/**
	 * Workers leave their spin loop at the next condition check and go back to sleeping; the
	 * threads themselves keep running.
	 */
	public void stop(View view)
	{
		heating = false;
	}

	/**
	 * Shows the help text. The negative button opens the store page through RateAppDialogListener,
	 * and the positive one only closes the dialog.
	 */
	public void about(View view)
	{
		aboutBuilder = new AlertDialog.Builder(this);
		aboutBuilder.setTitle(R.string.about);
		aboutBuilder.setMessage("作者:酷安@example_author\n帮助:\n这是一个简单的烤机工具，使用的线程数越多，cpu压力越大，烤机速度越快。但是过大的cpu压力可能造成严重的系统未响应，以及其他问题。强烈建议配合性能监视器使用！\n"
			+" 温度监测不正确的解决办法:使用 修改温度算法 功能，对不准确的温度进行校准。比如显示温度为32000，则输入除数1000来校准到32度");
		aboutBuilder.setNegativeButton("为我评分", new RateAppDialogListener());
		aboutBuilder.setPositiveButton("哦", new CloseListener());
		aboutDialog = aboutBuilder.create();
		aboutDialog.show();
	}

	/**
	 * Opens a one-field dialog prefilled with the current CPU divisor. The confirm label sits on
	 * the negative button and the cancel label on the positive one, so CpuTempInputListener is the
	 * handler that saves. As the help text says, a raw 32000 with divisor 1000 displays as 32.
	 */
	public void cputs(View view)
	{
		View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.cputs, null);
		final EditText te = v.findViewById(R.id.cputsEditText1);
		te.setText(""+cpuTempDivisor);
		new AlertDialog.Builder(this)
			.setTitle(R.string.cputs)
			.setMessage("输入要将当前温度值的除数")
			.setPositiveButton("取消", new CancelListener())
			.setView(v)
			.setNegativeButton("确定", new CpuTempInputListener(te))
			.create().show();
	}

	/**
	 * Same layout as cputs, for the battery temperature divisor. Because the limit check divides
	 * by this value too, changing it also moves the point where heating is cut off.
	 */
	public void bts(View view)
	{
		View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.cputs, null);
		final EditText te = v.findViewById(R.id.cputsEditText1);
		te.setText(""+batteryTempDivisor);
		new AlertDialog.Builder(this)
			.setTitle(R.string.bts)
			.setMessage("输入要将当前温度值的除数")
			.setView(v)
			.setPositiveButton("取消", new BatteryTempCancelListener())
			.setNegativeButton("确定", new BatteryTempInputListener(te))
			.create().show();
	}

	/**
	 * Shows the limit settings with the current threshold and hysteresis prefilled;
	 * HotSettingsListener on the negative button saves both.
	 */
	public void hotset(View v)
	{
		View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.control, null);
		final EditText threshold = view.findViewById(R.id.controlEditText1);
		final EditText delta = view.findViewById(R.id.controlEditText2);
		threshold.setText(""+heatThreshold);
		delta.setText(""+heatHysteresis);
		new AlertDialog.Builder(MainActivity.this)
			.setTitle(R.string.hotset)
			.setView(view)
			.setPositiveButton("取消", new HotSettingsCancelListener())
			.setNegativeButton("确定", new HotSettingsListener(threshold, delta))
			.create().show();
	}

	/**
	 * Voltage divisor dialog reusing the cputs layout; VoltageInputListener on the negative button
	 * saves the value.
	 */
	public void bvs(View v)
	{
		View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.cputs, null);
		final EditText ed = view.findViewById(R.id.cputsEditText1);
		ed.setText(""+voltageDivisor);
		new AlertDialog.Builder(this)
			.setTitle(R.string.bvs)
			.setMessage("输入要将当前电压值的除数")
			.setView(view)
			.setPositiveButton("取消", new VoltageCancelListener())
			.setNegativeButton("确定", new VoltageInputListener(ed))
			.create().show();
	}
	/**
	 * Labels for thread count, heating state, CPU temperature, battery temperature and battery
	 * voltage, refreshed by each sensor tick.
	 */
	TextView threadCountView;
	TextView heatStatusView;
	TextView cpuTempView;
	TextView batteryTempView;
	TextView voltageView;

	@Override
	public void onBackPressed()
	{
		// Kills the whole process instead of finishing the activity, because the ticker and worker
		// threads loop forever and would otherwise outlive the screen.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0) ;
		// 删除所有线程，以及软件进程。
	}

	// 每秒在界面线程上刷新传感器读数与加热状态。
	public class count implements Runnable
	{
		/**
		 * Outer activity captured once; the nested readers reach all shared state through it.
		 */
		private final MainActivity mainActivity = MainActivity.this;
		public void run()
		{
			// One tick per second: sleep, then hand the read to the UI thread, which owns the
			// views the read updates. An interrupt only cuts the sleep short.
			while(true)
			{
				try
				{
					Thread.sleep(1000);
				}
				catch(InterruptedException e)
				{}

				// Each tick posts a new ReadSensorsQuiet, so the cat processes and parsing inside
				// it also run on the UI thread.
				mainActivity.runOnUiThread(new ReadSensorsQuiet());
			}
		}
		/**
		 * Reads only the CPU and battery temperatures, then refreshes the count and status labels
		 * without touching heatAllowed. An IOException from exec shows a short toast and skips the
		 * remaining reads, but the label updates after the catch still run.
		 */
		class ReadCpuAndBatteryTemps implements Runnable {
			private final count owner = count.this;
			public void run() {
				try {
					// cat writes nothing to standard output when the file cannot be read, so
					// readLine returns null and the field keeps its previous number.
					java.lang.Process p = Runtime.getRuntime().exec("cat /sys/class/thermal/thermal_zone0/temp");
					InputStream in = p.getInputStream();
					InputStreamReader isr = new InputStreamReader(in);
					BufferedReader br = new BufferedReader(isr);
					owner.mainActivity.cpuTempRaw = br.readLine();
					if (owner.mainActivity.cpuTempRaw != null) {
						owner.mainActivity.cpuTemp = Double.parseDouble(owner.mainActivity.cpuTempRaw);
						owner.mainActivity.cpuTempView.setText("CPU温度:" + owner.mainActivity.cpuTemp / owner.mainActivity.cpuTempDivisor + "℃");
					}
					in.close();
					isr.close();
					br.close();
					// Battery temperature tries the temp file first and falls back to batt_temp
					// when that gives no line.
					p = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/temp");
					in = p.getInputStream();
					isr = new InputStreamReader(in);
					br = new BufferedReader(isr);
					owner.mainActivity.batteryTempRaw = br.readLine();
					if (owner.mainActivity.batteryTempRaw != null) {
						owner.mainActivity.batteryTemp = Double.parseDouble(owner.mainActivity.batteryTempRaw);
						owner.mainActivity.batteryTempView.setText("手感温度:" + owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor + "℃");
					} else {
						java.lang.Process p2 = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/batt_temp");
						InputStream in2 = p2.getInputStream();
						InputStreamReader isr2 = new InputStreamReader(in2);
						BufferedReader br2 = new BufferedReader(isr2);
						owner.mainActivity.batteryTempRaw = br2.readLine();
						if (owner.mainActivity.batteryTempRaw != null) {
							owner.mainActivity.batteryTemp = Double.parseDouble(owner.mainActivity.batteryTempRaw);
							owner.mainActivity.batteryTempView.setText("手感温度:" + owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor + "℃");
						}
						in2.close();
						isr2.close();
						br2.close();
					}
					in.close();
					isr.close();
					br.close();
				} catch (IOException e) {
					Toast.makeText(owner.mainActivity.getApplicationContext(), "未知错误", Toast.LENGTH_SHORT).show();
				}
				owner.mainActivity.threadCountView.setText("当前启动的线程数:" + owner.mainActivity.threadCount);
				if (owner.mainActivity.heating)
					owner.mainActivity.heatStatusView.setText("加热已激活");
				else
					owner.mainActivity.heatStatusView.setText("加热未激活");
			}
		}

		class CountIgnoreListener implements DialogInterface.OnClickListener {
			private final count owner = count.this;
			public void onClick(DialogInterface d, int i) {
			}
		}

		/**
		 * Reads voltage, CPU temperature and battery temperature in that order, each with the same
		 * null-means-fallback handling, then applies the limit check and sets the status text.
		 */
		class ReadSensorsWithAlerts implements Runnable {
			private final count owner = count.this;
			public void run() {
				try {
					// Voltage tries voltage_now first and batt_voltage_now when the first gives no
					// line.
					java.lang.Process p = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/voltage_now");
					InputStream in = p.getInputStream();
					InputStreamReader isr = new InputStreamReader(in);
					BufferedReader br = new BufferedReader(isr);
					owner.mainActivity.voltageRaw = br.readLine();
					if (owner.mainActivity.voltageRaw != null) {
						owner.mainActivity.batteryVoltage = Double.parseDouble(owner.mainActivity.voltageRaw);
						owner.mainActivity.voltageView.setText("电池电压:" + owner.mainActivity.batteryVoltage / owner.mainActivity.voltageDivisor + "V");
					} else {
						java.lang.Process p2 = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/batt_voltage_now");
						InputStream in2 = p2.getInputStream();
						InputStreamReader isr2 = new InputStreamReader(in2);
						BufferedReader br2 = new BufferedReader(isr2);
						owner.mainActivity.voltageRaw = br2.readLine();
						if (owner.mainActivity.voltageRaw != null) {
							owner.mainActivity.batteryVoltage = Double.parseDouble(owner.mainActivity.voltageRaw);
							owner.mainActivity.voltageView.setText("电池电压:" + owner.mainActivity.batteryVoltage / owner.mainActivity.voltageDivisor + "V");
						}
						in2.close();
						isr2.close();
						br2.close();
					}
					in.close();
					isr.close();
					br.close();
					p = Runtime.getRuntime().exec("cat /sys/class/thermal/thermal_zone0/temp");
					in = p.getInputStream();
					isr = new InputStreamReader(in);
					br = new BufferedReader(isr);
					owner.mainActivity.cpuTempRaw = br.readLine();
					if (owner.mainActivity.cpuTempRaw != null) {
						owner.mainActivity.cpuTemp = Double.parseDouble(owner.mainActivity.cpuTempRaw);
						owner.mainActivity.cpuTempView.setText("CPU温度:" + owner.mainActivity.cpuTemp / owner.mainActivity.cpuTempDivisor + "℃");
					}
					in.close();
					isr.close();
					br.close();
					p = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/temp");
					in = p.getInputStream();
					isr = new InputStreamReader(in);
					br = new BufferedReader(isr);
					owner.mainActivity.batteryTempRaw = br.readLine();
					if (owner.mainActivity.batteryTempRaw != null) {
						owner.mainActivity.batteryTemp = Double.parseDouble(owner.mainActivity.batteryTempRaw);
						owner.mainActivity.batteryTempView.setText("手感温度:" + owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor + "℃");
					} else {
						java.lang.Process p2 = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/batt_temp");
						InputStream in2 = p2.getInputStream();
						InputStreamReader isr2 = new InputStreamReader(in2);
						BufferedReader br2 = new BufferedReader(isr2);
						owner.mainActivity.batteryTempRaw = br2.readLine();
						if (owner.mainActivity.batteryTempRaw != null) {
							owner.mainActivity.batteryTemp = Double.parseDouble(owner.mainActivity.batteryTempRaw);
							owner.mainActivity.batteryTempView.setText("手感温度:" + owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor + "℃");
						}
						in2.close();
						isr2.close();
						br2.close();
					}
					in.close();
					isr.close();
					br.close();
				} catch (IOException e) {
					ioErrorFlag = false;
					if (ioErrorFlag) {
						ioErrorFlag = true;
						new AlertDialog.Builder(owner.mainActivity.getApplicationContext())
							.setTitle("错误")
							.setMessage("发生了一个野生的未知错误:" + e)
							.setPositiveButton("忽略", new IoErrorIgnoreListener())
							.create().show();
					}
				} catch (RuntimeException e) {
					runtimeErrorFlag = false;
					if (runtimeErrorFlag) {
						runtimeErrorFlag = true;
						new AlertDialog.Builder(owner.mainActivity.getApplicationContext())
							.setTitle("错误")
							.setMessage("发生了一个野生的未知错误:" + e)
							.setPositiveButton("忽略", new RuntimeErrorIgnoreListener())
							.create().show();
					}
				}
				// Hysteresis check: at or above the threshold heating is blocked, and it is
				// allowed again only below threshold minus hysteresis; between the two the
				// previous state stays. With 45, 2 and divisor 10, a raw 455 gives 45.5 and
				// blocks, 435 gives 43.5 and stays blocked, and 429 gives 42.9 and allows heating
				// again.
				if (owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor >= owner.mainActivity.heatThreshold) {
					owner.mainActivity.heatAllowed = false;
				} else if (owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor < owner.mainActivity.heatThreshold - owner.mainActivity.heatHysteresis) {
					owner.mainActivity.heatAllowed = true;
				}
				owner.mainActivity.threadCountView.setText("当前启动的加热线程数:" + owner.mainActivity.threadCount);
				// Three states: heating and allowed shows active, heating but blocked shows that
				// the set temperature was reached, and otherwise inactive.
				if (owner.mainActivity.heating && owner.mainActivity.heatAllowed) {
					owner.mainActivity.heatStatusView.setText("加热已激活");
				} else if (owner.mainActivity.heating) {
					owner.mainActivity.heatStatusView.setText("已达到指定温度！");
				} else {
					owner.mainActivity.heatStatusView.setText("加热未激活");
				}
			}
			class IoErrorIgnoreListener implements DialogInterface.OnClickListener {
				private final ReadSensorsWithAlerts owner = ReadSensorsWithAlerts.this;
				public void onClick(DialogInterface d, int i) {
				}
			}
			class RuntimeErrorIgnoreListener implements DialogInterface.OnClickListener {
				private final ReadSensorsWithAlerts owner = ReadSensorsWithAlerts.this;
				public void onClick(DialogInterface d, int i) {
				}
			}
		}

		/**
		 * Same reads, limit check and status text as ReadSensorsWithAlerts, followed by a range
		 * test on the raw readings.
		 */
		class ReadSensorsWithWarning implements Runnable {
			private final count owner = count.this;
			public void run() {
				try {
					java.lang.Process p = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/voltage_now");
					InputStream in = p.getInputStream();
					InputStreamReader isr = new InputStreamReader(in);
					BufferedReader br = new BufferedReader(isr);
					owner.mainActivity.voltageRaw = br.readLine();
					if (owner.mainActivity.voltageRaw != null) {
						owner.mainActivity.batteryVoltage = Double.parseDouble(owner.mainActivity.voltageRaw);
						owner.mainActivity.voltageView.setText("电池电压:" + owner.mainActivity.batteryVoltage / owner.mainActivity.voltageDivisor + "V");
					} else {
						java.lang.Process p2 = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/batt_voltage_now");
						InputStream in2 = p2.getInputStream();
						InputStreamReader isr2 = new InputStreamReader(in2);
						BufferedReader br2 = new BufferedReader(isr2);
						owner.mainActivity.voltageRaw = br2.readLine();
						if (owner.mainActivity.voltageRaw != null) {
							owner.mainActivity.batteryVoltage = Double.parseDouble(owner.mainActivity.voltageRaw);
							owner.mainActivity.voltageView.setText("电池电压:" + owner.mainActivity.batteryVoltage / owner.mainActivity.voltageDivisor + "V");
						}
						in2.close();
						isr2.close();
						br2.close();
					}
					in.close();
					isr.close();
					br.close();
					p = Runtime.getRuntime().exec("cat /sys/class/thermal/thermal_zone0/temp");
					in = p.getInputStream();
					isr = new InputStreamReader(in);
					br = new BufferedReader(isr);
					owner.mainActivity.cpuTempRaw = br.readLine();
					if (owner.mainActivity.cpuTempRaw != null) {
						owner.mainActivity.cpuTemp = Double.parseDouble(owner.mainActivity.cpuTempRaw);
						owner.mainActivity.cpuTempView.setText("CPU温度:" + owner.mainActivity.cpuTemp / owner.mainActivity.cpuTempDivisor + "℃");
					}
					in.close();
					isr.close();
					br.close();
					p = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/temp");
					in = p.getInputStream();
					isr = new InputStreamReader(in);
					br = new BufferedReader(isr);
					owner.mainActivity.batteryTempRaw = br.readLine();
					if (owner.mainActivity.batteryTempRaw != null) {
						owner.mainActivity.batteryTemp = Double.parseDouble(owner.mainActivity.batteryTempRaw);
						owner.mainActivity.batteryTempView.setText("手感温度:" + owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor + "℃");
					} else {
						java.lang.Process p2 = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/batt_temp");
						InputStream in2 = p2.getInputStream();
						InputStreamReader isr2 = new InputStreamReader(in2);
						BufferedReader br2 = new BufferedReader(isr2);
						owner.mainActivity.batteryTempRaw = br2.readLine();
						if (owner.mainActivity.batteryTempRaw != null) {
							owner.mainActivity.batteryTemp = Double.parseDouble(owner.mainActivity.batteryTempRaw);
							owner.mainActivity.batteryTempView.setText("手感温度:" + owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor + "℃");
						}
						in2.close();
						isr2.close();
						br2.close();
					}
					in.close();
					isr.close();
					br.close();
				} catch (IOException e) {
					ioErrorFlag = false;
					if (ioErrorFlag) {
						ioErrorFlag = true;
						new AlertDialog.Builder(owner.mainActivity.getApplicationContext())
							.setTitle("错误")
							.setMessage("发生了一个野生的未知错误:" + e)
							.setPositiveButton("忽略", new IoErrorIgnoreListener())
							.create().show();
					}
				} catch (RuntimeException e) {
					runtimeErrorFlag = false;
					if (runtimeErrorFlag) {
						runtimeErrorFlag = true;
						new AlertDialog.Builder(owner.mainActivity.getApplicationContext())
							.setTitle("错误")
							.setMessage("发生了一个野生的未知错误:" + e)
							.setPositiveButton("忽略", new RuntimeErrorIgnoreListener())
							.create().show();
					}
				}
				if (owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor >= owner.mainActivity.heatThreshold) {
					owner.mainActivity.heatAllowed = false;
				} else if (owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor < owner.mainActivity.heatThreshold - owner.mainActivity.heatHysteresis) {
					owner.mainActivity.heatAllowed = true;
				}
				owner.mainActivity.threadCountView.setText("当前启动的加热线程数:" + owner.mainActivity.threadCount);
				if (owner.mainActivity.heating && owner.mainActivity.heatAllowed) {
					owner.mainActivity.heatStatusView.setText("加热已激活");
				} else if (owner.mainActivity.heating) {
					owner.mainActivity.heatStatusView.setText("已达到指定温度！");
				} else {
					owner.mainActivity.heatStatusView.setText("加热未激活");
				}
				if (!(owner.mainActivity.cpuTemp < 100) || !(owner.mainActivity.batteryTemp < 100) || owner.mainActivity.batteryVoltage >= 10) {
					badReadingFlag = false;
					if (badReadingFlag) {
						badReadingFlag = true;
						new AlertDialog.Builder(owner.mainActivity.getApplicationContext())
							.setTitle("温度或电压数值不准确！")
							.setMessage("请校准参数以保证部分功能的正常运行！")
							.setPositiveButton("好的", new WarningOkListener())
							.create().show();
					}
				}
			}
			class IoErrorIgnoreListener implements DialogInterface.OnClickListener {
				private final ReadSensorsWithWarning owner = ReadSensorsWithWarning.this;
				public void onClick(DialogInterface d, int i) {
				}
			}
			class RuntimeErrorIgnoreListener implements DialogInterface.OnClickListener {
				private final ReadSensorsWithWarning owner = ReadSensorsWithWarning.this;
				public void onClick(DialogInterface d, int i) {
				}
			}
			class WarningOkListener implements DialogInterface.OnClickListener {
				private final ReadSensorsWithWarning owner = ReadSensorsWithWarning.this;
				public void onClick(DialogInterface d, int i) {
				}
			}
		}

		/**
		 * The reader that count posts each second. It follows the same read order as
		 * ReadSensorsWithAlerts, calls destroy on each cat process once its line is read, and
		 * swallows IOException and RuntimeException with no message.
		 */
		class ReadSensorsQuiet implements Runnable {
			private final count owner = count.this;
			public void run() {
				// One try covers all the reads. A failure such as a non-numeric line in
				// parseDouble abandons the rest of this tick's reads, and the fields keep their
				// earlier values.
				try {
					java.lang.Process p = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/voltage_now");
					InputStream in = p.getInputStream();
					InputStreamReader isr = new InputStreamReader(in);
					BufferedReader br = new BufferedReader(isr);
					owner.mainActivity.voltageRaw = br.readLine();
					if (owner.mainActivity.voltageRaw != null) {
						owner.mainActivity.batteryVoltage = Double.parseDouble(owner.mainActivity.voltageRaw);
						owner.mainActivity.voltageView.setText("电池电压:" + owner.mainActivity.batteryVoltage / owner.mainActivity.voltageDivisor + "V");
					} else {
						java.lang.Process p2 = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/batt_voltage_now");
						InputStream in2 = p2.getInputStream();
						InputStreamReader isr2 = new InputStreamReader(in2);
						BufferedReader br2 = new BufferedReader(isr2);
						owner.mainActivity.voltageRaw = br2.readLine();
						if (owner.mainActivity.voltageRaw != null) {
							owner.mainActivity.batteryVoltage = Double.parseDouble(owner.mainActivity.voltageRaw);
							owner.mainActivity.voltageView.setText("电池电压:" + owner.mainActivity.batteryVoltage / owner.mainActivity.voltageDivisor + "V");
						}
						in2.close();
						isr2.close();
						br2.close();
						// The fallback process is destroyed once its line is read, before the next
						// exec for the following sensor.
						p2.destroy();
					}
					in.close();
					isr.close();
					br.close();
					p.destroy();
					p = Runtime.getRuntime().exec("cat /sys/class/thermal/thermal_zone0/temp");
					in = p.getInputStream();
					isr = new InputStreamReader(in);
					br = new BufferedReader(isr);
					owner.mainActivity.cpuTempRaw = br.readLine();
					if (owner.mainActivity.cpuTempRaw != null) {
						owner.mainActivity.cpuTemp = Double.parseDouble(owner.mainActivity.cpuTempRaw);
						owner.mainActivity.cpuTempView.setText("CPU温度:" + owner.mainActivity.cpuTemp / owner.mainActivity.cpuTempDivisor + "℃");
					}
					in.close();
					isr.close();
					br.close();
					p.destroy();
					p = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/temp");
					in = p.getInputStream();
					isr = new InputStreamReader(in);
					br = new BufferedReader(isr);
					owner.mainActivity.batteryTempRaw = br.readLine();
					if (owner.mainActivity.batteryTempRaw != null) {
						owner.mainActivity.batteryTemp = Double.parseDouble(owner.mainActivity.batteryTempRaw);
						owner.mainActivity.batteryTempView.setText("手感温度:" + owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor + "℃");
					} else {
						java.lang.Process p2 = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/batt_temp");
						InputStream in2 = p2.getInputStream();
						InputStreamReader isr2 = new InputStreamReader(in2);
						BufferedReader br2 = new BufferedReader(isr2);
						owner.mainActivity.batteryTempRaw = br2.readLine();
						if (owner.mainActivity.batteryTempRaw != null) {
							owner.mainActivity.batteryTemp = Double.parseDouble(owner.mainActivity.batteryTempRaw);
							owner.mainActivity.batteryTempView.setText("手感温度:" + owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor + "℃");
						}
						in2.close();
						isr2.close();
						br2.close();
						p2.destroy();
					}
					in.close();
					isr.close();
					br.close();
					p.destroy();
				} catch (IOException e) {
				} catch (RuntimeException e) {
				}
				// Runs after the try, so the limit is rechecked on every tick with the last
				// battery value that parsed, even when this tick's reads failed.
				if (owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor >= owner.mainActivity.heatThreshold) {
					owner.mainActivity.heatAllowed = false;
				} else if (owner.mainActivity.batteryTemp / owner.mainActivity.batteryTempDivisor < owner.mainActivity.heatThreshold - owner.mainActivity.heatHysteresis) {
					owner.mainActivity.heatAllowed = true;
				}
				owner.mainActivity.threadCountView.setText("当前启动的加热线程数:" + owner.mainActivity.threadCount);
				if (owner.mainActivity.heating && owner.mainActivity.heatAllowed) {
					owner.mainActivity.heatStatusView.setText("加热已激活");
				} else if (owner.mainActivity.heating) {
					owner.mainActivity.heatStatusView.setText("已达到指定温度！");
				} else {
					owner.mainActivity.heatStatusView.setText("加热未激活");
				}
			}
			class QuietIgnoreListener implements DialogInterface.OnClickListener {
				private final ReadSensorsQuiet owner = ReadSensorsQuiet.this;
				public void onClick(DialogInterface d, int i) {
				}
			}
		}
	}

	/**
	 * Worker body started by ts. It sleeps in one-second steps while idle and spins on
	 * floating-point math while heating and heatAllowed are both true.
	 */
	public class hot implements Runnable
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void run()
		{
			while(true)
			{
			try
			{
				// The sleep keeps an idle worker near zero CPU and limits the delay after start()
				// to about one second.
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{}
		// Both flags are volatile, so a stop press or a limit trip from the sensor tick ends the
		// spin at the next check.
		while(mainActivity.heating && mainActivity.heatAllowed)
			{
				// Every worker reads and writes these shared fields without locking. Each pass
				// puts back nearly the same value, so interleaving between workers still leaves
				// the operand near its seed.
				mainActivity.heatSquare = mainActivity.heatValue*mainActivity.heatValue;
				mainActivity.heatValue = Math.sqrt(mainActivity.heatSquare);
			}
			}
		}
	}


	// 以下为监听器类。
	class DismissListener implements DialogInterface.OnClickListener
	{
		/**
		 * The click handler is empty. The nested runnables show the saved and failed toasts
		 * through the captured activity.
		 */
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{}
		class SavedToast implements Runnable
		{
			private final DismissListener owner = DismissListener.this;
			
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
		}
		class FailToast implements Runnable
		{
			private final DismissListener owner = DismissListener.this;
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Parses the edit text as a float, stores it as the voltage divisor under "bvc" and commits.
	 * An empty or non-numeric entry throws NumberFormatException before any assignment, so only
	 * the failure toast shows and the old divisor stays.
	 */
	class VoltageSaveListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{
			try
			{
				mainActivity.voltageDivisor = Float.parseFloat(ed.getText().toString());
				mainActivity.prefsEditor.putFloat("bvc", mainActivity.voltageDivisor);
				mainActivity.prefsEditor.commit();
				Toast.makeText(mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
			catch(RuntimeException r)
			{
				Toast.makeText(mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
		private final EditText ed;
		VoltageSaveListener(EditText ed)
		{
			this.ed = ed;
		}
		
	}

	/**
	 * Performs the same parse, store and commit steps as VoltageSaveListener on the "bvc" key.
	 */
	class VoltageSaveListener2 implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{
			try
			{
				mainActivity.voltageDivisor = Float.parseFloat(ed.getText().toString());
				mainActivity.prefsEditor.putFloat("bvc", mainActivity.voltageDivisor);
				mainActivity.prefsEditor.commit();
				Toast.makeText(mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
			catch(RuntimeException r)
			{
				Toast.makeText(mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
		private final EditText ed;
		VoltageSaveListener2(EditText ed)
		{
			this.ed = ed;
		}
	}

	class NoOpListener3 implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{}
		class DismissSavedToast implements Runnable
		{
			private final NoOpListener3 owner = NoOpListener3.this;
			
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
		}
		class DismissFailToast implements Runnable
		{
			private final NoOpListener3 owner = NoOpListener3.this;
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Saves the CPU divisor from the cputs dialog under "num". The field is assigned only after
	 * parsing succeeds, so a bad entry keeps the old divisor.
	 */
	class CpuTempInputListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{
			try
			{
				cpuTempDivisor = Float.parseFloat(te.getText().toString());
				prefsEditor.putFloat("num", cpuTempDivisor);
				prefsEditor.commit(); //提交数据。
				// runOnUiThread runs the toast at once here, because dialog clicks already arrive
				// on the UI thread.
				mainActivity.runOnUiThread(new SavedToast());
			}
			catch(RuntimeException r)
			{
				mainActivity.runOnUiThread(new FailToast());
			}
		}
		class SavedToast implements Runnable
		{
			private final CpuTempInputListener owner = CpuTempInputListener.this;
			
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
		}
		private final EditText te;
		CpuTempInputListener(EditText t)
		{
			te = t;
		}
		class FailToast implements Runnable
		{
			private final CpuTempInputListener owner = CpuTempInputListener.this;
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
				//错误Toast。
			}
		}
	}

	/**
	 * Dismiss-only handler; AlertDialog closes itself after any button press, so no code is needed
	 * here.
	 */
	class NoThreadErrorListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{}
	}

	class NoOpListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{}
	}

	/**
	 * Marks the first run as done only when OK is tapped. If the welcome dialog is dismissed any
	 * other way, it appears again on the next launch.
	 */
	class FirstRunListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{
			mainActivity.prefsEditor.putBoolean("f", false); // 标记已不是首次使用。
			mainActivity.prefsEditor.commit(); // 提交数据。
		}
	}

	/**
	 * Saves the heat limit pair under "templ" and "tempd". The sensor tick reads the fields on its
	 * next pass, so the cutoff moves within a second without restarting any worker.
	 */
	class HotSettingsListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{
			try
			{
				// Both are parsed before either is assigned, so a bad delta leaves the old pair.
				int newThreshold = Integer.parseInt(threshold.getText().toString());
				mainActivity.heatHysteresis = Integer.parseInt(delta.getText().toString());
				mainActivity.heatThreshold = newThreshold;
				// Both keys go into one commit, so the stored pair matches the fields just set.
				mainActivity.prefsEditor.putInt("templ", mainActivity.heatThreshold);
				mainActivity.prefsEditor.putInt("tempd", mainActivity.heatHysteresis);
				mainActivity.prefsEditor.commit(); // 提交数据。
				Toast.makeText(mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show(); // 加热限制设定被存储
			}
			catch (RuntimeException r)
			{
				Toast.makeText(mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
		private final EditText threshold;
		private final EditText delta;
		HotSettingsListener(EditText threshold, EditText delta)
		{
			this.threshold = threshold;
			this.delta = delta;
		}
	}

	/**
	 * Saves the battery temperature divisor under "bt". The limit check divides by it too: a raw
	 * 450 with divisor 10 reads as 45 and blocks heating at the default limit, while a divisor of
	 * 100 makes it 4.5 and lets heating run.
	 */
	class BatteryTempInputListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{
			try
			{
				batteryTempDivisor = Float.parseFloat(ed.getText().toString());
				prefsEditor.putFloat("bt", batteryTempDivisor);
				prefsEditor.commit();
				Toast.makeText(mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
			catch(RuntimeException r)
			{
				Toast.makeText(mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
		private final EditText ed;
		BatteryTempInputListener(EditText ed)
		{
			this.ed = ed;
		}
		class FailToast implements Runnable
		{
			private final BatteryTempInputListener owner = BatteryTempInputListener.this;
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
		class SavedToast implements Runnable
		{
			private final BatteryTempInputListener owner = BatteryTempInputListener.this;
			
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class CloseListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{}
	}
	/**
	 * Opens the store page for this package through a market: URI. When no app can handle the URI,
	 * startActivity throws ActivityNotFoundException and a long toast is shown instead.
	 */
	class RateAppListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				//new intent。
				intent.setData(Uri.parse("market://details?id=" + mainActivity.getPackageName()));
				//设置应用市场链接。
				mainActivity.startActivity(intent);
			}
			catch(ActivityNotFoundException e)
			{
				Toast.makeText(mainActivity.getApplicationContext(), "抱歉，你没有安装应用市场", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Same store link as RateAppListener, attached to the about dialog's negative button.
	 */
	class RateAppDialogListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + mainActivity.getPackageName()));
				mainActivity.startActivity(intent);
			}
			catch(ActivityNotFoundException e)
			{
				Toast.makeText(mainActivity.getApplicationContext(), "抱歉，你没有安装应用市场", Toast.LENGTH_LONG).show();
			}
		}
	}
	class CancelListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{}
		class FailToast implements Runnable
		{
			private final CancelListener owner = CancelListener.this;
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class VoltageCancelListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{}
	}

	/**
	 * Saves the voltage divisor from the bvs dialog under "bvc". With the default 1000000, a raw
	 * 4200000 displays as 4.2 V, and the new divisor shows from the next tick.
	 */
	class VoltageInputListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{
			try
			{
				mainActivity.voltageDivisor = Float.parseFloat(ed.getText().toString());
				mainActivity.prefsEditor.putFloat("bvc", mainActivity.voltageDivisor);
				mainActivity.prefsEditor.commit();
				Toast.makeText(mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
			catch(RuntimeException r)
			{
				Toast.makeText(mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
		private final EditText ed;
		VoltageInputListener(EditText ed)
		{
			this.ed = ed;
		}
	}

	class BatteryTempCancelListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{}
		class SavedToast implements Runnable
		{
			private final BatteryTempCancelListener owner = BatteryTempCancelListener.this;
			
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
		}
		class FailToast implements Runnable
		{
			private final BatteryTempCancelListener owner = BatteryTempCancelListener.this;
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class HotSettingsCancelListener implements DialogInterface.OnClickListener
	{
		private final MainActivity mainActivity = MainActivity.this;
		public void onClick(DialogInterface d, int i)
		{}
		class SavedToast implements Runnable
		{
			private final HotSettingsCancelListener owner = HotSettingsCancelListener.this;

			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
			}
		}
		class FailToast implements Runnable
		{
			private final HotSettingsCancelListener owner = HotSettingsCancelListener.this;
			public void run()
			{
				Toast.makeText(owner.mainActivity.getApplicationContext(), R.string.fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
