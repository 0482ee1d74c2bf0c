/*
 * Turns reader settings such as layout, fonts, colours, page-flip animation, header and footer
 * into keyed Properties on a ReaderView, and saves each choice in Prefs. The constructor derives
 * three preset layouts from the screen width. applyAllSettings rebuilds a complete Properties set
 * from Prefs, those presets and fixed defaults. Each individual setter saves one value, patches
 * the view's current Properties, hands them back with setProperties, then calls refresh or reload.
 * The navigation helpers read and rewrite the view's PageInfo bookmark to reopen the book at
 * another chapter or at a percentage.
 */
package com.belderix.iydreader.menu;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.font.FontManager;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.HyphDict;
import com.belderix.iydreader.reader.Properties;
import com.belderix.iydreader.reader.selectionmenu.SelectionMenu;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydreader.uireader.ReaderView;
import com.belderix.iydreader.uireader.anim.PageAnim;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.util.ArrayList;
import java.util.List;

import ui.IydReaderActivity;

/**
 * Most setters read the view's Properties, change a few keys and write them back, so each call
 * builds on whatever earlier calls left in those Properties.
 */
public class ReaderSettingManager {

    private ReaderView readerView;
    /**
     * Three presets filled by initLayouts in fixed order; line height falls from index 0 to index
     * 2 in every width band, and index 1 is the preset applyAllSettings falls back to.
     */
    private ArrayList<ReaderLayoutParams> layoutList;
    /**
     * Margin limits and page spacing values, set once per width band in initLayouts and only
     * exposed through getters.
     */
    private int minMargin;
    private int maxMargin;
    /**
     * Font size of the first preset, assigned at the end of initLayouts.
     */
    private int baseFontSize;
    private int bottomSpace;
    /**
     * Compared against the stored font size in applyAllSettings; it equals fontSize1 in most bands
     * but is lower in the 1080–1439 band (50 vs 59) and the 1440–1799 band (72 vs 74).
     */
    private int mainFontSize;
    private int topSpace;
    private int leftMargin;
    private int rightMargin;
    private String selectedChapterId;
    /**
     * Solid background colours; applyDayTheme maps stored indices 4–14 onto entries 0–10 by
     * subtracting 4, while setBackgroundIndex indexes the array directly.
     */
    private static int[] bgColors = new int[]{0xFFC0C0C0, 0xFFD9D1C4, 0xFFB9C9BC, 0xFFB4BA98, 0xFFC8CBBA, 0xFFB69B92,
            0xFF677F7F, 0xFF697D64, 0xFF586474, 0xFF7B7462, 0xFF1E3219, 0xFF4E4E4E};
    /**
     * Four drawable backgrounds for background indices 0–3, used by setBackground and
     * applyDayTheme and filled in the static block below.
     */
    private static int[] bgImageResIds;
    /**
     * Order matches setPageFlip's mapping (0 CURL, 1 SLIDE, 2 NO_ANIM), because applyAllSettings
     * indexes this array directly with the stored flip value.
     */
    private static PageAnim.Anim[] flipAnims = {PageAnim.Anim.CURL, PageAnim.Anim.SLIDE, PageAnim.Anim.NO_ANIM};

    static {
        bgImageResIds = new int[]{ResourceIds.Drawable2.reader_bg6,
                ResourceIds.Drawable2.reader_bg8,
                ResourceIds.Drawable2.reader_bg7, ResourceIds.Drawable2.reader_bg5};
    }


    /**
     * initLayouts runs here and reads readerView's context for the screen width, so the view must
     * be non-null and have a context before construction.
     */
    public ReaderSettingManager(ReaderView readerView) {
        this.readerView = readerView;
        initLayouts();
    }

