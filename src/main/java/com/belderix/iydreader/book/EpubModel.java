/*
 * Serves chapters of an EPUB archive whose content sits under OEBPS/. parseChapters reads
 * OEBPS/toc.ncx from the archive, turns its navPoints into ChapterInfo entries and keeps those
 * whose content entry exists. getChapterContent looks a chapter up by id, copies its HTML and the
 * images and stylesheets it references from the archive into cachePath, rewrites the markup and
 * returns the cached file's path. importEpub merges the toc and Images, Styles and Text entries of
 * another EPUB into this archive, and blocks locking IydLog.class never overlap with each other.
 */
package com.belderix.iydreader.book;

import android.text.TextUtils;
import android.util.Xml;

import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.ZipHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.zeroturnaround.zip.ZipUtil;

public class EpubModel extends BookDocument {

    /**
     * Prefix added to every toc src and resource path, e.g. "Text/c1.html" becomes
     * "OEBPS/Text/c1.html".
     */
    private final String contentRoot;
    private final String tocPath;

    private ContentParser parser;

    public EpubModel(File file) {
        super(file);
        contentRoot = "OEBPS/";
        tocPath = "OEBPS/toc.ncx";
        this.parser = new ContentParser();
        // super() called parseChapters before tocPath was set, so the list is read here
        parseChapters();
    }

    @Override
    public String getChapterContent(String chapterId) {
        ChapterInfo chapterInfo = getChapterById(chapterId);
        if (null == chapterInfo) {
            return null;
        }
        // The chapter path is both the archive entry read and, under cachePath, the file written,
        // so the cache mirrors the archive layout.
        String originalContent = ZipHelper.readEntryText(getFilePath(), chapterInfo.path);

        String targetPath = cachePath + chapterInfo.path;
        // A toc path such as "OEBPS/../../x" resolves outside cachePath and yields null instead of
        // a write.
        if (!isInsideCache(targetPath)) {
            return null;
        }

        // An empty or missing entry still gets an empty cached file and a returned path rather
        // than null.
        if (TextUtils.isEmpty(originalContent)) {
            ensureFile("", targetPath);
            return targetPath;
        }

        // 1、解析html文件中的图片和样式
        List<String> imagePaths = parser.getImagePaths(originalContent);
        List<String> stylePaths = parser.getStyleSheets(originalContent);

        // 2、拷贝Images资源
        copyResources(imagePaths, getFilePath(), "Images/");

        // 2、拷贝Styles资源
        copyResources(stylePaths, getFilePath(), "Styles/");

        originalContent = inlineFullscreenImages(originalContent);

        // Uses chapter_comment/<chapterId>.png from the book's directory when it exists, else
        // default.png; the replaceAll below inserts it only where </body> and </html> are
        // separated by at least one whitespace character.
        String bbb = BookFilePathUtils.getFileDirectory(file) + "chapter_comment/" + chapterId + ".png";

        File bobo = new File(bbb);

        // 3、在正文末尾添加章节评论图片
        originalContent = originalContent.replaceAll("</body>\\s+</html>", bobo.exists() ? "<p><img class=\"bbb\" src=\"../../chapter_comment/" + chapterId + ".png\"/></p></body></html>" : "<p><img class=\"bbb\" src=\"../../chapter_comment/default.png\"/></p></body></html>");

        // 过滤bom字符
        originalContent = originalContent.replace((char)(65279), ' ');

        ensureFile(originalContent, targetPath);

        return targetPath;
    }

    @Override
    public void parseChapters() {
        // Null from readChapterList (empty file path or toc) keeps the current list; a missing
        // book file gives an empty list that replaces it.
        List<ChapterInfo> list = readChapterList();
        if (list != null) {
            setChapterList(list);
        }
    }

