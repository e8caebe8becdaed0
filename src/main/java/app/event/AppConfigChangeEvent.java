package app.event;

/** Posted when the remote config or the product lists change; screens re-check what they show. */
public class AppConfigChangeEvent {
}
