/*
 * Shows one knowledge item in a web view with a bottom bar for comment, share and favorite, plus a
 * menu for font size and night style. onCreate reads the item JSON and URL from the intent,
 * finishing the activity if either is missing, then wires the listeners and loads the page with
 * common query parameters appended. Data moves through events posted on mEvent:
 * CheckKnowledgeCollectEvent picks the favorite icon or toggles the favorite, and
 * KnowledgeDynDataEvent, sent on every onResume through RefreshHandler, fills the counters.
 * favoriteCount is shared by the stats handler and the favorite toggle, so the shown number
 * changes locally between refreshes.
 */
package cn.velvinor.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeStats;
import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.event.d.UrlDataEvent;
import com.belderix.iydcore.event.misc.knowledge.BackPressedEvent;
import com.belderix.iydcore.event.bookcity.knowledge.CheckKnowledgeCollectEvent;
import com.belderix.iydcore.event.bookcity.knowledge.CollectKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.DeleteFavKnowledgeEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydcore.webview.IydWebViewParentLayout;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.resource.Resources2;
import com.belderix.iydtools.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnowledgeDetailActivity extends IydBaseActivity {

    IydWebViewParentLayout webViewLayout;
    /**
     * Parsed from the "knowledgeItem" intent extra; onCreate finishes without it, but onNewIntent
     * can replace it with null.
     */
    IydBaseKnowledge knowledgeItem;
    /**
     * One of "smaller", "normal", "larger" or "largest"; read from prefs with "normal" as default
     * and acted on by applyTextSize.
     */
    String textSize;
    boolean nightStyleEnabled;
    boolean isLoading;
    private String knowledgeItemJson;
    private ImageView collectionButton;
    private ImageView backButton;
    private FrameLayout moreLayout;
    private LinearLayout commentLayout, shareLayout, enshrineLayout;
    /**
     * Created with the activity on the main thread, so its messages run on the UI thread.
     */
    private RefreshHandler refreshHandler = new RefreshHandler();
    LinearLayout moreMenuLayout;
    private LinearLayout bottomMenuLayout, nightStyleLayout;
    /**
     * Last known favorite count: set from server stats, then moved by one on each local toggle and
     * kept at zero or above.
     */
    private long favoriteCount = 0;
    TextView[] sizeTextViews;
    ImageView nightImage;
    private TextView sizeSmallText, sizeMiddleText, sizeLargerText, sizeLargestText,
            commentText, shareText, collectionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Resources2.Layouts.knowledge_detail);

        boolean openHideTitle = getIntent().getBooleanExtra("showTitle", true);
        String url = getIntent().getStringExtra("url");
        boolean isFullUrl = getIntent().getBooleanExtra("isFullUrl", false);

        knowledgeItemJson = getIntent().getStringExtra("knowledgeItem");
        knowledgeItem = JsonUtil.fromJson2(knowledgeItemJson,
                IydBaseKnowledge.class);

        if (knowledgeItem == null) {
            finish();
            return;
        }

        webViewLayout = (IydWebViewParentLayout) findViewById(Resources2.Ids.iyd_webview_layout);

        commentLayout = (LinearLayout) findViewById(Resources2.Ids.rss_comment_layout);
        shareLayout = (LinearLayout) findViewById(Resources2.Ids.rss_share_layout);
        enshrineLayout = (LinearLayout) findViewById(Resources2.Ids.rss_enshrine_layout);
        moreLayout = (FrameLayout) findViewById(Resources2.Ids.rss_more_layout);

        backButton = (ImageView) findViewById(Resources2.Ids.rss_back_btn);
        nightStyleLayout = (LinearLayout) findViewById(Resources2.Ids.rss_night_style);
        bottomMenuLayout = (LinearLayout) findViewById(Resources2.Ids.bottom_menu_linearlayout);
        collectionButton = (ImageView) findViewById(Resources2.Ids.rss_collection_btn);

        moreMenuLayout = (LinearLayout) findViewById(Resources2.Ids.menu_more_layout);

        sizeSmallText = (TextView) findViewById(Resources2.Ids.size_small);
        sizeMiddleText = (TextView) findViewById(Resources2.Ids.size_middle);
        sizeLargerText = (TextView) findViewById(Resources2.Ids.size_larger);
        sizeLargestText = (TextView) findViewById(Resources2.Ids.size_largest);

        nightImage = (ImageView) findViewById(Resources2.Ids.rss_night_img);

        commentText = (TextView) findViewById(Resources2.Ids.rss_comment_text);
        shareText = (TextView) findViewById(Resources2.Ids.rss_share_text);
        collectionText = (TextView) findViewById(Resources2.Ids.rss_collection_text);

        // Order matters only for display; setSelectedView matches the buttons by view id, not by
        // index.
        sizeTextViews = new TextView[4]; // 4个按钮
        sizeTextViews[0] = sizeSmallText;
        sizeTextViews[1] = sizeMiddleText;
        sizeTextViews[2] = sizeLargerText;
        sizeTextViews[3] = sizeLargestText;

        putItemTag(Resources2.Ids.rss_comment_layout, "rss_comment_layout");
        putItemTag(Resources2.Ids.rss_share_layout, "rss_share_layout");
        putItemTag(Resources2.Ids.rss_enshrine_layout, "rss_enshrine_layout");
        putItemTag(Resources2.Ids.rss_more_layout, "rss_more_layout");
        putItemTag(Resources2.Ids.size_small, "size_small");
        putItemTag(Resources2.Ids.size_middle, "size_middle");
        putItemTag(Resources2.Ids.size_larger, "size_larger");
        putItemTag(Resources2.Ids.size_largest, "size_largest");
        putItemTag(Resources2.Ids.rss_night_style, "rss_night_style");

        commentLayout.setOnClickListener(new CommentClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        enshrineLayout.setOnClickListener(new EnshrineClickListener(this));
        moreLayout.setOnClickListener(new MenuToggleClickListener(this));
        backButton.setOnClickListener(new CloseClickListener(this));
        webViewLayout.setmWebviewPageFinish(new PageLoadListener(this));

        // A user cannot favorite their own item, so the button is disabled and greyed; anyone else
        // gets an async check whose tag marks it as the initial icon setup.
        if (Prefs.getString(SPKey.USER_ID, "").equals(
                knowledgeItem.getUserId())) {
            enshrineLayout.setEnabled(false);
            this.collectionButton.setBackgroundResource(Resources2.Drawables.iydwebview_knowledge_collection_unclick);
        } else {
            CheckKnowledgeCollectEvent event = new CheckKnowledgeCollectEvent(
                    knowledgeItem.getKId(),
                    "init_menu_bottom_layout");
            mEvent.post(event);
        }

        nightStyleEnabled = Prefs.getBoolean(SPKey.KNOWLEDGE_NIGHT_STYLE, false);
        textSize = Prefs.getString(SPKey.KNOWLEDGE_DETAIL_TEXT_SIZE, "normal");

        sizeSmallText.setOnClickListener(new FontSizeSmallerListener(this));
        sizeMiddleText.setOnClickListener(new FontSizeNormalListener(this));
        sizeLargerText.setOnClickListener(new FontSizeLargerListener(this));
        sizeLargestText.setOnClickListener(new FontSizeLargestListener(this));
        nightStyleLayout.setOnClickListener(new NightModeClickListener(this));

        webViewLayout.getIydWebView().setOnTouchListener(new HideMenuTouchListener(this));

        webViewLayout.getIydWebView().setJsCall(new WebViewBridge(this));

        // Unless the caller passed a full URL, common request parameters are appended, joined with
        // "&" if a query exists: "a?id=1" becomes "a?id=1&" plus the parameters, while "a" becomes
        // "a?" plus the parameters.
        if (!TextUtils.isEmpty(url)) {
            if (!isFullUrl) {
                if (url.contains("?")) {
                    url += "&"
                            + RequestParamBuilder.buildQueryString(
                            getApplicationContext(), "");
                } else {
                    url += "?"
                            + RequestParamBuilder.buildQueryString(
                            getApplicationContext(), "");
                }
            }
            webViewLayout.loadUrl(url);
            webViewLayout.setTitleFromWeb(openHideTitle);
        } else {
            // Without a URL there is nothing to show, so the activity closes.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("yuanxzh", "CustomWebviewActivity onNewIntent");
        super.onNewIntent(intent);
        String url = intent.getStringExtra("url");
        Log.i("yuanxzh", "CustomWebviewActivity onNewIntent url = " + url);
        boolean openHideTitle = intent.getBooleanExtra("showTitle", true);
        boolean isFullUrl = intent.getBooleanExtra("isFullUrl", false);

        // Replaces the current item even when the new page URL is empty, so the stats and favorite
        // handlers use the new item from now on.
        knowledgeItem = JsonUtil.fromJson2(intent.getStringExtra("knowledgeItem"), IydBaseKnowledge.class);

        // Same URL rule as onCreate; an empty URL leaves the current page loaded.
        if (!TextUtils.isEmpty(url)) {
            if (!isFullUrl) {
                if (url.contains("?")) {
                    url += "&"
                            + RequestParamBuilder.buildQueryString(
                            getApplicationContext(), "");
                } else {
                    url += "?"
                            + RequestParamBuilder.buildQueryString(
                            getApplicationContext(), "");
                }
            }
            webViewLayout.loadUrl(url);

            webViewLayout.setTitleFromWeb(openHideTitle);
        }

    }

    /**
     * The clicked button gets the selected colour and background; each other size button is reset,
     * so at most one is highlighted.
     */
    private void setSelectedView(View view) {

        for (TextView v : sizeTextViews) {
            if (view.getId() == v.getId()) {
                v.setTextColor(getResources().getColor(
                        Resources2.Colors.black_news));
                v.setBackgroundResource(Resources2.Drawables.size_select_bg);

            } else {
                v.setTextColor(getResources().getColor(
                        Resources2.Colors.bookAuthorTextColor));
                v.setBackgroundResource(Resources2.Drawables.iydwebview_size_select_bg_up);
            }
        }

    }

    /**
     * Maps textSize to a setFont JavaScript call on the page, highlights the matching button and
     * saves the choice. For example "larger" runs setFont('larger'), selects sizeLargerText and
     * stores "larger". Any other value, empty included, changes nothing.
     */
    final void applyTextSize() {
        if (!TextUtils.isEmpty(textSize) && textSize.equals("smaller")) {
            webViewLayout.getIydWebView().loadUrl("javascript:setFont('smaller')");
            setSelectedView(sizeSmallText);
            Prefs.putString(SPKey.KNOWLEDGE_DETAIL_TEXT_SIZE, "smaller");
        } else if (!TextUtils.isEmpty(textSize) && textSize.equals("normal")) {
            webViewLayout.getIydWebView().loadUrl("javascript:setFont('normal')");
            setSelectedView(sizeMiddleText);
            Prefs.putString(SPKey.KNOWLEDGE_DETAIL_TEXT_SIZE, "normal");
        } else if (!TextUtils.isEmpty(textSize) && textSize.equals("larger")) {
            webViewLayout.getIydWebView().loadUrl("javascript:setFont('larger')");
            Prefs.putString(SPKey.KNOWLEDGE_DETAIL_TEXT_SIZE, "larger");
            setSelectedView(sizeLargerText);
        } else if (!TextUtils.isEmpty(textSize) && textSize.equals("largest")) {
            webViewLayout.getIydWebView().loadUrl("javascript:setFont('largest')");
            setSelectedView(sizeLargestText);
            Prefs.putString(SPKey.KNOWLEDGE_DETAIL_TEXT_SIZE, "largest");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Posting message 0 makes RefreshHandler reload the counters each time the activity
        // returns to the foreground, including its first start.
        refreshHandler.sendEmptyMessage(0);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The activity closes after any login that was not canceled, whether it succeeded or failed,
     * once the result toast is shown.
     */
    public void onEventMainThread(LoginEvent event) {
        if (!event.isCanceled()) {
            if (event.isSuccess()) {
                ToastUtil.showShortToast(
                        getApplication(),
                        getResources().getString(
                                Resources2.Strings.str_logining_success));
            } else {
                ToastUtil.showShortToast(
                        getApplication(),
                        getResources().getString(
                                Resources2.Strings.str_logining_faild));
            }
            dismissLoadingDialog();
            finish();
        }

    }

    /**
     * Tag "rss_enshrine_layout" means the user tapped favorite and "init_menu_bottom_layout" means
     * the icon is being set up. Success means the item is already a favorite. On a tap it is
     * removed and the count drops, e.g. 3 to 2, never below 0. Otherwise a CollectKnowledgeEvent
     * adds it and the count rises, 3 to 4.
     */
    public void onEventMainThread(CheckKnowledgeCollectEvent event) {
        if (!event.isCanceled()) {
            if (event.isSuccess() && "rss_enshrine_layout".equals(event.getTag())) {
                removeFavorite(knowledgeItem.getKId());
                ToastUtil.showShortToast(getApplication(), "取消收藏");
                this.collectionButton.setBackgroundResource(Resources2.Drawables.iydwebview_knowledge_tab_fav);

                if (favoriteCount > 0) {
                    favoriteCount--;
                } else {
                    favoriteCount = 0;
                }
                collectionText.setText(favoriteCount + "");

                // The removal is tracked under the "fav" action with the item title.
                EventTracker.trackActivityEventDefault(this, "knowledge.library", knowledgeItem.getTitle(), "fav", null);
            } else if (event.isSuccess() && "init_menu_bottom_layout".equals(event.getTag())) {
                this.collectionButton.setBackgroundResource(Resources2.Drawables.iydwebview_knowledge_fav_choose);
            } else if ("init_menu_bottom_layout".equals(event.getTag())) {
                this.collectionButton.setBackgroundResource(Resources2.Drawables.iydwebview_knowledge_tab_fav);
            } else if ("rss_enshrine_layout".equals(event.getTag())) {

                CollectKnowledgeEvent collectEvent = new CollectKnowledgeEvent(knowledgeItem);
                mEvent.post(collectEvent);

                this.collectionButton.setBackgroundResource(Resources2.Drawables.iydwebview_knowledge_fav_choose);
                ToastUtil.showShortToast(getApplication(), "收藏成功");

                favoriteCount = favoriteCount + 1;
                collectionText.setText(favoriteCount + "");
            }
        }
    }

    /**
     * The delete is only posted; the icon and count have already been updated by the caller
     * without waiting for a result.
     */
    private void removeFavorite(String id) {
        DeleteFavKnowledgeEvent event = new DeleteFavKnowledgeEvent(id,
                "knowledge_detail_activity");
        mEvent.post(event);
    }

    class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 is the only code handled, and it comes from onResume.
                case 0: {
                    loadKnowledgeInfo();
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Requests stats for just the current item; the answer arrives in
     * onEventMainThread(KnowledgeDynDataEvent). Nothing is posted when there is no item or its id
     * is empty.
     */
    public void loadKnowledgeInfo() {
        List<String> knowledgeIds = new ArrayList<String>();
        if (knowledgeItem == null || TextUtils.isEmpty(knowledgeItem.getKId())) {
            return;
        }

        knowledgeIds.add(knowledgeItem.getKId());
        KnowledgeDynDataEvent event = new KnowledgeDynDataEvent(
                knowledgeIds);
        mEvent.post(event);
    }

    /**
     * Looks up this item's stats by its id in the returned map; a missing map or entry leaves the
     * counters as they are. A negative favorite count is shown as 0, and this value replaces any
     * local change made by a toggle.
     */
    public void onEventMainThread(KnowledgeDynDataEvent event) {
        if (!event.isCanceled()) {
            if (knowledgeItem == null
                    || TextUtils.isEmpty(knowledgeItem.getKId())) {
                return;
            }
            Map<String, KnowledgeStats> stats = event.getStatsMap();
            if (stats != null) {
                KnowledgeStats ks = stats.get(knowledgeItem.getKId());
                if (ks != null) {
                    favoriteCount = ks.getCollectionCount();
                    if (favoriteCount < 0) {
                        favoriteCount = 0;
                    }
                    collectionText.setText(favoriteCount + "");
                    commentText.setText(ks.getCommentStr());
                    shareText.setText(ks.getShareStr());
                }
            }
        }
    }

    /**
     * Only when the event is marked canceled and its URL equals the page now loaded is the event's
     * title run as JavaScript in the web view.
     */
    public void onEventMainThread(UrlDataEvent event) {
        if (event.isCanceled()) {
            String url = webViewLayout.getIydWebView().getUrl();

            if (!TextUtils.isEmpty(url) && url.equals(event.getUrl())) {
                webViewLayout.getIydWebView().loadUrl("javascript:" + event.getTitle());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also announces itself on the bus; the default key handling below still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BackPressedEvent backPressedEvent = new BackPressedEvent();
            mEvent.post(backPressedEvent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
