/*
 * Draws a download progress bar with a translucent white background and a left-aligned fill whose
 * width follows mProgress. A state icon sits just left of centre and the percentage text just
 * right of it. Where the fill reaches the icon or the text, the covered part is drawn in the white
 * variant and the rest in green, so each is split at the fill edge. setProgress redraws at once.
 */
package com.belderix.iydcartoonreader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydtools.utils.IydLog;

/**
 * 漫画下载进度view
 * 
 */
public class CustomProgressView extends View {

	/** 进度 */
	private int mProgress = 20;
	private String progressText = mProgress + "%";
	private int state = 0;
	private int iconGap = 10;
	/**
	 * Entries 0 to 2 are the icons for states 0 to 2, and entry state + 3 is the one drawn over
	 * the fill, so state must stay in 0..2.
	 */
	private static final Integer[] stateIconIds = {
			AppResources.DrawableIds.cartoon_pause_state_green,
			AppResources.DrawableIds.cartoon_downloading_state_green,
			AppResources.DrawableIds.cartoon_waiting_state_green,
			AppResources.DrawableIds.cartoon_pause_state_white,
			AppResources.DrawableIds.cartoon_downloading_state_white,
			AppResources.DrawableIds.cartoon_downloading_state_white,};

	public CustomProgressView(Context context) {
		super(context);
	}

	public CustomProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int customW = this.getWidth() - 1;
		int customH = this.getHeight() - 1;

		customW = customW - 2;
		customH = customH - 2;

		// 控件区域
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		Rect rect = new Rect(1, 1, customW + 2, customH + 2);
		// setColor with a zero alpha followed by setAlpha(204) gives white at alpha 204.
		p.setColor(0x00ffffff);
		p.setAlpha(204);
		canvas.drawRect(rect, p);

		// 进度条
		int progressW = 0; // 进度条宽
		if (mProgress > 0) {
			p.setColor(getResources().getColor(
					AppResources.ColorIds.reader_text_selected_color));
			// A view 203 px wide gives customW 200, so progress 20 puts the fill's right edge at
			// 20 * 200 / 100 + 1 = 41.
			progressW = mProgress * customW / 100 + 1;
			rect = new Rect(1, 1, progressW, customH + 2);
			canvas.drawRect(rect, p);
		}

		// icon

		IydLog.d("draw text", "progressRight:" + progressW);

		Bitmap stateBitmap = ((BitmapDrawable) getResources().getDrawable(
				stateIconIds[state])).getBitmap();

		// The icon runs from iconLastWidth to iconRight, and the text starts half the gap right of
		// centre: with customW 200, density 1 and a 20 px icon, that is x 76 to 96 for the icon
		// and x 106 for the text.
		int iconLastWidth = customW / 2 + 1 - stateBitmap.getWidth()
				- dpToPx(iconGap / 2);
		int textRight = customW / 2 + 1 + dpToPx(iconGap / 2);
		int iconRight = customW / 2 + 1 - dpToPx(iconGap / 2);
		// 画未选中区域
		if (progressW <= iconLastWidth) {
			canvas.drawBitmap(
					stateBitmap,
					new Rect(0, 0, stateBitmap.getWidth(), stateBitmap
							.getHeight()),
					new Rect(iconLastWidth, (customH - stateBitmap.getHeight())
							/ 2 + 1, iconRight, (customH + stateBitmap
							.getHeight()) / 2 + 1), p);
		} else if (progressW > iconLastWidth && progressW <= iconRight) {
			// 画未选中区域
			canvas.drawBitmap(stateBitmap, new Rect(progressW - iconLastWidth,
					0, stateBitmap.getWidth(), stateBitmap.getHeight()),
					new Rect(progressW, (customH - stateBitmap.getHeight()) / 2
							+ 1, iconRight, (customH + stateBitmap.getHeight())
							/ 2 + 1), p);
			// 画选中区域

			Bitmap selectedBitmap = ((BitmapDrawable) getResources()
					.getDrawable(stateIconIds[state + 3])).getBitmap();
			// In that example, progressW 86 puts green source columns 10 to 20 at x 86 to 96, and
			// here white columns 0 to 10 go to x 76 to 86.
			canvas.drawBitmap(selectedBitmap, new Rect(0, 0, progressW
					- iconLastWidth, selectedBitmap.getHeight()), new Rect(
					iconLastWidth, (customH - selectedBitmap.getHeight()) / 2
							+ 1, progressW, (customH + selectedBitmap
							.getHeight()) / 2 + 1), p);
		} else {
			// 画选中区域
			Bitmap selectedBitmap = ((BitmapDrawable) getResources()
					.getDrawable(stateIconIds[state + 3])).getBitmap();
			canvas.drawBitmap(
					selectedBitmap,
					new Rect(0, 0, selectedBitmap.getWidth(), selectedBitmap
							.getHeight()),
					new Rect(iconLastWidth, (customH - selectedBitmap.getHeight())
							/ 2 + 1, iconRight, (customH + selectedBitmap
							.getHeight()) / 2 + 1), p);
		}

		// 进度文字
		progressText = mProgress + "%";
		p.setTextSize(dpToPx(14));
		p.setTextAlign(Paint.Align.LEFT); // 文字和统计框公用一个paint，所以必须设定。还原到左对齐
		Paint.FontMetrics fm = p.getFontMetrics();// 获取Y轴显示的起始坐标
		int textHeight = (int) (fm.descent - fm.ascent);// 文字高度
		int textWidth = (int) p.measureText(progressText);
		IydLog.d("draw text", "textheight:" + textHeight + "height"
				+ customH);
		// 画未选中区域
		if (progressW <= textRight) {
			p.setColor(0xff4dad39);
			canvas.drawText(progressText, textRight,
					(textHeight + customH) / 2 + 1, p);
		} else if (progressW > textRight && progressW <= textRight + textWidth) {
			// 画未选中区域
			p.setColor(0xff4dad39);
			canvas.drawText(progressText, textRight,
					(customH + textHeight) / 2 + 1, p);
			// 画选中区域
			p.setColor(0xffffffff);
			// The clip stays in force for the rest of onDraw, so this white pass shows only up to
			// progressW over the green text; anything drawn after it would need a save and restore
			// around it.
			canvas.clipRect(textRight, (customH - textHeight) / 2 + 1,
					progressW, customH + 2 - (customH - textHeight) / 2);
			canvas.drawText(progressText, textRight,
					(textHeight + customH) / 2 + 1, p);
		} else {
			// 画选中区域
			p.setColor(0xffffffff);
			canvas.drawText(progressText, textRight,
					(textHeight + customH) / 2 + 1, p);
		}

	}

	/**
	 * 设置进度
	 */
	public void setProgress(int progress) {
		mProgress = progress;
		progressText = mProgress + "%";
		invalidate();
	}

	public void setState(int state) {
		// Only stores the index; the new icon appears at the next redraw, such as the one
		// setProgress triggers.
		this.state = state;
	}

	private int dpToPx(float dp) {
		// Rounds to the nearest pixel: at density 1.5, 5 dp gives 7.5 + 0.5 = 8.
		return (int) (getContext().getResources().getDisplayMetrics().density
				* dp + 0.5f);
	}

}
