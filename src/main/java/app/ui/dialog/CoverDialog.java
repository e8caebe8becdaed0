package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.RequestClient;

import app.ui.base.BaseDialog;
import app.ui.click.ClickBinder;
import app.ui.data.ColorPreferences;

public class CoverDialog extends BaseDialog {

    public BaseDialog.DialogCallback callback;
    public FrameLayout container;
    public ImageView coverIcon;
    public String coverUrl;
    public Activity activity;

    public CoverDialog(Activity activity, String title, String coverUrl) {
        super(activity);
        this.activity = activity;
        this.coverUrl = coverUrl;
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
        ((TextView) findViewById(R.id.gf)).setText(R.string.get_coin_btn_text);
        this.container = (FrameLayout) findViewById(R.id.q6);
        ((ImageView) findViewById(R.id.ge)).setImageResource(2131231274);
        findViewById(R.id.hg).setOnClickListener(new CoverCloseListener(this));
        new Handler().postDelayed(new ShowAdTask(this), 1000);
        this.coverIcon = (ImageView) findViewById(com.unity3d.ads.R.id.icon);
        g.e.a.b.g(getContext()).k(RequestClient.getCover(this.coverUrl, ColorPreferences.getCoverState(this.coverUrl))).D(this.coverIcon);
        new ClickBinder().bind(this.container, new CoverClaimAction(this));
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
