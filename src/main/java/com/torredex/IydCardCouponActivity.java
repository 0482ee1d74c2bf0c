/*
 * Hosts a three-page coupon list (unused, used, expired) with a matching tab row, a code-entry box
 * and an exchange button. onCreate lays out the views, builds the fragments and adapter, wires the
 * listener classes and registers a receiver that finishes the screen on CLOSE_ACTION. The
 * listeners reach back into the package-private fields here (viewPager, pagerAdapter, tabTexts,
 * searchEditText, searchClearButton, couponExchangeListener), so all of them must be set before
 * any listener fires. The exchange callback is supplied from outside through
 * setCouponExchangeListener.
 */
package com.torredex;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torredex.adapter.CouponPagerAdapter;
import com.torredex.fragment.CouponExpiredFragment;
import com.torredex.fragment.CouponUnusedFragment;
import com.torredex.fragment.CouponUsedFragment;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.voucher.VoucherUtil;

public class IydCardCouponActivity extends IydBaseActivity {
    /**
     * The action is built from the class name so that only this screen's receivers react. A
     * broadcast with it closes every instance that has registered its receiver.
     */
    public static final String CLOSE_ACTION = ("close" + IydCardCouponActivity.class.getName());
    ViewPager viewPager;
    /**
     * This stays null until setCouponExchangeListener is called; ExchangeClickListener checks for
     * null before using it.
     */
    CouponCodeCallback couponExchangeListener = null;
    /**
     * It is created with the field so that the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver closeReceiver = new CardCouponCloseReceiver(this);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        VoucherUtil.printLog("IydCardCouponActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.card_coupon_layout);
        getWindow().clearFlags(1024);
        // Order matters: initView assigns every view and the adapter that bindListeners then uses.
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
        // Both arrays follow the same index order as the fragments and pager pages, which
        // selectTab and CardCouponPageListener depend on.
        tabTexts = new TextView[]{unusedTab, usedTab, expiredTab};
        tabIcons = new ImageView[]{unusedIcon,usedIcon,expiredIcon};
        fragments = new IydBaseFragment[3];
        fragments[0] = new CouponUnusedFragment();
        fragments[1] = new CouponUsedFragment();
        fragments[2] = new CouponExpiredFragment();
        viewPager = (ViewPager) findViewById(AppResources.IdRes.coupon_viewpager);
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // Listeners are bound only after initView, so the starting tab highlight is set here by
        // hand.
        selectTab(unusedTab);

        // The cursor stays hidden until the box is clicked and SearchFocusClickListener shows it.
        searchEditText.setCursorVisible(false);
        
        // Registers the tracking names that the click listeners look up by view id with
        // getItemTag.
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
        viewPager.setOnPageChangeListener(new CardCouponPageListener(this));
        unusedTab.setOnClickListener(new UnusedTabClickListener2(this));
        usedTab.setOnClickListener(new UsedTabClickListener2(this));
        expiredTab.setOnClickListener(new ExpiredTabClickListener2(this));
        backButton.setOnClickListener(new BackClickListener(this));
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));
        searchClearButton.setOnClickListener(new SearchClearClickListener(this));
        searchEditText.setOnClickListener(new SearchFocusClickListener(this));
        searchEditText.addTextChangedListener(new CardSearchTextWatcher(this));
    }
    /**
     * Matches by view id, so any view with a tab's id will do. A view matching no tab leaves every
     * tab and icon unselected.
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
        // Unregister failures are swallowed, for example when onCreate stopped before the receiver
        // was registered.
        try {
            unregisterReceiver(this.closeReceiver);
        } catch (Exception e) {
        }
    }
    
}
