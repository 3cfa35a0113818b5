// Stand-in for the on-device IDE's debug-log runtime, which hands the app's logcat to an IDE that
// is not here. No registry serves it; it does nothing, so that the app's own code runs.
package adrt;

import android.content.Context;

public class ADRTLogCatReader
{
	public static void onContext(Context context, String idePackage)
	{}
}