    /**
     * Picks one of eight hard-coded width bands (<320, <480, <540, <720, <1080, <1440, <1800,
     * otherwise) and fills both the instance limits and three presets. For example, a width of 720
     * falls through to the <1080 band: font 37, line heights 160/140/130 and vertical margins
     * 100/100/45. In every band all three presets share fontSize1.
     */
    private void initLayouts() {
        layoutList = new ArrayList<ReaderLayoutParams>();
        // Each of these locals is overwritten by whichever width branch matches, since every
        // branch assigns all eighteen.
        int marginVertical1 = 0;
        int marginVertical2 = 0;
        int marginVertical3 = 0;
        int marginHorizontal1 = 0;
        int marginHorizontal2 = 0;
        int marginHorizontal3 = 0;
        int letterSpace1 = 0;
        int letterSpace2 = 0;
        int letterSpace3 = 0;
        int lineHeight1 = 0;
        int lineHeight2 = 0;
        int lineHeight3 = 0;
        int paragraphSpace1 = 0;
        int paragraphSpace2 = 0;
        int paragraphSpace3 = 0;
        int fontSize1 = 0;
        int fontSize2 = 0;
        int fontSize3 = 0;

        // The bands below compare against this raw value from DensityUtil.
        int width = DensityUtil.getScreenWidth(readerView.getContext());
        if (width < 320) {
            fontSize1 = 20;
            mainFontSize = fontSize1;
            marginHorizontal1 = 15;
            minMargin = 13;
            maxMargin = 30;
            leftMargin = 0;
            rightMargin = 30;
            bottomSpace = 26;
            topSpace = 30;

            lineHeight1 = 150;
            lineHeight2 = 130;
            lineHeight3 = 115;

            letterSpace1 = 0;
            letterSpace2 = 0;
            letterSpace3 = 0;

            paragraphSpace1 = 8;
            paragraphSpace2 = 5;
            paragraphSpace3 = 3;

            marginHorizontal2 = 15;
            marginHorizontal3 = 11;

            marginVertical2 = 30;
            marginVertical3 = 18;
            marginVertical1 = 30;

            fontSize2 = fontSize1;
            fontSize3 = fontSize1;

        } else if (width < 480) {
            fontSize1 = 18;
            mainFontSize = fontSize1;
            marginHorizontal1 = 20;
            minMargin = 13;
            maxMargin = 40;
            leftMargin = 0;
            rightMargin = 40;
            bottomSpace = 35;
            topSpace = 80;

            lineHeight1 = 145;
            lineHeight2 = 124;
            lineHeight3 = 115;

            letterSpace1 = 0;
            letterSpace2 = 0;
            letterSpace3 = 0;

            paragraphSpace1 = 12;
            paragraphSpace2 = 10;
            paragraphSpace3 = 3;

            marginHorizontal2 = 20;
            marginHorizontal3 = 14;

            marginVertical2 = 38;
            marginVertical3 = 24;
            marginVertical1 = 38;

            fontSize2 = fontSize1;
            fontSize3 = fontSize1;

        } else if (width < 540) {
            fontSize1 = 27;
            mainFontSize = fontSize1;
            marginHorizontal1 = 30;
            minMargin = 15;
            maxMargin = 65;
            leftMargin = 0;
            rightMargin = 80;
            bottomSpace = 37;
            topSpace = 100;

            lineHeight1 = 140;
            lineHeight2 = 125;
            lineHeight3 = 115;

            letterSpace1 = -1;
            letterSpace2 = 0;
            letterSpace3 = -1;

            paragraphSpace1 = 15;
            paragraphSpace2 = 12;
            paragraphSpace3 = 6;

            marginHorizontal2 = 30;
            marginHorizontal3 = 20;

            marginVertical2 = 60;
            marginVertical3 = 40;
            marginVertical1 = 60;

            fontSize2 = fontSize1;
            fontSize3 = fontSize1;

        } else if (width < 720) {
            fontSize1 = 27;
            mainFontSize = fontSize1;
            marginHorizontal1 = 36;
            minMargin = 15;
            maxMargin = 60;
            leftMargin = 0;
            rightMargin = 90;
            bottomSpace = 45;
            topSpace = 140;

            lineHeight1 = 145;
            lineHeight2 = 120;
            lineHeight3 = 110;

            letterSpace1 = -1;
            letterSpace2 = 0;
            letterSpace3 = 0;

            paragraphSpace1 = 18;
            paragraphSpace2 = 10;
            paragraphSpace3 = 5;

            marginHorizontal2 = 36;
            marginHorizontal3 = 25;

            marginVertical2 = 79;
            marginVertical3 = 49;
            marginVertical1 = 79;

            fontSize2 = fontSize1;
            fontSize3 = fontSize1;

        } else if (width < 1080) {
            fontSize1 = 37;
            mainFontSize = fontSize1;
            marginHorizontal1 = 48;
            minMargin = 25;
            maxMargin = 80;
            leftMargin = 0;
            rightMargin = 110;
            bottomSpace = 45;
            topSpace = 130;

            lineHeight1 = 160;
            lineHeight2 = 140;
            lineHeight3 = 130;

            letterSpace1 = 0;
            letterSpace2 = 0;
            letterSpace3 = 0;

            paragraphSpace1 = 20;
            paragraphSpace2 = 20;
            paragraphSpace3 = 7;

            marginHorizontal2 = 48;
            marginHorizontal3 = 35;

            marginVertical2 = 100;
            marginVertical3 = 45;
            marginVertical1 = 100;

            fontSize2 = fontSize1;
            fontSize3 = fontSize1;

        } else if (width < 1440) {
            // In this band mainFontSize (50) differs from fontSize1 (59), so a stored preset font
            // size of 59 never matches it in applyAllSettings and the Prefs branch is taken there.
            fontSize1 = 59;
            mainFontSize = 50;
            marginHorizontal1 = 66;
            minMargin = 35;
            maxMargin = 80;
            leftMargin = 0;
            rightMargin = 150;
            bottomSpace = 65;
            topSpace = 300;

            lineHeight1 = 150;
            lineHeight2 = 130;
            lineHeight3 = 113;

            letterSpace1 = 0;
            letterSpace2 = 0;
            letterSpace3 = 2;

            paragraphSpace1 = 35;
            paragraphSpace2 = 31;
            paragraphSpace3 = 13;

            marginHorizontal2 = 68;
            marginHorizontal3 = 46;

            marginVertical2 = 145;
            marginVertical3 = 80;
            marginVertical1 = 145;

            fontSize2 = fontSize1;
            fontSize3 = fontSize1;

        } else if (width < 1800) {
            // Here presets 0 and 1 differ in horizontal margin (66 vs 98) and vertical margin (145
            // vs 185), whereas most bands give both presets the same margins.
            fontSize1 = 74;
            mainFontSize = 72;
            marginHorizontal1 = 66;
            minMargin = 35;
            maxMargin = 80;
            leftMargin = 0;
            rightMargin = 150;
            bottomSpace = 65;
            topSpace = 300;

            lineHeight1 = 150;
            lineHeight2 = 120;
            lineHeight3 = 113;

            letterSpace1 = 0;
            letterSpace2 = 3;
            letterSpace3 = 2;

            paragraphSpace1 = 35;
            paragraphSpace2 = 40;
            paragraphSpace3 = 13;

            marginHorizontal2 = 98;
            marginHorizontal3 = 46;

            marginVertical2 = 185;
            marginVertical3 = 80;
            marginVertical1 = 145;

            fontSize2 = fontSize1;
            fontSize3 = fontSize1;

        } else {
            fontSize1 = 72;
            mainFontSize = 72;
            marginHorizontal1 = 97;
            minMargin = 35;
            maxMargin = 80;
            leftMargin = 0;
            rightMargin = 150;
            bottomSpace = 65;
            topSpace = 300;

            lineHeight1 = 144;
            lineHeight2 = 125;
            lineHeight3 = 110;

            letterSpace1 = 1;
            letterSpace2 = 1;
            letterSpace3 = 0;

            paragraphSpace1 = 47;
            paragraphSpace2 = 40;
            paragraphSpace3 = 36;

            marginHorizontal2 = 97;
            marginHorizontal3 = 68;

            marginVertical2 = 185;
            marginVertical3 = 110;
            marginVertical1 = 185;

            fontSize2 = fontSize1;
            fontSize3 = fontSize1;
        }

        // Follows the first preset rather than mainFontSize, so the two differ throughout the
        // 1080–1799 range.
        baseFontSize = fontSize1;

        // The add order fixes the meaning of layout indices 0–2, which applyLayout and the
        // READER_LAYOUT_INDEX check in applyAllSettings rely on.
        ReaderLayoutParams layoutParams = new ReaderLayoutParams(marginVertical1, marginHorizontal1, letterSpace1, lineHeight1, paragraphSpace1, fontSize1);
        layoutList.add(layoutParams);

        layoutParams = new ReaderLayoutParams(marginVertical2, marginHorizontal2, letterSpace2, lineHeight2, paragraphSpace2, fontSize2);
        layoutList.add(layoutParams);

        layoutParams = new ReaderLayoutParams(marginVertical3, marginHorizontal3, letterSpace3, lineHeight3, paragraphSpace3, fontSize3);
        layoutList.add(layoutParams);
    }

