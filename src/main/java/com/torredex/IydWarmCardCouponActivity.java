/*
 * A coupon screen used as a picker: it shows the warm unused, used and expired fragments and
 * carries a voucher selection in and out. The launching intent may supply a coupon type and a JSON
 * voucher selection, which is parsed into selectedVouchers before the layout is built. Other
 * classes read and replace the selection through its getter and setter. Leaving by back or by
 * close() returns the selection to the caller as JSON under vouchersData. Setup, tab highlighting
 * and the CLOSE_ACTION receiver follow the same pattern as IydCardCouponActivity.
 */
package com.torredex;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torredex.adapter.CouponPagerAdapter;
import com.torredex.fragment.CouponWarmExpiredFragment;
import com.torredex.fragment.CouponWarmUnusedFragment;
import com.torredex.fragment.CouponWarmUsedFragment;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;

public class IydWarmCardCouponActivity extends IydBaseActivity {
    /**
     * This differs from IydCardCouponActivity.CLOSE_ACTION because the class name differs, so each
     * screen can be closed on its own.
     */
    public static final String CLOSE_ACTION = ("close" + IydWarmCardCouponActivity.class.getName());
    ViewPager viewPager;
    CouponCodeCallback couponExchangeListener = null;
    private final BroadcastReceiver closeReceiver = new FinishReceiver(this);
    private ImageView[] tabIcons;
    TextView[] tabTexts;
    private ImageView backButton;
    CouponPagerAdapter pagerAdapter;
    private IydBaseFragment[] fragments;

    private TextView unusedTab;
    private TextView usedTab;
    private TextView expiredTab;
    private ImageView unusedIcon;
    private ImageView usedIcon;
    private ImageView expiredIcon;
    EditText searchEditText;
    ImageView searchClearButton;
    private TextView exchangeButton;

    /**
     * Null when the intent has no extras or no type.
     */
    private String couponType = null;

