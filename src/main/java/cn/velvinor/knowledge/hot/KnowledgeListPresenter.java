/*
 * Drives a pull-to-refresh list of hot knowledge packages entirely through EventBus posts, with
 * the replies routed back into its handle methods. init posts a count request, and handleSuccess
 * then chooses either a network page request or a cached-data request. handleTaskEvent and
 * handleFailure turn those replies into list items: they create the adapter on the first non-empty
 * reply and replace or append after that. Each fill ends with a stats request, and
 * handleRefreshEvent merges the stats reply into the items on screen. The adapter stays null until
 * the first non-empty reply arrives, and the noMoreData flag persists across callbacks.
 */
package cn.velvinor.knowledge.hot;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.velvinor.knowledge.KnowledgeController;

import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeStats;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeDataEvent;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeNetEvent;
import com.belderix.iydcore.event.web.knowledge.LatestKnowledgeUpdateNumEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.control.pull.PullToRefreshListView;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.res.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowledgeListPresenter implements KnowledgeController {
    Activity activity;

    EventBus mEvent;

    private PullToRefreshListView listView;

    private KnowledgeListAdapter adapter;

    /**
     * Set when a load-more reply comes back empty. It stops further page requests until onDestroy
     * clears it.
     */
    private boolean noMoreData;

    public KnowledgeListPresenter(EventBus event, PullToRefreshListView listView) {
        mEvent = event;
        this.listView = listView;
    }

    public KnowledgeListPresenter(EventBus event, PullToRefreshListView listView, Activity activity) {
        mEvent = event;
        this.listView = listView;
        this.activity = activity;
    }

    /**
     * Only posts the request; the reply arrives later as a HotKnowledgeNetEvent in
     * handleTaskEvent. The context argument is not used.
     */
    private void requestPage(Context context, boolean refresh, int page) {
        HotKnowledgeNetEvent event = new HotKnowledgeNetEvent(refresh, page);
        mEvent.post(event);
    }

    /**
     * Requests the next page as a non-refresh load. If the end of the data was already reached, or
     * there is no network, it only ends the refresh spinner.
     */
    @Override
    public void onPause(Context context) {
        if (noMoreData) {

            listView.onRefreshComplete();

        } else {

            if (NetworkUtils.isNetworkAvailable(context)) {

                // Assumes ten items per page. With 25 rows the request is for page 2; fewer than
                // 10 rows give 0, which is raised to 1, because page 0 is the page used for
                // refreshes. The adapter must already exist when this runs.
                int page = adapter.getCount() / 10;
                page = page >= 1 ? page : 1;
                requestPage(context, false, page);

            } else {

                listView.onRefreshComplete();
                String emptyString = context.getString(R.string.str_neterror_nonet);
                // The context must be an IydBaseActivity for this cast to work.
                ToastUtil.showShortToast(((IydBaseActivity) context).getApplication(), emptyString);
            }
        }
    }

    /**
     * Asks for the locally stored list. The reply comes back through handleFailure as a
     * HotKnowledgeDataEvent.
     */
    public void postCachedRequest(Context context) {
        HotKnowledgeDataEvent event = new HotKnowledgeDataEvent();
        mEvent.post(event);
    }

    /**
     * Starts the load chain. The count reply, handled in handleSuccess, decides between network
     * and cache.
     */
    @Override
    public void init(Context context) {
        HotKnowledgeCountEvent event = new HotKnowledgeCountEvent();
        mEvent.post(event);
    }

    @Override
    public void handleLoadEvent(Context context, LatestKnowledgeUpdateNumEvent event) {

    }

    @Override
    public void handleTaskEvent(Context context, DialogClickEvent event) {
        // Only replies are handled; the request stage of the same event is ignored.
        if (event instanceof HotKnowledgeNetEvent) {
            if (event.isRequest()) {

            } else {
                HotKnowledgeNetEvent evt = (HotKnowledgeNetEvent) event;
                if (event.isSuccess()) {
                    // An empty first reply leaves the list untouched and creates no adapter, so a
                    // later reply can still create it.
                    if (adapter == null) {
                        if (evt.getKnowledgeList() == null || evt.getKnowledgeList().size() == 0) {
                            return;
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            // Network data gets a LatestKnowledgeAdapter. Its taps post the same
                            // event that the cached-data adapter posts.
                            adapter = new LatestKnowledgeAdapter(KnowledgeListPresenter.this, context, context);
                            adapter.replaceItems(convertToItems(evt.getKnowledgeList()));
                            listView.setAdapter(adapter);
                        }

                    } else {

                        // A refresh replaces every row. A null list is ignored by replaceItems, so
                        // the old rows stay.
                        if (evt.isRefresh()) {
                            listView.onRefreshComplete();
                            adapter.replaceItems(convertToItems(evt.getKnowledgeList()));
                            adapter.notifyDataSetChanged();

                        } else {
                            listView.onRefreshComplete();
                            // An empty load-more page marks the end of the data. The list shows
                            // its no-more-data state and allows only PULL_FROM_START, and the
                            // return skips the stats request.
                            if (evt.getKnowledgeList() == null || evt.getKnowledgeList().size() == 0) {
                                noMoreData = true;
                                listView.onRefreshComplete();
                                listView.showNoMoreData();
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                return;

                            } else {
                                adapter.appendItems(convertToItems(evt.getKnowledgeList()));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Runs after every non-empty fill, so stats are fetched again for every row,
                    // old and new.
                    requestItemDetails(context);

                } else {

                    String emptyString = context.getString(R.string.str_neterror);
                    ToastUtil.showShortToast(((IydBaseActivity) context).getApplication(), emptyString);

                    // With no adapter the list was never shown, so there is no refresh to end.
                    if (adapter != null) {
                        listView.onRefreshComplete();
                    }

                }
            }
        }
    }

    @Override
    public void handleFailure(Context context, DialogClickEvent event) {
        // Handles the reply to postCachedRequest. It creates the adapter the same way as network
        // data, but as a HotKnowledgeAdapter. Once the adapter exists, cached data is always
        // appended and never replaces rows already shown.
        if (event instanceof HotKnowledgeDataEvent) {
            if (event.isRequest()) {

            } else {
                HotKnowledgeDataEvent evt = (HotKnowledgeDataEvent) event;

                if (adapter == null) {

                    if (evt.getKnowledgeList() == null || evt.getKnowledgeList().size() == 0) {
                        return;
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        adapter = new HotKnowledgeAdapter(KnowledgeListPresenter.this, context, context);
                        adapter.replaceItems(convertToItems(evt.getKnowledgeList()));
                        listView.setAdapter(adapter);
                    }

                } else {

                    adapter.appendItems(convertToItems(evt.getKnowledgeList()));
                    adapter.notifyDataSetChanged();
                }

                requestItemDetails(context);
            }
        }
    }

    @Override
    public void handleSuccess(Context context, DialogClickEvent event) {
        // Handles the count reply posted by init. A count of 0 fetches page 0 from the network as
        // a refresh; any other count loads the cached list.
        if (event instanceof HotKnowledgeCountEvent) {
            if (event.isRequest()) {

            } else {

                HotKnowledgeCountEvent evt = (HotKnowledgeCountEvent) event;

                if (evt.getCount() == 0) {
                    requestPage(context, true, 0);

                } else {
                    postCachedRequest(context);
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
     * Resets paging. It requests a fresh page 0, clears the end-of-data flag and resets the list's
     * no-more-data state.
     */
    @Override
    public void onDestroy(Context context) {
        requestPage(context, true, 0);
        noMoreData = false;
        listView.resetNoMoreData();
    }

    @Override
    public String getSourceId() {
        // Passed into every OpenKnowledgeItemEvent that the adapters post.
        return "download_hot_knowledge_item";
    }

    /**
     * 请求知识包的详细信息
     */
    public void requestItemDetails(Context context) {

        // Each caller reaches this only after the adapter has been created or reused, so the
        // adapter is non-null here.
        List<HotKnowledge> items = adapter.getItems();

        if (items == null || items.size() == 0) {

        } else {

            // 对当前列表的知识包进行转换

            List<String> kIds = new ArrayList<>();
            for (HotKnowledge item : items) {
                kIds.add(item.getKId());
            }

            // The reply comes back in handleRefreshEvent as stats keyed by kId.
            KnowledgeDynDataEvent event = new KnowledgeDynDataEvent(kIds);

            mEvent.post(event);
        }
    }

    @Override
    public void handleRefreshEvent(Context context, KnowledgeDynDataEvent event) {
        if (event.isRequest()) {

        } else {

            Map<String, KnowledgeStats> stats = event.getStatsMap();

            // A null map, or no adapter, leaves the list as it is.
            if (stats != null && adapter != null) {

                List<HotKnowledge> items = adapter.getItems();

                if (items == null || items.size() == 0) {

                } else {

                    List<HotKnowledge> items2 = new ArrayList<>();
                    List<HotKnowledge> temp = new ArrayList<>();
                    // Iterates over a copy because replaceItems below clears and refills the very
                    // list that getItems returned.
                    temp.addAll(items);

                    for (HotKnowledge item : temp) {

                        KnowledgeStats stat = stats.get(item.getKId());
                        // Items with no stats keep their old values. Every item is added back in
                        // order, so the row count and order do not change.
                        if (stat == null) {
                            items2.add(item);

                        } else {
                            // Updates each item in place, so the counts and the display strings
                            // read by getView change together.
                            item.setCollectionCount(stat.getCollectionCount());
                            item.setRecommentCount(stat.getRecommentCount());
                            item.setCommentCount(stat.getCommentCount());
                            item.setShareCount(stat.getShareCount());

                            item.setCollectionStr(stat.getCollectionStr());
                            item.setRecommentStr(stat.getRecommentStr());
                            item.setCommentStr(stat.getCommentStr());
                            item.setShareStr(stat.getShareStr());

                            items2.add(item);
                        }
                    }

                    adapter.replaceItems(items2);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A null list maps to null, which replaceItems and appendItems ignore. A null element maps to
     * a null entry.
     */
    private List<HotKnowledge> convertToItems(List<HotKnowledge2> list) {
        if (list == null) {
            return null;
        }
        List<HotKnowledge> items = new ArrayList<>();
        for (HotKnowledge2 elem : list) {
            items.add(toKnowledgeItem(elem));
        }
        return items;
    }

    /**
     * Copies the shared fields one by one. The count fields and their display strings are left
     * unset here and are filled in later from the stats reply in handleRefreshEvent.
     */
    private HotKnowledge toKnowledgeItem(HotKnowledge2 source) {
        HotKnowledge item = source == null ? null : new HotKnowledge();
        if (item != null) {
            item.setId(source.getId());
            item.setKId(source.getKId());
            item.setUserId(source.getUserId());
            item.setUserLogo(source.getUserLogo());
            item.setContent(source.getContent());
            item.setSort(source.getSort());
            item.setCdate(source.getCdate());
            item.setSourceUrl(source.getSourceUrl());
            item.setZipUrl(source.getZipUrl());
            item.setImgUrl(source.getImgUrl());
            item.setNickName(source.getNickName());
            item.setPublish(source.getPublish());
            item.setOpen(source.getOpen());
            item.setTitle(source.getTitle());
            item.setRichText(source.getRichText());
            item.setPackageSize(source.getPackageSize());
            item.setSaveDate(source.getSaveDate());
        }
        return item;
    }

}