    /**
     * Saves the percentage and writes it as a CSS-style value, so 130 becomes "line-height: 130%".
     * Unlike the letter-space, margin and font-size setters, this ends with reload rather than
     * refresh.
     */
    public void setLineHeight(int lineHeight) {
        Prefs.putInt(SPKey.READER_LAYOUT_LINE, lineHeight);
        Properties properties = readerView.getProperties();
        properties.setProperty("styles.def.line-height", "line-height: " + lineHeight + "%");
        readerView.setProperties(properties);
        readerView.reload();
    }


    /**
     * The left and right page margins together, in pixels.
     */
    public int getHorizontalPadding() {
        Properties properties = readerView.getProperties();
        if (properties == null) {
            return 0;
        }
        // Reads the margins as currently set on the view, with 0 for a missing key; after
        // setHorizontalMargin(48) this returns 96.
        return properties.getInt("crengine.page.margin.left", 0) + properties.getInt("crengine.page.margin.right", 0);
    }

    /**
     * Remembers the chapter the jump screen shows as current.
     */
    public void setSelectedChapterId(String chapterId) {
        this.selectedChapterId = chapterId;
    }

    /**
     * These limits are assigned only in initLayouts, so they stay fixed for the life of the
     * manager.
     */
    public int getMinMargin() {
        return minMargin;

    }

    public int getMaxMargin() {
        return maxMargin;
    }


    public int getBaseFontSize() {
        return baseFontSize;
    }


    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getTopSpace() {
        return topSpace;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    /**
     * Passed to the engine as a plain integer string; like setLineHeight, it ends with reload.
     */
    public void setParagraphSpace(int paragraphSpace) {
        Prefs.putInt(SPKey.READER_LAYOUT_PARAGRAPH, paragraphSpace);
        Properties properties = readerView.getProperties();
        properties.setProperty("crengine.paragraph.space", paragraphSpace + "");
        readerView.setProperties(properties);
        readerView.reload();
    }

    /**
     * Negative values occur in practice: several width bands use -1 for letter spacing in their
     * presets.
     */
    public void setLetterSpace(int letterSpace) {
        Prefs.putInt(SPKey.READER_LAYOUT_LETTER, letterSpace);
        Properties properties = readerView.getProperties();
        properties.setProperty("crengine.letter.space", letterSpace + "");
        readerView.setProperties(properties);
        readerView.refresh();
    }

    /**
     * The bottom margin is derived as 60% of the top, truncated: 100 gives 60 and 79 gives 47.
     * Only the top value is saved; applyAllSettings takes the bottom margin from the layout
     * params' getScaledMarginHorizontal instead of this ratio.
     */
    public void setVerticalMargin(int verticalMargin) {
        Prefs.putInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, verticalMargin);
        Properties properties = readerView.getProperties();
        properties.setProperty("crengine.page.margin.top", verticalMargin + "");
        properties.setProperty("crengine.page.margin.bottom", (int) (verticalMargin * 0.6f) + "");
        readerView.setProperties(properties);
        readerView.refresh();
    }

