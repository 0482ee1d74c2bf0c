/*
 * Shows the outcome of a direct payment. It reads a result and a pay type from the intent extras,
 * asks the server for the order status, and redraws the result panel from the latest status.
 * parseIntentParams must succeed before any view is bound; otherwise the screen finishes at once.
 * queryDeadline and a one-shot timer mark the estimated result time, and drawData uses the
 * deadline to choose between a pending status 2, which keeps showing the loading text, and the
 * final panel. Redraw requests go through the message handler; a success result also triggers the
 * share-order flow, which can show a luck-money popup and post share data.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.event.share.ShareOrderEvent;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DirectPayResultActivity extends IydBaseActivity {
    private ImageView backButton;
    private TextView userAccountView;
    private ScrollView scrollView;
    private TextView actionTextView;
    ImageView resultIcon;
    private TextView resultStr;
    TextView resultDesc;
    private View contentView;
    private TextView refreshView;
    TextView actionValueTextView;
    LinearLayout resultShowLayout;
    LinearLayout queryProgressLayout;
    ProgressBar remainingProgressBar;
    TextView progressTextView;
    ImageView luckMoneyButton;

    /**
     * Makes the first loading message go out after 10 ms and every later one after 1000 ms.
     */
    boolean loadingShown = false;
    private String payType;
    /**
     * receipt, message, resultcode and the tips are first filled from the intent, then replaced by
     * ReceiptVerifyCallback when the status query answers.
     */
    String receipt;
    String message;
    int resultcode;
    /**
     * Given in seconds and multiplied by 1000 for both the timer delay and the deadline; the
     * default 5 gives 5000 ms.
     */
    int estimated_result_time = 5;

    /**
     * what codes for messages sent to handler; loadingMessage also carries the loading flag in
     * arg1, the result code in arg2 and the text in obj.
     */
    final int loadingMessage = 0x00080101;
    final int querySuccessMessage = 0x00080102;
    final int queryFailMessage = 0x00080103;
    final int shareOrderMessage = 0x00080110;

    /**
     * Wall-clock time in milliseconds. finish sets it to 0, so any later isQueryExpired check
     * returns true.
     */
    long queryDeadline;
    private Timer queryTimer = null;
    private TimerTask queryTask = null;

    /**
     * When tip1 is non-empty it replaces message as the headline, and tip2, if also non-empty, is
     * shown as the description.
     */
    String tip1;
    String tip2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("DirectPayResultActivity 111");
        // Without usable intent data the layout is never set, so the views stay null and nothing
        // else here may run.
        if (!parseIntentParams()) {
            log("DirectPayResultActivity 2222");
            finish();
        } else {
            setContentView(AppResources.Layout.direct_pay_result);
            backButton = (ImageView) findViewById(AppResources.IdRes.back_btn);
            putItemTag(AppResources.IdRes.back_btn, "back_btn");
            userAccountView = (TextView) findViewById(AppResources.IdRes.user_account_text_view);
            actionTextView = (TextView) findViewById(AppResources.IdRes.action_text_view);
            actionValueTextView = (TextView) findViewById(AppResources.IdRes.action_value_text_view);
            refreshView = (TextView) findViewById(AppResources.IdRes.refresh);
            contentView = findViewById(android.R.id.content);
            putItemTag(AppResources.IdRes.refresh, "refresh");

            resultShowLayout = (LinearLayout) findViewById(AppResources.IdRes.recharge_result_show_layout);
            resultIcon = (ImageView) findViewById(AppResources.IdRes.result_icon);
            resultStr = (TextView) findViewById(AppResources.IdRes.result_str);
            resultDesc = (TextView) findViewById(AppResources.IdRes.result_desc);
            queryProgressLayout = (LinearLayout) findViewById(AppResources.IdRes.query_progressBar);

            remainingProgressBar = (ProgressBar) findViewById(AppResources.IdRes.bar_remaining);

            scrollView = (ScrollView) findViewById(AppResources.IdRes.scrollView);
            progressTextView = (TextView) findViewById(AppResources.IdRes.tv_progress);
            String userId = Prefs.getString(SPKey.USER_ID, "");
            userAccountView.setText(userId);

            actionTextView.setText(AppResources.StringRes.str_billing_order_balance);
            backButton.setOnClickListener(new ResultBackClickListener(this));
            scrollView.smoothScrollTo(0, 20);
            actionTextView.setText(AppResources.StringRes.str_billing_order_balance);
            
            luckMoneyButton = (ImageView) findViewById(AppResources.IdRes.luck_money);
            putItemTag(AppResources.IdRes.luck_money,"luck_money_btn");
            luckMoneyButton.setOnClickListener(new ShareClickListener(this));
            // prepareQuery must come before drawData. While queryDeadline is still 0,
            // isQueryExpired is true, so a status 2 would skip the loading branch and draw the
            // final panel at once.
            prepareQuery();
            requestOrderStatus();
            drawData();
            // Once the result screen is set up, a broadcast is sent with
            // RechargeNewActivity.closeAction.
            Intent intent = new Intent();
            intent.setAction(RechargeNewActivity.closeAction);
            sendBroadcast(intent);
        }
    }

    String orderId;

    /**
     * Returns false when there are no extras, when directPayResultStr is empty, or when it fails
     * to parse. directPayData is optional: if it is missing or unparsable, payType stays null and
     * the method still returns true.
     */
    private boolean parseIntentParams() {
        log("DirectPayResultActivity initIntentPara 111");
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            log("DirectPayResultActivity initIntentPara 2222");
            return false;
        } else {
            String data = bundle.getString("directPayResultStr");
            if (TextUtils.isEmpty(data)) {
                log("DirectPayResultActivity initIntentPara 3333");
                return false;
            } else {
                DirectPayResultData payResultData = PayUtils.parsePayResultData(data);
                if (payResultData == null) {
                    log("DirectPayResultActivity initIntentPara 444");
                    return false;
                } else {
                    resultcode = payResultData.getPayStatus();
                    receipt = payResultData.getReceipt();
                    message = payResultData.getMessage();
                    tip1 = payResultData.getTip1();
                    tip2 = payResultData.getTip2();
                    log("DirectPayResultActivity initIntentPara 555555");

                    data = bundle.getString("directPayData");
                    DirectPayData payData = PayUtils.parseDirectPayData(data);
                    if (payData != null) {
                        payType = payData.getType();
                    }
                }
            }
        }
        return true;
    }

    private void prepareQuery() {
        log("DirectPayResultActivity prepareQuery");
        // With the default of 5 s, the timer fires after 5000 ms and the deadline is set 5000 ms
        // from now.
        startQueryTimer(estimated_result_time * 1000);
        queryDeadline = System.currentTimeMillis() + estimated_result_time * 1000;
    }

    /**
     * Strictly greater, so a check made at exactly the deadline still counts as not expired.
     */
    boolean isQueryExpired() {
        return System.currentTimeMillis() > queryDeadline;
    }

    /**
     * Creates the Timer on first use and cancels any pending task first, so at most one
     * CountdownTask is waiting and it runs once after the delay.
     */
    private void startQueryTimer(long delay) {
        log("DirectPayResultActivity QueryTimerResume");
        if (queryTimer == null) {
            queryTimer = new Timer();
        }
        if (queryTimer != null) {
            if (queryTask != null) {
                queryTask.cancel();
            }
            queryTask = new CountdownTask(this);
            queryTimer.schedule(queryTask, delay);
            System.out.println("tester queryTask :" + delay + "ms");
        }
    }

    /**
     * Both fields are set to null because a cancelled java.util.Timer rejects new tasks; this way
     * a later startQueryTimer builds a fresh one.
     */
    final void cancelQueryTimer() {
        log("DirectPayResultActivity QueryTimerCancel");
        if (queryTimer != null) {
            if (queryTask != null) {
                queryTask.cancel();
                queryTask = null;
            }
            queryTimer.cancel();
            queryTimer = null;
        }
    }

    /**
     * Both close events end the screen through finish, which also stops the query timer.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        finish();
    }

    public void onEventBackgroundThread(CloseByLinkEvent event) {
        finish();
    }

    /**
     * Zeroing the deadline before cancelling makes any drawData that still runs treat the query as
     * expired instead of asking for more loading messages.
     */
    @Override
    public void finish() {
        queryDeadline = 0;
        cancelQueryTimer();
        super.finish();
    }

    /**
     * Hides the value text and shows the progress bar while the request is in flight. The order is
     * looked up by receipt, together with the stored user id, and the reply goes to
     * PaymentNetCallback.
     */
    final void requestOrderStatus() {
        actionValueTextView.setVisibility(View.GONE);
        remainingProgressBar.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<String, String>();
        params.put("format", "json");
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        params.put("orderId", receipt);
        mApp.getSettingsManager().get(ApiUrls.userInfoUrl, getClass(), "TAG_USER", params, new PaymentNetCallback(this));
    }

    /**
     * Uses a default delay of 10 ms.
     */
    private void sendResultMessage(boolean loading, int resultCode, String info) {
        sendResultMessage(loading, resultCode, info, 10);
    }

    /**
     * Packs the loading flag into arg1 as 1 or 0, the result code into arg2 and the text into obj,
     * then delivers the message to handler after duration milliseconds.
     */
    private void sendResultMessage(boolean loading, int resultCode, String info, int duration) {
        Message msg = new Message();
        msg.what = loadingMessage;
        msg.arg1 = loading ? 1 : 0;
        msg.arg2 = resultCode;
        msg.obj = info;
        handler.sendMessageDelayed(msg, duration);
    }

    /**
     * Sends an empty shareOrderMessage with no delay.
     */
    private void sendSuccessMessage() {
        Message msg = new Message();
        msg.what = shareOrderMessage;
        handler.sendMessage(msg);

    }

    final Handler handler = new PayResultHandler(this);

    /**
     * Draws from the current resultcode and tips. A status 2 before the deadline only queues
     * another loading message; any other status, or any status once the deadline has passed, shows
     * the result panel.
     */
    final void drawData() {
        IydLog.i("drawData()");
        userAccountView.setText(Prefs.getString(SPKey.USER_ID, ""));
        // status 2: result still unknown, keep polling until the deadline passes
        if (!isQueryExpired() && 2 == resultcode) {
            IydLog.i("drawData() 1111111");
            // On the first pending pass the loading message goes out after 10 ms; on later passes
            // it goes out after 1000 ms, which spaces out the repeated loading updates.
            if (!loadingShown) {
                loadingShown = true;
                sendResultMessage(true, 1, getString(AppResources.StringRes.str_pay_loading));
            } else {
                sendResultMessage(true, 1, getString(AppResources.StringRes.str_pay_loading), 1000);
            }
        } else {
            // This branch runs when the deadline has passed or the status is not 2. The timer is
            // cancelled only in the first case.
            if (isQueryExpired()) {
                cancelQueryTimer();// cancel query;
            }
            queryProgressLayout.setVisibility(View.GONE);
            resultShowLayout.setVisibility(View.VISIBLE);
            // refresh view
            if (!TextUtils.isEmpty(tip1)) {
                resultStr.setText(tip1);
                if (!TextUtils.isEmpty(tip2)) {
                    resultDesc.setVisibility(View.VISIBLE);
                    resultDesc.setText(tip2);
                } else {
                    resultDesc.setVisibility(View.GONE);
                }
            } else {
                resultDesc.setVisibility(View.GONE);
                resultStr.setText(message);
            }
            // A new retry listener is attached on every redraw, replacing the previous one.
            refreshView.setOnClickListener(new RetryClickListener(this));

            log("drawData() resultcode = " + resultcode);
            // 0 shows the fail icon in red and 1 shows the success icon in green. 2 reaches this
            // point only after the deadline and hides the icon. -2 shows the refresh view with
            // green text, using a fixed waiting text when message is empty. Any other code shows
            // message as a toast, if there is one, and closes the screen.
            switch (resultcode) {
            case 0:
                log("充值失败(new)");
                resultIcon.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(AppResources.DrawableRes.recharge_fail);
                resultStr.setTextColor(0xFFEA2918);
                break;
            case 1:
                log("充值成功(new)");
                // firstResult makes the share-order message go out only once, even if drawData
                // draws a success status several times.
                if (firstResult) {
                    firstResult = false;
                    sendSuccessMessage();
                }

                resultIcon.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(AppResources.DrawableRes.recharge_success);
                resultStr.setTextColor(0xFF64BB00);
                break;
            case 2:
                log("充值未知(new)");
                resultIcon.setVisibility(View.GONE);
                break;
            case -2:
                log("充值没结果(new)");
                resultDesc.setVisibility(View.GONE);
                if (TextUtils.isEmpty(message)) {
                    resultStr.setText("请耐心等待1-5分钟，点击“刷新”查询支付结果");
                } else {
                    resultStr.setText(message);
                }
                resultStr.setTextColor(0xFF3BA924);
                refreshView.setVisibility(View.VISIBLE);
                resultIcon.setVisibility(View.GONE);
                break;
            default:
                log("充值默认(new)");
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShortToast(getApplication(), message);
                }
                finish();
                break;
            }
        }
    }

    private boolean firstResult = true;

    /**
     * Filled from a successful ShareOrderEvent. shareOrder reads its target URL and ad name, so it
     * must be set before shareOrder runs.
     */
    AdModel shareOrderData = null;

    /**
     * Reads orderId from the JSON reply and, when it is non-empty, posts a ShareOrderEvent tagged
     * with this screen's tag. A null reply does nothing, and parse errors are only printed.
     */
    class ReceiptRetryCallback implements PayCallback{
        @Override
        public void onPayResult(String data,String exStr){
            if(data!=null){
                try {
                    Log.i("GKF","old ARG0:"+data);
                    JSONObject json = new JSONObject(data);
                    orderId = json.optString("orderId","");
                    Log.i("GKF","orderId:"+orderId);
                    if(!orderId.equals("")&&orderId.length()>0){
                        mEvent.post(new ShareOrderEvent(tag));
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Used as the action of outgoing ShareOrderEvents and matched against incoming ones, so
     * replies meant for other screens are only logged.
     */
    private String tag = "DirectPayResultActivity";
    /**
     * Shows the popup only for a successful event carrying this tag, when orderId is already known
     * and the event brings an ad model; its ad URL is used as the popup image.
     */
    public void onEventMainThread(ShareOrderEvent event){
        if(event.action.equals(tag)&&event.isSuccess()){
            if(TextUtils.isEmpty(orderId)){
                Log.i("GKF", "orderId==bull");
            }else {
                IydLog.i("GKF","RechargeNewResultActivity:得到admodel");
                shareOrderData = event.adModel;
                if(shareOrderData!=null){
                    showLuckMoneyPopup(shareOrderData.getAdUrl());
                    IydLog.i("GKF","RechargeNewResultActivity:显示按钮");
                }else{
                    IydLog.i("GKF","RechargeNewResultActivity:shareOrderData==null");
                }
            }
        }else {
            IydLog.i("GKF","RechargeNewResultActivity:action:"+event.action+",tag:"+event.tag);
        }
    }

    /**
     * Inflates the popup layout, loads the body image only when the URL is non-empty, and hides
     * the luck-money button. It then shows a focusable, full-screen popup centred over the content
     * view. Each of the three click listeners gets the popup and the image URL.
     */
    final void showLuckMoneyPopup(String imgUrl){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(AppResources.Layout.luck_moeny_pop_layout, null);
        RelativeLayout shareView = (RelativeLayout) view.findViewById(AppResources.IdRes.luck_money_layout);
        ImageView closeView = (ImageView) view.findViewById(AppResources.IdRes.luck_money_close_btn);
        ImageView bodyImg = (ImageView) view.findViewById(AppResources.IdRes.luck_money_body);
        putItemTag(AppResources.IdRes.luck_money_close_btn,"luck_money_close_btn");

        if(!TextUtils.isEmpty(imgUrl)){
            loadLuckMoneyImage(imgUrl,bodyImg);
        }
        luckMoneyButton.setVisibility(View.GONE);
        PopupWindow popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(AppResources.StyleRes.luck_money_pop_style);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        shareView.setOnClickListener(new ShareDialogClickListener(this,popupWindow,imgUrl));
        closeView.setOnClickListener(new CloseClickListener(this,popupWindow,imgUrl));
        bodyImg.setOnClickListener(new CloseBodyClickListener(this,popupWindow,imgUrl));
    }

    final void shareOrder(){

        // An empty or null orderId becomes "", so the URL still carries an orderId parameter, just
        // with an empty value.
        if(TextUtils.isEmpty(orderId)){
            orderId = "";
        }
        IydLog.i("GKF","orderId:"+orderId+",type:"+payType);
        EventTracker.trackActivityEventFull(this, "ad", "click", "redpackShare_rechargeResult", orderId);
        String adImage = Prefs.getString(SPKey.SHARE_ORDER_IMAGEURL,"");
        String url = shareOrderData.getTarget_url();
        // Uses & when the target already has a query string and ? otherwise. For example, a target
        // ending in /p?x=1 becomes /p?x=1&orderId=42&rechargeType=… and one ending in /p becomes
        // /p?orderId=42&rechargeType=…
        if(url.contains("?")){
            url += "&orderId="+orderId+"&rechargeType="+payType;
        }else {
            url += "?orderId="+orderId+"&rechargeType="+payType;
        }
        String adName = shareOrderData.getAdName();
        if(adName.equals("")||adName.length()<0){
            // Falls back to the app name when the ad has an empty name.
            adName = getString(AppResources.StringRes.app_name);
        }

        String shareWeChatStaticText = getString(AppResources.StringRes.str_pay_recharge_success_share);
        String shareWeiBoExtendText = getString(AppResources.StringRes.str_pay_weibo_extend_words);

        NewShareData shareData = new NewShareData();
        shareData.setSubject("ShareOrders");
        shareData.setDefaultDrawable(AppResources.DrawableRes.luck_money_icon);
        shareData.setId(orderId);

        // Only the Weibo text adds the extended words to the common share text; the other four
        // channels share the same image, text, URL and title.
        WeiboShareData shareWb = new WeiboShareData(adImage,shareWeChatStaticText+shareWeiBoExtendText, url, adName, "");
        SimpleShareData shareWx = new SimpleShareData(adImage,shareWeChatStaticText,url,adName);
        WeChatFriendsShareData shareWxfr = new WeChatFriendsShareData(adImage,shareWeChatStaticText,url,adName);
        QqShareData shareQQ = new QqShareData(adImage,shareWeChatStaticText,url,adName);
        QzoneShareData shareQZone = new QzoneShareData(adImage,shareWeChatStaticText,url,adName);

        shareData.setWeiBoShareData(shareWb);
        shareData.setWeChatShareData(shareWx);
        shareData.setWeChatFriendsShareData(shareWxfr);
        shareData.setQqShareData(shareQQ);
        shareData.setQzoneShareData(shareQZone);

        // The share itself is started by posting a ShareEvent that carries this class and the
        // assembled data.
        ShareEvent event = new ShareEvent(
                getThisClass(),shareData);
        mEvent.post(event);
    }

    /**
     * Caches on disk but not in memory, stretches the image to the view, and shows the bundled
     * popup drawable if loading fails. The listener gets the target view.
     */
    final void loadLuckMoneyImage(String url,ImageView view){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).showImageOnFail(AppResources.DrawableRes.luck_money_pop_img).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        mApp.imageLoaderHolder.displayImage(url, view, options,new ShareImageLoadListener(this,view));
    }
    
    /**
     * On data, receipt, message and status are read with getString and getInt, which throw when a
     * key is missing. In that case the exception is only printed, no message is sent and the
     * screen is not redrawn. tip1 and tip2 default to null and orderId to "". Null data sends
     * queryFailMessage instead.
     */
    class ReceiptVerifyCallback implements PayCallback{

        @Override
        public void onPayResult(String data, String exStr) {
            try {
                if (data != null) {
                    JSONObject obj = new JSONObject(data);
                    receipt = obj.getString("receipt");
                    message = obj.getString("message");
                    tip1 = obj.optString("tip1", null);
                    tip2 = obj.optString("tip2", null);
                    orderId = obj.optString("orderId","");
                    Log.i("onQueryResult", "m:" + message + " t1:" + tip1 + " t2:" + tip2);
                    // resultcode is assigned only after all the other fields, right before the
                    // handler is told that the query succeeded.
                    resultcode = obj.getInt("status");
                    handler.sendEmptyMessage(querySuccessMessage);
                } else {
                    handler.sendEmptyMessage(queryFailMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every screen log goes out under the DirectPayResult tag.
     */
    private void log(String msg) {
        IydLog.i("DirectPayResult", msg);
    }

}
