package app.event;

/** Posted when the network is back; lists that hold nothing from the server fetch again. */
public class ReloadDataEvent {
}
