/*
 * Builds the privacy screen: it hides one view, sets one text to the accept string, wires a policy
 * link to PolicyOpenListener and the accept button to PrivacyAcceptListener, then starts a button
 * animation after 500 ms. Setup failures are caught and printed, so the inflated view is returned
 * even when some parts are left unwired.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.fragment.BaseMultiFragment;

public class PrivacyFragment extends BaseMultiFragment {
    public static final int DEFAULT_MODE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hh, container, false);
        try {
            view.findViewById(R.id.ge).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.gf)).setText(R.string.accept);
            View buttonFrame = view.findViewById(R.id.q6);
            buttonFrame.setBackgroundResource(R.drawable.i9);


            view.findViewById(R.id.wg)
                    .setOnClickListener(new PolicyOpenListener(this));

            View acceptButton = view.findViewById(R.id.bq);

            acceptButton.setOnClickListener(new PrivacyAcceptListener(this));

            // Uses a Handler on the current thread's looper, so the animation starts half a second
            // after the view is created.
            new Handler().postDelayed(new TipRunnable(this, acceptButton), 500);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

}
