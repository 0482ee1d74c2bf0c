/*
 * Dispatches JSON messages sent from web pages in an IydWebView to native actions. interceptJsCall
 * parses each message, branches first on apiName (native_call, viewTo, view_to, link_to,
 * load_finish) and then on appFunc or screen. Each request becomes an event posted on
 * holder.mEvent, a Runnable posted to the view, a dialog, a broadcast or a preference write.
 * mergeJson, replaceParams, reloadUrls and parseCoupon are helpers for those branches. The only
 * state kept between calls is predownloadInfo: setPrereaderInfo fills and persists it, and
 * chapter_read reads it, so it must be set before chapter_read for the stored pre-download URL to
 * be attached.
 */
package com.belderix.iydcore.webview;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydcore.dao.comment.BookCommentData;
import com.belderix.iydcore.dao.comment.CommentData;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.account.AccountResultEvent;
import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydcore.event.amuse.OpenAmuseEvent;
import com.belderix.iydcore.event.f.BookLaunchEvent;
import com.belderix.iydcore.event.bookcity.OpenBookCityChapterEvent;
import com.belderix.iydcore.event.bookcity.OpenSettingEvent;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.bookcity.PersonalInfoEvent;
import com.belderix.iydcore.event.bookcity.PushBookEvent;
import com.belderix.iydcore.event.bookcity.PushSettingOpenEvent;
import com.belderix.iydcore.event.bookcity.RefreshUrlsEvent;
import com.belderix.iydcore.event.d.UrlExtraEvent;
import com.belderix.iydcore.event.action.RewardEvent;
import com.belderix.iydcore.event.bookcity.knowledge.CollectKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.DeleteFavKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.OpenKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.OpenKnowledgeItemEvent;
import com.belderix.iydcore.event.bookcity.knowledge.RecommendKnowledgeEvent;
import com.belderix.iydcore.event.e.ActivityNameEvent;
import com.belderix.iydcore.event.e.ActivityPathsEvent;
import com.belderix.iydcore.event.e.ActivityTitleEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.update.CheckUpdateEvent;
import com.belderix.iydcore.event.image.SavePictureEvent;
import com.belderix.iydcore.event.navigation.OpenActivityEvent;
import com.belderix.iydcore.event.g.ActivityEvent;
import com.belderix.iydcore.event.g.BookNoteEvent;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.recharge.CouponEvent;
import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydcore.event.payment.PayRequestEvent2;
import com.belderix.iydcore.event.payment.JsonEvent;
import com.belderix.iydcore.event.reader.ChapterOpenEvent;
import com.belderix.iydcore.event.share.BookCommentShareEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.jfq.JFQTask;
import com.belderix.iydcore.jfq.JFQData;
import com.belderix.iydcore.live.LiveOnlineEvent;
import com.belderix.iydcore.permission.PermissionHelper;
import com.belderix.iydcore.permission.PermissionUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.aliyunos.StatsEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.AppDownloadEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.voucher.VouchersUseType;
import com.belderix.iydtools.predownload.PredownloadInfo;
import com.belderix.iydtools.predownload.PredownloadInfoSerializer;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge whose work is all in interceptJsCall. The boolean result tells the caller whether a
 * message was handled. Names that match nothing are also answered by posting a not-found Runnable
 * that carries the message's handlerId.
 */
class CustomJsCallHandler implements JsBridge {
    /**
     * Last book info accepted by setPrereaderInfo. It is null until that call and is never cleared
     * here, so every later chapter_read sees the most recent value.
     */
    PredownloadInfo predownloadInfo;

    @Override
    public String handleJsCall(String event) {
        // Always returns null; this bridge answers pages only through interceptJsCall and the
        // Runnables it posts.
        return null;
    }

