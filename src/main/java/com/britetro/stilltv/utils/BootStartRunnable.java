/*
 * Runs after BootUpReceiver's delay. It opens SplashScreen only when the "runOnStartUp" flag in
 * the private "user_info" preferences is true and the intent's action is BOOT_COMPLETED. A missing
 * flag counts as false.
 */
package com.britetro.stilltv.utils;

import android.content.Context;
import android.content.Intent;

import com.britetro.stilltv.activities.SplashScreen;

public final class BootStartRunnable implements Runnable {
    public final Context context;
    public final Intent intent;

    public BootStartRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        boolean runOnStartup = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getBoolean("runOnStartUp", false);
        if (runOnStartup && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Intent launchIntent = new Intent(context, SplashScreen.class);
            // The context comes from a broadcast receiver, not an activity, so a new task is
            // needed to start the activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }
}
