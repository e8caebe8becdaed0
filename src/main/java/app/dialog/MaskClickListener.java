package app.dialog;

import android.view.View;

import app.util.Analytics;

public class MaskClickListener implements View.OnClickListener {
    public MaskClickListener(ShadowDialog dialog)
    {
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent("f_ad_inter_click_mask");
    }
}
