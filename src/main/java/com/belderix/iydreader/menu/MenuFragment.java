/*
 * Builds the reader's overlay menu on top of the hosting IydReaderActivity. onCreate reads the
 * book id and name from the activity, and onCreateView inflates the layout. initViews then binds
 * each control and shows or hides it by book origin, channel and reader mode, and
 * setClickListeners hands every control a listener object that holds this fragment. The activity
 * reference, bookId and bookName are shared by the comment-count request and the comment-list
 * event. onStart and onStop switch the activity's menu state on and off. A BookmarkPositionEvent
 * updates the bookmark icon, and the brightness helpers apply system or custom brightness and save
 * that choice separately for day and night mode.
 */
package com.belderix.iydreader.menu;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.support.StateListener;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ui.IydReaderActivity;

/**
 * Each listener class gets this instance in its constructor, so package-private members such as
 * BookMarkExist, commnet_num and readerMenuModeBox are visible to listeners in the same package.
 */
public class MenuFragment extends IydBaseFragment {

    /**
     * Set in onCreate by casting getActivity(). initViews, onStart, onStop and the brightness
     * helpers dereference it directly, so they rely on the host being an IydReaderActivity that
     * was present at onCreate.
     */
    IydReaderActivity readerActivity;
    private RelativeLayout mCommentLayout = null;

