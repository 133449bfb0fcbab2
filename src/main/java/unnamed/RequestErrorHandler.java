package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed get_series_info: the series screen keeps what it shows; the failure is logged.
 */
public final class RequestErrorHandler implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("RequestErrorHandler", "series info failed", error);
    }
}
