package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.ui.base.BaseDialog;

public class ClaimCountDialog extends BaseDialog {

    public BaseDialog.DialogCallback callback;
    public ImageView closeIcon;
    public TextView countText;
    public int count;
    public LinearLayout confirmButton;
    public Activity activity;

    public ClaimCountDialog(Activity activity, int count) {
        super(activity);
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aw);
        getWindow().setGravity(17);
        getWindow().setLayout(-1, -2);
        setCancelable(false);
        this.confirmButton = (LinearLayout) findViewById(R.id.bv);
        this.countText = (TextView) findViewById(R.id.a2r);
        this.closeIcon = (ImageView) findViewById(R.id.p9);
        this.closeIcon.setOnClickListener(new ClaimCountCloseListener(this));
        this.countText.setText("" + this.count);
        this.confirmButton.setOnClickListener(new ClaimCountConfirmListener(this));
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
