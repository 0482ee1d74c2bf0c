/*
 * Shows a purchase confirmation screen for a book or chapter pack and reports the outcome over the
 * event bus. onCreate reads the order extras and a JSON data extra holding the member entry,
 * whole-book entry and tips, inflates the layout, and toggles the optional rows. It then fills the
 * text through updateViews and the colours through applySkin. Confirm and back taps go to listener
 * objects built with this activity, while finishWithStatus merges the extraData JSON into a
 * Bundle, posts a PayResultEvent and closes. Subscription changes arrive on a background thread
 * and are reposted as PaymentResultEvent; close events simply finish the screen.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.notice.NoticeData;
import com.belderix.iydcore.event.book.OpenUrlEvent;
import com.belderix.iydcore.event.pay.PayResultEvent;
import com.belderix.iydcore.event.payment.PaymentResultEvent;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.resource.Resources2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDialog extends IydBaseActivity {
	
    /**
     * -1 when the extra is absent; finish() plays the reverse slide only for flag 1 or 2 opened
     * from "endpage".
     */
    private int flag = -1;
    private String message;
    private String remain;
    private String from;
    private String to;
    /**
     * Chapter count passed to the total-line format in updateViews.
     */
    private int size;
    private String wordCount;
    /**
     * Price text shown as the fee and copied into the result bundle.
     */
    String point;
    private String paperPrice;
    private String packType;
    String bookId;
    String bookName;

    /**
     * Raw JSON string from the extras, parsed again in finishWithStatus and in the subscription
     * handler; each parse failure there is only logged.
     */
    private String extraData;

    private int style;
    /**
     * The "" default is overwritten from the extras, so position can become null; each later use
     * checks for null first.
     */
    String position = "";

    private SkinManager skinManager;

    private ImageView backBtn;
	private TextView tvMessage;
    private TextView tvBooknameMsg;
    private TextView tvBookTotalNum;
    private TextView tvTitle;
    private TextView tvRemaining;
    private TextView tvCapTotal;
    private TextView tvCapTotalNum;
    private TextView tvNeedFee;
    private TextView tvNeedFeeOriginal;
    private TextView tvBookname;
    private TextView tvUserId;
    private LinearLayout layoutChapter;
    private LinearLayout layoutSum;
    private LinearLayout layoutFee;
    private Button btnOk;
    private RelativeLayout titleLayout;

    /**
     * Filled from memberEntryInfo; its showPromo mirrors whether the whole-book row is shown.
     */
    private MemberPayInfo memberEntry = new MemberPayInfo();
    /**
     * Filled from fullDownloadEntryInfo; its showPromo mirrors whether the member row is shown.
     */
    private BookPayInfo2 fullDownloadEntry = new BookPayInfo2();
    private LinearLayout memberOpenItem=null;
    private LinearLayout wholeBookDlItem=null;
    /**
     * True only when fullDownloadEntryInfo exists and its showFullDownloadEntry is true; it
     * decides whether the whole-book row appears.
     */
    private boolean isFullDownloadShown=false;
    private boolean showOpenMember=false;
    private String tips=null;
    
    private RelativeLayout tipLayout=null;
    private TextView tipTitle=null;
    private TextView tipContent=null;
    private String tipsTitle=null;
    /**
     * Starts as "" rather than null, so the tlist lines can be appended with +=.
     */
    private String tipsContent="";
    
    private LinearLayout orderTipLayout;
    private TextView orderTipTextView;
    
    private View orderTipTop;
    private View orderTipBottom;
    
    boolean enabled=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinManager = getApp().getDialogHelper();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Always full screen, whatever the extras say.
        isFullScreen = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent(); // 得到Intent对象
        if (intent != null) {
            Bundle b = intent.getExtras(); // 得到Bundle对象
            // Absent extras give -1 for flag, 0 for size and style, and null for the strings.
            flag = b.getInt("flag", -1);
            message = b.getString("message");
            from = b.getString("from");
            to = b.getString("to");
            wordCount = b.getString("wordCount");
            size = b.getInt("size");
            point = b.getString("point");
            paperPrice = b.getString("paperPrice");
            remain = b.getString("remain");
            packType = b.getString("packtype");
            position = b.getString("position");
            bookId = b.getString("bookId");
            bookName = b.getString("bookName");
            // An absent data extra becomes "", which makes each JSONObject parse below throw and
            // be logged, leaving both entries at their defaults.
            String data = b.getString("data", "");
            extraData = b.getString("extraData");

            Log.e("DownloadDialog", "remain=" + remain+"fromchcapter"+from+"bookname"+bookName);

            style = b.getInt("style", 0);
            
            
            JSONObject json;
            // getJSONObject throws when memberEntryInfo is missing, which jumps to the catch after
            // showOpenMember has already been read.
            try {
            	json = new JSONObject(data);
            	showOpenMember=json.optBoolean("showOpenMember");
            	JSONObject memberObj=json.getJSONObject("memberEntryInfo");
            	if(memberObj!=null){
            		memberEntry.isShow=memberObj.optBoolean("showMemberEntry");
            		memberEntry.title=memberObj.optString("title");
            		memberEntry.type=memberObj.optString("style");
            		memberEntry.promoLine1=memberObj.optString("subTitle1");
            		memberEntry.promoLine2=memberObj.optString("subTitle2");
            		
            	}
			} catch (JSONException e) {
				e.printStackTrace();
			}
            
		
            // Records the confirmation view with the book name and the price text.
            EventTracker.trackBookEvent(getClass(), "book", "purchase.confirmation", bookName, point);
            try {
				// Each section gets its own parse and try, so a missing fullDownloadEntryInfo
				// leaves the member and tips results intact.
				JSONObject fullDlObj=new JSONObject(data).getJSONObject("fullDownloadEntryInfo");
				if(fullDlObj!=null){
					fullDownloadEntry.isShow = fullDlObj.optBoolean("showFullDownloadEntry");
					fullDownloadEntry.title = fullDlObj.optString("title");
					fullDownloadEntry.type = fullDlObj.optString("style");

					fullDownloadEntry.price = fullDlObj.optString("price");
					fullDownloadEntry.point = fullDlObj.optString("point");

					fullDownloadEntry.promoLine1 = fullDlObj.optString("subTitle1");
					fullDownloadEntry.promoLine2 = fullDlObj.optString("subTitle2");
					
					fullDownloadEntry.bookId=bookId;
					
					// Each entry's showPromo records whether the other row is visible; here the
					// member entry learns whether the whole-book row shows.
					if(fullDownloadEntry.isShow){
						this.isFullDownloadShown=true;
						memberEntry.showPromo=isFullDownloadShown;
					}else{
						this.isFullDownloadShown=false;
						memberEntry.showPromo=isFullDownloadShown;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			   try {
				// optJSONObject returns null instead of throwing, so missing tips just leave
				// tipsTitle null and tipsContent "".
				final JSONObject orderInfo = new JSONObject(data).optJSONObject("tips");

	            if (orderInfo != null) {
                    tipsTitle=orderInfo.optString("title");
                   
                    
	               JSONArray cListArray=  orderInfo.optJSONArray("tlist");
	               
	               // Joins the tlist strings with newlines, e.g. ["a","b"] gives "a\nb"; a missing
	               // array adds nothing.
	               for(int i=0;cListArray!=null&&i<cListArray.length();i++){
	            	   String value= cListArray.optString(i);
	            	   if(i==0){
	            		   tipsContent+=value;
	            	   }else{
	            		   tipsContent+="\n"+value;
	            	   }
	               }
	                 
	                 
	            } 
				   } catch (JSONException e) {  
			e.printStackTrace();
		}
        }
        // Openings from "endpage" slide in from the right, and finish() plays the mirrored slide.
        if (position != null && "endpage".equals(position)) {
        	this.overridePendingTransition(Resources2.Animations.slide_right_in, Resources2.Animations.slide_left_out);
		}
        style = 1;
        setContentView(Resources2.Layouts.pay_confim);

        // findViewById only works after setContentView, so every lookup comes after it.
        backBtn = (ImageView) findViewById(Resources2.Ids.back_btn);
        putItemTag(Resources2.Ids.back_btn, "back_btn");
        backBtn.setOnClickListener(new DownloadDialogDismissListener(this));
        
        tipLayout=(RelativeLayout) findViewById(Resources2.Ids.tip_layout);
        tipTitle=(TextView) findViewById(Resources2.Ids.tip_title);
        tipContent=(TextView) findViewById(Resources2.Ids.tip_content);
       orderTipLayout=(LinearLayout) findViewById(Resources2.Ids.order_tip_layout);
       orderTipTextView=(TextView) findViewById(Resources2.Ids.order_tip_textview);
       orderTipTop=findViewById(Resources2.Ids.order_tip_top);
       orderTipBottom=findViewById(Resources2.Ids.order_tip_bottom);

         tvBooknameMsg = (TextView) findViewById(Resources2.Ids.tv_bookname_msg);
        tvBookTotalNum = (TextView) findViewById(Resources2.Ids.tv_book_total_num);
        tvTitle = (TextView) findViewById(Resources2.Ids.tv_title);
        tvRemaining = (TextView) findViewById(Resources2.Ids.remaining);
        tvCapTotal = (TextView) findViewById(Resources2.Ids.tv_cap_total);
        tvCapTotalNum = (TextView) findViewById(Resources2.Ids.tv_cap_total_num);
        tvNeedFee = (TextView) findViewById(Resources2.Ids.tv_need_fee);
        tvNeedFeeOriginal = (TextView) findViewById(Resources2.Ids.tv_need_fee_yuanjia);
        tvBookname = (TextView) findViewById(Resources2.Ids.tv_bookname);
        layoutChapter = (LinearLayout) findViewById(Resources2.Ids.layout_chapter);
        layoutSum = (LinearLayout) findViewById(Resources2.Ids.layout_sum);
        layoutFee = (LinearLayout) findViewById(Resources2.Ids.layout_fee);
        btnOk = (Button) findViewById(Resources2.Ids.btn_ok);

        titleLayout = (RelativeLayout) findViewById(Resources2.Ids.title_layout);

        // The order tip comes from a stored notice JSON; an empty preference, a null parse result
        // or an empty info hides the tip row with its top and bottom dividers.
        String s = Prefs.getString(SPKey.TIP_ORDER_CONFIRM, "");

        NoticeData tipsBean = null;

        String tipsMsg = null;

        if (!TextUtils.isEmpty(s)) {
            tipsBean = JsonUtil.fromJson2(s, NoticeData.class);
            if (tipsBean != null) {
                tipsMsg = tipsBean.info;
            }
        }

        if (TextUtils.isEmpty(tipsMsg)) {
            orderTipLayout.setVisibility(View.GONE);
            orderTipTop.setVisibility(View.GONE);
            orderTipBottom.setVisibility(View.GONE);
        } else {
            orderTipLayout.setVisibility(View.VISIBLE);
            orderTipTextView.setText(tipsMsg);
            orderTipTop.setVisibility(View.VISIBLE);
            orderTipBottom.setVisibility(View.VISIBLE);
        }

        putItemTag(Resources2.Ids.btn_ok, "btn_ok");
        btnOk.setOnClickListener(new DownloadDialogBuyListener(this));

        // showOpenMember decides the member row, and the whole-book entry's showPromo follows it,
        // the mirror of the link set while parsing.
        int show=showOpenMember?1:0;
  	  
  	  
  	  memberOpenItem=(LinearLayout) this.findViewById(Resources2.Ids.member_open_item);
  	if(show==1){
  		fullDownloadEntry.showPromo=true;
  		memberOpenItem.setVisibility(View.VISIBLE);
		 MemberOpenButtonBinder mInstance= new MemberOpenButtonBinder();
		 mInstance.bind(memberOpenItem, memberOpenItem,memberEntry,
					"buy_confirm", this, mEvent, DownloadDialog.class,new DownloadDialogTagListener(this));
  		
  		
  	}
  	else{
  		memberOpenItem.setVisibility(View.GONE);
  		fullDownloadEntry.showPromo=false;
  	}
	 wholeBookDlItem=(LinearLayout) this.findViewById(Resources2.Ids.whole_book_dl_item);
	  if(isFullDownloadShown){
		  wholeBookDlItem.setVisibility(View.VISIBLE);  
		  WholeBookButtonBinder binderABC = new WholeBookButtonBinder();
		  binderABC.setBookId(bookId);
	   	    binderABC.bind(wholeBookDlItem, wholeBookDlItem, fullDownloadEntry,
					"buy_confirm", this, new  DownloadDialogItemListener(this));
		  
	  }else{
			  wholeBookDlItem.setVisibility(View.GONE);  
	  }
	  
	  Log.e("DownlaodDialog", "mTips = "+tips);
        // The tip box shows when tips or tipsTitle is non-empty; the title and the content are
        // then shown one by one, each only when non-empty.
        if ((!TextUtils.isEmpty(tips)||!TextUtils.isEmpty(this.tipsTitle))&&tipLayout!=null) {
        	tipLayout.setVisibility(View.VISIBLE);
        	if(!TextUtils.isEmpty(tipsTitle)&&tipTitle!=null){
        		tipTitle.setVisibility(View.VISIBLE);
        		tipTitle.setText(tipsTitle);
        	}
        	if(!TextUtils.isEmpty(tipsContent)&&tipContent!=null){
        		tipContent.setVisibility(View.VISIBLE);
        		tipContent.setText(tipsContent);
        	}
		}else if(tipLayout!=null){
			tipLayout.setVisibility(View.GONE);
		}
        
  	// Both calls rely on the views found above; updateViews sets the text and applySkin the skin
  	// colours and drawables.
  	updateViews();
        applySkin();
    }

    /**
     * Fills the confirmation text from the fields read in onCreate. A null from hides the chapter,
     * sum and fee rows and shows a generic prompt. Otherwise a packType of "full" shows the
     * whole-book label with an optional word count, and any other packType shows the chapter
     * total; both then show the fee.
     */
    private void updateViews() {
        tvRemaining.setText(remain);

        if (tvUserId != null) {
            tvUserId.setText(Prefs.getString(SPKey.USER_ID, ""));
        }

        tvBooknameMsg.setText(bookName);
        if (from == null) {
            layoutChapter.setVisibility(View.GONE);
            layoutSum.setVisibility(View.GONE);
            layoutFee.setVisibility(View.GONE);
            tvTitle.setText(Resources2.Strings.str_common_prompt);
            if (tvMessage != null) {
                tvMessage.setText(message);
            }
            btnOk.setText(Resources2.Strings.str_common_btn_ok);
            tvCapTotalNum.setVisibility(View.GONE);
        } else {
            btnOk.setText(Resources2.Strings.str_common_btn_ok);
            
            if ("full".equals(packType)) {
                tvBookname.setText(Resources2.Strings.str_common_orderbooks);
                layoutSum.setVisibility(View.GONE);
                if (TextUtils.isEmpty(wordCount)) {

                    tvBookTotalNum.setVisibility(View.GONE);
                } else {
                    tvBookTotalNum.setVisibility(View.VISIBLE);
                    tvBookTotalNum.setText("(" + wordCount + ")");

                    // 50dp of padding in pixels, rounded by +0.5; e.g. density 2.0 gives 100.5,
                    // and a 1080px screen with a 120px label and an 80px count leaves w = (int)
                    // 779.5 = 779.
                    float density = getResources().getDisplayMetrics().density;
                    double padLeft = 50 * density + 0.5;
                    String str = getString(Resources2.Strings.str_common_orderbooks);
                    // width left for the book name after the padding, label and count
                    int w = (int) (ChannelInfo.getScreenWidth(this) - padLeft
                            - tvBookname.getPaint().measureText(str)
                            - tvBookTotalNum.getPaint().measureText("(" + wordCount + ")"));

                    int tempBNW = (int) tvBooknameMsg.getPaint().measureText(bookName);
                    // The name view is narrowed only when the measured name is wider than w;
                    // shorter names keep their natural width.
                    if ((tempBNW) > w) {
                        tvBooknameMsg.setWidth(w);
                    }
                }
            } else {
                tvBookname.setText(Resources2.Strings.str_common_books);
                layoutSum.setVisibility(View.VISIBLE);

                tvBookTotalNum.setVisibility(View.GONE);

                String sum;
                String aaa = getResources().getString(Resources2.Strings.str_common_atotal_of);
                // formatString hands size to String.format, so the resource must hold a matching
                // integer placeholder.
                sum = formatString(aaa, size);
                // discrete (cartoon) packs use their own total format
                if(from.equals("OrderDiscretePacksBook")){
                	aaa = getResources().getString(Resources2.Strings.str_common_atotal_of_cartoon);
                	sum = formatString(aaa, size);
                }
                tvCapTotal.setText(sum);
                // A word count of "0" is treated like an empty one and hides the count.
                if (!TextUtils.isEmpty(wordCount) && !"0".equals(wordCount)) {
                    tvCapTotalNum.setVisibility(View.VISIBLE);
                    tvCapTotalNum.setText("(" + wordCount + ")");
                } else {
                    tvCapTotalNum.setVisibility(View.GONE);
                }

            }
            tvNeedFee.setText(point);
            if (TextUtils.isEmpty(paperPrice)) {
                tvNeedFeeOriginal.setVisibility(View.GONE);
            } else {
                tvNeedFeeOriginal.setVisibility(View.VISIBLE);
                tvNeedFeeOriginal.setText(paperPrice);
                // ORs in the strike-through flag so the original price shows crossed out while the
                // other paint flags stay set.
                tvNeedFeeOriginal.setPaintFlags(tvNeedFeeOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

    }

    /**
     * Builds the result bundle from bookId, the extraData fields and point, then posts it as a
     * PayResultEvent and closes the screen. Missing JSON keys become "", false or 0 through the
     * opt getters. If extraData cannot be parsed, the catch skips every field in the try, point
     * included, so only bookId and status are sent.
     */
    final void finishWithStatus(boolean isSuccess) {
        Bundle bundle = new Bundle();
	 	bundle.putString("bookId", bookId);
    	
        try {
            JSONObject dataObj = new JSONObject(extraData);
            bundle.putString("confirmMode", dataObj.optString("confirmMode"));
            bundle.putBoolean("isAllChapterDownload", dataObj.optBoolean("isAllChapterDownload"));
            bundle.putBoolean("isOneChapterDownload", dataObj.optBoolean("isOneChapterDownload"));
            bundle.putBoolean("isDiscretePacksDownload", dataObj.optBoolean("isDiscretePacksDownload"));
            bundle.putBoolean("isPdfDownload", dataObj.optBoolean("isPdfDownload"));
            bundle.putInt("type", dataObj.optInt("type"));
            bundle.putString("pdfOption", dataObj.optString("pdfOption"));
            bundle.putString("position", dataObj.optString("position"));

            bundle.putString("chapterId", dataObj.optString("chapterId"));
            bundle.putString("orderId", dataObj.optString("orderId"));
            bundle.putString("transferData", dataObj.optString("transferData"));

            bundle.putString("bookName", dataObj.optString("bookName"));
            bundle.putString("clsName", dataObj.optString("clsName"));

            bundle.putString("eventName", dataObj.optString("eventName"));
            bundle.putString("wholeEventName", dataObj.optString("wholeEventName"));

            bundle.putString("point", point);
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Status 2 marks success and 0 anything else, including key presses that dismiss the
        // screen.
        if (isSuccess) {
            bundle.putInt("status", 2);
        } else {
            bundle.putInt("status", 0);
        }
        
        

        PayResultEvent paymentBundleEvent = new PayResultEvent(bundle);
        mEvent.post(paymentBundleEvent);
        finish();
    }

    @Override 
    public void finish() {
        super.finish();
        // Called after super.finish() so it replaces the exit animation; only flags 1 and 2 opened
        // from "endpage" get the reverse slide.
        if((flag == 2||flag==1)&&position!=null&&"endpage".equals(position)){
            this.overridePendingTransition(Resources2.Animations.slide_left_in, Resources2.Animations.slide_right_out);
        }
    }
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// When the channel check passes, arrow keys go to the default handling; every other key,
    	// back included, finishes with a failure status and is consumed.
    	if(ChannelUtils.isAnJianVipEnabled(mApp)&&(keyCode==KeyEvent.KEYCODE_DPAD_DOWN||keyCode==KeyEvent.KEYCODE_DPAD_UP||keyCode==KeyEvent.KEYCODE_DPAD_LEFT||keyCode==KeyEvent.KEYCODE_DPAD_RIGHT)){
    		return super.onKeyDown(keyCode, event);
    	}
        finishWithStatus(false);
        return true;
    }

    @Override
    public void onBackPressed() {
        // 处理在Dialog界面按back键的处理
        try {
            // Any exception from the default back handling is logged instead of ending the screen.
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Resizes the window to 90% of the display width and centres it, e.g. a 1080px display
        // gives a 972px window.
        Display disPlay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = (int) (disPlay.getWidth() * 0.9);
        getWindow().setAttributes(layoutParams);
        // 在小窗口下以了屏幕的中间
        getWindow().setGravity(Gravity.CENTER);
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

    // 拼接字符串方法
    public String formatString(String str, Object... args) {
        // A pattern whose placeholders do not match the arguments makes String.format throw.
        return String.format(str, args);
    }

    /**
     * Acts only on non-reply events. It reads openWeb and url from the transferData nested in
     * extraData, then posts a PaymentResultEvent flagged as coming from the dialog, with "success"
     * or "fail". On success it may also open the url and posts CloseByLinkEvent, which the handler
     * below answers with finish().
     */
    public void onEventBackgroundThread(SubscribeChangedEvent event) {
        if (!event.isReply()) {
            try {
                JSONObject json = new JSONObject(extraData);
                String transferJson = json.optString("transferData");
                boolean openWeb = false;
                String url = "";
                // transferData is a JSON string held inside extraData, so it is parsed a second
                // time; without it openWeb stays false and no URL opens.
                if (!TextUtils.isEmpty(transferJson)) {
                    JSONObject transferData = new JSONObject(transferJson);
                    openWeb = transferData.optBoolean("openWeb", false);
                    url = transferData.optString("url");
                }

                if (event.isSuccess()) {
                    PaymentResultEvent subscriberesultevent = new PaymentResultEvent(extraData, "", "success");
                    subscriberesultevent.setFromDialog(true);
                    mEvent.post(subscriberesultevent);

                    // The URL opens only when openWeb is true and url is non-empty.
                    if (openWeb && !TextUtils.isEmpty(url)) {
                        mEvent.post(new OpenUrlEvent(url, true));
                    }
                    mEvent.post(new CloseByLinkEvent());
                } else {
                    PaymentResultEvent subscriberesultevent = new PaymentResultEvent(extraData, "", "fail");
                    subscriberesultevent.setFromDialog(true);
                    mEvent.post(subscriberesultevent);
                }

            } catch (Exception e) {
                // A parse failure skips every post, so no result event is sent for that change.
                e.printStackTrace();
            }
        }
    }


    /**
     * A close event from elsewhere finishes the screen without posting a result; CloseByLinkEvent
     * is handled the same way.
     */
    @SuppressWarnings("unused")
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        finish();
    }

    @SuppressWarnings("unused")
    public void onEventBackgroundThread(CloseByLinkEvent event) {
        finish();
    }
    
    @SuppressWarnings("unused")
    public void onEventMainThread(CloseActivityEvent event){
    	
    }

    /**
     * Sets the title colour, the header background and the back icon from the dialog skin manager,
     * passing each skin key with a built-in resource id; it must run after the views are looked up
     * in onCreate.
     */
    public void applySkin() {

        tvTitle.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color",
                IydResources.ColorIds.skin_webview_header_title_color));

        titleLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", IydResources.DrawableIds.skin_webview_header_bg1));

        backBtn.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", IydResources.DrawableIds.skin_shelf_back_select));

    }
}
