package base.fragment.dialog;

import androidx.fragment.app.DialogFragment;

/** The base of the app's full-screen dialog fragments. */
public class BaseDialogFragment extends DialogFragment {
}
