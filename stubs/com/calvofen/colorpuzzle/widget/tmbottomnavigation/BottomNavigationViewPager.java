// Stand-in for AHBottomNavigationViewPager (the library is not served): a ViewPager that does not swipe; the bottom bar turns its pages.
package com.calvofen.colorpuzzle.widget.tmbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BottomNavigationViewPager extends ViewPager {
    public BottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
