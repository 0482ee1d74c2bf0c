/*
 * Serves MOBI chapters from a cache under cachePath: the constructor extracts images and content
 * there unless BookHelper reports the cache valid, then parseChapters loads list.catalog, a JSON
 * chapter list sorted by playOrder. getChapterContent slices one chapter's bytes out of the
 * extracted iyd.iydmobi between its startPosition and the next chapter's, wraps them as HTML and
 * caches them as <chapterId>.iydmobi, reused on later calls. writeCatalog writes the JSON keys
 * loadChapterList reads.
 */
package com.belderix.iydreader.book;

import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobiModel extends BookDocument {

    /**
     * Catalog in playOrder, kept so extractChapterHtml2 can find a chapter's successor; while null
     * nothing is extracted.
     */
    private List<MobiChapter> chapters;

    public MobiModel(File file) {
        super(file);

        IydLog.e("mobiDocModel", "initMObiDoc_start" + System.currentTimeMillis());

        //如果临时提取目录不存在
        boolean cacheValid = BookHelper.isCacheValid(file);

        if (!cacheValid) {
            //提取图片和文件
            BookHelper.extractImages(file.getPath());
            BookHelper.extractFile(file, cachePath);
        }

        IydLog.e("mobiDocModel", "initMObiDoc_end" + System.currentTimeMillis());

        parseChapters();
    }

    @Override
    public String getChapterContent(final String chapterId) {
        // The path is returned even when extraction failed or the id is unknown, so the file may
        // not exist.
        String contentPath = cachePath + chapterId + ".iydmobi";
        File htmlFile = new File(contentPath);
        if (!htmlFile.exists()) {
            extractChapterHtml2(chapterId);
        }

        return contentPath;
    }

    @Override
    public void parseChapters() {

        // loadChapterList never returns null, so the list is always replaced, by an empty one when
        // the catalog is missing.
        chapters = loadChapterList(cachePath);

        if (null != chapters) {
            setChapterList(chapters);
        }
    }

    public static class MobiChapter extends ChapterInfo {
        /**
         * Byte offset into iyd.iydmobi where the chapter's markup starts.
         */
        public int startPosition;
        /**
         * One-based page of the book where the chapter begins.
         */
        public int pageIndex;
    }

    /* 写入目录 */
    public static void writeCatalog(List<MobiChapter> list, File file) {
        if (list == null || list.size() == 0) {
            return;
        }
        String path = BookFilePathUtils.getFileDirectory(file);
        JSONArray array = new JSONArray();
        JSONObject obj;
        ChapterInfo chapter;
        int size = list.size();
        // With two or more chapters the last is not written: 5 chapters give 4 entries, a single
        // chapter gives 1.
        if (size > 1) {
            size = size - 1;
        }
        for (int i = 0; i < size; i++) {
            chapter = list.get(i);
            obj = new JSONObject();
            try {
                obj.put("cId", list.get(i).chapterId);
                obj.put("cName", list.get(i).title);
                obj.put("order", list.get(i).playOrder);
                obj.put("cStartPos", list.get(i).startPosition);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }
        FileUtil.writeBytesToFile(array.toString().getBytes(), path + "list.catalog", false);

    }

    /* 加载目录 */
    public List<MobiChapter> loadChapterList(String cachePath) {
        String filePath;
        IydLog.e("mobi", "path" + cachePath + "list.catalog");
        filePath = FileUtil.readFileToString(cachePath + "list.catalog");
        List<MobiChapter> chapters = new ArrayList<MobiChapter>();

        // A missing catalog gives an empty list; malformed JSON keeps entries parsed before the
        // error, and absent keys become "" or 0.
        if (filePath != null) {
            try {
                JSONArray catalogs = new JSONArray(filePath);

                int count = catalogs.length();
                JSONObject catalog;
                MobiChapter info;
                for (int i = 0; i < count; i++) {
                    catalog = catalogs.getJSONObject(i);
                    info = new MobiChapter();
                    info.chapterId = catalog.optString("cId");
                    info.title = catalog.optString("cName");
                    info.playOrder = catalog.optInt("order");
                    info.startPosition = catalog.optInt("cStartPos");
                    chapters.add(info);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            IydLog.e("mobi", "" + chapters.size());

            Collections.sort(chapters, new MobiChapterComparator(this));
        }

        return chapters;
    }

    private void extractChapterHtml2(String chapterId) {

        int nextChapterStartPos = 0;
        int bigChapterStartPos = 0;

        int chapterSize = 0;

        if (chapters != null) {
            chapterSize = chapters.size();
        } else {
            return;
        }

        File file = new File(cachePath + "iyd.iydmobi");
        MobiChapter chapter = null;
        for (int j = 0; j < chapterSize; j++) {
            chapter = chapters.get(j);
            if (chapter.chapterId.equals(chapterId)) {
                bigChapterStartPos = chapter.startPosition;
                // A chapter ends where the next listed one starts, or at the file end for the
                // last; with starts 0, 1200, 5000 the middle one is bytes 1200 to 4999, length
                // 3800.
                if (j == chapterSize - 1) {
                    nextChapterStartPos = (int) file.length();
                } else {
                    nextChapterStartPos = chapters.get(j + 1).startPosition;
                }
                break;
            }
        }

        int length = nextChapterStartPos - bigChapterStartPos;
        InputStream in = null;
        // An unknown id leaves the end at 0, so nothing is written; any exception is swallowed and
        // likewise leaves no file.
        if (nextChapterStartPos > 0) {
            try {
                in = new FileInputStream(file);
                in.skip(bigChapterStartPos);
                byte[] data = new byte[length];
                int len = in.read(data);
                // Turns recindex images into file names, e.g. <img align="center"
                // recindex="00012"> becomes <img src="00012.jpg">, dropping attributes before
                // recindex; bytes are decoded with the platform default charset.
                String regex = "<img\\s+(?:[^>]*)recindex\\s*=\\s*\"([^\"]+)";
                String replacment = "<img src=\"$1.jpg";
                String content = "<html><head></head><body>" + new String(data, 0, len).replaceAll(regex, replacment) + "</body></html>";
                FileUtil.writeStringToFile(content, cachePath + chapter.chapterId + ".iydmobi");

                in.close();
            } catch (Exception e) {

            }
        }
    }

}
