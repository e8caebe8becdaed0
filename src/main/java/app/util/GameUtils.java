/*
 * Static helpers shared across the app, with no state of their own apart from the public prefs
 * field. Coin, hint, VIP and unlock values live as keys behind PrefsHelper and are read again on
 * every call, so a write by one helper is seen by the next read, as with addCoins followed by
 * getCoins. Saved levels flow from LevelRepository's DAO through toPuzzleItem and toPuzzleState
 * into PuzzleItems for the lists and the detail dialog. Analytics calls go to
 * AnalyticsHub.instance; the rest are small view, dialog, file, permission and device utilities.
 */
package app.util;

public class GameUtils {
    /** The level-complete buzz: a vibration of ms milliseconds (when vibration is on). */
    public static void vibrateOnFinish(android.content.Context context, long ms) {
        // Goes through vibrate, so the p_vibrator_open switch and the Vibrator null check apply
        // here too.
        vibrate(context, (int) ms);
    }

    /** (a - b) * t + c: with c = b, the value a fraction t of the way from b to a. */
    public static float interpolate(float a, float b, float t, float c) {
        // Example: a 10, b 2, t 0.25 and c 2 give 8 × 0.25 + 2 = 4, a quarter of the way from 2 to
        // 10.
        return (a - b) * t + c;
    }

    /** Runs once the ad SDK has initialised and the first ads are requested; only logged. */
    public static void onAdsInitialized(android.app.Activity activity) {
        log("ads initialized: " + activity);
    }

    /** A collection (theme) bought with coins stays unlocked. */
    public static boolean isCollectionUnlocked(String themeId) {
        // The key is collection_ plus the theme id, with default false, so a theme never unlocked
        // reads as locked; unlockCollection writes the same key.
        return app.game.prefs.PrefsHelper.getBoolean(null, "collection_" + themeId, false);
    }

    public static void unlockCollection(String themeId) {
        // This class only ever writes true to this key, so nothing here undoes an unlock.
        app.game.prefs.PrefsHelper.putBoolean(null, "collection_" + themeId, true);
    }

