/*
 * Settings background tap handler: logs an analytics event, then opens a grid picker dialog using
 * the settings dialog's activity.
 */
package app.ui.dialog;

import android.view.View;

import app.util.GameUtils;

public class BackgroundClickListener implements View.OnClickListener {
    public final SettingsDialog settings;

    public BackgroundClickListener(SettingsDialog settings) {
        this.settings = settings;
    }


    @Override
    public void onClick(View v) {

        GameUtils.logEvent("setting_background_click");

        new GridPickDialog(settings.activity).show();
    }
}
