package unnamed;

import org.json.JSONObject;

/**
 * Hands the activation request's answer (a JSONObject, as the request asks for) to the screen's
 * ActiveCodeCallback; RequestQueue calls it on the main thread.
 */
public final class CallbackWrapper implements Request.Listener {
    public final ActiveCodeCallback callback;

    public CallbackWrapper(ActiveCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        callback.onAnswer((JSONObject) response);
    }

    @Override
    public final void onError(Exception error) {
        callback.onFailure(error);
    }
}
