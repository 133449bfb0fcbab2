package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permissions a screen needs; the answer reaches the screen's
 * onRequestPermissionsResult with REQUEST_CODE.
 */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 1;

    private PermissionHelper() {
    }

    public static <T extends Activity & ActivityCompat.OnRequestPermissionsResultCallback> void requestPermissions(T activity, String[] permissions) {
        int[] results = new int[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            // Nothing to ask: the screen gets the grant at once, as the system would give it.
            activity.onRequestPermissionsResult(REQUEST_CODE, permissions, results);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }
}
