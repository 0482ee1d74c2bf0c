/*
 * Animates a page turn as a line that sweeps down the screen, with the next page drawn above it,
 * the current page below it and a thin shadow strip at the line. A linear Scroller moves the line
 * from minOffset to maxOffset, each computeScroll call copies its position into scrollOffset and
 * requests a redraw, and drawPage paints from that value. A touch pauses the sweep and lets the
 * finger drag the line, and releasing resumes from there unless it was a quick tap. When a sweep
 * ends, the reader view is asked for the next page and the sweep restarts from the top, or auto
 * scroll stops and a bookmark is reported.
 */
package com.belderix.iydreader.reader.autoscroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.belderix.iydreader.uireader.ReaderView;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

public class AutoScroller {

	ReaderView readerView;
	Scroller mScroller;
	int mWidth;
	int mHeight;
	
	Bitmap shadowBitmap;
	int shadowHeight;
	
	/**
	 * Milliseconds for a sweep over the full maxOffset distance; setSpeed sets it to 1000 × speed.
	 */
	private int scrollDuration = 25000;
	/**
	 * Current y of the sweep line in view pixels; drawPage splits the two pages here.
	 */
	private int scrollOffset;
	private int minOffset;
	private int maxOffset;
	private boolean autoScrolling;
	private int speed = 25;
	private boolean paused = false;
	
	/**
	 * Touch state kept between ACTION_DOWN and ACTION_UP for tap detection and dragging.
	 */
	long touchDownTime = 0;
	int touchOffset = 0;
	int touchDownY;
	int touchDownYSecond;
	
	public AutoScroller(ReaderView readerView) {
		this.readerView = readerView;
		mWidth = readerView.getWidth();
		mHeight = readerView.getHeight();
		mScroller = new Scroller(readerView.getContext(),
				new LinearInterpolator());
		// Integer division runs first: a 1920 px height gives 1920 / 30 = 64, then 64 × 0.2 =
		// 12.8, truncated to 12 px.
		shadowHeight = (int) (mHeight / 30 * 0.2);
		int shadowColors[] = new int[2];
		shadowColors[0] = 0x44000000;
		shadowColors[1] = 0x00000000;
		GradientDrawable shadowDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
		shadowBitmap = Bitmap.createBitmap(mWidth, shadowHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shadowBitmap);
		shadowDrawable.setBounds(0, 0, mWidth, shadowHeight);
		shadowDrawable.draw(canvas);

		// setSpeed clamps the stored value and writes it back to Prefs.
		setSpeed(Prefs.getInt(SPKey.READ_AUTO_SPEED, 26));
		int topMargin = Integer.parseInt(readerView.getProperties().getProperty("crengine.page.margin.top", "0"));
		int bottomMargin = (int) Float.parseFloat(readerView.getProperties().getProperty("crengine.page.margin.bottom", "0"));
		int realMargin = bottomMargin;
		// 12 dp in pixels, used as the lowest bottom margin and as the base for the top bound.
		int defMargin = (int) (12 * readerView.getResources().getDisplayMetrics().density);
		if (realMargin < defMargin) {
			realMargin = defMargin;
		}
		// At density 2, defMargin is 24, so a top margin of 0 becomes 28 and minOffset is
		// (int)(26.4 - 0.4) = 26; a top margin of 40 gives 26.4 + 5.6 = 32.
		if (topMargin < 1.2f * defMargin) {
			topMargin = (int) (1.2f * defMargin);
			minOffset = (int) (1.1f * defMargin + (topMargin - 1.2f * defMargin) / 2);
		} else {
			minOffset = (int) (1.1f * defMargin + (topMargin - 1.2f * defMargin) / 2);
		}
		// With a 1920 px height and no bottom margin this is 1920 - 24 = 1896.
		maxOffset = mHeight - realMargin;
	}

	public void setSpeed(int speed) {
		if (speed < 1) {
			speed = 1;
		} else if (speed > 100) {
			speed = 100;
		}
		this.speed = speed;
		// A larger speed value gives a longer sweep, so 100 is the slowest setting.
		scrollDuration = 1000 * speed;
		Prefs.putInt(SPKey.READ_AUTO_SPEED, speed);
	}

