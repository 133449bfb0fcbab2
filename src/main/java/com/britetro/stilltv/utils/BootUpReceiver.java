/*
 * Defers every broadcast it receives by 3500 ms on a Handler, then passes it to BootStartRunnable,
 * which checks the action itself.
 */
package com.britetro.stilltv.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        new Handler().postDelayed(new BootStartRunnable(context, intent), 3500);
    }
}
