/*
 * Fills and maintains the favorites list view by reacting to events on a shared bus. init posts a
 * count request. Its reply in handleSuccess either asks for a download when the count is zero or
 * goes straight to a refresh query, and a successful download in handleTaskEvent also ends in a
 * refresh query. Query replies arrive in handleFailure, which creates the adapter on the first
 * data, replaces or appends pages, and requests statistics for the shown ids; those come back
 * through handleRefreshEvent. onPause pages on from the last item, onDestroy reloads, and collect
 * and delete events add or remove single rows.
 */
package cn.velvinor.knowledge.favorite;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.velvinor.knowledge.KnowledgeController;

import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeStats;
import com.belderix.iydcore.event.bookcity.knowledge.CollectKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.DeleteFavKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.FavKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.GetFavKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.FavKnowledgeQueryEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydcore.event.web.knowledge.LatestKnowledgeUpdateNumEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.control.pull.PullToRefreshListView;
import com.belderix.resource.Resources2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Drives the favorite knowledge list: loading, paging and updating items through the event bus.
public class FavoriteLogic implements KnowledgeController {
    de.greenrobot.event.EventBus mEvent;
    /**
     * Null until the first non-empty query reply or a collect event creates it; several handlers
     * check it for null before use.
     */
    private FavoriteKnowledgeAdapter adapter;
    private PullToRefreshListView listView;
    private View emptyView;
    /**
     * Set when an appended page comes back empty; onPause then only ends the refresh animation,
     * and onDestroy clears it.
     */
    private boolean noMoreData;
    /**
     * The three-argument constructor leaves this null, and FavoriteListAdapter passes it on in
     * OpenKnowledgeItemEvent.
     */
    Activity activity;

    public FavoriteLogic(de.greenrobot.event.EventBus event, PullToRefreshListView listView, View emptyView) {
        this.mEvent = event;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    public FavoriteLogic(de.greenrobot.event.EventBus event, PullToRefreshListView listView, View emptyView, Activity a) {
        this.mEvent = event;
        this.listView = listView;
        this.emptyView = emptyView;
        this.activity = a;
    }

    public void postLoadEvent(Context context) {
        GetFavKnowledgeEvent model = new GetFavKnowledgeEvent();
        mEvent.post(model);
    }

    @Override
    public void onPause(Context context) {
        // The last shown item is sent with refresh false, so the reply takes the append branch of
        // handleFailure.
        if (noMoreData) {
            listView.onRefreshComplete();
        } else {
            FavoriteKnowledge fa = adapter.getItemAt(adapter.getCount() - 1);
            FavKnowledgeQueryEvent event = new FavKnowledgeQueryEvent(fa, false);
            mEvent.post(event);
        }
    }

    public void postRefreshEvent(Context context) {
        // An empty FavoriteKnowledge2 with refresh true; its reply replaces the adapter contents,
        // or creates the adapter if none exists yet.
        FavKnowledgeQueryEvent event = new FavKnowledgeQueryEvent(new FavoriteKnowledge2(), true);
        mEvent.post(event);
    }

    @Override
    public void init(Context context) {
        FavKnowledgeCountEvent event = new FavKnowledgeCountEvent();
        mEvent.post(event);
    }

    @Override
    public void handleTaskEvent(Context context, DialogClickEvent event) {
        // Only a GetFavKnowledgeEvent with isRequest false is handled. On failure the empty view
        // appears only if no list was ever built; otherwise the pull animation is just stopped.
        if (event instanceof GetFavKnowledgeEvent && !event.isRequest()) {
            GetFavKnowledgeEvent loadModel = (GetFavKnowledgeEvent) event;
            if (event.isSuccess()) {
                postRefreshEvent(context);
            } else {
                ToastUtil.showShortToast(((IydBaseActivity) context).getApplication(), context.getString(Resources2.Strings.str_neterror));
                if (adapter == null) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    listView.onRefreshComplete();
                }
            }
        }
    }

