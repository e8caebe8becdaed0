/*
 * Shows a finished puzzle with its preview, solve time and size badge, and lets the user save the
 * picture, optionally after watching a video that removes the watermark. onCreate hands this
 * dialog to DownloadCancelListener, SaveImageClickListener and WatchAdClickListener, which read
 * its public activity, puzzle and listener fields. The per-puzzle preference "<index>_watermark",
 * default true, combined with VIP state decides whether the watch-ad view is offered and whether
 * saveImage draws a watermark. The save and watch-ad listeners call the static saveImage once
 * storage permission is confirmed.
 */
package app.ui.dialog;

import android.app.Activity;
import android.coloring.tm.monetize.PackageUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PuzzleItem;
import com.calvofen.config.RequestClient;

import java.io.File;
import java.io.InputStream;

import app.util.TimeFormatter;
import app.base.toast.ToastUtils;
import app.game.LevelSizeTable;
import app.game.ads.manager.AdManager;
import app.ui.base.BaseDialog;
import app.game.utils.ImageSaver;
import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

public class SaveImageDialog extends BaseDialog {
    public Activity activity;
    public PuzzleItem puzzle;
    public BaseDialog.CancelCallback cancelListener;
    /**
     * Optional; when set, the save listener calls its onPrimary and the watch-ad listener its
     * onSecondary on each click.
     */
    public BaseDialog.DialogCallback listener;

    public SaveImageDialog(Activity activity, PuzzleItem puzzle) {
        super(activity);
        this.puzzle = puzzle;
        this.activity = activity;
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.by);
        setCancelable(false);
        // An exception at any step is printed and the remaining setup is skipped, so views after
        // the failing step get no listener and no ad.
        try {
            ImageView preview = (ImageView) findViewById(R.id.v1);
            // The preview comes from the same data path saveImage reads, and one drawable serves
            // as both placeholder and error image.
            Glide.with(activity).load(RequestClient.getDataPath(String.valueOf(puzzle.index)))
                    .error(2131231419).placeholder(2131231419).into(preview);

            TextView costTime = findViewById(R.id.a3e);
            costTime.setText(TimeFormatter.format(puzzle.costTime));

            ImageView sizeBadge = findViewById(R.id.yz);
            // picTag "2" uses the primarySizes table and every other tag uses secondarySizes. Both
            // compare puzzle.size with entries 0 to 5. A size matching no entry leaves the badge
            // as laid out.
            if ("2".equals(puzzle.picTag)) {
                if (puzzle.size == LevelSizeTable.primarySizes[0].size) {
                    sizeBadge.setImageResource(2131231238);
                } else if (puzzle.size == LevelSizeTable.primarySizes[1].size) {
                    sizeBadge.setImageResource(2131231243);
                } else if (puzzle.size == LevelSizeTable.primarySizes[2].size) {
                    sizeBadge.setImageResource(2131231249);
                } else if (puzzle.size == LevelSizeTable.primarySizes[3].size) {
                    sizeBadge.setImageResource(2131231237);
                } else if (puzzle.size == LevelSizeTable.primarySizes[4].size) {
                    sizeBadge.setImageResource(2131231242);
                } else if (puzzle.size == LevelSizeTable.primarySizes[5].size) {
                    sizeBadge.setImageResource(2131231245);
                }
            } else {
                if (puzzle.size == LevelSizeTable.secondarySizes[0].size) {
                    sizeBadge.setImageResource(2131231238);
                } else if (puzzle.size == LevelSizeTable.secondarySizes[1].size) {
                    sizeBadge.setImageResource(2131231241);
                } else if (puzzle.size == LevelSizeTable.secondarySizes[2].size) {
                    sizeBadge.setImageResource(2131231247);
                } else if (puzzle.size == LevelSizeTable.secondarySizes[3].size) {
                    sizeBadge.setImageResource(2131231254);
                } else if (puzzle.size == LevelSizeTable.secondarySizes[4].size) {
                    sizeBadge.setImageResource(2131231239);
                } else if (puzzle.size == LevelSizeTable.secondarySizes[5].size) {
                    sizeBadge.setImageResource(2131231244);
                }
            }
            View backButton = findViewById(R.id.hg);
            backButton.setOnClickListener(new DownloadCancelListener(this));


            View savePicture = findViewById(R.id.pn);
            savePicture.setOnClickListener(new SaveImageClickListener(this));


            // With no stored flag the default true applies, so the watch-ad view keeps its click
            // listener for any non-VIP user until a video clears the flag; for VIP users it is
            // hidden.
            if (PrefsHelper.getBoolean(activity, puzzle.index + "_watermark", true) && !GameUtils.isVip(activity)) {
                View watchAd = findViewById(R.id.qf);
                watchAd.setOnClickListener(new WatchAdClickListener(this));
            } else {
                findViewById(R.id.qf).setVisibility(View.GONE);
            }

            // A native ad fills the container only for users who are neither VIP nor ad-free;
            // PackageUtils.isRussia selects which of two ad layouts is used.
            if (!GameUtils.isVip(activity) && !GameUtils.isAdFree(getContext())) {
                if (PackageUtils.isRussia) {
                    AdManager.showNative(activity, (FrameLayout) findViewById(R.id.cr), android.coloring.tm.monetize.R.layout.yandex_browser_ad_unified);
                } else {
                    AdManager.showNative(activity, (FrameLayout) findViewById(R.id.cr), android.coloring.tm.monetize.R.layout.browser_ad_unified);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Not focusable while showing, so the immersive system UI flags are kept
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
        super.show();
        // Focus is given back once the window is showing, so the dialog can take key input again.
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Writes the puzzle picture to ImageSaver.getSavePath(index, size), watermarked or not, asks
     * the media scanner to index it and toasts the result. Example: a VIP user gets watermark
     * false, so the file is written again on every call; a non-VIP user with the flag still true
     * whose file exists gets no write and a success toast.
     */
    public static void saveImage(SaveImageDialog dialog) {
        boolean success = true;
        boolean watermark = PrefsHelper.getBoolean(dialog.activity, dialog.puzzle.index + "_watermark", true) && !GameUtils.isVip(dialog.activity);
        String imagePath = ImageSaver.getSavePath(dialog.puzzle.index, dialog.puzzle.size);

        // An existing file counts as success and is not written again, unless the watermark has
        // since been removed: then the clean picture replaces it.
        if (!new File(imagePath).exists() || !watermark) {
            final Activity activity = dialog.activity;
            final String puzzleIndex = dialog.puzzle.index;
            try {
                Bitmap image;
                if (RequestClient.getDataPath(String.valueOf(puzzleIndex)).startsWith("file:///android_asset")) {
                    InputStream asset = activity.getAssets().open("items/" + puzzleIndex + "/content.png");
                    image = BitmapFactory.decodeStream(asset);
                    asset.close();
                } else {
                    image = BitmapFactory.decodeFile(RequestClient.getDataPath(puzzleIndex));
                }
                // A null bitmap means the data could not be decoded; that counts as failure even
                // though nothing was thrown.
                if (image != null) {
                    ImageSaver.saveBitmap(activity, image, imagePath, watermark, dialog.puzzle);
                    // The scan broadcast lets gallery apps find the new file.
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(imagePath))));
                } else {
                    success = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        }


        // The toast is the only report of the outcome; nothing is returned to the caller.
        if (success) {
            ToastUtils.show(R.string.save_sucess);
        } else {
            ToastUtils.show(R.string.save_fail);
        }
    }
}
