package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * What the device is and can do, as the screens ask it.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A TV: the system runs in television UI mode, or the device has the leanback feature. */
    public static boolean isTv(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return uiMode == Configuration.UI_MODE_TYPE_TELEVISION
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /** The device can stream: it has a network that is connected or connecting. */
    public static boolean checkDevice(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnectedOrConnecting();
    }
}
