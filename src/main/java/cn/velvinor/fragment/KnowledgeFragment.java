/*
 * Hosts the knowledge library screen: four tab buttons over one pull-to-refresh list, plus header,
 * loading, update-tip and empty-state views that all tabs share. The package-private fields are
 * the state that the separate tab, back and refresh listeners read and replace. Each tab click
 * swaps listPresenter, and every onEventMainThread result handler forwards to whichever presenter
 * is current. Views and the first presenter are set in onViewCreated, before any handler can use
 * them. Download-status events drive the activity's loading dialog apart from the tabs.
 */
package cn.velvinor.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvinor.knowledge.KnowledgeController;
import cn.velvinor.knowledge.list2.KnowledgePresenter;

import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeFetchEvent;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeQueryEvent;
import com.belderix.iydcore.event.bookcity.knowledge.CollectKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.DeleteFavKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.FavKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.GetFavKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.FavKnowledgeQueryEvent;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeDataEvent;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeNetEvent;
import com.belderix.iydcore.event.bookcity.knowledge.KnowledgeDownloadStatusEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydcore.event.web.knowledge.LatestKnowledgeUpdateNumEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeCountEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeDataFromDBEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeNetEvent;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.control.pull.PullToRefreshListView;
import com.belderix.res.R;

/**
 * 知库类
 */
public class KnowledgeFragment extends IydBaseFragment {

    /**
     * Package-private so the tab listeners can pass them to selectTab and read their labels for
     * analytics.
     */
    Button newTab,
            hotTab,
            careTab,
            favTab;
    private ImageView backButton;
    private TextView titleView;
    private ImageView homeButton;
    private ImageView searchButton;
    PullToRefreshListView listView;
    /**
     * The current tab's presenter. Each tab click replaces it, and every event handler, the
     * download dialog and RefreshListener use it, so events that arrive after a switch reach the
     * new tab's presenter.
     */
    KnowledgeController listPresenter;//列表的处理类
    TextView updateTipView;
    RelativeLayout loadingLayout;

