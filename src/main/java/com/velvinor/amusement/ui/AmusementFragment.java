/*
 * Shows one category tab of an app list, chosen by the "tag" and "tagName" arguments, with an ad
 * banner header and a load-more footer. onCreateView builds the list, seeds it from the activity's
 * categoryItems cache, schedules a banner refresh, and registers this fragment both as a
 * BiddingOsManager download listener and through a broadcast receiver. Loading more goes
 * showFooterLoading, then postTagEvent, then onEventBackgroundThread, which asks BiddingOsManager
 * for the apps with a FragmentAppListCallback. Download callbacks change the matching AppItemInfo
 * in appList in place and send a message to UiHandler, which rebinds the adapter. onDestroyView
 * undoes both registrations made in onCreateView.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.amusement.AmusementRequestEvent;
import com.belderix.iydcore.event.amusement.AmusementResultEvent;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.event.TabEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AmusementFragment extends IydBaseFragment implements AdapterView.OnItemClickListener, BiddingOsManager.DownloadListener2{

    /**
     * The one list that the adapter, the download callbacks and the click handler all share.
     * Callbacks change its entries in place, so the adapter only needs setList again to show the
     * new state.
     */
    List<AppItemInfo> appList = new ArrayList<AppItemInfo>();
    private BroadcastReceiver receiver;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the fragment. Callbacks send messages here instead of touching views themselves.
     */
    UiHandler handler = new UiHandler();
    private ListView mListView;
    AppListAdapter adapter;
    /**
     * Each load asks for page * 10 apps, so page 1 requests 10.
     */
    int page = 1;
    AmusementCenterActivity activity;
    /**
     * Tab code read from the arguments. The values 1, 2 and 3 pick which TabEvent is posted and
     * which banner field is filled; it stays -1 until onCreate runs.
     */
    int tag = -1;
    String tagName;
    LinearLayout adLayout;
    ImageView adImage;

    AdModel jingXuanBanner = null;  //精选
    AdModel gameBanner = null;      //游戏
    AdModel applicationBanner = null;   //应用

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an AmusementCenterActivity. The arguments must be
        // present, because getString and getInt are called on them directly.
        activity = (AmusementCenterActivity) getActivity();
        Bundle bundle = getArguments();
        tagName = bundle.getString("tagName");
        tag = bundle.getInt("tag");
        // Only tag values 1 to 3 post a TabEvent; any other value, including the default of 0 when
        // "tag" is missing, posts nothing.
        if(tag == 1){
            mEvent.post(new TabEvent("yulei_jingxuan"));
        }else if(tag == 2){
            mEvent.post(new TabEvent("yulei_game"));
        }else if(tag == 3){
            mEvent.post(new TabEvent("yulei_application"));
        }
        IydLog.d("fragment onCreate " + tagName);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amusement, container, false);
        IydLog.d("fragment onCreateView " + tagName);
        initViews(view);
        // The banner refresh runs 100 ms later on the app's main handler, through a runnable that
        // holds this fragment.
        scheduleInit();
        // Registered here so download progress, status, errors and installs reach this fragment;
        // removeListener in onDestroyView balances it.
        BiddingOsManager.getInstance(activity.getApp()).addListener(this);
        // The receiver is registered here and unregistered in onDestroyView, so each view
        // registers it once.
        registerDownloadReceiver();
        return view;
    }

    private void scheduleInit(){
        app.getMainHandler().postDelayed(new BannerRefreshRunnable(this), 100L);
    }


    private void postTagEvent(){
        // Goes out on the activity's event bus, so every fragment in that activity receives it;
        // onEventBackgroundThread filters it by tagName.
        activity.getEventBus().post(new TagEvent(tagName));
    }

    /**
     * Named for background delivery by the event bus. Only the fragment whose tagName matches
     * starts the load, passing the page * 10 count and the activity's tab index for this tag.
     */
    public void onEventBackgroundThread(TagEvent event){
        if(event.tagName.equals(tagName))
        {
            BiddingOsManager.getInstance(activity.getApp()).loadAppsByType(page * 10, tagName, activity.getTabIndex(tagName), new FragmentAppListCallback(this));
        }
    }

    private void initViews(View view){
        if(activity.categoryItems!=null){
            List<AppItemInfo> cached = activity.categoryItems.get(tagName);
            // The cached items are copied only while appList is empty, so recreating the view does
            // not add the same apps twice.
            if(cached != null && appList.isEmpty())
                appList.addAll(cached);
        }

        LayoutInflater inflater = LayoutInflater.from(activity.getApp());
        LinearLayout banner = (LinearLayout)inflater.inflate(R.layout.amuse_banner, null);
        adLayout = (LinearLayout)banner.findViewById(R.id.amuse_banner_ad_layout);
        adImage = (ImageView) adLayout.findViewById(R.id.ad_image);

        footerLayout = (LinearLayout) inflater.inflate(R.layout.amuse_footer_loadmore,
                null);
        footerText = (TextView) footerLayout.findViewById(R.id.amuse_pull_to_refresh_text);
        // INVISIBLE hides the footer but keeps its height in the list, unlike GONE.
        footerLayout.setVisibility(View.INVISIBLE);

        mListView = (ListView) view.findViewById(R.id.amusementcenter_applist);
        // The header and footer are added before setAdapter, which older ListView versions
        // require. With them in place, ListView wraps the adapter, and click positions no longer
        // equal list indexes.
        mListView.addHeaderView(banner);
        mListView.addFooterView(footerLayout);

        // Built with null data; appList is handed over through setList once the adapter is
        // attached.
        adapter = new AppListAdapter(getContext(), null, R.layout.amusement_applist_item);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        adapter.setList(appList);

        // Each item with a non-empty source is reported as shown once per view creation, including
        // items copied from the cache.
        for(AppItemInfo app : appList)
        {
            if(!TextUtils.isEmpty(app.source))
                BiddingOsManager.getInstance(activity.getApp()).reportShow(app);
        }

        // Registers view ids with their names for click tracking; onItemClick reports the list
        // under the same name.
        putItemTag(Integer.valueOf(R.id.amusementcenter_applist), "amusementcenter_applist");
        putItemTag(Integer.valueOf(R.id.ad_image),"ad_image");

        mListView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        EventTracker.trackFragmentClick(this, "amusementcenter_applist");
        // ListView's header wrapper reports an id of -1 for header and footer rows, so this check
        // skips them. For ordinary rows the id is used directly as the index into appList.
        if(id>=0) {
            AppItemInfo item = appList.get((int)id);

            Intent intent = new Intent(activity, AmusementDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("AppItemInfo", item);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    TextView footerText;
    /**
     * The message codes 100 to 108 are all distinct. Codes 101 and 102 are declared after
     * UiHandler but are used by it as well.
     */
    private final int MSG_LIST_LOADED = 100;
    private final int MSG_LOAD_FAILED = 103;        //加载失败
    private final int MSG_SHOW_LOADING = 104;       //弹出等待加载中对话框
    private final int MSG_REFRESH_AND_DISMISS = 105;    //刷新并且关闭对话框
    private final int MSG_REFRESH_LIST = 106;       //刷新列表
    private final int MSG_ITEM_STATE_CHANGED = 107; //列表中的项状态发生变化
    private final int MSG_FILL_EMPTY_LIST = 108;

    /**
     * Cleared when a load finishes or fails.
     */
    boolean loading = false;

    /**
     * Shows the footer text, then posts the TagEvent that starts the next load.
     * FragmentAppListCallback later reports whether it succeeded.
     */
    public void showFooterLoading(){
        footerText.setText("加载中,请稍候...");
        footerLayout.setVisibility(View.VISIBLE);
        postTagEvent();
    }

    class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Progress, refresh and state-change messages all rebind the whole list and close any
            // loading dialog.
            if(msg.what == MSG_PROGRESS_UPDATE || msg.what == MSG_REFRESH_LIST || msg.what == MSG_REFRESH_AND_DISMISS || msg.what == MSG_ITEM_STATE_CHANGED){
                if(adapter!=null) adapter.setList(appList);
                activity.dismissLoadingDialog();
            }else if(msg.what == MSG_LIST_LOADED) {
                if(adapter!=null) adapter.setList(appList);
                loading = false;
                footerLayout.setVisibility(View.INVISIBLE);
                activity.dismissLoadingDialog();
            }  else if(msg.what == MSG_LOAD_FAILED){
                activity.dismissLoadingDialog();
                loading = false;
                footerLayout.setVisibility(View.INVISIBLE);
                ToastUtil.showShortToast(activity.getApp(), "加载失败，请稍后重试");
            } else if(msg.what == MSG_SHOW_LOADING) {
                // The blocking dialog appears only when the list has no items yet, so loading more
                // never covers a list that is already filled.
                if(adapter.getCount() == 0) {
                    activity.showLoadingDialog(getResources().getString(R.string.str_share_shudan_loading), false);
                }
            } else if(msg.what == MSG_FILL_EMPTY_LIST){
                // Hands appList to the adapter only when it is still showing nothing.
                if(adapter.getCount() == 0){
                    adapter.setList(appList);
                }
            }else if(msg.what == MSG_INSTALL_SUCCESS){
                if(adapter!=null) adapter.setList(appList);
                // msg.obj holds the package name that onInstalled put in the message.
                BiddingOsManager.installApp(activity.getApp(), (String) msg.obj);
            }
        }
    }

    private final int MSG_PROGRESS_UPDATE = 101;
    private final int MSG_INSTALL_SUCCESS = 102;

    @Override
    public void onError(int code, String message, String packageName) {
        IydLog.d("fail:" + message);
        for(AppItemInfo app : appList){
            if(packageName.equals(app.packageName)){
                ToastUtil.showShortToast(activity.getApp(), "下载失败，请稍后重试");
                app.state = 1;
                handler.sendEmptyMessage(MSG_ITEM_STATE_CHANGED);
                break;
            }

        }
    }

    @Override
    public void onDownloadProgress(long current, long total, long speed, String packageName){
        IydLog.d("upProgress"+packageName+speed);
        for(AppItemInfo app : appList){
            if(packageName.equals(app.packageName)){
                if(app.size==0){
                    app.size = total;
                }
                if(speed<0) {
                    app.downloadSpeed = 0;
                }else {
                    app.downloadSpeed = (int) speed / 1024;
                }
                // For example, current 512 of size 2048 gives 25; an unknown size leaves it at 0.
                app.percent = app.size > 0 ? (int)(current * 100 / app.size) : 0;
                // View work is left to the handler; this only records the new numbers on the item.
                handler.sendEmptyMessage(MSG_PROGRESS_UPDATE);
                break;
            }
        }
    }

    @Override
    public void onInstalled(String packageName) {
        IydLog.d("success");
        for (AppItemInfo app : appList) {
            if (packageName.equals(app.packageName)) {
                //建立关联
                AmusementCenterActivity.updateApkCache(app.packageName, true);
                if(app.giftCount!=null && app.giftCount.equals("1")) {
                    app.state = 4;
                    AmusementRequestEvent event = new AmusementRequestEvent();
                    event.type = 12;
                    event.tag = 0;
                    AmusementDownloadFile downloadFile = new AmusementDownloadFile();
                    downloadFile.setPackageName(app.packageName);
                    downloadFile.setState(app.state);
                    event.downloadFile = downloadFile;
                    mEvent.post(event);
                }else {
                    app.state = 3;
                }
                Message msg = Message.obtain();
                msg.what = MSG_INSTALL_SUCCESS;
                msg.obj = app.packageName;
                handler.sendMessage(msg);
                break;
            }
        }
    }

    @Override
    public void onStatus(String packageName, int status) {
        for(AppItemInfo app : appList){
            if(packageName.equals(app.packageName)){
                app.state = status;
                handler.sendEmptyMessage(MSG_ITEM_STATE_CHANGED);
                break;
            }

        }
    }

    /**
     * Acts only when the event's tag equals this fragment's tag (a missing tag reads as 1000) and
     * its "ref" is this class's name. It then requests the gift for the app in the bundle and
     * shows a waiting dialog.
     */
    public void onEventMainThread(AmusementResultEvent event){
        int tag = event.bundle.getInt("tag", 1000);
        String ref = "";
        if(tag == this.tag){
            if (event.bundle != null) {
                ref = event.bundle.getString("ref");
            }
            if(getThisClass().getName().toString().equals(ref)) {
                AppItemInfo app = event.bundle.getParcelable("appInfo");
                BiddingOsManager.getInstance(activity.getApp()).getGift(activity.getApp(), app.packageName, app.giftCount, app.appId);
                activity.showLoadingDialog("正在领取...", false);
            }

        }
    }

    /**
     * Failed tab events are ignored. A successful one fills a banner field only when its action
     * matches this fragment's tag code.
     */
    public void onEventMainThread(TabEvent event) {
        if(!event.isSuccess()){
            return;
        }
        if(tag==1 && "JingXuanBanner".equals(event.action)) {
            jingXuanBanner = (AdModel) event.data;
        }else if(tag==2 && "GameBanner".equals(event.action)) {
            gameBanner = (AdModel) event.data;
        }else if(tag==3 && "ApplicationBanner".equals(event.action)) {
            applicationBanner = (AdModel) event.data;
        }
    }

    class TagEvent extends DialogClickEvent{
        /**
         * The tab name that onEventBackgroundThread compares against its own to decide whether to
         * load.
         */
        public String tagName;
        public TagEvent(String tagName){
            this.tagName = tagName;
        }
    }

    class AppListAdapter extends BaseListAdapter<AppItemInfo>
    {
        final AmusementFragment fragment = AmusementFragment.this;

        public AppListAdapter(Context context, List<AppItemInfo> datas,
                              int listDetailLayoutId) {
            super(context, datas, listDetailLayoutId);
        }

        @Override
        public void bindView(ViewHolder mHolder, final int position, final AppItemInfo data) {
            final ImageView item_app_icon = (ImageView) mHolder.getView(R.id.item_app_icon);
            activity.getApp().imageLoaderHolder.displayImage(data.iconUrl, item_app_icon, activity.getApp().displayOptions);
            IydLog.d("listview init " + data.appName + ":" + data.packageName + ":" + data.state + ":" + data.giftCount);
            ((TextView) mHolder.getView(R.id.item_app_name)).setText(data.appName.trim());

            TextView giftTips = (TextView) mHolder.getView(R.id.amuse_gift_tip);
            giftTips.setVisibility(View.INVISIBLE);
            // The gift tip shows only when giftCount parses to more than 0 and giftName is set;
            // otherwise it stays INVISIBLE from the line above.
            if(data.giftCount!=null && Integer.parseInt(data.giftCount)>0 && data.giftName != null) {
                giftTips.setText("送"+data.giftName);
                giftTips.setVisibility(View.VISIBLE);
            }
            LinearLayout item_app_download = (LinearLayout) mHolder.getView(R.id.item_app_download);
            TextView item_app_download_tv = (TextView) mHolder.getView(R.id.item_app_download_tv);
            ImageView item_app_download_img = (ImageView) mHolder.getView(R.id.item_app_download_img);
                    // State codes: 0 download, 1 paused (continue), 2 downloading (pause), 3
                    // install, 4 claim gift (drawn in a highlight colour), 5 open. A state outside
                    // 0 to 5 leaves the button as it was.
                    switch (data.state){
                        case 0:
                            item_app_download_tv.setText("下载");
                            item_app_download_tv.setTextColor(getResources().getColor(R.color.color_636363));
                            item_app_download_img.setBackgroundResource(R.drawable.amusement_app_download);
                            break;
                        case 1:
                            item_app_download_tv.setText("继续");
                            item_app_download_tv.setTextColor(getResources().getColor(R.color.color_636363));
                            item_app_download_img.setBackgroundResource(R.drawable.amusement_app_downlod_start);
                            break;
                        case 2:
                            item_app_download_tv.setText(getResources().getString(R.string.str_pause));
                            item_app_download_tv.setTextColor(getResources().getColor(R.color.color_636363));
                            item_app_download_img.setBackgroundResource(R.drawable.amusement_app_downlod_stop);
                            break;
                        case 3:
                            item_app_download_tv.setText("安装");
                            item_app_download_tv.setTextColor(getResources().getColor(R.color.color_636363));
                            item_app_download_img.setBackgroundResource(R.drawable.amusement_app_install);
                            break;
                        case 4:
                            item_app_download_tv.setText("领礼券");
                            item_app_download_tv.setTextColor(Color.parseColor("#f55b41"));
                            item_app_download_img.setBackgroundResource(R.drawable.amusement_app_getgift_new);
                            break;
                        case 5:
                            item_app_download_tv.setText("打开");
                            item_app_download_tv.setTextColor(getResources().getColor(R.color.color_636363));
                            item_app_download_img.setBackgroundResource(R.drawable.amusement_app_open);
                            break;
                    }

            TextView item_app_info = (TextView) mHolder.getView(R.id.item_app_info);
            // A paused item shows the progress row in the pause style with a fixed paused label in
            // place of a speed.
            if(data.state==1){
                item_app_info.setVisibility(View.GONE);
                mHolder.getView(R.id.item_layout_progress).setVisibility(View.VISIBLE);
                ProgressBar pb = (ProgressBar)mHolder.getView(R.id.item_app_download_progress);
                pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.amusement_progressbar_pause_style));
                pb.setProgress(data.percent);
                TextView item_app_download_rate = (TextView) mHolder.getView(R.id.item_app_download_rate);
                item_app_download_rate.setVisibility(View.VISIBLE);
                item_app_download_rate.setTextColor(Color.parseColor("#f7ac4b"));
                item_app_download_rate.setText("已暂停");
                TextView item_app_download_count = (TextView)mHolder.getView(R.id.item_app_download_count);
                item_app_download_count.setVisibility(View.VISIBLE);
                StringBuffer info = new StringBuffer();
                if(data.size>0) {
                    // 0.05 is added before the value is formatted to one decimal. For example, a
                    // 10 MiB file gives sizeM 10.05, and at 40 percent the downloaded part is
                    // 10.05 * 40 / 100 = 4.02 before formatting.
                    double sizeM = 0.05 + data.size/ 1024d / 1024d;
                    DecimalFormat df = new DecimalFormat("#0.0");
                    info.append(df.format(sizeM)).append("M");
                    item_app_download_count.setText(df.format(sizeM * data.percent / 100) + "M/" + info.toString());
                }
            } else if(data.state==2){
                IydLog.d("listview show progress  "+data.downloadSpeed+":"+data.state);
                item_app_info.setVisibility(View.GONE);
                mHolder.getView(R.id.item_layout_progress).setVisibility(View.VISIBLE);
                ProgressBar pb = (ProgressBar)mHolder.getView(R.id.item_app_download_progress);
                pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.amusement_progressbar_style));
                pb.setProgress(data.percent);
                TextView item_app_download_rate = (TextView) mHolder.getView(R.id.item_app_download_rate);
                item_app_download_rate.setVisibility(View.VISIBLE);
                item_app_download_rate.setTextColor(Color.parseColor("#989898"));
                item_app_download_rate.setText(data.downloadSpeed+"k/s");
                TextView item_app_download_count = (TextView)mHolder.getView(R.id.item_app_download_count);
                item_app_download_count.setVisibility(View.VISIBLE);
                StringBuffer info = new StringBuffer();
                if(data.size>0) {
                    double sizeM = 0.05+data.size/1024d/1024d;
                    DecimalFormat df = new DecimalFormat("#0.0");
                    info.append(df.format(sizeM)).append("M");
                    item_app_download_count.setText(df.format(sizeM*data.percent/100)+"M/" + info.toString());
                }
            }else{
                mHolder.getView(R.id.item_layout_progress).setVisibility(View.GONE);
                item_app_info.setVisibility(View.VISIBLE);
                StringBuffer info = new StringBuffer();
                if(data.size>0) {
                    double sizeM = 0.05+data.size/1024d/1024d;
                    DecimalFormat df = new DecimalFormat("#0.0");
                    info.append(df.format(sizeM)).append("M").append(" ");
                }
                if(data.downloadCount>0){
                    // Counts above 10000 are shown in units of ten thousand, with 0.05 added;
                    // 25000 becomes 2.55 before the "#.0" format. A count of exactly 10000 takes
                    // the plain branch.
                    if(data.downloadCount>10000){
                        double ten_k_count = 0.05+data.downloadCount/10000d;
                        DecimalFormat df = new DecimalFormat("#.0");
                        info.append(df.format(ten_k_count)).append("万人下载");
                    }else{
                        info.append(data.downloadCount).append("人下载");
                    }
                }

                item_app_info.setText(info.toString());
            }

            TextView item_app_commend = (TextView) mHolder.getView(R.id.item_app_commend);
            // The text is left unchanged when recommendText is null.
            if(data.recommendText != null)
                item_app_commend.setText(data.recommendText);


            // A new listener is set on every bind, carrying this row's data, views and position.
            item_app_download.setOnClickListener(new AppItemClickListener(this, data, item_app_icon, item_app_download_tv, item_app_download_img, position));

        }
    }

    LinearLayout footerLayout;

    /**
     * Installs an apk that is already on disk instead of downloading it again.
     */
    final void installApk(String packageName) {
        AmusementCenterActivity.installApk(activity, packageName);
    }

    public void showNonWifiDialog(final AppItemInfo app, final ImageView iconImg, final TextView statusText, final ImageView statusImg){
        // The popup is built from the application context and shown at the bottom of the
        // activity's decor view. Confirming passes the app to
        // FragmentDownloadConfirmClickListener, and both listeners get the popup so they can act
        // on it.
        final IydConfirmPop confirmPop  = new IydConfirmPop(activity.getApplication());
        confirmPop.setContentText("您当前处于非WIFI环境，下载会耗费较大流量，请确认是否继续下载?");
        confirmPop.setTitleText("提示");
        confirmPop.setEnsureClickListener(new FragmentDownloadConfirmClickListener(this, app, confirmPop));
        confirmPop.setCancelClickListener(new FragmentCancelPopClickListener(this, confirmPop));
        confirmPop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void registerDownloadReceiver()
    {
        // The receiver object is kept, so a recreated view registers the same instance again after
        // onDestroyView has unregistered it.
        if(receiver == null)
        {
            receiver = new AppStateReceiver(this);
        }
        // AppStateReceiver receives these four install, remove, delete and download actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.iyd.installapp.success");
        filter.addAction("intent.action.iyd.removeapp");
        filter.addAction("intent.action.iyd.deleteapp.success");
        filter.addAction("intent.action.iyd.downloadapp");

        activity.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView()
    {
        // Balances registerDownloadReceiver in onCreateView. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        activity.unregisterReceiver(receiver);
        BiddingOsManager.getInstance(activity.getApp()).removeListener(this);
        super.onDestroyView();

    }

}
