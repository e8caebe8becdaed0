// Stand-in for the horizontal text picker of the cn.forward.androids widget library (not served): the members the app calls.
package cn.forward.androids.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A horizontal row of texts; the one in the middle is selected. Drag to scroll, it settles on release. */
public class StringScrollPicker extends View {
    public interface OnSelectedListener {
        /** Asked to move before the first or past the last item. */
        void less2EndOverSelected(Object picker);

        void selected(int position, Object picker);

        void scrolling(int position, Object picker, String direction);
    }

    private final List<CharSequence> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectedListener listener;
    private int selected;
    private float offset;
    private float downX;
    private boolean scrolling;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<CharSequence> items) {
        data.clear();
        data.addAll(items);
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) {
            if (listener != null) {
                listener.less2EndOverSelected(this);
            }
            return;
        }
        selected = position;
        offset = 0;
        invalidate();
        if (listener != null) {
            listener.selected(position, this);
        }
    }

    public boolean isScrolling() {
        return scrolling;
    }

    private float itemWidth() {
        return Math.max(1, getWidth() / 3f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                scrolling = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getX() - downX;
                int position = current();
                if (listener != null && position >= 0 && position < data.size()) {
                    listener.scrolling(position, this, offset < 0 ? "left" : "right");
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                setSelectedPosition(Math.max(0, Math.min(data.size() - 1, current())));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int current() {
        return selected - Math.round(offset / itemWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = itemWidth();
        float cy = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float cx = getWidth() / 2f + (i - selected) * w + offset;
            boolean middle = i == current();
            paint.setColor(middle ? Color.BLACK : Color.GRAY);
            paint.setTextSize(getHeight() * (middle ? 0.45f : 0.3f));
            canvas.drawText(data.get(i).toString(), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
