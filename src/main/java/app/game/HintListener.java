/*
 * Dialog callback for the add-hint prompt: result 2 logs game_hint_added and grants one hint, and
 * any other result logs that the prompt was closed.
 */
package app.game;

import app.ui.base.BaseDialog;

import app.util.GameUtils;

public class HintListener implements BaseDialog.CancelCallback {

    public final PuzzleFragment game;

    public HintListener(PuzzleFragment game) {
        this.game = game;
    }

    @Override
    public void onResult(int result, String detail) {
        if (result == 2) {
            GameUtils.logEvent("game_hint_added");
            game.addHints(1);
        } else {
            GameUtils.logEvent("game_hint_add_close");
        }
    }
}