    /**
     * Null means nothing is selected, and this decides which result is sent back on exit.
     */
    VouchersData selectedVouchers = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        VoucherUtil.printLog("IydWarmCardCouponActivity onCreate");
        // Extras are read before super.onCreate, so couponType and the selection are already set
        // before any of the creation steps below run.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            couponType = bundle.getString("type");
            String vouchersJson = bundle.getString("vouchersData");
            // An empty or missing vouchersData leaves selectedVouchers null, and nothing is
            // parsed.
            if(!TextUtils.isEmpty(vouchersJson)){
                setSelectedVouchers(VoucherUtil.parseVoucher(vouchersJson));
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.card_warm_coupon_layout);
        getWindow().clearFlags(1024);
        initView();
        bindListeners();
        registerCloseReceiver();

    }

    private void initView() {
        unusedTab = (TextView) findViewById(AppResources.IdRes.viewpager_tv_unused);
        usedTab = (TextView) findViewById(AppResources.IdRes.viewpager_tv_used);
        expiredTab = (TextView) findViewById(AppResources.IdRes.viewpager_tv_expired);
        expiredIcon = (ImageView) findViewById(AppResources.IdRes.viewpager_img_expired);
        unusedIcon = (ImageView) findViewById(AppResources.IdRes.viewpager_img_unused);
        usedIcon = (ImageView) findViewById(AppResources.IdRes.viewpager_img_used);
        backButton = (ImageView) findViewById(AppResources.IdRes.coupon_back);
        searchEditText = (EditText) findViewById(AppResources.IdRes.coupon_search_tv);
        exchangeButton = (TextView) findViewById(AppResources.IdRes.coupon_exchange_tv);
        searchClearButton = (ImageView) findViewById(AppResources.IdRes.coupon_search_close_btn);
        tabTexts = new TextView[]{unusedTab, usedTab, expiredTab};
        tabIcons = new ImageView[]{unusedIcon,usedIcon,expiredIcon};
        fragments = new IydBaseFragment[3];
        fragments[0] = new CouponWarmUnusedFragment();
        fragments[1] = new CouponWarmUsedFragment();
        fragments[2] = new CouponWarmExpiredFragment();
        viewPager = (ViewPager) findViewById(AppResources.IdRes.coupon_viewpager);
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages this keeps every warm fragment alive, as in IydCardCouponActivity.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // This is set by hand because listeners are bound only after initView.
        selectTab(unusedTab);

        searchEditText.setCursorVisible(false);

        putItemTag("CouponActivity", AppResources.IdRes.viewpager_tv_unused, "viewpager_tv_unused");
        putItemTag("CouponActivity", AppResources.IdRes.viewpager_tv_used, "viewpager_tv_used");
        putItemTag("CouponActivity", AppResources.IdRes.viewpager_tv_expired, "viewpager_tv_expired");
        putItemTag("CouponActivity", AppResources.IdRes.coupon_back, "coupon_back");
        putItemTag("CouponActivity", AppResources.IdRes.coupon_exchange_tv, "coupon_exchange_tv");
        putItemTag("CouponActivity", AppResources.IdRes.coupon_search_close_btn, "coupon_search_close_btn");
    }

    public void setCouponExchangeListener(CouponCodeCallback couponExchangeListener) {
        this.couponExchangeListener = couponExchangeListener;
    }
    private void bindListeners() {
        viewPager.setOnPageChangeListener(new WarmPageListener(this));
        unusedTab.setOnClickListener(new UnusedTabClickListener(this));
        usedTab.setOnClickListener(new UsedTabClickListener(this));
        expiredTab.setOnClickListener(new ExpiredTabClickListener(this));
        backButton.setOnClickListener(new CouponBackClickListener(this));
        exchangeButton.setOnClickListener(new CouponExchangeClickListener(this));
        searchClearButton.setOnClickListener(new ClearInputClickListener(this));
        searchEditText.setOnClickListener(new InputFocusClickListener(this));
        searchEditText.addTextChangedListener(new WarmSearchTextWatcher(this));
    }
    /**
     * Matches tabs by view id; a view with no matching id clears every highlight.
     */
    final void selectTab(View tab) {
        for (int i = 0; i < tabTexts.length; i++) {
            if (tab.getId() == tabTexts[i].getId()) {
                tabTexts[i].setSelected(true);
                tabIcons[i].setSelected(true);
            } else {
                tabTexts[i].setSelected(false);
                tabIcons[i].setSelected(false);
            }
        }
    }

    private void registerCloseReceiver() {
        IntentFilter closeFilter = new IntentFilter();
        closeFilter.addAction(CLOSE_ACTION);
        registerReceiver(closeReceiver, closeFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister failures are swallowed, for example when onCreate stopped before registering.
        try {
            unregisterReceiver(this.closeReceiver);
        } catch (Exception e) {
        }
    }

    public VouchersData getSelectedVouchers() {
        return selectedVouchers;
    }

    public void setSelectedVouchers(VouchersData selectedVouchers) {
        this.selectedVouchers = selectedVouchers;
    }

    /**
     * Back with a selection returns RESULT_OK and its JSON; back without one returns
     * RESULT_CANCELED and no data. The result is set before super.onBackPressed, which finishes
     * the activity.
     */
    @Override
    public void onBackPressed() {

        if(selectedVouchers != null){
            Intent intent = new Intent();
            intent.putExtra("vouchersData", VoucherUtil.toJson(selectedVouchers));
            setResult(RESULT_OK, intent);
        }else{
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    /**
     * Unlike back, close() always returns RESULT_OK. With no selection, vouchersData is an empty
     * string, so a caller can tell an explicit close with nothing chosen apart from a back press.
     */
    public void close(){
        Intent intent = new Intent();
        if(selectedVouchers != null){
            intent.putExtra("vouchersData",VoucherUtil.toJson(selectedVouchers));
        }else{
            intent.putExtra("vouchersData","");
        }
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Null when the launching intent had no type.
     */
    public String getCouponType() {
        return couponType;
    }
}
