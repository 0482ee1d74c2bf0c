/*
 * Serves chapters of a TXT book kept as an archive with one <chapterId>.txt entry per chapter plus
 * a chapters.txt JSON catalog. parseChapters loads that catalog sorted by playOrder and indexes
 * titles by id; getChapterContent reads a chapter's text, wraps it in HTML with its title and
 * caches it as <chapterId>_5.html. importBook merges another such archive's chapter files and
 * catalog into this one. getChapterContent needs parseChapters to have run first, since
 * chapterTitles is only created there.
 */
package com.belderix.iydreader.book;

import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.ZipHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TxtBookModel extends BookDocument {

    /**
     * Id to title map rebuilt on each reload; for duplicate ids the later chapter's title wins.
     */
    private Map<String, String> chapterTitles;

    public TxtBookModel(File file) {
        super(file);
    }

    @Override
    public String getChapterContent(String chapterId) {
        // A missing entry leaves the content null, passed on to buildChapterHtml untrimmed.
        String chapterContent = readChapterText(getFilePath(), chapterId);
        if (null != chapterContent) {
            chapterContent = chapterContent.trim();
        }
        String contentPath = cachePath + chapterId + "_5.html";
        // Rejects ids such as "../x" whose HTML file would resolve outside cachePath.
        if (!isInsideCache(contentPath)) {
            return null;
        }

        ensureFile(buildChapterHtml(chapterContent, chapterTitles.get(chapterId), true, chapterId), contentPath);

        return contentPath;
    }

    private boolean isInsideCache(String path) {
        try {
            String base = new File(cachePath == null || cachePath.length() == 0 ? "." : cachePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return new File(path).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void parseChapters() {
        if (null == chapterTitles) {
            chapterTitles = new HashMap<String, String>();
        }

        reloadChapters();
    }

    private void reloadChapters() {
        // Reads chapters.txt from this book's own archive, then refreshes the title index so both
        // stay in step.
        List<TxtChapter> chapters = loadChapterList(getFilePath());

        setChapterList(chapters);

        indexChapterTitles();
    }

    private void indexChapterTitles() {
        List<ChapterInfo> chapterList = getChapterList();
        chapterTitles.clear();
        int count = chapterList.size();
        for (int i = 0; i < count; i++) {
            ChapterInfo info = chapterList.get(i);
            chapterTitles.put(info.chapterId, info.title);
        }
    }

    /**
     * 将一个txtBook导入
     *
     * @param txtPath 本地Book
     */
    public void importBook(String txtPath) {
        // Shares the IydLog.class lock with EpubModel so archive rewrites never overlap; both the
        // import archive and this book's file must exist, else nothing changes.
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            // 若txt导入的压缩文件存在，将其中的章节加入到原有文件
            File txtFile = new File(txtPath);
            if (!txtFile.exists() || !file.exists()) {
                return;
            }

            String zipPath = file.getAbsolutePath();
            // Reloading resets the list to this archive's catalog, so chapterTitles holds exactly
            // the ids already present.
            reloadChapters();
        /* 将txt添加进iyd */
            File parent = txtFile.getParentFile();
            // The import archive is unpacked into a temp folder beside it and those files are
            // added to this archive.
            File fold = new File(parent.getAbsoluteFile() + File.separator + "temp" + File.separator);
            fold.delete();
            ZipHelper.extractEntries(txtPath, fold);

            ZipHelper.addTxtEntries(zipPath, fold);

            fold.delete();

            // 读取iyd中txt名称
            final Set txtSet = new HashSet<String>();
            // Names of the txt entries now in this archive, used below to keep only chapters whose
            // file exists.
            ZipHelper.iterateEntries(zipPath, new TxtEntryCollector(this, txtSet));

            // 添加新的
            List<TxtChapter> list = loadChapterList(txtPath);
            TxtChapter info;
            int count = list.size();
            for (int i = 0; i < count; i++) {
                info = list.get(i);
                // Known ids are skipped; new chapters are appended unsorted, and their titles
                // reach chapterTitles only on the next parseChapters.
                if (chapterTitles.containsKey(info.chapterId)) {
                    continue;
                }

                getChapterList().add(info);
            }

            // 将修改过的目录写入chapters.txt
            JSONArray array = new JSONArray();
            List<ChapterInfo> chapterList = getChapterList();
            count = chapterList.size();
            JSONObject obj;
            for (int i = 0; i < count; i++) {
                // A catalog entry "c7" is kept only if c7.txt is in the archive; chapterWords is
                // not written, so a later load gives wordCount 0.
                if (txtSet.contains(chapterList.get(i).chapterId + ".txt")) {
                    obj = new JSONObject();
                    try {
                        obj.put("cId", chapterList.get(i).chapterId);
                        obj.put("cName", chapterList.get(i).title);
                        obj.put("order", chapterList.get(i).playOrder);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(obj);
                }

            }

            ZipHelper.replaceEntry(zipPath, "chapters.txt", array.toString().getBytes());
            return;
        }
    }

    /**
     * 获取TXT某一章节的文本
     */
    private String readChapterText(String file, String chapterId) {
        // 尝试读取文本
        String chapterContent = ZipHelper.readEntryText(file, chapterId + ".txt");
        if (null != chapterContent) {
            return chapterContent;
        }
        return null;
    }

    static class TxtChapter extends ChapterInfo {
        /**
         * Read from the catalog's "chapterWords" key, 0 when absent.
         */
        int wordCount;

        private TxtChapter() {
        }
    }

    // 加载目录
    public List<TxtChapter> loadChapterList(String txtPath) {
        String filePath = null;
        try {
            // Any exception while reading is logged and treated like a missing catalog.
            filePath = ZipHelper.readEntryText(txtPath, "chapters.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<TxtChapter> chapters = new ArrayList<TxtChapter>();

        // Without a catalog the list is empty; malformed JSON keeps entries parsed before the
        // error, and the result is sorted by playOrder.
        if (filePath != null) {
            try {
                JSONArray catalogs = new JSONArray(filePath);
                int count = catalogs.length();
                JSONObject catalog;
                TxtChapter info;
                for (int i = 0; i < count; i++) {
                    catalog = catalogs.getJSONObject(i);
                    info = new TxtChapter();
                    info.chapterId = catalog.optString("cId");
                    info.title = catalog.optString("cName");
                    info.playOrder = catalog.optInt("order");
                    info.wordCount = catalog.optInt("chapterWords");
                    chapters.add(info);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Collections.sort(chapters, new ChapterOrderComparator2(this));
        }

        return chapters;
    }

}