    private static String inlineFullscreenImages(final String chapter) {
        // Rewrites only the first fullscreen-image div, up to its first "/>", e.g. <div
        // class="fullscreen-image" data-fullscreen-image-url="p1.jpg"/> becomes <div
        // align="center"><img  src="p1.jpg" /></div>; without that attribute the chapter is
        // returned unchanged.
        Pattern fullscreenImagePattern = Pattern.compile("<div class=\"fullscreen-image\".+?(/>)", Pattern.DOTALL);

        Matcher matcher1 = fullscreenImagePattern.matcher(chapter);
        if (matcher1.find()) {
            String divContent = matcher1.group();
            int start = matcher1.start();
            int end = matcher1.end();

            Pattern realImagePattern = Pattern.compile("data-fullscreen-image-url=\"(.+[jpg|png]{1})\"", Pattern.DOTALL);
            Matcher matcher2 = realImagePattern.matcher(divContent);
            if (matcher2.find()) {
                String realContent = "<div align=\"center\"><img  src=\"" + matcher2.group(1) + "\" /></div>";
                return chapter.substring(0, start) + realContent + chapter.substring(end, chapter.length());
            }

        }
        return chapter;
    }

    /**
     * 读取章节目录
     */
    private List<ChapterInfo> readChapterList() {

        List<ChapterInfo> list = null;

        String filePath = getFilePath();

        if (TextUtils.isEmpty(filePath)) {
            return list;
        }

        String xml = ZipHelper.readEntryText(filePath, tocPath);

        if (TextUtils.isEmpty(xml)) {
            return list;
        }

        list = parseTocXml(xml);

        // Drops chapters whose content path is not an archive entry, so listed chapters point at
        // entries present when the list was built.
        return filterExistingChapters(list);
    }

