/*
 * Robolectric run with native graphics on a fixed 360x640 dp xhdpi screen that walks the start
 * path and saves a picture of each screen. It starts MainActivity as StartTest does and saves the
 * splash. If the splash is on top, it ticks the privacy box so the splash can move on. It then
 * runs the looper, closing dialogs, clicks each bottom tab in turn and saves what that tab shows.
 */
package com.calvofen.colorpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.splash.ui.SplashFragment;
import app.splash.ui.TabsFragment;

/**
 * The README's start command (not part of `mvn test`): starts the app from MainActivity, runs the main looper
 * through the splash and writes a PNG of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenTour {

    private static void shoot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // At xhdpi a density of 2 makes the 360x640 dp screen a 720x1280 px bitmap. The decor
        // view's own size is used, so it must already be laid out, which the idle above allows.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates target/screens if it is absent; a PNG of the same name is overwritten by the
        // stream below.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }

    @Test
    public void tour() throws Exception {
        MainActivity activity = StartTest.start();
        shoot(activity, "1-splash");
        if (activity.fragmentStack.peek() instanceof SplashFragment) {
            ((SplashFragment) activity.fragmentStack.peek()).privacyCheckBox.setChecked(true);
        }
        // Four rounds of 3 seconds, 12 seconds in all, closing the latest dialog after each round.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (activity.fragmentStack.peek() instanceof TabsFragment) {
            TabsFragment tabs = (TabsFragment) activity.fragmentStack.peek();
            String[] names = {"2-gallery", "3-collections", "4-my-puzzles"};
            for (int tab = 0; tab < names.length; tab++) {
                // Child i of the bar is the tab saved as names[i]; 2 seconds of looper time let
                // the pager settle before the shot.
                tabs.bottomNavigation.getChildAt(tab).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                shoot(activity, names[tab]);
            }
        } else {
            shoot(activity, "2-after-splash");
        }
    }
}
