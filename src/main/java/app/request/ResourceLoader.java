/*
 * An eagerly built singleton that holds a shared map from tag to deferred request.
 */
package app.request;

import java.util.LinkedHashMap;
import java.util.Map;

/** The requests to run once the home screen is up, by tag (the splash runs them). */
public class ResourceLoader {
    public static final ResourceLoader instance = new ResourceLoader();

    /**
     * LinkedHashMap iterates in insertion order, and putting an existing tag replaces its request
     * but keeps its original position.
     */
    public final Map<String, RequestMethod> requests = new LinkedHashMap<>();

    public static ResourceLoader getInstance() {
        return instance;
    }
}
