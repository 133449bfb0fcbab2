package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * A Volley form post to the update check, whose URL remote config gives (UPDATE_URL); subclasses
 * give the form fields in getParams.
 */
public class FormPostRequest extends StringRequest {
    public FormPostRequest(final ResponseCallbacks.SuccessListener listener, final ResponseCallbacks.FailureListener errorListener) {
        super(Method.POST, Prefs.getString("UPDATE_URL"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onFailure();
            }
        });
    }
}
