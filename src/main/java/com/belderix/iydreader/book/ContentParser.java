/*
 * Pulls pieces out of EPUB package, NCX and XHTML text with regular expressions instead of an XML
 * parser. The package document gives the manifest, which maps item ids to ChapterInfo paths, and
 * the spine, which gives the reading order as itemref ids without duplicates. The NCX gives
 * chapter titles keyed by path, and page markup gives stylesheet and image file names. Every
 * method compiles its pattern on each call and keeps no state. A search that finds nothing returns
 * an empty string, except findManifest, which returns null.
 */
package com.belderix.iydreader.book;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentParser {

    public String findManifest(String s) {
        // DOTALL lets the manifest span lines, and the greedy match runs to the last closing tag.
        return matchFirst(s, "<manifest>.*</manifest>");
    }

    public String findSpine(String s) {
        Pattern p = Pattern.compile("<spine\\b[^>]*>.+</spine>",
                Pattern.DOTALL);
        Matcher m = p.matcher(s);

        if (m.find())
            return m.group();
        else
            return "";
    }

    /**
     * Ids keep their first-seen order and repeats are dropped, e.g. a, b, a gives [a, b]; without
     * DOTALL an itemref must sit on one line.
     */
    public List<String> getItemRefIds(String s) {
        Pattern p = Pattern.compile("<itemref.*?idref=\"([^<]+?)\".*?/>");
        Matcher m = p.matcher(s);

        List<String> idRefs = new ArrayList<String>();
        Set<String> idRefsSet = new HashSet<String>();
        String ref = null;
        while (m.find()) {
            ref = m.group(1);
            if (!idRefsSet.contains(ref)) {
                idRefs.add(ref);
                idRefsSet.add(ref);
            }
        }

        return idRefs;
    }

    /**
     * Only self-closing item tags are matched, and tags with no id are skipped. A repeated id
     * replaces the earlier entry. The path is indir joined to href, e.g. "OEBPS/" and
     * "text/ch1.xhtml".
     */
    public HashMap<String, BookDocument.ChapterInfo> parseManifestItems(String s, String indir) {
        HashMap<String, BookDocument.ChapterInfo> map = new HashMap<String, BookDocument.ChapterInfo>();
        Pattern p = Pattern.compile("<[\\W]*item[^<>]*/>");
        Matcher m = p.matcher(s);
        BookDocument.ChapterInfo item = null;

        while (m.find()) {
            String matchStr = m.group();
            item = new BookDocument.ChapterInfo();
            item.chapterId = getItemId(matchStr);
            if (!TextUtils.isEmpty(item.chapterId)) {
                item.path = indir + getHref(matchStr);
                map.put(item.chapterId, item);
            }
        }

        return map;
    }

    public String getHref(String s) {
        return matchGroup(s, "href\\s*?=\\s*?\"(.+?)\"", 1);
    }

    public String getItemId(String s) {
        return matchGroup(s, "id\\s*?=\\s*?\"(.+?)\"", 1);
    }

    /**
     * Each key is basePath joined to the first quoted value after the navPoint's text label, and
     * later points with the same key replace earlier titles; a null ncx gives an empty map.
     */
    public Map<String, String> parseNavMap(String basePath, String ncx) {
        Map<String, String> navMap = new HashMap<String, String>();

        if (ncx != null) {
            Pattern p0 = Pattern.compile(
                    "<navPoint.*?<text>([^<]+?)</text>.*?\"([^<]+?)\".*?</navPoint>", Pattern.DOTALL);
            Matcher m0 = p0.matcher(ncx);
            while (m0.find()) {
                String title = m0.group(1);
                String path = m0.group(2);
                navMap.put(basePath + path, title);
            }
        }
        return navMap;
    }

    public List<String> getStyleSheets(String s) {
        // Each link tag, and each script or style element, counts only when it has an href ending
        // in .css, and only the base name of that href is kept.
        final Pattern p0 = Pattern.compile("<link[^>]+>|<(script|style)[^>]+>.*?</(script|style)>");
        Matcher m = p0.matcher(s);
        List<String> list = new ArrayList<String>();

        while (m.find()) {
            String cssHref = getCssHref(m.group());
            if (!TextUtils.isEmpty(cssHref)) {
                list.add(getFileName(cssHref));
            }
        }

        return list;
    }
    
    /**
     * Each quoted string that the pattern finds is returned with its quotes removed and cut down
     * to its base name.
     */
    public List<String> getImagePaths(String s) {
        Pattern p = Pattern
                .compile("\"[^\"]+.[jpg|gif|png|bmp|jpeg|JPG|GIF|PNG|BMP|JPEG]\"");
        Matcher m = p.matcher(s);
        List<String> imagePaths = new ArrayList<String>();
        while (m.find()) {
            imagePaths.add(getFileName(m.group()));
        }
        return imagePaths;
    }
    
    public String getFileName(String s) {
        s = s.replaceAll("\"", "");
        return getBaseName(s);
    }
    
    /**
     * "a/b/c.css" becomes "c.css"; a string with no slash, or one that ends in a slash, is
     * returned unchanged.
     */
    public String getBaseName(String s) {
        int lastSlash = s.lastIndexOf("/");
        if (lastSlash != -1 && (lastSlash + 1) < s.length()) {
            s = s.substring(lastSlash + 1, s.length());
        }
        return s;
    }

    /**
     * The trailing slash is kept, e.g. "OEBPS/text/ch1.xhtml" gives "OEBPS/text/", and a path with
     * no slash gives "".
     */
    public String getDirectory(String s) {
        String dir = "";
        int lastSlash = s.lastIndexOf("/");
        if (lastSlash != -1 && lastSlash < s.length()) {
            dir = s.substring(0, lastSlash + 1);
        }
        return dir;
    }

    public String getCssHref(String s) {
        return matchGroup(s, "href[\\s]*=[\\s]*\"([^\"]+[.]css)\"", 1);
    }
    
    public String findTitle(String s) {
        // Without DOTALL, the title element must lie on one line for a match.
        return matchGroup(s, "<dc:title.*>([^<]+?)</dc:title>", 1);
    }
    
    public String findAuthor(String s) {
        return matchGroup(s, "<dc:creator.*>([^<]+?)</dc:creator>", 1);
    }
    
    private String matchFirst(String input, String pattern) {
        Pattern p = Pattern.compile(pattern, Pattern.DOTALL);
        Matcher m = p.matcher(input);

        if (m.find())
            return m.group();
        else
            return null;
    }
    
    /**
     * Unlike matchFirst, this compiles without DOTALL and returns an empty string, not null, when
     * nothing matches.
     */
    private String matchGroup(String s, String p, int g) {
        Pattern pattern = Pattern.compile(p);
        Matcher m = pattern.matcher(s);

        if (m.find()) {
            return m.group(g);
        } else
            return "";
    }
}
