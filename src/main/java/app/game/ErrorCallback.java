package app.game;

/** Told when a saved level could not be restored. */
public interface ErrorCallback {
}
