/*
 * Builds and caches one IydBaseData wrapper per DataType, each made with the context given to the
 * constructor. getData is the single entry point: the first call for a type creates the wrapper
 * through createData and stores it, and later calls return the same object. The lock on getData
 * means two threads asking for the same type at once still share one instance.
 */
package com.belderix.iyddata;

import android.content.Context;

import com.belderix.iyddata.data.AdData;
import com.belderix.iyddata.data.AmusementDownloadFileData;
import com.belderix.iyddata.data.BookData;
import com.belderix.iyddata.data.BookOrderData;
import com.belderix.iyddata.data.BookmarkData;
import com.belderix.iyddata.data.ClassificationData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iyddata.data.SyncBookData;
import com.belderix.iyddata.data.SyncBookMarkData;
import com.belderix.iyddata.data.SyncSortData;
import com.belderix.iyddata.data.bookcity.knowledge.KnowledgeAttentionData;
import com.belderix.iyddata.data.bookcity.knowledge.KnowledgeFavoriteData;
import com.belderix.iyddata.data.bookcity.knowledge.KnowledgeHotData;
import com.belderix.iyddata.data.bookcity.knowledge.KnowledgeLatestData;
import com.belderix.iyddata.data.bookcity.knowledge.KnowledgeSynData;

import java.util.EnumMap;
import java.util.Map;

/**
 * The application's data centre: hands out one table wrapper per DataType, created on first use
 * and kept for the life of the application.
 */
public class DataCenter {

    private final Context mContext;
    /**
     * EnumMap keeps one slot per DataType; entries are never removed, so a wrapper lives as long
     * as this DataCenter.
     */
    private final Map<DataType, IydBaseData> mDataMap = new EnumMap<DataType, IydBaseData>(DataType.class);

    public DataCenter(Context context) {
        mContext = context;
    }

    public synchronized IydBaseData getData(DataType type) {
        IydBaseData data = mDataMap.get(type);
        // A null type fails here: EnumMap.get returns null for it, and the switch in createData
        // then throws NullPointerException.
        if (data == null) {
            data = createData(type);
            // Only a wrapper that was created is stored; if createData throws, nothing is cached
            // and the next call tries again.
            mDataMap.put(type, data);
        }
        return data;
    }

    /**
     * Every DataType constant has a case, so the default branch is reached only if a constant is
     * added to the enum without a matching case.
     */
    private IydBaseData createData(DataType type) {
        switch (type) {
            case BOOK:
                return new BookData(mContext);
            case BOOKMARK:
                return new BookmarkData(mContext);
            case BOOK_ORDER:
                return new BookOrderData(mContext);
            case CLASSIFICATION:
                return new ClassificationData(mContext);
            case SYNC_BOOK:
                return new SyncBookData(mContext);
            case SYNC_BOOKMARK:
                return new SyncBookMarkData(mContext);
            case SYNC_SORT:
                return new SyncSortData(mContext);
            case AD:
                return new AdData(mContext);
            case AMUSEMENT:
                return new AmusementDownloadFileData(mContext);
            case LATEST_KNOWLEDGE:
                return new KnowledgeLatestData(mContext);
            case HOT_KNOWLEDGE:
                return new KnowledgeHotData(mContext);
            case ATTENTION_KNOWLEDGE:
                return new KnowledgeAttentionData(mContext);
            case FAVORITE_KNOWLEDGE:
                return new KnowledgeFavoriteData(mContext);
            case SYN_KNOWLEDGE:
                return new KnowledgeSynData(mContext);
            default:
                throw new IllegalArgumentException("Unknown data type: " + type);
        }
    }
}
