/*
 * Keeps the user's bookshelf, shelf categories and bookmarks in step with a server. Local changes
 * wait as rows in pending stores. The param builders turn those rows into request parameters and,
 * keyed by request tag, put the id of the last row sent into the app's int-long cache. The
 * insertDBSync methods apply a reply to the local books, classifications and bookmarks and save
 * the server's sync version in prefs for the next request. The delete methods then clear pending
 * rows only up to the remembered id. Requests start from the two event methods, and each one is
 * paired with a callback object that receives this action.
 */
package com.belderix.iyd.pellevex.sync;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iydcore.dao.sync.SyncBookDao;
import com.belderix.iydcore.dao.sync.SyncBookMarkDao;
import com.belderix.iydcore.dao.sync.SyncItem;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.dao.sync.SyncSortDao;
import com.belderix.iydcore.event.classification.AddBookToClassificationEvent;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.ClassificationData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each onEventBackgroundThread overload handles one event type and may start a request through the
 * settings manager with the shared URL, the EventCode class and its params key.
 */
public class BookSyncAction extends BaseAction {

    public BookSyncAction(Context context) {
        super(context);
    }

    /**
     * Runs only for a successful event that carries a category. A non-null book list takes
     * precedence over the single book, so when both are set only the list path runs.
     */
    public void onEventBackgroundThread(AddBookToClassificationEvent event) {
        if (event.isSuccess()) {
            BookClassification sort = event.sort;
            List<Book> books = event.books;
            Book book = event.book;
            if (sort != null) {
                IydVenusApp app = (IydVenusApp) mIydApp;
                DataCenter dataCenter = app.getDataManager();
                IydBaseData syncSortData = dataCenter.getData(DataType.SYNC_SORT);
                IydBaseData syncBookData = dataCenter.getData(DataType.SYNC_BOOK);
                ClassificationData classificationData = (ClassificationData) dataCenter.getData(DataType.CLASSIFICATION);
                // The list path first records the category itself as a pending sort action. The
                // books are attached to it later by the callback, which receives the same category
                // and list.
                if (books != null) {
                    SyncItem item = new SyncItem();
                    // Sort actions live in the generic SyncItem: fileName holds the act and
                    // filePath holds the category name. getSync177Actions reads them back in that
                    // order.
                    item.setFileName("add");
                    item.setFilePath(sort.getName());
                    syncSortData.insertData(item);
                    // The parameters cover every pending sort row, including older ones, and the
                    // id of the last row is cached under 177 for the later delete.
                    Map<String, String> syncParams = getSync177Params(syncSortData);
                    RequestCallback syncBookSort177Handler = getSyncBookSort177Handler(sort, books);
                    mIydApp.getSettingsManager().get(
                            ApiUrls.URL,
                            EventCode.class,
                            EventCode.PARAMS_KEY,
                            syncParams,
                            syncBookSort177Handler);
                } else if (book != null) {
                    // A single book is wrapped in a list so that the same syncBookToSort path
                    // serves it. It needs no sort request, because the category is looked up by
                    // name locally.
                    List<Book> bookList = new ArrayList<Book>();
                    bookList.add(book);
                    syncBookToSort(syncBookData, classificationData, sort, bookList);
                }
            }
        }
    }

