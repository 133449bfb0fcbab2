// Stand-in for Google Play services' Task (Firebase is not served here): the stand-in's work is
// done by the time a Task is handed out, so a Task is always complete and only tells how it
// ended.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    public final boolean successful;
    public final TResult result;

    // Public so the remote-config stand-in, in another package, can hand out completed tasks.
    public Task(boolean successful, TResult result) {
        this.successful = successful;
        this.result = result;
    }

    // As with the real Task, the listener runs on the main thread, never inside this call.
    public Task<TResult> addOnCompleteListener(Activity activity,
            final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }
}
