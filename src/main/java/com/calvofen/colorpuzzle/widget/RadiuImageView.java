/*
 * Rounds the image's corners by clipping the view to a rounded-rectangle outline, whose radius is
 * read from the field each time the outline is computed.
 */
package com.calvofen.colorpuzzle.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView clipped to rounded corners of a given radius (px). */
public class RadiuImageView extends AppCompatImageView {
    private int radius;

    public RadiuImageView(Context context) {
        this(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius starts at 0, which gives square corners until setRadius is called.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Without this the view keeps its previously computed outline and the old radius.
        invalidateOutline();
    }
}
