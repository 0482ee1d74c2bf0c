/*
 * Reads and updates one book held as a zip archive at bookDir: "chapters.txt" lists chapters as a
 * JSON array of cId, cName and order, every entry ending in ".json" holds an array of chapterId
 * with an imgList of url objects, and "downloadinfo.txt" stores per-chapter flags. The constructor
 * and reload join the two kinds of entry into the chapters list, keeping only chapters that have
 * images and sorting them by order, and setChapters rebuilds the chapterIds set from that list.
 * mergeFromZip copies image lists and new chapters from a second archive into this one, and
 * saveDownloadInfo rewrites the flags; both writers hold the IydLog.class lock so they do not
 * overlap.
 */
package com.belderix.iydcartoonreader.utils;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.ZipHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartoonFileParser {

    private final String chaptersFile = "chapters.txt";
    private final String bookInfoFile = "bookinfo.txt";
    private final String downloadInfoFile = "downloadinfo.txt";

    /**
     * Path handed to ZipHelper as the archive itself, both for reads and for adding or replacing
     * entries.
     */
    private String bookDir;
    private List<CartoonChapter> chapters;
    /**
     * Ids of the chapters list, used by mergeFromZip to skip chapters already present; setChapters
     * is the only method that rebuilds it.
     */
    private Set<String> chapterIds;

    /**
     * Parsing the archive happens here, on the calling thread, before the constructor returns.
     */
    public CartoonFileParser(String bookDir) {
        this.bookDir = bookDir;

        chapters = new ArrayList<CartoonChapter>();
        chapterIds = new HashSet<String>();

        List<CartoonChapter> tempChapters = loadChapters(bookDir);
        setChapters(tempChapters);
    }

    public void reload() {
        List<CartoonChapter> tempChapters = loadChapters(bookDir);
        setChapters(tempChapters);
    }

    /**
     * Copies into the owned list instead of keeping the argument, and null leaves both list and
     * set empty; duplicate ids stay in the list but occupy one set entry.
     */
    public void setChapters(List<CartoonChapter> chapters) {
        this.chapters.clear();
        if (chapters != null) this.chapters.addAll(chapters);

        this.chapterIds.clear();
        for (int i = 0, size = this.chapters.size(); i < size; i++) {
            CartoonChapter curChapter = this.chapters.get(i);
            chapterIds.add(curChapter.chapterId);
        }
    }

    /**
     * 读取压缩包内的json文件，得到每个章节的图片链接
     */
    public Map<String, String[]> readImageUrls(String filePath) {
        // Keyed by chapterId; if two JSON entries describe the same chapter, whichever is read
        // later replaces the earlier array.
        Map<String, String[]> chapterUrlMap = new HashMap<String, String[]>();

        List<String> jsonEntries = new ArrayList<String>();
        // The collector adds each entry name ending in ".json" to jsonEntries during the
        // iteration.
        ZipHelper.iterateEntries(filePath, new ZipJsonNameCollector(this, jsonEntries));

        int jsCount = jsonEntries.size();
        for (int index = 0; index < jsCount; index++) {
            String curJson = jsonEntries.get(index);
            String curJsonStr = ZipHelper.readEntryText(filePath, curJson);
            if (curJsonStr != null) {
                try {
                    JSONArray chaptersArray = new JSONArray(curJsonStr);
                    for (int i = 0, size = chaptersArray.length(); i < size; i++) {
                        JSONObject jobj = chaptersArray.getJSONObject(i);
                        if (jobj != null) {
                            // getString throws when "chapterId" or later "url" is missing, and the
                            // catch below then drops the rest of this entry while chapters already
                            // put from it remain.
                            String chaptreId = jobj.getString("chapterId");
                            JSONArray imgListArray = jobj.getJSONArray("imgList");
                            int urlCount = imgListArray.length();
                            String[] imgUrls = new String[urlCount];
                            for (int j = 0; j < urlCount; j++) {
                                JSONObject jimg = imgListArray.getJSONObject(j);
                                // A null image object leaves its slot null, so the array length
                                // still matches imgList.
                                if (jimg != null) {
                                    imgUrls[j] = jimg.getString("url");
                                }
                            }
                            chapterUrlMap.put(chaptreId, imgUrls);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return chapterUrlMap;
    }

    public List<CartoonChapter> getChapters() {
        return chapters;
    }

    /**
     * Parses chapters.txt without image lists and without sorting; a missing cId or cName becomes
     * an empty string and a missing order becomes 0, and a parse error returns the chapters read
     * before it.
     */
    public List<CartoonChapter> readChapterList(String filePath) {
        List<CartoonChapter> chapters = new ArrayList<CartoonChapter>();
        String chaptersStr = ZipHelper.readEntryText(filePath, chaptersFile);
        if (chaptersStr != null) {
            try {
                JSONArray tempChapters = new JSONArray(chaptersStr);
                for (int i = 0, size = tempChapters.length(); i < size; i++) {
                    JSONObject curChapter = tempChapters.getJSONObject(i);
                    CartoonChapter tempChapter = new CartoonChapter();
                    tempChapter.setChapterId(curChapter.optString("cId"));
                    tempChapter.setChapterName(curChapter.optString("cName"));
                    tempChapter.playOrder = curChapter.optInt("order");
                    chapters.add(tempChapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return chapters;
    }

    public List<CartoonChapter> loadChapters(String filePath) {
        List<CartoonChapter> chapters = new ArrayList<CartoonChapter>();

        String chaptersStr = ZipHelper.readEntryText(filePath, chaptersFile);
        if (chaptersStr != null) {
            Map<String, String[]> chapterImages = readImageUrls(filePath);
            try {
                JSONArray tempChapters = new JSONArray(chaptersStr);
                for (int i = 0, size = tempChapters.length(); i < size; i++) {
                    JSONObject curChapter = tempChapters.getJSONObject(i);
                    CartoonChapter tempChapter = new CartoonChapter();
                    String chapterId = curChapter.optString("cId");
                    tempChapter.setChapterId(chapterId);
                    tempChapter.setChapterName(curChapter.optString("cName"));
                    tempChapter.playOrder = curChapter.optInt("order");
                    // Chapters without an image list are left out, so if chapters.txt names c1 and
                    // c2 but only c1 has a JSON entry, the result holds c1 alone.
                    String[] imageUrls = chapterImages.get(chapterId);
                    if (imageUrls != null) {
                        tempChapter.picUrls = Arrays.asList(imageUrls);
                        chapters.add(tempChapter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Collections.sort is stable, so chapters with equal order keep their chapters.txt
            // order.
            Collections.sort(chapters, new ChapterOrderComparator(this));
        }

        return chapters;
    }

    public void mergeFromZip(String zipFile) {
        synchronized (IydLog.class) {
            File curFile = new File(bookDir);
            // Nothing happens unless both archives exist.
            if (new File(zipFile).exists() && curFile.exists()) {
                String curDir = curFile.getAbsolutePath();

                List<String> jsonEntries = new ArrayList<String>();
                ZipHelper.iterateEntries(zipFile, new ZipJsonListCollector(this, jsonEntries));
                int size = jsonEntries.size();
                for (int i = 0; i < size; i++) {
                    String entry = jsonEntries.get(i);
                    byte[] bytes = ZipHelper.readEntryBytes(zipFile, entry);
                    // Prefixing the current milliseconds keeps an entry such as "ch.json" from
                    // replacing one of the same name here; the new name still ends in ".json", so
                    // readImageUrls picks it up on the next load.
                    ZipHelper.addEntry(curDir, System.currentTimeMillis() + entry, bytes);
                }

                List<CartoonChapter> tempChapters = readChapterList(zipFile);
                for (int i = 0, s = tempChapters.size(); i < s; i++) {
                    CartoonChapter tempChapter = tempChapters.get(i);
                    // New chapters go to the end whatever their order value and carry no picUrls
                    // until reload rebuilds the list from the merged archive.
                    if (!chapterIds.contains(tempChapter.chapterId)) chapters.add(tempChapter);
                }

                // chapters.txt is rewritten from the in-memory list, so it ends up holding exactly
                // those chapters; ones that loadChapters left out for having no images are not
                // written back.
                JSONArray chapterArray = new JSONArray();
                for (int i = 0, s = chapters.size(); i < s; i++) {
                    CartoonChapter tempChapter = chapters.get(i);
                    String chapterId = tempChapter.chapterId;
                    JSONObject curObj = new JSONObject();
                    try {
                        curObj.put("cId", tempChapter.chapterId);
                        curObj.put("cName", tempChapter.chapterName);
                        curObj.put("order", tempChapter.playOrder);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    chapterArray.put(curObj);
                }
                ZipHelper.replaceEntry(curDir, chaptersFile, chapterArray.toString().getBytes());
            }
        }
    }

    /**
     * Replaces the whole downloadinfo.txt on each call, giving every listed chapter the same
     * isNewAdd flag; flags for chapters not in the list are lost.
     */
    public void saveDownloadInfo(List<CartoonChapter> chapters, boolean isNewAdd) {
        synchronized (IydLog.class) {
            JSONArray chapterIdArray = new JSONArray();
            int size = chapters.size();
            for (int i = 0; i < size; i++) {
                CartoonChapter chapter = chapters.get(i);
                JSONObject curObj = new JSONObject();
                try {
                    curObj.put("cId", chapter.chapterId);
                    curObj.put("isNewAdd", isNewAdd);
                    IydLog.d("abc IydCModel", "order" + chapter.playOrder);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                chapterIdArray.put(curObj);
            }

            String jsonStr = chapterIdArray.toString();
            ZipHelper.replaceEntry(bookDir, downloadInfoFile, jsonStr.getBytes());
        }
    }

    /**
     * Maps cId to its isNewAdd flag, which defaults to false when absent; the map is empty when
     * the entry is missing or the text is not a JSON array.
     */
    public HashMap<String, Boolean> readDownloadInfo() {
        HashMap<String, Boolean> downloadInfos = new HashMap<String, Boolean>();

        String downloadInfoStr = ZipHelper.readEntryText(bookDir, downloadInfoFile);
        if (downloadInfoStr != null) {
            readImageUrls(bookDir);
            try {
                JSONArray tempChapters = new JSONArray(downloadInfoStr);
                for (int i = 0, size = tempChapters.length(); i < size; i++) {
                    JSONObject curChapter = tempChapters.getJSONObject(i);
                    String chapterId = curChapter.optString("cId");
                    boolean isNewAdd = curChapter.optBoolean("isNewAdd");
                    if (chapterId != null) downloadInfos.put(chapterId, isNewAdd);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return downloadInfos;
    }

    /**
     * Marks every chapter listed in the given archive's chapters.txt as new, replacing the flags
     * stored in this book's archive.
     */
    public void saveNewChapters(String filePath) {
        saveDownloadInfo(readChapterList(filePath), true);
    }

}
