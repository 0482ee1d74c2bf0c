/*
 * Paints the reader page chrome onto a Canvas: a file name and a title in the header, a chapter
 * counter at the bottom right, and at the bottom left a battery gauge followed by the clock and,
 * in vertical layout, the reader's decor bitmap. Each method reads the margins from the owning
 * ReaderView's properties and the screen density, and draws nothing when the margin cannot hold
 * the text. The three Paint objects are reused across calls, so every method resets size,
 * alignment, color and alpha before drawing. drawPageNumber ends by calling drawBatteryAndTime, so
 * both footer items pass the same fit check.
 */
package com.belderix.iydreader.uireader;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.provider.Settings;

import com.belderix.iydreader.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class PageDrawer {

    private ReaderView reader;

    private Paint textPaint = new Paint();
    private Paint borderPaint = new Paint();
    /**
     * Used only for the decor bitmap; its alpha is set once here, from the day/night preference as
     * it stands at construction.
     */
    private Paint dimPaint = new Paint();

    PageDrawer(ReaderView reader) {
        this.reader = reader;
        textPaint.setAntiAlias(true);
        borderPaint.setAntiAlias(true);
        dimPaint.setAntiAlias(true);

        // A READER_DAY_NIGHT value of 1 keeps full opacity; any other value, including the default
        // 0, dims to alpha 100 of 255.
        final int mode = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        final boolean ndmode = mode == 1;
        if (!ndmode) {
            dimPaint.setAlpha(100);
        }
    }

    /**
     * Draws fname left-aligned at the left margin and title right-aligned at the right margin,
     * both on one shared baseline inside the top margin.
     */
    void drawHeader(Canvas canvas, String fname, String title, int color) {
        final int marginTop = Integer.parseInt(reader.properties.getProperty("crengine.page.margin.top", "0"));
        final int marginLeft = Integer.parseInt(reader.properties.getProperty("crengine.page.margin.left", "0"));
        final int marginRight = Integer.parseInt(reader.properties.getProperty("crengine.page.margin.right", "0"));
        final float dp = reader.getResources().getDisplayMetrics().density;
        // The base text size is 12dp in pixels, e.g. 24 at density 2; when
        // ChannelUtils.isAnJianChannel is true, both margin and size are scaled by 1.6 before the
        // fit check.
        int fontSize = (int) (12 * dp);
        int newMarTop = marginTop;
        int newFontSize = fontSize;
        if (ChannelUtils.isAnJianChannel(reader.getContext())) {
            newMarTop = (int) (newMarTop * 1.6f);
            newFontSize = (int) (fontSize * 1.6f);
        }
        // The top margin must hold 1.2 line heights: with a 24px font, a 28px margin skips the
        // header and a 29px margin draws it.
        if (newMarTop < newFontSize * 1.2f) {
            return;
        }

        textPaint.setTextSize(newFontSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(color);
        final int mode = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        final boolean ndmode = mode == 1;
        // setAlpha must come after setColor, because setColor replaces the whole ARGB value, alpha
        // included.
        if (!ndmode) {
            textPaint.setAlpha(100);
        }

        // The width of one wide sample glyph is the unit of the character budget, and each string
        // may use 45% of the text width; a 1080px canvas with margins 20+20 and a 24px glyph gives
        // 1040*0.45/24 = 19.
        float sw = textPaint.measureText("国");
        int maxLength = (int) ((canvas.getWidth() - marginLeft - marginRight) * 0.45f / sw);
        // A longer string keeps maxLength/2 characters from each end around an ellipsis; with 19
        // that is 9 + "..." + 9.
        if (fname.length() > maxLength) {
            fname = fname.substring(0, maxLength / 2) + "..." + fname.substring(fname.length() - maxLength / 2);
        }

        // Centers the 1.2-line box in the margin, with the baseline 1.1 font heights into it: font
        // 24 and margin 40 give 26.4 + 5.6 = 32.
        int baseline = (int) (newFontSize * 1.1f + (newMarTop - newFontSize * 1.2f) / 2);

        canvas.drawText(fname, marginLeft, baseline, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);

        if (title.length() > maxLength) {
            title = title.substring(0, maxLength / 2) + "..." + title.substring(title.length() - maxLength / 2);
        }

        canvas.drawText(title, canvas.getWidth() - marginRight, baseline, textPaint);
    }

    /**
     * Draws the chapter position right-aligned at the bottom right, e.g. index 4 of 20 chapters
     * shows as 5 / 20, then draws the battery and the clock.
     */
    void drawPageNumber(Canvas canvas, int chapterIndex, int color) {
        final int marginRight = Integer.parseInt(reader.properties.getProperty("crengine.page.margin.right", "0"));
        // The bottom margin is parsed as a float and truncated, so 30.5 becomes 30.
        final int marginBottom = (int)Float.parseFloat(reader.properties.getProperty("crengine.page.margin.bottom", "0"));
        final float dp = reader.getResources().getDisplayMetrics().density;
        final int w = canvas.getWidth();
        final int h = canvas.getHeight();
        int fontSize = (int) (12 * dp);
        int newMarBottom = marginBottom;
        int newFontSize = fontSize;
        if (ChannelUtils.isAnJianChannel(reader.getContext())) {
            newMarBottom = (int) (newMarBottom * 1.6f);
            newFontSize = (int) (fontSize * 1.6f);
        }
        if (newMarBottom < newFontSize) {
            return;
        }
        // This is the distance from the bottom edge to the baseline: margin 60 and font 24 give
        // 36*0.7 = 25, so the text sits at h - 25.
        int baseline = (int) ((newMarBottom - newFontSize) * 0.7);

        textPaint.setTextSize(newFontSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(color);
        final int mode = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        final boolean ndmode = mode == 1;
        if (!ndmode) {
            textPaint.setAlpha(100);
        }

        String pageNumber = "";
        // The HaiWai tag prefix selects an English label; otherwise the count is followed by the
        // localized str_header_chapter string.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            pageNumber = "Chapter " + (chapterIndex + 1) + " / " + reader.catalog.getChapterList().size();
        } else {
            pageNumber = (chapterIndex + 1) + " / " + reader.catalog.getChapterList().size() + reader.getResources().getString(R.string.str_header_chapter);
        }
        canvas.drawText(
                pageNumber,
                w - marginRight,
                (float) h - baseline,
                textPaint
        );

        drawBatteryAndTime(canvas, color);
    }

    /**
     * Draws a battery outline, a fill proportional to the charge and a terminal nub, then the time
     * and the optional decor bitmap to their right, all on the footer baseline used by
     * drawPageNumber.
     */
    void drawBatteryAndTime(Canvas canvas, int color) {
        final int mode = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        final boolean ndmode = mode == 1;
        final int w = canvas.getWidth();
        final int h = canvas.getHeight();
        final int marginLeft = Integer.parseInt(reader.properties.getProperty("crengine.page.margin.left", "0"));
        final int marginBottom = (int)Float.parseFloat(reader.properties.getProperty("crengine.page.margin.bottom", "0"));
        final float dp = reader.getResources().getDisplayMetrics().density;
        int fontSize = (int) (12 * dp);
        int newMarBottom = marginBottom;
        int newFontSize = fontSize;
        if (ChannelUtils.isAnJianChannel(reader.getContext())) {
            newMarBottom = (int) (newMarBottom * 1.6f);
            newFontSize = (int) (fontSize * 1.6f);
        }
        if (newMarBottom < newFontSize) {
            return;
        }
        float scale = 1f;
        // At densities up to 1.5 the corner radii are multiplied by zero, so the battery shapes
        // become plain rectangles.
        if (dp <= 1.5) {
            scale = 0f;
        }
        int fs = newFontSize;
        // battery body height and width
        float bfs = fs * 0.7f;
        float bw = 2 * bfs;
        int baseline = (int) ((newMarBottom - fs) * 0.7);

        // The outline starts 2dp right of the left margin with its bottom edge on the baseline; a
        // 24px font gives a 33.6 by 16.8 pixel box.
        RectF outerRect = new RectF(marginLeft + 2 * dp, h - bfs - baseline, marginLeft + 2 * dp + bw, h - baseline);

        borderPaint.setColor(color);
        if (!ndmode) {
            borderPaint.setAlpha(100);
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1 * dp);
        // The reader's lastProgress caches the charge fraction; the sticky battery broadcast is
        // queried only while the cached value lies outside 0..1.
        float progress = reader.lastProgress;
        if (progress < 0 || progress > 1) {
            // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED
            // intent and registers nothing.
            Intent batteryStatus = reader.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus != null) {
                int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int batteryScale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Level over scale gives the fraction, e.g. 45 of 100 is 0.45; negative or
                // out-of-range extras leave progress as it was.
                if (batteryScale >= 0 && level >= 0 && level <= batteryScale) {
                    progress = (float) level / batteryScale;
                    reader.lastProgress = progress;
                }
            }
        }

        // The fill is inset 1dp from the outline on the left, top and bottom, and its width is
        // progress times the body width less 2dp.
        RectF innerRect = new RectF(marginLeft + 2 * dp + 1 * dp, h - bfs - baseline + 1 * dp,
                progress * (bw - 2 * dp) + (marginLeft + 2 * dp + 1 * dp),
                h - bfs + 1 * dp + bfs - 2 * dp - baseline);

        // The nub is 2dp wide, starts at the body's right edge and spans the middle half of the
        // body's height.
        RectF power = new RectF(marginLeft + bw + 2 * dp, h - bfs + bfs / 4f - baseline,
                marginLeft + bw + 2 * dp + 2 * dp, bfs / 2f + (h - bfs + bfs / 4f) - baseline);

        canvas.drawRoundRect(outerRect, 2 * dp * scale, 2 * dp * scale, borderPaint);
        borderPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(innerRect, 1.5f * dp * scale, 1.5f * dp * scale, borderPaint);
        // The clip begins 1dp right of the nub's left edge, so the nub's first 1dp, which lies
        // over the outline stroke, is not painted.
        canvas.clipRect(marginLeft + bw + 2 * dp + 1 * dp, 0f, w, h);
        canvas.drawRoundRect(power, 1f * dp * scale, scale * (1 * dp), borderPaint);

        // testo ora
        textPaint.setColor(color);
        if (!ndmode) {
            textPaint.setAlpha(100);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);

        String text = getTime();
        float tlen = textPaint.measureText(text);
        // The time starts 0.6 font heights past the battery body's right edge.
        float x = marginLeft + bw + 2 * dp + fs * 0.6f;
        float t = (float) h - baseline;
        canvas.drawText(text, x, t, textPaint);

        if (reader.verticalLayout) {
            float iconX = x + tlen + 2 * dp + fs * 0.6f;
            // The icon's height equals the font size and its width follows the bitmap's aspect
            // ratio, e.g. a 48x32 bitmap at font 24 is 36px wide; it sits 2dp plus 0.6 font
            // heights after the time.
            float iconWidth = fs * ((float) reader.decorBitmap.getWidth() / reader.decorBitmap.getHeight());
            Rect rect = new Rect((int) iconX, (int) t - fs, (int) (iconX + iconWidth), (int) t);
            Rect loc = new Rect(0, 0, reader.decorBitmap.getWidth(), reader.decorBitmap.getHeight());
            canvas.drawBitmap(reader.decorBitmap, loc, rect, dimPaint);
        }
    }

    /**
     * Picks a 24-hour or 12-hour pattern from the system TIME_12_24 setting; null or any value
     * other than "12" means 24-hour, so 14:05 formats as 14:05.
     */
    private String getTime() {
        String tFormat = "24";

        String timeformat = Settings.System.getString(reader.getContext().getContentResolver(), Settings.System.TIME_12_24);
        if (timeformat != null) {
            if (timeformat.equals("12")) {
                tFormat = "12";
            }
        }

        String lang = Locale.getDefault().getLanguage();
        if (tFormat.equals("12")) {
            // Languages starting with zh or cn put the AM/PM marker before the hour; others put it
            // after the minutes.
            if (lang.indexOf("zh") == 0 || lang.indexOf("cn") == 0) {
                tFormat = "ahh:mm";
            } else {
                tFormat = "hh:mma";
            }
        } else {
            tFormat = "HH:mm";
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // The formatter always uses Locale.CHINESE, so the AM/PM marker text follows that locale
        // whatever the language check chose.
        SimpleDateFormat sdf = new SimpleDateFormat(tFormat, Locale.CHINESE);
        return sdf.format(calendar.getTime());
    }

}
