/*
 * Callback whose code and message feed Repository.toError, which turns a null code into no error.
 */
package connection;

/** Told a request's result: a null code for success. */
public interface ResultCallback {
    void onRequestResult(String errorCode, String errorMessage);
}
