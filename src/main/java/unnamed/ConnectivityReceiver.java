package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Follows the network (CONNECTIVITY_ACTION) for a screen that waits for it: when the network
 * comes back after being lost, the screen checks again and goes on.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final ConnectivityListener listener;
    /** The state last seen, so only a change to connected calls the listener. */
    public boolean connected;

    public <T extends Context & ConnectivityListener> ConnectivityReceiver(T screen) {
        this.listener = screen;
        this.connected = isConnected(screen);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean wasConnected = connected;
        connected = isConnected(context);
        // The sticky broadcast delivered on registering tells the state the screen has checked
        // already.
        if (connected && !wasConnected && !isInitialStickyBroadcast()) {
            listener.checkNetworkAndProceed();
        }
    }

    public interface ConnectivityListener {
        void checkNetworkAndProceed();
    }
}
