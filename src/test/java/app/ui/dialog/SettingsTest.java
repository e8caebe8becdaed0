/*
 * Robolectric tests launch MainActivity with a real MusicService bound in, let the splash pass,
 * open settings from the home header and flip its switches, checking both the stored preference
 * and its effect on music, sound effects and vibration. Other tests follow the rate, more-games
 * and policy rows to the intents they start. The last one feeds two pushes to MessagingService and
 * checks that only the first posts a notification.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.MessagingService;
import com.calvofen.colorpuzzle.services.MusicService;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.game.data.ColorPreferences;
import app.game.prefs.PrefsHelper;
import app.manager.SoundManager;
import app.theme.palette.ColorPalette;
import app.util.GameUtils;

/** Settings (opened from the home header), its switches, the rate dialog, and the daily push rule. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    private MusicService music;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Stored before any activity starts, so the launch reads it.
        PrefsHelper.putInt(app, "sp:privacy:show", 1);
        // Every media source reports 60000 ms, so the players prepare and play instead of failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The music service the activity binds is a real one.
        music = Robolectric.buildService(MusicService.class).create().get();
        // Binding to MusicService hands back this instance's binder, so the activity's
        // musicService is this very service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicService.class),
                new ComponentName(app, MusicService.class), music.onBind(null));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Launches the app, lets the splash (and any splash ad) pass, and opens settings from the home header. */
    private SettingsDialog openSettings(MainActivity[] out) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four rounds of 4 s, 16 s in all, dismissing whatever dialog is latest after each, so
        // splash dialogs and ads cannot cover the header.
        for (int i = 0; i < 4; i++) {
            idle(4);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
        out[0] = activity;
        activity.findViewById(R.id.settings).performClick();
        idle(1);
        return (SettingsDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchesAreStoredAndObeyed() {
        MainActivity[] out = new MainActivity[1];
        SettingsDialog settings = openSettings(out);
        MainActivity activity = out[0];
        assertTrue(settings.isShowing());
        // The system would run the started service: the loop plays.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Robolectric only records started services, so onStartCommand is called here by hand to
        // start the loop.
        activity.musicService.onStartCommand(null, 0, 1);
        assertTrue(activity.musicService.player.isPlaying());

        SwitchCompat musicSwitch = settings.findViewById(R.id.tn);
        musicSwitch.performClick();
        assertFalse(SoundManager.getInstance().isMusicEnabled(app));
        assertFalse(activity.musicService.player.isPlaying());
        musicSwitch.performClick();
        assertTrue(SoundManager.getInstance().isMusicEnabled(app));
        assertTrue(activity.musicService.player.isPlaying());

        SwitchCompat soundSwitch = settings.findViewById(R.id.zd);
        soundSwitch.performClick();
        assertFalse(SoundManager.getInstance().isSoundEnabled(app));
        // Any MediaPlayer created while the listener is set fails the test, so playSound with
        // sound off must create none; the listener is cleared afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            throw new AssertionError("an effect played with sound off");
        });
        SoundManager.getInstance().playSound(app, R.raw.music);
        ShadowMediaPlayer.setCreateListener(null);

        SwitchCompat vibrateSwitch = settings.findViewById(R.id.a42);
        vibrateSwitch.performClick();
        assertFalse(PrefsHelper.getBoolean(app, "p_vibrator_open", true));
        GameUtils.vibrate(activity, 100);
        // With vibration off, vibrate requests nothing, so the shadow vibrator reports 0 ms.
        assertEquals(0, shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // Background colour: the picked swatch is stored and the settings tile takes its colour.
        settings.findViewById(R.id.pb).performClick();
        GridPickDialog picker = (GridPickDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = picker.findViewById(R.id.x5);
        // Measured unspecified, then given a full layout, so the swatch at position 2 has a bound
        // holder.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.hn).performClick();
        idle(1);
        // Picking swatch 2 stores index 2, and the settings tile takes the colour
        // ColorPalette.colors[2].
        assertEquals(2, ColorPreferences.getInstance(app).getThemeIndex(app));
        assertEquals(app.getColor(ColorPalette.colors[2]),
                ((ColorDrawable) settings.findViewById(R.id.pb).getBackground()).getColor());
    }

    @Test
    public void rateMoreGamesAndPolicyRows() {
        MainActivity[] out = new MainActivity[1];
        SettingsDialog settings = openSettings(out);
        MainActivity activity = out[0];

        settings.findViewById(R.id.wr).performClick();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.gh).performClick();
        // The default choice opens the store page as an ACTION_VIEW market link, and the dialog
        // closes after a second.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("market://details?id="));
        idle(1);
        assertFalse(rate.isShowing());

        settings.findViewById(R.id.wr).performClick();
        rate = (RateDialog) ShadowDialog.getLatestDialog();
        // Choosing a04 first makes the same button start an ACTION_SENDTO intent instead of
        // opening the store.
        rate.findViewById(R.id.a04).performClick();
        rate.findViewById(R.id.gh).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertNotNull(feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        rate.dismiss();

        // More games: the bundled list in a grid; tapping an entry opens its link.
        settings.findViewById(R.id.sp).performClick();
        MoreGamesDialog more = (MoreGamesDialog) ShadowDialog.getLatestDialog();
        idle(1);
        // The bundled list holds two games; tapping position 1 opens its market link.
        assertEquals(2, more.adapter.getItemCount());
        more.recyclerView.measure(0, 0);
        more.recyclerView.layout(0, 0, 1080, 1920);
        more.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("market://details?id=example.words", shadowOf(activity).getNextStartedActivity().getData().toString());
        more.dismiss();

        settings.findViewById(R.id.wd).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PolicyDialog);
    }

    @Test
    public void secondPushOnTheSameDayPostsNoNotification() {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putString("title", "daily");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage(bundle));
        // The first push of the day posts one notification; cancelAll clears it, so the next count
        // shows only what the second push posted.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(bundle));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
