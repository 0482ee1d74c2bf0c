// Stand-in for the native reader engine's document view (the engine can't be had): reads a chapter file (HTML or plain text), lays its text out in pages and draws them plainly.
package com.belderix.iydreader.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Positions are character offsets into the chapter text, written "pos:N". The drawn page has a
 * transparent background: the caller paints background, header and page number first.
 */
public class DocView {

    private static final String POS_PREFIX = "pos:";
    private static final int SELECT_FIRST_SENTENCE = 131;
    private static final int SELECT_NEXT_SENTENCE = 132;

    private static final Pattern BLOCK_TAG = Pattern.compile(
            "(?i)<\\s*/?\\s*(p|div|br|h[1-6]|li|tr|blockquote|section|title)(\\s[^>]*)?/?\\s*>");
    private static final Pattern HEAD_TAG = Pattern.compile("(?i)<\\s*h[1-6][\\s>]");
    private static final Pattern DROP_BLOCK = Pattern.compile("(?is)<(head|script|style)[^>]*>.*?</\\1\\s*>");
    private static final Pattern ANY_TAG = Pattern.compile("(?s)<[^>]*>");
    private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");

    /**
     * One laid-out line: text from start to end (exclusive) whose baseline is at y.
     */
    private static class Line {
        int start;
        int end;
        float y;
        boolean heading;
    }

    private final Object owner;
    private ReaderCallback callback;
    private boolean created;
    private int width;
    private int height;
    private Properties props = new Properties();

    private String text;
    private final List<int[]> paragraphs = new ArrayList<int[]>();
    private final List<Boolean> headings = new ArrayList<Boolean>();
    private final List<Line> lines = new ArrayList<Line>();
    /**
     * First line index of each page; the last entry is lines.size().
     */
    private final List<Integer> pageStarts = new ArrayList<Integer>();
    private int currentPage;
    private boolean rendered;

    private Bookmark[] bookmarks;
    private int selStart = -1;
    private int selEnd = -1;
    private final List<int[]> searchHits = new ArrayList<int[]>();

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint headPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight;
    private float headLineHeight;

    /**
     * Bottom of the last line drawn on the current page, in pixels.
     */
    public int position;

    public DocView(Object owner) {
        this.owner = owner;
    }

    public void setReaderCallback(ReaderCallback callback) {
        this.callback = callback;
    }

    public void create() {
        created = true;
    }

    public synchronized void resize(int width, int height) {
        this.width = width;
        this.height = height;
        layout();
    }

    public synchronized void applySettings(Properties settings) {
        if (settings != null) {
            props = new Properties(settings);
        }
        layout();
    }

    public synchronized boolean loadDocument(String path) {
        if (!created || path == null) {
            return false;
        }
        File file = new File(path);
        if (callback != null) {
            callback.OnLoadFileStart(path);
        }
        String raw = Engine.loadFileUtf8(file);
        if (raw == null) {
            if (callback != null) {
                callback.OnLoadFileError(path);
            }
            return false;
        }
        parse(raw);
        selStart = selEnd = -1;
        searchHits.clear();
        currentPage = 0;
        layout();
        if (callback != null) {
            callback.OnLoadFileEnd();
        }
        return true;
    }

    public synchronized void requestRender() {
        layout();
    }

    public boolean isRendered() {
        return rendered;
    }

    public synchronized boolean doCommand(int command, int param) {
        if (command == ReaderCommand.DCMD_GO_PAGE.nativeId) {
            if (!rendered || param < 0 || param >= getPageCount()) {
                return false;
            }
            currentPage = param;
            return true;
        }
        return true;
    }

    public synchronized boolean goToPosition(String pos, boolean saveHistory) {
        if (!rendered || pos == null) {
            return false;
        }
        if (pos.length() == 0) {
            currentPage = 0;
            return true;
        }
        int offset = parsePos(pos);
        if (offset < 0) {
            return false;
        }
        currentPage = pageOfOffset(offset);
        return true;
    }

    /**
     * The page holding pos (the current page for null), or null for a position this view cannot
     * read.
     */
    public synchronized PositionProperties getPositionProps(String pos) {
        if (!rendered) {
            return null;
        }
        int page = currentPage;
        if (pos != null && pos.length() > 0) {
            int offset = parsePos(pos);
            if (offset < 0) {
                return null;
            }
            page = pageOfOffset(offset);
        }
        PositionProperties pp = new PositionProperties();
        pp.pageCount = getPageCount();
        pp.pageNumber = page;
        pp.pageText = pageText(page);
        return pp;
    }

