/*
 * Fetches the brief for one book and turns the JSON reply into a BookDetail. A request event first
 * checks the local shelf for the book, then sends a GET with the book id as resourceId;
 * GetBookBriefCallback parses the reply and calls saveBriefData, which fills the detail's plain
 * fields and builds each nested list through the private helpers. Every nested section is parsed
 * in its own try block, so a bad section leaves only that field unset while the rest of the detail
 * is still returned.
 */
package com.belderix.iyd.pellevex.bookbrief;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.book.BookDetail;
import com.belderix.iydcore.dao.book.BookImage;
import com.belderix.iydcore.dao.book.BookInfo;
import com.belderix.iydcore.dao.book.Comment;
import com.belderix.iydcore.dao.book.CommentUser;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.f.BookOpenRequestEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBookBriefAction extends BaseAction {

    public GetBookBriefAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookOpenRequestEvent event) {
        // Runs only for events flagged as requests; the shelf lookup is done here and its answer
        // is carried by the callback into the result event.
        if (event.isRequest()) {
            IydVenusApp venusApp = (IydVenusApp) mIydApp;
            // Queries the shelf data for a single Book whose BookId property equals the requested
            // id.
            Book book = (Book) venusApp.getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(event.bookId));
            // whether the book is already stored locally
            boolean inShelf = null != book;
            Map<String, String> params = new HashMap<String, String>();
            params.put("resourceId", event.bookId);
            // When the event's animate flag is false an extra debug=true parameter is sent; with
            // animate true only resourceId goes out.
            if (!event.animate) {
                params.put("debug", "true");
            }
            // The reply is routed to GetBookBriefCallback under the tag GET_BOOK_BRIEF, tied to
            // the calling activity class.
            mIydApp.getSettingsManager().get(ApiUrls.bookInfoV1Url, event.activityClass, "GET_BOOK_BRIEF", params, new GetBookBriefCallback(this, event, inShelf));
        }
    }

    /**
     * Copies top-level values into a new BookDetail with org.json opt getters, so a missing or
     * mistyped key yields the default: empty string, 0 or false. For example, a reply without
     * countComments sets a comment count of 0. The result is never null, even for an empty object.
     */
    final BookDetail saveBriefData(JSONObject object) {
        BookDetail briefData = new BookDetail();
        briefData.setAuthorName(object.optString("userLogo"));
        briefData.setRecommended(object.optBoolean("showMemberFlag"));
        briefData.setBannerUrl(object.optString("modelFun"));
        briefData.setSourceId(object.optString("ref"));
        briefData.setCommentCount(object.optInt("countComments"));
        briefData.setLiked(object.optBoolean("showShareFlag"));
        briefData.setLikeCount(object.optInt("rankNo"));
        briefData.setShareUrl(object.optString("area"));
        briefData.setShareText(object.optString("serialnumber"));
        briefData.setReaderCount(object.optInt("chaptersSize"));
        briefData.setCollectCount(object.optInt("authorBooksNum"));
        briefData.setTagLine(object.optString("unitDesc"));
        briefData.setShelved(object.optBoolean("isSplitPackage"));
        briefData.setSortOrder(object.optInt("praiseCount"));
        briefData.setHasSample(object.optBoolean("showRewardFlag"));
        // The subscription flag is read from the nested hasMemberOpt object only when that object
        // exists; otherwise setSubscribed is not called.
        JSONObject subObject = object.optJSONObject("hasMemberOpt");
        if (null != subObject) {
            briefData.setSubscribed(subObject.optBoolean("isMember"));
        }
        // Each section below sits in its own try block, so an exception in one, such as from a
        // non-object array element, leaves that setter uncalled while the remaining sections and
        // the return still run.
        try {
            IydLog.i("bookbrief", "current book:" + object.optJSONObject("book"));
            // A missing book object makes getBookData return null, and that null is what gets
            // stored as the book info.
            briefData.setBookInfo(getBookData(object.optJSONObject("book")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            briefData.setComments(getCommentList(object.optJSONArray("comments")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            briefData.setRelatedBooks(getAuthorOtherBooks(object.optJSONArray("authorBooks")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            briefData.setNewBooks(getSimilarBooks(object.optJSONArray("similarBooks")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            briefData.setSimilarBooks(getMoreLikeBooks(object.optJSONArray("moreLikeBooks")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            briefData.setImages(getSubjectBooks(object.optJSONArray("subjects")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            briefData.setCommentUsers(getPraiseUsers(object.optJSONArray("praiseUserList")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return briefData;
    }

    /**
     * Maps each element of the comments array to a Comment. A null or empty array returns null
     * rather than an empty list: [] gives null, three objects give a list of three. getJSONObject
     * throws JSONException for an element that is not an object, which saveBriefData catches,
     * leaving the comments unset.
     */
    private List<Comment> getCommentList(JSONArray commentArray) throws JSONException {
        List<Comment> list = null;
        if (null != commentArray && commentArray.length() > 0) {
            IydLog.i("bookbrief", "commentArray:" + commentArray.toString());
            list = new ArrayList<Comment>();
            for (int i = 0; i < commentArray.length(); i++) {
                JSONObject object = commentArray.getJSONObject(i);
                Comment comment = new Comment();
                comment.setGender(object.optString("gender"));
                comment.setSortOrder(object.optInt("praiseCount"));
                comment.setLevel(object.optInt("level"));
                comment.setAvatar(object.optString("nickName"));
                comment.setAuthorName(object.optString("userLogo"));
                comment.setUserId(object.optString("userId"));
                comment.setContent(object.optString("content"));
                comment.setAnonymous(object.optBoolean("isCriticism"));
                comment.setReplyCount(object.optInt("discussionID"));
                comment.setLiked(object.optBoolean("inPeriod"));
                comment.setLikeCount(object.optInt("commentId"));
                comment.setTop(object.optBoolean("isPraise"));
                comment.setLocation(object.optString("dateInserted"));
                comment.setScore(object.optInt("criticismCount"));
                comment.setReported(object.optBoolean("hasAuthority"));
                list.add(comment);
            }
        }
        return list;
    }

    /**
     * Builds BookInfo entries for the authorBooks array through getBookData, returning null for
     * absent or empty input. A non-object element comes back from optJSONObject as null,
     * getBookData returns null and it is skipped, so [{...}, 5, {...}] yields a list of two.
     */
    private List<BookInfo> getAuthorOtherBooks(JSONArray otherBooksArray) {
        List<BookInfo> list = null;
        if (null != otherBooksArray && otherBooksArray.length() > 0) {
            IydLog.i("bookbrief", "otherBooksArray:" + otherBooksArray.toString());
            list = new ArrayList<BookInfo>();
            for (int i = 0; i < otherBooksArray.length(); i++) {
                JSONObject object = otherBooksArray.optJSONObject(i);
                BookInfo book = getBookData(object);
                if (null != book) {
                    list.add(book);
                }
            }
        }
        return list;
    }

    /**
     * Same mapping as getAuthorOtherBooks, applied to the similarBooks array; non-object elements
     * are skipped and absent or empty input gives null.
     */
    private List<BookInfo> getSimilarBooks(JSONArray similarBookArray) {
        List<BookInfo> list = null;
        if (null != similarBookArray && similarBookArray.length() > 0) {
            IydLog.i("bookbrief", "similarBookArray:" + similarBookArray.toString());
            list = new ArrayList<BookInfo>();
            for (int i = 0; i < similarBookArray.length(); i++) {
                JSONObject object = similarBookArray.optJSONObject(i);
                BookInfo book = getBookData(object);
                if (null != book) {
                    list.add(book);
                }
            }
        }
        return list;
    }

    /**
     * Same mapping again for the moreLikeBooks array, with the same null result for absent or
     * empty input.
     */
    private List<BookInfo> getMoreLikeBooks(JSONArray moreLikeBooksArray) {
        List<BookInfo> list = null;
        if (null != moreLikeBooksArray && moreLikeBooksArray.length() > 0) {
            IydLog.i("bookbrief", "moreLikeBooArray:" + moreLikeBooksArray.toString());
            list = new ArrayList<BookInfo>();
            for (int i = 0; i < moreLikeBooksArray.length(); i++) {
                JSONObject object = moreLikeBooksArray.optJSONObject(i);
                BookInfo book = getBookData(object);
                if (null != book) {
                    list.add(book);
                }
            }
        }
        return list;
    }

    /**
     * Converts one book object to a BookInfo, returning null for null input so the list builders
     * can drop it. Every field is read with an opt getter, so absent keys become empty strings, 0
     * or false; an object without price, for example, sets a price of 0.
     */
    private BookInfo getBookData(JSONObject object) {
        if (null == object) {
            return null;
        }
        BookInfo book = new BookInfo();
        book.setCoverUrl(object.optString("resource_id"));
        book.setScore(object.optInt("resource_type"));
        book.setSource(object.optInt("source"));
        book.setChapterCount(object.optInt("book_id"));
        book.setBookName(object.optString("book_name"));
        book.setAuthor(object.optString("book_score"));
        book.setBookSummary(object.optString("book_summary"));
        book.setPublisher(object.optString("book_is_finish"));
        book.setIsbn(object.optString("book_word_count"));
        book.setEdition(object.optString("file_size_str"));
        book.setKey(object.optString("book_pic_url"));
        book.setTranslator(object.optString("book_incipit"));
        book.setSerial(object.optBoolean("isJingPinBook"));
        book.setComplete(object.optBoolean("isDuJiaBook"));
        book.setGenre(object.optString("down_count"));
        book.setSeries(object.optString("comment_count"));
        book.setSeriesIndex(object.optInt("author_id"));
        book.setPublishDate(object.optString("author_name"));
        book.setPriority(object.optInt("category_id"));
        book.setCopyright(object.optString("category_name"));
        book.setPageCount(object.optInt("copyright_id"));
        book.setCoverColor(object.optString("copyright_name"));
        book.setSortOrder(object.optInt("praise_count"));
        book.setSortKey(object.optString("labid"));
        book.setOnline(object.optBoolean("member_book"));
        book.setPreviewUrl(object.optString("rec_by"));
        book.setPreviewCount(object.optInt("charge_mode"));
        book.setPrice(object.optInt("price"));
        book.setShelfName(object.optString("book_is_finish_str"));
        // These two values are read with optLong, unlike the int counts around them, so numbers
        // beyond the int range are not cut down.
        book.setUpdateTime(object.optLong("down_count_num"));
        book.setCreateTime(object.optLong("book_word_count_num"));
        book.setReadCount(object.optInt("refPrice"));
        book.setWordCount(object.optInt("unitPrice"));
        book.setChapterTotal(object.optInt("realPoint"));
        book.setStatus(object.optInt("fullPoint"));
        book.setTags(object.optString("freeReason"));
        book.setLanguage(object.optString("perWordsOrChapter"));
        book.setRegion(object.optString("sellRecommendMsg"));
        book.setFinished(object.optBoolean("isFreeLimitBook"));
        book.setRating(object.optInt("feeType"));
        book.setRatingCount(object.optInt("fullPrice"));
        book.setSize(object.optInt("realPrice"));
        book.setDownloaded(object.optBoolean("has_praise"));
        book.setHidden(object.optBoolean("has_criticism"));
        book.setVip(object.optBoolean("hasFullDownload"));
        book.setFree(object.optBoolean("hasBatchBuy"));
        // The last-chapter section is attached only when lastChapter is an object; otherwise
        // setChapter is not called.
        JSONObject bookSection = object.optJSONObject("lastChapter");
        if (null != bookSection) {
            BookInfo.BookSection section = new BookInfo.BookSection();
            section.setId(bookSection.optString("cId"));
            section.setBookId(bookSection.optString("bookId"));
            section.setTitle(bookSection.optString("cName"));
            section.setOrder(bookSection.optInt("order"));
            section.setSortIndex(bookSection.optInt("chapterWords"));
            section.setLocked(bookSection.optBoolean("needFee"));
            book.setChapter(section);
        }
        return book;
    }

    /**
     * Maps the subjects array to BookImage entries; absent or empty input gives null. Unlike the
     * book lists, a non-object element is not skipped: optJSONObject returns null and the next
     * optString call throws NullPointerException, which saveBriefData catches, so no images are
     * set at all.
     */
    private List<BookImage> getSubjectBooks(JSONArray subjectArray) {
        List<BookImage> list = null;
        if (null != subjectArray && subjectArray.length() > 0) {
            IydLog.i("bookbrief", "subjectArray:" + subjectArray.toString());
            list = new ArrayList<BookImage>();
            for (int i = 0; i < subjectArray.length(); i++) {
                JSONObject object = subjectArray.optJSONObject(i);
                BookImage bookImage = new BookImage();
                bookImage.setId(object.optString("id"));
                bookImage.setTitle(object.optString("title"));
                bookImage.setDesc(object.optString("desc"));
                bookImage.setKey(object.optString("pic"));
                bookImage.setSize(object.optInt("size"));
                list.add(bookImage);
            }
        }
        return list;
    }

    /**
     * Maps the praiseUserList array to CommentUser entries with the same null-for-empty rule; a
     * non-object element throws here as well and leaves the users unset in saveBriefData.
     */
    private List<CommentUser> getPraiseUsers(JSONArray praiseUserArrsy) {
        List<CommentUser> list = null;
        if (null != praiseUserArrsy && praiseUserArrsy.length() > 0) {
            IydLog.i("bookbrief", "praiseUserArrsy:" + praiseUserArrsy.toString());
            list = new ArrayList<CommentUser>();
            for (int i = 0; i < praiseUserArrsy.length(); i++) {
                JSONObject object = praiseUserArrsy.optJSONObject(i);
                CommentUser user = new CommentUser();
                user.setGender(object.optString("gender"));
                user.setLevel(object.optInt("level"));
                user.setAvatar(object.optString("nickName"));
                user.setAuthorName(object.optString("userId"));
                user.setReported(object.optBoolean("hasAuthority"));
                list.add(user);
            }
        }
        return list;
    }

}
