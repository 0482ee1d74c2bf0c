/*
 * Shows a purchase confirmation screen for one book's chapters and reports the reader's choice as
 * a PayResultEvent on the event bus. onCreate reads the intent extras and parses the "data" JSON
 * into order levels (parseOrders), a member entry, a whole-book entry and tips. It then calls
 * initView and bindListeners in that order, because initView reads the orderLevels and
 * selectedLevel that parsing produced. showOrderLevel and updateOrderVisibility redraw the price,
 * chapter range and auto-buy rows for whichever level is checked. finishWithOrder and the bus
 * handlers below report the result, follow download progress, and close the screen on order,
 * cancel or close events.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydtools.control.NoScrollGridview;
import cn.velvinor.bookdownload.OrderLevelInfo;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.book.ExtractEvent;
import com.belderix.iydcore.event.book.LoadBookEvent;
import com.belderix.iydcore.event.book.OpenUrlEvent;
import com.belderix.iydcore.event.d.PlainEvent;
import com.belderix.iydcore.event.share.ShareDataEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.pay.PayResultEvent;
import com.belderix.iydcore.event.payment.PaymentResultEvent;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.event.reader.LoadResultEvent;
import com.belderix.iydcore.notice.NoticeData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.event.DismissLoadingEvent;
import com.belderix.iydtools.event.OrderDoneEvent;
import com.belderix.iydtools.event.ReloadBookEvent;
import com.belderix.iydtools.share.ShareActivityData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.resource.Resources2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubchapterOrderDialog extends IydBaseActivity {
    /**
     * These are the buy-point values matched against OrderItem.getBuyPoint(), which parseOrders
     * fills from each order's "section" field. They decide which rows updateOrderVisibility and
     * showOrderLevel show.
     */
    public static String MULTIPLE_ORDER_BUY_ONE_CHAPTER = "multiple.order.buy.one.chapter";//购买单章
    public static String MULTIPLE_ORDER_BUY_COMPLETE_CHAPTER = "multiple.order.buy.complete.chapter";//购买整本
    public static String MULTIPLE_ORDER_BUY_REMAINING_CHAPTER = "multiple.order.buy.remaining.chapter";//购买剩余全部

    private ImageView backButton;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView bookNameMsg,bookNameTotalNum;//书名
    private TextView chapterMsg,chapterTotalNum;//章节
    private TextView discountFee;//折扣价格
    private TextView originalFee;//原价
    private TextView balanceMsg;//余额
    private LinearLayout payFromLayout;//付费开始
    private TextView payFromText;//付费开始
    private LinearLayout payToLayout;//支付到从哪一章结束
    private TextView payToText;//支付到从哪一章结束
    private LinearLayout chooseChapterLayout;//付费章节布局
    private NoScrollGridview choiceGridView;
    private LinearLayout autoBuyLayout;//自动购买布局
    private TextView autoBuyText;//自动购买文字

    private Button confirmButton;//确认按钮

    private String remainFee;
    private String chapterId;
    /**
     * Unit text taken from the data's "chargeunit" field. It is appended to both the
     * struck-through original price and the discount price in showOrderLevel.
     */
    private String chargeUnit;

    /**
     * point is passed to the tracking call in onCreate and copied into the PayResultEvent bundle
     * under "point".
     */
    String point,bookId, bookName;
    /**
     * flag comes from the extras with a default of -1. finish() plays its slide-back animation
     * only for flag 1 or 2.
     */
    private int flag, tag;
    private String extraData;
    /**
     * After parseOrders this holds the data's "bookStatus" string, which is empty if the field is
     * absent. The boolean bookStatus below holds the "isEndChapter" extra instead. Both are tested
     * together against "完本".
     */
    String isEndChapter = "完本";
    private boolean showOpenMember = false;
    private boolean showFullDownload = false;
    private int selectedIndex;

    boolean bookStatus;

    String position = "";
    /**
     * Filled from the "memberEntryInfo" object in onCreate. Its showPromo copies whether the
     * whole-book entry is shown. In the other direction, fullDownloadInfo.showPromo copies whether
     * the member entry is shown.
     */
    private MemberPayInfo memberEntryInfo = new MemberPayInfo();
    private BookPayInfo2 fullDownloadInfo = new BookPayInfo2();

    private LinearLayout openMemberItem = null;
    private LinearLayout wholeBookDl = null;

    boolean showAutoBuy = true;
    boolean showOrderChoice = true;
    /**
     * Comes from the extras. When true, updateOrderVisibility hides and unchecks auto-buy, and
     * finishWithOrder forwards the value in the result bundle.
     */
    boolean isBatchBuying = false;

    private SkinManager skinManager;


    /**
     * Forwarded unchanged under "DirectToRecharge" in every PayResultEvent this screen posts.
     */
    private boolean directToRecharge = false; //是否直接启动充值界面的标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched first because applySkin, at the end of onCreate, reads it.
        skinManager = getApp().getDialogHelper();

        // Android requires window features to be requested before setContentView, so this call
        // must stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isFullScreen = true;
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Resources2.Layouts.subchapter_order_dialog);
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();

            // The -1 default means a missing flag matches neither 1 nor 2 in finish().
            flag = bundle.getInt("flag", -1);
            remainFee = bundle.getString("remain");
            Log.e("DownloadDialog" , "remain=" + remainFee);
            position = bundle.getString("position");
            bookId = bundle.getString("bookId");
            chapterId = bundle.getString("chapterId");
            bookName = bundle.getString("bookName");
            IydLog.d("tsq SubchapterOrderDialog = " + bookName);
            tag = bundle.getInt("tag");
            bookStatus = bundle.getBoolean("isEndChapter");
            isBatchBuying = bundle.getBoolean("isBatchBuying");
            extraData = bundle.getString("extraData");

            directToRecharge = bundle.getBoolean("DirectToRecharge",false);

            // The same "data" string is parsed four times: orders, member entry, whole-book entry
            // and tips. Each parse sits in its own try, so a missing or broken part leaves its
            // fields at their defaults and does not stop the other parts.
            String data = bundle.getString("data");

            try {
                // parseOrders creates orderLevels before it parses anything. If the data is
                // malformed or "orders" is missing, orderLevels stays empty or partly filled, and
                // initView then shows no level or only the levels that parsed.
                parseOrders(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                // showOpenMember is read before getJSONObject. If "memberEntryInfo" is absent,
                // getJSONObject throws, memberEntryInfo keeps its defaults, but the flag read here
                // is still kept.
                showOpenMember = jsonObject.optBoolean("showOpenMember");
                JSONObject member = jsonObject.getJSONObject("memberEntryInfo");
                if (member != null) {
                    memberEntryInfo.isShow = member.optBoolean("showMemberEntry");
                    memberEntryInfo.title = member.optString("title");
                    memberEntryInfo.type = member.optString("style");
                    memberEntryInfo.promoLine1 = member.optString("subTitle1");
                    memberEntryInfo.promoLine2 = member.optString("subTitle2");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            EventTracker.trackActivityEventDefault(this, "book", "purchase.confirmation", bookName, point);

            try {
                // If "fullDownloadEntryInfo" is absent, getJSONObject throws, fullDownloadInfo
                // keeps its defaults and showFullDownload stays false.
                JSONObject fullDownload = new JSONObject(data).getJSONObject("fullDownloadEntryInfo");
                if (fullDownload != null) {
                    fullDownloadInfo.isShow = fullDownload.optBoolean("showFullDownloadEntry");
                    fullDownloadInfo.title = fullDownload.optString("title");
                    fullDownloadInfo.type = fullDownload.optString("style");
                    fullDownloadInfo.price = fullDownload.optString("price");
                    fullDownloadInfo.point = fullDownload.optString("point");
                    fullDownloadInfo.promoLine1 = fullDownload.optString("subTitle1");
                    fullDownloadInfo.promoLine2 = fullDownload.optString("subTitle2");
                    fullDownloadInfo.bookId = bookId;
                    // Whether the whole-book entry shows is copied into the member entry's
                    // showPromo, so each entry carries the visibility of the other.
                    if (fullDownloadInfo.isShow) {
                        showFullDownload = true;
                        memberEntryInfo.showPromo = showFullDownload;
                    } else {
                        showFullDownload = false;
                        memberEntryInfo.showPromo = showFullDownload;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // optJSONObject returns null rather than throwing, so a missing "tips" object
                // simply leaves the tip fields unchanged.
                JSONObject tipsJson = new JSONObject(data).optJSONObject("tips");
                if (tipsJson != null) {
                    tipsTitleText = tipsJson.optString("title");
                    JSONArray tipsArray = tipsJson.optJSONArray("tlist");
                    int i = 0;
                    // The "tlist" entries are joined with newlines onto tipsContentText, which
                    // starts as an empty string. For example, ["a", "b"] becomes "a\nb".
                    while (tipsArray != null && i < tipsArray.length()) {
                        String content = tipsArray.optString(i);
                        if (i == 0) {
                            tipsContentText += content;
                        } else {
                            tipsContentText += "\n" + content;
                        }
                        i++;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        initView();
        bindListeners();

        boolean showMember = showOpenMember;
        openMemberItem = (LinearLayout) findViewById(Resources2.Ids.open_member_item);
        // When shown, the member item gets a binder that holds the bus and a tag listener for this
        // activity. fullDownloadInfo.showPromo records the visibility either way.
        if (showMember) {
            fullDownloadInfo.showPromo = true;
            openMemberItem.setVisibility(View.VISIBLE);
            new MemberOpenButtonBinder().bind(openMemberItem, openMemberItem, memberEntryInfo, "buy_confirm", this, mEvent, SubchapterOrderDialog.class, new SubchapterOrderTagListener(this));
        } else {
            openMemberItem.setVisibility(View.GONE);
            fullDownloadInfo.showPromo = false;
        }

        wholeBookDl = (LinearLayout) findViewById(Resources2.Ids.whole_book_dl);
        // The whole-book row is bound only when the data's entry has showFullDownloadEntry set.
        // Otherwise the row is removed from the layout.
        if(showFullDownload){
            wholeBookDl.setVisibility(View.VISIBLE);
            WholeBookButtonBinder wholeBookButtonBinder = new WholeBookButtonBinder();
            wholeBookButtonBinder.setBookId(bookId);
            wholeBookButtonBinder.bind(wholeBookDl, wholeBookDl, fullDownloadInfo ,"buy_confirm", this, new SubchapterOrderItemTagListener(this));
        } else {
            wholeBookDl.setVisibility(View.GONE);
        }

        Log.e("DownlaodDialog", "mTips = " + tips);

        // The tip block shows when tips or the tip title is non-empty. The content line
        // additionally needs a non-empty tipsContentText. So a tip list with an empty title shows
        // nothing unless tips is set.
        if ((!TextUtils.isEmpty(tips) || !TextUtils.isEmpty(tipsTitleText)) && tipsLayout != null) {
            tipsLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(tipsTitleText) && tipsTitle != null) {
                tipsTitle.setVisibility(View.VISIBLE);
                tipsTitle.setText(tipsTitleText);
            }

            if (!TextUtils.isEmpty(tipsContentText) && tipsContent != null) {
                tipsContent.setVisibility(View.VISIBLE);
                tipsContent.setText(tipsContentText);
            }

        } else {
            if (tipsLayout != null) {
                tipsLayout.setVisibility(View.GONE);
            }
        }

        orderTipLayout = (LinearLayout) findViewById(Resources2.Ids.order_tip_layout);
        orderTipText = (TextView) findViewById(Resources2.Ids.order_tip_textview);

        orderTipTop = findViewById(Resources2.Ids.order_tip_top);
        orderTipBottom = findViewById(Resources2.Ids.order_tip_bottom);


        // The confirm notice is read from preferences as JSON and parsed into NoticeData. The row
        // and both separator views are hidden when the stored value is empty, cannot be parsed, or
        // has no info text.
        String strOrderConfirmInfo = Prefs.getString(SPKey.TIP_ORDER_CONFIRM,"");
        String orderConfirmInfo = null;

        if (!TextUtils.isEmpty(strOrderConfirmInfo)) {
            NoticeData noticeData = JsonUtil.fromJson2(strOrderConfirmInfo, NoticeData.class);
            if (noticeData != null) {
                orderConfirmInfo = noticeData.info;
            }
        }

        if (TextUtils.isEmpty(orderConfirmInfo)){
            orderTipLayout.setVisibility(View.GONE);
            orderTipTop.setVisibility(View.GONE);
            orderTipBottom.setVisibility(View.GONE);
        } else {
            orderTipLayout.setVisibility(View.VISIBLE);
            orderTipText.setText(orderConfirmInfo);
            orderTipTop.setVisibility(View.VISIBLE);
            orderTipBottom.setVisibility(View.VISIBLE);
        }
        // Requests the book record. The LoadBookEvent handler below stores a successful result and
        // posts an ExtractEvent for it.
        mEvent.post(new LoadBookEvent(bookId,null));
        // Runs last because it styles views that initView looked up.
        applySkin();
    }

    private void initView() {
        // Plays the opening slide animation for this screen.
        overridePendingTransition(Resources2.Animations.slide_right_in, Resources2.Animations.slide_left_out);

        backButton = (ImageView) findViewById(Resources2.Ids.subchapter_order_back);
        titleLayout = (RelativeLayout) findViewById(Resources2.Ids.title_layout);
        titleText = (TextView) findViewById(Resources2.Ids.subchapter_order_title);
        bookNameMsg = (TextView) findViewById(Resources2.Ids.order_bookname_msg);
        bookNameTotalNum = (TextView) findViewById(Resources2.Ids.order_bookname_total_num);
        chapterMsg = (TextView) findViewById(Resources2.Ids.order_chapter_msg);
        chapterTotalNum = (TextView) findViewById(Resources2.Ids.order_chapter_total_num);
        discountFee = (TextView) findViewById(Resources2.Ids.discount_need_fee);
        originalFee = (TextView) findViewById(Resources2.Ids.need_fee_yuanjia);
        balanceMsg = (TextView) findViewById(Resources2.Ids.user_balance_msg);
        payFromLayout = (LinearLayout) findViewById(Resources2.Ids.will_pay_from_layout);
        payFromText = (TextView) findViewById(Resources2.Ids.will_pay_from);
        payToLayout = (LinearLayout) findViewById(Resources2.Ids.will_pay_to_layout);
        payToText = (TextView) findViewById(Resources2.Ids.will_pay_to);
        chooseChapterLayout = (LinearLayout) findViewById(Resources2.Ids.choose_order_chapter_layout);
        choiceGridView = (NoScrollGridview)findViewById(Resources2.Ids.order_choice_gridview);
        autoBuyLayout = (LinearLayout) findViewById(Resources2.Ids.auto_buy_layout);
        autoBuyCheckBox = (CheckBox) findViewById(Resources2.Ids.auto_buy_checkbox);
        autoBuyText = (TextView) findViewById(Resources2.Ids.auto_buy_text);
        confirmButton = (Button) findViewById(Resources2.Ids.order_confirm_btn);
        bookNameText = (TextView) findViewById(Resources2.Ids.subchapter_order_bookname);
        chapterLayout = (LinearLayout) findViewById(Resources2.Ids.subchapter_order_chapter_layout);
        tipsLayout = (RelativeLayout) findViewById(Resources2.Ids.tips_layout);
        tipsTitle = (TextView) findViewById(Resources2.Ids.tips_title);
        tipsContent = (TextView) findViewById(Resources2.Ids.tips_content);

        balanceMsg.setText(remainFee);
        bookNameMsg.setText(bookName);

        // Auto-buy starts checked. The showOrderLevel call below may uncheck and hide it for batch
        // buying or finished books.
        autoBuyCheckBox.setChecked(true);

        // A level marked "checked" in the data wins. Otherwise the first level is checked and
        // shown. With no levels, no level rows are filled.
        if (selectedLevel != null) {
            showOrderLevel(selectedLevel);
        } else if (orderLevels.size() > 0) {
            selectedLevel = orderLevels.get(0);
            selectedLevel.setChecked(true);
            showOrderLevel(selectedLevel);
        }

        // The adapter is given the same orderLevels list, so checked flags changed through
        // selectChapter are visible to it.
        OrderGridAdapter adapter = new OrderGridAdapter(orderLevels, this);
        // A transparent selector removes the grid's own press highlight.
        choiceGridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        choiceGridView.setAdapter(adapter);
        choiceGridView.setOnItemClickListener(new SubchapterOrderItemClickListener(this, adapter));
        putItemTag(Resources2.Ids.back_btn, "back_btn");
    }

    /**
     * Runs after initView, so the initial setChecked and showOrderLevel calls happen before any of
     * these listeners are attached and do not fire them.
     */
    private void bindListeners(){
        backButton.setOnClickListener(new SubchapterOrderDismissListener(SubchapterOrderDialog.this));
        autoBuyCheckBox.setOnCheckedChangeListener(new AutoBuyCheckedListener(SubchapterOrderDialog.this));
        confirmButton.setOnClickListener(new SubchapterOrderBuyListener(SubchapterOrderDialog.this));
    }


    /**
     * Holds one entry per element of "orders", in data order. Grid positions passed to
     * selectChapter index into this list.
     */
    List<OrderItem> orderLevels;

    //chosen order level
    OrderItem selectedLevel;

    CheckBox autoBuyCheckBox;
    private LinearLayout chapterLayout;
    private RelativeLayout tipsLayout;
    private LinearLayout orderTipLayout;
    private TextView orderTipText;
    private TextView tipsTitle, tipsContent, bookNameText;
    private String tips = null;
    private String tipsTitleText = null;
    private String tipsContentText = "";

    private View orderTipTop = null, orderTipBottom = null;

    private void parseOrders(String data) throws JSONException{
        orderLevels = new ArrayList<OrderItem>();
        // The JSONObject constructor throws JSONException on malformed text. That exception
        // propagates to onCreate's catch, leaving orderLevels empty.
        JSONObject object = new JSONObject(new String(data));

        // Replaces the "完本" default with the data's "bookStatus" value. optString returns an empty
        // string when the field is absent.
        isEndChapter = object.optString("bookStatus");

        // getJSONArray throws if "orders" is missing, so no levels are added in that case.
        JSONArray orders = object.getJSONArray("orders");


        chargeUnit = object.optString("chargeunit");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            OrderItem level = new OrderItem();
            // Setter names differ from the JSON keys, and showOrderLevel reads them back through
            // the matching getters. totalPrice and originalPrice hold the begin and end chapter
            // names. bought holds isShowFeePoint. unit holds the integer originalPrice as text.
            // payPrice holds sizeUnit.
            level.setChapterPrice(order.optString("words"));
            // optInt returns 0 for a missing or non-numeric value. For example, originalPrice 120
            // gives "120", and a missing price gives "0".
            level.setUnit("" + order.optInt("originalPrice"));
            level.setPrice("" + order.optInt("price"));
            level.setDiscount(order.optString("discount"));
            level.setChecked(order.optBoolean("checked"));
            level.setChapterTitle(order.optString("title"));
            level.setBuyPoint(order.optString("section"));
            level.setTotalPrice(order.optString("beginChapterName"));
            level.setOriginalPrice(order.optString("endChapterName"));
            level.setBought(order.optBoolean("isShowFeePoint"));
            level.setPayPrice(order.optString("sizeUnit"));
            level.setChapterCount(order.optInt("chapterCount"));

            OrderLevelInfo levelInfo = new OrderLevelInfo();
            // If several orders are marked checked, the last one wins.
            if (level.isChecked()) {
                selectedLevel = level;
            }
            orderLevels.add(level);
            IydLog.d("====" + orderLevels.size());
        }

        // This second pass checks every level whose title matches the selected title, ignoring
        // case. selectedIndex ends up as the chapter count of the last match.
        for(OrderItem item : orderLevels){
            if(selectedLevel != null && item.getChapterTitle().equalsIgnoreCase(selectedLevel.getChapterTitle())){
                item.setChecked(true);
                selectedIndex = item.getChapterCount();
            }
        }
    }

    /**
     * Unchecks every level, then checks only the one at position. A position outside the list
     * leaves no level checked.
     */
    final void selectChapter(int position){
        for(int i = 0; i< orderLevels.size(); i++){
            OrderItem item = orderLevels.get(i);
            item.setChecked(false);
            if(i == position){
                item.setChecked(true);
            }
        }
    }

    private void updateOrderVisibility(OrderItem item) {
        // With fewer than two levels there is nothing to choose, so the grid is hidden and
        // auto-buy is shown, unless the rules below hide it again.
        if (orderLevels.size() < 2) {
            Log.e("-qiuxue", "订购档不足两档");
            autoBuyLayout.setVisibility(View.VISIBLE);
            chooseChapterLayout.setVisibility(View.GONE);
        } else if (orderLevels.size() == 2 && (MULTIPLE_ORDER_BUY_COMPLETE_CHAPTER.equals(orderLevels.get(1).getBuyPoint()) ||
                MULTIPLE_ORDER_BUY_REMAINING_CHAPTER.equals(orderLevels.get(1).getBuyPoint()))) {
            Log.e("-qiuxue", "订购档为两档且第二档是剩余全部或全本");
            chooseChapterLayout.setVisibility(View.GONE);
        } else {
            Log.e("-qiuxue", "其他");
            chooseChapterLayout.setVisibility(View.VISIBLE);
        }

        boolean showOnce = false;

        // maxIndex is at most 1, so the loop only compares against the first level. Auto-buy
        // therefore shows only when the first level is selected. For example, with three levels,
        // choosing the third leaves showOnce false and hides the row.
        int maxIndex = Math.min(orderLevels.size(), 1);

        // Batch buying, or a finished book ("完本") where either the isEndChapter extra is set or
        // the whole-book level is chosen, unchecks and hides auto-buy.
        if (isBatchBuying || (isEndChapter.equals("完本") && (bookStatus || "multiple.order.buy.complete.chapter".equals(item.getBuyPoint())))) {
            //批量购买或完本时不进行连续购买
            showOnce = true;
            autoBuyCheckBox.setChecked(false);
            autoBuyLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < maxIndex; i++) {
                OrderItem level = orderLevels.get(i);
                if (item.equals(level)) {
                    autoBuyLayout.setVisibility(View.VISIBLE);
                    showOnce = true;
                    break;
                }
            }
        }

        if (!showOnce)
            autoBuyLayout.setVisibility(View.GONE);
    }

    final void showOrderLevel(OrderItem item) {
        if (item.getPayPrice().equals("话")) {
            autoBuyText.setText(Resources2.Strings.str_order_auto_buy_after);
        } else {
            autoBuyText.setText(Resources2.Strings.str_order_auto_buy_after);
        }

        updateOrderVisibility(item);

        if (item != null) {
            String chapterMsgTitle = "";
            // Whole-book and remaining-chapter levels show their title as-is. Other levels get a
            // string resource prefixed to the title. The result is parsed as HTML, so titles may
            // carry markup.
            if (MULTIPLE_ORDER_BUY_COMPLETE_CHAPTER.equals(item.getBuyPoint())|| MULTIPLE_ORDER_BUY_REMAINING_CHAPTER.equals(item.getBuyPoint())) {
                chapterMsgTitle = item.getChapterTitle();
            } else {
                chapterMsgTitle = getString(Resources2.Strings.str_recharge_buy_chapter_total) + item.getChapterTitle();
            }

            chapterMsg.setText(Html.fromHtml(chapterMsgTitle));
            // The "words" value, when present, is shown in full-width parentheses next to the
            // chapter line.
            if (item.getChapterPrice() != null && !item.getChapterPrice().equals("")) {
                chapterTotalNum.setVisibility(View.VISIBLE);
                chapterTotalNum.setText("（" + item.getChapterPrice() + "）");
            } else {
                chapterTotalNum.setVisibility(View.GONE);
            }

            // When isShowFeePoint was true, the original price is shown grey and struck through
            // beside the discount price. For example, originalPrice 120 and price 80 show "120"
            // and "80", each followed by chargeUnit.
            if (item.isBought()) {
                originalFee.setVisibility(View.VISIBLE);
                originalFee.setTextColor(Color.GRAY);
                originalFee.setText(item.getUnit() + chargeUnit);
                originalFee.setPaintFlags(originalFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                originalFee.setVisibility(View.GONE);
            }
            discountFee.setText(item.getPrice() + chargeUnit);
            IydLog.e("SOdialog", "orderLevelInfo.getSection()=" + item.getBuyPoint());
            // A single-chapter level hides the from/to rows. Otherwise, when both chapter names
            // are present, both texts are set and the from row is made visible.
            if (MULTIPLE_ORDER_BUY_ONE_CHAPTER.equals(item.getBuyPoint())) {
                IydLog.e("SOdialog", "1111111111");
                payFromLayout.setVisibility(View.GONE);
                payToLayout.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(item.getTotalPrice()) && !TextUtils.isEmpty(item.getOriginalPrice())) {
                IydLog.e("SOdialog", "2222222222");
                payFromLayout.setVisibility(View.VISIBLE);
                payFromText.setText(item.getTotalPrice());
                payToText.setText(item.getOriginalPrice());
            } else {
                IydLog.e("SOdialog", "333333333");
                payFromLayout.setVisibility(View.GONE);
                payToLayout.setVisibility(View.GONE);
            }

            IydLog.e("SOdialog", "bookStatus=" + isEndChapter);
            IydLog.e("SOdialog", "isEndChapter=" + bookStatus);

            IydLog.e("SOdialog", "isEndChapter=" + bookStatus);
            // This check runs last, so a finished book with the isEndChapter extra, or with the
            // whole-book level chosen, hides the range rows whatever the checks above decided.
            if (isEndChapter.equals("完本") && (bookStatus || MULTIPLE_ORDER_BUY_COMPLETE_CHAPTER.equals(item.getBuyPoint()))) {
                IydLog.e("SOdialog", "44444444");
                payFromLayout.setVisibility(View.GONE);
                payToLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts a PayResultEvent describing the chosen level. The extra fields come from the
     * "extraData" JSON the caller passed in. A status of 2 means ordered and 0 means cancelled.
     * The activity finishes itself only on cancel; after an order it stays open to receive the
     * download and order events.
     */
    final void finishWithOrder(boolean isOrdered) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        try {
            // If extraData is missing or not valid JSON, this throws and the catch leaves the
            // bundle with only bookId. The status and DirectToRecharge entries are still added
            // after the catch.
            JSONObject json = new JSONObject(extraData);
            bundle.putString("confirmMode", json.optString("confirmMode"));
            bundle.putBoolean("isAllChapterDownload", json.optBoolean("isAllChapterDownload"));
            bundle.putBoolean("isOneChapterDownload", json.optBoolean("isOneChapterDownload"));
            bundle.putBoolean("isPdfDownload", json.optBoolean("isPdfDownload"));
            bundle.putInt("type", json.optInt("type"));
            bundle.putString("pdfOption", json.optString("pdfOption"));
            bundle.putString("position", json.optString("position"));
            bundle.putString("chapterId", json.optString("chapterId"));
            bundle.putString("orderId", json.optString("orderId"));
            bundle.putString("transferData", json.optString("transferData"));
            bundle.putString("bookName", json.optString("bookName"));
            bundle.putString("clsName", json.optString("clsName"));
            bundle.putBoolean("isBatchBuying", isBatchBuying);

            String eventName = json.optString("eventName");
            if (PlainEvent.class.getName().equals(eventName)) {
                // selectedLevel is read here and below. If no level was checked in the data,
                // initView has already chosen the first level.
                if (!MULTIPLE_ORDER_BUY_ONE_CHAPTER.equals(selectedLevel.getBuyPoint())) {
                    // For PlainEvent callers, any level other than a single chapter is reported
                    // under the LoadResultEvent name instead.
                    bundle.putString("eventName", LoadResultEvent.class.getName());
                } else {
                    bundle.putString("eventName", eventName);
                }
                bundle.putBoolean("forceSeparatePacks", true);
            } else {
                bundle.putString("eventName", eventName);
            }
            bundle.putString("wholeEventName", json.optString("wholeEventName"));
            bundle.putString("point", point);
            bundle.putString("section", selectedLevel.getBuyPoint());
            // Defaults to true when the caller's data omits the flag.
            bundle.putBoolean("isDownloadCurChapter", json.optBoolean("isDownloadCurChapter", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isOrdered) {
            bundle.putInt("status", 2);
        } else {
            bundle.putInt("status", 0);
        }

        bundle.putBoolean("DirectToRecharge" , directToRecharge);

        PayResultEvent event = new PayResultEvent(bundle);
        mEvent.post(event);
        if (!isOrdered) {
            finish();
        }
        overridePendingTransition(Resources2.Animations.slide_left_in, Resources2.Animations.slide_right_out);

    }

    @Override
    public void finish() {
        super.finish();
        // The slide-back animation plays only when flag is 1 or 2 and the screen was opened with
        // position "endpage".
        if ((flag == 2 || flag == 1) && position != null && "endpage".equals(position)) {
            overridePendingTransition(Resources2.Animations.slide_left_in, Resources2.Animations.slide_right_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // No key code is checked. Each key-down posts a cancel result (status 0) and closes
            // the screen, and returning true consumes the event.
            finishWithOrder(false);
            return true;
    }

    @Override
    public void onBackPressed() {
        // Exceptions thrown by the default back handling are printed instead of propagated.
        try{
           super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Display display = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Resizes the window to 90% of the display width and centres it. For example, a
        // 1080-pixel-wide display gives a 972-pixel window.
        layoutParams.width = (int) (display.getWidth() * 0.9);
        this.getWindow().setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancelled subscription changes are ignored. Otherwise the result is reported as a handled
     * PaymentResultEvent carrying extraData. Bad extraData is caught, and then no event is posted.
     */
    public void onEventBackgroundThread(SubscribeChangedEvent event) {
        if (!event.isCanceled()) {
            try {
                String transferData = new JSONObject(extraData).optString("transferData");
                boolean openWeb = false;
                String url = "";
                // transferData is optional. Without it, openWeb stays false and no URL is opened.
                if (!TextUtils.isEmpty(transferData)) {
                    JSONObject transferJson = new JSONObject(transferData);
                    openWeb = transferJson.optBoolean("openWeb");
                    url = transferJson.optString("url");
                }

                // On success, the optional web page is opened first. Then CloseByLinkEvent is
                // posted, which this class also handles by finishing. On failure the screen stays
                // open.
                if (event.isSuccess()) {
                    PaymentResultEvent paymentEvent = new PaymentResultEvent(extraData, "", "success");
                    paymentEvent.setHandled(true);
                    mEvent.post(paymentEvent);
                    if (openWeb && !TextUtils.isEmpty(url)) {
                        OpenUrlEvent openUrlEvent = new OpenUrlEvent(url, true);
                        mEvent.post(openUrlEvent);
                    }
                    mEvent.post(new CloseByLinkEvent());
                } else {
                    PaymentResultEvent paymentEvent = new PaymentResultEvent(extraData, "", "fail");
                    paymentEvent.setHandled(true);
                    mEvent.post(paymentEvent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the screen and plays the slide-back animation regardless of flag and position.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        this.finish();
        overridePendingTransition(Resources2.Animations.slide_left_in, Resources2.Animations.slide_right_out);
    }

    /**
     * Closes the screen with only the animation finish() itself may apply.
     */
    public void onEventBackgroundThread(CloseByLinkEvent event) {
        this.finish();
    }

    public void onEventMainThread(BookTarget bookTarget) {
        Log.e("DownloadDialog", "onEventMainThread isHasResume");
        // Download updates are ignored until the activity has been resumed.
        if (!isHasResume())
            return;
        switch (bookTarget.tag) {
            case 0:
                Log.e("DownloadDialog", "onEventMainThread START");

                // Tag 0 opens the waiting dialog at progress 0. Its cancel listener is tied to the
                // download id.
                showLoadingDialog(getString(Resources2.Strings.str_order_common_waiting), 0, "", "", new DownloadCancelListener(null, bookTarget.id));
                break;
            case 1:
                Log.e("DownloadDialog", "onEventMainThread SUCCESS");
                break;
            case 2:
                Log.e("DownloadDialog", "onEventMainThread FAIL");
                // Failure toasts are shown only for index 0, and fall back to a string resource
                // when the error text is empty. The loading dialog is dismissed for any index.
                if (bookTarget.index == 0) {
                    String error = bookTarget.error;
                    if (TextUtils.isEmpty(error)) {
                        error = getString(Resources2.Strings.down4);
                    }
                    ToastUtil.showShortToast(mApp, error);
                }
                dismissLoadingDialog();
                break;
            case 5:
                Log.e("DownloadDialog", "onEventMainThread PROGRESS");
                // Progress redraws the waiting dialog only for index 0.
                if (bookTarget.index == 0) {
                    showLoadingDialog(getString(Resources2.Strings.str_order_common_waiting), bookTarget.progress, "", "", new DownloadCancelListener(null, bookTarget.id));
                }
                break;
            case 6:
                Log.e("DownloadDialog", "onEventMainThread ORDER");
                // Tags 6 and 7 both dismiss the dialog, post OrderDoneEvent(true) and close the
                // screen. Tag 7 also shows a toast first.
                dismissLoadingDialog();
                mEvent.post(new OrderDoneEvent(true));
                finish();
                break;
            case 7:
                Log.e("DownloadDialog", "onEventMainThread DOWNING");
                dismissLoadingDialog();
                ToastUtil.showShortToast(mApp, getString(Resources2.Strings.str_order_download_inbackground));
                mEvent.post(new OrderDoneEvent(true));
                finish();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(DismissLoadingEvent event) {
        dismissLoadingDialog();

        // When isFinish is true, the screen closes after 200 ms through the posted runnable.
        // Otherwise the same book is asked to reload and the screen stays open.
        if (event.isFinish) {
            mHandler.postDelayed(new SubchapterOrderFinishRunnable(SubchapterOrderDialog.this), 200);
        } else {
            IydLog.i("downLoadCityNext", "DismissOrderLoadingEvent  mBookId=" + bookId);
            mEvent.post(new ReloadBookEvent(bookId));
        }
    }

    com.belderix.iydcore.dao.comment.NewShareData shareData = null;

    /**
     * Only successful share results replace the stored share data.
     */
    public void onEventBackgroundThread(ShareDataEvent event) {
        if (event.isSuccess()) {
            shareData = event.shareData;
            IydLog.e("GBSAA", "SubchapterOrderDialog mBookShareAtivityData=" + shareData);
        }
    }

    private Book book;

    /**
     * Receives the result of the request posted at the end of onCreate. Only a successful load is
     * stored and forwarded as an ExtractEvent.
     */
    public void onEventBackgroundThread(LoadBookEvent event) {
        if (event.isSuccess()) {
            book = event.book;
            mEvent.post(new ExtractEvent(book));
        }
    }

    /**
     * Looks up each header colour or drawable by its skin key, with the matching IydResources id
     * passed alongside. It needs initView to have run first.
     */
    public void applySkin() {
        titleText.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color",
                IydResources.ColorIds.skin_webview_header_title_color));
        titleLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1",
                IydResources.DrawableIds.skin_webview_header_bg1));
        backButton.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select",
                IydResources.DrawableIds.skin_shelf_back_select));
    }

    public void onEventMainThread(CloseActivityEvent event){

    }
}