    public static String READER_MODE_KEY = "reader_mode"; //阅读模式 0 日间 1黑夜
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydReaderActivity) getActivity();
        if (readerActivity != null) {
            bookId = readerActivity.getBookId();
            // Any exception from reading the internal bookmark is printed and leaves bookName as
            // the empty string.
            try {
                if (readerActivity.getBookmarkInternal() != null) {
                    bookName = readerActivity.getBookmarkInternal().bookName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Assigned in initViews: true only when the reader mode is 0, so any other mode value is
     * treated as night when the toggle icon is picked.
     */
    boolean isDayMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflating, binding or wiring listeners throws anything, a failure toast is shown and
        // null is returned, so the fragment ends up without a view.
        try {
            View contentView = inflater.inflate(ResourceIds.Layout.reader_menu_overlay, container, false);
            initViews(contentView);
            readerActivity.backgroundAlpha(0);
            setClickListeners();
            return contentView;
        } catch (Exception e) {
            ToastUtil.showShortToast(readerActivity.getApp(), this.getResources().getString(ResourceIds.String.str_menu_open_faild));
            IydLog.logException(e);
        }
        return null;
    }

    /**
     * Stays empty when the host activity was null in onCreate; it is appended unchanged to the
     * comment request URLs.
     */
    protected String bookId = "";
    private String bookName = "";

    public void initViews(View contentView) {
        btnBack = (ImageView) contentView.findViewById(ResourceIds.Id.btn_back);
        mCommentLayout = (RelativeLayout) contentView.findViewById(ResourceIds.Id.comment_layout);
        btnComment = (ImageView) contentView.findViewById(ResourceIds.Id.comment_imageView);
        // Origins 1 to 4 remove the comment area from the layout; origin 0 and any other value
        // keep it.
        if (readerActivity.getBookOrigin()==1||readerActivity.getBookOrigin()==4||readerActivity.getBookOrigin()==3||readerActivity.getBookOrigin()==2) {
            mCommentLayout.setVisibility(View.GONE);
        }
        btnMark = (ImageView) contentView.findViewById(ResourceIds.Id.btn_mark);
        // btnMark is bound just above, so it already exists when onEventMainThread later swaps its
        // icon.
        readerActivity.requestBookmarkSync();
        readerMenuBlank = (RelativeLayout) contentView.findViewById(ResourceIds.Id.reader_menu_blank);
        menuBottomFirst = (LinearLayout) contentView.findViewById(ResourceIds.Id.menu_bottom_first);
        menuCatalog = (LinearLayout) contentView.findViewById(ResourceIds.Id.menu_catalog);
        menuLayout = (LinearLayout) contentView.findViewById(ResourceIds.Id.menu_layout);
        catalogBooknote=(TextView)contentView.findViewById(ResourceIds.Id.mulu_booknote);
        menuJump = (LinearLayout) contentView.findViewById(ResourceIds.Id.menu_jump);
        menuLight = (LinearLayout) contentView.findViewById(ResourceIds.Id.menu_light);
        menuMore = (LinearLayout) contentView.findViewById(ResourceIds.Id.menu_more);
        // With this channel flag the bookmark button is hidden but still takes up its space
        // (INVISIBLE rather than GONE), and the catalog label text is replaced.
        if(ChannelUtils.isAnJianShareEnabled(app)){
            btnMark.setVisibility(View.INVISIBLE);
            catalogBooknote.setText("目录");
        }
        btnDownloadAllChapter = (ImageView) contentView.findViewById(ResourceIds.Id.btn_download_all_chapter);
        RelativeLayout llReaderTop = (RelativeLayout) contentView.findViewById(ResourceIds.Id.main_menu_top);
        readerMenuModeBox = (CheckBox) contentView.findViewById(ResourceIds.Id.reader_menu_mode_box);//夜间模式
        downloadProgress = (TextView) contentView.findViewById(ResourceIds.Id.download_progress);
        commnet_num = (TextView) contentView.findViewById(ResourceIds.Id.commnet_num);
        btnListenBook = (ImageView) contentView.findViewById(ResourceIds.Id.btn_listen_book);
        btnBatBuying = (LinearLayout) contentView.findViewById(ResourceIds.Id.btn_bat_buying);
        btnReward = (ImageView) contentView.findViewById(ResourceIds.Id.btn_reward);

        //控制打赏和批量购买，仅来源为0的书显示，其他的就隐藏
        if(readerActivity.getBookOrigin()==0){
            btnReward.setVisibility(View.VISIBLE);
            btnBatBuying.setVisibility(View.VISIBLE);
        }else{
            btnReward.setVisibility(View.GONE);
            btnBatBuying.setVisibility(View.GONE);
        }

        //根据当前模式设置切换按钮图标
        isDayMode = readerActivity.getReaderMode() == 0;
        // The drawable chosen is the one named for the other mode: day mode gets the night icon,
        // and any other mode gets the day icon.
        if (isDayMode) {
            readerMenuModeBox.setButtonDrawable(com.belderix.iydreader.ResourceIds.Drawable2.icon_reader_night);
        } else {
            readerMenuModeBox.setButtonDrawable(com.belderix.iydreader.ResourceIds.Drawable2.icon_reader_day);
        }

        //状态栏是否隐藏
        if (!Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {
            // When the status-bar preference is false, which is the default, the top bar is pushed
            // down by the status bar height.
            llReaderTop.setPadding(0, IydBaseActivity.barHeight, 0, 0);
        }
        // The comment count is requested only while a network is available; otherwise its badge is
        // removed from the layout.
        if (NetworkUtils.isNetworkAvailable(readerActivity.getBaseContext())) {
            getCommentNum();
        } else {
            commnet_num.setVisibility(View.GONE);
        }


        //为各控件设置标签
        putItemTag(ResourceIds.Id.btn_mark, "MenuFragment_btn_mark");
        // putItemTag comes from the base fragment. The reward tag below is registered only for
        // origin 0, matching the case where that button is visible.
        putItemTag(ResourceIds.Id.btn_back, "MenuFragment_btn_back");
        putItemTag(ResourceIds.Id.reader_menu_blank, "MenuFragment_reader_menu_blank");
        putItemTag(ResourceIds.Id.menu_catalog, "MenuFragment_menu_catalog");
        putItemTag(ResourceIds.Id.menu_layout, "MenuFragment_menu_layout");
        putItemTag(ResourceIds.Id.menu_jump, "MenuFragment_menu_jump");
        putItemTag(ResourceIds.Id.menu_light, "MenuFragment_menu_light");
        putItemTag(ResourceIds.Id.menu_more, "MenuFragment_menu_more");
        putItemTag(ResourceIds.Id.reader_menu_mode_box, "MenuFragment_reader_menu_mode_box");
        putItemTag(ResourceIds.Id.comment_imageView, "MenuFragment_comment_imageView");
        putItemTag(ResourceIds.Id.btn_listen_book, "MenuFragment_btn_listen_book");
        if(readerActivity.getBookOrigin()==0){
            putItemTag(ResourceIds.Id.btn_reward, "MenuFragment_btn_reward");
        }



        // Under the share channel, books whose origin is not 0 also lose the More entry; origin 0
        // keeps it.
        if(ChannelUtils.isAnJianShareEnabled(app)){
            if(readerActivity.getBookOrigin()!=0){
                menuMore.setVisibility(View.GONE);
            }

        }

    }


    //获取书籍评论数量
    private void getCommentNum() {

        // book_id is sent twice, once in the query string and once in the params map. The reply
        // goes to CommentCountCallback, which holds this fragment.
        String url = "https://forum.bookapp.example/v2/index.php/Api/getBookinfoById?book_id=" + bookId;
        // Without a host activity no request is made and commnet_num keeps whatever the layout
        // gave it.
        if (readerActivity != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("book_id", bookId);
            readerActivity.getApp().getSettingsManager().get(url, getClass(), bookId, params, new CommentCountCallback(this));
        }
    }

    final void gotoCommentListActivity() {
        String versionCode = "5.9.6";
        try {
            // Takes the first five characters of the installed versionName. If the package lookup
            // throws NameNotFoundException, the default string is kept.
            PackageInfo packageInfo = readerActivity.getPackageManager().getPackageInfo(readerActivity.getPackageName(), 0);
            versionCode = packageInfo.versionName.substring(0, 5);
        } catch (PackageManager.NameNotFoundException e) {
        }

        Log.e("---yan", versionCode.substring(0, 5));

        String requestUrl = "https://forum.bookapp.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY";
        String namee = bookName;
        // Only a non-empty name is URL-encoded, so an empty name is sent as "name=".
        if (!TextUtils.isEmpty(namee)) {
            namee = ByteConverter.urlEncode(namee);
        }

        StringBuilder params = new StringBuilder();
        params.append("book_id=" + bookId);
        params.append("&user_id=" + Prefs.getString(SPKey.USER_ID, ""));
        params.append("&name=" + namee);


        // The separator depends on whether the base already has a query string. For example, base
        // "a?k=1" with bookId 12 and no stored user id gives "a?k=1&book_id=12&user_id=&name=".
        if (requestUrl.contains("?")) {
            requestUrl = requestUrl + "&" + params.toString();
        } else {
            requestUrl = requestUrl + "?" + params.toString();
        }

        Log.e("yanhong", "openCommentListActivity url=" + requestUrl);
        // The page is not opened here: the URL, labels, bookId and bookName are posted as an event
        // on the base fragment's bus for a subscriber to handle.
        BookUrlOpenEvent event = new BookUrlOpenEvent(IydReaderActivity.class, requestUrl, "comment", "list", "read_comment_list", bookId, bookName);
        mEvent.post(event);
    }

    //当前模式
    final void currentModeLight(boolean isSystemLight) {
        // Compares the stored flag for the current mode with the argument. If they are equal,
        // system brightness is applied; if not, custom brightness is applied. For example, in day
        // mode with the stored default true and isSystemLight false, custom light is applied and
        // false is saved. A mode other than 0 or 1 changes nothing.
        if (readerActivity.getReaderMode() == 0) { //日间
            if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true) == isSystemLight) {
                setAsSystemLight();
            } else {
                setAsCustomLight();
            }
        } else if (readerActivity.getReaderMode() == 1) { //黑夜
            if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true) == isSystemLight) {
                setAsSystemLight();
            } else {
                setAsCustomLight();
            }
        }
    }

    private void setAsSystemLight() {
        // Copies the activity's screen brightness value into the window attributes and writes them
        // back, because editing the LayoutParams alone does not affect the window.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = readerActivity.getScreenBrightness();
        window.setAttributes(layoutParams);
        setReaderIsSystemLight(true);
    }

    private void setAsCustomLight() {
        // Reapplies the brightness the activity currently holds, then records that custom light is
        // in use.
        readerActivity.setBrightness(readerActivity.getBrightness());
        setReaderIsSystemLight(false);
    }

    private void setReaderIsSystemLight(boolean isSystemLight) {
        // Day and night keep separate flags; a mode other than 0 or 1 stores nothing.
        if (readerActivity.getReaderMode() == 0) { //日间
            Prefs.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, isSystemLight);
        } else if (readerActivity.getReaderMode() == 1) { //黑夜
            Prefs.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, isSystemLight);
        }
    }

    @Override
    public void onStart() {
        // Enters the main-menu status bar state and shows the first bottom bar before the base
        // onStart runs.
        readerActivity.setStateBarMainMenu(true);
        readerActivity.showButton(menuBottomFirst);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Reverses the onStart changes when the menu stops being visible.
        readerActivity.setStateBarMainMenu(false);
        readerActivity.hideReaderButton(true);
        super.onStop();
    }

    private void checkDownloadState() {
        if (getActivity() instanceof IydReaderActivity) {
            ((IydReaderActivity) getActivity()).isBookMember();
            String filePath = ((IydReaderActivity) getActivity()).getBookPath();
            File file;
            try {
                // An empty book path skips the file lookup, and exceptions thrown while building
                // the paths are printed and ignored.
                if (!TextUtils.isEmpty(filePath)) {
                    file = new File(filePath);
                    String parentPath = file.getParent();
                    File allDownloadFile = new File(parentPath + File.separator + "isAllDownload");
                    allDownloadFile.exists();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached for every IydReaderActivity host, so the download-all button is hidden
            // whenever this method runs, whatever the file lookup finds.
            btnDownloadAllChapter.setVisibility(View.GONE);
        }
    }


    /*   **************  事件声明   ***************  */
    public void onEventMainThread(BookmarkPositionEvent event) { //更新书签:
        // Acts only on a successful event with a non-null list of type 1. A non-empty list shows
        // the delete-bookmark icon and sets the flag to true; an empty list restores the add icon
        // and sets it to false. Other types leave the icon unchanged.
        if (event.isSuccess()) {
            if (event.bookmarks != null) {
                if (event.type == 1) {
                    if (event.bookmarks.size() > 0) {
                        BookMarkExist = true;
                        btnMark.setImageResource(com.belderix.iydreader.ResourceIds.Drawable2.reader_menu_top_note_del);
                    } else {
                        BookMarkExist = false;
                        btnMark.setImageResource(com.belderix.iydreader.ResourceIds.Drawable2.reader_menu_top_note);
                    }
                }
            }
        }
    }



    /*   **************  控件声明   ***************  */

    private ImageView btnBack;
    /**
     * Boxed Boolean kept in step with btnMark's icon by onEventMainThread; it starts false until
     * the first type-1 event arrives.
     */
    Boolean BookMarkExist = false;
    private ImageView btnComment;
    TextView commnet_num;
    String commentNum;
    private ImageView btnMark;
    private RelativeLayout readerMenuBlank;
    private LinearLayout menuBottomFirst; //底栏1
    private LinearLayout menuCatalog; //目录
    private LinearLayout menuLayout;//布局
    private TextView catalogBooknote;//目录
    private LinearLayout menuJump;//跳转
    private LinearLayout menuLight;//亮度
    private LinearLayout menuMore;//更多
    private ImageView btnDownloadAllChapter;//全部下载
    CheckBox readerMenuModeBox;
    private TextView downloadProgress;
    private ImageView btnListenBook;//听书模式
    private ImageView btnReward;//打赏
    private LinearLayout btnBatBuying;//批量购买
    /**
     * Created during field initialization with this fragment, before onCreate has set
     * readerActivity.
     */
    StateListener readerEventListener = new MenuModeChangeListener(this);

    private void setClickListeners() {
        //菜单栏空白区域
        readerMenuBlank.setOnClickListener(new ItemMapClickListener(this));
        //返回
        btnBack.setOnClickListener(new BackOrExitClickListener(this));
        //书签
        btnMark.setOnClickListener(new BookmarkToggleClickListener(this));
        //批量购买
        btnBatBuying.setOnClickListener(new ChapterEventClickListener(this));
        //评论
        btnComment.setOnClickListener(new CommentListClickListener(this));
        //全部下载
        btnDownloadAllChapter.setOnClickListener(new ReaderTopClickListener(this));
        //下载
        checkDownloadState();
        //布局
        menuLayout.setOnClickListener(new DayNightClickListener(this));
        //目录
        menuCatalog.setOnClickListener(new CatalogClickListener(this));
        //跳转
        menuJump.setOnClickListener(new MenuPlanClickListener(this));
        //亮度
        menuLight.setOnClickListener(new MenuLightClickListener(this));
        //更多
        menuMore.setOnClickListener(new MenuMoreClickListener(this));
        //日夜模式切换
        readerMenuModeBox.setOnCheckedChangeListener(new DayNightSwitchListener(this));
        //听书
        btnListenBook.setOnClickListener(new ListenBookClickListener(this));
        //打赏
        btnReward.setOnClickListener(new RewardClickListener(this));
    }


}
