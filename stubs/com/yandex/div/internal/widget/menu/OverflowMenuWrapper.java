// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.internal.widget.menu;

import androidx.appcompat.widget.PopupMenu;

public class OverflowMenuWrapper {
    public int mMenuGravity;
    public Listener mListener;
    public PopupMenu mPopupMenu;

    public interface Listener {
        void onMenuCreated(PopupMenu popupMenu);

        void onPopupShown();
    }
}