    /**
     * Left and right always receive the same value, so getHorizontalPadding returns twice what is
     * stored.
     */
    public void setHorizontalMargin(int horizontalMargin) {
        Prefs.putInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, horizontalMargin);
        Properties properties = readerView.getProperties();
        properties.setProperty("crengine.page.margin.left", horizontalMargin + "");
        properties.setProperty("crengine.page.margin.right", horizontalMargin + "");
        readerView.setProperties(properties);
        readerView.refresh();

    }

    /**
     * The saved READER_FONT_SIZE is what applyAllSettings compares with mainFontSize when deciding
     * whether Prefs override the default preset.
     */
    public void setFontSize(int fontSize) {
        Prefs.putInt(SPKey.READER_FONT_SIZE, fontSize);
        Properties properties = readerView.getProperties();
        properties.setProperty("crengine.font.size", String.valueOf(fontSize));
        readerView.setProperties(properties);
        readerView.refresh();

    }

    /**
     * layoutIndex must be 0, 1 or 2, because ArrayList.get throws for any other index. All six
     * preset values are saved alongside the index, and applyAllSettings reads them back one by one
     * on the next start.
     */
    public void applyLayout(int layoutIndex) {
        Prefs.putInt(SPKey.READER_LAYOUT_INDEX, layoutIndex);
        Prefs.putInt(SPKey.READER_LAYOUT_LINE, layoutList.get(layoutIndex).getLineHeight());
        Prefs.putInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, layoutList.get(layoutIndex).getMarginHorizontal());
        Prefs.putInt(SPKey.READER_LAYOUT_PARAGRAPH, layoutList.get(layoutIndex).getParagraphSpace());
        Prefs.putInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, layoutList.get(layoutIndex).getMarginVertical());
        Prefs.putInt(SPKey.READER_LAYOUT_LETTER, layoutList.get(layoutIndex).getLetterSpace());
        Prefs.putInt(SPKey.READER_FONT_SIZE, layoutList.get(layoutIndex).getFontSize());
        applyLayoutParams(layoutList.get(layoutIndex));
    }

    /**
     * Writes every layout key in one Properties update followed by a single reload. It returns
     * silently when the view, the params or the view's Properties are null. The bottom margin
     * comes from getScaledMarginHorizontal, not from the 60% rule in setVerticalMargin.
     */
    private void applyLayoutParams(ReaderLayoutParams layoutParams) {
        if (readerView == null || layoutParams == null) {
            return;
        }
        Properties properties = readerView.getProperties();
        if (properties == null) {
            return;
        }

        properties.setProperty("crengine.letter.space", layoutParams.getLetterSpace() + "");
        properties.setProperty("crengine.font.size", String.valueOf(layoutParams.getFontSize()));
        properties.setProperty("styles.def.line-height", "line-height: " + layoutParams.getLineHeight() + "%");
        properties.setProperty("crengine.paragraph.space", layoutParams.getParagraphSpace() + "");
        properties.setProperty("crengine.page.margin.left", layoutParams.getMarginHorizontal() + "");
        properties.setProperty("crengine.page.margin.right", layoutParams.getMarginHorizontal() + "");
        properties.setProperty("crengine.page.margin.bottom", layoutParams.getScaledMarginHorizontal() + "");
        properties.setProperty("crengine.page.margin.top", layoutParams.getMarginVertical() + "");
        readerView.setProperties(properties);
        readerView.reload();
    }


    /**
     * The saved integer is the index applyAllSettings uses into flipAnims; here any value outside
     * 0–2 maps to NO_ANIM.
     */
    public void setPageFlip(int pageFlip) {
        Prefs.putInt(SPKey.READER_MORE_FLIP, pageFlip);
        PageAnim.Anim flipMode = PageAnim.Anim.NO_ANIM;
        if (pageFlip == 0) {
            flipMode = PageAnim.Anim.CURL;
        } else if (pageFlip == 1) {
            flipMode = PageAnim.Anim.SLIDE;
        } else if (pageFlip == 2) {
            flipMode = PageAnim.Anim.NO_ANIM;
        }
        readerView.setAnim(flipMode, true);

    }

    /**
     * Returns 0 when the view is null or resolvePosition yields no PageInfo, so callers cannot
     * tell that case from a real count of 0.
     */
    public int getPageCount() {
        int count = 0;
        if (readerView != null) {
            PageInfo pageInfo = readerView.resolvePosition(false);
            if (pageInfo != null) {
                count = pageInfo.getPageCount();
            }
        }
        return count;
    }


    /**
     * Returns 0 when the view or its bookmark is null; 0 is also the page number that
     * jumpToPosition and navigateBookmark write as a reset.
     */
    public int getCurrentPageIndex() {
        int index = 0;
        if (readerView != null) {
            PageInfo pageInfo = readerView.getBookmarkInternal();
            if (pageInfo != null) {
                index = pageInfo.getPageNumber();
            }
        }
        return index;
    }

    /**
     * Reopens only when itemId is non-empty and names a different chapter from the bookmark's. A
     * null bookmark passes the check, but then nothing is opened because there is no PageInfo to
     * reuse. The start position is cleared and percent set to 0 before openBook.
     */
    public void jumpToChapter(String itemId) {
         PageInfo bookmark = readerView.getBookmarkInternal();
        if(!TextUtils.isEmpty(itemId)&&(bookmark==null||!itemId.equals(bookmark.chapterId))){
            if (bookmark != null) {
                bookmark.setChapterId(itemId);
                bookmark.bookStartPos = null;
                bookmark.percent = (float) 0.0;
                readerView.openBook(bookmark);
            }
        }
    }


    /**
     * Unlike jumpToChapter, this checks neither itemId nor the current chapter, so a jump inside
     * the same chapter also reopens the book. Page count and page number are zeroed, and the
     * fraction pencent is carried in percent.
     */
    public void jumpToPosition(String itemId, float pencent) {
        if (readerView != null) {
            IydLog.d("jump ReaderSettingManager.class", "chapterid = " + itemId + ";pagepencent" + pencent);
            PageInfo bookmark = readerView.getBookmarkInternal();
            if (bookmark != null) {
                bookmark.setChapterId(itemId);

                bookmark.bookStartPos = null;
                bookmark.setPageCount(0);
                bookmark.setPageNumber(0);
                bookmark.percent = pencent;
                readerView.openBook(bookmark);
            }


        }

    }

    public PageInfo getBookmark() {
        return readerView.getBookmarkInternal();
    }

    public List<BookDocument.ChapterInfo> getChapterList() {
        return readerView.getChapterList();
    }

    /**
     * The visibility flag is saved before the view is updated, and the page is then redrawn with
     * refresh; setHeaderVisible below follows the same order.
     */
    public void setFooterVisible(Boolean isVisible) {
        Prefs.putBoolean(SPKey.READER_LAYOUT_FOOTER, isVisible);
        readerView.setFooter(isVisible);
        readerView.refresh();
    }

    public void setHeaderVisible(Boolean isVisible) {
        Prefs.putBoolean(SPKey.READER_LAYOUT_HEADER, isVisible);
        readerView.setHeader(isVisible);
        readerView.refresh();
    }

    /**
     * The preference is written even when readerView is null; only the view update is skipped.
     */
    public void setClickMode(boolean clickMode) {
        Prefs.putBoolean(SPKey.READ_MODE_CLICK, clickMode);
        if (readerView != null) {
            readerView.setClickMode(clickMode);
        }
    }

    //--------------------reader font layout control---------------------
    public void setFontId(String fontId) {
        Prefs.putString(SPKey.READER_FONT_ID, fontId);
        Properties properties = readerView.getProperties();
        applyFont(properties, fontId);
        readerView.setProperties(properties);
        readerView.reload();
    }

    /**
     * Resolves a font id to the face name the engine knows. The default id keeps Engine.fontName,
     * and so does any id whose .ttf path is not found in Engine.mPath. Engine.defFontName is
     * written as the fallback face. Exceptions are caught and printed, so a failure can leave
     * properties partly updated.
     */
    private void applyFont(Properties properties, String fontId) {
        try {
            String path = "";
            String name = "";
            name = Engine.fontName;
            if (!FontManager.DEFAULT_FONT_ID.equals(fontId)) {
                // The path is built by plain concatenation and must equal an mPath entry exactly,
                // so getFontsDir has to end with a separator for a match.
                path = StoragePaths.getFontsDir() + fontId + ".ttf";
                int index = 0;
                // Engine.mPath holds path/name pairs: the font name follows its file path
                for (index = 0; index < Engine.mPath.length; index++) {
                    if (Engine.mPath[index].equals(path)) {
                        // A matching path in the last slot has no following name, so the default
                        // face is kept.
                        if (index + 1 < Engine.mPath.length) {
                            name = Engine.mPath[index + 1];
                        }
                        break;
                    }
                }
            } else {
                name = Engine.fontName;
            }
            try {
                properties.setProperty("font.face.default", name);
                properties.setProperty("crengine.font.fallback.face", Engine.defFontName);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the view's context to IydReaderActivity, so the view must belong to that activity.
     * Reader mode 1 is switched to 0 first. Only indices 0–3 change the image and text colours
     * here, but the index is saved for any value, and applyDayTheme later turns indices 4 and
     * above into solid colours.
     */
    public void setBackground(int index) {
        IydReaderActivity activity = (IydReaderActivity) readerView.getContext();
        if (activity.getReaderMode() == 1) {
            activity.setReaderMode(0, true);
        }
        if (index < 4) {
            readerView.setBackground(bgImageResIds[index]);
            applyThemeColors(index);
        }
        Prefs.putInt(SPKey.READER_BG_INDEX, index);

    }

    /**
     * Indexes bgColors directly (0–11), without applyDayTheme's offset of 4, and saves nothing.
     */
    public void setBackgroundIndex(int index) {
        setBackgroundColor(bgColors[index]);
    }

    public void setBackgroundColor(int color) {
        readerView.setBackgroundColor(color);
        readerView.refresh();
    }

    /**
     * Index 2 gets its own body and title colours, and every other index gets the shared pair.
     * Indices above 9 (index - 4 > 5) override both with a single value. This is the same rule
     * applyDayTheme uses for its colours.
     */
    public void applyThemeColors(int  index) {
        int fontColor = index == 2 ? 0xFF6C2C3D : 0xFF4B504C;
        int chapterTitleColor = index == 2 ? 0x996C2C3D : 0xFF456A4A;
        if (index - 4 > 5)
        {
            chapterTitleColor =  0x48FFFFFF;
            fontColor = 0x48FFFFFF;

        }
        setTextColors(fontColor, chapterTitleColor);

    }

    /**
     * Body text, chapter titles and the header all get fontColor here, whereas setTextColors lets
     * titles differ; nothing is saved to Prefs.
     */
    public void setFontAndBackgroundColor(int fontColor, int bgColor) {
        readerView.setBackgroundColor(bgColor);
        Properties properties = readerView.getProperties();
        properties.setColor("font.color.default", fontColor);
        properties.setColor("chapter.title.font.color", fontColor);
        readerView.setHeaderColor(fontColor);
        readerView.setProperties(properties);
        readerView.refresh();
    }

    /**
     * The header follows the chapter-title colour, not the body colour.
     */
    public void setTextColors(int fontColor, int chapterTitleColor) {
        Properties properties = readerView.getProperties();
        properties.setColor("font.color.default", fontColor);
        properties.setColor("chapter.title.font.color", chapterTitleColor);
        readerView.setHeaderColor(chapterTitleColor);
        readerView.setProperties(properties);
        readerView.refresh();
    }

    /**
     * Returns a bookmark for the previous or next chapter without opening it. It returns null when
     * currentBookmark is null, when its chapter is not in chapterList, or when it is already at
     * the first or last chapter. setPageNumber(0) is applied to the caller's object before the
     * copy, so both the passed bookmark and the result carry page 0.
     */
    public PageInfo navigateBookmark(PageInfo currentBookmark, List<BookDocument.ChapterInfo> chapterList, boolean isPrev) {

        if (currentBookmark == null) {
            return null;
        } else {
            currentBookmark.setPageNumber(0);
            if (isPrev) {
                return prevChapterBookmark(currentBookmark, chapterList);
            } else {
                return nextChapterBookmark(currentBookmark, chapterList);
            }
        }
    }

    /**
     * Linear search on chapterId; the neighbour's chapterIndex is its playOrder minus 1, so
     * playOrder 5 gives 4.
     */
    private PageInfo nextChapterBookmark(PageInfo currentChapter, List<BookDocument.ChapterInfo> chapterList) {
        PageInfo pageInfo = currentChapter.copy();


        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).chapterId.equals(currentChapter.chapterId)) {
                if (i < chapterList.size() - 1) {

                    pageInfo.setChapterId(chapterList.get(i + 1).chapterId);
                    pageInfo.chapterIndex = chapterList.get(i + 1).playOrder - 1;
                    return pageInfo;
                }
            }

        }
        return null;
    }

    /**
     * Mirror of nextChapterBookmark in the i - 1 direction; a match at i = 0 yields nothing, and
     * if no later entry matches, the loop ends and null is returned.
     */
    private PageInfo prevChapterBookmark(PageInfo currentChapter, List<BookDocument.ChapterInfo> chapterList) {
        PageInfo pageInfo = currentChapter.copy();
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).chapterId.equals(currentChapter.chapterId)) {
                if (i > 0) {
                    pageInfo.setChapterId(chapterList.get(i - 1).chapterId);
                    pageInfo.chapterIndex = chapterList.get(i - 1).playOrder - 1;
                    return pageInfo;
                }
            }
        }


        return null;

    }


    /**
     * Applies the night or day colours into the view's Properties and saves READER_LIGHT_MODE as 1
     * or 0. The new Properties are always set, but reload runs only when reload is true.
     */
    public void setNightMode(boolean isNight, boolean reload) {
        Properties properties = readerView.getProperties();
        if (isNight) {
            Log.e("--000000", "00000001111");
            applyNightTheme(properties);
        } else {
            applyDayTheme(properties);
        }
        Prefs.putInt(SPKey.READER_LIGHT_MODE, isNight ? 1 : 0);
        readerView.setProperties(properties);
        if (reload) {
            readerView.reload();
        }
    }

    /**
     * Builds a fresh Properties instead of patching the view's. The default preset 1 is used
     * verbatim only in one case: a preset index 0–2 is stored, the stored font size equals
     * mainFontSize, and READER_SETTING_CHANGE is false. Otherwise every value comes from Prefs. On
     * a first run READER_FONT_SIZE is absent and read as 0, which no mainFontSize equals, so the
     * Prefs branch runs and each value falls back to preset 1.
     */
    public void applyAllSettings() {


        ReaderLayoutParams defLayout = layoutList.get(1);
        ReaderLayoutParams layoutParam;
        // The index defaults to 1; a stored index above 2 skips the font-size and change checks
        // and always reads Prefs.
        if (Prefs.getInt(SPKey.READER_LAYOUT_INDEX, 1) <= 2) {
            // This branch and the next build identical params from Prefs; they differ only in the
            // condition that selects them.
            if (Prefs.getInt(SPKey.READER_FONT_SIZE, 0) != mainFontSize) {
                layoutParam = new ReaderLayoutParams(Prefs.getInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, defLayout.getMarginVertical()),
                        Prefs.getInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, defLayout.getMarginHorizontal()),
                        Prefs.getInt(SPKey.READER_LAYOUT_LETTER, defLayout.getLetterSpace()),
                        Prefs.getInt(SPKey.READER_LAYOUT_LINE, defLayout.getLineHeight()),
                        Prefs.getInt(SPKey.READER_LAYOUT_PARAGRAPH, defLayout.getParagraphSpace()),
                        Prefs.getInt(SPKey.READER_FONT_SIZE, defLayout.getFontSize()));
            } else if (Prefs.getBoolean(SPKey.READER_SETTING_CHANGE, false)) {
                layoutParam = new ReaderLayoutParams(Prefs.getInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, defLayout.getMarginVertical()),
                        Prefs.getInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, defLayout.getMarginHorizontal()),
                        Prefs.getInt(SPKey.READER_LAYOUT_LETTER, defLayout.getLetterSpace()),
                        Prefs.getInt(SPKey.READER_LAYOUT_LINE, defLayout.getLineHeight()),
                        Prefs.getInt(SPKey.READER_LAYOUT_PARAGRAPH, defLayout.getParagraphSpace()),
                        Prefs.getInt(SPKey.READER_FONT_SIZE, defLayout.getFontSize()));
            } else {
                // Preset 1 exactly as built by initLayouts, ignoring any stored layout values.
                layoutParam = new ReaderLayoutParams(defLayout.getMarginVertical(), defLayout.getMarginHorizontal(),
                        defLayout.getLetterSpace(), defLayout.getLineHeight(), defLayout.getParagraphSpace(), defLayout.getFontSize());

            }
        } else {
            layoutParam = new ReaderLayoutParams(Prefs.getInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, defLayout.getMarginVertical()),
                    Prefs.getInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, defLayout.getMarginHorizontal()),
                    Prefs.getInt(SPKey.READER_LAYOUT_LETTER, defLayout.getLetterSpace()),
                    Prefs.getInt(SPKey.READER_LAYOUT_LINE, defLayout.getLineHeight()),
                    Prefs.getInt(SPKey.READER_LAYOUT_PARAGRAPH, defLayout.getParagraphSpace()),
                    Prefs.getInt(SPKey.READER_FONT_SIZE, defLayout.getFontSize()));

        }

        // READER_MORE_FLIP defaults to 1, which selects SLIDE.
        PageAnim.Anim flipMode = flipAnims[Prefs.getInt(SPKey.READER_MORE_FLIP, 1)];
        readerView.setAnim(flipMode, false);
        // applyDefaults runs first, so the theme and layout keys set afterwards replace its colour
        // and other defaults.
        Properties props = new Properties();
        applyDefaults(props);
        // The theme choice reads READER_DAY_NIGHT, while setNightMode writes READER_LIGHT_MODE.
        boolean nightModel = (Prefs.getInt(SPKey.READER_DAY_NIGHT, 0) == 1);
        if (nightModel) {
            applyNightTheme(props);
        } else {
            applyDayTheme(props);
        }

        // selection line width follows the font size, kept within [2, 5]
        float lineWidth = layoutParam.getFontSize() / 8F;
        // Worked values: font 27 gives 3.375, cast to 3; font 59 gives 7.375, clamped to 5; font
        // 12 gives 1.5, raised to 2.
        if (lineWidth > 5F) {
            lineWidth = 5F;
        }
        if (lineWidth < 2F) {
            lineWidth = 2F;
        }

        // Falls back to the default font id when none is stored, then resolves it the same way
        // setFontId does.
        String fontId = Prefs.getString(SPKey.READER_FONT_ID, FontManager.DEFAULT_FONT_ID);
        applyFont(props, fontId);

        props.setProperty("crengine.letter.space", layoutParam.getLetterSpace() + "");
        props.setProperty("crengine.font.size", String.valueOf(layoutParam.getFontSize()));
        props.setInt("crengine.selection.line.width", (int) lineWidth);
        props.setProperty("styles.def.line-height", "line-height: " + layoutParam.getLineHeight() + "%");
        props.setProperty("crengine.paragraph.space", layoutParam.getParagraphSpace() + "");
        props.setProperty("crengine.page.margin.left", layoutParam.getMarginHorizontal() + "");
        props.setProperty("crengine.page.margin.right", layoutParam.getMarginHorizontal() + "");
        props.setProperty("crengine.page.margin.bottom", layoutParam.getScaledMarginHorizontal() + "");
        props.setProperty("crengine.page.margin.top", layoutParam.getMarginVertical() + "");

        // Replaces the crengine.night.mode value the theme helpers wrote with the stored
        // READER_LIGHT_MODE.
        int nightMode = Prefs.getInt(SPKey.READER_LIGHT_MODE, 0);
        props.setInt("crengine.night.mode", nightMode);
        readerView.setProperties(props);
        // Writes the chosen values back so the next call's comparisons see them. With no stored
        // prefs this saves preset 1; in the 1080–1439 band the saved size 59 keeps differing from
        // mainFontSize 50.
        Prefs.putInt(SPKey.READER_LAYOUT_LINE, layoutParam.getLineHeight());
        Prefs.putInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, layoutParam.getMarginHorizontal());
        Prefs.putInt(SPKey.READER_LAYOUT_PARAGRAPH, layoutParam.getParagraphSpace());
        Prefs.putInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, layoutParam.getMarginVertical());
        Prefs.putInt(SPKey.READER_LAYOUT_LETTER, layoutParam.getLetterSpace());
        Prefs.putInt(SPKey.READER_FONT_SIZE, layoutParam.getFontSize());

    }


    /**
     * Fixed night colours: body text and chapter titles share one colour and the header gets
     * another. The view's background and header colour change immediately, while the text colours
     * stay in props until the caller passes props to setProperties.
     */
    private void applyNightTheme(Properties props) {
        props.setColor("font.color.default", 0xFF716F6C);
        props.setColor("chapter.title.font.color", 0xFF716F6C);
        props.setColor("crengine.page.header.font.color", 0xFF383838);
        readerView.setHeaderColor(0xFF383838);
        readerView.setBackgroundColor(0xFF161616);
        props.setInt("crengine.night.mode", 1);
    }

    /**
     * Maps the stored background index: 0–3 use a drawable; 4–9 and 10–14 use bgColors[index - 4]
     * (entries 0–10) with the header following the body colour; any other value uses custom
     * colours from Prefs. For example, index 6 gives bgColors[2] with the default body colour, and
     * index 12 gives bgColors[8] with the shared override colour for text.
     */
    private void applyDayTheme(Properties props) {

        int bgIndex = Prefs.getInt(SPKey.READER_BG_INDEX, 0);
        int fontColor = bgIndex == 2 ? 0xFF6C2C3D : 0xFF4B504C;
        int chapterTitleColor = bgIndex == 2 ? 0x996C2C3D : 0xFF456A4A;
        if (bgIndex - 4 > 5)
        {
            chapterTitleColor =  0x48FFFFFF;
            fontColor = 0x48FFFFFF;

        }
        // The drawable branch leaves the header colour untouched, unlike the solid-colour
        // branches.
        if (bgIndex < 4) {
            readerView.setBackground(bgImageResIds[bgIndex]);
            props.setColor("font.color.default", fontColor);
            props.setColor("chapter.title.font.color", chapterTitleColor);
        } else if (bgIndex >= 4 && bgIndex < 10) {
            readerView.setBackgroundColor(bgColors[bgIndex - 4]);
            props.setColor("font.color.default", fontColor);
            props.setColor("chapter.title.font.color", chapterTitleColor);
            readerView.setHeaderColor(fontColor);

        } else if (bgIndex > 9 && bgIndex < 15) {
            readerView.setBackgroundColor(bgColors[bgIndex - 4]);
            props.setColor("font.color.default", fontColor);
            props.setColor("chapter.title.font.color", chapterTitleColor);
            readerView.setHeaderColor(fontColor);
        } else {
            // When a custom background image is set, applyCustomBackground refreshes using the
            // view's existing Properties before the caller installs props; otherwise the solid
            // custom colour from Prefs is used.
            if (Prefs.getBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false)) {
                readerView.setHeaderColor(Prefs.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
                props.setColor("font.color.default", Prefs.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
                props.setColor("chapter.title.font.color", Prefs.getInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, 0xFF456A4A));
                applyCustomBackground();
            } else {
                props.setColor("font.color.default", Prefs.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
                props.setColor("chapter.title.font.color", Prefs.getInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, 0xFF456A4A));
                readerView.setHeaderColor(Prefs.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
                readerView.setBackgroundColor(Prefs.getInt(SPKey.READER_CUSTOM_BG_COLOR, 0xFFffffff));
            }
        }

        props.setInt("crengine.night.mode", 0);
    }

    /**
     * Only called from applyAllSettings, on a freshly created Properties. Most keys go through
     * applyDefault; a few go through setProperty: rotation, display inverse, and the two cache
     * sizes (100000 and 32768).
     */
    private void applyDefaults(Properties props) {
        props.applyDefault("app.locale.name", "zh_CN");
        props.applyDefault("app.ui.theme", "LIGHT");
        props.applyDefault("app.ui.theme.day", "LIGHT");
        props.applyDefault("app.ui.theme.night", "DARK");
        props.applyDefault("font.face.weight.embolden", "0");
        props.applyDefault("font.gamma", "0.9");

        props.applyDefault("app.selection.persist", "0");
        props.applyDefault("app.screen.backlight.lock.enabled", "3");
        // A value of 1 is rewritten to 3.
        if ("1".equals(props.getProperty("app.screen.backlight.lock.enabled")))
            props.setProperty("app.screen.backlight.lock.enabled", "3");
        props.applyDefault("app.browser.fileprops.scan.enabled", "1");
        props.applyDefault("app.key.backlight.disabled", "0");
        props.applyDefault("window.landscape.pages", "1");
        props.applyDefault("font.hinting.mode", "2");
        props.applyDefault("font.color.default", "#524118");
        props.applyDefault("chapter.title.font.color", "#456A4A");
        props.applyDefault("font.color.day", "#524118");
        props.applyDefault("font.color.night", "#424542");
        props.applyDefault("background.color.default", "#FFFFFF");
        props.applyDefault("background.color.day", "#FFFFFF");
        props.applyDefault("crengine.page.header.font.color", "#524118");
        props.applyDefault("crengine.page.header.font.color.day", "#524118");
        props.applyDefault("crengine.page.header.font.color.night", "#80000000");


        props.setProperty("window.rotate.angle", "0");

        props.setProperty("crengine.display.inverse", 0 + "");

        props.applyDefault("app.fullscreen", "1");
        props.applyDefault("app.view.autoscroll.speed", "1500");
        props.applyDefault("app.screen.backlight", "-1");

        props.applyDefault("window.status.battery", "1");
        props.applyDefault("window.status.bookStartPos.percent", "0");
        props.applyDefault("window.status.bookStartPos.page.count", "1");
        props.applyDefault("window.status.clock", "1");
        props.applyDefault("font.antialiasing.mode", "2");
        props.applyDefault("app.touch.gesture.page.flipping", "1");
        props.applyDefault("app.browser.coverpages", "1");
        props.applyDefault("app.browser.coverpage.size", "1");
        props.applyDefault("app.screen.orientation", "1");
        props.applyDefault("app.controls.volume.keys.enabled", "1");
        props.applyDefault("app.tapzone.hilight", "0");
        props.applyDefault("app.browser.hide.empty.folders", "0");
        props.applyDefault("app.selection.action", "0");
        props.applyDefault("app.multiselection.action", "0");
        props.applyDefault("crengine.image.scaling.zoomout.block.mode", "1");
        props.applyDefault("crengine.image.scaling.zoomin.block.mode", "1");
        props.applyDefault("crengine.image.scaling.zoomout.inline.mode", "1");
        props.applyDefault("crengine.image.scaling.zoomin.inline.mode", "1");
        props.applyDefault("crengine.image.scaling.zoomout.block.scale", "0");
        props.applyDefault("crengine.image.scaling.zoomin.block.scale", "0");
        props.applyDefault("crengine.image.scaling.zoomout.inline.scale", "0");
        props.applyDefault("crengine.image.scaling.zoomin.inline.scale", "0");

        props.applyDefault("app.screen.update.mode", "0");
        props.applyDefault("app.screen.update.interval", "10");
        props.applyDefault("crengine.night.mode", "0");
        props.applyDefault("background.image", Engine.NO_TEXTURE.id);
        props.applyDefault("background.image" + ".day", "bg6");
        props.applyDefault("background.image" + ".night", "bg_paper1_dark");
        props.setProperty("crengine.cache.filesize.min", (100 * 1000) + "");
        props.setProperty("crengine.cache.forced.filesize.min", (32 * 1024) + "");
        props.applyDefault("crengine.hyphenation.dictionary.code", HyphDict.ENGLISH.toString());


        props.applyDefault("app.browser.simple.mode", "0");

        props.applyDefault("viewer.status.location", 3);
        props.applyDefault("viewer.toolbar.location2", 0);
        props.applyDefault("viewer.toolbar.fullscreen.hide", "1");
        props.applyDefault("crengine.highlight.bookmarks", "1");
        // The selection highlight colour is the saved note colour, converted to a hex string by
        // SelectionMenu.colorToHex and used for the base, day and night keys alike.
        String bookmarkColor = SelectionMenu.colorToHex(Prefs.getInt(SPKey.READER_NOTE_COLOR, 0xFFFB9114));
        props.applyDefault("crengine.highlight.selection.color", bookmarkColor);
        props.applyDefault("crengine.highlight.bookmarks.color.comment", "#46a611");
        props.applyDefault("crengine.highlight.bookmarks.color.correction", "#46a611");
        props.applyDefault("crengine.highlight.selection.color" + ".day", bookmarkColor);
        props.applyDefault("crengine.highlight.bookmarks.color.comment" + ".day", "#46a611");
        props.applyDefault("crengine.highlight.bookmarks.color.correction" + ".day", "#46a611");
        props.applyDefault("crengine.highlight.selection.color" + ".night", bookmarkColor);
        props.applyDefault("crengine.highlight.bookmarks.color.comment" + ".night", "#46a611");
        props.applyDefault("crengine.highlight.bookmarks.color.correction" + ".night", "#46a611");
    }


    /**
     * Changes the alpha on the view only; unlike applyBackgroundImage, it neither reads nor writes
     * READER_CUSTOM_BG_ALPHA_NUMBER.
     */
    public void setBgImageAlpha(int alpha) {

        if (readerView != null) {
            readerView.setBgImgAlpha(alpha);
            readerView.refresh();
        }
    }


    /**
     * Always requests the refresh; applyDayTheme calls this while it is still building new
     * Properties.
     */
    public void applyCustomBackground() {
        applyBackgroundImage(true);

    }

    /**
     * Alpha comes from Prefs, with BgColorPickerFragment.DEF_BG_ALPHA as the fallback. With
     * isNeedRefresh the view's current Properties are set back unchanged and then refreshed; with
     * false, only the alpha and image are set and no redraw is requested here.
     */
    public void applyBackgroundImage(boolean isNeedRefresh) {
        if (readerView != null) {
            readerView.setBgImgAlpha(Prefs.getInt(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER, BgColorPickerFragment.DEF_BG_ALPHA));
            readerView.setImageBackground();
            if (isNeedRefresh) {
                Properties props = readerView.getProperties();
                readerView.setProperties(props);
                readerView.refresh();
            }
        }
    }


}
