/*
 * At start-up, reads the configuration saved in the app's files directory as JSON and hands it to
 * AppConfig. A missing or unreadable file leaves startup running without it.
 */
package app.game.setup;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calvofen.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/** Start-up setup: the remote configuration cached by the last run (config.dat) applies at once. */
public final class AppSetup {

    public static void init(Context context) {
        // Checking first avoids an exception on a first run, when no file exists yet.
        if (!new File(context.getFilesDir(), "config.dat").exists()) {
            return;
        }
        try (InputStream in = context.openFileInput("config.dat")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoding happens only after all bytes are collected, so a multi-byte character split
            // across chunks still decodes correctly.
            AppConfig.getIns().init(JSON.parseObject(out.toString("UTF-8"), AppConfig.class));
        } catch (Exception e) {
            // Any read or parse failure is only printed, and this call leaves AppConfig
            // uninitialised.
            e.printStackTrace();
        }
    }
}
