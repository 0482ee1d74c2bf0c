/*
 * Custom view that draws a scaled colour palette bitmap with two draggable markers: one picks a
 * background colour and one a font colour from the palette's pixels. The constructor taking
 * attributes sizes the palette to the screen, loads marker positions from Prefs and samples their
 * colours. Touch events move a marker and sample its new pixel, and the ColorChangedListener is
 * told when the drag ends. Positions are written back to Prefs on detach and by resetToDefault.
 * Marker coordinates are in view pixels, and palette pixels are read at the coordinate minus left
 * and top.
 */
package com.belderix.iydreader.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

public class WebColorPickerView extends View {

    private Paint mPaint;

    private Bitmap sourceBitmap;
    private Bitmap scaledBitmap;
    private Bitmap fontSelectBitmap;
    private Bitmap bgSelectBitmap;

    /**
     * True while a drag that began on the background or font marker is in progress. Only one of
     * them is set per ACTION_DOWN.
     */
    private boolean draggingBg = false;
    private boolean draggingFont = false;
    /**
     * Where the finger last put each marker while dragging; set back to the committed position
     * when the drag ends.
     */
    private float bgTouchX, bgTouchY, fontTouchX, fontTouchY;

    /**
     * Committed marker positions, used for drawing and for colour sampling. They follow the touch
     * point only while the two markers are far enough apart.
     */
    private float bgX, bgY, fontX, fontY;
    private int bgColor, fontColor;
    /**
     * Fallback positions, used only when Prefs holds no stored coordinates.
     */
    private int defaultBgX, defaultBgY, defaultFontX, defaultFontY;
    /**
     * Positions read from Prefs at construction. resetToDefault returns the markers to these, not
     * to the default ones.
     */
    private int savedBgX, savedBgY, savedFontX, savedFontY;
    /**
     * Palette offset inside the view (13 dp rounded to pixels) and, after scaling, the palette's
     * size in pixels.
     */
    private int left, top, width, height;
    /**
     * Same factor for x and y, capped at 1 so the palette is never enlarged.
     */
    private float scale, scaleY;
    private int screenWidth, screenHeight;
    Context mContext;
    private ColorChangedListener colorListener;
    float density;
    /**
     * Squared distance between the markers, recomputed on every drag move.
     */
    private double distanceSquared;