    @Override
    public boolean interceptJsCall(final IydWebView holder, String data) {

        Log.i("zhoupl", "CustomJsCall json=" + data);
        try {

            JSONObject json = new JSONObject(data);
            // getString makes apiName required: without it the JSONException skips every branch,
            // and the method returns false with no not-found reply.
            String apiId = json.getString("apiName");
            // params is null when absent or not an object. The first three apiName branches test
            // it before entering; link_to reads it without that test.
            final JSONObject params = json.optJSONObject("params");
            // optString yields an empty string when handlerId is absent. It is only used to tag
            // the not-found replies.
            String handlerId = json.optString("handlerId");
            if (apiId.contentEquals("native_call") && params != null) {
                // appFunc is required; a native_call without it ends in the outer catch.
                String appFunc = params.getString("appFunc");
                // data2 is null when data is absent or not an object. Branches that call methods
                // on it then throw into the outer catch and return false. Branches that only hand
                // it to a posted Runnable pass the null along.
                final JSONObject data2 = params.optJSONObject("data");
                final JSONObject extraParam = params.optJSONObject("extraParam");
                final String ref = params.optString("ref");

                // Both names share one path. FinishWithResultTask runs later through holder.post
                // and receives the flag saying whether the parent screen should be refreshed; the
                // flag defaults to false when absent.
                if ("close_screen".equals(appFunc) || "close_popup_window_webview".equals(appFunc)) {

                    Log.i("Hanmq", "close_screen");
                    boolean is_refresh_parent_screen2 = data2.optBoolean("is_refresh_parent_screen", false);
                    holder.post(new FinishWithResultTask(this, is_refresh_parent_screen2, holder));

                    return true;
                } else if ("show_Tips".contentEquals(appFunc)) {

                    // An empty or missing msg shows no toast but still counts as handled.
                    String toast = data2.optString("msg");
                    if (!TextUtils.isEmpty(toast)) {
                        Toast.makeText(holder.getContext().getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
                    }
                    return true;

                } else if ("payentry".equals(appFunc)) {

                    String type = data2.optString("type");
                    // Only type ucRecharge posts anything. Every other type, including an absent
                    // one, returns true without action.
                    if ("ucRecharge".equals(type)) {
                        PayEntryEvent event = new PayEntryEvent(ref, holder.getActivityClass(), false);
                        Bundle b = new Bundle();
                        // The input key is read with the spelling shown here, while the output
                        // below uses a different key name. Both strings must stay exactly as
                        // written for the page and the receiver to agree.
                        boolean isRefreshCurrentWebview = data2.optBoolean("isRefershCurrentWebview", false);
                        boolean isClosePay = data2.optBoolean("isClosePay", false);
                        String webviewPosition = data2.optString("webviewPosition", "");
                        JSONObject postActionData = new JSONObject();
                        // Refresh data is added only when the flag is on and a position is given.
                        // For example, the flag true with webviewPosition empty adds nothing. Then
                        // postActionData holds only eventName, plus the close keys when isClosePay
                        // is set.
                        if (isRefreshCurrentWebview && !TextUtils.isEmpty(webviewPosition)) {
                            postActionData.put("isRefreshCurrentWebview", isRefreshCurrentWebview);
                            // The output key is spelled webviewPositon, as written here; the
                            // receiver must look it up under that spelling.
                            postActionData.put("webviewPositon", webviewPosition);
                            postActionData.put("isPostAction", "true");
                        }
                        if (isClosePay) {
                            // isPostAction is stored as the string "true", not a boolean, in both
                            // places it is set.
                            postActionData.put("isClosePay", isClosePay);
                            postActionData.put("isPostAction", "true");
                        }
                        // eventName is always present and names BookNoteEvent's class, even when
                        // neither post-action flag is on.
                        postActionData.put("eventName", BookNoteEvent.class.getName());
                        // A new Bundle replaces whatever the event held. The post-action JSON
                        // travels as text under postFunctionData, next to a GetVouchersData flag
                        // set to true.
                        event.bundle = new Bundle();
                        event.bundle.putString("postFunctionData", postActionData.toString());
                        event.bundle.putBoolean("GetVouchersData", true);
                        holder.mEvent.post(event);
                    }

                    return true;

                } else if ("direct_pay".equals(appFunc) || "directpay".equals(appFunc)) {

                    // The whole data object is forwarded as JSON text for the receiver of
                    // OpenActivityEvent to parse. A null data2 throws here.
                    OpenActivityEvent mEvent = new OpenActivityEvent(data2.toString(), holder.getActivityClass());
                    holder.mEvent.post(mEvent);
                    return true;

                } else if ("purchase_subscription_period".equals(appFunc)) {

                    // type is used as the payment method and pcode as the product code; missing
                    // keys become empty strings.
                    String payMethod = data2.optString("type");
                    String pcode = data2.optString("pcode");
                    PayRequestEvent event = new PayRequestEvent(holder.getActivityClass(), payMethod, pcode);
                    holder.mEvent.post(event);

                    return true;

                } else if ("purchase_store_product".equals(appFunc)) {

                    JSONArray pCodeDataArray = data2.optJSONArray("pCodeDataArray");
                    String pData = data2.optString("buyDataInfo");
                    String storeUrl = data2.optString("storeUrl");
                    String orderUrl = data2.optString("orderUrl");

                    // A fresh object carries only buyDataInfo (renamed pData), storeUrl and
                    // orderUrl. Every other key of data is dropped, and missing ones become empty
                    // strings.
                    JSONObject payData = new JSONObject();
                    payData.put("pData", pData);
                    payData.put("storeUrl", storeUrl);
                    payData.put("orderUrl", orderUrl);

                    JsonEvent event = new JsonEvent(payData, holder.getActivityClass());
                    holder.mEvent.post(event);

                    return true;

                } else if ("cmread_download_all_chapters".equals(appFunc)) {

                    // Work passed to holder.post runs later on the view's thread rather than
                    // inside this call, so true is returned before BookIdPoster has run.
                    holder.post(new BookIdPoster(this, data2, holder));
                    return true;


                } else if ("cmread_chapter_read".equals(appFunc)) {
                    holder.post(new PositionEventRunnable(this, data2, holder));
                    return true;
                } else if ("get_book_pre_download_info".equals(appFunc)) {
                    // no own handling, only the checks below apply
                } else if ("chapter_read".equals(appFunc)) {
                    // Missing bookid or chapterid read as empty strings through optString.
                    String bookId = data2.optString("bookid");
                    String chapterId = data2.optString("chapterid");
                    BookOpenRequestEvent mEvent = new BookOpenRequestEvent(holder.getActivityClass(), bookId,
                            chapterId, null);
                    // The stored URL is attached only when four things hold: no chapter is asked
                    // for, predownloadInfo has both url and bookId, and its bookId equals the
                    // request's. For example, bookid 42 with empty chapterid and a stored bookId
                    // 42 gets the stored url, while chapterid 7 gets none.
                    if (TextUtils.isEmpty(chapterId) && predownloadInfo != null && !TextUtils.isEmpty(predownloadInfo.url) && !TextUtils.isEmpty(predownloadInfo.bookId) && bookId.equals(predownloadInfo.bookId)) {
                        mEvent.preDownloadUrl = predownloadInfo.url;

                    }
                    // Any stored info is written to preferences again on every chapter_read,
                    // whether it matched the request or not.
                    if (predownloadInfo != null) {
                        String value = PredownloadInfoSerializer.serialize(predownloadInfo);
                        Prefs.putString(SPKey.PREDOWNLOAD_INFO, value);
                    }


                    // This branch does not return. Control goes on into the separate checks below;
                    // none of them matches chapter_read, so the final else posts the not-found
                    // reply and the method returns false after the event has been posted.
                    holder.mEvent.post(mEvent);
                } else if ("batch_buying".equals(appFunc)) {
                    String bookId = data2.optString("bookid");
                    String chapterId = data2.optString("chapterid");
                    // Like chapter_read, this branch continues into the checks below after posting
                    // and ends in their final else.
                    ChapterOpenEvent event = new ChapterOpenEvent(holder.getActivityClass(), bookId, chapterId, BookTarget.class.getName());
                    holder.mEvent.post(event);
                } else if ("go_bookorder".equals(appFunc)) {
                    String bookId = data2.optString("bookId");
                    String onChapterId = data2.optString("onChapterId");
                    // The same BookTarget class name is given both to the constructor and to
                    // setTargetClassName. The position tag becomes
                    // "CustomJsCallHandler_go_bookorder".
                    ChapterBuyEvent event = new ChapterBuyEvent(bookId, onChapterId, holder.getActivityClass().getName(), BookTarget.class.getName());
                    event.setTargetClassName(BookTarget.class.getName());
                    event.setPosition(CustomJsCallHandler.class.getSimpleName() + "_go_bookorder");
                    holder.mEvent.post(event);
                    return true;

                } else if ("check_is_login".equals(appFunc)) {

                    // jsFunc names the page function that LoginStateCallbackTask is given. An
                    // absent key is passed on as an empty string.
                    String jsFunction = data2.optString("jsFunc");
                    holder.post(new LoginStateCallbackTask(this, jsFunction, holder));

                    return true;


                } else if ("updateUserLogo".equals(appFunc)) {
                    // Only built here. It runs either at once on the UI thread or later through
                    // the permission helper.
                    PostUrlEventTask importAllClickListener = new PostUrlEventTask(this, holder);
                    // The cast requires the view's context to be an IydBaseActivity; any other
                    // context throws into the outer catch.
                    IydBaseActivity iydBaseActivity = (IydBaseActivity) holder.getContext();
                    // Only a CustomWebviewActivity does anything. In any other activity the call
                    // is reported handled with no action.
                    if (iydBaseActivity instanceof CustomWebviewActivity) {
                        CustomWebviewActivity customWebviewActivity = (CustomWebviewActivity) iydBaseActivity;
                        PermissionHelper permissionHelper = customWebviewActivity.permissionHelper;
                        //设置授权后要执行的操作
                        permissionHelper.setGrantedRunnable(importAllClickListener);
                        //设置申请权限失败监听
                        permissionHelper.setDismissRunnable(null);
                        // 判断权限
                        if (!PermissionUtils.isPermissionMissing("android.permission.CAMERA", iydBaseActivity.getApp())) {
                            //无需申请权限,直接执行
                            iydBaseActivity.runOnUiThread(importAllClickListener);
                        } else {
                            // CAMERA is missing, so it is requested. The granted runnable set
                            // above then runs PostUrlEventTask once the helper reports the grant,
                            // and with a null dismiss runnable a refusal does nothing.
                            List<String> permissions = new ArrayList<String>();
                            permissions.add("android.permission.CAMERA");
                            permissionHelper.requestPermissions(permissions);
                        }

                    }

                    return true;

                } else if ("change_booklist_covers".equals(appFunc)) {
                    // Unlike the other branches, these keys are read from params itself, not from
                    // data.
                    String bookListId = params.optString("bookListId");
                    String isMyBookList = params.optString("isMyBookList");
                    // Only the exact string false skips the task. A missing key reads as an empty
                    // string and still posts UrlEventWithTagTask; both paths return true.
                    if (isMyBookList.equals("false")) {
                        return true;
                    } else {
                        holder.post(new UrlEventWithTagTask(this, holder, bookListId));
                    }
                    return true;

                } else if ("set_user_birthday".equals(appFunc)) {
                    // jsFunc is required here. DatePickerListener receives the chosen date and
                    // keeps this function name.
                    String mJsFunction = data2.getString("jsFunc");
                    SimpleDateFormat dateFommat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar date = Calendar.getInstance();
                    // The picker opens on today's date. Calendar.MONTH is zero-based, which is the
                    // form DatePickerDialog takes.
                    DatePickerListener dateListener = new DatePickerListener(this, holder, mJsFunction);
                    (new DatePickerDialog(holder.getContext(), dateListener, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))).show();

                    return true;
                } else if ("switch_user".equals(appFunc)) {
                    // userId is required. The id is sent to tracking before it is checked for
                    // emptiness.
                    String userid = data2.getString("userId");
                    IydBaseActivity acticity = (IydBaseActivity) holder.getContext();
                    EventTracker.trackActivityEventShort(acticity, "user", "get.id", userid);

                    // An empty id posts an AccountResultEvent with an empty string and returns
                    // false, leaving the stored login state untouched.
                    if (TextUtils.isEmpty(userid)) {
                        AccountResultEvent event = new AccountResultEvent("");
                        holder.mEvent.post(event);
                        return false;
                    }
                    // Compared with the stored id. A different id, or none stored, is saved,
                    // marked logged in and announced with LoginEvent; the same id only sets the
                    // login flag again. Either way AccountResultEvent then carries the id.
                    String userId = Prefs.getString(SPKey.USER_ID, null);
                    if (!userid.equals(userId)) {
                        Prefs.putString(SPKey.USER_ID, userid);
                        Prefs.putBoolean(SPKey.IS_LOGIN_USER, true);
                        holder.mEvent.post(new LoginEvent(userid, true));
                    } else {
                        Prefs.putBoolean(SPKey.IS_LOGIN_USER, true);

                    }

                    holder.mEvent.post(new AccountResultEvent(userid));

                    return true;
                } else if ("taobao_login".equals(appFunc)) {
                    // Each login branch posts AccountResultEvent with its own integer:
                    // taobao_login 103, qq_login 100, weibo_login 102 and wechat_login 101. The
                    // receiver tells the branches apart by that number.
                    holder.mEvent.post(new AccountResultEvent(holder.getActivityClass(), 103));
                    IydLog.i("Hanmq", "taobao");
                    EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "user", "connect", "taobao");
                    return true;

                } else if ("qq_login".equals(appFunc)) {

                    holder.mEvent.post(new AccountResultEvent(holder.getActivityClass(), 100));
                    IydLog.i("Hanmq", "qq");
                    EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "user", "connect", "qq");
                    return true;

                } else if ("weibo_login".equals(appFunc)) {
                    // When IydLog's tag prefix is AnZhi, a toast replaces the event. The log line
                    // and tracking below still run and true is still returned.
                    if ("AnZhi".equals(IydLog.getTagPrefix())) {
                        Toast.makeText(holder.getContext(), "暂不支持此类型登录", Toast.LENGTH_SHORT).show();
                    } else {
                        holder.mEvent.post(new AccountResultEvent(holder.getActivityClass(), 102));

                    }
                    IydLog.i("Hanmq", "share_weibo");
                    EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "user", "connect", "share_weibo");

                    return true;

                } else if ("wechat_login".equals(appFunc)) {
                    // Same tag-prefix gate as weibo_login, with code 101.
                    if ("AnZhi".equals(IydLog.getTagPrefix())) {
                        Toast.makeText(holder.getContext(), "暂不支持此类型登录", Toast.LENGTH_SHORT).show();
                    } else {
                        holder.mEvent.post(new AccountResultEvent(holder.getActivityClass(), 101));
                    }
                    IydLog.i("Hanmq", "share_wechat");
                    EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "user", "connect", "share_wechat");
                    return true;
                } else if ("show_waitting_dialog".equals(appFunc)) {
                    // The waiting dialog is shown and dismissed through Runnables posted to the
                    // view, both given the raw data object.
                    holder.post(new ShowLoadingTask(this, data2, holder));
                    return true;
                } else if ("dismiss_waitting_dialog".equals(appFunc)) {
                    holder.post(new DismissLoadingTask(this, data2, holder));
                    return true;
                } else if ("show_tips".equals(appFunc)) {
                    // Lower-case show_tips differs from show_Tips above: it goes through ToastUtil
                    // with the application and has no empty-msg check here.
                    String msg = data2.optString("msg");
                    Application application = (Application) holder.getContext().getApplicationContext();
                    ToastUtil.showShortToast(application, msg);
                    return true;
                } else if ("download_all_chapters".equals(appFunc)) {
                    // DownloadAllChaptersTask also receives ref and extraParam from params, unlike
                    // most posted tasks.
                    holder.post(new DownloadAllChaptersTask(this, data2, holder, ref, extraParam));
                    return true;
                } else if ("set_collect_status".equals(appFunc)) {
                    holder.post(new BookUrlEventRunnable(this, holder, data2));
                    return true;

                } else if ("chapter_is_exists".equals(appFunc)) {

                    // This task receives the whole params, not data, together with handlerId.
                    holder.post(new BookEventRunnable(this, params, holder, handlerId));

                    return true;


                }

                // These checks sit outside the chain above, so any branch there that did not
                // return also passes through them.
                if ("check_is_support_app_share".equals(appFunc)) {
                    holder.post(new JsSuccessCallbackRunnable(this, data2, holder));
                    return true;
                }
                if ("check_is_support_app_comment".equals(appFunc)) {
                    holder.post(new JsTrueCallbackRunnable(this, data2, holder));
                    return true;
                }

                // Both collect names share one path through BookStatusPoster.
                if ("collect_book".equals(appFunc) || "cmread_collect_book".equals(appFunc)) {
                    holder.post(new BookStatusPoster(this, data2, holder));
                    return true;
                }

                if ("check_software_update".equals(appFunc)) {
                    // The true flag passed to CheckUpdateEvent is fixed for every page request.
                    CheckUpdateEvent event = new CheckUpdateEvent(holder.getActivityClass(), true);
                    holder.mEvent.post(event);
                    return true;
                }
                if ("bind_mobile".equals(appFunc)) {
                    // setPackage limits the broadcast to receivers inside this app's own package.
                    Intent i = new Intent("bind.mobile.success");
                    i.setPackage(holder.getContext().getPackageName());
                    holder.getContext().sendBroadcast(i);

                    return true;

                } else if ("is_authorize".equals(appFunc)) {
                    holder.post(new SinaShareFuncRunnable(this, data2, holder));
                    return true;
                } else if ("binding_platform".equals(appFunc)) {
                    holder.post(new SinaShareRunnable(this, data2, holder));
                    return true;
                } else if ("cancel_binding".equals(appFunc)) {

                    holder.post(new CancelBindingRunnable(this, holder, data2));
                    return true;

                } else if ("send_book".equals(appFunc)) {
                    // send_book posts PushBookEvent with the appFunc name as its second value. It
                    // then leaves the chain without returning, so the method ends with false.
                    String bookId = data2.optString("bookId");
                    PushBookEvent event = new PushBookEvent(bookId, appFunc);
                    holder.mEvent.post(event);
                } else if ("pdf_read".equals(appFunc)) {

                    holder.post(new BookOptionPoster(this, data2, holder));

                    return true;
                } else if ("get_knowledge_recommend_state".equals(appFunc)) {

                    holder.post(new JsFuncIdPoster(this, data2, holder));
                    return true;
                } else if ("get_knowledge_attention_state".equals(appFunc)) {

                    holder.post(new JsFuncIdUrlPoster(this, data2, holder));


                    return true;
                } else if ("collection_knowledge".equals(appFunc)) {

                    // The whole data object goes to CollectKnowledgeEvent as JSON text.
                    CollectKnowledgeEvent collectKnowledgeEvent = new CollectKnowledgeEvent(data2.toString());
                    holder.mEvent.post(collectKnowledgeEvent);


                    return true;
                } else if ("del_knowledge".equals(appFunc)) {

                    String id = data2.optString("id");
                    // The tag webview_del is passed along with the id; a missing id is an empty
                    // string.
                    DeleteFavKnowledgeEvent deleteFavKnowledgeEvent = new DeleteFavKnowledgeEvent(id, "webview_del");
                    holder.mEvent.post(deleteFavKnowledgeEvent);


                    return true;
                } else if ("check_is_support_knowledge_app_share".equals(appFunc)) {

                    String jsFunc = data2.optString("jsFunc");
                    // A reply is posted only when jsFunc is non-empty. Otherwise the page gets no
                    // answer, but true is still returned.
                    if (!TextUtils.isEmpty(jsFunc)) {
                        holder.post(new JsCallbackTrue(this, holder, jsFunc));
                    }
                    return true;

                } else if ("check_is_support_knowledge_app_comment".equals(appFunc)) {

                    String jsFunc = data2.optString("jsFunc");
                    // Same rule as the share check above, with JsCallbackTrueRetry as the reply.
                    if (!TextUtils.isEmpty(jsFunc)) {
                        holder.post(new JsCallbackTrueRetry(this, holder, jsFunc));
                    }

                    return true;


                } else if ("recommend_knowledge_item".equals(appFunc)) {
                    // The key url is required and its value is used as the knowledge id. Tracking
                    // records the stored user id, or an empty string when none is stored.
                    String id = data2.getString("url");

                    RecommendKnowledgeEvent mEvent = new RecommendKnowledgeEvent(id);

                    holder.mEvent.post(mEvent);
                    EventTracker.trackActivityEventDefault((IydBaseActivity) holder.getContext(), "knowledge.library", "recommend", Prefs.getString(SPKey.USER_ID, ""), null);

                    return true;


                } else if ("get_knowledge_data_item".equals(appFunc)) {
                    // epubUrl and id are both required. They become a LatestKnowledge whose zip
                    // URL is the epub URL, opened with index 0 and the tag
                    // download_latest_knowledge_item.
                    String epubUrl = data2.getString("epubUrl");
                    Log.i("zhoupl", "抓到数据：；epubUrl；；" + epubUrl);
                    String id = data2.getString("id");
                    LatestKnowledge latestKnowledge = new LatestKnowledge();
                    latestKnowledge.setKId(id);

                    latestKnowledge.setZipUrl(epubUrl);

                    OpenKnowledgeItemEvent mOpenKnowledgeItemEvent = new OpenKnowledgeItemEvent(latestKnowledge, 0, holder.getActivityClass(), "download_latest_knowledge_item", (IydBaseActivity) holder.getContext());
                    holder.mEvent.post(mOpenKnowledgeItemEvent);

                    return true;


                } else if ("fill_identifying_code".equals(appFunc)) {

                    // Built once and then either run at once or handed to the permission helper,
                    // the same pattern as updateUserLogo.
                    PostSmsCodeRunnable dialogEnsureClickListener = new PostSmsCodeRunnable(this, holder, data2);
                    IydBaseActivity iydBaseActivity = (IydBaseActivity) holder.getContext();
                    if (iydBaseActivity instanceof CustomWebviewActivity) {
                        CustomWebviewActivity customWebviewActivity = (CustomWebviewActivity) iydBaseActivity;
                        PermissionHelper permissionHelper = customWebviewActivity.permissionHelper;
                        //设置授权后要执行的操作
                        permissionHelper.setGrantedRunnable(dialogEnsureClickListener);
                        //设置申请权限失败监听
                        permissionHelper.setDismissRunnable(null);
                        //定义需求权限容器
                        List<String> permissions = new ArrayList<String>();
                        permissions.add("android.permission.READ_SMS");
                        // 判断权限
                        if (!PermissionUtils.isPermissionMissing("android.permission.READ_SMS", iydBaseActivity.getApp())) {
                            //无需申请权限,直接执行
                            iydBaseActivity.runOnUiThread(dialogEnsureClickListener);
                        } else {
                            //之前没有申请过才申请
                            if (!permissionHelper.hasRequested(permissions)) {
                                // Unlike updateUserLogo, READ_SMS is requested only when the
                                // helper reports it was never requested before. After one request,
                                // later calls with the permission still missing do nothing and
                                // still return true.
                                permissionHelper.requestPermissions(permissions);
                            }
                        }

                    }


                    return true;
                } else if ("set_jifenqiang_software_status".equals(appFunc)) {
                    // Writes the app list to the private preferences file packageNamesAndappId as
                    // length plus indexed keys appId_i and packageName_i, and returns each app's
                    // status to the page.
                    JSONArray software_array = data2.optJSONArray("software_array");
                    final SharedPreferences packageName = holder.getContext().getSharedPreferences("packageNamesAndappId", holder.getContext().MODE_PRIVATE);
                    SharedPreferences.Editor editor = packageName.edit();
                    //每个应用的状态,回传给网页
                    JSONArray jsonArrays = new JSONArray();
                    String mJsFunction = data2.optString("jsFunc");
                    // length() is called before the loop's null test, so a missing software_array
                    // throws here into the outer catch and nothing is committed.
                    editor.putInt("length", software_array.length());
                    for (int i = 0; software_array != null && i < software_array.length(); i++) {
                        JSONObject jSONObject = software_array.getJSONObject(i);
                        JFQData jfqData = new JFQData();
                        jfqData.appId = jSONObject.optString("app_id");
                        jfqData.url = jSONObject.optString("url");
                        jfqData.packageName = jSONObject.optString("package_name");

                        JFQTask appDownload = new JFQTask(jfqData, holder.getContext());
                        // Status is chosen in order: installed wins over downloaded, which wins
                        // over no_download.
                        String status = "no_download";
                        if (appDownload.isInstalled()) {
                            status = "already_installed";
                        } else if (appDownload.isApkDownloaded()) {
                            status = "downloaded";
                        }

                        JSONObject appStatus = new JSONObject();
                        appStatus.put("app_id", jfqData.appId);
                        appStatus.put("status", status);
                        jsonArrays.put(appStatus);
                        // Removing before putting in the same editor leaves the new value in
                        // place. Entries at indexes past the new length are not removed, so
                        // readers must stop at the stored length.
                        editor.remove("appId_" + i);
                        editor.putString("appId_" + i, jfqData.appId);
                        editor.remove("packageName_" + i);
                        editor.putString("packageName_" + i, jfqData.packageName);

                    }
                    // commit writes synchronously on this thread and returns only once the write
                    // is done.
                    editor.commit();

                    // A reply is posted only when at least one app was processed; an empty array
                    // gets no callback.
                    if (jsonArrays != null && jsonArrays.length() != 0) {
                        holder.post(new JsCallbackWithArgs(this, holder, mJsFunction, jsonArrays));
                    }
                    return true;

                } else if ("click_jifenqiang_software".equals(appFunc)) {
                    // jsFunc, jsFailFunc and dl_token are all required; if any is missing, the
                    // call ends in the outer catch with false.
                    String jsFunc = data2.getString("jsFunc");
                    String jsFailFunc = data2.getString("jsFailFunc");
                    String dl_token = data2.getString("dl_token");
                    JFQData jfqData = new JFQData();
                    jfqData.appId = data2.optString("app_id");
                    jfqData.url = data2.optString("url");
                    jfqData.packageName = data2.optString("package_name");
                    jfqData.name = data2.optString("name");
                    jfqData.userId = Prefs.getString(SPKey.USER_ID, null);
                    IydBaseActivity activity = (IydBaseActivity) holder.getContext();
                    JFQTask appDownload = new JFQTask(jfqData, activity);
                    IydBaseApplication mApp = (IydBaseApplication) activity.getApplication();
                    // The APK path is the external storage root, then the MD5 of the download URL,
                    // then .apk. Both installApk and ApkDownloadCallback receive this same path.
                    String pathName = Environment.getExternalStorageDirectory().getPath() + File.separator + Md5Utils.md5String(jfqData.url) + ".apk";
                    // Installed apps are launched, and downloaded ones are installed and tracked.
                    // Neither of these paths returns here, so both end with false.
                    if (appDownload.isInstalled()) {
                        appDownload.launchApp();
                    } else if (appDownload.isApkDownloaded()) {
                        appDownload.installApk(pathName);
                        EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "app_market", "app_install", jfqData.appId);
                    } else {
                        Application application = (Application) holder.getContext().getApplicationContext();
                        ToastUtil.showShortToast(application, "软件已开始下载，请到后台查看");
                        // Otherwise the download starts through the application's settings
                        // manager. ApkDownloadCallback carries the path, name, both page
                        // functions, dl_token and the activity, and only this path returns true.
                        mApp.getSettingsManager().download(jfqData.url, holder.getContext().getClass(), jfqData.appId, new ApkDownloadCallback(this, pathName, true, jfqData.name, holder, jsFailFunc, dl_token, jsFunc, jfqData, activity, mApp));
                        return true;
                    }


                } else if ("refresh_webview".equals(appFunc)) {
                    //刷新指定网页回调某个函数，jsonFunc即需要调用的函数名，调用格式为：jsonFunc(msg)，msg为传回的消息内容，必须为字符串，若要传回数据，请自行利用json转为string,传回,避免出错
                    String jsonFunc = data2.getString("jsonFunc");
                    // Both keys are required. The script text is jsonFunc("msg"); for example,
                    // jsonFunc onBack and msg ok give onBack("ok"), which UrlExtraEvent sends to
                    // the parent page's URL.
                    String msg = data2.getString("msg");
                    UrlExtraEvent event = new UrlExtraEvent(holder.getmParentUrl(), jsonFunc + "(\"" + msg + "\")");
                    holder.mEvent.post(event);
                    return true;

                } else if ("reload_specified_webview".equals(appFunc)) {
                    //刷新指定网页
                    JSONArray urlArray = data2.getJSONArray("urlArray");
                    // urlArray is required; reloadUrls posts one refresh event per entry.
                    reloadUrls(urlArray, holder);
                    return true;
                } else if ("download_file".equals(appFunc)) {
                    String url = data2.optString("url");
                    String packageName = data2.optString("package_name");
                    String openSoftwareUrl = data2.optString("openSoftwareUrl");

                    // An empty url does nothing but still returns true.
                    if (!url.equals("") && url.length() > 0) {
                        // On mobile data the user confirms first. The positive button, labelled
                        // cancel, only dismisses; the negative one, labelled confirm, runs
                        // ConfirmSendListener. On other networks the download event is posted
                        // directly.
                        if (NetworkUtils.isMobileNetwork(holder.getContext())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.getContext());
                            // 设置显示的内容
                            builder.setMessage(holder.getResources().getString(IydResources.StringIds.str_core_mobile_network));
                            // 设置标题
                            builder.setTitle(holder.getResources().getString(IydResources.StringIds.tip1));
                            builder.setPositiveButton("取消", new DialogDismissListener(this));
                            builder.setNegativeButton("确定", new ConfirmSendListener(this, url, packageName, holder));
                            // 创建一个显示提示框
                            builder.create().show();
                        } else {
                            AppDownloadEvent appDownloadEvent = new AppDownloadEvent(url, packageName);
                            holder.mEvent.post(appDownloadEvent);
                        }
                    }
                    return true;
                } else if ("go_back".equals(appFunc)) {
                    // GoBackRunnable runs later on the view's thread.
                    holder.post(new GoBackRunnable(this, holder));
                    return true;
                } else if ("reward".equals(appFunc)) {

                    String url = data2.optString("url");
                    // The key webviewPositon is read with this spelling; optBoolean gives false
                    // when the refresh flag is absent.
                    String webviewPositon = data2.optString("webviewPositon");
                    boolean isRefreshCurrentWebview = data2.optBoolean("isRefreshCurrentWebview");
                    RewardEvent event = new RewardEvent(isRefreshCurrentWebview, url, webviewPositon, holder.getActivityClass(), ref);
                    holder.mEvent.post(event);
                    return true;

                } else if ("set_bookinfo".equals(appFunc)) {
                    // The whole data JSON is stored under BOOK_CITY_BOOKINFO, where
                    // web_bookcategory later reads its id and name. This branch does not return,
                    // so the method ends with false.
                    String stringInfo = data2.toString();
                    Prefs.putString(SPKey.BOOK_CITY_BOOKINFO, stringInfo);
                } else {
                    // Any other appFunc gets a not-found Runnable carrying handlerId and is
                    // reported as not handled.
                    holder.post(new NotFoundCallbackRunnable(this, holder, handlerId));
                    return false;

                }
            } else if (apiId.contentEquals("viewTo") && params != null) {
                // screenId is required, and only the value normal is handled.
                String screenId = params.getString("screenId");
                boolean notifyWebview;
                if (screenId.contentEquals("normal")) {
                    String screenType = params.optString("screenType");
                    String ref = params.optString("ref");
                    JSONObject extraParam = params.optJSONObject("extraParam");
                    String uri;
                    // For tab screens the URL and title come from one entry of tabs, picked by
                    // tabFocus with negatives raised to 0. For example, tabFocus -1 picks tabs[0].
                    // An index past the end makes getJSONObject throw into the outer catch.
                    if ("tab".equals(screenType)) {
                        JSONArray tabs = params.getJSONArray("tabs");
                        int tabFocus = params.optInt("tabFocus");
                        int index = tabFocus < 0 ? 0 : tabFocus;
                        JSONObject item = tabs.getJSONObject(index);
                        uri = item.optString("url");
                        // A non-empty title of the chosen tab turns on the share icon of the next
                        // screen.
                        notifyWebview = !TextUtils.isEmpty(item.optString("title"));

                    } else {
                        // url is required outside the tab case.
                        uri = params.getString("url");
                        String title = params.optString("title");
                        notifyWebview = !TextUtils.isEmpty(title);//是否显示右上角分享图标
                        // Two fixed titles, phone binding and password change, additionally send a
                        // tracking event with the stored user id.
                        if ("绑定手机号".equals(title)) {

                            Log.i("Hanmq", "绑定手机号");
                            EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "user", "activate.cellphone", Prefs.getString(SPKey.USER_ID, null));
                        } else if ("修改密码".equals(title)) {
                            Log.i("Hanmq", "修改密码");

                            EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "user", "modify.password", Prefs.getString(SPKey.USER_ID, null));
                        }
                    }

                    // A URL ending in the account settings path opens the native personal info
                    // screen with value 1 instead of a web page.
                    if (uri.endsWith("/mobile/reader/bs/account/info/setting")) {
                        PersonalInfoEvent event = new PersonalInfoEvent(holder.getActivityClass(), 1);
                        holder.mEvent.post(event);
                    } else {
                        Log.i("Hanmq9", "url5=" + uri);
                        BookUrlOpenEvent event = new BookUrlOpenEvent(holder.getActivityClass(), uri, ref);
                        event.setShowShareIcon(notifyWebview);//设置是否显示右上角的share图标
                        // For the channel isAnJianChannel accepts, the bookstore search result URL
                        // hides the webview's own search button.
                        if (ChannelUtils.isAnJianChannel(holder.getContext())) {
                            if (uri.contains("mobile/reader/bs/search/bookstore/result?v=2")) {
                                //安静渠道,搜索页面去掉webview的搜索按钮,采用head中的搜索按钮
                                Log.i("KeyBoard", "网页跳搜索，去掉head搜索按钮:" + uri);
                                event.setShowSearchButton(false);
                            }
                        }
                        Bundle bundle = new Bundle();
                        // The bundle tells the next screen whether the current activity is a login
                        // screen.
                        bundle.putBoolean("is_login_screen", ((IydBaseActivity) holder.getContext()).isLoginScreen());
                        event.bundle = bundle;
                        holder.mEvent.post(event);
                    }
                    return true;
                } else {
                    holder.post(new NotFoundRetryRunnable(this, holder, handlerId));
                    return false;
                }

            } else if (apiId.contentEquals("view_to") && params != null) {
                // screen is required, and ref defaults to an empty string.
                String screen = params.getString("screen");
                String ref = params.optString("ref", "");
                JSONObject extraParam = params.optJSONObject("extraParam");
                Log.i("Hanmq9", "extraParam44=" + extraParam);
                if (screen.contentEquals("web_bookbrief")) {
                    // With IydLog verbose on, the book is launched natively by id. Otherwise the
                    // page URL, with extraParam appended, opens as a web page and a stats
                    // broadcast follows. bookid and bookname are required on both paths.
                    if (IydLog.getVerbose()) {
                        String bookId = params.getString("bookid");
                        BookLaunchEvent event = new BookLaunchEvent(holder
                                .getActivityClass(), bookId);
                        holder.mEvent.post(event);
                        EventTracker.trackNoOpEvent((IydBaseActivity) holder.getContext(), "book", "info", params.getString("bookname"), null, params.getString("bookid"), null);
                    } else {
                        //替换uri
                        String url = params.optString("url", "");
                        if (extraParam != null) {
                            //有extraParam 需要替换
                            url = replaceParams(extraParam, url);
                        }
                        Log.i("Hanmq9", "url3=" + url);
                        BookUrlOpenEvent event = new BookUrlOpenEvent(holder.getActivityClass(), url, ref);
                        holder.mEvent.post(event);

                        // bookid is read only after the page event is posted. A missing bookid
                        // therefore still opens the page but skips the stats and tracking and ends
                        // with false.
                        String bookId = params.getString("bookid");
                        //2101的时间采样
                        StatsEvent statsEvent = new StatsEvent();
                        JSONObject statsArgs = new JSONObject();
                        statsArgs.put("book_id", bookId);
                        statsArgs.put("is_recom", 0);
                        statsEvent.setEventArgs(statsArgs.toString());
                        statsEvent.setArg1("Page_Choice_button-click");
                        statsEvent.setEventName("2101");
                        statsEvent.setEventType("click");
                        statsEvent.setCounterId("com.belderix.yunos.bookInfo");


                        // The data is ref merged with extraParam. mergeJson writes extraParam into
                        // statsData, so a key ref in extraParam replaces the page's ref.
                        JSONObject statsData = new JSONObject();
                        statsData.put("ref", ref);
                        if (extraParam != null) {
                            statsData = mergeJson(extraParam, statsData);
                        }
                        statsEvent.setData(statsData.toString());

                        Bundle bundle = new Bundle();
                        // The stats event is serialized to JSON and broadcast under the extra
                        // aLiYunData with a fixed action string.
                        bundle.putString("aLiYunData", JsonUtil.toJson2(statsEvent));
                        Intent intent = new Intent();
                        intent.setAction("cn.velvinor.aliyunos.statistics.aliyun.action");
                        Log.i("isActive", "Bundle=aLiYunData=" + bundle.getString("aLiYunData"));
                        intent.putExtras(bundle);//额外信息
                        holder.getContext().sendBroadcast(intent);
                        EventTracker.trackNoOpEvent((IydBaseActivity) holder.getContext(), "book", "info", params.getString("bookname"), null, params.getString("bookid"), null);
                    }
                    return true;
                } else if (screen.contentEquals("web_bookcategory")) {
                    String bookId = params.optString("bookid");
                    String bookName = "";
                    int isFinish = params.optInt("is_finish");
                    IydLog.i("BookCityChapter", "web_bookcategory isFinish=" + isFinish);
                    // An empty bookid returns true without opening anything.
                    if (TextUtils.isEmpty(bookId)) {
                        return true;
                    }
                    // The book name comes from the info last saved by set_bookinfo and is used
                    // only when its id matches. A parse failure is logged and leaves the name
                    // empty.
                    try {
                        String bookInfoJson = Prefs.getString(SPKey.BOOK_CITY_BOOKINFO, "");
                        if (!TextUtils.isEmpty(bookInfoJson)) {
                            JSONObject jsonObject = new JSONObject(bookInfoJson);
                            if (bookId.equals(jsonObject.optString("id"))) {
                                String name = jsonObject.optString("name");
                                if (!TextUtils.isEmpty(name)) {
                                    bookName = name;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Bundle bundle = new Bundle();
                    // is_finish 1 maps to true; anything else, including an absent key read as 0,
                    // maps to false.
                    if (isFinish == 1) {

                        bundle.putBoolean("isFinish", true);

                    } else {
                        bundle.putBoolean("isFinish", false);
                    }
                    OpenBookCityChapterEvent event = new OpenBookCityChapterEvent(holder.getActivityClass(), bookId, bookName, bundle);

                    IydLog.i("BookCityChapter", "OpenBookCityChapterEvent event=" + event);
                    holder.mEvent.post(event);
                    return true;

                } else if (screen.contentEquals("software_setting")) {
                    int defaultTab = params.optInt("default_tab");
                    String from = params.optString("from");
                    String position = params.optString("position");

                    // default_tab 0, or absent, opens the personal info screen with value 1. Any
                    // other value opens settings with sd false.
                    if (defaultTab == 0) {
                        PersonalInfoEvent event = new PersonalInfoEvent(holder.getActivityClass(), 1);
                        holder.mEvent.post(event);

                        Log.i("Hanmq", "跳个人信息界面");
                        EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "user", "get.info", Prefs.getString(SPKey.USER_ID, null));
                    } else {
                        JSONObject settingData = new JSONObject();
                        settingData.put("defaultTab", defaultTab);
                        settingData.put("from", from);
                        settingData.put("position", position);
                        settingData.put("ref", ref);
                        if (extraParam != null) {
                            settingData = mergeJson(extraParam, settingData);
                        }
                        // sd is written after the merge, so extraParam cannot change it. The keys
                        // written before the merge can be replaced by extraParam values, which
                        // arrive as strings.
                        settingData.put("sd", false);
                        //开启系统设置
                        OpenSettingEvent event = new OpenSettingEvent(holder.getActivityClass(), settingData.toString());
                        holder.mEvent.post(event);
                    }
                    return true;
                } else if (screen.contentEquals("save_data_setting")) {
                    int defaultTab = params.optInt("default_tab");
                    String from = params.optString("from");
                    String position = params.optString("position");

                    JSONObject settingData = new JSONObject();
                    settingData.put("defaultTab", defaultTab);
                    settingData.put("from", from);
                    settingData.put("position", position);
                    settingData.put("ref", ref);
                    if (extraParam != null) {
                        settingData = mergeJson(extraParam, settingData);
                    }
                    // Same settings data as software_setting, but always opens settings, with sd
                    // true.
                    settingData.put("sd", true);
                    OpenSettingEvent event = new OpenSettingEvent(holder.getActivityClass(), settingData.toString());
                    holder.mEvent.post(event);
                    return true;
                } else if (screen.contentEquals("push_setting") && !IydLog.getTagPrefix().equals("ClosePush")) {
                    PushSettingOpenEvent pushEvent = new PushSettingOpenEvent(holder.getActivityClass());
                    holder.mEvent.post(pushEvent);
                } else if (screen.contentEquals("my_note")) {
                    // my_note posts its event without returning and ends with false.
                    ActivityEvent event = new ActivityEvent(holder.getActivityClass());
                    holder.mEvent.post(event);
                } else if (screen.contentEquals("entry_vouchers")) {
                    //优惠券列表属性页
                    CouponEvent event = new CouponEvent(holder.getActivityClass());
                    holder.mEvent.post(event);
                    return true;
                } else if (screen.contentEquals("entry_recharge_by_vouchers")) {
                    //优惠券 充值
                    VouchersData vouchersData = parseCoupon(params);
                    PayRequestEvent2 event = new PayRequestEvent2(vouchersData, holder.getActivityClass(), ref);
                    holder.mEvent.post(event);
                    return true;
                } else if (screen.contentEquals("popup_window_webview")) {
                    // LoadUrlEventTask receives params, extraParam and ref and runs later on the
                    // view's thread.
                    holder.post(new LoadUrlEventTask(this, params, extraParam, holder, ref));
                    return true;
                } else {
                    if ("share_screen".equals(screen)) {
                        ShareEvent event;
                        //书城和新闻资讯分享
                        IydLog.i("Songyu1", "screenTo=" + screen);
                        //0. 分享消息
                        String msg = params.optString("msg");
                        IydLog.i("Songyu2", msg);

                        //1. 分享图标
                        String icon = params.optString("icon");
                        IydLog.i("Songyu3", icon);

                        // 2.分享类型（book：书籍，news：新闻）
                        String subject = params.optString("subject");
                        IydLog.i("Songyu4", subject);

                        //3. 书籍或新闻Id
                        String id = params.optString("id");
                        IydLog.i("Songyu5", id);

                        //4. 分享的链接
                        String spread_url = params.optString("spread_url");
                        IydLog.i("Songyu6", spread_url);

                        // 分享的actionId
                        String actionId = params.optString("action_id");

                        IydLog.i("Songyu7", actionId);

                        //5. 分享的title
                        String title = params.optString("title");
                        String summary = params.optString("summary");
                        IydLog.d("ssyy", "summary==" + summary);
                        IydLog.d("Songyu8", title);

                        // 分享到微博时附加在正文后的分享语
                        String extendWords = params.optString("extendWords", "");
                        IydLog.d("Songyu9", extendWords);


                        // An empty title is replaced by the app name from resources before any
                        // share text is built.
                        if (TextUtils.isEmpty(title)) {
                            title = holder.getContext().getString(IydResources.StringIds.app_name);
                        }
                        String statisticsAction = params.optString("statistics_action");
                        NewShareData shareData = new NewShareData();
                        shareData.setId(id);
                        shareData.setSubject(subject);
                        shareData.setActionId(actionId);
                        shareData.setStatisticsAction(statisticsAction);

                        shareData.setDefaultDrawable(IydResources.DrawableIds.default_image_small);

                        // A non-empty msg replaces summary for every share target.
                        summary = !TextUtils.isEmpty(msg) ? msg : summary;
                        String friendsTitle = title + "\n" + summary;
                        // The friends text is title, a newline, then summary. The exception is a
                        // raw title param equal to one fixed string, which gives summary alone;
                        // the test uses the raw param, not the title defaulted above.
                        if (params.optString("title").equals("书香阁")) {
                            friendsTitle = summary;
                        } else {
                            friendsTitle = title + "\n" + summary;
                        }
                        String weiboText;
                        String weiboTitle;
                        // For subject book the weibo text is #title# followed by summary and a
                        // fixed suffix, and the weibo title is empty. For example, title T and
                        // summary S give #T#S plus the suffix. Otherwise the text is summary and
                        // the title is title.
                        if (subject != null && subject.equals("book")) {
                            //新浪分享书籍，正文为“#书名#简介@”加应用名，书名为分享带过来的title，
                            //分享出来的标题为空
                            weiboText = "#" + title + "#" + summary + "@书香阁";
                            weiboTitle = "";
                        } else {
                            weiboText = summary;
                            weiboTitle = title;
                        }

                        // Every target shares the same icon and link and differs only in title and
                        // text; extendWords is appended to the weibo text only.
                        WeChatFriendsShareData weChatFriendsData = new WeChatFriendsShareData(icon, summary, spread_url, friendsTitle);
                        SimpleShareData weChatData = new SimpleShareData(icon, summary, spread_url, title);
                        WeiboShareData weiboData = new WeiboShareData(icon, weiboText + extendWords, spread_url, weiboTitle, "");
                        QzoneShareData qzoneData = new QzoneShareData(icon, summary, spread_url, title);
                        QqShareData qqData = new QqShareData(icon, summary, spread_url, title);
                        shareData.setWeiBoShareData(weiboData);
                        shareData.setWeChatShareData(weChatData);
                        shareData.setWeChatFriendsShareData(weChatFriendsData);
                        shareData.setQqShareData(qqData);
                        shareData.setQzoneShareData(qzoneData);

                        event = new ShareEvent(holder.getActivityClass(), shareData);
                        holder.mEvent.post(event);
                        return true;
                    }

                    else if ("write_comment".equals(screen)) {
                        //跳转评论界面
                        Log.e("mabin", "CustomJsCall:write_comment");
                        //0. 评论消息
                        String msg = params.optString("msg");
                        //1. 分享图标
                        String icon = params.optString("icon");
                        // 2.分享类型（book：书籍，news：新闻）
                        String subject = params.optString("subject");
                        //3. 书籍或新闻Id
                        String id = params.optString("id");
                        //4. 分享的链接
                        String spread_url = params.optString("spread_url");
                        String bookName = params.optString("book_name");
                        // Each element of refresh_urls must be an object with a url. A non-object
                        // element makes the cast throw, ending with false, and a missing or empty
                        // array gives an empty list.
                        JSONArray refresh_urlArray = params.optJSONArray("refresh_urls");
                        String title = params.optString("title");
                        String[] refreshUrls;
                        if (refresh_urlArray != null && refresh_urlArray.length() != 0) {
                            refreshUrls = new String[refresh_urlArray.length()];
                            for (int i = 0; i < refresh_urlArray.length(); i++) {
                                JSONObject urlItem = (JSONObject) refresh_urlArray.get(i);
                                String url = urlItem.getString("url");
                                refreshUrls[i] = url;
                            }
                        } else {
                            refreshUrls = new String[]{};
                        }
                        BookCommentData bookCommentData = new BookCommentData();
                        bookCommentData.setBookCity(true);
                        bookCommentData.setIcon(icon);
                        bookCommentData.setId(id);
                        bookCommentData.setSpreadUrl(spread_url);
                        bookCommentData.setBookName(bookName);
                        bookCommentData.setTitle(title);
                        bookCommentData.setSubject(subject);
                        bookCommentData.setRefreshUrls(refreshUrls);
                        bookCommentData.setMsg(msg);
                        // The flag bookComment, together with the two-argument event, marks a book
                        // comment, as opposed to the chapter comment below.
                        bookCommentData.setFlag("bookComment");
                        BookCommentShareEvent commentEvent = new BookCommentShareEvent(holder
                                .getActivityClass(), bookCommentData);
                        holder.mEvent.post(commentEvent);
                        return true;
                    } else if ("chapter_write_comment".equals(screen)) {
                        //跳章节评论界面
                        Log.e("Hanmq", "CustomJsCall:chapter_write_comment");
                        //0. 评论消息
                        String msg = params.optString("msg");
                        //1. 分享图标
                        String icon = params.optString("icon");
                        // 2.分享类型（book：书籍，news：新闻）
                        String subject = params.optString("subject");
                        //3. 书籍或新闻Id
                        String id = params.optString("id");
                        //4. 分享的链接
                        String spread_url = params.optString("spread_url");
                        String bookName = params.optString("book_name");
                        String chapter_id = params.optString("chapter_id");
                        JSONArray refresh_urlArray = params.optJSONArray("refresh_urls");
                        String title = params.optString("title");
                        String[] refreshUrls;
                        if (refresh_urlArray != null && refresh_urlArray.length() != 0) {
                            refreshUrls = new String[refresh_urlArray.length()];
                            for (int i = 0; i < refresh_urlArray.length(); i++) {
                                JSONObject urlItem = (JSONObject) refresh_urlArray.get(i);
                                String url = urlItem.getString("url");
                                refreshUrls[i] = url;
                            }
                        } else {
                            refreshUrls = new String[]{};
                        }
                        BookCommentData bookCommentData = new BookCommentData();
                        bookCommentData.setBookCity(true);
                        bookCommentData.setIcon(icon);
                        bookCommentData.setId(id);
                        bookCommentData.setSpreadUrl(spread_url);
                        bookCommentData.setBookName(bookName);
                        bookCommentData.setChapterId(chapter_id);
                        bookCommentData.setTitle(title);
                        bookCommentData.setSubject(subject);
                        bookCommentData.setRefreshUrls(refreshUrls);
                        bookCommentData.setMsg(msg);
                        // The chapter comment differs from write_comment by chapter_id, the
                        // chapterComment flag and the three-argument event constructor.
                        bookCommentData.setFlag("chapterComment");
                        BookCommentShareEvent commentEvent = new BookCommentShareEvent(holder
                                .getActivityClass(), bookCommentData, "chapterComment");

                        holder.mEvent.post(commentEvent);
                        return true;
                    } else if ("custom_write_comment".equals(screen)) {//自定义评论页面
                        Log.e("mabin", "CustomJsCall:custom_write_comment");
                        //0. 评论消息
                        String msg = params.optString("msg");
                        //1. 分享图标
                        String icon = params.optString("icon");
                        // 2.分享类型（book：书籍，news：新闻）
                        String subject = params.optString("subject");
                        //3. 书籍或新闻Id
                        String id = params.optString("id");
                        //4. 分享的链接
                        String spread_url = params.optString("spread_url");
                        String comment_success_action = params.optString("comment_success_action");
                        String title = params.optString("title");
                        String comment_url = params.optString("comment_url");
                        String jumpUrl = params.optString("jump_url");

                        // is_need_common_parameter defaults to true when absent and is stored as
                        // the comment-enabled setting.
                        boolean is_need_common_parameter = params.optBoolean("is_need_common_parameter", true);

                        if (TextUtils.isEmpty(title)) {
                            title = holder.getContext().getString(IydResources.StringIds.app_name);
                        }
                        CommentData commentData = new CommentData();
                        commentData.setIcon(icon);
                        commentData.setId(id);
                        commentData.setSpreadUrl(spread_url);
                        commentData.setTitle(title);
                        commentData.setSubject(subject);
                        commentData.setMsg(msg);
                        commentData.setCommentSuccessAction(comment_success_action);
                        commentData.setCommentUrl(comment_url);
                        commentData.setJumpUrl(jumpUrl);
                        commentData.setCommentEnabled(is_need_common_parameter);
                        BookCommentShareEvent commentEvent = new BookCommentShareEvent(holder
                                .getActivityClass(), commentData);
                        holder.mEvent.post(commentEvent);
                        return true;
                    } else if (screen.contentEquals("quick_login")) {
                        //跳转登录界面
                        LoginRequiredEvent event = new LoginRequiredEvent(holder.getActivityClass());
                        holder.mEvent.post(event);
                        EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "user", "login", Prefs.getString(SPKey.USER_ID, null));
                        return true;
                    } else if (screen.contentEquals("live_online")) {
                        // API levels 15 and 16 get a toast instead of the event; true is returned
                        // either way.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ||
                                Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {

                            Application application = (Application) holder.getContext().getApplicationContext();
                            ToastUtil.showShortToast(application, "本机系统版本暂不支持该功能");
                        } else {

                            LiveOnlineEvent liveOnlineEvent = new LiveOnlineEvent((IydBaseActivity) holder.getContext());
                            holder.mEvent.post(liveOnlineEvent);
                        }
                        return true;

                    } else if (screen.contentEquals("login_open")) {
                        //期望先进行登陆判断，后跳转新界面
                        JSONObject jumpInfo = params.optJSONObject("jumpInfo");
                        // Without jumpInfo nothing happens, but true is returned.
                        if (jumpInfo == null) {
                            return true;
                        }
                        String jumpUrl = jumpInfo.optString("jumpUrl");
                        // ref inside jumpInfo is required, while jumpUrl may be absent and becomes
                        // an empty string.
                        String jumpRef = jumpInfo.getString("ref");
                        // Login state comes from IS_LOGIN_USER, the flag that switch_user sets. A
                        // logged-out user gets the login screen with targetUrl set to the jump
                        // URL.
                        if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                            //已登陆,展示跳转页面
                            BookUrlOpenEvent event = new BookUrlOpenEvent(holder.getActivityClass(), jumpUrl, jumpRef);
                            holder.mEvent.post(event);

                        } else {
                            //未登陆,先跳转到登陆界面,登陆成功后再跳转我们需要的页面
                            LoginRequiredEvent event = new LoginRequiredEvent(holder.getActivityClass());
                            event.targetUrl = jumpUrl;
                            holder.mEvent.post(event);
                            EventTracker.trackActivityEventShort((IydBaseActivity) holder.getContext(), "user", "login", Prefs.getString(SPKey.USER_ID, null));
                        }
                        return true;
                    } else if ("entry_knowledge".equals(screen)) {
                        OpenKnowledgeEvent event = new OpenKnowledgeEvent(holder.getActivityClass());
                        holder.mEvent.post(event);
                        return true;
                    } else if ("entry_amuse".equals(screen)) {
                        // A non-numeric tab_count makes parseInt throw into the outer catch before
                        // the event is posted. On success the branch does not return, so the
                        // method ends with false.
                        if (ChannelUtils.isNotAnJianBannerEnabled(holder.getContext())) {
                            String isAnjian = params.optString("tab_count");
                            int anInt = 0;
                            if (isAnjian != null) {
                                if (isAnjian.trim().length() > 0) {
                                    anInt = Integer.parseInt(isAnjian);
                                }

                            }
                            OpenAmuseEvent event = new OpenAmuseEvent();

                            holder.mEvent.post(event);
                        } else {
                            Toast.makeText(holder.getContext(), "暂不支持该功能", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else if (screen.contentEquals("clipboard_copy")) {
                        // 复制文本后打开微信
                        String copyText = params.optString("copyText");

                        // From API 11 the ClipData clipboard is used; older levels fall back to
                        // the legacy text clipboard.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            ClipboardManager clipMan = (ClipboardManager) holder.getContext().getSystemService(holder.getContext().CLIPBOARD_SERVICE);

                            ClipData cd = ClipData.newPlainText("SXG", copyText);
                            clipMan.setPrimaryClip(cd);
                        } else {
                            android.text.ClipboardManager clip =
                                    (android.text.ClipboardManager) holder.getContext().getSystemService(holder.getContext().CLIPBOARD_SERVICE);
                            clip.setText(copyText);
                        }
                        try {
                            Intent it = new Intent();
                            PackageManager manager = holder.getContext().getPackageManager();
                            // Scans installed packages for one fixed package name and starts its
                            // launcher activity in a new task, returning true. When it is absent,
                            // a toast asks the user to install it, the method ends with false, and
                            // any exception here is only logged.
                            List<PackageInfo> pkgList = manager.getInstalledPackages(0);
                            if (null != pkgList) {
                                for (int i = 0; i < pkgList.size(); i++) {
                                    PackageInfo packageInfo = pkgList.get(i);
                                    if (packageInfo.packageName.equals("com.tencent.mm")) {
                                        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                        it.setAction(Intent.ACTION_MAIN);
                                        it.addCategory(Intent.CATEGORY_LAUNCHER);
                                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        it.setComponent(cn);
                                        holder.getContext().startActivity(it);
                                        return true;
                                    }
                                }


                                Application application = (Application) holder.getContext().getApplicationContext();
                                ToastUtil.showShortToast(application, holder.getContext().getString(IydResources.StringIds.str_install_weixin));
                            }
                        } catch(Exception e){
                            IydLog.e("--Exception", e.toString());
                        }
                    }else if (screen.contentEquals("create_book_list")) {
                        // create_book_list posts its event with the fixed tag booklistground and
                        // ends with false.
                        ActivityTitleEvent event = new ActivityTitleEvent(holder.getActivityClass(), "booklistground");
                        holder.mEvent.post(event);
                    } else if (screen.contentEquals("add_book_list")) {
                        String[] bookIds = new String[1];
                        bookIds[0] = params.optString("bookId");
                        // The single bookId is wrapped in a one-element array; an absent key gives
                        // an array holding an empty string.
                        ActivityPathsEvent event = new ActivityPathsEvent((IydBaseActivity) holder.getContext(), bookIds);
                        holder.mEvent.post(event);
                    } else if (screen.contentEquals("get_books_list")) {
                        String bookListIdText = params.optString("bookListId");
                        // bookListId must be numeric: Integer.valueOf on empty or non-numeric text
                        // throws into the outer catch.
                        int bookListId = Integer.valueOf(bookListIdText).intValue();
                        String bookListname = params.optString("isMyBookList");
                        ActivityNameEvent event = new ActivityNameEvent(holder.getActivityClass(), bookListId, bookListname);
                        holder.mEvent.post(event);
                    } else if (screen.contentEquals("userinfo_append")) {
                        PersonalInfoEvent event = new PersonalInfoEvent(holder.getActivityClass(), 2);
                        holder.mEvent.post(event);
                    }
                    //保存图片到手机
                    else if (screen.contentEquals("save_picture")) {
                        //获取图片地址
                        String imgUrl = params.optString("imgUrl");
                        // SavePictureEvent gets the image URL and the view's context; the branch
                        // ends with false.
                        SavePictureEvent event = new SavePictureEvent(imgUrl, holder.getContext());
                        holder.mEvent.post(event);
                    }

                    else if ("chapter_screen".equals(screen)) {
                        params.optString("bookId");
                        params.optString("bookName");
                    } else {
                        // Any other screen gets the not-found reply and is reported as not
                        // handled.
                        holder.post(new ShowNotFoundTask(this, holder, handlerId));
                        return false;
                    }
                }

            } else if ("link_to".equals(apiId)) {
                // ref defaults to an empty string. HrefLoadTask receives the whole params, ref and
                // extraParam and runs later on the view's thread.
                String ref = params.optString("ref", "");
                final JSONObject extraParam = params.optJSONObject("extraParam");
                Log.i("Hanmq9", "rec_by1extraParam=" + extraParam);

                holder.post(new HrefLoadTask(this, params, holder, ref, extraParam));
                return true;
            } else if ("load_finish".equals(apiId)) {
                // load_finish posts RefreshViewTask but does not return, so it ends with false.
                holder.post(new RefreshViewTask(this, holder));
            } else {
                // Unknown apiName values, and the first three names when params is null, get the
                // not-found reply.
                holder.post(new ShowNotFoundPageTask(this, holder, handlerId));
                return false;
            }


        } catch (Exception e) {
            // The stack trace is printed and no reply is sent to the page.
            e.printStackTrace();

        }
        // Every path that did not return earlier ends here with false, including paths that did
        // post events.
        return false;
    }

    /**
     * Copies every key of extraParam into json as a string, overwriting keys json already has, and
     * returns the same json object. For example, extraParam {a:1} merged into {ref:"x"} gives
     * {ref:"x", a:"1"}. A JSONException stops the copy partway, and the partly filled json is
     * returned.
     */
    final JSONObject mergeJson(JSONObject extraParam, JSONObject json) {
        try {
            Iterator<String> it = extraParam.keys();

            // 遍历JSONObject
            while (it.hasNext()) {
                String key = it.next();
                String value = extraParam.getString(key);
                Log.i("Hanmq9", "key= " + key + " value= " + value);
                json.putOpt(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Each extraParam key and value goes to RequestParamBuilder.appendUrlParam, value before key.
     * The URL returned by one call feeds the next, so all entries end up in the result.
     */
    final String replaceParams(JSONObject extraParam, String url) {

        try {
            Iterator<String> it = extraParam.keys();
            // 遍历JSONObject
            while (it.hasNext()) {
                String key = it.next();
                String value = extraParam.getString(key);
                Log.i("Hanmq9", "key= " + key + " value= " + value);
                // The order of appended parameters follows the key iterator of extraParam.
                url = RequestParamBuilder.appendUrlParam(url, value, key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 解析网页里传来的地址列表,刷新指定网页,即将相关地址实例化为RefreshUrlsEvent事件,并发送消息
     */
    private void reloadUrls(JSONArray refresh_urlArray, IydWebView holder) {
        // A null array posts nothing.
        if (refresh_urlArray == null) {
            return;
        }

        try {
            for (int i = 0; i < refresh_urlArray.length(); i++) {
                // Each url is posted as its own RefreshUrlsEvent in array order. A bad element
                // stops the loop, and events already posted stay posted.
                JSONObject urlItem = (JSONObject) refresh_urlArray.get(i);
                String url = urlItem.getString("url");
                RefreshUrlsEvent event = new RefreshUrlsEvent(url);
                holder.mEvent.post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps coupon JSON onto VouchersData; missing string keys become empty strings and missing
     * numbers 0. use_range must be present, because length() on the null that optJSONArray returns
     * throws to the caller.
     */
    public VouchersData parseCoupon(JSONObject jsonObject) {
        VouchersData couponData = new VouchersData();
        couponData.couponId = jsonObject.optString("coupon_id");
        couponData.userId = jsonObject.optString("user_id");
        couponData.name = jsonObject.optString("name");
        couponData.status = jsonObject.optInt("status");
        couponData.remark = jsonObject.optString("summary");
        couponData.giveUserTime = jsonObject.optString("give_user_time");
        // Keys are read with the exact spellings shown here, including copon_expired_time and the
        // codition forms below; the page must send them with these spellings.
        couponData.expiredTime = jsonObject.optString("copon_expired_time");
        couponData.userUseTime = jsonObject.optString("user_use_time");
        couponData.couponType = jsonObject.optString("coupon_type");
        JSONArray useRange = jsonObject.optJSONArray("use_range");
        couponData.useRange = new ArrayList<VouchersUseType>();
        for (int i = 0; i < useRange.length(); i++) {
            // An element that is not an object gives null here and throws on the next line.
            JSONObject item = useRange.optJSONObject(i);
            VouchersUseType useData = new VouchersUseType();
            useData.typeName = item.optString("type_name");
            useData.typeNameAlias = item.optString("type_name_alias");
            couponData.useRange.add(useData);
        }

        JSONObject couponInfo = jsonObject.optJSONObject("coupon_info");
        JSONObject discountInfo = null;
        JSONObject conditionInfo = null;
        // Discount and condition fields are filled only when coupon_info and the inner objects
        // exist; otherwise they keep VouchersData's defaults.
        if (couponInfo != null) {
            discountInfo = couponInfo.optJSONObject("discount_info");
            conditionInfo = couponInfo.optJSONObject("codition_info");
        }
        if (discountInfo != null) {
            couponData.discountPrice = discountInfo.optString("discount_price");
            couponData.discountDisc = discountInfo.optString("discount_disc");
        }
        if (conditionInfo != null) {
            couponData.priceCondition = conditionInfo.optString("price_codition");
            couponData.timeCondition = conditionInfo.optString("time_codition");
        }
        couponData.couponGiveScore = jsonObject.optString("coupon_give_scoure");
        // now_time is read as a long and is 0 when absent.
        couponData.nowTime = jsonObject.optLong("now_time");
        return couponData;
    }


    @Override
    public void setPrereaderInfo(String bookId, String url, String bookName, String latestChapter, String chapterCount,
                                 String sn, String summary, String incipit, String sst) {
        // Info is stored and persisted only when bookId and url are both non-empty; otherwise the
        // previous predownloadInfo is kept. Each accepted call builds a new object, so fields not
        // set here stay at their defaults.
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(url)) {
            predownloadInfo = new PredownloadInfo();
            predownloadInfo.bookId = bookId;
            predownloadInfo.url = url;
            predownloadInfo.bookName = bookName;
            predownloadInfo.latestChapter = latestChapter;


            predownloadInfo.chapterCount = chapterCount;
            predownloadInfo.summary = summary;
            predownloadInfo.incipit = incipit;

            String value = PredownloadInfoSerializer.serialize(predownloadInfo);
            // Saved under the same PREDOWNLOAD_INFO key that chapter_read writes again.
            Prefs.putString(SPKey.PREDOWNLOAD_INFO, value);
        }

    }

}
