/*
 * A grid that draws light divider lines over its cells after the children draw. Each attached
 * child gets a right edge line unless it is in the last column, and a bottom line unless it is in
 * the last row. No line is drawn along the outer right or bottom edge. The column count comes from
 * setNumColumns, which also feeds getNumColumns.
 */
package com.belderix.iydtools.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class LineGridView extends GridView {
    /**
     * Shared by the drawing pass and getNumColumns.
     */
    private int columns; // 列数

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the lines are painted on top of them.
        super.dispatchDraw(canvas);
        // 画网格线
        getChildAt(0);
        int childCount = getChildCount();// 子view的总数
        System.out.println("子view的总数childCount==" + childCount);
        // Lines use stroke style with a fixed colour given as a packed ARGB int.
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(-1381654);
        // Indices count only the children currently attached, row by row from the first one.
        for (int index = 0; index < childCount; index++) {
            View view = getChildAt(index);

            // columns holds the value last passed to setNumColumns.
            if ((index + 1) % columns == 0) { // 最后一列,画了下面横线就行了
                // 求总行
                int allRowCount = 0;
                int fullRows = 0;
                // The total row count is a ceiling division by columns. For example, with 3 columns,
                // 7 children give 7 / 3 = 2, plus 1 for the remainder, so 3 rows.
                if (childCount <= columns) {// 特殊情况只有一行
                    allRowCount = 1;
                } else {
                    fullRows = childCount / columns;
                    allRowCount = childCount / columns;
                    if (childCount % columns > 0) {
                        allRowCount = fullRows + 1;
                    }
                }
                // 现在行
                int nowRowCount = 0;
                int fullRowsToCell = 0;
                // The same ceiling gives this cell's 1-based row. For example, with 3 columns,
                // index 5 gives 6 / 3 = 2.
                if (index + 1 <= columns) {// 特殊情况只有一行
                    nowRowCount = 1;
                } else {
                    fullRowsToCell = (index + 1) / columns;
                    nowRowCount = (index + 1) / columns;
                    if ((index + 1) % columns > 0) {
                        nowRowCount = fullRowsToCell + 1;
                    }
                }

                // Last-column cells never draw a right line, and the bottom line is dropped on the
                // last row, e.g. 3 columns and 6 children put index 5 in row 2 of 2, so it gets no
                // line.
                if (nowRowCount < allRowCount)
                    canvas.drawLine(view.getLeft(), view.getBottom(),
                            view.getRight(), view.getBottom(), linePaint);
            } else {
                // True when no child sits directly below this one. With 3 columns and 7 children,
                // indices 4, 5 and 6 take this branch and index 3 does not.
                if ((columns + index) >= childCount) {// 最后一行,画了右面的竖线就行
                    canvas.drawLine(view.getRight(), view.getTop(),
                            view.getRight(), view.getBottom(), linePaint);
                    // 求总行
                    int allRowCount = 0;
                    int fullRows = 0;
                    if (childCount <= columns) {// 特殊情况只有一行
                        allRowCount = 1;
                    } else {
                        fullRows = childCount / columns;
                        allRowCount = childCount / columns;
                        if (childCount % columns > 0) {
                            allRowCount = fullRows + 1;
                        }
                    }
                    // 现在行
                    int nowRowCount = 0;
                    int fullRowsToCell = 0;
                    if (index + 1 <= columns) {// 特殊情况只有一行
                        nowRowCount = 1;
                    } else {
                        fullRowsToCell = (index + 1) / columns;
                        nowRowCount = (index + 1) / columns;
                        if ((index + 1) % columns > 0) {
                            nowRowCount = fullRowsToCell + 1;
                        }
                    }

                    // A cell above an empty slot in a short last row still gets its bottom line:
                    // with 3 columns and 7 children, indices 4 and 5 are in row 2 of 3 and draw
                    // it, while index 6 in row 3 does not.
                    if (nowRowCount < allRowCount)
                        canvas.drawLine(view.getLeft(), view.getBottom(),
                                view.getRight(), view.getBottom(), linePaint);
                } else { // 不是最后一行画右面和下面的线
                    // Interior cells draw both their right and bottom edges.
                    canvas.drawLine(view.getRight(), view.getTop(),
                            view.getRight(), view.getBottom(), linePaint);
                    canvas.drawLine(view.getLeft(), view.getBottom(),
                            view.getRight(), view.getBottom(), linePaint);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming moves stops the grid from scrolling itself, while down and up events still
        // reach it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Mirrored into columns after the superclass call, so drawing and getNumColumns use the
        // same count.
        super.setNumColumns(numColumns);
        this.columns = numColumns;
    }

    @Override
    public int getNumColumns() {
        // Reports the last value given to setNumColumns rather than the superclass's count.
        return columns;
    }

}
