/*
 * Holds the chapter list parsed from a catalogue JSON string and marks each chapter downloaded
 * when its id appears among the locally cached chapters. refreshDownloadState rebuilds the
 * cached-id set from the caller's list, and parseChapters rebuilds it when the sizes differ; reset
 * empties both.
 */
package com.belderix.iydcartoonreader.utils;

import android.text.TextUtils;

import com.belderix.iydcartoonreader.CartoonChapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterList {

    private HashSet<String> cachedChapterIds = new HashSet<String>();
    private List<CartoonChapter> chapters = new ArrayList<CartoonChapter>();

    public void reset() {
        cachedChapterIds.clear();
        chapters.clear();
    }

    /**
     * Returns the live list, which parseChapters clears and refills in place.
     */
    public List<CartoonChapter> getChapters() {
        return chapters;
    }

    public void parseChapters(String json, List<CartoonChapter> localCaches) {
        if (TextUtils.isEmpty(json))
            return;
        if (localCaches == null)
            return;
        // Only the sizes are compared, so a cache list of equal size with different ids keeps the
        // old set; refreshDownloadState always rebuilds it.
        if(cachedChapterIds.size() != localCaches.size()) {
            updateCachedIds(localCaches);
        }

        JSONArray array = null;
        try {
            JSONObject root = new JSONObject(json);
            root.optString("chapterSum");
            array = root.optJSONArray("chapter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure or a missing "chapter" array leaves the existing chapters untouched.
        if (array != null) {
            List<CartoonChapter> list = new ArrayList<CartoonChapter>();
            int len = array == null ? 0 : array.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj == null)
                    continue;
                CartoonChapter chapter = new CartoonChapter();
                chapter.chapterId = obj.optString("cId");
                chapter.chapterName = obj.optString("cName");
                // A missing or non-numeric "order" reads as 0.
                chapter.playOrder = obj.optInt("order");
                chapter.downloaded = cachedChapterIds.contains(chapter.chapterId);
                chapter.cdate = obj.optString("cdate");
                // A missing or zero "isFree" marks the chapter locked; any other number unlocks
                // it.
                if (obj.optInt("isFree") == 0) {
                    chapter.locked = true;
                } else {
                    chapter.locked = false;
                }
                list.add(chapter);
            }
            // The old list is replaced only after every entry has been parsed.
            chapters.clear();
            chapters.addAll(list);
        }
    }

    public void refreshDownloadState(List<CartoonChapter> localCaches) {
        if (localCaches == null) {
            return;
        }
        updateCachedIds(localCaches);

        for (CartoonChapter chapter : chapters) {
            chapter.downloaded = cachedChapterIds.contains(chapter.chapterId);
        }
    }

    public boolean isDownloaded(String chapterId) {
        return cachedChapterIds.contains(chapterId);
    }

    private void updateCachedIds(List<CartoonChapter> localCaches) {
        if (localCaches == null) {
            return;
        }
        cachedChapterIds.clear();
        int localSize = localCaches.size();
        for (int i = 0; i < localSize; i++) {
            CartoonChapter chapter = localCaches.get(i);
            cachedChapterIds.add(chapter.chapterId);
        }
    }

}
