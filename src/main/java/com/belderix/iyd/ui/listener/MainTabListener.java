/*
 * Drives the main screen's five-tab bar. The constructor looks up each tab's views in the
 * activity, sets the red dots from preferences and registers tracking tags; registerListeners then
 * routes tab clicks and sliding-menu events back to this class. A click on a tab other than the
 * current one is tracked and passed to switchTab, which updates the activity's current tab, shows
 * the matching fragment, clears that tab's dot, sets the menu touch mode and refreshes the
 * fragment. The activity object is shared with the helper listeners in this package, which read
 * its fields and call its methods directly.
 */
package com.belderix.iyd.ui.listener;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvinor.maintab.FindFragment;
import cn.velvinor.maintab.NewMineFragment;
import cn.velvinor.maintab.NewOriginalFragment;
import cn.velvinor.maintab.OriginalFragment;
import cn.velvinor.maintab.PublicFragment;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.slidingmenu.SlidingMenu;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.util.Calendar;
import java.util.Date;

/**
 * Holds the tab views as fields; the public image fields are compared by reference in selectTab.
 */
public class MainTabListener implements View.OnClickListener {

    private SlidingMenu slidingMenu;

    /**
     * Package-private so DelayedTabTask and MenuOpenListener can reach the activity.
     */
    VenusActivity activity;

    /**
     * Read and incremented by MenuOpenListener on each menu open; it is never reset here.
     */
    public int menuOpenCount = 0;

    public FrameLayout shelfTabLayout;

    public FrameLayout choiceTabLayout;

    public FrameLayout categoryTabLayout;

    public FrameLayout findTabLayout;

    public FrameLayout mineTabLayout;

    private TextView couponTipText;

    private TextView shelfTabText;

    private TextView choiceTabText;

    private TextView sortTabText;

    private TextView findTabText;

    private TextView mineTabText;

    public ImageView shelfTabImage;

    public ImageView choiceTabImage;

    public ImageView sortTabImage;

    public ImageView findTabImage;

    public ImageView mineTabImage;

    public ImageView mineDotImage;

    public ImageView findDotImage;

    public ImageView shelfDotImage;

    /**
     * Must run after the activity's layout is set, since every view comes from
     * activity.findViewById with the tab ids of that layout.
     */
    public MainTabListener(VenusActivity activity, SlidingMenu slidingMenu) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;
        choiceTabLayout = (FrameLayout) activity.findViewById(R.id.tab_choice);
        mineTabLayout = (FrameLayout) activity.findViewById(R.id.tab_mine);
        mineDotImage = (ImageView) activity.findViewById(R.id.mine_img_dot);
        couponTipText = (TextView) activity.findViewById(R.id.coupon_tip_tv);
        // The mine dot defaults to shown until switchTab stores false for HD_MINE, while the shelf
        // dot below defaults to hidden; when a flag is false the layout's own visibility is kept.
        final boolean show = Prefs.getBoolean(SPKey.HD_MINE, true);
        if (show) {
            mineDotImage.setVisibility(View.VISIBLE);
        }