    @Override
    public void handleRefreshEvent(Context context, KnowledgeDynDataEvent event) {
        // Stats are merged into the existing objects in list order. Items with no entry in the map
        // are kept unchanged, so a partial map never drops rows.
        if (!event.isRequest()) {
            Map<String, KnowledgeStats> knowledgeStatses = event.getStatsMap();
            if (knowledgeStatses != null && adapter != null) {
                List<FavoriteKnowledge> knowledgeItems = adapter.getItems();
                if (knowledgeItems == null || knowledgeItems.size() == 0) {
                    return;
                }
                List<FavoriteKnowledge> oldKnowledgeItems = new ArrayList<FavoriteKnowledge>();
                List<FavoriteKnowledge> newKnowledgeItems = new ArrayList<FavoriteKnowledge>();
                oldKnowledgeItems.addAll(knowledgeItems);
                for (FavoriteKnowledge oldKnowledge : oldKnowledgeItems) {
                    KnowledgeStats stats = knowledgeStatses.get(oldKnowledge.getKId());
                    if (stats == null) {
                        newKnowledgeItems.add(oldKnowledge);
                        continue;
                    }
                    oldKnowledge.setCollectionCount(stats.getCollectionCount());
                    oldKnowledge.setRecommentCount(stats.getRecommentCount());
                    oldKnowledge.setCommentCount(stats.getCommentCount());
                    oldKnowledge.setShareCount(stats.getShareCount());
                    oldKnowledge.setCollectionStr(stats.getCollectionStr());
                    oldKnowledge.setRecommentStr(stats.getRecommentStr());
                    oldKnowledge.setCommentStr(stats.getCommentStr());
                    oldKnowledge.setShareStr(stats.getShareStr());
                    newKnowledgeItems.add(oldKnowledge);
                }
                // setItems clears the adapter's list and refills it from newKnowledgeItems, a
                // separate list, so the items survive the clear. The explicit notify is needed
                // because setItems does not call it.
                adapter.setItems(newKnowledgeItems);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handleLoadEvent(Context context, LatestKnowledgeUpdateNumEvent event) {
    }

    @Override
    public void handleFailure(Context context, DialogClickEvent event) {
        // Handles query replies, that is, a FavKnowledgeQueryEvent with isRequest false.
        if (event instanceof FavKnowledgeQueryEvent && !event.isRequest()) {
            FavKnowledgeQueryEvent loadEvent = (FavKnowledgeQueryEvent) event;
            listView.onRefreshComplete();
            // First data: an empty reply shows the empty view and leaves adapter null, so the next
            // reply comes back to this branch.
            if (adapter == null) {
                if (loadEvent.getList() == null || loadEvent.getList().size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    adapter = new FavoriteListAdapter(this, context, mEvent, context);
                    adapter.setItems(toKnowledgeItems(loadEvent.getList()));
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(adapter);
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                // A refresh replaces all items. The list is made visible only when something came
                // back; after an empty refresh the visibilities stay as they were.
                if (((FavKnowledgeQueryEvent) event).isRefresh()) {
                    adapter.setItems(toKnowledgeItems(loadEvent.getList()));
                    if (adapter.getCount() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty appended page ends paging: pulling is limited to the start, the
                    // no-more-data footer shows, and the early return skips both the notify and
                    // the statistics request.
                    adapter.appendItems(toKnowledgeItems(loadEvent.getList()));
                    if (loadEvent.getList() == null || loadEvent.getList().size() == 0) {
                        listView.onRefreshComplete();
                        listView.showNoMoreData();
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        noMoreData = true;
                        return;
                    }
                }
                adapter.notifyDataSetChanged();
            }
            Log.e("FavoriteLogic", "handlerDBData 99999");
            // Runs in every case except the empty append; with no adapter or no items,
            // postKnowledgeIds does nothing.
            postKnowledgeIds(context);
        }
    }

    @Override
    public void handleSuccess(Context context, DialogClickEvent event) {
        if (event instanceof FavKnowledgeCountEvent && !event.isRequest()) {
            // A local count of zero triggers a download first; otherwise the stored favorites are
            // queried at once.
            if (((FavKnowledgeCountEvent) event).getCount() == 0) {
                postLoadEvent(context);
            } else {
                postRefreshEvent(context);
            }
        }
    }

    @Override
    public void onDestroy(Context context) {
        // Resets paging and starts again from a download, whose success leads to a refresh query
        // that replaces the items.
        listView.hideNoMoreData();
        noMoreData = false;
        postLoadEvent(context);
    }

    @Override
    public String getSourceId() {
        // Fixed source id that FavoriteListAdapter puts into every OpenKnowledgeItemEvent.
        return "download_favorite_knowledge_item";
    }

    @Override
    public void handleProgress(Context context, DialogClickEvent event) {
        if (event instanceof CollectKnowledgeEvent && !event.isRequest()) {
            IydBaseKnowledge knowledge = ((CollectKnowledgeEvent) event).getKnowledge();
            // Only FavoriteKnowledge2 items are handled. They are converted and added, and addItem
            // ignores a duplicate kId.
            if (knowledge instanceof FavoriteKnowledge2) {
                FavoriteKnowledge model = toKnowledgeItem((FavoriteKnowledge2) knowledge);
                // Creates the adapter if no page has been shown yet.
                if (adapter == null) {
                    adapter = new FavoriteListAdapter(this, context, mEvent, context);
                    adapter.setItems(new ArrayList<FavoriteKnowledge>());
                    listView.setAdapter(adapter);
                }
                adapter.addItem(model);
                // The list is made visible even when addItem ignored a duplicate, and statistics
                // are then requested for all ids.
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                postKnowledgeIds(context);
            }
        }
    }

    @Override
    public void handleCancel(Context context, DialogClickEvent event) {
        // Reply to the delete posted by DeletePopup. When the last row is gone, the list is
        // replaced by the empty view.
        if (event instanceof DeleteFavKnowledgeEvent && !event.isRequest()) {
            String kId = ((DeleteFavKnowledgeEvent) event).getKId();
            adapter.removeItem(kId);
            if (adapter.getCount() == 0) {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Collects the kId of each held item in list order and posts them as one
     * KnowledgeDynDataEvent; nothing is sent when there is no adapter or no items.
     */
    public void postKnowledgeIds(Context context) {
        if (adapter != null) {
            List<FavoriteKnowledge> favorites = adapter.getItems();
            if (favorites == null || favorites.size() == 0) {
                return;
            }
            List<String> knowledgeIds = new ArrayList<String>();
            for (FavoriteKnowledge item : favorites) {
                knowledgeIds.add(item.getKId());
            }
            KnowledgeDynDataEvent event = new KnowledgeDynDataEvent(knowledgeIds);
            mEvent.post(event);
        }
    }

    /**
     * A null list gives null, which setItems and appendItems treat as nothing to add; a null
     * element becomes a null entry.
     */
    private List<FavoriteKnowledge> toKnowledgeItems(List<FavoriteKnowledge2> items) {
        if (items == null) {
            return null;
        }
        List<FavoriteKnowledge> knowledgeItems = new ArrayList<FavoriteKnowledge>();
        for (FavoriteKnowledge2 item : items) {
            knowledgeItems.add(toKnowledgeItem(item));
        }
        return knowledgeItems;
    }

    /**
     * Copies the stored fields one by one. Statistic counts and display strings are not copied;
     * handleRefreshEvent sets them later.
     */
    private FavoriteKnowledge toKnowledgeItem(FavoriteKnowledge2 object) {
        if (object == null) {
            return null;
        }
        FavoriteKnowledge item = new FavoriteKnowledge();
        item.setId(object.getId());
        item.setKId(object.getKId());
        item.setUserId(object.getUserId());
        item.setUserLogo(object.getUserLogo());
        item.setContent(object.getContent());
        item.setSort(object.getSort());
        item.setCdate(object.getCdate());
        item.setSourceUrl(object.getSourceUrl());
        item.setZipUrl(object.getZipUrl());
        item.setImgUrl(object.getImgUrl());
        item.setNickName(object.getNickName());
        item.setPublish(object.getPublish());
        item.setOpen(object.getOpen());
        item.setTitle(object.getTitle());
        item.setRichText(object.getRichText());
        item.setPackageSize(object.getPackageSize());
        item.setSaveDate(object.getSaveDate());
        return item;
    }
}
