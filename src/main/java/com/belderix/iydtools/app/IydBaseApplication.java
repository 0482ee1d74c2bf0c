/*
 * Application base class that each process creates first. onCreate publishes the instance
 * statically, decides whether reporting is on, and sets up preferences, storage paths and the
 * event tracker. Only the main process goes on to build the image loader and the three shared
 * concurrent maps. Helpers such as the toast, main handler, network managers, ping manager and
 * book tracker are built on first request and then reused. A current and previous ref pair records
 * where the user came from, and each setRef call shifts it. The subclass supplies the event bus
 * through initEventBus, which getEventBus calls every time before returning mEventBus.
 */
package com.belderix.iydtools.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.AppExitEvent;
import com.belderix.iydtools.event.StatisticFlushEvent;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class IydBaseApplication extends Application {

    /**
     * Assigned at the start of onCreate, so it is null before the application object has been
     * created.
     */
    public static IydBaseApplication instance;

    public static boolean debugFlag;
    public static boolean secondaryFlag;
    /**
     * Turned on in onCreate unless the log tag prefix is LiuLiang or ClosePush; nothing in this
     * class sets it back to false.
     */
    public static boolean reportEnabled = false;

    /**
     * Whether the user lets the app use the network: set at start from the IS_PERMISSION_CONNECT
     * preference (asked first on the LiuLiang and ClosePush channels, always on elsewhere).
     * NetClient sends nothing while it is false.
     */
    public static boolean isOpenNetwork;

    /**
     * Cleared when the login screen is opened for a login request.
     */
    public static boolean loginInProgress;

    /**
     * Set when a user change has wiped the shelf, bookmarks, categories and sync versions.
     */
    public static boolean dataCleared;

    public ImageLoaderHelper imageLoaderHolder;
    public DisplayImageOptions displayOptions;

    protected de.greenrobot.event.EventBus mEventBus;

    private NetClient settingsManager;

    private HttpRequestManager activityHelper;

    private BookTracker bookTracker;

    private com.belderix.iydtools.net.PingManager pingManager;

    private com.belderix.iydtools.net.FileTaskManager netManager;

    /**
     * The three concurrent maps below are created only in the main process, so in any other
     * process they remain null.
     */
    private ConcurrentHashMap<String, Integer> stringIntCache;

    private ConcurrentHashMap<Integer, Long> intLongCache;

    private ConcurrentHashMap<Class, Boolean> classFlags;

    private ToastUtil mIydToast;

    private Handler mMainHandler;

    private SkinManager dialogHelper;

    private int sourceType = 1;

    /**
     * -1 means not measured yet; the first getter call asks ChannelInfo and keeps the answer.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;

    private final List<JSONObject> pendingJsonList = Collections
            .synchronizedList(new LinkedList<JSONObject>());

    /**
     * Handles of the Baidu (BD) speech services started for reading aloud; StopBDServiceAction
     * releases them all at once.
     */
    private final List<Object> bdServices = Collections
            .synchronizedList(new LinkedList<Object>());

    private String currentRef;

    /**
     * Field initializers run in order and currentRef has none, so this starts as null and stays
     * null until the first setRef call.
     */
    private String previousRef = currentRef;

    /**
     * The release mode: "default", or "shouFa" when the splash screen runs as a first-release
     * (publish channel) build; the diagnostic report shows it.
     */
    private String tagGroup = "default";

    /**
     * Runs on every getEventBus call, so an implementation must leave mEventBus set and tolerate
     * repeated calls; whatever it leaves there is what getEventBus returns.
     */
    protected abstract void initEventBus(IydBaseApplication app);

    public de.greenrobot.event.EventBus getEventBus() {
        this.initEventBus(this);
        return mEventBus;
    }

    /**
     * A class that was never set reads as false.
     */
    public synchronized boolean isClassFlagSet(Class clazz) {
        Boolean flag = classFlags.get(clazz);
        return flag == null ? false : flag;
    }

    public synchronized void setClassFlag(Class clazz, boolean flag) {
        classFlags.put(clazz, flag);
    }

    public ConcurrentHashMap<String, Integer> getStringIntCache() {
        return stringIntCache;
    }

    public ConcurrentHashMap<Integer, Long> getIntLongCache() {
        return intLongCache;
    }

    public List<Object> getBdServices() {
        return bdServices;
    }

    public List<JSONObject> getPendingJsonList() {
        // The lock covers only handing out the reference; callers that iterate the list must hold
        // its lock themselves, as Collections.synchronizedList requires.
        synchronized (pendingJsonList) {
            return pendingJsonList;
        }
    }

    /**
     * Built on the first call without locking and reused afterwards.
     */
    public ToastUtil getToast() {
        if (mIydToast == null) {
            mIydToast = new ToastUtil(this);
        }

        return mIydToast;
    }

    public Handler getMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(getMainLooper());
        }

        return mMainHandler;
    }

    public int getScreenWidth() {
        if (screenWidth == -1) {
            screenWidth = ChannelInfo.getScreenWidth(this);
        }

        return screenWidth;
    }

    public int getScreenHeight() {
        if (screenHeight == -1) {
            screenHeight = ChannelInfo.getScreenHeight(this);
        }

        return screenHeight;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        if (!IydLog.getTagPrefix().equals("LiuLiang") && !IydLog.getTagPrefix().equals("ClosePush")) {
            reportEnabled = true;
        }

        // Resets currentRef to start_up without touching previousRef.
        initRef();

        // StoragePaths must be initialised before the image loader block below, because the disk
        // cache directory comes from StoragePaths.getCoverDir.
        Prefs.init(this);
        StoragePaths.init(this);
        EventTracker.setApplication(this);

        // Other processes skip the image loader and the maps; isMainProcess reports true when it
        // cannot tell.
        if (isMainProcess(instance)) {
            ImageLoaderConfiguration imageCfg = new ImageLoaderConfiguration.Builder(this)
                    .diskCache(
                            new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(
                                    new File(StoragePaths.getCoverDir()))).build();

            // Each display through these options caches the image both in memory and on disk.
            displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).build();
            imageLoaderHolder = new ImageLoaderHelper();
            imageLoaderHolder.imageLoader = ImageLoader.getInstance();
            imageLoaderHolder.imageLoader.init(imageCfg);

            stringIntCache = new ConcurrentHashMap<>();
            intLongCache = new ConcurrentHashMap<>();
            classFlags = new ConcurrentHashMap<>();
        }
    }

    public void initRef() {
        currentRef = "start_up";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load
        // during startup.
        android.support.multidex.MultiDex.install(this);
    }

    public SkinManager getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new SkinManager(this);
        }

        return dialogHelper;
    }

    /**
     * The next getDialogHelper call builds a fresh SkinManager.
     */
    public void resetDialogHelper() {
        dialogHelper = null;
    }

    public com.belderix.iydtools.net.FileTaskManager getNetManager() {
        if (netManager == null) {
            netManager = new com.belderix.iydtools.net.FileTaskManager(this);
        }
        return netManager;
    }

    /**
     * The outer check skips the lock once the client exists; the inner one stops a thread that
     * waited on the lock from building a second client.
     */
    public NetClient getSettingsManager() {
        if (settingsManager == null) {
            synchronized (this) {
                if (settingsManager == null) {
                    settingsManager = new NetClient(this);
                }
            }
        }

        return settingsManager;
    }

    public HttpRequestManager getActivityHelper() {
        if (activityHelper == null) {
            activityHelper = new HttpRequestManager(this);
        }

        return activityHelper;
    }

    public synchronized com.belderix.iydtools.net.PingManager getPingManager() {
        if (pingManager == null) {
            pingManager = new com.belderix.iydtools.net.PingManager();
        }
        return pingManager;
    }

    /**
     * Run on leaving the app, after the main screen has closed: tells the remaining screens and the
     * statistics to finish, and stops the helpers' pending work.
     */
    public void cleanUp() {
        // Posts AppExitEvent before StatisticFlushEvent; only helpers already created are stopped,
        // so exiting never builds a new one.
        getEventBus().post(new AppExitEvent());
        getEventBus().post(new StatisticFlushEvent());
        if (activityHelper != null) {
            activityHelper.stop();
        }
        if (netManager != null) {
            netManager.stop();
        }
    }

    public synchronized BookTracker getBookTracker() {
        if (bookTracker == null) {
            bookTracker = new BookTracker();
        }
        return bookTracker;
    }

    /**
     * Looks at no more than 10 running tasks and matches the class name of each task's base
     * activity, so an activity that sits higher in a task's stack is not found; a null context or
     * class gives false.
     */
    public static boolean isActivityRunning(Context context, Class<? extends Activity> cls) {
        boolean isRunning = false;
        if (context != null && cls != null) {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskLists = activityManager.getRunningTasks(10);
            if (taskLists != null && taskLists.size() > 0) {
                for (ActivityManager.RunningTaskInfo r : taskLists) {
                    if (r.baseActivity.getClassName().equals(cls.getName())) {
                        isRunning = true;
                        break;
                    }
                }
            }
        }
        return isRunning;

    }

    /**
     * Main means a running process whose pid is ours and whose name equals the package name. Any
     * exception, such as a null process list, returns true, so startup still does the main process
     * setup.
     */
    public static boolean isMainProcess(IydBaseApplication app) {
        try {
            List<ActivityManager.RunningAppProcessInfo> processList = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningAppProcesses();
            String name = app.getPackageName();
            int pid = android.os.Process.myPid();

            for (ActivityManager.RunningAppProcessInfo info : processList) {
                if (info.pid == pid && name.equals(info.processName)) {
                    return true;
                }
            }
        } catch (Throwable t) {
            return true;
        }

        return false;
    }

    public abstract Object createAppComponent();

    /**
     * The text layout engine of the reader, built by the application; null until it is built.
     */
    public abstract Object getReaderEngine();

    /**
     * Returns the first value in the iyd preferences whose key starts with User and ends with
     * USER. Entry order is not defined, so with several such keys any one may come back, and a
     * non-String value makes the cast throw.
     */
    public String getSavedUser() {
        SharedPreferences preferences = getSharedPreferences("iyd", MODE_PRIVATE);
        if (preferences == null) {
            return null;
        }

        Map<String, ?> map = preferences.getAll();
        if (map == null) {
            return null;
        }

        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            if (!TextUtils.isEmpty(key) && key.startsWith("User") && key.endsWith("USER")) {
                return (String) entry.getValue();
            }
        }

        return null;
    }

    /**
     * Example: after initRef, setRef("shelf") makes previousRef start_up and currentRef shelf; a
     * second setRef("reader") gives shelf and reader.
     */
    public synchronized void setRef(String ref) {
        previousRef = currentRef;
        currentRef = ref;
    }

    public synchronized String getRef() {
        return currentRef;
    }

    public synchronized String getPreviousRef() {
        return previousRef;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTagGroup() {
        return tagGroup;
    }

    public void setTagGroup(String tagGroup) {
        this.tagGroup = tagGroup;
    }
}