    public WebColorPickerView(Context context) {
        super(context);

        mContext = context;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @SuppressLint("WorldReadableFiles")
    public WebColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(0);// 设置画笔宽度
        getScreenInfo();// 获取屏幕信息
        sourceBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.colorpicker400);
        bgSelectBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.colorpicker_bg_select);
        fontSelectBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.colorpicker_font_select);
        density = getResources().getDisplayMetrics().density;
        // 13 dp rounded to the nearest pixel; for example, density 3 gives (int)(39 + 0.5) = 39.
        left = (int) (density * 13 + 0.5f);
        top = (int) (density * 13 + 0.5f);
        Paint paint = new Paint();// 画笔
        Rect rect = new Rect();
        width = sourceBitmap.getWidth();
        height = sourceBitmap.getHeight();
        String text = "背景颜色";
        // Width of the label text, measured with a default Paint, is reserved beside the palette
        // when computing its scale.
        paint.getTextBounds(text, 0, text.length(), rect);
        int textWidth = rect.width();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            // Example: screen width 1080, left 39, text width 100 and an 800 px source give (1080
            // - 78 - 100 - 30) / 800 = 1.09, which the check below caps to 1.
            scale = (float) (screenWidth - 2 * left - textWidth - 30) / width; // 计算缩放比例
            scaleY = scale;
        } else {
            // Landscape fits the palette to the screen height instead of the width.
            scale = (float) (screenHeight - 2 * left - textWidth - 30) / width;
            scaleY = scale;
        }

        Matrix matrix = new Matrix();
        if (scale > 1) {
            scale = 1f;
            scaleY = 1f;
        }
        matrix.postScale(scale, scaleY); // 长和宽放大缩小的比例
        try {
            scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width,
                height, matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // width and height now hold the scaled size, which the hit tests, drag bounds and
        // onMeasure use.
        width = scaledBitmap.getWidth();
        height = scaledBitmap.getHeight();
        // 默认背景坐标
        defaultBgX = left + (screenWidth - 2 * left) / 3;
        defaultBgY = top;
        // 默认字体坐标
        defaultFontX = left;
        // The font marker's default row is the scaled palette height, so its colour is sampled at
        // row height - top.
        defaultFontY = height;
        // 获取自定义背景颜色坐标
        savedBgX = Prefs.getInt(SPKey.READER_CUSTOM_BG_X, defaultBgX);
        savedBgY = Prefs.getInt(SPKey.READER_CUSTOM_BG_Y, defaultBgY);
        // 获取自定义字体颜色坐标
        savedFontX = Prefs.getInt(SPKey.READER_CUSTOM_FONT_X, defaultFontX);
        savedFontY = Prefs.getInt(SPKey.READER_CUSTOM_FONT_Y, defaultFontY);
        // 获取自定义背景，字体颜色
        try {
            // getPixel throws for points outside the bitmap. In that case the stored colours are
            // kept and read back from Prefs.
            bgColor = scaledBitmap.getPixel(savedBgX - left, savedBgY - top);
            fontColor = scaledBitmap.getPixel(savedFontX - left, savedFontY
                - top);
            Prefs.putInt(SPKey.READER_CUSTOM_BG_COLOR, bgColor);
            Prefs.putInt(SPKey.READER_CUSTOM_FONT_COLOR, fontColor);
        } catch (Exception e) {
            bgColor = Prefs.getInt(SPKey.READER_CUSTOM_BG_COLOR, bgColor);
            fontColor = Prefs.getInt(SPKey.READER_CUSTOM_FONT_COLOR, fontColor);
        }
        // 赋值给触屏坐标
        bgTouchX = savedBgX;
        bgTouchY = savedBgY;
        fontTouchX = savedFontX;
        fontTouchY = savedFontY;
        bgX = bgTouchX;
        bgY = bgTouchY;
        fontX = fontTouchX;
        fontY = fontTouchY;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only positions are saved here; the constructor recomputes the colours from them next
        // time.
        Prefs.putInt(SPKey.READER_CUSTOM_BG_X, (int) bgX);
        Prefs.putInt(SPKey.READER_CUSTOM_BG_Y, (int) bgY);
        Prefs.putInt(SPKey.READER_CUSTOM_FONT_X, (int) fontX);
        Prefs.putInt(SPKey.READER_CUSTOM_FONT_Y, (int) fontY);
        if (scaledBitmap != null) {
            // The palette is recycled here, and onDraw and getPixel both use it, so nothing should
            // draw or sample after detach.
            scaledBitmap.recycle();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(scaledBitmap, left, top, null);
        // Marker bitmaps are drawn at the position minus left and top, the same offset used when
        // sampling the palette.
        canvas.drawBitmap(bgSelectBitmap, bgX - left, bgY - top, null);
        canvas.drawBitmap(fontSelectBitmap, fontX - left, fontY - top, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                double fontReduceLeftY = Math.pow(touchX - fontTouchX, 2D)
                    + Math.pow(touchY - fontTouchY, 2D);
                // Touch slack of 15 dp, for example 45 px at density 3.
                int bias = (int) (15 * density);
                // Background hits use a box reaching left + bias either side horizontally and top
                // + bias vertically. It is tested first, so it wins where the two areas overlap.
                if ((int) touchX > (bgTouchX - left - bias)
                    && (int) touchX < (bgTouchX + left + bias)
                    && (int) touchY > (bgTouchY - top - bias)
                    && (int) touchY < (bgTouchY + top + bias)) {
                    draggingBg = true;
                    try {
                        // A failed sample, such as a point outside the palette, keeps the previous
                        // colour.
                        bgColor = scaledBitmap.getPixel((int) bgTouchX - left,
                            (int) bgTouchY - top);
                    } catch (Exception e) {
                    }
                } else if (fontReduceLeftY < ((left + bias) * (left + bias))) {
                    draggingFont = true;
                    try {
                        fontColor = scaledBitmap.getPixel(
                            (int) fontTouchX - left, (int) fontTouchY - top);
                    } catch (Exception e) {
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingBg || draggingFont) {
                    // Points outside the palette are ignored, so the touch position stays at the
                    // last point inside it.
                    if (touchX > left && touchX - left < width && touchY > top
                        && touchY - top < height) {
                        if (draggingBg) {
                            bgTouchX = touchX;
                            bgTouchY = touchY;
                        }
                        if (draggingFont) {
                            fontTouchX = touchX;
                            fontTouchY = touchY;
                        }
                    }

                    // The gap is measured from the background touch point shifted by left and top
                    // to the font touch point.
                    distanceSquared = Math.pow(bgTouchX + left - fontTouchX, 2D)
                        + Math.pow(bgTouchY + top - fontTouchY, 2D);
                    // Positions are committed and colours resampled only while the squared gap is
                    // at least this threshold; otherwise the markers stay where they were last
                    // drawn.
                    if (distanceSquared >= 3643) {
                        if (draggingBg) {
                            bgX = bgTouchX;
                            bgY = bgTouchY;
                            try {
                                bgColor = scaledBitmap.getPixel(
                                    (int) bgX - left, (int) bgY - top);
                            } catch (Exception e) {
                            }
                        }
                        if (draggingFont) {
                            fontX = fontTouchX;
                            fontY = fontTouchY;
                            try {
                                fontColor = scaledBitmap.getPixel(
                                    (int) fontX - left, (int) fontY - top);
                            } catch (Exception e) {
                            }
                        }
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_UP also lets the parent intercept touches again, then falls through to
                // share the drag-ending code with ACTION_CANCEL.
                getParent().requestDisallowInterceptTouchEvent(false);
            case MotionEvent.ACTION_CANCEL:
                if (draggingBg) {
                    draggingBg = false;
                    // The touch point snaps back to the committed position, so the next hit test
                    // uses where the marker is drawn.
                    bgTouchX = bgX;
                    bgTouchY = bgY;
                    if (colorListener != null) {
                        // The listener hears only the colour of the marker that was dragged, once
                        // per drag.
                        colorListener.onBgColorChanged(bgColor);
                    }
                }
                if (draggingFont) {
                    draggingFont = false;
                    fontTouchX = fontX;
                    fontTouchY = fontY;
                    if (colorListener != null) {
                        colorListener.onFontColorChanged(fontColor);
                    }
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void getScreenInfo() {
        // Must run before the scale is computed, as the constructor does, since it fills
        // screenWidth and screenHeight.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void setOnColorChangedListener(ColorChangedListener listener) {
        colorListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("pick", fontX + "  " + fontY);
        // A fixed 45 px margin is added to the palette size, and the measure specs from the parent
        // are ignored.
        setMeasuredDimension(width + 45, height + 45);
    }

    /**
     * Moves both markers back to the positions loaded from Prefs at construction, resamples their
     * colours, saves the positions and reports both colours at once through onColorsChanged.
     */
    public void resetToDefault() {
        bgTouchX = savedBgX;
        bgTouchY = savedBgY;
        fontTouchX = savedFontX;
        fontTouchY = savedFontY;
        bgX = bgTouchX;
        bgY = bgTouchY;
        fontX = fontTouchX;
        fontY = fontTouchY;
        try {
            // 获取自定义背景，字体颜色
            bgColor = scaledBitmap.getPixel(savedBgX - left, savedBgY - top);
            fontColor = scaledBitmap.getPixel(savedFontX - left, savedFontY
                - top);
        } catch (Exception e) {
        }

        postInvalidate();

        Prefs.putInt(SPKey.READER_CUSTOM_BG_X, (int) bgX);
        Prefs.putInt(SPKey.READER_CUSTOM_BG_Y, (int) bgY);
        Prefs.putInt(SPKey.READER_CUSTOM_FONT_X, (int) fontX);
        Prefs.putInt(SPKey.READER_CUSTOM_FONT_Y, (int) fontY);
        if (colorListener != null) {
            colorListener.onColorsChanged(fontColor, bgColor);
        }

    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    /**
     * onBgColorChanged and onFontColorChanged are called when a drag ends, and onColorsChanged is
     * called from resetToDefault.
     */
    public interface ColorChangedListener {

        public void onFontColorChanged(int color);

        public void onBgColorChanged(int color);

        public void onColorsChanged(int fontColor, int bgColor);
    }
}
