/*
 * Keeps the reader's chapter list. parseChapters replaces the list with chapters read from an
 * online JSON catalog and marks each as local when its id is in a set built from the locally known
 * chapters. updateChapters always rebuilds that set and re-marks the current list, so call it
 * whenever the local chapter list changes.
 */
package com.belderix.iydreader.support;

import android.text.TextUtils;

import com.belderix.iydreader.book.BookDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于辅助设置阅读页章节信息列表
 */
public class ChapterCatalog {

    /**
     * Ids of the locally known chapters; containsChapter checks against this set.
     */
    private HashSet<String> chapterIds = new HashSet<>();

    private List<BookDocument.ChapterInfo> chapters = new ArrayList<>();

    public void clear() {
        chapterIds.clear();
        chapters.clear();
    }

    /**
     * Returns the live list, not a copy, so callers see later parses.
     */
    public List<BookDocument.ChapterInfo> getChapters() {

        return chapters;
    }

    public void parseChapters(String data, int bookType, List<BookDocument.ChapterInfo> localChapters) {

        if (TextUtils.isEmpty(data) || localChapters == null) {
            return;
        }

        // The set is rebuilt only when the sizes differ. Duplicate local ids shrink the set: three
        // chapters with two distinct ids give 2 ≠ 3, so the set is rebuilt on every call.
        if (chapterIds.size() != localChapters.size()) {
            rebuildIdSet(localChapters);
        }

        // Malformed JSON or a missing chapter array leaves the current list as it was.
        JSONArray array = null;
        try {
            JSONObject object = new JSONObject(data);
            object.optString("chapterSum");
            array = object.optJSONArray("chapter");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (array != null) {
            List<BookDocument.ChapterInfo> onlineChapters = new ArrayList<BookDocument.ChapterInfo>();

            String midLabel = "cId";
            // Book type 4 takes its chapter id from labid, while bookcityChapterId always comes
            // from cId.
            if (bookType == 4) {
                midLabel = "labid";
            }
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject chapter = array.optJSONObject(i);
                if (chapter != null) {

                    BookDocument.ChapterInfo ci = new BookDocument.ChapterInfo();

                    ci.chapterId = chapter.optString(midLabel);
                    ci.bookcityChapterId = chapter.optString("cId");

                    ci.title = chapter.optString("cName");
                    // A missing or non-numeric "order" reads as 0.
                    ci.playOrder = chapter.optInt("order");
                    ci.isLocal = this.containsChapter(ci.chapterId);
                    ci.cdate = chapter.optString("cdate");
                    // A missing isFree reads as 0, so such chapters are marked cached.
                    if(chapter.optInt("isFree") == 0){
                        ci.isCached = true;
                    }else {
                        ci.isCached = false;
                    }
                    onlineChapters.add(ci);
                }
            }
            // The list is replaced only after the whole array is read, and an empty array clears
            // it.
            this.chapters.clear();
            this.chapters.addAll(onlineChapters);
        }
    }

    public void updateChapters(List<BookDocument.ChapterInfo> chapters) {

        if (chapters != null) {

            // Unlike parseChapters, this always rebuilds the set and then refreshes isLocal on the
            // current list; a null argument leaves both unchanged.
            rebuildIdSet(chapters);

            for (BookDocument.ChapterInfo chapter : this.chapters) {
                chapter.isLocal = this.containsChapter(chapter.chapterId);
            }
        }
    }

    public boolean containsChapter(String chapterId) {
        return this.chapterIds.contains(chapterId);
    }

    private void rebuildIdSet(List<BookDocument.ChapterInfo> chapters){
        if(chapters != null){
            this.chapterIds.clear();
            int size = chapters.size();
            for(int i = 0; i < size;i++){
                this.chapterIds.add(chapters.get(i).chapterId);
            }
        }
    }

}
