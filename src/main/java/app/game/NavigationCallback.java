/*
 * One method with no arguments and no result, so callers learn nothing back.
 */
package app.game;

/** Opens the game screen. */
public interface NavigationCallback {
    void launchGame();
}