    private List<ChapterInfo> filterExistingChapters(List<ChapterInfo> chapterInfos) {
        ArrayList<ChapterInfo> newChapterInfos = new ArrayList<ChapterInfo>();
        // The same lock is taken by copyResourceFile, importEpub and TxtBookModel.importBook, so
        // this scan never overlaps their archive work.
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            int length = chapterInfos.size();
            if (file.exists()) {
                for (int i = 0; i < length; i++) {
                    ChapterInfo chapterInfo = chapterInfos.get(i);
                    if (ZipUtil.containsEntry(file, chapterInfo.path)) {
                        newChapterInfos.add(chapterInfo);
                    }
                }
            }

            return newChapterInfos;
        }
    }

    /**
     * Returns navPoints in start-tag order, nested ones included, each with id, playOrder, title
     * from its text element and path from its content src.
     */
    private List<ChapterInfo> parseTocXml(String tocXml) {
        // 遍历xml文件，获取出所有章节信息（所有章节）
        String namespace = "";
        List<ChapterInfo> chapterInfos = new ArrayList<ChapterInfo>();

        org.xmlpull.v1.XmlPullParser parser = Xml.newPullParser();
        ByteArrayInputStream instream = new ByteArrayInputStream(tocXml.getBytes());
        try {

            // 设置要解析的xml文件
            parser.setInput(instream, "UTF-8");

            // 获取当前事件
            int evtType = parser.getEventType();

            ChapterInfo info = null;
            // 遍历xml文件，注意while后的条件
            while (evtType != XmlPullParser.END_DOCUMENT) {
                // 获得节点名字
                String nodeName = parser.getName();

                // 根据事件类型进行处理
                switch (evtType) {
                    case XmlPullParser.END_TAG:
                        // Adds the pending entry once and clears it; for nested points the parent
                        // was added when the child started, so its end finds null.
                        if ("navPoint".equals(nodeName)) {
                            // 当此次是navPoint读取结束时，为chapterInfos添加结构体 清除结构体内容（为了下次初始化）
                            if (info != null) {
                                chapterInfos.add(info);
                            }
                            info = null;
                        }
                        break;
                    case XmlPullParser.START_TAG:
                        if ("navPoint".equals(nodeName)) {
                            // A navPoint opening while another is pending is nested: the parent is
                            // added now, so A containing B yields A then B.
                            if (info != null) {
                                chapterInfos.add(info);
                            }
                            info = new ChapterInfo();
                            String id = parser.getAttributeValue(namespace, "id");
                            String playOrder = parser.getAttributeValue(namespace, "playOrder");

                            info.chapterId = id;
                            // A missing or non-numeric playOrder throws NumberFormatException,
                            // which neither catch below handles.
                            info.playOrder = Integer.valueOf(playOrder);
                        } else if ("text".equals(nodeName)) {
                            // nextText consumes the element's text; text outside any navPoint,
                            // such as docTitle, is dropped because info is null.
                            String name = parser.nextText();

                            if (info != null) {
                                info.title = name;
                            }
                        } else if ("content".equals(nodeName)) {
                            String path = parser.getAttributeValue(namespace, "src");
                            if (info != null) {
                                info.path = contentRoot + path;
                            }
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        // 获取当前XML的命名空间
                        namespace = parser.getNamespace();
                        break;
                }
                // 如果xml没有结束，则导航到下一个节点
                evtType = parser.next();
            }

        } catch (XmlPullParserException e) {
            // On a parse or read error the chapters gathered so far are returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return chapterInfos;

    }

    /**
     * Replaces this archive's toc with epubPath's, then copies its Images, Styles and Text
     * entries; the in-memory chapter list is untouched, so parseChapters must run again to see new
     * chapters. An empty or missing epubPath changes nothing.
     */
    public void importEpub(String epubPath) {
        synchronized (IydLog.class) {
            if (!TextUtils.isEmpty(epubPath) && new File(epubPath).exists()) {
                final String tocPath = "OEBPS/toc.ncx";

                byte[] contentBytes = ZipHelper.readEntryBytes(epubPath, tocPath);

                ZipHelper.replaceEntry(getFilePath(), tocPath, contentBytes);

                //读取zip中图片、样式和正文项列表
                final List<String> entryNames = new ArrayList<String>();
                ZipHelper.iterateEntries(epubPath, new EpubResourceCollector(this, entryNames));
                //将这些项写入原有压缩文件
                int count = entryNames.size();
                for (int i = 0; i < count; i++) {
                    String entryName = entryNames.get(i);
                    //提取zip包中的文件
                    byte[] data = ZipHelper.readEntryBytes(epubPath, entryName);
                    //写入缓存的压缩包
                    ZipHelper.addEntry(getFilePath(), entryName, data);
                }
            }
        }
    }

    private void copyResources(List<String> paths, String epubPath, String contentPath) {
        if (null != paths) {
            int length = paths.size();
            for (int i = 0; i < length; i++) {
                String assetPath = contentRoot + contentPath + paths.get(i);
                copyResourceFile(epubPath, assetPath, cachePath);
            }
        }
    }

    /**
     * Extracts one entry to the same relative path under targetRoot; an already cached file, such
     * as an image shared by chapters, is never extracted again, and an absent entry gives null
     * data and is skipped.
     */
    private void copyResourceFile(String epubPath, String assetPath, String targetRoot) {
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            String filePath = targetRoot + assetPath;
            File targetFile = new File(filePath);
            if (!targetFile.exists() && isInsideCache(filePath)) {
                File epubFile = new File(epubPath);
                if (epubFile.exists()) {
                    byte[] data = ZipUtil.unpackEntry(epubFile, assetPath);
                    if (null != data) {
                        writeFileIfAbsent(data, targetFile);
                    }
                }
            }
        }
    }

    private boolean isInsideCache(String path) {
        try {
            // Empty cachePath means the working directory; the trailing separator makes "/c/book"
            // accept "/c/book/a" but reject "/c/bookx/a", and an IOException counts as outside.
            String base = new File(TextUtils.isEmpty(cachePath) ? "." : cachePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return new File(path).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void writeFileIfAbsent(byte[] data, File file) {
        if (!file.exists()) {
            FileUtil.writeBytesToFile(data, file.getPath(), false);
        }
    }
}