	public int getSpeedNum() {
		return speed;
	}

	public void start() {
		int dy = maxOffset - minOffset;
		mScroller.startScroll(0, minOffset, 0, dy, computeDuration(dy));
		paused = false;
		autoScrolling = true;
		postInvalidate();
	}

	public void pause() {
		paused = true;
		// scrollOffset is kept, so restart can resume from the same line position.
		mScroller.forceFinished(true);
	}

	public void stop() {
		// With scrollOffset at 0, drawPage's clip covers the whole canvas and only the current
		// page shows.
		scrollOffset = 0;
		paused = false;
		mScroller.forceFinished(true);
		postInvalidate();
	}

	public void restart() {
		autoScrolling = true;
		// Only the remaining distance is swept, and computeDuration scales the time to it.
		int dy = maxOffset - scrollOffset;
		mScroller.startScroll(0, scrollOffset, 0, dy, computeDuration(dy));
		paused = false;
		postInvalidate();
	}

	public void drawPage(Canvas canvas, Bitmap curBitmap, Bitmap nextBitmap) {
		if (curBitmap == null || nextBitmap == null)
			return;
		canvas.drawBitmap(nextBitmap, 0, 0, null);
		canvas.save();
		// XOR against the full-canvas clip leaves everything below scrollOffset, so the current
		// page covers only that part.
		canvas.clipRect(new Rect(0, 0, mWidth, scrollOffset), Region.Op.XOR);
		canvas.drawBitmap(curBitmap, 0, 0, null);
		canvas.restore();
		canvas.drawBitmap(shadowBitmap, 0, scrollOffset, null);
	}

	private int computeDuration(int dy) {
		// With scrollDuration 25000, maxOffset 1800 and dy 900, this gives 12500 ms.
		return scrollDuration * dy / maxOffset;
	}
	
	private boolean isTap(int x1, int x2) {
		// A tap is a release under 200 ms after the press that moved less than 10 px.
		return System.currentTimeMillis() - touchDownTime < 200
				&& Math.abs(touchDownY - x1) < 10
				&& Math.abs(touchDownYSecond - x2) <10;
	}

	public boolean onTouchEvent(MotionEvent ev) {
		int x1 = (int) ev.getY();
		int x2 = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = x1;
			touchDownYSecond = x2;
			touchDownTime = System.currentTimeMillis();
			mScroller.forceFinished(true);
			paused = true;
			// Keeps the finger-to-line distance, so dragging moves the line without a jump.
			touchOffset = x2 - scrollOffset;
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset = (x2 - touchOffset);
			if (scrollOffset < minOffset) {
				scrollOffset = minOffset;
			} else if (scrollOffset > maxOffset) {
				scrollOffset = maxOffset;
			}
			postInvalidate();
			break;
		case MotionEvent.ACTION_UP:
			// A tap leaves the sweep paused; any other release resumes it.
			if (isTap(x1, x2))
				readerView.reportProgress();
			else
				restart();
			break;
		}
		return true;
	}

	public boolean computeScrollOffset() {
		// Guard the null scroller before advancing its animation.
		return mScroller != null && mScroller.computeScrollOffset();
	}

	public void computeScroll() {
		// While paused, the scroller is not advanced and onScrollFinished cannot fire.
		if (paused)
			return;
		if (computeScrollOffset()) {
			updateScrollOffset();
			postInvalidate();
		} else if (autoScrolling) {
			// Cleared first so the finish handling runs once per sweep.
			autoScrolling = false;
			onScrollFinished();
		}
	}

	private void postInvalidate() {
		// No redraw is requested while the reader view reports its next page as ready.
		if (readerView == null || readerView.isNextPageReady()) {
			return;
		}
		readerView.postInvalidate();
	}

	public void updateScrollOffset() {
		scrollOffset = mScroller.getCurrY();
	}

	private void onScrollFinished() {
		if (readerView.forceNextPage()) {
			start();
		} else {
			readerView.stopAutoScroll();
			readerView.reportBookmark();
		}
	}
}
