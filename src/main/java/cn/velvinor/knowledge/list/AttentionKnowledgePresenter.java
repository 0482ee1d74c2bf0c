/*
 * Drives the attention knowledge list by posting requests on an EventBus and reacting to the
 * events handed back through its handle methods. init posts a count event, and handleSuccess then
 * either fetches from the network (a count of zero) or queries the cache. Fetch results arrive in
 * handleTaskEvent and cache results in handleFailure. Both fill a KnowledgeAdapter and then post a
 * KnowledgeDynDataEvent, whose stats handleRefreshEvent merges into the rows. onDestroy and
 * onPause serve as pull-down reload and pull-up paging, and they share the noMoreData flag.
 */
package cn.velvinor.knowledge.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.velvinor.knowledge.KnowledgeController;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeStats;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeFetchEvent;
import com.belderix.iydcore.event.web.knowledge.LatestKnowledgeUpdateNumEvent;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeQueryEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.control.pull.PullToRefreshListView;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.resource.Resources2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttentionKnowledgePresenter implements KnowledgeController {

    /**
     * Package-visible because the list adapters post their open-item events on it.
     */
    EventBus mEvent;
    private PullToRefreshListView listView;
    /**
     * Stays null until the first non-empty result. Its being null is how the handlers tell a first
     * load from a refresh or a page.
     */
    private KnowledgeAdapter adapter;
    private View emptyView;
    /**
     * Set only by the four-argument constructor; otherwise it is null and is passed along as null
     * in the adapters' OpenKnowledgeItemEvent.
     */
    Activity activity;

    public AttentionKnowledgePresenter(EventBus event, PullToRefreshListView listView, View emptyView) {
        mEvent = event;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    public AttentionKnowledgePresenter(EventBus event, PullToRefreshListView listView, View emptyView, Activity activity) {
        mEvent = event;
        this.listView = listView;
        this.emptyView = emptyView;
        this.activity = activity;
    }

    /**
     * startItem is cast to AttentionKnowledge2 and marks where the fetch starts. clear goes into
     * the event: onDestroy passes true for a full reload and onPause passes false for the next
     * page.
     */
    public void requestData(Context context, boolean clear, IydBaseKnowledge startItem) {
        AttentionKnowledgeFetchEvent queryEvent = new AttentionKnowledgeFetchEvent((AttentionKnowledge2) startItem, clear);
        mEvent.post(queryEvent);
    }

    /**
     * Queries with an empty AttentionKnowledge2. handleFailure is the method that handles the
     * returned AttentionKnowledgeQueryEvent.
     */
    public void loadCache(Context context) {
        AttentionKnowledgeQueryEvent queryEvent = new AttentionKnowledgeQueryEvent(new AttentionKnowledge2());
        mEvent.post(queryEvent);
    }

    /**
     * Source id passed into every OpenKnowledgeItemEvent the adapters post.
     */
    @Override
    public String getSourceId() {
        return "download_attention_knowledge_item";
    }

    @Override
    public void init(Context context) {
        AttentionKnowledgeCountEvent countEvent = new AttentionKnowledgeCountEvent();
        mEvent.post(countEvent);
    }


    @Override
    public void handleTaskEvent(Context context, DialogClickEvent event) {
        // Canceled fetch events are ignored entirely, which leaves the spinner and the views as
        // they were.
        if (event instanceof AttentionKnowledgeFetchEvent
                && !event.isCanceled()) {
            AttentionKnowledgeFetchEvent cacheEvent = (AttentionKnowledgeFetchEvent) event;
            if (event.isSuccess()) {
                if (adapter == null) {
                    // An empty first page shows the empty view and returns without creating an
                    // adapter. The next successful fetch therefore takes this first-load path
                    // again, and requestDownloadStatus is skipped.
                    if (cacheEvent.getKnowledgeList() == null || cacheEvent.getKnowledgeList().size() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    adapter = new AttentionListAdapter(this, context, context);
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    adapter.setItems(toAdapterItems(cacheEvent.getKnowledgeList()));
                    listView.setAdapter(adapter);
                } else {
                    // A refresh replaces all rows. If the list is null, toAdapterItems returns
                    // null and setItems keeps the old rows.
                    if (cacheEvent.isRefresh()) {
                        listView.onRefreshComplete();
                        adapter.setItems(toAdapterItems(cacheEvent.getKnowledgeList()));
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.onRefreshComplete();
                        // An empty page ends paging: noMoreData makes later pull-ups finish at
                        // once, and the mode leaves only pulling from the start.
                        if (cacheEvent.getKnowledgeList() == null || cacheEvent.getKnowledgeList().size() == 0) {
                            noMoreData = true;
                            listView.onRefreshComplete();
                            listView.setNoMoreData();
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            return;
                        }
                        adapter.appendItems(toAdapterItems(cacheEvent.getKnowledgeList()));
                        adapter.notifyDataSetChanged();
                    }
                }
                // Reached only with an adapter in place, so the stats request covers the rows now
                // shown.
                requestDownloadStatus(context);
            } else {
                // On a failed fetch the error toast always shows. The empty view covers the
                // first-load case; otherwise only the spinner stops.
                ToastUtil.showShortToast(((IydBaseActivity) context).getApplication(), context
                        .getString(Resources2.Strings.str_neterror));
                if (adapter == null) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    listView.onRefreshComplete();
                }

            }
        }
    }

    @Override
    public void handleProgress(Context context, DialogClickEvent event) {

    }

    @Override
    public void handleCancel(Context context, DialogClickEvent event) {

    }

    /**
     * Takes the cache query's result. A non-empty first result builds a CachedListAdapter, later
     * results are appended to the current rows, and stats are then requested.
     */
    @Override
    public void handleFailure(Context context, DialogClickEvent event) {
        if (event instanceof AttentionKnowledgeQueryEvent
                && !event.isCanceled()) {
            AttentionKnowledgeQueryEvent queryEvent = (AttentionKnowledgeQueryEvent) event;
            if (adapter == null) {
                if (queryEvent.getKnowledgeList() != null && queryEvent.getKnowledgeList().size() != 0) {
                    adapter = new CachedListAdapter(this, context, context);
                    adapter.setItems(toAdapterItems(queryEvent.getKnowledgeList()));
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(adapter);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.appendItems(toAdapterItems(queryEvent.getKnowledgeList()));
                adapter.notifyDataSetChanged();
            }
            requestDownloadStatus(context);
        }
    }

    // Asks for the current stats of every listed item by its id
    public void requestDownloadStatus(Context context) {
        // Rows are read live from the adapter, and an empty list posts nothing. With 3 rows, one
        // event carries their 3 KIds in row order.
        List<AttentionKnowledge> contents = adapter.getItems();
        if (contents == null || contents.size() == 0) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (AttentionKnowledge content : contents) {
            ids.add(content.getKId());
        }
        KnowledgeDynDataEvent event = new KnowledgeDynDataEvent(ids);
        mEvent.post(event);
    }

    /**
     * A null input gives null back, which setItems and appendItems both ignore; null entries stay
     * null.
     */
    private List<AttentionKnowledge> toAdapterItems(List<AttentionKnowledge2> events) {
        List<AttentionKnowledge> items = null;
        if (events != null) {
            items = new ArrayList<AttentionKnowledge>();
            for (AttentionKnowledge2 event : events) {
                items.add(toAdapterItem(event));
            }
        }
        return items;
    }

    /**
     * Copies the stored fields one by one into a new AttentionKnowledge. The count and count-text
     * fields are left unset here and are filled by handleRefreshEvent.
     */
    private AttentionKnowledge toAdapterItem(AttentionKnowledge2 attentionKnowledge) {
        AttentionKnowledge item = null;
        if (attentionKnowledge != null) {
            item = new AttentionKnowledge();
            item.setId(attentionKnowledge.getId());
            item.setKId(attentionKnowledge.getKId());
            item.setUserId(attentionKnowledge.getUserId());
            item.setUserLogo(attentionKnowledge.getUserLogo());
            item.setContent(attentionKnowledge.getContent());
            item.setSort(attentionKnowledge.getSort());
            item.setCdate(attentionKnowledge.getCdate());
            item.setSourceUrl(attentionKnowledge.getSourceUrl());
            item.setZipUrl(attentionKnowledge.getZipUrl());
            item.setImgUrl(attentionKnowledge.getImgUrl());
            item.setNickName(attentionKnowledge.getNickName());
            item.setPublish(attentionKnowledge.getPublish());
            item.setOpen(attentionKnowledge.getOpen());
            item.setTitle(attentionKnowledge.getTitle());
            item.setRichText(attentionKnowledge.getRichText());
            item.setPackageSize(attentionKnowledge.getPackageSize());
            item.setSaveDate(attentionKnowledge.getSaveDate());
        }
        return item;
    }

    /**
     * Set when a page comes back empty and cleared only by onDestroy.
     */
    private boolean noMoreData = false;

    /**
     * Pull-up paging fetches the page after the last row; for example, with 20 rows it passes
     * getItemAt(19) as the start item.
     */
    @Override
    public void onPause(Context context) {
        if (noMoreData) {
            listView.onRefreshComplete();
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            requestData(context, false, adapter.getItemAt(adapter.getCount() - 1));
        } else {
            listView.onRefreshComplete();
            ToastUtil.showShortToast(((IydBaseActivity) context).getApplication(), context
                    .getString(Resources2.Strings.str_neterror_nonet));
        }
    }

    /**
     * Pull-down reload clears the end-of-data state, fetches from a fresh empty start item with
     * clear set, and resets the list's no-more footer.
     */
    @Override
    public void onDestroy(Context context) {
        noMoreData = false;
        requestData(context, true, new AttentionKnowledge2());
        listView.resetNoMoreData();

    }

    @Override
    public void handleSuccess(Context context, DialogClickEvent event) {
        // A count of zero goes straight to a network fetch; any other count loads the cache query
        // first.
        if (event instanceof AttentionKnowledgeCountEvent
                && !event.isCanceled()) {
            AttentionKnowledgeCountEvent temp = (AttentionKnowledgeCountEvent) event;
            if (temp.getCount() == 0) {
                requestData(context, true, new AttentionKnowledge2());
            } else {
                loadCache(context);
            }
        }
    }

    @Override
    public void handleRefreshEvent(Context context, KnowledgeDynDataEvent event) {
        if (event.isCanceled()) {
            return;
        }
        // Merges stats into rows by KId. Rows with a stats entry get their four counts and four
        // texts updated in place, the rest are kept as they are, and the order and row count do
        // not change.
        Map<String, KnowledgeStats> contentStats = event.getStatsMap();
        if (contentStats != null && adapter != null) {
            List<AttentionKnowledge> contents = adapter.getItems();
            if (contents == null || contents.size() == 0) {
                return;
            }
            List<AttentionKnowledge> tempContents = new ArrayList<AttentionKnowledge>();
            // A separate list is needed because setItems clears the adapter's own list before
            // copying, so passing that same list would leave it empty.
            List<AttentionKnowledge> adapterContents = new ArrayList<AttentionKnowledge>();
            tempContents.addAll(contents);
            for (AttentionKnowledge content : tempContents) {
                KnowledgeStats contentStat = contentStats.get(content.getKId());
                if (contentStat == null) {
                    adapterContents.add(content);
                } else {
                    content.setCollectionCount(contentStat.getCollectionCount());
                    content.setRecommentCount(contentStat.getRecommentCount());
                    content.setCommentCount(contentStat.getCommentCount());
                    content.setShareCount(contentStat.getShareCount());
                    content.setCollectionStr(contentStat.getCollectionStr());
                    content.setRecommentStr(contentStat.getRecommentStr());
                    content.setCommentStr(contentStat.getCommentStr());
                    content.setShareStr(contentStat.getShareStr());
                    adapterContents.add(content);
                }
            }
            adapter.setItems(adapterContents);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleLoadEvent(Context context, LatestKnowledgeUpdateNumEvent event) {

    }
}
