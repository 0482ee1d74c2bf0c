/*
 * Reads an EPUB zip. It builds the chapter list from the OPF spine and manifest, with titles from
 * the NCX, and exports a chapter on demand as an HTML file in the cache directory along with the
 * stylesheets and images it references. The constructor runs buildChapterList, which fills
 * zipEntryNames and opfPath through ZipNameCollector; parseChapters then copies the result into
 * the inherited list. getChapterContent returns the exported file's path, not its text. Every file
 * written is first checked to resolve inside the cache folder and is not rewritten once present.
 */
package com.belderix.iydreader.book;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.utils.FileUtil;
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

public class EpubDocument extends BookDocument {

    /**
     * Every entry name in the zip, used by extractResources for suffix matching. It stays null
     * until buildChapterList passes its path checks.
     */
    protected Set<String> zipEntryNames;

    /**
     * The first entry ending in ".opf". opfDir is its directory, which the parser uses to resolve
     * manifest and navigation paths.
     */
    protected String opfPath;

    protected String opfDir;

    protected ContentParser opfParser = new ContentParser();

    /**
     * Null when buildChapterList gave up. The inherited list then stays empty, and exportChapter
     * returns null.
     */
    protected List<ChapterInfo> chapters;

    /**
     * super(file) already called parseChapters while chapters was still null; opfParser was also
     * unset, since field initializers run after the super call. The copy that matters is the
     * second call here.
     */
    public EpubDocument(File file) {
        super(file);
        if (chapters == null) {
            chapters = buildChapterList(file.getPath());
        }
        // 加载目录
        parseChapters();
    }

    @Override
    public String getChapterContent(String chapterId) {
        String result = exportChapter(getFilePath(), chapterId, cachePath);

        return result;
    }

    @Override
    public void parseChapters() {
        if (chapters != null) {
            setChapterList(chapters);
        }

    }

    /**
     * Steps, each returning null with a log line if its piece is missing: collect entry names and
     * the OPF path, read the OPF, cut out its manifest and spine, map manifest ids to items, and
     * read NCX titles keyed by item path. It then keeps one chapter for each spine reference that
     * passes the filters below.
     */
    protected List<ChapterInfo> buildChapterList(String path) {
        List<ChapterInfo> chapterInfos = null;
        String opfStr = null;
        String navMapStr = null;
        ChapterInfo ncxChapterInfo = null;
        String manifestStr;
        String spineStr;
        List<String> itemRefIds = null;
        HashMap<String, ChapterInfo> manifestItems;
        ChapterInfo manifestItem;
        Map<String, String> navMap = null;
        ChapterInfo chapterInfo = null;
        String title = null;
        int chapterIndex = 1;
        if (TextUtils.isEmpty(path)) {
            logError(path + "bookPath == null");
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            logError(path + "file.exists() == null");
            return null;
        }

        // collect zip entry names and extract opf path
        zipEntryNames = new HashSet<String>();
        org.zeroturnaround.zip.ZipInfoCallback collector = new ZipNameCollector(this);
        ZipHelper.iterateEntries(path, collector);

        if (TextUtils.isEmpty(opfPath)) {
            logError("opfPath == null");
            return null;
        }

        opfDir = opfParser.getDirectory(opfPath);

        opfStr = readZipEntry(path, opfPath);
        if (TextUtils.isEmpty(opfStr)) {
            logError("opfStr == null");
            return null;
        }

        manifestStr = opfParser.findManifest(opfStr);
        if (TextUtils.isEmpty(manifestStr)) {
            logError("manifest == null");
            return null;
        }

        spineStr = opfParser.findSpine(opfStr);
        if (TextUtils.isEmpty(spineStr)) {
            logError("spine == null");
            return null;
        }

        itemRefIds = opfParser.getItemRefIds(spineStr);
        manifestItems = opfParser.parseManifestItems(manifestStr, opfDir);
        chapterInfos = new ArrayList<ChapterInfo>();

        navMap = new HashMap<String, String>();
        if (manifestItems != null) {
            // The NCX is found only under the manifest id "ncx". Without it, navMap stays empty
            // and every title falls back to a number.
            ncxChapterInfo = manifestItems.get("ncx");
        }
        if (ncxChapterInfo != null) {
            navMapStr = readZipEntryIfPresent(path, ncxChapterInfo.path);
            navMap = opfParser.parseNavMap(opfDir, navMapStr);
        }

        int size = itemRefIds.size();
        int navSize = navMap.size();
        for (int i = 0; i < size; i++) {
            String itemId = itemRefIds.get(i);
            // Spine ids starting with "toc." or "catalog", in any case, are skipped, as are ids
            // missing from the manifest.
            if (itemId.toLowerCase().startsWith("toc.")
                    || itemId.toLowerCase().startsWith("catalog")) {
                continue;
            }

            manifestItem = manifestItems.get(itemId);
            if (manifestItem == null) {
                continue;
            }

            chapterInfo = new EpubDocument.ChapterInfo();
            title = navMap.get(manifestItem.path);
            if (TextUtils.isEmpty(title)) {
                // The fallback number counts only chapters kept so far. For the spine [cover,
                // toc.x, ch1] with no NCX, the titles are "1" and "2" and the playOrder values are
                // 0 and 2.
                title = "" + chapterIndex;
            }
            chapterInfo.chapterId = manifestItem.chapterId;
            chapterInfo.path = manifestItem.path;
            chapterInfo.playOrder = i;
            chapterInfo.title = title;
            chapterInfos.add(chapterInfo);
            ++chapterIndex;
        }

        // playOrder is the spine index, which rises with i, so this sort keeps spine order.
        ChapterOrderComparator comparator = new ChapterOrderComparator(this);
        Collections.sort(chapterInfos, comparator);

        return chapterInfos;
    }

