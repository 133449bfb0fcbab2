/*
 * Failure listener whose onFailure does nothing, so request errors pass silently.
 */
package com.britetro.stilltv.fragment;

import unnamed.ResponseCallbacks;

public final class NoOpErrorListener implements ResponseCallbacks.FailureListener {

    @Override
    public final void onFailure() {
    }
}
