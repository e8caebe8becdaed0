// Stand-in for AHBottomNavigation (the library is not served): a row of tabs (icon over title, badge at the corner); a tap selects a tab and tells the listener.
package com.calvofen.colorpuzzle.widget.tmbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvofen.colorpuzzle.widget.tmbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

import app.widget.tabs.TabItem;

public class BottomNavigation extends LinearLayout {
    public enum TitleState {ALWAYS_SHOW}

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public static final int SELECTED_COLOR = 0xFFFF9800;
    public static final int NORMAL_COLOR = 0xFF757575;

    public final ArrayList<TabItem> items = new ArrayList<>();
    public final List<AHNotification> notifications = new ArrayList<>();
    public final List<TextView> titles = new ArrayList<>();
    public final List<TextView> badges = new ArrayList<>();
    public OnTabSelectedListener tabSelectedListener;
    public int currentItem = 0;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab view per item. */
    public void createItems() {
        removeAllViews();
        titles.clear();
        badges.clear();
        while (notifications.size() < items.size()) {
            notifications.add(new AHNotification());
        }
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(item.titleRes);
            title.setGravity(Gravity.CENTER);
            title.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
            tab.addView(title, new FrameLayout.LayoutParams(-1, -1));
            TextView badge = new TextView(getContext());
            badge.setTextSize(10);
            tab.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            final int position = i;
            tab.setOnClickListener(v -> setCurrentItem(position));
            addView(tab, new LayoutParams(0, -1, 1f));
            titles.add(title);
            badges.add(badge);
            updateNotifications(false, i);
        }
        updateSelection();
    }

    /** Shows the badge of the tab at itemPosition (hidden while its text is empty). */
    public void updateNotifications(boolean updateStyle, int itemPosition) {
        // updateStyle is ignored: text, colours and visibility are reapplied on every call.
        if (itemPosition >= badges.size()) {
            return;
        }
        AHNotification n = notifications.get(itemPosition);
        TextView badge = badges.get(itemPosition);
        boolean show = n.text != null && !n.text.isEmpty();
        badge.setText(show ? n.text : "");
        badge.setTextColor(n.textColor != 0 ? n.textColor : Color.WHITE);
        badge.setBackgroundColor(n.backgroundColor != 0 ? n.backgroundColor : Color.RED);
        badge.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCurrentItem(int position) {
        boolean wasSelected = position == currentItem;
        if (tabSelectedListener != null && !tabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == currentItem ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /** Style options: the stand-in draws one style, so these change nothing. */
    public void setColored(boolean colored) {
    }

    public void setForceTint(boolean forceTint) {
    }

    public void setTitleState(TitleState titleState) {
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
    }
}
