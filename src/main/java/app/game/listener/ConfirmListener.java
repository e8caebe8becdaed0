/*
 * Receives whether the user confirmed or cancelled a prompt.
 */
package app.game.listener;

public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