    /** Tablets (smallest width 600dp and up) get three grid columns. */
    public static boolean isTablet(android.app.Activity activity) {
        // smallestScreenWidthDp is the smaller side of the screen, so the result does not change
        // with rotation; 600 gives true and 599 gives false.
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** True when the storage permission of this API level (READ_MEDIA_IMAGES from 33, else WRITE_EXTERNAL_STORAGE) is granted. */
    public static boolean hasStoragePermission(android.app.Activity activity, int requestCode) {
        String permission = android.os.Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";
        // The permission is only checked here, never requested.
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Writes text to the app's internal file of that name (replacing it). */
    public static void writeFile(android.content.Context context, String name, String content) throws java.io.IOException {
        // Try-with-resources closes the stream even when write throws; the IOException still
        // reaches the caller.
        try (java.io.FileOutputStream out = context.openFileOutput(name, android.content.Context.MODE_PRIVATE)) {
            out.write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** The player's progress: the level is the number of puzzles completed. */
    public static class UserStats {
        public int getLevel() {
            // A player with no completedCount key is at level 0.
            return app.game.prefs.PrefsHelper.getInt(null, "completedCount", 0);
        }
    }

    public static UserStats getUserStats() {
        // Returns a new, empty UserStats on each call, so getLevel always reads the stored count
        // afresh.
        return new UserStats();
    }

    /** Shows the "waiting for the video" countdown, which calls back as soon as a reward video is cached or on time-out. */
    public static void showCountdownDialog(android.app.Activity activity, String unitIds, app.ui.dialog.CountdownDialog.CountdownCallback callback) {
        // When the activity is gone, no dialog is shown and the callback is never called.
        if (isActivityUnavailable(activity)) return;
        app.ui.dialog.CountdownDialog dialog = new app.ui.dialog.CountdownDialog(activity);
        dialog.callback = callback;
        dialog.show();
    }

    /** Text of a bundled asset, or null when it is missing. */
    public static String readAsset(android.content.Context context, String path) {
        try (java.io.InputStream in = context.getAssets().open(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end, which ends the loop. All bytes are gathered first and
            // decoded once, so a UTF-8 character split across two reads still decodes whole.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            // A missing asset or a failed read gives null instead of throwing; MoreDataFactory
            // checks for this.
            return null;
        }
    }

    /** The puzzles the player started or finished, from the saved levels. */
    public static java.util.List<com.calvofen.colorpuzzle.bean.PuzzleItem> getPuzzleItems() {
        java.util.List<com.calvofen.colorpuzzle.bean.PuzzleItem> items = new java.util.ArrayList<>();
        // Builds one PuzzleItem per saved row, in the DAO's order; with no saved rows the list is
        // empty, not null.
        for (com.calvofen.colorpuzzle.orm.room.entity.LevelEntry e : app.game.data.local.LevelRepository.getInstance().levelDao.findAll()) {
            items.add(toPuzzleItem(e));
        }
        return items;
    }

    /** A saved level as the PuzzleItem the detail dialog and lists take. */
    public static com.calvofen.colorpuzzle.bean.PuzzleItem toPuzzleItem(com.calvofen.colorpuzzle.orm.room.entity.LevelEntry e) {
        // A stored rotation of 1 becomes status true and any other value false; the int state goes
        // through toPuzzleState.
        return new com.calvofen.colorpuzzle.bean.PuzzleItem(e.getId(), e.getSize(), e.getRotation() == 1, toPuzzleState(e.getState()),
                e.getProgress(), e.getCostTime(), e.getPicTag(), e.getParentType());
    }

    public static com.calvofen.colorpuzzle.bean.CommonData.State toPuzzleState(int state) {
        com.calvofen.colorpuzzle.bean.CommonData.State[] states = com.calvofen.colorpuzzle.bean.CommonData.State.values();
        // Stored values map by ordinal: 1 gives PLAYING and 2 gives FINISHED, matching
        // LevelEntry's constants. Values such as -1 or 3 fall back to NONE instead of throwing.
        return state >= 0 && state < states.length ? states[state] : com.calvofen.colorpuzzle.bean.CommonData.State.NONE;
    }

    /** The detail dialog of a started or finished puzzle (continue, restart, delete, share). */
    public static void openPuzzle(android.app.Activity activity, com.calvofen.colorpuzzle.bean.PuzzleItem item, String key,
                                  boolean completed, app.game.listener.DataChangeListener listener) {
        new app.ui.dialog.PuzzleDetailDialog(activity, item, key, completed, listener).show();
    }

    public static boolean isItemUnlocked(android.content.Context context, String itemId) {
        // Uses the unlock_ prefix, so item unlocks and collection_ unlocks never share a key, even
        // for the same id.
        return app.game.prefs.PrefsHelper.getBoolean(context, "unlock_" + itemId, false);
    }

    public static void unlockItem(android.content.Context context, String itemId) {
        app.game.prefs.PrefsHelper.putBoolean(context, "unlock_" + itemId, true);
    }

    public static int getScreenWidth(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Loads a tag-3 (animated) cover into its view. */
    public static void loadCoverImage(android.content.Context context, android.widget.ImageView view, String url, String itemId,
                                      android.widget.ImageView target, Object listener) {
        com.bumptech.glide.Glide.with(context).load(url).into(target);
    }
    /** True for a live activity of the app itself (not an ad SDK's screen); null-safe. */
    public static boolean isAppActivity(android.app.Activity activity) {
        // An activity counts as the app's own when its class name starts with the package name of
        // the Application class; classes from other packages fail.
        return activity != null && activity.getApplication() != null
                && activity.getClass().getName().startsWith(activity.getApplication().getClass().getPackage().getName());
    }

    /** True when the activity is null, finishing or destroyed. */
    public static boolean isActivityUnavailable(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The stored hint count (a new player starts with 3), read into a UserProperty. */
    public static com.calvofen.colorpuzzle.orm.UserProperty getUserProperty() {
        com.calvofen.colorpuzzle.orm.UserProperty property = new com.calvofen.colorpuzzle.orm.UserProperty();
        // 3 is only the default for a missing key. A fresh UserProperty is returned on each call,
        // so changes last only through saveUserProperty.
        property.setHintCount(app.game.prefs.PrefsHelper.getInt(null, "hint_count", 3));
        return property;
    }

    public static void saveUserProperty(com.calvofen.colorpuzzle.orm.UserProperty property) {
        app.game.prefs.PrefsHelper.putInt(null, "hint_count", property.getHintCount());
    }

    public static String getHintCountText() {
        return String.valueOf(getUserProperty().getHintCount());
    }

    /** Pulses a view: three scale beats to 1.2 and a rest per cycle; repeatCount -1 pulses without end. Null is ignored. */
    public static void animateView(android.view.View view, long durationMs, int repeatCount) {
        if (view == null) return;
        // Twelve keyframes are spread evenly over durationMs, giving eleven steps. Each 1, 1.2, 1
        // run is one beat and the trailing 1s are the rest; with 1100 ms each step takes 100 ms.
        float[] beats = {1f, 1.2f, 1f, 1f, 1.2f, 1f, 1f, 1.2f, 1f, 1f, 1f, 1f};
        android.animation.ObjectAnimator scaleX = android.animation.ObjectAnimator.ofFloat(view, "scaleX", beats);
        android.animation.ObjectAnimator scaleY = android.animation.ObjectAnimator.ofFloat(view, "scaleY", beats);
        // The repeat count is set on each animator, since the set itself only starts them. Both
        // get the same count, so X and Y stay in step.
        scaleX.setRepeatCount(repeatCount);
        scaleY.setRepeatCount(repeatCount);
        android.animation.AnimatorSet set = new android.animation.AnimatorSet();
        // The set's duration is applied to both child animators and overrides their own.
        set.setDuration(durationMs);
        set.play(scaleX).with(scaleY);
        set.start();
    }

    /** Coin balance, VIP and the bought remove-ads flag, kept in the app's settings file. */
    public static int getCoins() {
        return app.game.prefs.PrefsHelper.getInt(null, "coins", 0);
    }

    /** Adds coins; a negative amount spends them. */
    public static void addCoins(int delta) {
        // Reads and then writes the balance, with no floor: a balance of 150 and a delta of -100
        // store 50. UnlockCoinListener checks the balance before spending.
        app.game.prefs.PrefsHelper.putInt(null, "coins", getCoins() + delta);
    }

    public static String getCoinText() {
        return String.valueOf(getCoins());
    }

    /**
     * VIP defaults to false; setVip and setNotVip write the same key.
     */
    public static boolean isVip(android.content.Context context) {
        return app.game.prefs.PrefsHelper.getBoolean(context, "vip", false);
    }

    public static void setVip(android.content.Context context) {
        app.game.prefs.PrefsHelper.putBoolean(context, "vip", true);
    }

    public static void setNotVip(android.content.Context context) {
        app.game.prefs.PrefsHelper.putBoolean(context, "vip", false);
    }

    /** True once remove_ads was bought (GalleryFragment stores it as k:srd:pre). */
    public static boolean isAdFree(android.content.Context context) {
        // Defaults to false when the purchase was never stored.
        return app.game.prefs.PrefsHelper.getBoolean(context, "k:srd:pre", false);
    }

    /** True once the limited coin offer was bought or ran out (CoinLimitedDialog stores is_get_coin_5000). */
    public static boolean isCoinSaleBlocked(android.content.Context context) {
        return app.game.prefs.PrefsHelper.getBoolean(context, "is_get_coin_5000", false);
    }

    public static void showToast(android.content.Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(android.content.Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Pixels for a length given in dp. */
    public static int dpToPx(android.content.Context context, float dp) {
        return app.common.display.DensityUtils.dpToPx(context, dp);
    }

    public static android.content.SharedPreferences prefs;

    /**
     * The three overloads forward to sendEvent, sendEventInfo and sendEventList on the shared
     * AnalyticsHub instance.
     */
    public static void logEvent(String event) {
        app.game.analytics.AnalyticsHub.instance.sendEvent(event);
    }

    public static void logEvent(String event, String info) {
        app.game.analytics.AnalyticsHub.instance.sendEventInfo(event, info);
    }

    public static void logEvent(String event, java.util.List<String> infoList) {
        app.game.analytics.AnalyticsHub.instance.sendEventList(event, infoList);
    }

    public static void log(String msg) {
        // Writes a debug-level logcat line under the Analytics tag; nothing is sent anywhere.
        android.util.Log.d("Analytics", msg);
    }

    /** True while one of the app's activities is resumed (tracked by AppSwitchManager). */
    public static boolean isAppForeground(android.content.Context context) {
        return com.calvofen.colorpuzzle.AppSwitchManager.instance.resumedActivity != null;
    }

    public static void openFeedback(android.app.Activity activity) {
        // ACTION_SENDTO with a bare mailto: URI lets only mail apps handle the intent, and no
        // recipient is filled in.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"));
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback v" + getVersionName(activity));
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            log("no mail app");
        }
    }

    public static String getVersionName(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure of the package lookup is caught and a blank name is returned, so callers
            // never see an exception.
            return "";
        }
    }

    public static void vibrate(android.content.Context context, int ms) {
        // Vibration is on unless p_vibrator_open was stored as false; a missing key counts as on.
        if (!app.game.prefs.PrefsHelper.getBoolean(context, "p_vibrator_open", true)) return;
        android.os.Vibrator vibrator = (android.os.Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        // A device without a vibrator service gives null, and then nothing happens.
        if (vibrator != null) vibrator.vibrate(ms);
    }

}