    /**
     * Does nothing unless the event is a request and a non-empty user id is saved in prefs.
     * event.code chooses both the parameter builder and the matching callback.
     */
    public void onEventBackgroundThread(EventCode event) {
        if (event.isRequest() && !TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, null))) {
            boolean isShowProgress = true;
            // Raises a flag for EventCode on the app. sendCloudSuccessEvent and sendCloudFileEvent
            // lower it again.
            mIydApp.setClassFlag(EventCode.class, true);
            IydVenusApp app = (IydVenusApp) mIydApp;
            DataCenter dataCenter = app.getDataManager();
            IydBaseData syncSortData = dataCenter.getData(DataType.SYNC_SORT);
            IydBaseData syncBookmarkData = dataCenter.getData(DataType.SYNC_BOOKMARK);
            IydBaseData syncBookData = dataCenter.getData(DataType.SYNC_BOOK);
            Map<String, String> params;
            RequestCallback callback;
            switch (event.code) {
                case 147:
                    params = getSync147Params(syncBookData);
                    callback = getBookShelf147Handler();
                    break;
                case 177:
                    params = getSync177Params(syncSortData);
                    callback = getBookSort177Handler();
                    break;
                case 179:
                    params = getSync179Params(syncBookmarkData);
                    // Both flags are false here. The one-argument getSync179Handler instead passes
                    // true for the sync-build flag.
                    callback = getSync179Handler(false, false);
                    break;
                case 140:
                    params = getSync140Params();
                    callback = getBook140Handler();
                    break;
                case 153:
                    params = getSync153Params(syncBookmarkData);
                    callback = getAutoMark153Handler(false);
                    break;
                default:
                    // Any code not listed, such as 0, sends the combined request that bundles the
                    // sort, shelf and auto-mark payloads. It is the only case that asks for no
                    // progress display.
                    params = getSyncBuildParams(syncSortData, syncBookmarkData);
                    callback = getBookBuildHandler(event.isAuto);
                    isShowProgress = false;
            }

            // Uses the overload that takes isShowProgress. The other requests in this file use the
            // shorter overload without it.
            mIydApp.getSettingsManager().get(
                    ApiUrls.URL,
                    EventCode.class,
                    EventCode.PARAMS_KEY,
                    params,
                    isShowProgress,
                    callback);
        }
    }

    /**
     * isAuto comes straight from the triggering event in the default branch of the request switch.
     */
    private RequestCallback getBookBuildHandler(boolean isAuto) {
        return new BookBuildHandler(this, isAuto);
    }

    /**
     * The no-argument form marks the request as automatic. The request switch uses the explicit
     * false form instead.
     */
    private RequestCallback getAutoMark153Handler() {
        return getAutoMark153Handler(true);
    }

    private RequestCallback getAutoMark153Handler(boolean isAuto) {
        return new AutoMark153Handler(this, isAuto);
    }

    private RequestCallback getBookSort177Handler() {
        return new BookSort177Handler(this);
    }

    /**
     * The category and books are handed to the callback so it can complete the assignment once the
     * sort request has been answered.
     */
    private RequestCallback getSyncBookSort177Handler(BookClassification sort, List<Book> books) {
        return new SyncBookSort177Handler(this, sort, books);
    }

    /**
     * Assigns the books to a category and queues shelf actions for them. Nothing happens unless a
     * category with the same name already exists locally.
     */
    final void syncBookToSort(IydBaseData syncBookData, ClassificationData classificationData, BookClassification sort, List<Book> books) {
        // The lookup is by name, not by the event's object, so the stored row's id and server id
        // (extIntA) are used below.
        BookClassification classification = (BookClassification) classificationData.querySingleData(BookClassificationDao.Properties.Name.eq(sort.getName()));
        if (books != null && classification != null) {
            List<SyncBook> syncBooks = new ArrayList<SyncBook>();
            int size = books.size();
            for (int i = 0; i < size; i++) {
                Book book = books.get(i);
                // Every book gets the local classification id on the object. This method does not
                // write the books to the database itself.
                book.setClassificationId(classification.getId());
                // Only books whose addedFrom is 0, 2 or 4 produce a pending shelf action. Books
                // with any other value are still reassigned above, but nothing is queued for them.
                if (book.getAddedFrom() == 0
                        || book.getAddedFrom() == 2
                        || book.getAddedFrom() == 4) {
                    SyncBook syncBook = new SyncBook();
                    syncBook.setResourceId(book.getBookId());
                    syncBook.setResourceName(book.getBookName());
                    syncBook.setAct("updateSort");
                    syncBook.setSortName(classification.getName());
                    // The server id comes from extIntA, which insertDBSync177 fills. A category
                    // not yet known to the server may carry no value here, and getSync147Params
                    // then sends sortId 0.
                    syncBook.setSortId(classification.getExtIntA());
                    syncBooks.add(syncBook);
                }
            }
            // If no book qualifies, no rows are stored and no request is sent.
            if (syncBooks.size() > 0) {
                syncBookData.insertInTxData(syncBooks.toArray(new SyncBook[syncBooks.size()]));
                // The request carries every pending book row, not just the ones added above, and
                // caches the last row's id under 147.
                Map<String, String> params = getSync147Params(syncBookData);
                RequestCallback callback = getBookShelf147Handler();
                mIydApp.getSettingsManager().get(
                        ApiUrls.URL,
                        EventCode.class,
                        EventCode.PARAMS_KEY,
                        params,
                        callback);
            }
        }
    }

    private RequestCallback getBook140Handler() {
        return new Book140Handler(this);
    }

    private RequestCallback getBookShelf147Handler() {
        return getBookShelf147Handler(false);
    }

    /**
     * This is the only way to get a shelf callback with isAuto true. The private no-argument form
     * always passes false.
     */
    final RequestCallback getBookShelf147Handler(boolean isAuto) {
        return new BookShelf147Handler(this, isAuto);
    }

    /**
     * Passes isAuto as shouldEvent and always asks for a sync build afterwards.
     */
    public RequestCallback getSync179Handler(boolean isAuto) {
        return getSync179Handler(isAuto, true);
    }

    /**
     * The constructor takes shouldSyncBuild before shouldEvent, the reverse of this method's
     * parameter order.
     */
    public RequestCallback getSync179Handler(boolean shouldEvent, boolean shouldSyncBuild) {
        return new Sync179Handler(this, shouldSyncBuild, shouldEvent);
    }

    /**
     * Posts an EventCode with tag 1 and lowers the flag raised when a request starts.
     * sendCloudFileEvent does the same with tag 2.
     */
    final void sendCloudSuccessEvent() {
        EventCode eventCode = new EventCode();
        eventCode.tag = 1;
        mEventBus.post(eventCode);
        mIydApp.setClassFlag(EventCode.class, false);
    }

    final void sendCloudFileEvent() {
        EventCode eventCode = new EventCode();
        eventCode.tag = 2;
        mEventBus.post(eventCode);
        mIydApp.setClassFlag(EventCode.class, false);
    }

    /**
     * 同步所有功能的网络参数
     */
    public Map<String, String> getSyncBuildParams(IydBaseData sortData, IydBaseData bookmarkData) {
        // Produces three JSON strings under data, data1 and data2, built for tags 177, 140 and
        // 153. insertDBSyncBuild routes the parts of the reply by their own tag field, not by
        // their position.
        IydBaseApplication app = mIydApp;

        Map<String, String> params = new HashMap<String, String>();

        JSONObject json177 = getCommonNetParams(app, 177);
        JSONObject json140 = getCommonNetParams(app, 140);
        JSONObject json153 = getCommonNetParams(app, 153);

        // The last ids are cached here just as in the single-request builders, so the combined
        // reply can clear the sort rows and the type 102 bookmark rows through the same delete
        // methods.
        List<SyncItem> sync177Items = sortData.queryData();
        if (sync177Items != null && sync177Items.size() > 0) {
            app.getIntLongCache().put(177, sync177Items.get(sync177Items.size() - 1).getId());
        }
        // Only records of type 102 go into the 153 payload. Type 101 records belong to the 179
        // request.
        List<SyncRecord> syncRecords = bookmarkData.queryDataByWhere(SyncBookMarkDao.Properties.Type.eq(Integer.valueOf(102)));
        if (syncRecords != null && syncRecords.size() > 0) {
            app.getIntLongCache().put(153, syncRecords.get(syncRecords.size() - 1).getId());
        }

        // If a put fails, the exception is printed and the remaining fields are skipped. The
        // partly filled objects are still sent.
        try {
            json177.put("actions", getSync177Actions(sync177Items));

            json177.put("cliSynVersion", "" + Prefs.getInt(SPKey.SYNC177_VERSION, 0));

            json140.put("cliSynVersion", "" + Prefs.getInt(SPKey.SYNC140_VERSION, 0));

            json153.put("cliSynVersion", "" + Prefs.getInt(SPKey.SYNC153_VERSION, 0));
            json153.put("option", "toClient");
            json153.put("labels", getSyncBookMarkLabels(syncRecords));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("data", json177.toString());
        params.put("data1", json140.toString());
        params.put("data2", json153.toString());

        return params;
    }

    /**
     * Builds the header fields that each combined sub-request shares. The apiType value goes in as
     * the tag, and the values are read from prefs, channel info, the device build and the app's
     * screen size.
     */
    public JSONObject getCommonNetParams(IydBaseApplication app, int apiType) {
        JSONObject json = new JSONObject();
        String installId = RequestParamBuilder.getInstallId(mIydApp);
        try {
            // With no saved user id the value is null, and org.json's put then leaves the user key
            // out instead of storing null.
            json.put("user", Prefs.getString(SPKey.USER_ID, null));
            json.put("tag", apiType);
            json.put("appid", ChannelInfo.getProductName(app));
            json.put("version", ChannelInfo.getChannelNum(app));
            json.put("channel_type", ChannelInfo.getChannelType(app));
            json.put("channel_id", ChannelInfo.getFullChannelId(app));
            json.put("installId", installId);
            json.put("model_name", android.os.Build.PRODUCT);
            json.put("brand", android.os.Build.MANUFACTURER);
            json.put("model", android.os.Build.MODEL);
            json.put("os", "android");
            json.put("os_version", "" + android.os.Build.VERSION.SDK_INT);
            json.put("apn", LocaleUtil.getNetworkType(app));
            json.put("clientVersion", ChannelInfo.getVersionNameOrDefault(app));
            json.put("screenW", app.getScreenWidth());
            json.put("screenH", app.getScreenHeight());
            json.put("picType", "jpg");
            json.put("other", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Works like getSync153Params, but for bookmark records of type 101. It uses its own version
     * key, and the last id is cached under 179 for deleteSyncManualMarkDB.
     */
    final Map<String, String> getSync179Params(IydBaseData syncBookmarkData) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "179");
        params.put("cliSynVersion", "" + Prefs.getInt(SPKey.SYNC179_VERSION, 0));
        params.put("option", "toClient");
        List<SyncRecord> syncRecords = syncBookmarkData.queryDataByWhere(SyncBookMarkDao.Properties.Type.eq(Integer.valueOf(101)));
        if (syncRecords != null && syncRecords.size() > 0) {
            mIydApp.getIntLongCache().put(179, syncRecords.get(syncRecords.size() - 1).getId());
        }
        params.put("labels", getSyncBookMarkLabels(syncRecords));
        return params;
    }

    /**
     * There are no pending rows for 140, so the request carries only the saved version and the
     * user id, which defaults to an empty string here.
     */
    private Map<String, String> getSync140Params() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "140");
        params.put("device_token", "");
        params.put("cliSynVersion", "" + Prefs.getInt(SPKey.SYNC140_VERSION, 0));
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        return params;
    }

    /**
     * Sends every pending book row as an action and lists each distinct sort id once in
     * cliSynParam, paired with the 177 sort version rather than a shelf version.
     */
    public Map<String, String> getSync147Params(IydBaseData syncBookData) {
        List<SyncBook> syncItems = syncBookData.queryData();
        if (syncItems != null && syncItems.size() > 0) {
            mIydApp.getIntLongCache().put(147, syncItems.get(syncItems.size() - 1).getId());
        }
        Map<String, String> params = new HashMap<String, String>();
        JSONArray cliSynParamJson = new JSONArray();
        JSONArray actionsJson = new JSONArray();
        List<Integer> sortIdList = new ArrayList<Integer>();
        // A null list yields empty arrays for actions and cliSynParam. The tag is still set.
        if (syncItems != null) {
            int size = syncItems.size();
            for (int i = 0; i < size; i++) {
                SyncBook syncBook = syncItems.get(i);
                JSONObject object = new JSONObject();
                Integer sortId = syncBook.getSortId();
                String sortName = syncBook.getSortName();
                // Null and 0 both become 0. For example, rows with sort ids 5, null and 5 give
                // actions with 5, 0 and 5, and cliSynParam gets [{sortId 5}, {sortId 0}], both
                // with the same version string.
                if (sortId == null || sortId == 0) {
                    sortId = 0;
                }
                if (sortName == null) {
                    sortName = "";
                }
                try {
                    // The list check keeps first-seen order and drops duplicates. It is a linear
                    // scan for each row.
                    if (!sortIdList.contains(sortId)) {
                        sortIdList.add(sortId);
                    }
                    object.put("resourceId", syncBook.getResourceId());
                    object.put("act", syncBook.getAct());
                    object.put("resourceName", syncBook.getResourceName());
                    object.put("sortId", sortId);
                    object.put("sortName", sortName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                actionsJson.put(object);
            }
        }

        try {
            String syncVersion = "" + Prefs.getInt(SPKey.SYNC177_VERSION, 0);
            for (Integer sortId : sortIdList) {
                JSONObject json = new JSONObject();
                json.put("sortId", sortId);
                json.put("cliSynVersion", syncVersion);
                cliSynParamJson.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("tag", "147");
        params.put("cliSynParam", cliSynParamJson.toString());
        params.put("actions", actionsJson.toString());

        return params;
    }

    /**
     * Collects the bookmark records of type 102 as labels with option toClient, and caches the
     * last record's id under 153 so deleteSyncAutoMarkDB can clear up to it later.
     */
    public Map<String, String> getSync153Params(IydBaseData syncBookmarkData) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "153");
        params.put("cliSynVersion", "" + Prefs.getInt(SPKey.SYNC153_VERSION, 0));
        params.put("option", "toClient");
        List<SyncRecord> syncRecords = syncBookmarkData.queryDataByWhere(SyncBookMarkDao.Properties.Type.eq(Integer.valueOf(102)));
        if (syncRecords != null && syncRecords.size() > 0) {
            mIydApp.getIntLongCache().put(153, syncRecords.get(syncRecords.size() - 1).getId());
        }
        params.put("labels", getSyncBookMarkLabels(syncRecords));
        return params;
    }

    /**
     * Sends all pending sort rows as actions, with the saved sort version. The last row's id is
     * cached under 177 for deleteSyncSortDB.
     */
    public Map<String, String> getSync177Params(IydBaseData syncSortData) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "177");
        params.put("cliSynVersion", "" + Prefs.getInt(SPKey.SYNC177_VERSION, 0));
        List<SyncItem> syncItems = syncSortData.queryData();
        if (syncItems != null && syncItems.size() > 0) {
            mIydApp.getIntLongCache().put(177, syncItems.get(syncItems.size() - 1).getId());
        }
        String actions = getSync177Actions(syncItems);
        params.put("actions", actions);
        return params;
    }

    /**
     * Returns "[]" for a null or empty list. An item whose fields fail to encode is still added as
     * a partly filled object.
     */
    private String getSync177Actions(List<SyncItem> syncItems) {
        JSONArray json = new JSONArray();
        if (syncItems == null) {
            return json.toString();
        } else {
            int size = syncItems.size();
            for (int i = 0; i < size; i++) {
                SyncItem item = syncItems.get(i);
                JSONObject object = new JSONObject();
                try {
                    object.put("act", item.getFileName());
                    // The server sort id is carried in the item's status field.
                    object.put("sortId", item.getStatus());
                    object.put("sortName", item.getFilePath());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json.put(object);
            }
            return json.toString();
        }
    }

    /**
     * Maps each SyncRecord to a label object. Unlike getSync177Actions, an entry whose put fails
     * is left out entirely.
     */
    private String getSyncBookMarkLabels(List<SyncRecord> syncItems) {
        JSONArray json = new JSONArray();
        if (syncItems == null) {
            return json.toString();
        } else {
            int size = syncItems.size();
            for (int i = 0; i < size; i++) {
                SyncRecord item = syncItems.get(i);
                JSONObject object = new JSONObject();

                try {
                    object.put("resourceId", item.getBookId());
                    // The record's fields are reused under other names: resourceType becomes
                    // keyword, localVersion becomes chaptOffset, syncTime becomes localCDate and
                    // resourceHash becomes position.
                    object.put("keyword", item.getResourceType());
                    object.put("chapterId", item.getChapterId());
                    object.put("chaptOffset", item.getLocalVersion());
                    // The action is turned into a string by concatenation, so an int 1 is sent as
                    // "1".
                    object.put("action", item.getAction() + "");
                    object.put("localCDate", item.getSyncTime());
                    object.put("resourceName", item.getResourceName());
                    object.put("chapterName", item.getChapterName());
                    object.put("position", item.getResourceHash());
                    // A fresh UUID is generated on every call, so rebuilding the same pending
                    // record gives it a new clientUUID each time.
                    object.put("clientUUID", UUID.randomUUID());
                    json.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json.toString();
        }
    }

    /**
     * Applies a sort reply. It returns -1 for an empty body or any exception, 0 when flag is not 1
     * or data is missing, and otherwise the number of data entries, deleted ones included.
     */
    public int insertDBSync177(IydBaseData sortData, IydBaseData syncBookData, String json) {
        int count = 0;
        if (TextUtils.isEmpty(json)) {
            return -1;
        } else {
            try {
                JSONObject object = new JSONObject(json);
                int flag = object.optInt("flag");
                if (flag == 1) {
                    int serSynVersion = object.optInt("serSynVersion");
                    // The version is saved before the entries are processed, so it stays updated
                    // even if a later entry throws and the method returns -1.
                    Prefs.putInt(SPKey.SYNC177_VERSION, serSynVersion);
                    JSONArray data = object.optJSONArray("data");
                    if (data != null) {
                        int dataSize = data.length();
                        count = dataSize;
                        for (int j = 0; j < dataSize; j++) {
                            JSONObject jsonObject = data.optJSONObject(j);
                            int sortId = jsonObject.optInt("id");
                            String sortName = jsonObject.optString("name", "");
                            int isDelete = jsonObject.optInt("isdelete");

                            // Entries marked isdelete 1 are only counted. No local category or
                            // pending row is removed for them.
                            if (isDelete != 1) {
                                // Only the first pending book row with this category name gets the
                                // server id. For example, an entry {id 7, name Fiction} sets
                                // sortId 7 on that row and extIntA 7 on the local Fiction
                                // category, creating the category if it does not exist.
                                SyncBook dBSyncBook = (SyncBook) syncBookData.querySingleData(SyncBookDao.Properties.SortName.eq(sortName));
                                if (dBSyncBook != null) {
                                    dBSyncBook.setSortId(sortId);
                                    syncBookData.updateData(dBSyncBook);
                                }

                                BookClassification queryClassification = (BookClassification) sortData.querySingleData(BookClassificationDao.Properties.Name.eq(sortName));
                                if (queryClassification != null) {
                                    queryClassification.setExtIntA(sortId);
                                    sortData.updateData(queryClassification);
                                } else {
                                    // A category created from the server gets the current time and
                                    // first letter A. Its extIntA ties it to the server id that
                                    // insertDBSync140 looks up.
                                    BookClassification classification = new BookClassification();
                                    classification.setName(sortName);
                                    classification.setAddedDate(new Date(System.currentTimeMillis()));
                                    classification.setFirstLetter("A");
                                    classification.setExtIntA(sortId);
                                    sortData.insertData(classification);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A missing object in data makes optJSONObject return null, and the resulting
                // exception also ends here with -1.
                e.printStackTrace();
                return -1;
            }
        }
        return count;
    }

    /**
     * Applies a manual bookmark reply. It returns -1 for an empty or unparseable body, 0 when flag
     * is not 1 or bookLabel is missing, and otherwise the number of labels received, not the
     * number inserted.
     */
    public int insertDBSync179(IydBaseData bookData, IydBaseData syncBookMarkData, String json) {
        if (TextUtils.isEmpty(json)) {
            return -1;
        } else {
            List<Bookmark2> bookmark2List = new ArrayList<Bookmark2>();
            JSONObject object = null;
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }

            int status = object.optInt("flag");
            if (status != 1) {
                return 0;
            }

            int serSynVersion = object.optInt("serSynVersion");
            // Saved before the labels are read, so the version advances even when no label matches
            // a local book.
            Prefs.putInt(SPKey.SYNC179_VERSION, serSynVersion);

            JSONArray bookLabel = object.optJSONArray("bookLabel");
            if (bookLabel == null) {
                return 0;
            }

            int bookLabelSize = bookLabel.length();
            for (int j = 0; j < bookLabelSize; j++) {
                JSONObject labelObject = bookLabel.optJSONObject(j);

                String resourceId = labelObject.optString("resourceId", "");
                String chapterId = labelObject.optString("chapterId", "");
                String position = labelObject.optString("position", "");
                Book book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(resourceId));

                // A label is used only if its resourceId matches a local book, its chapterId is
                // non-empty and its status is added. Any other label is skipped.
                if (book != null && !TextUtils.isEmpty(chapterId) && "added".equals(labelObject.optString("status"))) {
                    // server values are quoted as SQL string literals, so single quotes are doubled
                    de.greenrobot.dao.query.WhereCondition.StringCondition oldIdWhere = new de.greenrobot.dao.query.WhereCondition.StringCondition("BOOK_ID = " + book.getId() + " AND TYPE = 1 AND CHAPTER_ID = '" + chapterId.replace("'", "''") + "' AND SELECT_START_POS =  '" + position.replace("'", "''") + "'");
                    Bookmark2 oldBookmark = (Bookmark2) syncBookMarkData.querySingleData(oldIdWhere);
                    // A match is a type 1 bookmark with the same book, chapter and start position.
                    // A match only gets the server id, while a new label becomes a new type 1
                    // bookmark.
                    if (oldBookmark == null) {
                        Bookmark2 bookmark2 = new Bookmark2();
                        bookmark2.setBookId(book.getId());
                        bookmark2.setServerId(labelObject.optString("id"));
                        bookmark2.setKeyword(labelObject.optString("keyword"));
                        bookmark2.setChapterId(labelObject.optString("chapterId"));
                        bookmark2.setType(1);
                        bookmark2.setChapterName(labelObject.optString("chapterName"));
                        // A missing localCDate becomes 0, which gives a creation time at the
                        // epoch.
                        bookmark2.setCreateTime(new Date(labelObject.optLong("localCDate", 0L)));
                        bookmark2.setPercent(0.0F);
                        bookmark2.setSelectStartPos(position);
                        bookmark2List.add(bookmark2);
                    } else {
                        oldBookmark.setServerId(labelObject.optString("id"));
                        syncBookMarkData.updateData(oldBookmark);
                    }
                }
            }
            // New bookmarks are written together in one transaction after the loop. Updates to
            // existing ones are written one by one inside it.
            syncBookMarkData.insertInTxData(bookmark2List.toArray(new Bookmark2[bookmark2List.size()]));
            return bookLabelSize;
        }
    }

    /**
     * Applies an auto bookmark reply. Success is a status of ok rather than flag 1, and the return
     * values follow insertDBSync179.
     */
    public int insertDBSync153(IydBaseData book2Data, IydBaseData bookmark2Data, String json) {
        if (TextUtils.isEmpty(json)) {
            return -1;
        } else {
            List<Bookmark2> bookmark2List = new ArrayList<Bookmark2>();
            JSONObject object = null;
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }

            String status = object.optString("status");
            if (!"ok".equals(status)) {
                return 0;
            }

            int serSynVersion = object.optInt("serSynVersion");
            Prefs.putInt(SPKey.SYNC153_VERSION, serSynVersion);

            JSONArray bookLabel = object.optJSONArray("bookLabel");
            if (bookLabel == null) {
                return 0;
            }

            int bookLabelSize = bookLabel.length();
            for (int j = 0; j < bookLabelSize; j++) {
                JSONObject labelObject = bookLabel.optJSONObject(j);

                String resourceId = labelObject.optString("resourceId", "");
                Book book = (Book) book2Data.querySingleData(BookDao.Properties.BookId.eq(resourceId));

                if (book != null && "added".equals(labelObject.optString("status"))) {
                    long bookId = book.getId();
                    // A book holds at most one type 0 bookmark through this path. If one already
                    // exists the label is skipped and the existing bookmark is not updated.
                    de.greenrobot.dao.query.WhereCondition.StringCondition oldWhere = new de.greenrobot.dao.query.WhereCondition.StringCondition("BOOK_ID = " + bookId + " AND TYPE = 0");
                    Bookmark2 oldBookmark = (Bookmark2) bookmark2Data.querySingleData(oldWhere);
                    // The existence check reads only the database, and new bookmarks are not saved
                    // until after the loop.
                    if (oldBookmark == null) {
                        Bookmark2 bookmark2 = new Bookmark2();
                        bookmark2.setBookId(bookId);
                        bookmark2.setKeyword(labelObject.optString("keyword"));
                        bookmark2.setChapterId(labelObject.optString("chapterId"));
                        bookmark2.setType(0);
                        bookmark2.setChapterName(labelObject.optString("chapterName"));
                        bookmark2.setPercent(0.0F);
                        bookmark2.setSelectStartPos(labelObject.optString("position", ""));
                        bookmark2List.add(bookmark2);
                    }
                }
            }
            bookmark2Data.insertInTxData(bookmark2List.toArray(new Bookmark2[bookmark2List.size()]));
            return bookLabelSize;
        }
    }

    /**
     * Adds shelf books sent by the server. With no empty check, an empty or unparseable body fails
     * in the constructor and the catch returns -1.
     */
    public int insertDBSync140(IydBaseData bookData, IydBaseData classificationData, String json) {
        int dataSize;
        try {
            JSONObject object = new JSONObject(json);
            int flag = object.optInt("flag");
            if (flag != 1) {
                return 0;
            }

            int serSynVersion = object.optInt("serSynVersion");
            Prefs.putInt(SPKey.SYNC140_VERSION, serSynVersion);

            JSONArray data = object.optJSONArray("data");
            if (data == null) {
                return 0;
            }

            dataSize = data.length();
            String title;
            String resourceId;
            Book dataBook;
            JSONObject dataObject;
            List<Book> books = new ArrayList<Book>();
            for (int i = 0; i < dataSize; i++) {
                dataObject = data.optJSONObject(i);

                // The server id is the resourceId when present, otherwise the uuid field.
                if (TextUtils.isEmpty(dataObject.optString("resourceId"))) {
                    resourceId = dataObject.optString("uuid");
                } else {
                    resourceId = dataObject.optString("resourceId");
                }

                // Entries for books already on the local shelf are left unchanged, even if the
                // server marks them deleted.
                dataBook = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(resourceId));
                if (dataBook == null) {
                    // A deleted entry for an unknown book is skipped, but it still counts in the
                    // returned size.
                    int isDelete = dataObject.optInt("isdelete");
                    if (isDelete == 1) {
                        continue;
                    }

                    // The title is first reduced to a file name, and then its extension is
                    // stripped for both names. For example, a title ending in dir/Novel.txt gives
                    // the name Novel.
                    title = BookUtils.getFileNameFromPath(dataObject.optString("title"));

                    dataBook = new Book();
                    dataBook.setBookId(resourceId);

                    dataBook.setAuthor(dataObject.optString("author"));
                    dataBook.setBookName(FileUtil.getFileNameWithoutExtension(title));
                    dataBook.setCustomName(FileUtil.getFileNameWithoutExtension(title));
                    dataBook.setCoverUri(dataObject.optString("pic"));
                    dataBook.setAddedDate(new Date(dataObject.optLong("cDate")));
                    dataBook.setLastReadDate(new Date(dataObject.optLong("cDate")));
                    dataBook.setFirstLetter("a");

                    String url = dataObject.optString("url");
                    int sortId = dataObject.optInt("sortId");

                    // The server sort id is matched against extIntA, which insertDBSync177 stores.
                    // With no match the book keeps no classification.
                    BookClassification sortName = (BookClassification) classificationData.querySingleData(BookClassificationDao.Properties.ExtIntA.eq(Integer.valueOf(sortId)));
                    if (sortName != null) {
                        dataBook.setClassificationId(sortName.getId());
                    }

                    dataObject.optString("sortName");
                    dataObject.optLong("cDate");
                    dataObject.optLong("length");
                    String origin = dataObject.optString("origin");
                    int source = dataObject.optInt("source");
                    int resourceType = dataObject.optInt("resourceType");
                    // The source field chooses the book's origin. Source 1 uses the default
                    // download path, source 2 stores labId, and any other source is handled only
                    // when origin is import.
                    if (source == 1) {
                        dataBook.setExtIntA(dataObject.optInt("resource_status"));
                        String defaultPath = BookFilePathUtils.buildDefaultBookFilePath(resourceId, url);
                        File file = new File(defaultPath);
                        if (file.isFile() && file.exists()) {
                            dataBook.setDownloaded(true);
                            dataBook.setFilePath(defaultPath);
                        }
                        // Every resource type gives addedFrom 0. Type 14 also sets the download
                        // status to PDF.
                        switch (resourceType) {
                            case 8:
                                dataBook.setAddedFrom((byte) 0);
                                break;
                            case 1:
                                dataBook.setAddedFrom((byte) 0);
                                break;
                            case 14:
                                dataBook.setAddedFrom((byte) 0);
                                dataBook.setDownloadStatus("PDF");
                                break;
                            default:
                                dataBook.setAddedFrom((byte) 0);
                                break;
                        }
                    } else if (source == 2) {
                        dataBook.setAddedFrom((byte) 4);
                        dataBook.setCmBookId(dataObject.optString("labId"));
                    } else if ("import".equals(origin)) {
                        // The file path starts as the title's file name. It is replaced by the
                        // real path only if the file named by the URL exists in the book's
                        // directory.
                        BookUtils.setAddedFromTwo(dataBook);
                        dataBook.setFilePath(BookUtils.getFileNameFromPath(dataObject.optString("title")));
                        dataBook.setExtStrA(url);
                        String doc = BookFilePathUtils.getBookDirectory(resourceId);
                        String name = FileUtil.getFileName(url);
                        File file = new File(doc, name);
                        if (file.isFile() && file.exists()) {
                            dataBook.setDownloaded(true);
                            dataBook.setFilePath(file.getPath());
                        }
                    }
                    books.add(dataBook);
                }
            }
            // All new books are written in one transaction. An exception anywhere before this line
            // means none of them are saved.
            bookData.insertInTxData(books.toArray(new Book[books.size()]));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // The count is the number of data entries, including skipped and already known books.
        return dataSize;
    }

    /**
     * Splits the combined reply into its three JSON objects and applies each one by its tag.
     * Returns false whatever happens.
     */
    public boolean insertDBSyncBuild(String json) {
        if (!TextUtils.isEmpty(json)) {
            // Cuts between adjacent objects and removes the braces at each cut. For example,
            // {a}{b}{c} splits into {a, b and c}, and the loop below restores {a}, {b} and {c}.
            String[] split = json.split("\\}\\s*\\{");
            // A reply that does not split into exactly three parts is ignored completely.
            if (split != null && split.length == 3) {
                String newJson;
                JSONObject jsonObject;
                // The first part lacks its closing brace, the last part lacks its opening brace,
                // and a middle part lacks both.
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        newJson = split[i] + "}";
                    } else if (i == split.length - 1) {
                        newJson = "{" + split[i];
                    } else {
                        newJson = "{" + split[i] + "}";
                    }
                    IydVenusApp app = (IydVenusApp) mIydApp;
                    DataCenter dataCenter = app.getDataManager();
                    IydBaseData bookData = dataCenter.getData(DataType.BOOK);
                    IydBaseData bookmarkData = dataCenter.getData(DataType.BOOKMARK);
                    IydBaseData classificationData = dataCenter.getData(DataType.CLASSIFICATION);
                    IydBaseData syncSortData = dataCenter.getData(DataType.SYNC_SORT);
                    IydBaseData syncBookmarkData = dataCenter.getData(DataType.SYNC_BOOKMARK);
                    IydBaseData syncBookData = dataCenter.getData(DataType.SYNC_BOOK);
                    try {
                        jsonObject = new JSONObject(newJson);
                        int tag = jsonObject.optInt("tag");
                        // The 140 result clears nothing, because no pending rows were sent for it.
                        // An unknown tag is skipped.
                        switch (tag) {
                            case 140:
                                insertDBSync140(bookData, classificationData, newJson);
                                break;
                            case 153:
                                int result153 = insertDBSync153(bookData, bookmarkData, newJson);
                                // Pending auto marks and sort rows are cleared only when the apply
                                // did not return -1.
                                if (result153 >= 0) {
                                    deleteSyncAutoMarkDB(syncBookmarkData);
                                }
                                break;
                            case 177:
                                int result177 = insertDBSync177(classificationData, syncBookData, newJson);
                                if (result177 >= 0) {
                                    deleteSyncSortDB(syncSortData);
                                }
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Deletes the type 101 records up to the id cached under 179.
     */
    final void deleteSyncManualMarkDB(IydBaseData syncBookmarkData) {
        Long syncId = mIydApp.getIntLongCache().get(179);
        if (syncId != null && syncId >= 0) {
            de.greenrobot.dao.query.WhereCondition.StringCondition where = new de.greenrobot.dao.query.WhereCondition.StringCondition(" TYPE = 101  AND _id <= " + syncId);
            List<SyncRecord> syncBookMarks = syncBookmarkData.queryDataByWhere(where);
            if (syncBookMarks != null) {
                syncBookmarkData.deleteInTxData(syncBookMarks.toArray(new SyncRecord[syncBookMarks.size()]));
                return;
            }
        }
        // If no id is cached, or the query returns null, every record in the store is deleted,
        // including the type 102 records.
        syncBookmarkData.deleteAllData();
    }

    /**
     * The fallback in the existing comment is narrower than in the other delete methods, because
     * it leaves the type 101 records in place.
     */
    final void deleteSyncAutoMarkDB(IydBaseData syncBookmarkData) {
        // Same as the manual case but for type 102 records up to the id remembered for 153; the
        // fallback clears only type 102 records and swallows exceptions here.
        Long syncId = mIydApp.getIntLongCache().get(153);
        if (syncId != null && syncId >= 0) {
            de.greenrobot.dao.query.WhereCondition.StringCondition where = new de.greenrobot.dao.query.WhereCondition.StringCondition(" TYPE = 102  AND _id <= " + syncId);
            List<SyncRecord> syncAutoMarks = syncBookmarkData.queryDataByWhere(where);
            if (syncAutoMarks != null) {
                syncBookmarkData.deleteInTxData(syncAutoMarks.toArray(new SyncRecord[syncAutoMarks.size()]));
                return;
            }
        }
        try {
            List<SyncRecord> autoMarks = syncBookmarkData.queryDataByWhere(SyncBookMarkDao.Properties.Type.eq(Integer.valueOf(102)));
            if (autoMarks != null) {
                syncBookmarkData.deleteInTxData(autoMarks.toArray(new SyncRecord[autoMarks.size()]));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes the sort rows up to the id cached under 177. In insertDBSyncBuild the store passed
     * in is the pending sort store, despite the parameter's name.
     */
    final void deleteSyncSortDB(IydBaseData syncBookData) {
        Long syncId = mIydApp.getIntLongCache().get(177);
        if (syncId != null && syncId >= 0) {
            List<SyncItem> syncItems = syncBookData.queryDataByWhere(SyncSortDao.Properties.Id.le(syncId));
            if (syncItems != null) {
                syncBookData.deleteInTxData(syncItems.toArray(new SyncItem[syncItems.size()]));
                return;
            }
        }
        // With no usable cached id, every pending sort row is removed, including any queued after
        // the request was built.
        syncBookData.deleteAllData();
    }

    /**
     * Deletes the pending book rows up to the id cached under 147 by getSync147Params. It falls
     * back to clearing the whole store when there is no usable id.
     */
    public void deleteSyncBookDB(IydBaseData syncBookData) {
        Long syncId = mIydApp.getIntLongCache().get(147);
        if (syncId != null && syncId >= 0) {
            List<SyncBook> syncItems = syncBookData.queryDataByWhere(SyncBookDao.Properties.Id.le(syncId));
            if (syncItems != null) {
                syncBookData.deleteInTxData(syncItems.toArray(new SyncBook[syncItems.size()]));
                return;
            }
        }
        syncBookData.deleteAllData();
    }

}
