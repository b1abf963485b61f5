package app.core;

/**
 * The part every item and task listener shares: it hears the failure of the work it waits for
 * (FailureListener hands it back to a waiting coroutine).
 */
public interface BaseListener {
    void onError(Exception e);
}
