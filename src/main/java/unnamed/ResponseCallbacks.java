package unnamed;

/**
 * The callbacks of a form post: the answer's body, or that it failed.
 */
public final class ResponseCallbacks {
    private ResponseCallbacks() {
    }

    public interface SuccessListener {
        void onSuccess(Object response);
    }

    public interface FailureListener {
        void onFailure();
    }
}
