/*
 * Handles the network reply for one chapter's reader comments, where the chapter is taken from the
 * stored download event. A successful body is parsed into FontData entries, which are saved to
 * preferences as JSON, hashed with MD5 and passed to the activity, which decides whether to
 * refresh the list on the UI thread. If no comments come back, the chapter's cached comment images
 * are deleted and the current page is reopened. Failures are only logged.
 */
package ui;

import android.text.TextUtils;

import com.belderix.iydcore.event.d.DownloadNextEvent;
import com.belderix.iydcore.font.FontData;
import com.belderix.iydcore.font.FontManager;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentFetchCallback extends RequestCallback {
    final IydReaderActivity activity;
    final DownloadNextEvent event;

    CommentFetchCallback(IydReaderActivity activity, DownloadNextEvent event) {
        this.activity = activity;
        this.event = event;
    }


    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String body) {
        IydLog.i("ReaderDev7", "成功s=" + body);
        // A null or empty body does nothing, and no cache is touched.
        if (!TextUtils.isEmpty(body)) {
            List<FontData> comments = new ArrayList<>();
            try {
                // If data or comment_info is missing, these calls throw and control goes to the
                // catch with an empty list, so the deletion branch below runs.
                JSONArray comment_info = new JSONObject(body).getJSONObject("data").getJSONArray("comment_info");
                for (int i = 0; i < comment_info.length(); i++) {
                    JSONObject commentObject = comment_info.optJSONObject(i);
                    if (commentObject != null) {
                        // optString returns an empty string for an absent key, so entries with
                        // missing fields are still kept.
                        String userPhoto = commentObject.optString("UserPhoto");
                        String userName = commentObject.optString("UserName");
                        String commentBody = commentObject.optString("Body");
                        IydLog.i("ReaderDev7", "Body=" + commentBody);
                        FontData commentData = new FontData(null, userName, null, userPhoto, -1, commentBody);
                        comments.add(commentData);
                        // The preference is rewritten after each entry, so it holds every comment
                        // parsed up to that point.
                        String commentJson = FontManager.toJsonArray(comments);
                        Prefs.putString(SPKey.GET_CONTENT_COMMENT, commentJson);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Entries parsed before a JSONException are still used here.
            if ((comments != null) && (comments.size() != 0)) {
                String commentsMd5 = Md5Utils.md5String(FontManager.toJsonArray(comments));
                // The list is refreshed only when saveChapterComment returns true for this chapter
                // id and the hash of the list.
                if (activity.saveChapterComment(event.chapterId, commentsMd5))
                    activity.runOnUiThread(new ListRefreshTask(this, comments));
            } else {
                // No comments for this chapter: drop its cached comment images and redraw the page.
                String commentDirPath = BookFilePathUtils.getFileDirectoryIfExists(activity.bookPath) + "chapter_comment";
                File chapterImage = new File(commentDirPath + File.separator + event.chapterId + ".png");
                if (chapterImage.exists()) {
                    chapterImage.delete();
                    File dir = new File(commentDirPath);
                    if (dir.exists()) {
                        File[] files = dir.listFiles();
                        if (files != null) {
                            for (int j = 0; j < files.length; j++) {
                                String fileName = files[j].getName();
                                // The trailing hyphen keeps chapter 12 from matching chapter 123:
                                // "12-a" matches but "123-a" does not. The break stops after the
                                // first match.
                                if ((!TextUtils.isEmpty(fileName)) && (fileName.startsWith(event.chapterId + "-"))) {
                                    files[j].delete();
                                    break;
                                }
                            }
                        }
                    }
                    // The page is redrawn only while nothing is being spoken and no book is
                    // loading. The file at the chapter path is deleted first, then the reader
                    // reopens at its current bookmark.
                    if (!activity.isSpeaking() && !activity.readerView.isLoadingBook()) {
                        File bookmarkFile = new File(activity.readerView.getChapterName(event.chapterId));
                        if (bookmarkFile.exists())
                            bookmarkFile.delete();
                        activity.readerView.openPositionAsync(activity.readerView.getBookmarkInternal(), false);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        IydLog.i("ReaderDev7", "失败error=" + reasonPhrase);
    }
}
