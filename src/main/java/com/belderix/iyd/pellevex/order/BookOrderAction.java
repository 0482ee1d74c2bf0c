/*
 * Turns requests to buy or download books and chapters into server orders, payment prompts and
 * downloads. Each event handler picks an OrderApi strategy and a set of flags for one kind of
 * order and wraps them in a fresh OrderOperate. When a request for the same book is already
 * running, the handler posts an in-progress event; otherwise it starts the order. startOrder
 * registers a user when no user id is stored and otherwise asks for member book status; replies
 * arrive in callback objects, and handleOrder turns the parsed order reply into a pay dialog, a
 * recharge event, a download or a failure event. The two payment-result handlers rebuild an
 * OrderOperate from the JSON or Bundle written at pay time and ask the server to confirm the paid
 * order.
 */
package com.belderix.iyd.pellevex.order;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.bookdownload.RequestParams;
import cn.velvinor.bookdownload.bookpayer.DownloadDialog;
import cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog;
import cn.velvinor.order.OperatorOrderApi;
import cn.velvinor.order.OrderApi;
import cn.velvinor.order.OrderPacksBookApi;
import cn.velvinor.order.OrderResult;
import cn.velvinor.order.OrderTypes;
import cn.velvinor.order.PrereaderPackOrderHandler;
import cn.velvinor.order.PurchaseConfirmParser;
import cn.velvinor.order.PurchaseFullApi;
import cn.velvinor.order.PurchasedOrderApi;
import cn.velvinor.order.SeparatePacksOrder;
import cn.velvinor.order.SingleBookOrderApi;
import cn.velvinor.order.SingleBookOrderHandler;
import cn.velvinor.order.SinglePurchaseOrder;

import com.app.reader.R;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.pellevex.GetVouchersDataAction;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.download.BookDownloader;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iydcore.event.d.BookChapterEvent;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.bookcity.OpenOrderCancelEvent;
import com.belderix.iydcore.event.d.PlainEvent;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.order.ClickEvent;
import com.belderix.iydcore.event.order.DownloadChapterEvent;
import com.belderix.iydcore.event.order.DownloadRequestEvent;
import com.belderix.iydcore.event.order.DownloadRequestEvent2;
import com.belderix.iydcore.event.pay.PayResultEvent;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydcore.event.payment.PaymentResultEvent;
import com.belderix.iydcore.event.reader.AlreadyPurchaseEvent;
import com.belderix.iydcore.event.reader.SubscribeEvents;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydcore.order.OrderInfo;
import com.belderix.iydcore.order.OrderStore;
import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.aliyunos.StatsEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.TaskEvent;
import com.belderix.iydtools.event.BookOrderEndEvent;
import com.belderix.iydtools.event.DismissLoadingEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.StatisticsHelper;
import com.belderix.iydtools.utils.StoragePaths;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.IydReaderActivity;

/**
 * mIydApp and mEventBus come from BaseAction and are shared by every handler and every
 * OrderOperate. The action itself keeps no per-order state: each event builds its own
 * OrderOperate, so two orders running at once do not overwrite each other's flags.
 */
public class BookOrderAction extends BaseAction {

    public BookOrderAction(Context context) {
        super(context);
    }

    /**
     * Returns true only when the top activity of the first task that getRunningTasks reports is
     * one of the three reader classes listed below. A null context gives false, and so does an
     * empty task list. It is static and is not called anywhere in this class.
     */
    public static boolean isReaderActivityOnTop(Context context) {
        if (context == null) return false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);

