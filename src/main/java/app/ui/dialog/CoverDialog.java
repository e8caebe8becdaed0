package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.RequestClient;

import app.ui.base.BaseDialog;
import app.touch.ClickBinder;
import app.game.data.ColorPreferences;

public class CoverDialog extends BaseDialog {

    public BaseDialog.DialogCallback callback;
    public FrameLayout container;
    public ImageView coverIcon;
    public String coverUrl;
    public Activity activity;
    public String title;

    public CoverDialog(Activity activity, String title, String coverUrl) {
        super(activity);
        this.activity = activity;
        this.coverUrl = coverUrl;
        this.title = title;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.container = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gh);
        setCancelable(true);
        ((TextView) findViewById(R.id.message)).setText(this.title);
        ((TextView) findViewById(R.id.gf)).setText(R.string.get_coin_btn_text);
        this.container = (FrameLayout) findViewById(R.id.q6);
        ((ImageView) findViewById(R.id.ge)).setImageResource(2131231274);
        findViewById(R.id.hg).setOnClickListener(new CoverCloseListener(this));
        new Handler().postDelayed(new CoverAnimTask(this), 1000);
        this.coverIcon = (ImageView) findViewById(R.id.icon);
        Glide.with(getContext()).load(RequestClient.getCover(this.coverUrl, ColorPreferences.getCoverVersion(this.coverUrl))).into(this.coverIcon);
        new ClickBinder().bind(this.container, new UnlockVideoListener(this));
    }

    @Override // android.app.Dialog
    public void show() {
        if (getWindow() != null) {
            getWindow().setFlags(8, 8);
            getWindow().getDecorView().setSystemUiVisibility(5126);
        }
        super.show();
        if (getWindow() != null) {
            getWindow().clearFlags(8);
        }
    }
}
