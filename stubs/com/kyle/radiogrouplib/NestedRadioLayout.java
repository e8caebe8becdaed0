// Stand-in for the kyle radiogroup library (not served): a checkable RelativeLayout inside a NestedRadioGroup;
// a tap checks it, and its checked state shows as the selected state of its views.
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public class NestedRadioLayout extends RelativeLayout {
    private boolean checked;

    public NestedRadioLayout(Context context) {
        this(context, null);
    }

    public NestedRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(true));
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        setSelected(checked);
        if (checked) {
            for (ViewParent p = getParent(); p != null; p = p.getParent()) {
                if (p instanceof NestedRadioGroup) {
                    ((NestedRadioGroup) p).onLayoutChecked(this);
                    break;
                }
            }
        }
    }
}