    public synchronized Bookmark getCurrentPageBookmark() {
        if (!rendered) {
            return null;
        }
        int start = pageStartOffset(currentPage);
        int end = pageEndOffset(currentPage);
        Bookmark bm = new Bookmark();
        bm.setStartPos(POS_PREFIX + start);
        bm.setEndPos(POS_PREFIX + end);
        bm.setPosText(text.substring(start, end));
        bm.setPercent(currentPage);
        return bm;
    }

    /**
     * Draws the lines of the current page with highlights and marks.
     */
    public synchronized void getPageImage(Bitmap bitmap) {
        if (!rendered || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        int first = pageStarts.get(currentPage);
        int last = pageStarts.get(currentPage + 1);
        float left = marginLeft();
        float bottom = 0;
        for (int i = first; i < last; i++) {
            Line line = lines.get(i);
            TextPaint paint = line.heading ? headPaint : textPaint;
            float top = line.y + paint.ascent();
            float lineBottom = line.y + paint.descent();
            drawRanges(canvas, line, paint, top, lineBottom);
            canvas.drawText(text, line.start, line.end, left, line.y, paint);
            bottom = lineBottom;
        }
        position = (int) bottom;
    }

    public synchronized void hilightBookmarks(Bookmark[] marks) {
        bookmarks = marks;
    }

    /**
     * The bookmark whose text lies under (x, y) on the current page.
     */
    public synchronized Bookmark checkBookmark(int x, int y) {
        if (!rendered || bookmarks == null) {
            return null;
        }
        int offset = offsetAt(x, y);
        if (offset < 0) {
            return null;
        }
        for (Bookmark bm : bookmarks) {
            if (bm == null) {
                continue;
            }
            int s = parsePos(bm.getStartPos());
            int e = parsePos(bm.getEndPos());
            if (s >= 0 && e >= 0 && offset >= s && offset < e) {
                return bm;
            }
        }
        return null;
    }

    /**
     * Selects the text between the touched points on the current page.
     */
    public synchronized void updateSelection(Selection sel) {
        if (!rendered || sel == null) {
            return;
        }
        int a = offsetAt(sel.startX, sel.startY);
        int b = offsetAt(sel.endX, sel.endY);
        if (a < 0 || b < 0) {
            return;
        }
        if (a > b) {
            int t = a;
            a = b;
            b = t;
        }
        fillSelection(sel, a, Math.min(b + 1, text.length()));
    }

    /**
     * 131 selects the first sentence that starts on the current page, 132 the sentence after the
     * selection. False when there is no such sentence in the chapter.
     */
    public synchronized boolean moveSelection(Selection sel, int command, int longStepHint) {
        if (!rendered || sel == null) {
            return false;
        }
        int from;
        if (command == SELECT_NEXT_SENTENCE && sel.endPos != null && parsePos(sel.endPos) >= 0) {
            from = parsePos(sel.endPos);
        } else if (command == SELECT_FIRST_SENTENCE || command == SELECT_NEXT_SENTENCE) {
            from = pageStartOffset(currentPage);
        } else {
            return false;
        }
        while (from < text.length() && Character.isWhitespace(text.charAt(from))) {
            from++;
        }
        if (from >= text.length()) {
            return false;
        }
        int end = from;
        while (end < text.length()) {
            char c = text.charAt(end++);
            if (c == '\n' || "。！？!?；;…".indexOf(c) >= 0) {
                while (end < text.length() && "”’\"」』)）".indexOf(text.charAt(end)) >= 0) {
                    end++;
                }
                break;
            }
        }
        int textEnd = end;
        while (textEnd > from && Character.isWhitespace(text.charAt(textEnd - 1))) {
            textEnd--;
        }
        fillSelection(sel, from, textEnd);
        sel.endPos = POS_PREFIX + end;
        return true;
    }

    public synchronized void clearSelection() {
        selStart = selEnd = -1;
        searchHits.clear();
    }

    /**
     * Returns, for each match, the paragraph that holds it and its page number, as pairs; in
     * search mode the matches are highlighted.
     */
    public synchronized String[] findText(String pattern, int origin, int reverse, int caseInsensitive) {
        if (!rendered || pattern == null || pattern.length() == 0) {
            return null;
        }
        List<String> result = new ArrayList<String>();
        searchHits.clear();
        String hay = caseInsensitive != 0 ? text.toLowerCase() : text;
        String needle = caseInsensitive != 0 ? pattern.toLowerCase() : pattern;
        int idx = hay.indexOf(needle);
        while (idx >= 0) {
            int[] para = paragraphOf(idx);
            result.add(text.substring(para[0], para[1]));
            result.add(String.valueOf(pageOfOffset(idx)));
            searchHits.add(new int[]{idx, idx + pattern.length()});
            idx = hay.indexOf(needle, idx + needle.length());
        }
        if (!"1".equals(props.getProperty("crengine.search.mode"))) {
            searchHits.clear();
        }
        return result.toArray(new String[result.size()]);
    }

    // ---------------------------------------------------------------- parsing

    private void parse(String raw) {
        StringBuilder sb = new StringBuilder();
        paragraphs.clear();
        headings.clear();
        if (raw.indexOf('<') < 0) {
            for (String p : raw.replace("\r\n", "\n").replace('\r', '\n').split("\n")) {
                addParagraph(sb, p, false);
            }
        } else {
            String body = DROP_BLOCK.matcher(raw).replaceAll("");
            Matcher m = BLOCK_TAG.matcher(body);
            int last = 0;
            boolean heading = false;
            while (m.find()) {
                addParagraph(sb, body.substring(last, m.start()), heading);
                String tag = m.group();
                heading = HEAD_TAG.matcher(tag + " ").find() && !tag.startsWith("</");
                last = m.end();
            }
            addParagraph(sb, body.substring(last), heading);
        }
        text = sb.toString();
    }

    private void addParagraph(StringBuilder sb, String html, boolean heading) {
        String s = decodeEntities(ANY_TAG.matcher(html).replaceAll(""));
        s = s.replace('\n', ' ').replace('\r', ' ').replace('\t', ' ');
        int a = 0;
        int b = s.length();
        while (a < b && (s.charAt(a) == ' ' || s.charAt(a) == '\u00A0')) {
            a++;
        }
        while (b > a && Character.isWhitespace(s.charAt(b - 1))) {
            b--;
        }
        // Leading full-width spaces are the paragraph's indent and are kept.
        if (b <= a) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        int start = sb.length();
        sb.append(s, a, b);
        paragraphs.add(new int[]{start, sb.length()});
        headings.add(heading);
    }

    private static String decodeEntities(String s) {
        if (s.indexOf('&') < 0) {
            return s;
        }
        Matcher m = ENTITY.matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String r;
            if (e.startsWith("#x") || e.startsWith("#X")) {
                r = codePoint(e.substring(2), 16);
            } else if (e.startsWith("#")) {
                r = codePoint(e.substring(1), 10);
            } else if (e.equals("amp")) {
                r = "&";
            } else if (e.equals("lt")) {
                r = "<";
            } else if (e.equals("gt")) {
                r = ">";
            } else if (e.equals("quot")) {
                r = "\"";
            } else if (e.equals("apos")) {
                r = "'";
            } else if (e.equals("nbsp")) {
                r = "\u00A0";
            } else if (e.equals("ldquo")) {
                r = "\u201C";
            } else if (e.equals("rdquo")) {
                r = "\u201D";
            } else if (e.equals("hellip")) {
                r = "\u2026";
            } else if (e.equals("mdash")) {
                r = "\u2014";
            } else {
                r = m.group();
            }
            m.appendReplacement(out, Matcher.quoteReplacement(r));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String codePoint(String digits, int radix) {
        try {
            return new String(Character.toChars(Integer.parseInt(digits, radix)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- layout

    private void layout() {
        lines.clear();
        pageStarts.clear();
        rendered = false;
        if (text == null || width <= 0 || height <= 0) {
            return;
        }
        float fontSize = props.getInt("crengine.font.size", 24);
        if (fontSize < 6) {
            fontSize = 6;
        }
        android.graphics.Typeface face = Engine.getTypeface(props.getProperty("font.face.default"));
        textPaint.setTypeface(face);
        textPaint.setTextSize(fontSize);
        textPaint.setColor(props.getColor("font.color.default", 0xFF000000));
        headPaint.setTypeface(android.graphics.Typeface.create(face, android.graphics.Typeface.BOLD));
        headPaint.setTextSize(fontSize * 1.3f);
        headPaint.setColor(props.getColor("chapter.title.font.color", textPaint.getColor()));
        float letter = props.getInt("crengine.letter.space", 0);
        textPaint.setLetterSpacing(letter / fontSize);
        headPaint.setLetterSpacing(letter / fontSize);

        float percent = 100;
        Matcher lh = Pattern.compile("(\\d+)").matcher(props.getProperty("styles.def.line-height", ""));
        if (lh.find()) {
            percent = Integer.parseInt(lh.group(1));
        }
        lineHeight = fontSize * Math.max(percent, 100) / 100f;
        headLineHeight = lineHeight * 1.3f;
        float paraSpace = props.getInt("crengine.paragraph.space", 0);
        float top = marginTop();
        float bottom = height - props.getInt("crengine.page.margin.bottom", 0);
        float maxWidth = width - marginLeft() - props.getInt("crengine.page.margin.right", 0);
        if (maxWidth < fontSize) {
            maxWidth = fontSize;
        }
        if (bottom - top < lineHeight) {
            bottom = top + headLineHeight;
        }

        float y = top;
        pageStarts.add(0);
        for (int p = 0; p < paragraphs.size(); p++) {
            int[] para = paragraphs.get(p);
            boolean heading = headings.get(p);
            TextPaint paint = heading ? headPaint : textPaint;
            float lineH = heading ? headLineHeight : lineHeight;
            int pos = para[0];
            while (pos < para[1]) {
                int count = paint.breakText(text, pos, para[1], true, maxWidth, null);
                if (count <= 0) {
                    count = 1;
                }
                int end = pos + count;
                if (end < para[1]) {
                    end = wordBreak(pos, end);
                }
                if (y + lineH > bottom && lines.size() > pageStarts.get(pageStarts.size() - 1)) {
                    pageStarts.add(lines.size());
                    y = top;
                }
                Line line = new Line();
                line.start = pos;
                line.end = end;
                line.heading = heading;
                line.y = y + (lineH + paint.getTextSize()) / 2 - paint.descent();
                lines.add(line);
                y += lineH;
                pos = end;
                while (pos < para[1] && text.charAt(pos) == ' ') {
                    pos++;
                }
            }
            y += paraSpace;
        }
        if (lines.size() > pageStarts.get(pageStarts.size() - 1) || pageStarts.size() == 1) {
            pageStarts.add(lines.size());
        }
        if (currentPage >= getPageCount()) {
            currentPage = getPageCount() - 1;
        }
        rendered = true;
        if (callback != null) {
            callback.OnFormatEnd();
        }
    }

    /**
     * Moves a break that falls inside a latin word back to the space before it.
     */
    private int wordBreak(int start, int end) {
        if (!isWordChar(text.charAt(end)) || !isWordChar(text.charAt(end - 1))) {
            return end;
        }
        for (int i = end - 1; i > start; i--) {
            if (text.charAt(i) == ' ') {
                return i + 1;
            }
        }
        return end;
    }

    private static boolean isWordChar(char c) {
        return c < 0x2E80 && Character.isLetterOrDigit(c);
    }

    private int marginLeft() {
        return props.getInt("crengine.page.margin.left", 0);
    }

    private int marginTop() {
        return props.getInt("crengine.page.margin.top", 0);
    }

    // ---------------------------------------------------------------- positions

    private int getPageCount() {
        return pageStarts.size() - 1;
    }

    private static int parsePos(String pos) {
        if (pos == null || !pos.startsWith(POS_PREFIX)) {
            return -1;
        }
        try {
            return Integer.parseInt(pos.substring(POS_PREFIX.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private int pageStartOffset(int page) {
        int first = pageStarts.get(page);
        return first < lines.size() ? lines.get(first).start : text.length();
    }

    private int pageEndOffset(int page) {
        int last = pageStarts.get(page + 1);
        return last > 0 && last > pageStarts.get(page) ? lines.get(last - 1).end : pageStartOffset(page);
    }

    private int pageOfOffset(int offset) {
        for (int page = getPageCount() - 1; page > 0; page--) {
            if (offset >= pageStartOffset(page)) {
                return page;
            }
        }
        return 0;
    }

    private String pageText(int page) {
        return text.substring(pageStartOffset(page), pageEndOffset(page));
    }

    private int[] paragraphOf(int offset) {
        for (int[] para : paragraphs) {
            if (offset >= para[0] && offset < para[1]) {
                return para;
            }
        }
        return new int[]{offset, offset};
    }

    /**
     * The character under (x, y) on the current page: the nearest line, then the character in it.
     */
    private int offsetAt(int x, int y) {
        int first = pageStarts.get(currentPage);
        int last = pageStarts.get(currentPage + 1);
        if (first >= last) {
            return -1;
        }
        Line hit = lines.get(first);
        for (int i = first; i < last; i++) {
            Line line = lines.get(i);
            TextPaint paint = line.heading ? headPaint : textPaint;
            if (y >= line.y + paint.ascent()) {
                hit = line;
            }
        }
        TextPaint paint = hit.heading ? headPaint : textPaint;
        float dx = x - marginLeft();
        int n = paint.breakText(text, hit.start, hit.end, true, Math.max(dx, 0), null);
        return Math.min(hit.start + n, Math.max(hit.end - 1, hit.start));
    }

    private Line lineOf(int offset) {
        for (Line line : lines) {
            if (offset >= line.start && offset < Math.max(line.end, line.start + 1)) {
                return line;
            }
        }
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }

    private void fillSelection(Selection sel, int start, int end) {
        selStart = start;
        selEnd = end;
        sel.startPos = POS_PREFIX + start;
        sel.endPos = POS_PREFIX + end;
        sel.text = text.substring(start, end);
        sel.percent = pageOfOffset(start);
        int[] title = paragraphs.isEmpty() ? null : paragraphs.get(0);
        sel.chapter = title != null && headings.get(0) ? text.substring(title[0], title[1]) : null;
        Line a = lineOf(start);
        Line b = lineOf(Math.max(start, end - 1));
        if (a != null && b != null) {
            TextPaint pa = a.heading ? headPaint : textPaint;
            TextPaint pb = b.heading ? headPaint : textPaint;
            sel.outStartX = (int) (marginLeft() + pa.measureText(text, a.start, start));
            sel.outStartY = (int) (a.y + pa.ascent());
            sel.outEndX = (int) (marginLeft() + pb.measureText(text, b.start, Math.max(b.start, Math.min(end, b.end))));
            sel.outEndY = (int) (b.y + pb.descent());
        }
    }

    /**
     * Underlays the selection, search hits and note marks that cross this line.
     */
    private void drawRanges(Canvas canvas, Line line, TextPaint paint, float top, float bottom) {
        if (selStart >= 0) {
            markPaint.setColor((props.getColor("crengine.highlight.selection.color", 0xFFC0C0C0) & 0x00FFFFFF) | 0x80000000);
            fillRange(canvas, line, paint, selStart, selEnd, top, bottom, false);
        }
        markPaint.setColor(0x80FFD000);
        for (int[] hit : searchHits) {
            fillRange(canvas, line, paint, hit[0], hit[1], top, bottom, false);
        }
        if (bookmarks != null && !"0".equals(props.getProperty("crengine.highlight.bookmarks", "1"))) {
            for (Bookmark bm : bookmarks) {
                if (bm == null) {
                    continue;
                }
                int s = parsePos(bm.getStartPos());
                int e = parsePos(bm.getEndPos());
                if (s >= 0 && e > s) {
                    markPaint.setColor(bm.getCommentColor() != 0 ? bm.getCommentColor() : 0xFFFB9114);
                    fillRange(canvas, line, paint, s, e, top, bottom, true);
                }
            }
        }
    }

    private void fillRange(Canvas canvas, Line line, TextPaint paint, int start, int end, float top, float bottom, boolean underline) {
        int s = Math.max(start, line.start);
        int e = Math.min(end, line.end);
        if (s >= e) {
            return;
        }
        float left = marginLeft() + paint.measureText(text, line.start, s);
        float right = marginLeft() + paint.measureText(text, line.start, e);
        if (underline) {
            canvas.drawRect(new RectF(left, bottom - 3, right, bottom), markPaint);
        } else {
            canvas.drawRect(new RectF(left, top, right, bottom), markPaint);
        }
    }
}
