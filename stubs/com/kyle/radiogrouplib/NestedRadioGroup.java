// Stand-in for the kyle radiogroup library (not served): a LinearLayout whose NestedRadioLayout descendants,
// however deeply nested, are checked one at a time; each new check is reported to the listener.
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NestedRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestedRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;

    public NestedRadioGroup(Context context) {
        super(context);
    }

    public NestedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioLayoutId() {
        return checkedId;
    }

    /** Checks the descendant NestedRadioLayout with this id. */
    public void check(int id) {
        View view = findViewById(id);
        if (view instanceof NestedRadioLayout) {
            ((NestedRadioLayout) view).setChecked(true);
        }
    }

    /** Called by a layout that became checked: unchecks the others and reports the change. */
    void onLayoutChecked(NestedRadioLayout checked) {
        uncheckOthers(this, checked);
        checkedId = checked.getId();
        if (listener != null) {
            listener.onCheckedChanged(this, checkedId);
        }
    }

    private static void uncheckOthers(ViewGroup parent, NestedRadioLayout keep) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedRadioLayout && child != keep) {
                ((NestedRadioLayout) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, keep);
            }
        }
    }
}
