// Stand-in for Google Play services' OnCompleteListener (Firebase is not served here): called
// once a Task has completed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
