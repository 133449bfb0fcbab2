/*
 * Keeps one Volley queue for the process. It is created on the first get call from the application
 * context of the context stored then; once the holder exists, contexts passed later are ignored.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, built on first use from the application context.
 */
public final class RequestQueueHolder {
    public static RequestQueueHolder instance;
    public static Context context;
    public RequestQueue requestQueue;

    public RequestQueueHolder(Context context) {
        RequestQueueHolder.context = context;
    }

    public static synchronized RequestQueue get(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
        if (instance.requestQueue == null) {
            // Taking the application context stops the queue from holding on to the calling
            // activity.
            instance.requestQueue = Volley.newRequestQueue(RequestQueueHolder.context.getApplicationContext());
        }
        return instance.requestQueue;
    }
}
