/*
 * Click handler that forwards every click to the onCopyAction callback of the given
 * DetailsViewGroup, ignoring the clicked view.
 */
package div.errors.ui;

import android.view.View;

import com.yandex.div.core.view2.errors.DetailsViewGroup;

public final class CopyClickListener implements View.OnClickListener {

    public final DetailsViewGroup detailsView;

    public CopyClickListener(DetailsViewGroup detailsViewGroup) {
        this.detailsView = detailsViewGroup;
    }

    @Override
    public final void onClick(View view) {
        // The field is read at click time, not captured at construction.
        this.detailsView.onCopyAction.invoke();
    }
}
