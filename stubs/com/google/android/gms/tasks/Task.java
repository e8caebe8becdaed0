// Stand-in for Google Play services Tasks (not served here): a finished task with its result or failure.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * Gives null on failure; Play services' getResult throws RuntimeExecutionException then.
     */
    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** The task is already finished, so the listener is told at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
