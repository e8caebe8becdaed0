/*
 * Makes the dialog's R.id.p9 view visible when run; NativeAdDialog.onCreate posts it to the main
 * looper with a 2000 ms delay.
 */
package app.ui.dialog;

import android.view.View;

import com.christmas.puzzles.jigsawcraft.game.art.R;

public class CloseButtonRevealer implements Runnable {

    public final NativeAdDialog dialog;

    public CloseButtonRevealer(NativeAdDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void run() {
        //2s后显示
        dialog.findViewById(R.id.p9).setVisibility(View.VISIBLE);
    }
}
