/*
 * Gives the app's fragment-based screens shared behaviour. onCreate connects each activity to the
 * application's EventBus, to page tracking, to an SD-card broadcast receiver and to a night-mode
 * overlay, and onDestroy removes the bus subscription and the receiver. The hasResume flag is set
 * in onResume and onPostResume and cleared in onPause; it gates fragment transactions, dialog
 * progress updates and how an OpenActivityEvent is handled. Loading dialogs are shown and
 * dismissed by posting runnables to mHandler, which is created in onCreate. The remaining methods
 * set status bar, navigation bar and full-screen flags from the reader layout preference and the
 * API level.
 */
package com.belderix.iydtools.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.iydtools.AppResources;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.ActivityResultEvent;
import com.belderix.iydtools.event.AppStateEvent;
import com.belderix.iydtools.event.DismissLoadingEvent;
import com.belderix.iydtools.event.FinishEvent;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.UserStateEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.UmengAnalytics;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class IydBaseActivity extends FragmentActivity {

    /**
     * Back stack entry counts captured just before and after super.onBackPressed, so onBackPressed
     * can tell which kind of back press happened.
     */
    int after;
    int before;
    /**
     * True between onResume/onPostResume and onPause; fragment switching, dialog progress and
     * activity opening check it before acting.
     */
    boolean hasResume;
    /**
     * The outer key names a group of tags, and the no-key overloads use DEFAULT; each inner map
     * goes from a list position to a tag string. It is created in onCreate, so the item-tag
     * methods rely on onCreate having run.
     */
    private Map<String, Map<Integer, String>> itemTagMap;

    public Handler mHandler;
    protected ToastUtil mIydToast;

    protected IydLoadingDialog mLoadingDialog;
    protected IydSdCardDialog mSdCardDialog;
    public IydBaseApplication mApp;
    public EventBus mEvent;
    private final String DEFAULT = "default";
    public boolean mainTab;
    public boolean isFullScreen = false;  //默认显示状态栏
    private WindowManager mWindowManager;
    /**
     * Static, so one value is shared by every activity; it is measured once, the first time a
     * window gains focus while it is still zero or negative.
     */
    public static int barHeight;
    public static final String MEIZU = "Meizu";
    protected boolean isLoginScreen = false; // 标示当前页是否是登录的页面
    protected boolean isCallLoginScreen = false; // 标示打开了登录页面但未登录
    public boolean shelfShow;

    /**
     * When true, onResume records a page hit with the current default item map.
     */
    private boolean isAutoRef = true;
    /**
     * Created lazily by night() and reused, so day() can remove the same view that was added.
     */
    private View mNightView = null;

    public IydBaseActivity() {
        super();
    }

    int currentActivityFlag = -123;

    private boolean isReader = false;

    public boolean isReader() {
        return isReader;
    }

    public void setReader(boolean isReader) {
        this.isReader = isReader;
    }

    public Map<Integer, String> getItemMap() {
        return getItemMap(DEFAULT);
    }

    /**
     * A missing key gives back a new empty map that is not stored, so entries put into it are
     * lost; use putItemTag to write.
     */
    public Map<Integer, String> getItemMap(String key) {
        Map<Integer, String> itemMap = itemTagMap.get(key);
        if (itemMap == null) {
            itemMap = new HashMap<Integer, String>();
        }
        return itemMap;
    }

    public String getItemTag(Integer position) {
        return getItemTag(DEFAULT, position);
    }

    /**
     * Returns null when either the key group or the position has no entry.
     */
    public String getItemTag(String key, Integer position) {
        String itemTag = null;
        Map<Integer, String> itemMap = itemTagMap.get(key);
        if (itemMap != null) {
            itemTag = itemMap.get(position);
        }
        return itemTag;
    }

    /**
     * The inner map for a new key is created and stored on first use; putting the same position
     * again overwrites the earlier tag.
     */
    public void putItemTag(String key, Integer position, String itemId) {
        Map<Integer, String> itemMap = itemTagMap.get(key);
        if (itemMap == null) {
            itemMap = new HashMap<Integer, String>();
            itemTagMap.put(key, itemMap);
        }
        itemMap.put(position, itemId);
    }

    public void putItemTag(Integer position, String itemId) {
        putItemTag(DEFAULT, position, itemId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under the "LiuLiang" or "ClosePush" log tag prefixes, networking is on only if
        // IS_PERMISSION_CONNECT was saved as true (it defaults to false). Under any other prefix
        // the permission is saved as true and networking is turned on.
        if (IydLog.getTagPrefix().equals("LiuLiang") || IydLog.getTagPrefix().equals("ClosePush")) {//大流量网络或者关闭推送功能
            if (!Prefs.getBoolean(SPKey.IS_PERMISSION_CONNECT, false)) {
                mApp.isOpenNetwork = false;
            } else {
                mApp.isOpenNetwork = true;
            }
        } else {
            Prefs.putBoolean(SPKey.IS_PERMISSION_CONNECT, true);//自动开启
            mApp.isOpenNetwork = true;
        }
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mApp = (IydBaseApplication) getApplication();
        mHandler = new Handler();
        mEvent = mApp.getEventBus();
        // This guard keeps the instance from being registered a second time if it is already
        // subscribed.
        if (!mEvent.isRegistered(this)) {
            mEvent.register(this);
        }

        mIydToast = mApp.getToast();
        // The DEFAULT inner map is created up front, so default-key reads find a stored map from
        // the start.
        itemTagMap = new HashMap<String, Map<Integer, String>>();
        Map<Integer, String> itemMap = new HashMap<Integer, String>();
        itemTagMap.put(DEFAULT, itemMap);
        registerSdCardStatus();
        // A saved READER_DAY_NIGHT of 1 adds the dimming overlay; any other value, including the
        // default 0, tries to remove it.
        backgroundAlpha(Prefs.getInt(SPKey.READER_DAY_NIGHT, 0));
    }

    public Class<? extends Activity> getThisClass() {
        return this.getClass();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalytics.onResume(this);
        UmengAnalytics.onPageStart(getClass().getSimpleName());
        // For a class named MainActivity this sets backRef to "MainActivity" and position 0 of the
        // default map to "MainActivity_back", before trackActivityHit reads that map.
        setBackRef(getClass().getSimpleName());
        if (isAutoRef) {
            EventTracker.trackActivityHit(this, getItemMap());
        }
        hasResume = true;
        // A saved USER_STATE of 0 posts a UserStateEvent carrying this class; the default of 1
        // posts nothing. onPostResume runs the same check.
        if (Prefs.getInt(SPKey.USER_STATE, 1) == 0 && hasResume) {
            UserStateEvent userStateEvent = new UserStateEvent(this.getClass());
            mEvent.post(userStateEvent);
        }
    }

    /**
     * 震动功能提供给Activity
     */
    public void vibrate(long milliseconds) {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    @Override
    protected void onPause() {
        // Cleared first, so code gated on hasResume stops acting while the pause is still in
        // progress.
        hasResume = false;
        UmengAnalytics.onPause(this);
        UmengAnalytics.onPageEnd();
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        hasResume = true;
        if (Prefs.getInt(SPKey.USER_STATE, 1) == 0 && hasResume) {
            UserStateEvent userStateEvent = new UserStateEvent(this.getClass());
            mEvent.post(userStateEvent);
        }
    }

    public EventBus getEventBus() {
        return mEvent;
    }

    /**
     * Every showLoadingDialog overload ends in the eight-argument version. Unless a caller passes
     * them, the defaults are dialogType -1, null button labels, no click callback, back-key cancel
     * true and canShowImmediately true; the overloads that take a dialogType always pass
     * touch-outside cancel as true.
     */
    public void showLoadingDialog(String msg, boolean isCanceledOnTouchOutside) {
        showLoadingDialog(msg, isCanceledOnTouchOutside, null);
    }

    public void showLoadingDialog(String msg, boolean isCanceledOnTouchOutside,
                                  DialogClickEvent dialogClickEvent) {
        showLoadingDialog(msg, isCanceledOnTouchOutside, -1, null, null, dialogClickEvent, true, true);
    }

    public void showLoadingDialog(String msg, int dialogType, String okValue, String cancelValue, DialogClickEvent dialogClickEvent) {
        showLoadingDialog(msg, true, dialogType, okValue, cancelValue, dialogClickEvent, true, true);
    }

    public void showLoadingDialog(String msg, boolean isCanceledOnTouchOutside, boolean isCanceledOnBackkeyPressed) {
        showLoadingDialog(msg, isCanceledOnTouchOutside, null, isCanceledOnBackkeyPressed);
    }

    public void showLoadingDialog(String msg, boolean isCanceledOnTouchOutside, DialogClickEvent dialogClickEvent, boolean isCanceledOnBackkeyPressed) {
        showLoadingDialog(msg, isCanceledOnTouchOutside, -1, null, null, dialogClickEvent, isCanceledOnBackkeyPressed, true);
    }

    public void showLoadingDialog(String msg, boolean isCanceledOnTouchOutside, DialogClickEvent dialogClickEvent, boolean isCanceledOnBackkeyPressed, boolean canShowImmediately) {
        showLoadingDialog(msg, isCanceledOnTouchOutside, -1, null, null, dialogClickEvent, isCanceledOnBackkeyPressed, canShowImmediately);
    }

    public void showLoadingDialog(String msg, int dialogType, String okValue, String cancelValue, DialogClickEvent dialogClickEvent, boolean isCanceledOnBackkeyPressed) {
        showLoadingDialog(msg, true, dialogType, okValue, cancelValue, dialogClickEvent, isCanceledOnBackkeyPressed, true);
    }

    public void showLoadingDialog(String msg, boolean isCanceledOnTouchOutside, int dialogType, String okValue, String cancelValue, DialogClickEvent dialogClickEvent, boolean isCanceledOnBackkeyPressed) {
        showLoadingDialog(msg, isCanceledOnTouchOutside, dialogType, okValue, cancelValue, dialogClickEvent, isCanceledOnBackkeyPressed, true);
    }

    public void showLoadingDialog(String msg, boolean isCanceledOnTouchOutside, int dialogType, String okValue, String cancelValue, DialogClickEvent dialogClickEvent, boolean isCanceledOnBackkeyPressed, boolean canShowImmediately) {
        // Posted rather than run in place, so the dialog work happens on the handler's thread in
        // posting order.
        mHandler.post(new LoadingDialogRunnable(this, isCanceledOnBackkeyPressed, isCanceledOnTouchOutside, canShowImmediately, msg, dialogType, okValue, cancelValue, dialogClickEvent));
    }

    public void dismissLoadingDialog() {
        // Goes through the same handler queue, so a dismiss requested after a show runs after that
        // show's runnable.
        mHandler.post(new DismissLoadingRunnable(this));
    }


    public void setDialogProgress(int progress) {
        // Progress is ignored while the activity is paused or before any loading dialog exists.
        if (hasResume && mLoadingDialog != null) {
            mLoadingDialog.setProgress(progress);
        }
    }

    /**
     * 设置页面加载dialog的dismiss监听器
     */
    protected void setDialogOnDismissListener(
            DialogInterface.OnDismissListener onDismissListener) {
        // A null listener is ignored, so this cannot clear a listener that is already set.
        if (mLoadingDialog != null && onDismissListener != null) {
            mLoadingDialog.setOnDismissListener(onDismissListener);
        }
    }

    protected void showSdCardDialog() {
        // One dialog instance is kept and reused; it is not shown again while it is already
        // visible or while the activity is finishing.
        if (mSdCardDialog == null) {
            mSdCardDialog = new IydSdCardDialog(this);
        }
        if (!mSdCardDialog.isShowing() && !isFinishing()) {
            mSdCardDialog.show();
        }
    }

    /** Registers a receiver for broadcasts that only this app sends. */
    protected void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void registerSdCardStatus() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_SHARED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // These media broadcasts carry a file: URI as data, and a filter that declares no scheme
        // only matches intents without data, so the scheme is needed for a match.
        filter.addDataScheme("file");
        registerReceiver(sdCardReceiver, filter);
    }

    /**
     * Built when the instance is constructed, so it exists by the time onCreate registers it and
     * onDestroy unregisters it.
     */
    private BroadcastReceiver sdCardReceiver = new SdCardReceiver(this);

    @Override
    protected void onDestroy() {
        // The dismiss is only posted here, so it runs after onDestroy has returned.
        dismissLoadingDialog();
        if (mEvent.isRegistered(this)) {
            mEvent.unregister(this);
        }
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        unregisterReceiver(sdCardReceiver);
    }

    public void onEventMainThread(FinishActivityEvent event) {
        finish();
    }

    /**
     * 查看当前Fragment对象是否存在，如果存在switch出来，如果不存在，新建一个
     */
    public void removeAndAdd(Class<? extends Fragment> fgClass, String tag,
                             boolean addBackStack, Bundle extras, int containerViewId,
                             Fragment replaceFragment, int enterAnim, int exitAnim) {
        // Nothing is built or queued while the activity is not resumed; the request is dropped.
        if (hasResume) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // -1 is the "no animation" value the shorter overloads pass; animations are applied
            // only when both ids are given. The same pair is also used for the pop direction.
            if (enterAnim != -1 && exitAnim != -1) {
                ft.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim); // 前两个参数:跳入fragment的进场和退场动画，后两个参数:同上fragment恢复到fragment时候的进场和退场动画
            }
            // There are three cases. A detached fragment with this tag is re-attached. An attached
            // one is removed and a new instance is added under the same tag. With no match, a new
            // instance is added.
            if (fragment != null) {
                if (fragment.isDetached()) {
                    ft.attach(fragment);
                } else {
                    ft.remove(fragment);
                    addNewFg(fgClass, tag, extras, ft, containerViewId,
                            replaceFragment);
                }
            } else {
                addNewFg(fgClass, tag, extras, ft, containerViewId,
                        replaceFragment);
            }
            if (addBackStack) {
                ft.addToBackStack(null);
            }
            // hasResume is checked again before commit. A failing commit is logged and dropped;
            // for example, committing after the state is saved throws IllegalStateException.
            if (hasResume) {
                try {
                    ft.commit();
                } catch (Throwable e) {
                    Log.d("belderix", "removeAndAdd__Exception");
                }
            }
        }
    }

    private void addNewFg(Class<? extends Fragment> fgClass, String tag,
                          Bundle extras, FragmentTransaction ft, int containerViewId,
                          Fragment targetFragment) {
        try {
            // The fragment class needs an accessible no-argument constructor. If creation fails,
            // the stack trace is printed and nothing is added, but the caller still commits the
            // rest of the transaction, for example a remove.
            Fragment fragment = fgClass.newInstance();
            if (extras != null) {
                fragment.setArguments(extras);
            }
            if (fragment != null && !fragment.isAdded()) {
                ft.add(containerViewId, fragment, tag);
            }
            if (targetFragment != null && fragment != null) {
                // The target fragment is linked with request code 0.
                fragment.setTargetFragment(targetFragment, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据tag查找fragment
    public Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public boolean isFragmentExist(String tag) {
        return getFragment(tag) != null;
    }

    public void removeFragment() {
        try {
            // Pops the top back stack entry at once; any exception is swallowed, so a pop that
            // cannot run does nothing.
            getSupportFragmentManager().popBackStackImmediate();
        } catch (Throwable e) {
        }
    }

    public void popFragment(String tag) {
        Fragment fragment = getFragment(tag);
        // The cast expects the tagged fragment to be an IydBaseFragment; any other type throws
        // ClassCastException.
        if (fragment != null) {
            ((IydBaseFragment) fragment).popBackStackSafely();
        }
    }

    /**
     * 显示上层Fragment
     */
    public void showIydFragment(Class<? extends Fragment> fgClass, String tag,
                                boolean addBackStack, Bundle extras, int enterAnim, int exitAnim) {
        // android.R.id.content is the activity's root content container, so the fragment is placed
        // over the whole content area.
        removeAndAdd(fgClass, tag, addBackStack, extras, android.R.id.content, null, enterAnim, exitAnim);
    }

    /**
     * 显示上层Fragment
     */
    public void showIydFragment(Class<? extends Fragment> fgClass, String tag,
                                boolean addBackStack, Bundle extras) {
        removeAndAdd(fgClass, tag, addBackStack, extras, android.R.id.content,
                null, -1, -1);
    }

    /**
     * 显示上层Fragment
     *
     * @param containerViewId 显示的父控件ID
     */
    public void showIydFragment(Class<? extends Fragment> fgClass, String tag,
                                boolean addBackStack, Bundle extras, int containerViewId) {
        removeAndAdd(fgClass, tag, addBackStack, extras, containerViewId, null, -1, -1);
    }

    public boolean isHasResume() {
        return hasResume;
    }

    /**
     * The handler finishes the receiving activity without reading closeAll.
     */
    public static class FinishActivityEvent {
        public boolean closeAll;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Here the dialog is dismissed directly instead of through the handler, so it is gone
        // before the activity stops.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void onEventMainThread(DismissLoadingEvent event) {
        dismissLoadingDialog();
    }

    public void onEventMainThread(OpenActivityEvent event) {
        // Only an activity whose class equals event.activityClass acts on the event. When resumed
        // it starts the intent with the "isShowStatusBar" extra and slides only for OpenMode
        // "Normal". When not resumed it starts the intent only in "Normal" mode, without that
        // extra.
        if (event.isSuccess() && this.getClass() == event.activityClass) {
            dismissLoadingDialog();
            if (hasResume) {
                event.intent.putExtra("isShowStatusBar", isFullScreen);
                IydLog.i("OOCAAStatus", "onEventMainThread  OpenActivityEvent isStatusBarVisible() ="
                        + isFullScreen);
                startActivity(event.intent);
                if ("Normal".equals(event.intent
                        .getStringExtra("OpenMode"))) {
                    overridePendingTransition(AppResources.anim.slide_right_in, AppResources.anim.slide_left_out);
                }
            } else {
                if ("Normal".equals(event.intent
                        .getStringExtra("OpenMode"))) {
                    startActivity(event.intent);
                    overridePendingTransition(AppResources.anim.slide_right_in, AppResources.anim.slide_left_out);
                }
            }
        }
    }

    /**
     * Returns the application's handler, not this activity's mHandler.
     */
    public Handler getMainHandler() {
        return mApp.getMainHandler();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured on focus, once the decor view has been laid out and a real visible frame can be
        // read.
        if (barHeight <= 0) {
            barHeight = getStatusHeight();
        }
    }

    /**
     * 该方法返回状态栏的高度
     *
     * @return barHeight
     */
    private int getStatusHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is 0 when the status bar is hidden or not yet laid out. The code then reads
        // the platform's internal status_bar_height dimen by reflection, and if that also fails it
        // uses 30dp; at density 3.0 that gives 90 px.
        int statusHeight = frame.top;
        if (statusHeight == 0) {
            Class<?> dimenClass = null;
            Object dimenInstance = null;
            Field field = null;
            int resourceId = 0;
            try {
                dimenClass = Class.forName("com.android.internal.R$dimen");
                dimenInstance = dimenClass.newInstance();
                field = dimenClass.getField("status_bar_height");
                resourceId = Integer.parseInt(field.get(dimenInstance).toString());
                statusHeight = getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        if (statusHeight <= 0) {
            float density = getResources().getDisplayMetrics().density;
            statusHeight = (int) (30 * density);
        }
        return statusHeight;
    }

    public void onEventBackgroundThread(AppStateEvent event) {
        // Runs on a background thread and reacts only to events that are neither success nor fail,
        // posting a UserStateEvent under the same USER_STATE and hasResume rule as onResume.
        if (!event.isSuccess() && !event.isFail()) {
            if (Prefs.getInt(SPKey.USER_STATE, 1) == 0 && hasResume) {
                UserStateEvent userStateEvent = new UserStateEvent(this.getClass());
                mEvent.post(userStateEvent);
            }
        }
    }

    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    public IydBaseApplication getApp() {
        return mApp;
    }

    public boolean isAutoRef() {
        return isAutoRef;
    }

    public void setAutoRef(boolean isAutoRef) {
        this.isAutoRef = isAutoRef;
    }

    @Override
    public void onBackPressed() {
        // If the press popped the last fragment (1 to 0), the back click is tracked and the page
        // hit is recorded again. If there was no fragment (0 to 0), backRef is first replaced with
        // the application's ref. Other changes, such as 2 to 1, track nothing.
        before = getSupportFragmentManager().getBackStackEntryCount();
        super.onBackPressed();
        after = getSupportFragmentManager().getBackStackEntryCount();
        if (before == 1 && after == 0) {
            clickHardwareBack();
            EventTracker.trackActivityHit(this, getItemMap());
        } else if (before == 0 && after == 0) {
            setBackRef(mApp.getRef());
            clickHardwareBack();
        }
    }

    private String backRef;

    protected void clickHardwareBack() {
        // With backRef "MainActivity" the click id is "MainActivity_back" under the page
        // "MainActivity".
        EventTracker.trackClick(backRef + "_back", backRef);
    }

    public void setBackRef(String backRef) {
        // A value already ending in "_back" is ignored, so the tag never becomes "X_back_back". A
        // null value is stored and gives the tag "null_back".
        if (backRef != null && backRef.endsWith("_back")) {
            return;
        }
        this.backRef = backRef;
        putItemTag(0, backRef + "_back");
    }

    public boolean isLoginScreen() {
        return isLoginScreen;
    }

    public void setLoginScreen(boolean isLoginScreen) {
        this.isLoginScreen = isLoginScreen;
    }

    public boolean isCallLoginScreen() {
        return isCallLoginScreen;
    }

    public void setCallLoginScreen(boolean isCallLoginScreen) {
        this.isCallLoginScreen = isCallLoginScreen;
    }

    /**
     * 1 turns night mode on; any other value turns it off.
     */
    public void backgroundAlpha(int i) {//夜间模式切换逻辑
        if (i == 1) {
            night();
        } else {
            day();
        }
    }

    public void night() {
        // The current window flags are kept, and NOT_FOCUSABLE with NOT_TOUCHABLE is added so
        // touches pass through the overlay to the activity. TRANSLUCENT lets the overlay's alpha
        // show.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                getWindow().getAttributes().flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.BOTTOM;
        if (!this.isReader()) {
            // With BOTTOM gravity, y lifts the overlay 10 px off the bottom edge on non-reader
            // screens; reader screens are covered to the bottom.
            lp.y = 10;
        }
        if (mNightView == null) {
            mNightView = new TextView(this);
            // The ARGB value has alpha 0x80 over black, so the overlay is about half opaque.
            mNightView.setBackgroundColor(0x80000000);
        }
        try {
            // Adding a view that is already attached throws; the exception is swallowed, so a
            // repeated call keeps the existing overlay.
            mWindowManager.addView(mNightView, lp);
        } catch (Exception e) {

        }
    }

    public void day() {
        try {
            // Removing a view that was never added, or a null one, throws and is swallowed, so
            // day() in day mode does nothing.
            mWindowManager.removeView(mNightView);
        } catch (Exception e) {

        }
    }

    public boolean isEnglish() {
        // Tests only the default locale's language code; for example "en" gives true.
        return java.util.Locale.getDefault().getLanguage().endsWith("en");
    }

    public void setScreenState() {
        // A saved READER_LAYOUT_STATUS of true keeps the status bar and dims the system bars.
        // false goes immersive from KitKat on, or sets plain FULLSCREEN on older versions.
        if (Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {   //false 沉浸式阅读
            isFullScreen = false;
            // setFlags changes only the bits inside the mask, so with the FULLSCREEN mask this
            // call just clears FULLSCREEN.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (getWindow().getDecorView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_LOW_PROFILE) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            }
        } else {
            isFullScreen = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                hideNavigation();
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void setStateBarMainMenu(boolean show) {
        // Acts only when READER_LAYOUT_STATUS is false. show clears FULLSCREEN (again only the
        // masked bit changes) and adds LAYOUT_NO_LIMITS, which setBar(true) clears later.
        if (!Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {  //false 沉浸式阅读
            if (show) {
                isFullScreen = false;
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams
                        .FLAG_LAYOUT_NO_LIMITS);
            } else {
                isFullScreen = true;
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void showButton(View view) {
        // On Meizu devices only the screen whose class is named MuPDFActivity changes system UI
        // here; every other class returns at once.
        if (Build.BRAND.startsWith(MEIZU) && !getThisClass().getSimpleName().equals("MuPDFActivity")) {
            return;
        }
        try {
            // From ICE_CREAM_SANDWICH up to but not including KitKat the bars are simply made
            // visible. From KitKat on, the outcome depends on the reader layout preference and the
            // orientation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                if (getWindow().getDecorView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_VISIBLE) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int sysFlag = getWindow().getDecorView().getSystemUiVisibility();
                if (Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) { //true顶部显示
                    if (sysFlag != View.SYSTEM_UI_FLAG_VISIBLE) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    if (getThisClass().getSimpleName().equals("MuPDFActivity"))
                        view.setPadding(0, 0, 0, 0);
                } else {  //  全屏
                    int defaultSet;
                    // Landscape shows the bars and drops the padding. Other orientations lay
                    // content out behind the navigation bar and pad the view's bottom by the bar
                    // height so the bar does not cover it; a 144 px bar gives 144 px of padding.
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        view.setPadding(0, 0, 0, 0);
                        defaultSet = View.SYSTEM_UI_FLAG_VISIBLE;
                    } else {
                        defaultSet = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        view.setPadding(0, 0, 0, getNavigationBarHeight(this));
                    }
                    // The visibility is written only when it differs from the current value.
                    if (sysFlag != defaultSet) {
                        getWindow().getDecorView().setSystemUiVisibility(defaultSet);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideButton() {
        if (Build.BRAND.startsWith(MEIZU) && !getThisClass().getSimpleName().equals("MuPDFActivity")) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                if (getWindow().getDecorView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_LOW_PROFILE) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {
                    if (getWindow().getDecorView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_LOW_PROFILE) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    // Hiding is deferred 150 ms through HideNavigationRunnable instead of being
                    // done here.
                    mHandler.postDelayed(new HideNavigationRunnable(this), 150);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same pattern as setScreenState, but the caller's flag decides, and showing also
     * clears LAYOUT_NO_LIMITS.
     */
    public void setBar(boolean show) {
        if (show) {
            isFullScreen = false;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams
                    .FLAG_LAYOUT_NO_LIMITS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (getWindow().getDecorView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_LOW_PROFILE) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            }
        } else {
            isFullScreen = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                hideNavigation();
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        }
    }

    public void hideNavigation() {
        // With IMMERSIVE_STICKY, a swipe shows the bars for a short time and they hide again
        // without an app callback.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public int getNavigationBarHeight(Context context) {
        int result = 0;
        // Returns 0 when hasNavBar is false or the platform dimen is not found.
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        IydLog.i("GKF", "Navigation Bar Height:" + result);
        return result;
    }

    public boolean hasNavBar(Context context) {
        // Starts from the platform config value; the qemu.hw.mainkeys property then overrides it,
        // with "1" giving false, "0" giving true and any other value keeping the config. Without
        // that config resource, a nav bar is assumed when there is no permanent menu key.
        boolean hasNavBar = true;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            hasNavBar = res.getBoolean(resourceId);
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNavBar = true;
            }
        } else {
            hasNavBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        return hasNavBar;
    }

    private String getNavBarOverride() {
        String sNavBarOverride = null;
        // Before KitKat, or when the reflective call fails, this returns null, which leaves the
        // config value unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
                getMethod.setAccessible(true);
                sNavBarOverride = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return sNavBarOverride;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is posted on the bus before super.onActivityResult passes it on to fragments.
        mEvent.post(new ActivityResultEvent(requestCode, resultCode, data));
        super.onActivityResult(requestCode, resultCode, data);
    }
}