    /**
     * The empty-state block. The followed and favourites tab listeners rewrite its title, hint and
     * image before installing their presenters.
     */
    View emptyTipLayout;
    TextView emptyTitleView, emptyHintView;
    ImageView emptyImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.knowledge_layout, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        // 自定义标题，隐藏头顶按钮，显示标题
        backButton = (ImageView) view.findViewById(R.id.iyd_custom_back_image_btn);
        // Customises the shared header: back is shown, the title is set to the library name, and
        // home and search are hidden.
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) view.findViewById(R.id.iyd_custom_title);
        titleView.setText(activity.getString(R.string.str_iydwebview_knowledge));
        titleView.setVisibility(View.VISIBLE);
        homeButton = (ImageView) view.findViewById(R.id.iyd_home_btn);
        homeButton.setVisibility(View.GONE);
        searchButton = (ImageView) view.findViewById(R.id.search_btn);
        searchButton.setVisibility(View.GONE);

        newTab = (Button) view.findViewById(R.id.btn_first);
        hotTab = (Button) view.findViewById(R.id.btn_second);
        careTab = (Button) view.findViewById(R.id.btn_third);
        favTab = (Button) view.findViewById(R.id.btn_fourth);
        listView = (PullToRefreshListView) view.findViewById(R.id.knowledge_list_view);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        updateTipView = (TextView) view.findViewById(R.id.update_tip_text_view);

        emptyTipLayout = view.findViewById(R.id.tip_null_layout);
        emptyTitleView = (TextView) view.findViewById(R.id.tip_null_text_view_1);
        emptyHintView = (TextView) view.findViewById(R.id.tip_null_text_view_2);
        emptyImageView = (ImageView) view.findViewById(R.id.tip_image_view);


        // Enables both pull directions, which RefreshListener maps to reloading and loading the
        // next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // Keyed by view id. The click listeners fetch these with getItemTag(v.getId()) for
        // analytics.
        putItemTag(R.id.btn_first, "btn_zuixin");
        putItemTag(R.id.btn_second, "btn_jinghua");
        putItemTag(R.id.btn_third, "btn_guanzhu");
        putItemTag(R.id.btn_fourth, "btn_shoucang");
        putItemTag(R.id.iyd_custom_back_image_btn, "iyd_custom_back_image_btn");

        // Each listener holds this fragment and changes its fields directly.
        newTab.setOnClickListener(new NewTabClickListener(this));
        hotTab.setOnClickListener(new HotTabClickListener(this));
        careTab.setOnClickListener(new CareTabClickListener(this));
        favTab.setOnClickListener(new FavTabClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        // Only the highlight is set here; the first tab's presenter is built below without going
        // through NewTabClickListener, so no sync is asked for at start.
        selectTab(newTab);//刚开始默认选择第一个tab

        listView.setOnRefreshListener(new RefreshListener(this));

        // The initial presenter gets activity in init, while the tab listeners pass the
        // application instead.
        listPresenter = new KnowledgePresenter(mEvent, listView, updateTipView, activity);
        listPresenter.init(activity);
    }

    /**
     * Count events for the latest, hot and followed tabs go to handleSuccess without an isRequest
     * check. Only the favourites count handler filters to responses.
     */
    public void onEventMainThread(LatestKnowledgeCountEvent event){
        listPresenter.handleSuccess(activity, event);
    }

    /**
     * List results (isRequest false) hide the loading overlay the tab listeners showed. Network
     * results then go to handleTaskEvent, and the local-data results below go to handleFailure.
     * The hot and followed handlers follow the same pattern.
     */
    public void onEventMainThread(LatestKnowledgeNetEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleTaskEvent(activity, event);
        }
    }

    public void onEventMainThread(LatestKnowledgeDataFromDBEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleFailure(this.activity, event);
        }
    }

    public void onEventMainThread(HotKnowledgeCountEvent event){
        listPresenter.handleSuccess(activity, event);
    }

    public void onEventMainThread(HotKnowledgeNetEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleTaskEvent(activity, event);
        }
    }

    public void onEventMainThread(HotKnowledgeDataEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleFailure(activity, event);
        }
    }

    public void onEventMainThread(AttentionKnowledgeCountEvent event){
        listPresenter.handleSuccess(activity, event);
    }

    public void onEventMainThread(AttentionKnowledgeFetchEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleTaskEvent(activity, event);
        }
    }

    public void onEventMainThread(AttentionKnowledgeQueryEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleFailure(activity, event);
        }
    }

    /**
     * Forwards only the response; unlike the list results, it leaves the loading overlay as it is.
     */
    public void onEventMainThread(FavKnowledgeCountEvent event){
        if(!event.isRequest()){
            listPresenter.handleSuccess(activity, event);
        }
    }

    public void onEventMainThread(GetFavKnowledgeEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleTaskEvent(activity, event);
        }
    }

    public void onEventMainThread(FavKnowledgeQueryEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleFailure(activity, event);
        }
    }

    /**
     * Deleting and collecting favourites also hide the overlay, and go to handleCancel and
     * handleProgress respectively.
     */
    public void onEventMainThread(DeleteFavKnowledgeEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleCancel(activity, event);
        }
    }

    public void onEventMainThread(CollectKnowledgeEvent event){
        if(!event.isRequest()){
            loadingLayout.setVisibility(View.GONE);
            listPresenter.handleProgress(activity, event);
        }
    }

    /**
     * These two results leave the loading overlay untouched and go to handleRefreshEvent and
     * handleLoadEvent.
     */
    public void onEventMainThread(KnowledgeDynDataEvent event){
        if(!event.isRequest()){
            listPresenter.handleRefreshEvent(activity, event);
        }
    }

    public void onEventMainThread(LatestKnowledgeUpdateNumEvent event){
        if(!event.isRequest()){
            listPresenter.handleLoadEvent(activity, event);
        }
    }

    /**
     * Resets all four tabs to enabled, with a transparent background, the default text colour and
     * their default labels. It then marks btn as disabled, which stops further clicks on the
     * current tab, and gives it the selected background and theme text colour.
     */
    public void selectTab(Button btn) {

        Resources resources = getResources();

        newTab.setEnabled(true);
        hotTab.setEnabled(true);
        careTab.setEnabled(true);
        favTab.setEnabled(true);

        newTab.setBackgroundColor(resources.getColor(R.color.transparent));
        hotTab.setBackgroundColor(resources.getColor(R.color.transparent));
        careTab.setBackgroundColor(resources.getColor(R.color.transparent));
        favTab.setBackgroundColor(resources.getColor(R.color.transparent));

        newTab.setTextColor(resources.getColor(R.color.tab_btn_text));
        hotTab.setTextColor(resources.getColor(R.color.tab_btn_text));
        careTab.setTextColor(resources.getColor(R.color.tab_btn_text));
        favTab.setTextColor(resources.getColor(R.color.tab_btn_text));

        // Labels are reset on every call, so any text put into a tab is cleared on the next
        // switch.
        newTab.setText(R.string.str_iydwebview_knowledge_new);
        hotTab.setText(R.string.str_iydwebview_knowledge_hot);
        careTab.setText(R.string.str_iydwebview_knowledge_care);
        favTab.setText(R.string.str_iydwebview_knowledge_save);

        btn.setEnabled(false);
        // An OutOfMemoryError while loading the drawable is caught so the switch still finishes.
        // The tab is then left disabled on a transparent background.
        try {
            btn.setBackgroundResource(R.drawable.btn_select_bg);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        btn.setTextColor(getResources().getColor(R.color.theme_text_common_up));

    }

    /**
     * Status 0 opens the dialog without progress, 1 updates it with a percentage, 2 closes it, and
     * 3 closes it and shows the download-error toast. Any other status is ignored.
     */
    public void onEventMainThread(KnowledgeDownloadStatusEvent event) {
        switch (event.getStatus()) {
            case 0:
                // Each dialog update builds a new cancel listener from the source id of whichever
                // presenter is current at that moment.
                activity.showLoadingDialog(activity.getString(R.string.str_iydwebview_knowledge_downloading_wait), false, new DownloadCancelListener(null, listPresenter.getSourceId()));
                break;
            case 1:
                long length = event.getDownloadedSize();
                long totalLength = event.getTotalSize();
                // progress stays 0 unless both sizes are positive and the downloaded size does not
                // exceed the total. For example, 512 of 2048 gives 512*100/2048 = 25. Multiplying
                // in long before dividing keeps small fractions from truncating to 0.
                int progress = 0;
                if (totalLength > 0 && length > 0 && length <= totalLength) {
                    progress = (int) (length * 100 / totalLength);
                }
                activity.showLoadingDialog(activity.getString(R.string.str_iydwebview_knowledge_downloading_wait), progress, "", "", new DownloadCancelListener(null, listPresenter.getSourceId()));
                break;
            case 2:
                activity.dismissLoadingDialog();
                break;
            case 3:
                activity.dismissLoadingDialog();
                ToastUtil.showShortToast(activity.getApplication(), activity.getString(R.string.str_iydwebview_knowledge_download_error));
                break;
        }

    }

}
