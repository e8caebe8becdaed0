/*
 * Logs "f_ad_inter_click_mask" when the dialog's full-screen mask is tapped; the dialog passed in
 * is not kept.
 */
package app.dialog;

import android.view.View;

import app.util.GameUtils;

public class MaskClickListener implements View.OnClickListener {
    public MaskClickListener(ShadowDialog dialog)
    {
    }

    @Override
    public void onClick(View v) {
        GameUtils.logEvent("f_ad_inter_click_mask");
    }
}
