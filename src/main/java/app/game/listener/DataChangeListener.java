/*
 * Told when shown data has changed and should be reloaded.
 */
package app.game.listener;

public interface DataChangeListener {
    void onDataChanged();
}