    /**
     * The page path mirrors the entry's directory under the cache folder. For example, folder
     * "/c/b/", path "OEBPS/Text/ch1.xhtml" and id "ch1" give "/c/b/OEBPS/Text/ch1.html". A page
     * already on disk is reused as it is.
     */
    private String exportChapter(String bookPath, String chapterId,
            String folderPath) {
        String exportPath = null;
        ChapterInfo chapterInfo;
        String str;
        List<String> cssList;
        List<String> imgList;

        if (chapters != null) {
            // Locate chapter
            chapterInfo = findChapterById(chapters, chapterId);
            if (chapterInfo == null) {
                logError(chapterId + "没有对应的章节");
                return null;
            } else {
                logError("item.href:" + chapterInfo.path);
            }

            // export chapter to folderPath
            String dir = "";
            System.out.println("item.path" + chapterInfo.path);
            int index = chapterInfo.path.lastIndexOf(File.separatorChar);
            // An entry at the zip root has no separator, so dir stays empty and the page goes
            // straight into the folder.
            if (index > 0) {
                if (chapterInfo.path.length() > index) {
                    dir = chapterInfo.path.substring(0, index + 1);
                }
            }
            exportPath = folderPath + dir + chapterId + ".html";
            // Canonical-path check, so an id or entry path containing ".." cannot place the page
            // outside the cache folder.
            if (!isInsideFolder(folderPath, exportPath)) {
                logError("export path outside folder: " + exportPath);
                return null;
            }
            // Paths ending in "html", ".xhtml" included, continue to the text export below.
            if (chapterInfo.path.endsWith("html")) {
                //Do nothing
            } else if (chapterInfo.path.endsWith(".jpg")
                    || chapterInfo.path.endsWith(".png")) {
                String bookImg = chapterInfo.path.substring(index + 1);
                extractFileIfMissing(bookPath, chapterInfo.path, folderPath);
                ensureFile("<html><head></head><body><img src=\"" + bookImg
                        + "\"/></body></html>", exportPath);
                return exportPath;
            }

            str = readZipEntry(bookPath, chapterInfo.path);
            // An unreadable entry still yields an empty page and its path, not null.
            if (str == null) {
                logError("itemStr == null : " + chapterInfo.path);
                ensureFile("", exportPath);
                return exportPath;
            } else {
                cssList = opfParser.getStyleSheets(str);
                imgList = opfParser.getImagePaths(str);
                // Extract css and images
                extractResources(cssList, bookPath, folderPath);
                extractResources(imgList, bookPath, folderPath);
                // Removes only the first match of this pattern, before the page is written.
                str = stripCoverImage(str);
                ensureFile(str, exportPath);
            }
        }
        return exportPath;
    }

    private String stripCoverImage(String itemStr) {
        return itemStr.replaceFirst("<img.+/178.png\\\"/>", "");
    }

    /**
     * For each referenced path, extracts the first zip entry whose name ends with it. When several
     * entries match, which one is taken depends on HashSet iteration order.
     */
    private void extractResources(List<String> resourcePaths, String bookPath,
            String path) {
        if (resourcePaths != null) {
            int size = resourcePaths.size();
            for (int i = 0; i < size; i++) {
                String resourcePath = resourcePaths.get(i);
                for (String entryName : zipEntryNames) {
                    if (entryName.endsWith(resourcePath)) {
                        extractFileIfMissing(bookPath, entryName, path);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Searches the local chapters list, not the inherited one, and returns the first entry with an
     * equal id.
     */
    private ChapterInfo findChapterById(List<ChapterInfo> chapters2,
            String chapterId) {
        ChapterInfo chapterInfo = null;
        if (chapters2 != null) {
            int size = chapters2.size();
            for (int i = 0; i < size; i++) {
                chapterInfo = chapters2.get(i);
                if (chapterId.equals(chapterInfo.chapterId)) {
                    return chapterInfo;
                }
            }
        }

        return null;
    }

    /**
     * An empty entry name returns null without opening the zip.
     */
    public String readZipEntryIfPresent(String path, String entryName) {
        return TextUtils.isEmpty(entryName) ? null : ZipHelper.readEntryText(path, entryName);
    }

    public String readZipEntry(String path, String entryName) {
        return ZipHelper.readEntryText(path, entryName);
    }

    /**
     * The existence check and the write happen while holding the lock on IydLog.class, which every
     * instance shares, so extractions run one at a time across documents.
     */
    private void extractFileIfMissing(String bookPath, String entryName, String folderPath) {
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            // Do nothing if file present
            String filePath = folderPath + entryName;
            if (!isInsideFolder(folderPath, filePath)) {
                logError("entry outside folder: " + entryName);
                return;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                // Try extract file
                File zip = new File(bookPath);
                if (zip.exists()) {
                    byte[] bytes = org.zeroturnaround.zip.ZipUtil.unpackEntry(zip, entryName);
                    if (bytes != null) {
                        writeIfMissing(bytes, file);
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. Appending the
     * separator keeps base "/c/book" from accepting "/c/book2/x". Failure to resolve counts as
     * outside.
     */
    private boolean isInsideFolder(String folderPath, String filePath) {
        try {
            String base = new File(folderPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Leaves an existing file untouched.
     */
    public void writeIfMissing(byte[] bytes, File file) {
        if (!file.exists()) {
            FileUtil.writeBytesToFile(bytes, file.getPath(), false);
        }
    }

    /**
     * Logs at debug level under the "EpubDocument" tag.
     */
    public void logError(String str) {
        Log.d("EpubDocument", "str:" + str);
    }
}
