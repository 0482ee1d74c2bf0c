/*
 * Shows the user's book lists in a two-page ViewPager, published lists first and collected lists
 * second, with a tab title and icon for each page. initView builds the tab arrays and fragments,
 * marks the first tab selected and shows page 0. bindListeners connects the back button, the
 * create-list entry, and the tab and page-change listeners. A BookListPublishedEvent jumps back to
 * the published page.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.ids.ResourceIds;
import com.belderix.iydbooklist.activity.activity.adapter.MainFragmentPagerAdapter;
import com.belderix.iydbooklist.activity.activity.fragment.BookListCollectionFragment;
import com.belderix.iydbooklist.activity.activity.fragment.BookListPublishFragment;
import com.belderix.iydcore.event.booklist.BookListPublishedEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;

/**
 * 我的书单页面
 */
public class MyBookListActivity extends IydBaseActivity{

    ViewPager viewPager;
    private MainFragmentPagerAdapter pagerAdapter;
    /**
     * Index 0 is BookListPublishFragment and index 1 is BookListCollectionFragment, the same order
     * as tabTitles and tabIcons.
     */
    IydBaseFragment[] fragments;
    private TextView headerRight;
    // 创建书单布局
    private LinearLayout createListLayout;

    // 发布的Icon
    private ImageView publishIcon;
    // 草稿的Icon
    private ImageView draftIcon;
    // 收藏的Icon
    private ImageView favoritesIcon;
    private ImageView backButton;

    /**
     * Kept parallel to tabTitles: selectTab uses one index for both, so the two arrays must keep
     * the same length and order.
     */
    private ImageView[] tabIcons;

    // 发布
    TextView publishTab;
    // 收藏
    TextView favoritesTab;
    TextView[] tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.LayoutRes.my_booklist_layout);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initView();
        bindListeners();
    }

    private void initView() {
        createListLayout = (LinearLayout) findViewById(ResourceIds.IdRes.creat_list_layout);
        backButton = (ImageView) findViewById(ResourceIds.IdRes.booklist_back);
        headerRight = (TextView) findViewById(ResourceIds.IdRes.booklist_header_right);
        publishIcon = (ImageView) findViewById(ResourceIds.IdRes.viewpager_img_publish);
        draftIcon = (ImageView) findViewById(ResourceIds.IdRes.viewpager_img_draft);
        favoritesIcon = (ImageView) findViewById(ResourceIds.IdRes.viewpager_img_favorites);
        publishTab = (TextView) findViewById(ResourceIds.IdRes.viewpager_tv_publish);
        favoritesTab = (TextView) findViewById(ResourceIds.IdRes.viewpager_tv_favorites);
        tabIcons = new ImageView[]{
                publishIcon,
                favoritesIcon,
        };

        tabTitles = new TextView[]{
                publishTab,
                favoritesTab,
        };

        viewPager = (ViewPager) findViewById(ResourceIds.IdRes.booklist_viewpager);

        // Selecting the first title before the adapter exists keeps the highlighted tab in step
        // with setCurrentItem(0) below.
        selectTab(tabTitles[0]);
        //绑定
        fragments = new IydBaseFragment[2];
        fragments[0] = new BookListPublishFragment();
        fragments[1] = new BookListCollectionFragment();

        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // Registers tracking tags under the 'booklist' group for the create entry and the back
        // button.
        putItemTag("booklist", ResourceIds.IdRes.creat_list_layout, "creat_list_layout");
        putItemTag("booklist", ResourceIds.IdRes.booklist_back, "booklist_back");
    }

    private void bindListeners() {
        backButton.setOnClickListener(new MyBookListBackListener(this));
        createListLayout.setOnClickListener(new CreateBookListClickListener(this));

        publishTab.setOnClickListener(new MyBookListFirstTabListener(this));
        favoritesTab.setOnClickListener(new MyBookListThirdTabListener(this));
        viewPager.setOnPageChangeListener(new MyBookListPageChangeListener(this));
    }

    /**
     * Returns to page 0, the published lists; CreateBookListCallback posts this event when
     * creation started from 'booklistground'.
     */
    public void onEventMainThread(BookListPublishedEvent event) {
        viewPager.setCurrentItem(0);
    }

    /**
     * Matches by view id: the title with the given view's id is selected along with the icon at
     * the same index, and every other pair is cleared; an id that matches no title clears all of
     * them.
     */
    final void selectTab(View view) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (view.getId() == tabTitles[i].getId()) {
                tabTitles[i].setSelected(true);
                tabIcons[i].setSelected(true);
            } else {
                tabTitles[i].setSelected(false);
                tabIcons[i].setSelected(false);
            }
        }
    }
}
