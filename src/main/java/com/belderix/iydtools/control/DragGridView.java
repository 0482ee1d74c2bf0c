/*
 * GridView whose items can be dragged to a new slot or dropped on a delete area, driven through an
 * adapter that setAdapter requires to implement DragGridBaseAdapter. startDragAt records the
 * position and posts longPressRunnable; while isDragging is set and a floating dragView exists,
 * onTouchEvent moves that window, asks the listener whether it is over the delete area, and posts
 * the scroll and move runnables. handleDragOver turns a point into hover, shrink, grow and swap
 * calls on the adapter, and animateItemsShift slides the displaced cells into place. On release
 * the item is removed with a fade-out or the drag ends through stopDrag. The grid also derives a
 * column count when none is set and draws a divider bitmap under each row.
 */
package com.belderix.iydtools.control;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.belderix.resources.AppResources;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class DragGridView extends GridView {

    /**
     * Set in dispatchTouchEvent on every ACTION_DOWN before children see the event, so they hold
     * the latest press even when a child consumes it.
     */
    int downX;// 觸摸點，相對於view
    int downY;
    int downRawX; // 觸摸點，相對於屏幕
    int downRawY;
    /**
     * Last ACTION_MOVE point during a drag, relative to this view.
     */
    int moveX;
    int moveY;

    /**
     * Adapter position of the dragged item; set in startDragAt and passed to swapItems, removeItem
     * and onDragEnd.
     */
    int dragPosition;// 拖動item position
    DragGridBaseAdapter dragAdapter;// 拖動使用的適配器
    boolean isDragging = false;

    View dragTargetView = null;// 被拖動的item view
    Bitmap dragBitmap;
    /**
     * Used to place the floating window: window x = touch x - touchOffsetX + viewOffsetX, and y
     * the same with the status bar height also subtracted.
     */
    int touchOffsetX = 0; // 觸摸點相對於view的offset
    int touchOffsetY = 0;
    int viewOffsetX = 0; // 觸摸點相對於整個view的offset
    int viewOffsetY = 0;
    int extraOffset = 0;
    int scrollOffset;

    private ImageView dragView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams dragLayoutParams;

    private int numColumns;

    /**
     * swapEnabled false blocks every swap in handleDragOver; animationEnabled false stops the
     * shrink and grow animations there.
     */
    boolean swapEnabled = true;
    boolean animationEnabled = true;

    /**
     * These fields have no initializers, so values stored by the overridden setters while the
     * GridView constructor runs are kept until init checks columnsExplicit.
     */
    private boolean columnsExplicit;
    private int columnWidth;
    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * Bound to the looper of the thread that builds the view; every drag runnable is posted and
     * removed through it.
     */
    Handler mHandler = new Handler();

    OnDragClickListener onDragClickListener;

    int itemWidth;
    int availableHeight;

    // velocity
    VelocityTracker velocityTracker;
    float maxFlingVelocity;

    // animations
    private ObjectAnimator shrinkAnimator;
    private ObjectAnimator growAnimator;
    private ObjectAnimator disappearAnimator;
    boolean reorderAnimationEnded = true;
    boolean removeAnimationEnded = true;

    private Paint dividerPaint;
    private Bitmap dividerBitmap;
    private int dividerHeight;
    private boolean showDivider = true;

    /**
     * Decided once in init from ChannelUtils.isAnJianChannel; changes the result of isInTouchMode.
     */
    boolean focusTouchMode;

    private boolean interceptEnabled = true;

    private int statusBarHeight;
    /**
     * Refreshed on each updateDragPosition when a listener is set, then read and cleared on
     * release.
     */
    private boolean inDeleteArea = false;

    public DragGridView(Context context) {
        super(context);
        init(context);

    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        focusTouchMode = ChannelUtils.isAnJianChannel(getContext());
        // Obtained here for the first drag; releaseVelocityTracker recycles and nulls it, and
        // addVelocityMovement obtains a new one for later drags.
        velocityTracker = VelocityTracker.obtain();
        maxFlingVelocity = ViewConfiguration.get(context)
                .getScaledMaximumFlingVelocity();
        mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = DensityUtil.getStatusBarHeight(context);

        // 未指定列数时在onMeasure中计算
        if (!columnsExplicit) {
            // -1 marks the count as unknown until onMeasure derives it.
            this.numColumns = -1;
        }

        //增加分割线
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerBitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.skin_shelf_line_bg);
        // The divider bitmap is stretched over the bottom 15dp of each row in dispatchDraw.
        dividerHeight = DensityUtil.dip2px(getContext(), 15);

        itemWidth = DensityUtil.dip2px(getContext(), 58);
        availableHeight = DensityUtil.getScreenHeight(getContext()) - DensityUtil
                .dip2px(getContext(), 48) - DensityUtil.getStatusBarHeight(getContext());

        // Animators exist only on API 11 and above; otherwise they stay null, which the grow and
        // shrink checks in handleDragOver test for.
        createAnimators();
    }

    /**
     * 替换分割线图片
     *
     * @param resources
     * @param resId
     */
    public void setDividerResource(Resources resources, int resId) {
        // The old bitmap is recycled only when the new one decodes; null resources or a
        // non-positive id leave the divider as it was.
        Bitmap tempBitmap = null;
        if (resources != null && resId > 0)
            tempBitmap = BitmapFactory.decodeResource(resources, resId);

        if (tempBitmap != null) {
            dividerBitmap.recycle();
            dividerBitmap = tempBitmap;
            postInvalidateDelayed(200);
        }
    }

    private void createAnimators() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // disappear
            disappearAnimator = new ObjectAnimator();
            // The drag view fades from 0.75 alpha and scales to nothing over 600 ms, the same
            // delay used before dropRunnable on a delete.
            disappearAnimator.setValues(
                    PropertyValuesHolder.ofFloat("alpha", 0.75f, 0),
                    PropertyValuesHolder.ofFloat("scaleX", 1, 0),
                    PropertyValuesHolder.ofFloat("scaleY", 1, 0));
            disappearAnimator.setDuration(600);

            // shrink & grow
            shrinkAnimator = new ObjectAnimator();
            // Shrinks the drag view to 80% while it hovers over a cell's centre; growAnimator
            // reverses it.
            shrinkAnimator.setValues(
                    PropertyValuesHolder.ofFloat("scaleX", 1, 0.8f),
                    PropertyValuesHolder.ofFloat("scaleY", 1, 0.8f));
            shrinkAnimator.setDuration(360);

            growAnimator = new ObjectAnimator();
            growAnimator.setValues(
                    PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1),
                    PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1));
            growAnimator.setDuration(360);

            // add listener
            DragGridAnimatorFlagListener dragAnimatorFlagListener = new DragGridAnimatorFlagListener(
                    this);
            shrinkAnimator.addListener(dragAnimatorFlagListener);
            growAnimator.addListener(dragAnimatorFlagListener);
        }
    }

    private Runnable longPressRunnable = new DragStartRunnable(this);


    /**
     * 开始拖动
     *
     * @param position 要拖动的位置
     */
    public boolean startDragAt(int position) {
        // Below API 11 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Stops parents from intercepting, so the following moves keep reaching this grid.
            requestDisallowInterceptTouchEvent(true);

            if (onDragClickListener != null) {
                onDragClickListener.onDragStateChanged(true);
            }

            this.dragPosition = position;
            // Runs 100 ms later; an ACTION_UP before then removes it in onTouchEvent, so the drag
            // never starts.
            mHandler.postDelayed(longPressRunnable, 100);
        }
        // The result is false on every API level.
        return false;
    }

    public void setIsShowDivide(boolean isShowDivide) {
        showDivider = isShowDivide;
    }

    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.availableHeight = height;
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        super.setVerticalSpacing(verticalSpacing);
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The adapter must implement DragGridBaseAdapter; otherwise IllegalStateException is
        // thrown after super.setAdapter has already run.
        super.setAdapter(adapter);
        if (!(adapter instanceof DragGridBaseAdapter)) {
            throw new IllegalStateException(
                    "the adapter must be implements DragGridAdapter");
        }
        this.dragAdapter = (DragGridBaseAdapter) adapter;

    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Any value except -1 stops onMeasure from deriving the count; GridView.AUTO_FIT is -1, so
        // passing it keeps the derivation.
        columnsExplicit = true;
        this.numColumns = numColumns;
    }

    @Override
    public void setColumnWidth(int columnWidth) {
        super.setColumnWidth(columnWidth);
        this.columnWidth = columnWidth;
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        //如果显示分割线
        if (showDivider) {
            if (dividerBitmap != null && !dividerBitmap.isRecycled()) {
                int count = getChildCount();
                // Stepping by numColumns visits the first child of each visible row; with 7
                // children and 3 columns, i is 0, 3 and 6, giving three dividers.
                for (int i = 0; i < count; i += numColumns) {
                    View view = getChildAt(i);
                    // Each divider spans the full grid width over the bottom dividerHeight pixels
                    // of that row.
                    RectF mSelRectf = new RectF(0, view.getBottom() - dividerHeight, getWidth(), view.getBottom());
                    canvas.drawBitmap(dividerBitmap, null, mSelRectf, dividerPaint);
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        // Derived only while the count is -1; once set here it is kept for later measures even if
        // the width changes.
        if (numColumns == -1) {
            if (columnWidth > 0) {
                int specWidthSize = MeasureSpec.getSize(widthSpec);
                int availableWidth = Math.max(specWidthSize - getPaddingLeft()
                        - getPaddingRight(), 0);
                // Example: width 500 with padding 10 and 10 leaves 480; columnWidth 100 gives 4,
                // but 4*100 + 3*30 = 490 > 480 with spacing 30, so it drops to 3 (360 fits).
                int columnsCount = availableWidth / columnWidth;
                if (columnsCount > 0) {
                    // Make sure there's space for the horizontalSpacing between items
                    while (columnsCount != 1
                            && columnsCount * columnWidth
                            + (columnsCount - 1) * horizontalSpacing > availableWidth) {
                        columnsCount--;
                    }
                } else {
                    columnsCount = 1;
                }
                numColumns = columnsCount;
            } else {
                // Without a column width the grid falls back to 2 columns.
                numColumns = 2;
            }
        }

        // Any Throwable from the GridView measure is caught and not rethrown.
        try {
            super.onMeasure(widthSpec, heightSpec);
        } catch (Throwable t) {
            t.fillInStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setIsIntercept(boolean isIntercept) {
        interceptEnabled = isIntercept;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onTouchEvent(MotionEvent ev) {

        int action = ev.getAction();

        // Both must hold: until showDragView has created the floating window, events go to normal
        // GridView handling.
        if (isDragging && dragView != null) {

            // Every event, including the final up, is fed to the tracker before the switch.
            addVelocityMovement(ev);

            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // 当在拖动状态时
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();

                    // Velocity in pixels per second (1000 ms units), capped at the system's
                    // maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    updateDragPosition(moveX, moveY);

                    // A combined x and y speed under 100 px/s counts as nearly still, and only
                    // then is scrollRunnable posted; moveRunnable is posted on every move.
                    if (Math.abs(velocityTracker.getXVelocity()) + Math.abs(velocityTracker.getYVelocity()) < 100) {
                        mHandler.postDelayed(scrollRunnable, 200);
                    }
                    mHandler.postDelayed(moveRunnable, 50);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 当手指抬起时
                    mHandler.removeCallbacks(scrollRunnable);
                    mHandler.removeCallbacks(moveRunnable);
                    mHandler.removeCallbacks(longPressRunnable);

                    requestDisallowInterceptTouchEvent(false);
                    releaseVelocityTracker();
                    isDragging = false;

                    // The adapter drops the item at once while the floating view animates out;
                    // dropRunnable waits 600 ms, the disappear animation's length.
                    if (inDeleteArea) {
                        // 如果在删除区域则进行删除动画
                        disappearAnimator.setTarget(dragView);
                        disappearAnimator.start();
                        dragAdapter.removeItem(dragPosition);
                        inDeleteArea = false;
                        // 延迟停止对项目的拖动，以便动画结束
                        mHandler.postDelayed(dropRunnable, 600);

                    } else {
                        stopDrag();
                    }
                    if (onDragClickListener != null)
                        onDragClickListener.onDragStateChanged(false);

                    // Posted after both a delete and a normal drop.
                    mHandler.postDelayed(resetRunnable, 400);
                    return true;
                default:
                    // Any other action during a drag is consumed here and never reaches the
                    // GridView.
                    return true;
            }

        } else {
            // 当不在拖动状态时
            if (action == MotionEvent.ACTION_UP) {
                // 手指抬起时取消尚未开始的拖动
                mHandler.removeCallbacks(longPressRunnable);
                mHandler.postDelayed(resetRunnable, 400);
                isDragging = false;
            }

            // Exceptions from the GridView's own touch handling are swallowed and the event is
            // reported as handled.
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return true;
            }
        }
    }

    /**
     * 记录速度跟踪器的移动事件
     *
     * @param ev
     */
    private void addVelocityMovement(MotionEvent ev) {
        // Needed because releaseVelocityTracker nulls the tracker at the end of every drag.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            // After recycle the reference is nulled so the pooled tracker is not used again from
            // here.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 初始化要拖动的视图
     *
     * @param bm
     * @param x
     * @param y
     */
    final void showDragView(Bitmap bm, int x, int y) {
        // Does nothing while a floating view exists; the layout params are built once and reused,
        // so width and height come from the first drag's target view.
        if (dragView == null) {
            if (this.dragLayoutParams == null) {
                this.dragLayoutParams = new WindowManager.LayoutParams();
                this.dragLayoutParams.format = PixelFormat.TRANSLUCENT;
                this.dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                this.dragLayoutParams.alpha = 0.75f;

                // dragTargetView must be set before the first call, since its size becomes the
                // window size.
                this.dragLayoutParams.width = this.dragTargetView.getWidth();
                this.dragLayoutParams.height = this.dragTargetView.getHeight();

                // Not focusable and not touchable, so touches pass through the floating window to
                // the grid and keep driving onTouchEvent.
                this.dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            }

            // Example: touch x 300, touchOffsetX 40 and viewOffsetX 20 put the window at x 280.
            this.dragLayoutParams.x = x - this.touchOffsetX + this.viewOffsetX;
            this.dragLayoutParams.y = y - this.touchOffsetY + this.viewOffsetY - this.statusBarHeight;

            dragView = new ImageView(getContext());
            // CENTER draws the bitmap unscaled in the middle of the view.
            dragView.setScaleType(ImageView.ScaleType.CENTER);
            dragView.setImageBitmap(bm);

            this.mWindowManager.addView(dragView, dragLayoutParams);
        }
    }

    /**
     * 移除拖动的视图
     */
    private void removeDragView() {
        // A second call does nothing because dragView is nulled here.
        if (dragView != null) {
            mWindowManager.removeView(dragView);
            dragView = null;
        }
    }

    /**
     * 更新拖动视图
     *
     * @param x
     * @param y
     */
    private void updateDragPosition(int x, int y) {
        // Same placement formula as showDragView; callers must ensure dragView exists, which
        // onTouchEvent checks before calling.
        dragLayoutParams.x = x - touchOffsetX + viewOffsetX;
        dragLayoutParams.y = y - touchOffsetY + viewOffsetY - statusBarHeight;

        mWindowManager.updateViewLayout(dragView, dragLayoutParams);

        if(onDragClickListener != null){
            // The delete check uses the floating view's on-screen top-left corner, not the finger
            // position.
            int []location = new int[2];
            dragView.getLocationOnScreen(location);
            inDeleteArea = onDragClickListener.isOverDeleteArea(location[0], location[1]);
        }

    }

    /**
     * 处理当前的移动事件
     *
     * @param x
     * @param y
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    final void handleDragOver(final int x, final int y) {
        try {
            // pointToPosition returns INVALID_POSITION when no item is under the point;
            // subtracting the first visible position turns the adapter position into a child
            // index.
            final int newPosition = pointToPosition(x, y);// 找到目标位置
            View targetView = getChildAt(newPosition - getFirstVisiblePosition());

            //如果targetView是空或者不显示，也就是说当前无法移动到目标位置
            if (targetView == null || targetView.getVisibility() == View.INVISIBLE) {
                // Grows only if a cell was hovered, undoing an earlier shrink, then clears the
                // hover.
                if (growAnimator != null && dragAdapter.getHoverPosition() != -1 && animationEnabled) {
                    growAnimator.setTarget(dragView);
                    growAnimator.start();
                }
                dragAdapter.setHoverPosition(GridView.INVALID_POSITION);
                return;
            }

            // Over a header there is no swap and the hover position is left as it was.
            if (dragAdapter.isHeaderPosition(newPosition)) {
                // Cancel pending shrink
                if (growAnimator != null && dragAdapter.getHoverPosition() != -1 && animationEnabled) {
                    growAnimator.setTarget(dragView);
                    growAnimator.start();
                }
                return;
            }

            int constrainedX = x;
            int constrainedY = y;

            int top = targetView.getTop();
            int left = targetView.getLeft();
            int right = targetView.getRight();
            int bottom = targetView.getBottom();
            // A quarter inset on each side marks the hover centre box; for a 100x120 cell at (0,0)
            // that box is x 25..75, y 30..90.
            int horizontalShrinkOffset = (right - left) / 4;
            int verticalShrinkOffset = (bottom - top) / 4;
            int horizontalOffset = (right - left) / 2;
            int verticalOffset = (bottom - top) / 2;

            // Check if horizontal swapping should be prevented
            boolean preventHorizontalSwap = newPosition == dragPosition || newPosition == GridView.INVALID_POSITION || !swapEnabled;
            // Swaps when moving forward and past the target's horizontal middle, or backward and
            // before it; only x is compared, so changing rows swaps once the finger crosses that
            // column's middle.
            boolean xSwap = preventHorizontalSwap ? false : newPosition > dragPosition
                    && constrainedX > left + horizontalOffset || newPosition < dragPosition
                    && constrainedX < right - horizontalOffset;

            // If item can be swapped, grow drag view
            if (dragAdapter.canSwapWith(dragPosition)) {
                if (growAnimator != null && dragAdapter.getHoverPosition() != -1 && animationEnabled) {
                    growAnimator.setTarget(dragView);
                    growAnimator.start();
                }

                if (xSwap) {
                    dragAdapter.swapItems(dragPosition, newPosition);
                    dragAdapter.onItemMoved(newPosition);
                }

            }
            // Otherwise shrink the drag view if the hover position has changed
            else if (!(constrainedX >= left + horizontalShrinkOffset
                    && constrainedX <= right - horizontalShrinkOffset
                    && constrainedY >= top + verticalShrinkOffset && constrainedY <= bottom
                    - verticalShrinkOffset)) {
                // Not over the center of the target view, grow back
                if (growAnimator != null && dragAdapter.getHoverPosition() != -1 && animationEnabled) {
                    growAnimator.setTarget(dragView);
                    growAnimator.start();
                }

                if (xSwap) {
                    dragAdapter.swapItems(dragPosition, newPosition);
                    dragAdapter.onItemMoved(newPosition);
                }
            }
            // Otherwise we're hovering over the center of the drag view
            else {
                // Over the centre the view shrinks once per new cell and the hover is set; the
                // method returns here, so no swap happens even when xSwap is true.
                if (shrinkAnimator != null && dragAdapter.getHoverPosition() != newPosition && animationEnabled) {
                    shrinkAnimator.setTarget(dragView);
                    shrinkAnimator.start();
                }
                dragAdapter.setHoverPosition(newPosition);
                return;
            }

            // The listener gets the observer and the new position and runs before the next frame
            // is drawn after the adapter swap.
            if (xSwap) {
                ViewTreeObserver observer = getViewTreeObserver();
                observer.addOnPreDrawListener(new DragPreDrawListener(this, observer, newPosition));

            }
        } catch (Exception e) {
            // Any failure is printed and the drag carries on.
            e.printStackTrace();
        }
    }

    /**
     * 创建平移动画
     *
     * @param target  目标view
     * @param startX  开始x
     * @param endX    結束X
     * @param startY  开始Y
     * @param endY    结束Y
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private AnimatorSet createTranslateAnimator(View target, float startX,
                                                float endX, float startY, float endY) {
        // Callers pass 0 as both end values, so the view starts offset at its old slot and slides
        // into its newly laid-out place.
        ObjectAnimator animX = ObjectAnimator.ofFloat(target, "translationX",
                startX, endX);
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, "translationY",
                startY, endY);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animY);
        return animSetXY;
    }


    /**
     * 创建拖动到新位置的view平移动画，动画效果根据位置的变化
     *
     * @param oldPosition
     * @param newPosition
     * @return 返回动画的方向
     */
    @SuppressLint("NewApi")
    final boolean animateItemsShift(final int oldPosition, final int newPosition) {

        // Equal positions give false and an empty animator set.
        boolean isDown = newPosition > oldPosition;

        List<Animator> animList = new LinkedList<Animator>();

        if (isDown) {
            // 手指向下移动判断新位置
            for (int currentPosition = oldPosition; currentPosition < newPosition; currentPosition++) {
                // Only visible children animate; positions off screen give null and are skipped.
                View view = getChildAt(currentPosition
                        - getFirstVisiblePosition());

                if (view != null) {
                    // 判断是否是该行的最后一个view，若是则到移动到下一行的第一个（差height距离）
                    if ((currentPosition + 1) % numColumns == 0) {
                        // Moving forward, each cell starts one slot ahead; a row's last cell
                        // starts in column 0 of the next row. With 3 columns and 1 to 4, position
                        // 2 starts 2 columns left and one row down.
                        animList.add(createTranslateAnimator(view, -(view
                                        .getWidth() + horizontalSpacing)
                                        * (numColumns - 1), 0, view.getHeight()
                                        + verticalSpacing, 0));
                    }
                    // 否则向后移动一位
                    else {
                        animList.add(createTranslateAnimator(view,
                                view.getWidth() + horizontalSpacing, 0, 0, 0));
                    }
                }

            }

        } else {

            for (int currentPosition = oldPosition; currentPosition > newPosition; currentPosition--) {
                // 手指向上移动判断移动的新位置
                View view = getChildAt(currentPosition
                        - getFirstVisiblePosition());
                if (view != null) {
                    // 判断是否是该行的第一个view，若是则到移动到上一行的最后一个后，否则向前移动一位
                    if (currentPosition % numColumns == 0) {
                        // Moving backward, each cell starts one slot behind; a row's first cell
                        // starts in the last column of the row above.
                        animList.add(createTranslateAnimator(view, (view
                                        .getWidth() + horizontalSpacing)
                                        * (numColumns - 1), 0, -view.getHeight()
                                        - verticalSpacing, 0));
                    } else {
                        animList.add(createTranslateAnimator(view,
                                -view.getWidth() - horizontalSpacing, 0, 0, 0));
                    }
                }
            }
        }



        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animList);
        // All shifts play together over 300 ms with ease-in-out timing.
        animSet.setDuration(300);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.addListener(new DragGridAnimatorStateListener(this));
        animSet.start();

        // True when the item moved to a higher position.
        return isDown;
    }

    /**
     * 停止拖动，移除拖动视图
     */
    final void stopDrag() {

        // The adapter is told first, then the floating window goes; with dragView null the drag
        // branch of onTouchEvent is off.
        dragAdapter.onDragEnd(dragPosition);
        removeDragView();

    }

    private Runnable scrollRunnable = new DragUpdateRunnable(this);
    /**
     * These two are package-visible, unlike the other runnables.
     */
    Runnable resetRunnable = new DragCleanupRunnable(this);
    private Runnable dropRunnable = new DragFinishRunnable(this);
    Runnable moveRunnable = new AutoScrollRunnable(this);


    /**
     * 设置点击和动画侦听事件
     */
    public interface OnDragClickListener {
        /**
         * 检查当前坐标是否在删除区域
         *
         * @param curX
         * @param curY
         */
        boolean isOverDeleteArea(int curX, int curY);

        /**
         * 拖动开始或结束时回调
         *
         * @param isStart   是否开始拖动
         */
        void onDragStateChanged(boolean isStart);
    }

    public void setOnDragClickListener(OnDragClickListener onDragClickListener) {
        this.onDragClickListener = onDragClickListener;
    }


    @Override
    public boolean isInTouchMode() {
        if (focusTouchMode) {
            // With focusTouchMode on, the grid reports touch mode whenever it lacks focus; with
            // focus it uses the system state.
            return !this.hasFocus() || super.isInTouchMode();
        } else {
            return super.isInTouchMode();
        }
    }
}
