package billing;

/**
 * A callback that receives a failure described as a string.
 */
public interface ErrorListener {
    void onError(String error);
}
