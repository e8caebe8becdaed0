/*
 * Saves a fetched config body to "config.dat", parses it with fastjson into AppConfig, and
 * installs it in the shared instance. It then posts AppConfigChangeEvent on the default EventBus
 * so listeners can read the new values.
 */
package app.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calvofen.config.AppConfig;
import com.calvofen.config.RequestClient;

import app.event.AppConfigChangeEvent;

import app.util.GameUtils;

import org.greenrobot.eventbus.EventBus;

public class ConfigLoadCallback implements RequestClient.Caller {

    public final Context context;
    public ConfigLoadCallback(Context context)
    {
       this.context =context;
    }
    @Override
    public void success(String body) {
        try {
            // The raw body is written before it is parsed, so a body that fails to parse is still
            // stored. Any exception skips the later steps and is only printed.
            GameUtils.writeFile(context, "config.dat", body);

            AppConfig config = JSON.parseObject(body, AppConfig.class);
            AppConfig.getIns().init(config);
            EventBus.getDefault().post(new AppConfigChangeEvent());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void failed(int code, String message) {

    }
}
