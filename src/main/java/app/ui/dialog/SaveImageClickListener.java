/*
 * Saves the finished picture of a SaveImageDialog once storage access is confirmed with
 * PermissionX. API 33 and above ask for READ_MEDIA_IMAGES, older versions for
 * WRITE_EXTERNAL_STORAGE, and both callbacks behave the same. Only a granted request that
 * GameUtils.hasStoragePermission also accepts leads to saveImage and dismissal; every other
 * outcome shows the denied toast and leaves the dialog open for another try.
 */
package app.ui.dialog;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

import app.base.toast.ToastUtils;
import app.util.GameUtils;

public class SaveImageClickListener implements View.OnClickListener {
    public final SaveImageDialog dialog;

    public SaveImageClickListener(SaveImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener hears onPrimary (save) before any permission result, so it is told even
        // when saving is later denied.
        if (dialog.listener != null) {
            dialog.listener.onPrimary();
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // PermissionX needs a FragmentActivity, so dialog.activity must be one or this cast
            // fails.
            PermissionX.init((FragmentActivity) dialog.activity).permissions("android.permission.READ_MEDIA_IMAGES").request(new RequestCallback() {
                @Override
                public void onResult(boolean granted, List<String> permissions, List<String> deniedPermissions) {
                    if (granted) {
                        // A grant alone is not enough: the app's own permission check must also
                        // pass.
                        if (GameUtils.hasStoragePermission(dialog.activity, 0)) {
                            SaveImageDialog.saveImage(dialog);
                            // Dismissal follows the save, so the success or failure toast from
                            // saveImage comes first.
                            dialog.dismiss();
                        } else {
                            ToastUtils.show(R.string.str_store_per_permission_denied_tips);
                        }
                    } else {
                        ToastUtils.show(R.string.str_store_per_permission_denied_tips);
                    }
                }
            });
            // Returns so the older permission request below is not made as well.
            return;
        }
        PermissionX.init((FragmentActivity) dialog.activity).permissions("android.permission.WRITE_EXTERNAL_STORAGE").request(new RequestCallback() {
            @Override
            public void onResult(boolean granted, List<String> permissions, List<String> deniedPermissions) {
                if (granted) {
                    if (GameUtils.hasStoragePermission(dialog.activity, 0)) {
                        SaveImageDialog.saveImage(dialog);
                        dialog.dismiss();
                    } else {
                        ToastUtils.show(R.string.str_store_per_permission_denied_tips);
                    }
                } else {
                    ToastUtils.show(R.string.str_store_per_permission_denied_tips);
                }
            }
        });

    }
}
