/*
 * On click, builds a popup menu anchored at the clicked view with the wrapper's gravity, lets the
 * wrapper's listener fill it, shows it, notifies the listener, then records the popup on the
 * wrapper.
 */
package div.menu.ui;

import android.view.View;

import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;

import androidx.appcompat.widget.PopupMenu;

public final class OverflowMenuClickListener implements View.OnClickListener {
    public final OverflowMenuWrapper menu;

    public OverflowMenuClickListener(OverflowMenuWrapper overflowMenuWrapper) {
        this.menu = overflowMenuWrapper;
    }

    @Override
    public final void onClick(View view) {
        OverflowMenuWrapper parentMenu = this.menu;
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view, parentMenu.mMenuGravity);
        // The listener is read before creation and again after showing, and each read has its own
        // null check.
        OverflowMenuWrapper.Listener listener = parentMenu.mListener;
        if (listener != null) {
            // Runs before show so the menu is filled when it appears.
            listener.onMenuCreated(popupMenu);
        }
        // fails when the popup has no anchor to show at
        popupMenu.show();
        OverflowMenuWrapper.Listener shownListener = parentMenu.mListener;
        if (shownListener != null) {
            shownListener.onPopupShown();
        }
        // Recorded only after show returns, so if show throws the previous popup stays stored.
        parentMenu.mPopupMenu = popupMenu;
    }
}
