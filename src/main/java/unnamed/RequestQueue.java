/*
 * Runs Requests on a single worker thread, so they are sent one at a time in the order they are
 * added. addRequest opens the connection, reads the whole body as UTF-8 and converts it according
 * to responseType. post then hands either the response or the exception to the request's listener
 * through a Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs Requests one after another off the main thread and hands each answer to its listener on
 * the main thread.
 */
public final class RequestQueue {
    public static RequestQueue instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public final void addRequest(final Request request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object response;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.fullUrl()).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    String body;
                    // At status 400 and above the error stream is read, so a failing answer's body
                    // still reaches onResponse; a null error stream ends the loop at once and
                    // gives an empty body.
                    try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        body = out.toString("UTF-8");
                    } finally {
                        connection.disconnect();
                    }
                    // With responseType 4, a body that is not a JSON object throws JSONException,
                    // and the catch turns that into an onError call.
                    response = request.responseType == Request.RESPONSE_JSON_OBJECT ? new JSONObject(body) : body;
                } catch (final Exception e) {
                    post(request, null, e);
                    return;
                }
                post(request, response, null);
            }
        });
    }

    private void post(final Request request, final Object response, final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read here, on the main thread, when the result arrives; a
                // request whose listener is still null has its result dropped.
                if (request.responseListener == null) {
                    return;
                }
                if (error != null) {
                    request.responseListener.onError(error);
                } else {
                    request.responseListener.onResponse(response);
                }
            }
        });
    }
}
