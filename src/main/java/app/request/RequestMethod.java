/*
 * A plain two-field holder with no checks; both fields stay null until set.
 */
package app.request;

import com.calvofen.config.RequestClient;

/** A deferred request: the name of a static RequestClient method taking a Caller, and that Caller. */
public class RequestMethod {
    public String methodName;
    public RequestClient.Caller caller;
}
