/*
 * Form POST request for the version check; getParams builds a fresh map on each call with name
 * stilltv and version 6.0, the version UserInfoFragment shows.
 */
package com.britetro.stilltv.fragment;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;

import unnamed.FormPostRequest;

public final class VersionCheckRequest extends FormPostRequest {
    public VersionCheckRequest(UpdateCheckCallback listener, NoOpErrorListener errorListener) {
        super(listener, errorListener);
    }


    @Override
    public final Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "stilltv");
        map.put("version", "6.0");
        return map;
    }

}
