/*
 * Draws divider lines and local marks on top of a GridView after its children are drawn, using a
 * set of adapter positions that callers fill and clear.
 */
package com.belderix.iydcartoonreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import java.util.HashSet;
import java.util.Set;

/**
 * A chapter grid with thin lines between its cells. Cells whose positions are marked as local
 * (chapters already on the device) get a small mark in their top right corner.
 */
public class DivideLineGridView extends GridView {

    /**
     * Holds adapter positions, not child indexes; getLocalChildViewSet returns this same set, and
     * changing it does not redraw the grid.
     */
    private final Set<Integer> localChildViews = new HashSet<Integer>();
    private final Paint linePaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DivideLineGridView(Context context) {
        this(context, null);
    }

    public DivideLineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0xe0, 0xe0, 0xe0));
        linePaint.setStrokeWidth(1);
        markPaint.setColor(Color.rgb(0x3b, 0xa9, 0x24));
    }

    public Set<Integer> getLocalChildViewSet() {
        return localChildViews;
    }

    public void setLocalChildView(int position) {
        localChildViews.add(position);
    }

    public void clearLocalChildViews() {
        localChildViews.clear();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Child i shows adapter position first + i, so with first at 12, child 3 is checked as
        // position 15.
        int first = getFirstVisiblePosition();
        // Six dp: at density 2 this is 12 px, giving a circle of radius 6 centred 12 px in from
        // the cell's top right corner.
        float markSize = 6 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the right and bottom edges of each cell are drawn, so the grid's top and left
            // edges get no line.
            canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), linePaint);
            canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), linePaint);
            if (localChildViews.contains(first + i)) {
                canvas.drawCircle(child.getRight() - markSize, child.getTop() + markSize, markSize / 2, markPaint);
            }
        }
    }
}