        if (taskInfos != null && taskInfos.size() > 0) {
            ActivityManager.RunningTaskInfo info = taskInfos.get(0);
            Class[] classes = {IydReaderActivity.class, IydCartoonReaderActivity.class, MuPDFActivity.class};

            for (Class clazz : classes) {
                // Compares fully qualified names for exact equality, so a subclass of one of the
                // reader activities does not count as a match.
                if (info.topActivity.getClassName().equals(clazz.getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Orders a scattered set of chapters as packs. The chapter ids are joined into one JSON array
     * text that takes the place of the single chapter id. The four-argument constructor is used,
     * so wholeEventName stays null.
     */
    public void onEventBackgroundThread(DownloadRequestEvent event) {
        if (!event.isValid()) return;

        OrderPacksBookApi orderHandler = new OrderPacksBookApi();
        JSONArray jsonArray = new JSONArray();
        for (String chapterId : event.chapterIds) {
            jsonArray.put(chapterId);
        }

        // For ids "101" and "102", chapterId becomes ["101","102"], and OrderPacksBookApi receives
        // that text as its chapterId argument when it builds request parameters.
        OrderOperate orderOperate = new OrderOperate(event.bookId, jsonArray.toString(), event.clsName, event.eventName);
        orderOperate.setDiscretePacksDownload(true);
        orderOperate.setOrderHandler(orderHandler);

        // isRequesting is queried with the bookId that the request methods of OrderOperate pass as
        // their request tag. While a request for this book is open, only a tag 7 event is posted
        // and no second order starts.
        if (mIydApp.getSettingsManager().isRequesting(event.bookId)) {
            printLog("onEventBackgroundThread isDownLoad");
            orderOperate.postDownIngEvent();
        } else {
            IydLog.logWarning("订单离散");
            printLog("onEventBackgroundThread else" + event.bookId);
            orderOperate.startOrder();
        }
    }

    public void onEventBackgroundThread(ChapterBuyEvent event) {
        // Invalid events are only logged; no event is posted back, so the caller receives no
        // failure event from this path.
        if (!event.isValid()) {
            printLog("onEventBackgroundThread PacksOrderEvent 111111");

        } else {
            printLog("onEventBackgroundThread PacksOrderEvent position=" + event.getPosition());
            OrderInfo info = null;
            try {
                info = new OrderStore().getOrder(event.bookId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The section is null both when no order is stored and when reading it throws.
            // TextUtils.isEmpty treats null and "" alike in the tests below.
            String section = (info != null ? info.section : null);
            // The first matching branch wins, so isDownloadSingle overrides every other flag on
            // the event.
            if (event.isDownloadSingle) {
                printLog("onEventBackgroundThread PacksOrderEvent event.isDownloadSingle true");
                downloadSeparateSingleBook(event);
            } else if (event.isPreDownload && !IydCartoonReaderActivity.class.getSimpleName().equals(event.getPosition())
                    || !TextUtils.isEmpty(section) && !TextUtils.isEmpty(event.chapterId) && !event.isBatchBuying) {
                // Because && binds tighter than ||, this branch is taken either for a pre-download
                // whose position is not the cartoon reader, or when a stored section, a chapter id
                // and no batch buying all hold. Example: isPreDownload false, section "s1",
                // chapterId "7", isBatchBuying false gives downloadPreBook.
                printLog("onEventBackgroundThread PacksOrderEvent 22222");

                downloadPreBook(event);

            } else if (RechargeConfig.logDownloadMode(mIydApp) || event.useAltHost) {
                // Reached when the separate-packs download mode is on in RechargeConfig or the
                // event asks for the alternate host, and the earlier branches did not match.
                printLog("onEventBackgroundThread PacksOrderEvent 33333");

                downloadSeparateBook(event);
            } else {
                // Only when none of the other three cases apply does the older operator pack order
                // run.
                printLog("onEventBackgroundThread PacksOrderEvent 44444");
                downloadPackBook(event);
            }
        }
    }

    /**
     * Uses OperatorOrderApi and always runs the full chain through startOrder. Even when a section
     * is stored, it never takes the direct pay-confirm shortcut that the separate and pre-download
     * paths use.
     */
    private void downloadPackBook(ChapterBuyEvent event) {
        printLog("downloadPackBook 111111 PacksOrderEvent =" + event);

        OperatorOrderApi orderHandler = new OperatorOrderApi();

        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName,
                event.wholeEventName);
        orderOperate.setDownloadCurChapter(event.isCurrent);
        orderOperate.setPreDownload(event.isPreDownload); //预下载
        orderOperate.setOrderHandler(orderHandler);
        orderOperate.setEndChapter(event.isEndChapter);

        // result is not used here, the order is always started
        mIydApp.getSettingsManager().isRequesting(event.bookId);
        IydLog.logWarning("订单旧");
        printLog("downloadPackBook 33333");
        orderOperate.startOrder();
    }

    /**
     * Buys exactly one chapter. The current chapter is always included whatever event.isCurrent
     * says, and the direct pay-confirm shortcut runs whenever a section is stored.
     */
    private void downloadSeparateSingleBook(ChapterBuyEvent event) {
        OrderInfo info = null;
        try {
            info = new OrderStore().getOrder(event.bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String section = (info != null ? info.section : null);
        printLog("downloadSeparateSingleBook PacksOrderEvent section = " + section);

        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName,
                event.wholeEventName);
        orderOperate.setDownloadCurChapter(true);
        orderOperate.setPreDownload(event.isPreDownload); //预下载

        OrderApi orderHandler;

        // With no stored section the chapter is bought on its own. Otherwise the section handler
        // is used. The type set here is written into the payment JSON by startIydPay and
        // showDialog, so PaymentResultEvent picks the same handler after payment.
        if (TextUtils.isEmpty(section)) {
            orderHandler = new SinglePurchaseOrder();
            orderOperate.setType(OrderTypes.TYPE_SINGLE_CHAPTER);
        } else {
            orderHandler = new SingleBookOrderHandler();
            orderOperate.setType(OrderTypes.TYPE_SINGLE_SECTION);
        }

        orderOperate.setOrderHandler(orderHandler);
        orderOperate.setDirectToRecharge(true);

        IydLog.e("downChapList", "event.isFree=" + event.isFree);

        // An empty chapter id fails before any network call: postFailEvent posts a tag 2 event and
        // dismisses the loading indicator.
        if (TextUtils.isEmpty(event.chapterId)) {
            orderOperate.postFailEvent("章节ID为空");
        } else if (!TextUtils.isEmpty(section)) {
            // With a stored section, the member, book-info and order steps are skipped. Pay
            // confirmation is asked for directly with an empty order id and a count of one
            // chapter.
            IydLog.logWarning("单章订单自动");
            printLog("downloadSeparateSingleBook !TextUtils.isEmpty(section)");
            orderOperate.setSection(section);
            orderOperate.setPreDownloadCount(1);
            orderOperate.requestPayConfirm("");
        } else {
            // Without a section, the whole chain runs, starting at user or member status.
            IydLog.logWarning("单章订单按章");
            printLog("downloadSeparateSingleBook else");
            orderOperate.startOrder();
        }
    }

    /**
     * Orders by separate packs. Batch buying switches the handler to chapter mode, leaves direct
     * recharge off and always runs the full chain. Otherwise a stored section together with a
     * chapter id sends the request straight to pay confirmation.
     */
    private void downloadSeparateBook(ChapterBuyEvent event) {
        OrderInfo info = null;
        try {
            info = new OrderStore().getOrder(event.bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String section = (info != null ? info.section : null);
        printLog("onEventBackgroundThread PacksOrderEvent section = " + section);

        SeparatePacksOrder orderHandler = new SeparatePacksOrder();
        // The alternate host flag is handed to the handler only; OrderOperate itself does not read
        // it.
        if (event.useAltHost) {
            orderHandler.setUseAltHost(true);
        }

        if (event.isBatchBuying) {
            printLog("onEventBackgroundThread PacksOrderEvent isBatchBuying event.chapterId = " + event.chapterId);
            // Chapter mode is set on the handler only for batch buying; otherwise the handler's
            // default mode is kept.
            orderHandler.setChapterMode(true);
        }

        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName, event.wholeEventName);
        orderOperate.setDownloadCurChapter(event.isCurrent);
        orderOperate.setPreDownload(event.isPreDownload);
        orderOperate.setOrderHandler(orderHandler);
        orderOperate.setEndChapter(event.isEndChapter);
        orderOperate.setBatchBuying(event.isBatchBuying);
        // Only single, non-batch purchases are marked to go straight to recharge. The flag reaches
        // the pay dialog bundle and the RechargeEvent.
        if (!event.isBatchBuying)
            orderOperate.setDirectToRecharge(true);

        // result is not used here, the order is always started
        mIydApp.getSettingsManager().isRequesting(event.bookId);
        IydLog.e("downChapList", "event.isFree=" + event.isFree);

        // The batch test comes first, so a batch purchase runs the full order even when a section
        // is stored.
        if (event.isBatchBuying) {
            IydLog.logWarning("订单批量");
            orderOperate.startOrder();
        } else if (!TextUtils.isEmpty(section) && !TextUtils.isEmpty(event.chapterId)) {
            // event.preDownloadCount is passed as it is. A value of 0 or less is left out of the
            // pay-confirm bundle, because requestPayConfirm adds the count only when it is above
            // 0.
            IydLog.logWarning("订单自动");
            printLog("onEventBackgroundThread !TextUtils.isEmpty(section)");
            orderOperate.setSection(section);
            orderOperate.setPreDownloadCount(event.preDownloadCount);
            orderOperate.requestPayConfirm("");
        } else {
            IydLog.logWarning("订单按章");
            printLog("onEventBackgroundThread else");
            orderOperate.startOrder();
        }

    }

    /**
     * Pre-download path using PrereaderPackOrderHandler. Unlike downloadPackBook and
     * downloadSeparateBook, it honours an open request for the book, and it always sends at least
     * one chapter as the pre-download count.
     */
    private void downloadPreBook(ChapterBuyEvent event) {
        OrderInfo info = null;
        try {
            info = new OrderStore().getOrder(event.bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String section = (info != null ? info.section : null);
        printLog("onEventBackgroundThread downloadPreBook section = " + section);

        PrereaderPackOrderHandler orderHandler = new PrereaderPackOrderHandler();

        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName,
                event.wholeEventName);
        orderOperate.setDownloadCurChapter(event.isCurrent);
        orderOperate.setPreDownload(event.isPreDownload); //预下载
        orderOperate.setOrderHandler(orderHandler);
        orderOperate.setEndChapter(event.isEndChapter);
        orderOperate.setBatchBuying(event.isBatchBuying);
        if (!event.isBatchBuying)
            orderOperate.setDirectToRecharge(true);

        boolean isDownLoad;
        // Here the result decides the branch: an open request for the book only posts the
        // in-progress event.
        isDownLoad = mIydApp.getSettingsManager().isRequesting(event.bookId);

        IydLog.e("downChapList", "event.isFree=" + event.isFree);
        if (isDownLoad) {
            IydLog.e("BookcityPDown", "downloadPreBook  11111111");
            printLog("onEventBackgroundThread isDownLoad");
            orderOperate.postDownIngEvent();
        } else if (!TextUtils.isEmpty(section) && !TextUtils.isEmpty(event.chapterId)) {
            IydLog.e("BookcityPDown", "downloadPreBook  2222222");
            IydLog.logWarning("订单自动");
            printLog("onEventBackgroundThread !TextUtils.isEmpty(section)");
            orderOperate.setSection(section);
            // A count of 0 or less becomes 1, so the bundle always carries a positive
            // preDownloadCount. The value is written back onto the event object as well.
            if (event.preDownloadCount <= 0)
                event.preDownloadCount = 1;
            orderOperate.setPreDownloadCount(event.preDownloadCount);
            orderOperate.requestPayConfirm("");
        } else {
            IydLog.e("BookcityPDown", "downloadPreBook  333333333");
            IydLog.logWarning("订单按章");
            printLog("onEventBackgroundThread else");
            orderOperate.startOrder();
        }
    }

    /**
     * Single-chapter order through SingleBookOrderApi. The one-chapter flag is copied into the
     * payment JSON, so the payment handlers choose SingleBookOrderApi again.
     */
    public void onEventBackgroundThread(DownloadChapterEvent event) {
        printLog("onEventBackgroundThread OneOrderEvent");
        // 单章
        if (!event.isValid())
            return;

        SingleBookOrderApi orderHandler = new SingleBookOrderApi();

        // chapterId comes from the event, and wholeEventName stays null because this is the
        // four-argument constructor.
        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName);
        orderOperate.setOneChapterDownload(true);
        orderOperate.setOrderHandler(orderHandler);
        if (mIydApp.getSettingsManager().isRequesting(event.bookId)) {
            orderOperate.postDownIngEvent();
        } else {
            IydLog.logWarning("订单单章");
            // Direct recharge is set only on the branch that starts an order; the in-progress
            // branch needs no payment settings.
            orderOperate.setDirectToRecharge(true);
            orderOperate.startOrder();
        }
    }

    /**
     * Whole-book order through PurchaseFullApi with an empty chapter id. transferData is stored so
     * that getOrderRequestParams and the payment JSON receive it.
     */
    public void onEventBackgroundThread(ClickEvent event) {
        printLog("onEventBackgroundThread AllBookOrderEvent");
        if (!event.isValid())
            return;

        // 全本
        PurchaseFullApi orderHandler = new PurchaseFullApi();

        OrderOperate orderOperate;
        // Progress events for a PlainEvent caller are posted as SubscribeEvents instead, because
        // newEventTask instantiates the class named here.
        if (PlainEvent.class.getName().equals(event.eventName)) {
            orderOperate = new OrderOperate(event.bookId, "", event.clsName, SubscribeEvents.class.getName());
        } else {
            orderOperate = new OrderOperate(event.bookId, "", event.clsName, event.eventName);
        }

        orderOperate.setTransferData(event.transferData);
        orderOperate.setOrderHandler(orderHandler);
        orderOperate.setAllChapterDownload(true);

        if (mIydApp.getSettingsManager().isRequesting(event.bookId)) {
            orderOperate.postDownIngEvent();
        } else {
            IydLog.logWarning("订单全本");
            orderOperate.setDirectToRecharge(true);
            orderOperate.startOrder();
        }
    }

    /**
     * A store book asked for from its page (download_all_chapters by way of DownloadAllChapterAction, and
     * GoBookOrderAction): ordered by chapter from the given one (from the first without one) and put on the shelf.
     * Free chapters download; paid ones are quoted to buy. With firstPackAction read_book the result goes to
     * BookTarget, whose screen opens the reader once the first chapters are down.
     */
    public void onEventBackgroundThread(BookChapterEvent event) {
        // Unparsable or missing transferData is caught, firstPackAction stays "", and the download
        // result goes to BookDownloadEvent.
        String firstPackAction = "";
        try {
            firstPackAction = new JSONObject(event.transferData).optString("firstPackAction");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The activity class is always VenusActivity, whatever screen sent the event.
        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, VenusActivity.class.getName(),
                ("read_book".equals(firstPackAction) ? BookTarget.class : BookDownloadEvent.class).getName());
        // This path checks for no open request and always starts. setShelved makes
        // startBookDownload put the book on the shelf even when the order is not whole-book or
        // paid.
        orderOperate.setOrderHandler(new SeparatePacksOrder());
        orderOperate.setDirectToRecharge(true);
        orderOperate.setShelved(true);
        orderOperate.startOrder();
    }

    /**
     * PDF order. The event's chapter title becomes pdfOption, and both the whole-book and PDF
     * flags are set. The payment handlers map that pair back to PurchaseConfirmParser, and
     * startBookDownload passes pdfOption to the downloader's zip mode.
     */
    public void onEventBackgroundThread(DownloadRequestEvent2 event) {
        printLog("onEventBackgroundThread PdfOrderEvent");
        if (!event.isValid())
            return;

        PurchaseConfirmParser orderHandler = new PurchaseConfirmParser();

        OrderOperate orderOperate = new OrderOperate(event.bookId, "", event.clsName, event.eventName);
        orderOperate.setPdfOption(event.chapterTitle);
        orderOperate.setOrderHandler(orderHandler);
        orderOperate.setAllChapterDownload(true);
        orderOperate.setPdfDownload(true);
        if (mIydApp.getSettingsManager().isRequesting(event.bookId)) {
            orderOperate.postDownIngEvent();
        } else {
            IydLog.logWarning("订单PDF");
            orderOperate.setDirectToRecharge(true);
            orderOperate.startOrder();
        }
    }

    /**
     * Resumes an order after recharge. Events that report failure are ignored outright. Otherwise
     * the order settings are read back from the JSON that startIydPay or showDialog stored, and
     * the same handler is chosen again from them.
     */
    public void onEventBackgroundThread(PaymentResultEvent event) {
        printLog("onEventBackgroundThread RechargeEvent");
        if (!event.isSuccess())
            return;

        String bookId = "";
        String bookName = "";
        String chapterId = "";
        String clsName = "";
        String eventName = "";
        String wholeEventName = "";
        String pdfOption = "";

        boolean isAllChapterDownload = false;
        boolean isOneChapterDownload = false;
        boolean isPdfDownload = false;
        boolean isDiscretePacksDownload = false;
        boolean isBatchBuying = false;
        boolean isDownloadCurChapter = false;
        boolean isForceSeparatePacks = false;
        String orderId = "";
        String section = null;
        int type = -1;
        boolean parsed = true;

        JSONObject jsonObject = null;
        // When transferData does not parse as JSON, parsed becomes false and every field keeps its
        // default: bookId "", type -1 and all flags false. The cancel branch below then runs.
        try {
            jsonObject = new JSONObject(event.transferData);
        } catch (JSONException e) {
            e.printStackTrace();
            parsed = false;
        }

        if (jsonObject != null) {
            bookId = jsonObject.optString("bookId");
            bookName = jsonObject.optString("bookName");
            orderId = jsonObject.optString("orderId");
            jsonObject.optString("confirmMode");
            isAllChapterDownload = jsonObject.optBoolean("isAllChapterDownload", false);
            isOneChapterDownload = jsonObject.optBoolean("isOneChapterDownload", false);
            isDiscretePacksDownload = jsonObject.optBoolean("isDiscretePacksDownload", false);
            isPdfDownload = jsonObject.optBoolean("isPdfDownload", false);
            isBatchBuying = jsonObject.optBoolean("isBatchBuying", false);
            pdfOption = jsonObject.optString("pdfOption");
            jsonObject.optString("position");
            chapterId = jsonObject.optString("chapterId");
            clsName = jsonObject.optString("clsName");
            eventName = jsonObject.optString("eventName");
            wholeEventName = jsonObject.optString("wholeEventName");

            isForceSeparatePacks = jsonObject.optBoolean("isForceSeparatePacks");
            isDownloadCurChapter = jsonObject.optBoolean("isDownloadCurChapter");
            // optString gives "" for a missing key, so the section here is "" rather than null.
            section = jsonObject.optString("section");

            // A missing type gives -1. The handler is then chosen from the download flags instead
            // of the single-chapter types.
            type = jsonObject.optInt("type", -1);

        }

        OrderApi orderHandler;
        OrderOperate orderOperate = new OrderOperate(bookId, chapterId, clsName, eventName, wholeEventName);
        // The type is tested before any flag. A single-chapter or single-section order therefore
        // returns to its own handler even if whole-book flags are also set.
        if (type == OrderTypes.TYPE_SINGLE_CHAPTER) {
            orderHandler = new SinglePurchaseOrder();
        } else if (type == OrderTypes.TYPE_SINGLE_SECTION) {
            orderHandler = new SingleBookOrderHandler();
            // Matches the count of one chapter that downloadSeparateSingleBook sends for section
            // orders.
            orderOperate.setPreDownloadCount(1);
        } else if (isAllChapterDownload && isPdfDownload) {
            // The whole-book plus PDF pair is tested before whole-book alone, so PDF orders return
            // to PurchaseConfirmParser rather than PurchaseFullApi.
            orderHandler = new PurchaseConfirmParser();
        } else if (isAllChapterDownload) {
            orderHandler = new PurchaseFullApi();
            if (!TextUtils.isEmpty(wholeEventName)) {
                eventName = wholeEventName;
            } else {
                BookTarget.class.getName();
            }

        } else if (isOneChapterDownload) {
            orderHandler = new SingleBookOrderApi();
        } else if (isDiscretePacksDownload) {
            orderHandler = new OrderPacksBookApi();
        } else if (RechargeConfig.logDownloadMode(mIydApp) || isForceSeparatePacks) {
            // Separate packs are chosen when the config mode is on or the stored JSON forced them;
            // batch buying selects chapter mode, as in downloadSeparateBook.
            SeparatePacksOrder separatePacksOrder = new SeparatePacksOrder();
            separatePacksOrder.setChapterMode(isBatchBuying);
            orderHandler = separatePacksOrder;
        } else {
            orderHandler = new OperatorOrderApi();
        }

        orderOperate.setOrderHandler(orderHandler);
        orderOperate.setBookName(bookName);
        orderOperate.setOneChapterDownload(isOneChapterDownload);
        orderOperate.setAllChapterDownload(isAllChapterDownload);
        orderOperate.setBatchBuying(isBatchBuying);
        orderOperate.setPdfDownload(isPdfDownload);
        orderOperate.setPdfOption(pdfOption);
        orderOperate.setDownloadCurChapter(isDownloadCurChapter);
        orderOperate.setSection(section);
        // Direct recharge is taken from the result event, not from the stored JSON.
        orderOperate.setDirectToRecharge(event.isDirectToRecharge);

        // Only a parsed JSON with the action "success" continues. Without a required confirmation
        // step, the order is marked paid and confirmed with the stored order id; otherwise the
        // whole order chain is run again.
        if (parsed && "success".equals(event.action)) {
            StatisticsHelper.trackEvent(mIydApp, "Entry_BookOrderPay");

            if (!event.needsPayConfirm()) {
                orderOperate.setPaid(true);
                orderOperate.requestPayConfirm(orderId);
            } else {
                orderOperate.startOrder();
            }
            orderOperate.postStartEvent();
        } else {
            // The cancel path posts a tag 2 BookDownloadEvent and BookOrderEndEvent through
            // postCancelEvent, then an OpenOrderCancelEvent addressed to the stored activity class
            // name.
            IydLog.logWarning("取消充值");
            StatisticsHelper.trackEventWithMessage(mIydApp, "Exit_BookOrderPay", "Cancel Or Fail");
            orderOperate.postCancelEvent();
            printLog("onEventBackgroundThread operate.isDirectToRecharge =" + orderOperate.isDirectToRecharge);
            OpenOrderCancelEvent buyEvent = new OpenOrderCancelEvent(bookId, chapterId, eventName);
            buyEvent.className = clsName;
            mEventBus.post(buyEvent);
        }
    }

    /**
     * Order for a book already bought, through PurchasedOrderApi. The event's purchased flag
     * decides whether the current chapter is included. When the server reports code 1001,
     * handleOrder posts a tag 8 event for this handler instead of opening recommendations.
     */
    public void onEventBackgroundThread(AlreadyPurchaseEvent event) {
        if (!event.isValid())
            return;

        PurchasedOrderApi orderHandler = new PurchasedOrderApi();

        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName);
        orderOperate.setDownloadCurChapter(event.purchased);
        orderOperate.setOrderHandler(orderHandler);

        if (mIydApp.getSettingsManager().isRequesting(event.bookId)) {
            orderOperate.postDownIngEvent();
        } else {
            IydLog.logWarning("订单已购买");
            orderOperate.startOrder();
        }
    }

    /**
     * Second payment-result path, reading a Bundle instead of JSON. Only a status of 2 confirms
     * the order; any other status, including a missing one, which reads as 1, cancels. Unlike
     * PaymentResultEvent, it never restarts the order, and direct recharge is always turned off.
     */
    public void onEventBackgroundThread(PayResultEvent event) {
        printLog("onEventBackgroundThread PayResultEvent");
        if (event.isSuccess()) {
            Bundle bundle = event.bundle;
            int payResult = bundle.getInt("status", 1);
            String bookId = bundle.getString("bookId");
            String bookName = bundle.getString("bookName");
            String orderId = bundle.getString("orderId");
            bundle.getString("confirmMode");
            boolean isAllChapterDownload = bundle.getBoolean("isAllChapterDownload", false);
            boolean isOneChapterDownload = bundle.getBoolean("isOneChapterDownload", false);
            boolean isDiscretePacksDownload = bundle.getBoolean("isDiscretePacksDownload", false);

            boolean isPdfDownload = bundle.getBoolean("isPdfDownload", false);
            // The key forceSeparatePacks is the one startIydPay writes when the order's event
            // class is PlainEvent.
            boolean forceForceSeparatePacks = bundle.getBoolean("forceSeparatePacks", false);
            boolean isBatchBuying = bundle.getBoolean("isBatchBuying", false);

            String pdfOption = bundle.getString("pdfOption");
            bundle.getString("position");
            String chapterId = bundle.getString("chapterId");
            String clsName = bundle.getString("clsName");
            String eventName = bundle.getString("eventName");
            String wholeEventName = bundle.getString("wholeEventName");
            String section = bundle.getString("section");
            int type = bundle.getInt("type", -1);

            bundle.getBoolean("DirectToRecharge", false);
            // A missing key here means the current chapter is included, while the JSON path treats
            // the same missing key as false.
            boolean isDownloadCurChapter = bundle.getBoolean("isDownloadCurChapter", true);

            IydLog.d((RechargeConfig.logDownloadMode(mIydApp) || forceForceSeparatePacks) + "bookorder isForceSeparatePacks" + forceForceSeparatePacks);

            OrderApi orderHandler = null;

            // Same order of choice as the JSON path: type first, then PDF, whole book, one
            // chapter, discrete packs, separate packs and the operator fallback.
            if (type == OrderTypes.TYPE_SINGLE_CHAPTER) {
                orderHandler = new SinglePurchaseOrder();
            } else if (type == OrderTypes.TYPE_SINGLE_SECTION) {
                orderHandler = new SingleBookOrderHandler();
            } else {
                if (isAllChapterDownload && isPdfDownload) {
                    orderHandler = new PurchaseConfirmParser();
                } else if (isAllChapterDownload) {
                    orderHandler = new PurchaseFullApi();
                    if (!TextUtils.isEmpty(wholeEventName))
                        eventName = wholeEventName;
                } else if (isOneChapterDownload) {
                    orderHandler = new SingleBookOrderApi();
                } else if (isDiscretePacksDownload) {
                    orderHandler = new OrderPacksBookApi();
                } else if (RechargeConfig.logDownloadMode(mIydApp) || forceForceSeparatePacks) {
                    IydLog.d("bookorder isForceSeparatePacks");

                    SeparatePacksOrder separatePacksOrder = new SeparatePacksOrder();
                    separatePacksOrder.setChapterMode(isBatchBuying);
                    orderHandler = separatePacksOrder;
                } else {
                    IydLog.d("bookorder isForceSeparatePacks" + forceForceSeparatePacks);
                    orderHandler = new OperatorOrderApi();
                }
            }

            OrderOperate orderOperate = new OrderOperate(bookId, chapterId, clsName, eventName, wholeEventName);
            orderOperate.setOrderHandler(orderHandler);
            orderOperate.setBookName(bookName);
            orderOperate.setOneChapterDownload(isOneChapterDownload);
            orderOperate.setAllChapterDownload(isAllChapterDownload);
            orderOperate.setPdfDownload(isPdfDownload);
            orderOperate.setPdfOption(pdfOption);
            orderOperate.setSection(section);
            orderOperate.setBatchBuying(isBatchBuying);
            orderOperate.setDownloadCurChapter(isDownloadCurChapter);
            orderOperate.setDirectToRecharge(false);
            // Keeping the type means a later payment round trip still routes to the single-chapter
            // or single-section handler.
            orderOperate.setType(type);
            if (payResult == 2) {
                StatisticsHelper.trackEvent(mIydApp, "Entry_BookOrderPay");
                orderOperate.setPaid(true);
                orderOperate.requestPayConfirm(orderId);
            } else {
                IydLog.logWarning("取消章节选择");
                orderOperate.postCancelEvent();
                StatisticsHelper.trackEventWithMessage(mIydApp, "Exit_BookOrderPay", "Cancel Or Fail");
            }
        }
    }

    /**
     * 订单处理
     */
    class OrderOperate {
        final BookOrderAction bookOrderAction = BookOrderAction.this;
        /**
         * Strategy that supplies the order URL and parameters and the pay-confirm URL and
         * parameters. It must be set before startOrder or requestPayConfirm, because requestOrder
         * and requestPayConfirm call it without a null check.
         */
        OrderApi orderHandler;

        /**
         * Fully qualified activity class name. The constructor resolves it into activityClass, and
         * the string itself is copied into the dialog bundle, the payment JSON and
         * BookUrlOpenEvent.
         */
        private String clsName;
        /**
         * Stays null when clsName is null or names no loadable class. Events and requests are then
         * sent with a null activity class.
         */
        private Class<? extends Activity> activityClass;
        /**
         * Fully qualified name of a TaskEvent subclass. newEventTask instantiates it for every
         * progress post, and startBookDownload replaces it with wholeEventName for whole-book
         * downloads.
         */
        private String eventName;
        private String wholeEventName;
        String bookId;
        String bookName;
        String chapterId;
        /**
         * Copied onto the book in updateBookAndRequestOrder. Within this class only its initial
         * empty value is assigned.
         */
        String readStatistics = "";

        /**
         * Chooses between setting and clearing the book's type bits in updateBookAndRequestOrder.
         * Within this class only its initial false is assigned.
         */
        boolean isNewBook = false;
        private boolean isPaid = false;
        private boolean isShelved = false;
        /**
         * Defaults to true. It is sent as containCurrent in the pay-confirm bundle and passed to
         * getOrderRequestParams.
         */
        private boolean isDownloadCurChapter = true;
        /**
         * When true, both a pay prompt and a missing chapter end in postFailEvent("needPay"), and
         * no dialog or recommendation page opens.
         */
        boolean isPreDownload = false;
        private boolean isAllChapterDownload = false;
        private boolean isOneChapterDownload = false;
        private boolean isDiscretePacksDownload = false;
        private boolean isPdfDownload = false;
        boolean isBatchBuying = false;
        /**
         * 0 unless set; requestPayConfirm adds it to the bundle only when it is above 0.
         */
        private int preDownloadCount;
        private String transferData;
        private String pdfOption;
        /**
         * Not read for any decision in this class. It is only forwarded as DirectToRecharge in the
         * dialog bundle and through setDirectToRecharge on RechargeEvent.
         */
        private boolean isDirectToRecharge = false;
        /**
         * Only forwarded into the pay dialog bundle.
         */
        private boolean isEndChapter;
        private String section;
        /**
         * 0 unless setType is called. It is written into the payment JSON that the payment-result
         * handlers read back.
         */
        private int type;

        public OrderOperate(String bookId, String chapterId, String clsName, String eventName) {
            printLog("OrderOperate 1111");

            this.bookId = bookId;
            this.chapterId = chapterId;
            this.eventName = eventName;
            this.clsName = clsName;
            try {
                // A failed lookup is only printed. The cast is unchecked, so a class that is not
                // an Activity is stored as well.
                activityClass = (Class<? extends Activity>) Class.forName(clsName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as the four-argument form, plus the event class used in place of eventName once a
         * whole-book download starts.
         */
        public OrderOperate(String bookId, String chapterId, String clsName, String eventName, String wholeEventName) {
            printLog("OrderOperate 222");

            this.bookId = bookId;
            this.chapterId = chapterId;
            this.eventName = eventName;
            this.clsName = clsName;
            try {
                activityClass = (Class<? extends Activity>) Class.forName(clsName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.wholeEventName = wholeEventName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setEndChapter(boolean endChapter) {
            isEndChapter = endChapter;
        }

        public void setPaid(boolean paid) {
            isPaid = paid;
        }

        public void setShelved(boolean shelved) {
            isShelved = shelved;
        }

        public void setDownloadCurChapter(boolean downloadCurChapter) {
            isDownloadCurChapter = downloadCurChapter;
        }

        public void setPreDownload(boolean preDownload) {
            isPreDownload = preDownload;
        }

        public void setAllChapterDownload(boolean allChapterDownload) {
            isAllChapterDownload = allChapterDownload;
        }

        public void setOneChapterDownload(boolean flag) {
            isOneChapterDownload = flag;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setPdfDownload(boolean pdfDownload) {
            isPdfDownload = pdfDownload;
        }

        public void setOrderHandler(OrderApi orderApi) {
            this.orderHandler = orderApi;
        }

        public void setPdfOption(String pdfOption) {
            this.pdfOption = pdfOption;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public void setDiscretePacksDownload(boolean flag) {
            isDiscretePacksDownload = flag;
        }

        public void setDirectToRecharge(boolean flag) {
            isDirectToRecharge = flag;
        }

        /**
         * Builds a new event for each post through the public no-argument constructor of the class
         * named by eventName, filling in activityClass and the book id. A missing class, a failing
         * constructor or a non-TaskEvent class gives null, and callers then post nothing. A fresh
         * object per post keeps a tag set on one event from leaking into the next.
         */
        private TaskEvent newEventTask() {
            TaskEvent task = null;

            try {
                Object object = Class.forName(eventName).newInstance();
                if (object instanceof TaskEvent) {
                    task = (TaskEvent) object;
                    task.activityClass = activityClass;
                    task.id = bookId;
                } else {
                    task = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return task;
        }

        /**
         * Posts a tag 2 event with the error text, or a default network-failure text when error is
         * null. DismissLoadingEvent is posted even when no task event could be built.
         */
        public void postFailEvent(String error) {
            printLog("postFailEvent error=" + error);

            TaskEvent task = newEventTask();
            if (task != null) {
                task.tag = 2;
                task.error = error != null ? error : "联网失败(603)";
                mEventBus.post(task);
            }
            mEventBus.post(new DismissLoadingEvent());
        }

        // 取消
        public void postCancelEvent() {
            printLog("postCancelEvent");

            BookDownloadEvent event = new BookDownloadEvent();
            event.activityClass = activityClass;
            event.id = bookId;
            event.index = 0;
            event.tag = 2;
            mEventBus.post(event);
            mEventBus.post(new BookOrderEndEvent(bookId));
        }

        public void postDownIngEvent() {
            printLog("postDownIngEvent");
            TaskEvent task = newEventTask();
            if (task != null) {
                task.tag = 7;
                mEventBus.post(task);
            }
        }

        public void postStartEvent() {
            printLog("postStartEvent");
            TaskEvent task = newEventTask();
            if (task != null) {
                task.tag = 0;
                mEventBus.post(task);
            }

        }

        /**
         * The tag 0 start event goes out before any network call, so listeners see progress at
         * once. Only a null user id triggers registration; a stored empty string counts as a user
         * and goes straight to member book status.
         */
        public void startOrder() {
            printLog("orderOperate");
            StatisticsHelper.trackEvent(mIydApp, "Entry_BookOrder");
            TaskEvent task = newEventTask();
            if (task != null) {
                task.tag = 0;
                mEventBus.post(task);
            }

            String userId = Prefs.getString(SPKey.USER_ID, null);
            if (userId == null) {
                requestUser();
            } else {
                requestMemberBookInfo();
            }
        }

        // 1.获取用户信息
        private void requestUser() {
            printLog("requestUser");

            String url = ApiUrls.registerUrl;
            // The current time in milliseconds is appended so that each registration request gets
            // its own tag.
            String tag = "TAG_USER_REGISTER" + System.currentTimeMillis();
            String mac = RequestParamBuilder.getInstallId(mIydApp);
            Map<String, String> params = RequestParamBuilder.buildStatParams(mIydApp, 8);
            params.put("installId", mac);
            mIydApp.getSettingsManager().get(url, UserRegisterEvent.class, tag, params, new UserIdCallback(this));
        }

        /**
         * The request is tagged with bookId, the key that isRequesting checks in the handlers. The
         * fixed tag parameter 205 and the book id as resourceIds are sent, and MemberBookCallback
         * receives the reply.
         */
        final void requestMemberBookInfo() {
            printLog("requestMemberBookInfo");

            StatisticsHelper.trackEvent(mIydApp, "Entry_BookOrderUserId");
            String url = ApiUrls.memberBookStatusUrl;
            String tag = bookId;

            Map<String, String> params = new HashMap<>();
            params.put("tag", "205");
            params.put("resourceIds", bookId);

            mIydApp.getSettingsManager().get(url, activityClass, tag, params, getMemberBookHandler());
        }

        private RequestCallback getMemberBookHandler() {
            printLog("getMemberBookHandler");
            return new MemberBookCallback(this);
        }

        /**
         * The handler builds the parameters from the book, the chapter, whether the current
         * chapter is included, pdfOption and transferData. Two extra parameters listing the
         * payment SDKs and asking for carrier detection are added, and OrderRequestCallback
         * receives the reply.
         */
        private void requestOrder() {
            printLog(" requestOrder");

            Map<String, String> params = orderHandler.getOrderRequestParams(bookId, chapterId, isDownloadCurChapter, pdfOption, transferData);
            String tag = params.get("tag");
            params.put("client_pay_sdk_list", RequestParamBuilder.getPaySdkList(mIydApp));
            params.put("carrier_judge", "true");
            IydLog.d("========" + orderHandler.getOrderUrl());
            mIydApp.getSettingsManager().get(orderHandler.getOrderUrl(), activityClass, bookId, params, getOrderHandler());
        }

        private RequestCallback getOrderHandler() {
            printLog("getOrderHandler");
            return new OrderRequestCallback(this);
        }

        /**
         * Dismisses loading first with isFinish set, whatever the outcome. A null result fails
         * with the generic text. Code 1001 means no chapters are left. A batch whose only pack
         * holds one chapter is refused. Otherwise the first pack's urls and the pop value decide
         * between payment, download and failure.
         */
        final void handleOrder(OrderResult orderResult, String response) {
            printLog("handleOrder");
            DismissLoadingEvent finishEvent = new DismissLoadingEvent();
            finishEvent.isFinish = true;
            mEventBus.post(finishEvent);
            if (orderResult != null) {
                // For PurchasedOrderApi the caller gets a tag 8 event saying no later chapters
                // exist. Every other handler goes to onNoChapter.
                if (orderResult.code == 1001) {
                    printLog("handleOrder 111");
                    StatisticsHelper.trackEvent(mIydApp, "Entry_BookOrderNoChapter");
                    if (orderHandler instanceof PurchasedOrderApi) {
                        TaskEvent task = newEventTask();
                        if (task != null) {
                            task.tag = 8;
                            task.error = "没有后续章节";
                            mEventBus.post(task);
                        }
                    } else
                        onNoChapter();
                } else if (isBatchBuying && orderResult.chapters != null && orderResult.chapters.length == 1
                        && orderResult.chapters[0].chaptersize == 1) {
                    // A batch purchase needs more than one chapter. Example: chapters of length 1
                    // with chaptersize 1 fails and tells the user to buy single chapters from the
                    // contents or while reading.
                    postFailEvent("不足批量购买的章节，您可在目录或阅读时单章购买");
                    IydLog.logWarning("购买失败批量不足");
                } else {
                    String[] urls = null;
                    // Only the first pack is looked at; its urls feed the download, and any
                    // further packs are ignored here.
                    if (orderResult.chapters != null && orderResult.chapters.length > 0) {
                        urls = orderResult.chapters[0].urls;
                        if ("full".equals(orderResult.chapters[0].packType)) {
                            if (urls != null && urls.length == 1) {
                                // A "full" pack with exactly one url turns an ordinary order into
                                // a whole-book one, unless it is a pre-download. This changes
                                // shelving, the toast and the event class in startBookDownload,
                                // and the flag written to the payment JSON.
                                if (!isPreDownload) {
                                    isAllChapterDownload = true;
                                }
                            }
                        }

                    }
                    // These three pop values need payment. payBook sends the two recharge kinds to
                    // the recharge path and payconfirm to the confirmation dialog.
                    if ("ucRecharge".equals(orderResult.pop) || "expressRecharge".equals(orderResult.pop)
                            || "payconfirm".equals(orderResult.pop)) {
                        payBook(orderResult, response);
                    } else if ("dlurl".equals(orderResult.pop) || ("dldefault".equals(orderResult.pop)
                            || "dldirect".equals(orderResult.pop)
                            || "dl_parase".equals(orderResult.pop))) {
                        // Four pop values mean the chapters can be fetched directly. urls may
                        // still be null if the reply had no packs.
                        startBookDownload(urls);
                    } else if ("default".equals(orderResult.pop)) {
                        // The "default" pop and any unknown pop both fail with the server message
                        // or the fallback string; only the statistics message differs.
                        printLog("handleOrder 222");
                        IydLog.logWarning("失败无可用指令2");
                        if (!TextUtils.isEmpty(orderResult.msg))
                            onBookDownloadFail(orderResult.msg);
                        else
                            onBookDownloadFail(mIydApp.getString(R.string.str_download_fail_1));
                        StatisticsHelper.trackEventWithMessage(mIydApp, "Exit_BookOrderDownload", "downloadStatus.pop default");
                    } else {
                        IydLog.logWarning("失败无可用指令");
                        printLog("handleOrder 33333");
                        if (!TextUtils.isEmpty(orderResult.msg))
                            onBookDownloadFail(orderResult.msg);
                        else
                            onBookDownloadFail(mIydApp.getString(R.string.str_download_fail_1));
                        StatisticsHelper.trackEventWithMessage(mIydApp, "Exit_BookOrderDownload", "downloadStatus.pop Error");
                    }
                }
            } else {
                IydLog.logWarning("解析失败订单指令");
                onBookDownloadFail(mIydApp.getString(R.string.str_download_fail_1));
                StatisticsHelper.trackEventWithMessage(mIydApp, "Exit_BookOrderDownload", "downloadStatus Null");
            }
        }

        /**
         * Queues a fav sync record for the book and posts an EventWrapper with code 147, which
         * other listeners act on.
         */
        private void syncBook(Book book) {
            IydBaseData data = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOK);
            SyncBook syncBook = new SyncBook();
            syncBook.setAct("fav");
            syncBook.setResourceId(book.getBookId());
            syncBook.setResourceName(book.getBookName());
            data.insertData(syncBook);
            mEventBus.post(new EventWrapper(new EventCode(147)));
        }

        /**
         * Puts the book on the shelf when the order was whole-book, paid or asked shelved, writes it to the book
         * table, posts progress or completion events and starts the download.
         */
        private void startBookDownload(String[] urls) {
            // When the book is not in the table yet, the row inserted is the book that
            // updateBookAndRequestOrder stored on the app; if none is held, nothing is inserted.
            // An existing row changes only when the book is being shelved.
            printLog("onStartBookDownload");
            StatisticsHelper.trackEvent(mIydApp, "Entry_BookOrderDownload");
            boolean shelf = false;
            if (isAllChapterDownload || isPaid || isShelved)
                shelf = true;

            // 上架
            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            Book bookDb = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(bookId));
            if (bookDb == null) {
                Book b = ((IydVenusApp) mIydApp).getBook();
                if (b != null) {
                    if (shelf) {
                        b.setExtLongA(0L);
                        syncBook(b);
                    } else {
                        b.setExtLongA(19L);
                    }

                    bookData.insertData(b);
                }
            } else if (shelf) {
                bookDb.setExtLongA(0L);
                bookData.updateData(bookDb);
                syncBook(bookDb);
            }
            if (shelf) {
                mEventBus.post(new ShelfCancelEvent());
            }

            // Whole-book downloads show a toast naming the book, with a generic word when no name
            // is known.
            if (isAllChapterDownload) {
                if (TextUtils.isEmpty(bookName))
                    bookName = "图书";
                ToastUtil.showShortToast(mIydApp,
                        ShareStrings.format(mIydApp.getString(R.string.str_download_shelf_view), bookName));
            }

            if (isAllChapterDownload) {
                // The event class is swapped before newEventTask runs, so both the tag 6 event and
                // the BookDownloader receive wholeEventName when it is set.
                if (!TextUtils.isEmpty(wholeEventName))
                    eventName = wholeEventName;
                printLog("wholeEventName=" + wholeEventName);
                printLog("eventName=" + eventName);
                TaskEvent task = newEventTask();
                if (task != null) {
                    task.tag = 6;
                    mEventBus.post(task);
                }
            } else {
                // Other downloads report a tag 5 event with a starting progress of 20.
                TaskEvent task = newEventTask();
                if (task != null) {
                    task.tag = 5;
                    task.progress = 20;
                    mEventBus.post(task);
                }
            }

            if (isBatchBuying)
                ToastUtil.showShortToast(mIydApp, "批量购买成功");

            // Missing urls, an empty first url or an empty bookId are only logged here; the
            // downloader below is created in every case.
            if (urls == null || urls.length == 0 || TextUtils.isEmpty(urls[0]) || TextUtils.isEmpty(bookId)) {
                try {
                    if (bookId != null)
                        IydLog.i("bookId=" + bookId);
                    if (urls != null && urls.length != 0 && !TextUtils.isEmpty(urls[0]))
                        IydLog.i("urls[0]=" + urls[0]);
                    IydLog.logWarning("失败下载参数出错");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The downloader gets eventName after any whole-book swap. It notifies the user only
            // for whole-book downloads, uses zip mode with pdfOption for PDFs, and posts its
            // finish event only when the book was shelved.
            BookDownloader bookDownloader = new BookDownloader(mIydApp, urls, activityClass, bookId, chapterId, eventName);
            bookDownloader.setNotifyUser(isAllChapterDownload);
            bookDownloader.setZipMode(isPdfDownload, pdfOption);
            bookDownloader.setBookName(bookName);
            bookDownloader.setPostFinishEvent(shelf);
            bookDownloader.start();
        }

        /**
         * A pre-download fails with needPay, and a batch purchase fails with a message to read
         * directly. Otherwise the book's recommendation page opens and a statistics broadcast is
         * sent.
         */
        private void onNoChapter() {
            printLog("onNoChapter");
            if (isPreDownload) {
                postFailEvent("needPay");
            } else {
                if (isBatchBuying) {
                    IydLog.logWarning("购买失败直接可读");
                    postFailEvent("没有需要购买的章节，请直接阅读");
                } else {
                    String url = ApiUrls.bookRecommendUrl;
                    // A null bookId is replaced with "" on the field itself, so later code sees ""
                    // too.
                    if (bookId == null)
                        bookId = "";
                    // The book id is appended with & when the base URL already has a query and
                    // with ? when it does not. Example: a base with no query plus book 42 gains
                    // ?book_id=42.
                    url += url.contains("?") ? "&book_id=" + bookId : "?book_id=" + bookId;
                    printLog("onNoChapter:" + url);

                    BookUrlOpenEvent openEvent = new BookUrlOpenEvent(activityClass, url, clsName);
                    mIydApp.getEventBus().post(openEvent);

                    // The statistics event carries the chapter id as set_id and the book id, and
                    // is serialised to JSON inside a Bundle. It is then broadcast with a fixed
                    // action string and recorded once more through EventTracker.
                    StatsEvent statsEvent = new StatsEvent();
                    JSONObject eventArgs = new JSONObject();
                    try {
                        eventArgs.put("set_id", chapterId);
                        eventArgs.put("book_id", bookId);
                        statsEvent.setEventArgs(eventArgs.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    statsEvent.setArg1("");
                    statsEvent.setEventName("19999");
                    statsEvent.setEventType("PLAY_RECOMMEND");
                    statsEvent.setCounterId("com.belderix.yunos.tail_recommend");

                    Bundle bundle = new Bundle();
                    bundle.putString("aLiYunData", JsonUtil.toJson2(statsEvent));
                    Intent intent = new Intent();
                    intent.setAction("cn.velvinor.aliyunos.statistics.aliyun.action");
                    intent.putExtras(bundle);
                    mIydApp.sendBroadcast(intent);
                    EventTracker.trackClassEventShort(activityClass, "book", "recommend", null);
                }
            }
        }

        private void onBookDownloadFail(String error) {
            printLog("onBookDownloadFail");
            postFailEvent(error);
        }

        /**
         * The book's type follows isNewBook and the member's subscription, whole-book orders stamp
         * the last-read date, and PDF orders mark the download status. An existing row is updated
         * in place under its stored id. A new book is only held on the app until startBookDownload
         * inserts it. requestOrder runs last, after bookName is taken from the book.
         */
        final void updateBookAndRequestOrder(Book book) {
            StatisticsHelper.trackEvent(mIydApp, "Entry_BookOrderInfo");
            printLog("updateBookAndRequestOrder");
            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            // A new book for a subscribed member gets type 2. A new book for anyone else has bit 1
            // set, and an existing book has it cleared.
            if (isNewBook && MemberUtils.loadMemberInfo().subscription) {
                book.setType(2);
            } else if (isNewBook) {
                BookUtils.setTypeBit1(book);
            } else {
                BookUtils.clearTypeBit1(book);
            }
            if (isAllChapterDownload) {
                book.setLastReadDate(new Date(System.currentTimeMillis()));
            }
            if (isPdfDownload) {
                book.setDownloadStatus("PDF");
            }
            book.setReadStatistics(readStatistics);
            Book bookTemp = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(book.getBookId()));
            if (bookTemp != null) {
                book.setId(bookTemp.getId());
                bookData.updateData(book);
            } else {
                ((IydVenusApp) mIydApp).setBook(book);
            }

            bookName = book.getBookName();

            requestOrder();
        }

        /**
         * Requests book info for bookId at the shared API URL, tagged with bookId.
         * BookInfoCallback receives the reply, and getBookInfoData turns it into a Book.
         */
        final void requestBookInfo() {
            printLog("requestBookInfo");
            Map<String, String> params = RequestParams.buildParams(bookId);
            mIydApp.getSettingsManager().get(ApiUrls.URL, activityClass, bookId, params, getBookInfoHandler());
        }

        private RequestCallback getBookInfoHandler() {
            printLog("getBookInfoHandler");
            return new BookInfoCallback(this);
        }

        /**
         * A pre-download never shows payment screens; it fails with needPay. The two recharge pop
         * values open the recharge path, and payconfirm opens the dialog path.
         */
        void payBook(OrderResult orderResult, final String response) {
            printLog("payBook");
            if (isPreDownload) {
                StatisticsHelper.trackEventWithMessage(mIydApp, "Exit_BookOrderPay", "isPreDownload");
                postFailEvent("needPay");
            } else {
                if ("expressRecharge".equals(orderResult.pop) || "ucRecharge".equals(orderResult.pop)) {
                    showDialog(mIydApp, 2, orderResult, response);
                } else if ("payconfirm".equals(orderResult.pop)) {
                    showDialog(mIydApp, 1, orderResult, response);
                }
            }
        }

        private void showDialog(Context context, int tag, OrderResult orderResult, String response) {
            printLog("showDialog");
            // The raw order reply is written to the .rechargeQuick file under the app root before
            // any branch runs.
            FileUtil.writeStringToFile(response, StoragePaths.getAppRoot() + ".rechargeQuick");
            // Recharge goes straight to payment only when the reply holds billing products. A
            // recharge request with invalid pay data falls through to the dialog path below, just
            // like payconfirm.
            if (2 == tag && isValidPayData(response)) {

                String orderId = null;
                if (orderResult != null
                        && orderResult.chapters != null
                        && orderResult.chapters.length > 0) {
                    orderId = orderResult.chapters[0].orderId;
                }

                // When vouchers are enabled, the user's unused coupons are fetched first.
                // Otherwise RechargeEvent is posted at once with no extra tag.
                if (VoucherUtil.ENABLED) {
                    requestVouchers(orderResult, response);
                } else {
                    startIydPay(orderResult, response, null);
                }
            } else {
                String orderId = "";
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                String packType = null;

                // Pack details come from the first pack only; a reply without packs fills just the
                // message, the remaining balance and the order fields.
                if (orderResult != null) {
                    bundle.putString("message", orderResult.msg);
                    bundle.putString("remain", orderResult.remain);
                    if (orderResult.chapters != null && orderResult.chapters.length > 0) {
                        bundle.putString("from", orderResult.chapters[0].fromchapter);
                        bundle.putString("to", orderResult.chapters[0].tochapter);
                        bundle.putInt("size", orderResult.chapters[0].chaptersize);
                        bundle.putString("sizeUnit", orderResult.chapters[0].sizeUnit);
                        bundle.putString("point", orderResult.chapters[0].chapterpoint);
                        bundle.putString("pointStr", orderResult.chapters[0].pointStr);
                        printLog("showDialog2222: chapterPoint = " + orderResult.chapters[0].chapterpoint +
                                "booknaem" + orderResult.bookname +
                                " chapterfrom = " + orderResult.chapters[0].fromchapter +
                                "size" + orderResult.chapters[0].chaptersize);
                        packType = orderResult.chapters[0].packType;
                        bundle.putString("packtype", packType);
                        bundle.putString("bookName", orderResult.bookname);
                        bundle.putString("wordCount", orderResult.chapters[0].wordCount);
                        bundle.putString("paperPrice", orderResult.chapters[0].paperPrice);
                        orderId = orderResult.chapters[0].orderId;
                        bundle.putString("orderId", orderId);
                        IydLog.d("------" + orderId);
                    }

                    bundle.putString("bookId", bookId);
                    bundle.putString("pop", orderResult.pop);
                    bundle.putString("chapterId", chapterId);
                    bundle.putInt("tag", orderResult.tag);
                    bundle.putString("position", "");
                    bundle.putBoolean("isEndChapter", isEndChapter);
                    bundle.putBoolean("isBatchBuying", isBatchBuying);
                }
                if (orderResult.rechargeNotice != null && !orderResult.rechargeNotice.equals("")) {
                    bundle.putString("notice", orderResult.rechargeNotice);
                }
                bundle.putString("data", response);

                bundle.putString("className", clsName);

                // This JSON is what PaymentResultEvent reads back as transferData. JSONObject.put
                // replaces the earlier value, so a "full" pack is always recorded as whole-book.
                JSONObject jsonObject = new JSONObject();

                if (orderResult != null) {
                    try {
                        jsonObject.put("bookId", bookId);
                        jsonObject.put("bookName", bookName);
                        jsonObject.put("confirmMode", "confirm");
                        jsonObject.put("isAllChapterDownload", isAllChapterDownload);
                        if ("full".equals(packType)) {
                            jsonObject.put("isAllChapterDownload", true);
                        } else {
                            jsonObject.put("isAllChapterDownload", isAllChapterDownload);
                        }
                        jsonObject.put("isOneChapterDownload", isOneChapterDownload);
                        jsonObject.put("isPdfDownload", isPdfDownload);
                        jsonObject.put("isDiscretePacksDownload", isDiscretePacksDownload);
                        jsonObject.put("isBatchBuying", isBatchBuying);
                        jsonObject.put("pdfOption", pdfOption);
                        jsonObject.put("position", "");
                        jsonObject.put("chapterId", chapterId);
                        jsonObject.put("orderId", orderId);
                        jsonObject.put("clsName", clsName);
                        jsonObject.put("eventName", eventName);
                        jsonObject.put("wholeEventName", wholeEventName);
                        jsonObject.put("transferData", transferData);
                        jsonObject.put("isDownloadCurChapter", isDownloadCurChapter);
                        jsonObject.put("type", type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                bundle.putString("extraData", jsonObject.toString());
                bundle.putBoolean("DirectToRecharge", isDirectToRecharge);

                printLog("extraData=" + jsonObject.toString());

                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The new-task flag is needed because the activity is started through mIydApp
                // rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("requestCode", 1);
                printLog("orderModule.tag = " + orderResult.tag);
                // Tag 203 opens the subchapter dialog and leaves the order open. Every other tag
                // opens the download dialog and ends the order with BookOrderEndEvent.
                if (203 == orderResult.tag) {
                    intent.setClass(context, SubchapterOrderDialog.class);
                } else {
                    intent.setClass(context, DownloadDialog.class);
                    mEventBus.post(new BookOrderEndEvent(bookId));
                }
                mIydApp.startActivity(intent);
            }
        }

        /**
         * Asks for the unused coupon list, keyed to GetVouchersDataAction, and hands the order
         * result and raw reply to OrderCheckCallback.
         */
        private void requestVouchers(final OrderResult orderResult, final String response) {
            Map<String, String> params = new HashMap<>();
            params.put("coupon_status", "unused");
            mIydApp.getSettingsManager().get(ApiUrls.couponListUrl, GetVouchersDataAction.class,
                    GetVouchersDataAction.class.getName(), params, true, new OrderCheckCallback(this, orderResult, response));
        }

        /**
         * True only when rechareInfo, its productList and a non-empty billingInfo array all parse,
         * with the key names exactly as written. An empty, non-JSON or incomplete reply gives
         * false, and exceptions are swallowed.
         */
        private boolean isValidPayData(String response) {
            printLog("isValidPayData");
            boolean valid = false;
            // 解析数据,能正常取数据的认为数据正常
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject rechargeInfoObj = object.getJSONObject("rechareInfo");
                    JSONObject productListObj = rechargeInfoObj.getJSONObject("productList");
                    JSONArray billingInfoObjs = productListObj.getJSONArray("billingInfo");
                    if (billingInfoObjs.length() > 0) {
                        valid = true;
                    }
                } catch (Exception e) {
                }
            }
            return valid;
        }

        /**
         * Builds the payment JSON that PaymentResultEvent reads back: the order id and pack type
         * come from the first pack, a "full" pack forces the whole-book flag, and the raw reply,
         * section and type are included. When no result is given the JSON stays empty. The
         * RechargeEvent carries extraTag, the direct-recharge flag and the batch flag.
         */
        final void startIydPay(OrderResult result, String data, String extraTag) {
            printLog("startIydPay");
            String orderId = null;
            String packType = null;
            if (result != null
                    && result.chapters != null
                    && result.chapters.length > 0) {
                orderId = result.chapters[0].orderId;
                packType = result.chapters[0].packType;
            }

            JSONObject jsonObject = new JSONObject();

            if (result != null) {
                try {
                    jsonObject.put("bookId", bookId);
                    jsonObject.put("bookName", bookName);
                    jsonObject.put("confirmMode", "confirm");
                    if ("full".equals(packType)) {
                        jsonObject.put("isAllChapterDownload", true);
                    } else {
                        jsonObject.put("isAllChapterDownload", isAllChapterDownload);
                    }
                    jsonObject.put("isOneChapterDownload", isOneChapterDownload);
                    jsonObject.put("isPdfDownload", isPdfDownload);
                    jsonObject.put("pdfOption", pdfOption);
                    jsonObject.put("isBatchBuying", isBatchBuying);
                    jsonObject.put("position", "");
                    jsonObject.put("chapterId", chapterId);
                    jsonObject.put("orderId", orderId);
                    jsonObject.put("data", data);
                    jsonObject.put("clsName", clsName);
                    jsonObject.put("eventName", eventName);
                    jsonObject.put("wholeEventName", wholeEventName);
                    jsonObject.put("isDiscretePacksDownload", isDiscretePacksDownload);
                    // Orders whose event class is PlainEvent are marked to force separate packs
                    // when payment resumes.
                    if (PlainEvent.class.getName().equals(eventName))
                        jsonObject.put("forceSeparatePacks", true);
                    jsonObject.put("isDownloadCurChapter", isDownloadCurChapter);
                    jsonObject.put("transferData", transferData);
                    jsonObject.put("section", section);
                    jsonObject.put("type", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            RechargeEvent event = new RechargeEvent(
                    activityClass, data, bookId, orderId, "", jsonObject.toString());
            event.extraTag = extraTag;
            event.setDirectToRecharge(isDirectToRecharge);
            event.isBatchBuying = isBatchBuying;
            mIydApp.getEventBus().post(event);
        }

        /**
         * 请求支付确认订单
         */
        public void requestPayConfirm(String orderId) {
            // The start event is posted even on the shortcut paths that skip startOrder, so the
            // caller still sees the order begin. The handler builds the parameters from the
            // bundle; orderId is "" on the stored-section shortcut and the paid order id after
            // recharge.
            postStartEvent();
            Bundle bundle = new Bundle();
            bundle.putString("bookId", bookId);
            bundle.putString("chapterId", chapterId);
            bundle.putBoolean("containCurrent", isDownloadCurChapter);
            printLog("requestPayConfirmOrder isDownloadCurChapter=" + isDownloadCurChapter);
            bundle.putString("section", section);
            printLog("requestPayConfirmOrder isDownloadCurChapter section =" + section + "orderId" + orderId + "====" + orderHandler.getOrderPayUrl());
            if (preDownloadCount > 0) {
                bundle.putInt("preDownloadCount", preDownloadCount);
            }
            Map<String, String> params = orderHandler.getOrderPayRequestParams(orderId, bundle);
            String extraData = null;
            // Only SeparatePacksOrder produces extra section JSON for PayConfirmCallback; for
            // other handlers it is null.
            if (orderHandler instanceof SeparatePacksOrder) {
                extraData = ((SeparatePacksOrder) orderHandler).buildSectionJson(orderId, bundle);
            }
            IydLog.i("BookOrderAction", "extra=" + extraData);
            params.put("client_pay_sdk_list", RequestParamBuilder.getPaySdkList(mIydApp));
            params.put("carrier_judge", "true");
            mIydApp.getSettingsManager().get(orderHandler.getOrderPayUrl(), activityClass, bookId, params, getPayConfirmOrderHandler(extraData));
        }

        public RequestCallback getPayConfirmOrderHandler(String extraData) {
            printLog("getPayConfirmOrderHandler");
            return new PayConfirmCallback(this, extraData);
        }

        /**
         * Parses the "book" object of the reply into a new, not yet downloaded Book. The id, name,
         * author, summary, previewUrl and starLevel are all required: a missing one, or a reply
         * that is not JSON, logs the reply and returns null. Example: starLevel 4 becomes 4.0f
         * stars, and both the added and last-read dates are now.
         */
        final Book getBookInfoData(String response) {
            printLog("getBookInfoData");
            Book book = null;
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject infoObject = jsonObject.getJSONObject("book");
                String bookId = infoObject.getString("bookID");
                String name = infoObject.getString("bookName");
                String author = infoObject.getString("bookAuthor");
                String detail = infoObject.getString("summary");
                Date addedDate = new Date(System.currentTimeMillis());
                String coverUri = infoObject.getString("previewUrl");
                String customCoverUri = infoObject.optString("previewUrl");

                float bookStars = infoObject.getInt("starLevel");
                book = new Book();
                book.setBookId(bookId);
                book.setAuthor(author);
                book.setDetail(detail);
                book.setAddedDate(addedDate);
                book.setDownloaded(false);
                book.setCoverUri(coverUri);
                book.setCustomCoverUri(customCoverUri);
                book.setFirstLetter("a");
                book.setBookStars(bookStars);
                book.setMyStars(0F);
                book.setBookName(name);
                book.setCustomName(name);
                book.setLastReadDate(addedDate);
            } catch (Exception e) {
                IydLog.i(response);
                IydLog.logWarning("解析失败书本信息");
                e.printStackTrace();
                book = null;
            }
            return book;
        }

        public void setTransferData(String transferData) {
            this.transferData = transferData;
        }

        public void setBatchBuying(boolean batchBuying) {
            isBatchBuying = batchBuying;
        }

        public void setPreDownloadCount(int preDownloadCount) {
            this.preDownloadCount = preDownloadCount;
        }
    }

    /**
     * Every trace line of this class is logged under the tag BOA.
     */
    final void printLog(String log) {
        IydLog.i("BOA", log);
    }

}