        findTabLayout = (FrameLayout) activity.findViewById(R.id.tab_find);
        shelfTabLayout = (FrameLayout) activity.findViewById(R.id.tab_shelf);
        categoryTabLayout = (FrameLayout) activity.findViewById(R.id.tab_category);
        findDotImage = (ImageView) activity.findViewById(R.id.find_img_dot);
        shelfDotImage = (ImageView) activity.findViewById(R.id.shelf_img_dot);
        final boolean shelfShow = Prefs.getBoolean(SPKey.HD_SHELF, false);
        if (shelfShow) {
            shelfDotImage.setVisibility(View.VISIBLE);
        }
        // FIND_RED is read as a millisecond timestamp, and the find dot is shown unless that time
        // falls on today's local date, so the default of 0 shows it.
        long findReadTime = Prefs.getLong(SPKey.FIND_RED, 0);
        long curTime = System.currentTimeMillis();
        IydLog.e("FindFragment", "MainTabListener init findReadTime=" + findReadTime);
        IydLog.e("FindFragment", "MainTabListener init curTime=" + curTime);
        if (!isSameDate(findReadTime, curTime)) {
            IydLog.e("FindFragment", "MainTabListener not same date");
            findDotImage.setVisibility(View.VISIBLE);
        } else {
            IydLog.e("FindFragment", "MainTabListener  same date");
            findDotImage.setVisibility(View.GONE);
        }
        shelfTabText = (TextView) activity.findViewById(R.id.shelf_text);
        choiceTabText = (TextView) activity.findViewById(R.id.choice_text);
        sortTabText = (TextView) activity.findViewById(R.id.sort_text);
        findTabText = (TextView) activity.findViewById(R.id.find_text);
        // Only on API levels 15 and 16 is the find label replaced from the string resource; other
        // versions keep the layout's text.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            findTabText.setText(R.string.str_main_str_find);
        }
        mineTabText = (TextView) activity.findViewById(R.id.mine_text);

        shelfTabImage = (ImageView) activity.findViewById(R.id.shelf_img);
        choiceTabImage = (ImageView) activity.findViewById(R.id.choice_img);
        sortTabImage = (ImageView) activity.findViewById(R.id.sort_img);
        findTabImage = (ImageView) activity.findViewById(R.id.find_img);
        mineTabImage = (ImageView) activity.findViewById(R.id.mine_img);

        // Maps each tab id to the tag that onClick passes to EventTracker; tab_category is tagged
        // tab_publishing.
        activity.putItemTag(R.id.tab_choice, "tab_original");
        activity.putItemTag(R.id.tab_mine, "tab_mine");
        activity.putItemTag(R.id.tab_find, "tab_find");
        activity.putItemTag(R.id.tab_shelf, "tab_shelf");
        activity.putItemTag(R.id.tab_category, "tab_publishing");
    }

    /**
     * Compares imageView by reference against the five tab images: the match and its label are
     * selected and reported to setCurrentTabInfo with the fragment's simple name, and every other
     * tab is deselected. An image that matches none leaves all five deselected and reports
     * nothing.
     */
    public void selectTab(ImageView imageView, Class<? extends Fragment> clazz) {
        if (imageView == shelfTabImage) {
            shelfTabImage.setSelected(true);
            shelfTabText.setSelected(true);
            activity.setCurrentTabInfo(shelfTabImage.getId(), clazz.getSimpleName());
        } else {
            shelfTabImage.setSelected(false);
            shelfTabText.setSelected(false);
        }
        if (imageView == sortTabImage) {
            sortTabImage.setSelected(true);
            sortTabText.setSelected(true);
            activity.setCurrentTabInfo(sortTabImage.getId(), clazz.getSimpleName());
        } else {
            sortTabImage.setSelected(false);
            sortTabText.setSelected(false);
        }
        if (imageView == choiceTabImage) {
            choiceTabImage.setSelected(true);
            choiceTabText.setSelected(true);
            activity.setCurrentTabInfo(choiceTabImage.getId(), clazz.getSimpleName());
        } else {
            choiceTabImage.setSelected(false);
            choiceTabText.setSelected(false);
        }
        if (imageView == findTabImage) {
            findTabImage.setSelected(true);
            findTabText.setSelected(true);
            activity.setCurrentTabInfo(findTabImage.getId(), clazz.getSimpleName());
        } else {
            findTabImage.setSelected(false);
            findTabText.setSelected(false);
        }
        if (imageView == mineTabImage) {
            mineTabImage.setSelected(true);
            mineTabText.setSelected(true);
            activity.setCurrentTabInfo(mineTabImage.getId(), clazz.getSimpleName());

        } else {
            mineTabImage.setSelected(false);
            mineTabText.setSelected(false);
        }
    }

    /**
     * Call once after construction; the menu callbacks are attached only when a sliding menu was
     * supplied.
     */
    public void registerListeners() {
        mineTabLayout.setOnClickListener(this);
        findTabLayout.setOnClickListener(this);
        choiceTabLayout.setOnClickListener(this);
        categoryTabLayout.setOnClickListener(this);
        shelfTabLayout.setOnClickListener(this);
        if (slidingMenu != null) {
            slidingMenu.setOnOpenListener(new MenuOpenListener(this));
            slidingMenu.setOnClosedListener(new MenuCloseListener(this));
        }

    }

    @Override
    public void onClick(View v) {
        // A click on the tab that is already current is ignored, so it is neither tracked nor
        // refreshed.
        if (v.getId() != activity.currentTab) {
            // Runs before switchTab, so the pending tag read here predates this click's
            // setPendingTab.
            EventTracker.trackClick(activity.getItemTag(v.getId()), activity.getPendingTag());
            switchTab(v);
        }
    }

    public void switchTab(View v) {
        activity.currentTab = v.getId();

        // Reset on every switch; only the shelf branch sets it back to true, and the touch-mode
        // step below reads it.
        activity.shelfShow = false;
        // On this channel the category tab is redirected: currentTab becomes tab_choice, so
        // onClick lets a later category click through again and it is redirected again.
        if (ChannelUtils.isAnJianChannel(activity)) {
            if (activity.currentTab == R.id.tab_category) {
                IydLog.i("KeyBoard", "按键渠道，没有出版，出版页面跳到原创");
                activity.currentTab = R.id.tab_choice;
            }
        }
        if (activity.currentTab == R.id.tab_shelf) {
            // The shelf dot is cleared once and HD_SHELF is saved as false, so the constructor
            // keeps it hidden on later starts.
            if (shelfDotImage.getVisibility() == View.VISIBLE) {
                shelfDotImage.setVisibility(View.INVISIBLE);
                Prefs.putBoolean(SPKey.HD_SHELF, false);
            }
            activity.shelfShow = true;
            activity.showShelfTab();
            selectTab(shelfTabImage, BookShelfFragment.class);
            // Touch mode 1 is set only without the banner; with the banner the mode is left as it
            // was, because shelfShow skips the reset below.
            if (!ChannelUtils.isAnJianBannerEnabled(activity)) {
                slidingMenu.setTouchModeAbove(1);
            }
        } else if (activity.currentTab == R.id.tab_choice) {
            Class<? extends Fragment> clazz = null;
            // The fragment class follows the file-log flag, and the chosen class is both shown and
            // reported by selectTab.
            if (IydLog.getFileLogEnabled()) {
                clazz = OriginalFragment.class;
            } else {
                clazz = NewOriginalFragment.class;
            }
            // The fragment is set on the activity before the tab is highlighted and marked
            // pending.
            activity.setCityTab(clazz, R.id.tab_choice);
            selectTab(choiceTabImage, clazz);
            activity.setPendingTab(R.id.tab_choice);
        } else if (activity.currentTab == R.id.tab_category) {
            activity.setCityTab(PublicFragment.class, R.id.tab_category);
            selectTab(sortTabImage, PublicFragment.class);
            activity.setPendingTab(R.id.tab_category);
        } else if (activity.currentTab == R.id.tab_find) {
            activity.setCityTab(FindFragment.class, R.id.tab_find);
            selectTab(findTabImage, FindFragment.class);
            activity.setPendingTab(R.id.tab_find);
            // Hides the find dot only in the view; no timestamp is stored here, so the constructor
            // decides it again from FIND_RED.
            findDotImage.setVisibility(View.GONE);
        } else if (activity.currentTab == R.id.tab_mine) {
            // The mine tab hides the coupon tip, switches through switchMainTab instead of
            // setCityTab, and sets no pending tab.
            couponTipText.setVisibility(View.INVISIBLE);
            // Read again here, so the dot and the stored flag are cleared only on the first visit
            // while the flag is true.
            final boolean mineShow = Prefs.getBoolean(SPKey.HD_MINE, true);
            if (mineShow) {
                Prefs.putBoolean(SPKey.HD_MINE, false);
                mineDotImage.setVisibility(View.INVISIBLE);
            }

            activity.switchMainTab(R.id.tab_mine);
            selectTab(mineTabImage, NewMineFragment.class);
        }
        // Every non-shelf switch, including an id that matches no branch, forces touch mode 2; the
        // check skips a redundant set.
        if (!activity.shelfShow) {
            if (slidingMenu.getTouchModeAbove() != 2) {
                slidingMenu.setTouchModeAbove(2);
            }
        }

        // The shelf refresh is deferred by 800 ms through DelayedTabTask on the main handler; all
        // other tabs refresh at once, both with false.
        if (activity.currentTab == R.id.tab_shelf) {
            activity.getMainHandler().postDelayed(new DelayedTabTask(this), 800);
        } else {
            activity.refreshCurrentFragment(false);
        }
    }

    /**
     * Reloads each tab icon and label colour from the skin manager by resource name, passing the
     * bundled resource id along with it.
     */
    public void applySkin() {
        SkinManager skinManager = activity.getApp().getDialogHelper();
        shelfTabImage.setImageDrawable(skinManager.getSkinDrawable("skin_selector_tab_shelf",
                R.drawable.skin_selector_tab_shelf));
        shelfTabText.setTextColor(skinManager.getSkinColorStateList("skin_tab_text",
                R.color.skin_tab_text));
        sortTabImage.setImageDrawable(skinManager.getSkinDrawable("skin_selector_tab_public",
                R.drawable.skin_selector_tab_public));
        sortTabText.setTextColor(skinManager.getSkinColorStateList("skin_tab_text",
                R.color.skin_tab_text));

        choiceTabImage.setImageDrawable(skinManager.getSkinDrawable("skin_selector_tab_original",
                R.drawable.skin_selector_tab_original));
        choiceTabText.setTextColor(skinManager.getSkinColorStateList("skin_tab_text",
                R.color.skin_tab_text));

        findTabImage.setImageDrawable(skinManager.getSkinDrawable("skin_selector_tab_ranking",
                R.drawable.skin_selector_tab_ranking));
        findTabText.setTextColor(skinManager.getSkinColorStateList("skin_tab_text",
                R.color.skin_tab_text));

        mineTabImage.setImageDrawable(skinManager.getSkinDrawable("skin_selector_tab_mine",
                R.drawable.skin_selector_tab_mine));
        mineTabText.setTextColor(skinManager.getSkinColorStateList("skin_tab_text",
                R.color.skin_tab_text));
        // These calls run after the defaults above, so on this channel the
        // keyboard_maintab_text_bg colours replace skin_tab_text for all five labels.
        if (ChannelUtils.isAnJianChannel(activity)) {
            shelfTabText.setTextColor(skinManager.getSkinColorStateList(
                    "skin_tab_text", R.color.keyboard_maintab_text_bg));
            sortTabText.setTextColor(skinManager.getSkinColorStateList(
                    "skin_tab_text", R.color.keyboard_maintab_text_bg));
            choiceTabText.setTextColor(skinManager.getSkinColorStateList(
                    "skin_tab_text", R.color.keyboard_maintab_text_bg));
            findTabText.setTextColor(skinManager.getSkinColorStateList(
                    "skin_tab_text", R.color.keyboard_maintab_text_bg));
            mineTabText.setTextColor(skinManager.getSkinColorStateList(
                    "skin_tab_text", R.color.keyboard_maintab_text_bg));
        }

    }

    /**
     * Whether the two dates are the same date
     */
    private static boolean isSameDate(long date1, long date2) {
        // Compares year, then month, then day of month from Calendar in the default time zone; for
        // example 23:59 and 00:01 of the next day give false, while 00:00 and 23:59 of the same
        // day give true.
        Date date1_d = new Date();
        date1_d.setTime(date1);
        Date date2_d = new Date();
        date2_d.setTime(date2);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1_d);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2_d);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

}
