package app.splash.ui;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final ThemeDetailFragment presenter;

    @Override
    public final void onClick(View it) {
        // Any click on the bound view goes back through the fragment's navigator.
        this.presenter.navigator.goBack();
    }

    public HomeClickListener(ThemeDetailFragment presenter) {
        this.presenter = presenter;
    }

}
