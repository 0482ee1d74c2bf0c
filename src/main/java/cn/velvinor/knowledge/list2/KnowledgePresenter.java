/*
 * Drives a pull-to-refresh knowledge list entirely through an EventBus: it posts request events,
 * and its handle methods react to the answers delivered back. Start-up runs init, which asks for a
 * stored count; handleSuccess then asks the network when the count is zero and the database
 * otherwise. The first non-empty answer creates the adapter, RecommendListAdapter for database
 * answers and KnowledgeListAdapter for network ones; later answers prepend, replace or append
 * items. After each applied load, publishKnowledgeIds requests counts for every item, and
 * handleRefreshEvent writes them back. The noMoreData flag stops further page requests until
 * onDestroy clears it.
 */
package cn.velvinor.knowledge.list2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.velvinor.knowledge.KnowledgeController;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeStats;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestAdapterKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydcore.event.web.knowledge.LatestKnowledgeUpdateNumEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeDataFromDBEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeNetEvent;
import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.control.pull.PullToRefreshListView;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.resource.Resources2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowledgePresenter implements KnowledgeController {
    /**
     * Set once a page request returns nothing. It blocks further page requests until onDestroy
     * clears it.
     */
    private boolean noMoreData;
    EventBus mEvent;
    private PullToRefreshListView listView;
    private TextView emptyView;
    /**
     * Null until the first non-empty result arrives. Most handlers leave the list alone while it
     * is null.
     */
    private KnowledgeAdapter adapter;
    /**
     * Only the four-argument constructor sets this; otherwise both adapters pass null as the
     * activity in their open events.
     */
    Activity activity;

    public KnowledgePresenter(EventBus iydApp, PullToRefreshListView listView, TextView empty) {
        mEvent = iydApp;
        this.listView = listView;
        emptyView = empty;
    }

    public KnowledgePresenter(EventBus iydApp, PullToRefreshListView listView, TextView empty, Activity activity) {
        mEvent = iydApp;
        this.listView = listView;
        emptyView = empty;
        this.activity = activity;
    }

    /**
     * Posts a network request anchored on the given item, which is cast to LatestKnowledge. isNew
     * travels with the event, and handleTaskEvent uses it to choose between refresh handling and
     * append handling.
     */
    public void requestKnowledge(Context context, boolean isNew, IydBaseKnowledge knowledge) {
        LatestKnowledgeNetEvent netEvent = new LatestKnowledgeNetEvent((LatestKnowledge) knowledge, isNew);
        mEvent.post(netEvent);
    }

    @Override
    public void onPause(Context context) {
        if (adapter != null) {
            if (!noMoreData) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    requestKnowledge(context, false, adapter.getKnowledgeAt(adapter.getCount() - 1));
                } else {
                    listView.onRefreshComplete();
                    ToastUtil.showShortToast(((IydBaseActivity) context).getApplication(), context.getString(Resources2.Strings.str_neterror_nonet));
                }
            } else {
                listView.onRefreshComplete();
            }
        }
    }

    /**
     * Asks for stored items. The answer comes back as a LatestKnowledgeDataFromDBEvent, which
     * handleFailure processes.
     */
    public void requestLatestKnowledge(Context context) {
        LatestKnowledgeDataFromDBEvent dialogEvent = new LatestKnowledgeDataFromDBEvent(new LatestKnowledge());
        mEvent.post(dialogEvent);
    }

    @Override
    public void init(Context context) {
        // Starts the load sequence. The count answer is handled in handleSuccess.
        LatestKnowledgeCountEvent dialogEvent = new LatestKnowledgeCountEvent(0);
        mEvent.post(dialogEvent);
    }

    @Override
    public void handleProgress(Context context, DialogClickEvent event) {

    }

    @Override
    public void handleCancel(Context context, DialogClickEvent event) {

    }

    @Override
    public void handleTaskEvent(Context context, DialogClickEvent event) {
        if (event instanceof LatestKnowledgeNetEvent) {
            if (!event.isIdle()) {
                LatestKnowledgeNetEvent latestEvent = (LatestKnowledgeNetEvent) event;
                if (event.isSuccess()) {
                    // On the first result, an empty list leaves the list and adapter untouched.
                    // Otherwise the list is shown with a KnowledgeListAdapter and the tips view is
                    // hidden.
                    if (adapter == null) {
                        if (latestEvent.getKnowledgeList() == null || latestEvent.getKnowledgeList().size() == 0) {
                            return;
                        }
                        listView.setVisibility(View.VISIBLE);
                        // The same context serves as both the app and the activity context here,
                        // so it must be an IydBaseActivity.
                        adapter = new KnowledgeListAdapter(this, context, context);
                        adapter.replaceItems(toItems(latestEvent.getKnowledgeList()));
                        listView.setAdapter(adapter);
                        if (emptyView.getVisibility() == View.VISIBLE) {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        if (latestEvent.isNew()) {
                            listView.onRefreshComplete();
                            List<LatestKnowledge> items = latestEvent.getKnowledgeList();
                            if (items != null) {
                                // A refresh of fewer than 10 items is put on top of the existing
                                // rows, while 10 or more replaces the whole list. For example, 4
                                // items are prepended, but 10 items remove all older rows.
                                if (items.size() < 10) {
                                    adapter.prependItems(toItems(items));
                                } else {
                                    adapter.replaceItems(toItems(latestEvent.getKnowledgeList()));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (emptyView.getVisibility() == View.VISIBLE) {
                                emptyView.setVisibility(View.GONE);
                            }
                        } else {
                            listView.onRefreshComplete();
                            // An empty page marks the end: paging stops, and the list allows only
                            // pulling from the start.
                            if (latestEvent.getKnowledgeList() == null || latestEvent.getKnowledgeList().size() == 0) {
                                noMoreData = true;
                                listView.onRefreshComplete();
                                listView.showNoMoreData();
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                return;
                            }

                            adapter.appendItems(toItems(latestEvent.getKnowledgeList()));

                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Reached after each applied success except the early empty returns, so counts
                    // are re-requested for the whole current list.
                    publishKnowledgeIds(context);
                } else {
                    ToastUtil.showShortToast(((IydBaseActivity) context).getApplication(), context.getString(Resources2.Strings.str_neterror));
                    // On failure the refresh indicator is ended only when a list already exists.
                    if (adapter != null) {
                        listView.onRefreshComplete();
                    }
                }
            }
        }
    }

    @Override
    public void handleRefreshEvent(Context context, KnowledgeDynDataEvent event) {
        if (event.isIdle()) {
            return;
        }
        Map<String, KnowledgeStats> statsMap = event.getStatsMap();
        if (statsMap != null) {
            if (adapter == null) {
                return;
            }
            List<LatestAdapterKnowledge> fullList = adapter.getKnowledgeList();
            if (fullList == null || fullList.size() == 0) {
                return;
            }
            // A copy is iterated because replaceItems clears the live list that getKnowledgeList
            // returns; passing that list itself would empty it before re-adding. Items are updated
            // in place and keep their order, and items with no stats entry stay as they are.
            List<LatestAdapterKnowledge> copyList = new ArrayList<LatestAdapterKnowledge>();
            List<LatestAdapterKnowledge> updatedList = new ArrayList<LatestAdapterKnowledge>();
            copyList.addAll(fullList);
            KnowledgeStats stats;
            for (LatestAdapterKnowledge knowledge : copyList) {
                stats = statsMap.get(knowledge.getKId());
                if (stats == null) {
                    updatedList.add(knowledge);
                    continue;
                }
                knowledge.setCollectionCount(stats.getCollectionCount());
                knowledge.setRecommentCount(stats.getRecommentCount());
                knowledge.setCommentCount(stats.getCommentCount());
                knowledge.setShareCount(stats.getShareCount());
                knowledge.setCollectionStr(stats.getCollectionStr());
                knowledge.setRecommentStr(stats.getRecommentStr());
                knowledge.setCommentStr(stats.getCommentStr());
                knowledge.setShareStr(stats.getShareStr());
                updatedList.add(knowledge);
            }
            adapter.replaceItems(updatedList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleLoadEvent(Context context, LatestKnowledgeUpdateNumEvent event) {
        if (event.isFailed()) {
            return;
        }

        // Shows the tips text only when the number is positive and the tips are non-empty;
        // otherwise the view is cleared and hidden. For example, number 0 with tips present still
        // hides it.
        if (event.getNumber() > 0 && !TextUtils.isEmpty(event.getTips())) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(event.getTips());
        } else {
            emptyView.setText("");
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleSuccess(Context context, DialogClickEvent event) {
        // Routes the count answer. Zero stored items sends a fresh refresh request to the network,
        // and any other count loads the stored list.
        if (event instanceof LatestKnowledgeCountEvent) {
            if (!event.isIdle()) {
                LatestKnowledgeCountEvent countEvent = (LatestKnowledgeCountEvent) event;
                if (countEvent.getCount() == 0) {
                    requestKnowledge(context, true, new LatestKnowledge());
                } else {
                    requestLatestKnowledge(context);
                }
            }
        }
    }

    @Override
    public void handleFailure(Context context, DialogClickEvent event) {
        // Handles stored-list results requested by requestLatestKnowledge. Idle events and other
        // event types are ignored.
        if (event instanceof LatestKnowledgeDataFromDBEvent) {
            if (!event.isIdle()) {
                LatestKnowledgeDataFromDBEvent dbEvent = (LatestKnowledgeDataFromDBEvent) event;
                if (adapter == null) {
                    if (dbEvent.getKnowledgeList() == null || dbEvent.getKnowledgeList().size() == 0) {
                        return;
                    }
                    listView.setVisibility(View.VISIBLE);
                    // The first stored list uses RecommendListAdapter and then posts a
                    // LatestKnowledgeUpdateNumEvent, the same event type that handleLoadEvent
                    // consumes to set the tips view.
                    adapter = new RecommendListAdapter(this, context, context);
                    adapter.replaceItems(toItems(dbEvent.getKnowledgeList()));
                    listView.setAdapter(adapter);
                    LatestKnowledgeUpdateNumEvent headerEvent = new LatestKnowledgeUpdateNumEvent();
                    mEvent.post(headerEvent);
                } else {
                    // Later stored lists are appended after the current rows.
                    adapter.appendItems(toItems(dbEvent.getKnowledgeList()));
                    adapter.notifyDataSetChanged();
                }
                publishKnowledgeIds(context);
            }
        }
    }

    @Override
    public void onDestroy(Context context) {
        requestKnowledge(context, true, new LatestKnowledge());
        noMoreData = false;
        listView.resetLoadMore();
    }

    @Override
    public String getSourceId() {
        return "download_latest_knowledge_item";
    }

    /**
     * 按当前列表中的id请求统计数据
     */
    public void publishKnowledgeIds(Context context) {
        // Requires the adapter to exist. Every caller reaches this point only after the adapter
        // has been created.
        List<LatestAdapterKnowledge> fullList = adapter.getKnowledgeList();
        if (fullList == null || fullList.size() == 0) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (LatestAdapterKnowledge knowledge : fullList) {
            ids.add(knowledge.getKId());
        }
        KnowledgeDynDataEvent event = new KnowledgeDynDataEvent(ids);
        mEvent.post(event);
    }

    /**
     * Null input gives null, which replaceItems and prependItems ignore.
     */
    private List<LatestAdapterKnowledge> toItems(List<LatestKnowledge> knowledgeList) {
        List<LatestAdapterKnowledge> resultItems;
        if (knowledgeList == null) {
            resultItems = null;
        } else {
            resultItems = new ArrayList<LatestAdapterKnowledge>();
            for (LatestKnowledge knowledge : knowledgeList) {
                resultItems.add(toItem(knowledge));
            }
        }
        return resultItems;
    }

    /**
     * Copies the stored fields one by one into a new adapter item. Count and count-label fields
     * are not copied; handleRefreshEvent fills them in once stats arrive. A null entry becomes
     * null.
     */
    private LatestAdapterKnowledge toItem(LatestKnowledge knowledge) {
        LatestAdapterKnowledge resultItem;
        if (knowledge == null) {
            resultItem = null;
        } else {
            resultItem = new LatestAdapterKnowledge();
            resultItem.setId(knowledge.getId());
            resultItem.setKId(knowledge.getKId());
            resultItem.setUserId(knowledge.getUserId());
            resultItem.setUserLogo(knowledge.getUserLogo());
            resultItem.setContent(knowledge.getContent());
            resultItem.setSort(knowledge.getSort());
            resultItem.setCdate(knowledge.getCdate());
            resultItem.setSourceUrl(knowledge.getSourceUrl());
            resultItem.setZipUrl(knowledge.getZipUrl());
            resultItem.setImgUrl(knowledge.getImgUrl());
            resultItem.setNickName(knowledge.getNickName());
            resultItem.setPublish(knowledge.getPublish());
            resultItem.setOpen(knowledge.getOpen());
            resultItem.setTitle(knowledge.getTitle());
            resultItem.setRichText(knowledge.getRichText());
            resultItem.setPackageSize(knowledge.getPackageSize());
            resultItem.setSaveDate(knowledge.getSaveDate());
        }
        return resultItem;
    }
}
