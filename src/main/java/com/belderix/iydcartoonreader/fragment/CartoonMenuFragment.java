/*
 * Builds the cartoon reader's main menu overlay from the hosting reader activity's book id, name,
 * origin and reader mode. onCreate must run before onCreateView, because bindViews and every
 * helper here go through readerActivity. bindViews requests bookmark data and starts the
 * comment-count request; the bookmark reply reaches onEventMainThread, which sets hasNote and
 * swaps the bookmark icon. Each click listener receives this fragment, so it can call
 * gotoCommentListActivity or currentModeLight. Those helpers post an event carrying the
 * comment-list URL, or switch between system and custom brightness and save that choice separately
 * for day and night mode.
 */
package com.belderix.iydcartoonreader.fragment;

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

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.ChannelUtils;

public class CartoonMenuFragment extends IydBaseFragment {

    /**
     * Public, static and not final, so other code can reassign this key string.
     */
    public static String READER_MODE_KEY = "reader_mode";
    private LinearLayout bottomFirstLayout;
    private ImageView markButton;
    private RelativeLayout blankLayout;
    private LinearLayout catalogLayout;
    private LinearLayout jumpLayout;
    private CheckBox modeCheckBox;
    private LinearLayout lightLayout;
    private LinearLayout moreLayout;
    private LinearLayout settingLayout;
    private ImageView backButton;
    // 下载
    private ImageView downloadButton;
    /**
     * Set in onCreate by casting the host activity, so the fragment must be hosted by
     * IydCartoonReaderActivity or the cast throws ClassCastException.
     */
    IydCartoonReaderActivity readerActivity;
    private String bookName;
    //是否已加过书签
    boolean hasNote = false;
    /**
     * Can be replaced with an empty string by gotoCommentListActivity, and getCommentNum appends
     * it to the request URL.
     */
    protected String bookId = null;
    private ImageView rewardButton; //打赏
    private ImageView commentButton; //评论
    String commentNum;
    TextView commentNumText;
    private RelativeLayout commentLayout = null;
    /**
     * 定义日夜间变量
     */
    boolean isDayMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydCartoonReaderActivity) getActivity();
        bookId = readerActivity.getBookId();
        bookName = readerActivity.getBookName();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's XML layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(AppResources.layout.cartoon_reader_menu, null);
        // The touch listener covers the whole menu view, not just one control.
        view.setOnTouchListener(new CartoonMenuTouchListener(CartoonMenuFragment.this));
        bindViews(view);
        bindListeners();

        return view;
    }

    public void bindViews(View contentView) {
        // Asks the activity for bookmark data; onEventMainThread handles the BookmarkPositionEvent
        // that answers it.
        readerActivity.sendBookmarkPosition();
        commentLayout = (RelativeLayout) contentView.findViewById(AppResources.id.comment_layout);
        // Book origins 1, 2 and 3 hide the comment area; origin 0, or any other value, leaves it
        // as the layout defines.
        if (readerActivity.getBookOrigin() == 1 || readerActivity.getBookOrigin() == 3 || readerActivity.getBookOrigin() == 2) {
            commentLayout.setVisibility(View.GONE);
        }

        bottomFirstLayout = (LinearLayout) contentView
                .findViewById(AppResources.id.menu_bottom_first);
        backButton = (ImageView) contentView.findViewById(AppResources.id.menu_back);
        downloadButton = (ImageView) contentView
                .findViewById(AppResources.id.menu_download);

        markButton = (ImageView) contentView.findViewById(AppResources.id.menu_mark);

        commentButton = (ImageView) contentView.findViewById(AppResources.id.cartoon_comment_imageView);

        catalogLayout = (LinearLayout) contentView
                .findViewById(AppResources.id.menu_catalog);

        jumpLayout = (LinearLayout) contentView.findViewById(AppResources.id.menu_jump);
        lightLayout = (LinearLayout) contentView.findViewById(AppResources.id.menu_light);
        moreLayout = (LinearLayout) contentView.findViewById(AppResources.id.menu_more);
        settingLayout = (LinearLayout) contentView.findViewById(AppResources.id.menu_setting);
        blankLayout = (RelativeLayout) contentView.findViewById(AppResources.id.menu_blank);
        modeCheckBox = (CheckBox) contentView
                .findViewById(AppResources.id.reader_menu_mode_box);
        commentNumText = (TextView) contentView
                .findViewById(AppResources.id.cartoon_commnet_num);
        rewardButton = (ImageView) contentView.findViewById(AppResources.id.btn_reward);
        // The reward button shows only for origin 0. The reward tag further down is registered
        // under the same condition.
        if (readerActivity.getBookOrigin() == 0) {
            rewardButton.setVisibility(View.VISIBLE);
        } else {
            rewardButton.setVisibility(View.GONE);
        }
        // The comment count is requested only when a network is available; otherwise its label is
        // hidden and never filled.
        if(NetworkUtils.isNetworkAvailable(readerActivity.getBaseContext())){
            getCommentNum();
        }else{
            commentNumText.setVisibility(View.GONE);
        }

        // For the channel this check matches, the bookmark button, brightness entry and download
        // button are hidden. The bookmark button uses INVISIBLE, so it still takes up its space.
        if (ChannelUtils.isAnJianChannel(activity)) {
            markButton.setVisibility(View.INVISIBLE);
            lightLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        }

        // Mode 0 counts as day. The checkbox is checked for night, so mode 1 gives isDayMode false
        // and a checked box.
        isDayMode = (readerActivity.getReaderMode().intValue() == 0) ? true : false;
        modeCheckBox.setChecked(!isDayMode);

        RelativeLayout topLayout = (RelativeLayout) contentView.findViewById(AppResources.id.cartoon_menu_top);
        //根据全屏还是默认，调整状态栏高度的位置
        if (!Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {
            // When the saved status flag is false, which is also the default, the top bar is
            // pushed down by the status bar height.
            topLayout.setPadding(0, IydBaseActivity.barHeight, 0, 0);
        }
        /**
         * 打赏
         */
        rewardButton.setOnClickListener(new CartoonMenuRewardClickListener(this));

        // Registers a tag string for each view id through the inherited putItemTag.
        putItemTag(Integer.valueOf(AppResources.id.menu_mark), "CartoonMenuFrament_menu_mark");
        putItemTag(Integer.valueOf(AppResources.id.menu_catalog), "CartoonMenuFrament_menu_catalog");
        putItemTag(Integer.valueOf(AppResources.id.menu_jump), "CartoonMenuFrament_menu_jump");
        putItemTag(Integer.valueOf(AppResources.id.menu_light), "CartoonMenuFrament_menu_light");
        putItemTag(Integer.valueOf(AppResources.id.menu_more), "CartoonMenuFrament_menu_more");
        putItemTag(Integer.valueOf(AppResources.id.menu_blank), "CartoonMenuFrament_reader_menu_blank");
        putItemTag(Integer.valueOf(AppResources.id.menu_back), "CartoonMenuFrament_menu_back");
        putItemTag(Integer.valueOf(AppResources.id.menu_setting), "CartoonMenuFrament_menu_setting");
        putItemTag(Integer.valueOf(AppResources.id.reader_menu_mode_box), "CartoonMenuFrament_reader_menu_mode_box");
        putItemTag(Integer.valueOf(AppResources.id.menu_download), "CartoonMenuFrament_menu_multiple_download");
        putItemTag(Integer.valueOf(AppResources.id.cartoon_comment_imageView), "CartoonMenuFrament_cartoon_comment_imageView");
        if (readerActivity.getBookOrigin() == 0) {
            putItemTag(Integer.valueOf(AppResources.id.btn_reward), "CartoonMenuFrament_btn_reward");
        }
    }

    public void bindListeners() {

        // Every listener is built with this fragment, so it can reach the package-private helpers
        // and fields declared here.
        commentButton.setOnClickListener(new CartoonMenuCommentClickListener(this));
        /**
         * 点击返回按钮时
         */
        backButton.setOnClickListener(new CartoonMenuBackClickListener(this));

        /**
         * 点击下载按钮时
         */
        downloadButton.setOnClickListener(new CartoonMenuRestartClickListener(this));
        markButton.setOnClickListener(new CartoonMenuBookMarkClickListener(this));

        modeCheckBox.setOnCheckedChangeListener(new CartoonMenuNightModeListener(this));
        /**
         * 点击目录按钮时
         */
        catalogLayout.setOnClickListener(new CartoonMenuClearCacheClickListener(this));

        /**
         * 点击跳转按钮时
         */
        jumpLayout.setOnClickListener(new CartoonMenuDownloadClickListener(this));

        /**
         * 点击亮度按钮时
         */
        lightLayout.setOnClickListener(new CartoonMenuFirstItemClickListener(this));
        /**
         * 点击更多按钮时
         */
        moreLayout.setOnClickListener(new CartoonMenuSecondItemClickListener(this));

        settingLayout.setOnClickListener(new CartoonMenuThirdItemClickListener(this));

        blankLayout.setOnClickListener(new CartoonMenuItemMapClickListener(this));

    }

    /**
     * Ignores failed replies, null lists and any type other than 1. For a type-1 success with two
     * bookmarks, hasNote becomes true and the delete icon is shown; an empty list restores the add
     * icon.
     */
    public void onEventMainThread(BookmarkPositionEvent event) {
        Log.e("-------eventdata", event.bookmarks + "");
        if (!event.isSuccess() || event.bookmarks == null
                || event.type != 1) {
            return;
        }

        if (event.bookmarks.size() > 0) {
            hasNote = true;
            markButton.setImageResource(AppResources.drawable.reader_menu_top_note_del);
        } else {
            hasNote = false;
            markButton.setImageResource(AppResources.drawable.reader_menu_top_note);
        }
    }

    private void getCommentNum() {
        // The book id is appended directly as the book_id query value.
        String base = "https://forum.reader.example/v2/index.php/Api/getBookinfoById?book_id=";
        String url = base + bookId;
        // The request goes through the app's settings manager; CartoonCommentCountRequestCallback
        // gets this fragment so it can use the fragment's comment fields.
        readerActivity.getApp().getSettingsManager().get(url, getClass(), bookId, null, true, new CartoonCommentCountRequestCallback(this));
    }

    /**
     * 跳转到评论列表页
     */
    final void gotoCommentListActivity() {

        // Fallback version name. It is kept when the package lookup throws NameNotFoundException,
        // because the catch block is empty.
        String versionName = "5.9.6";
        try {
            PackageManager pm = readerActivity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(readerActivity.getPackageName(), 0);
            // Keeps only the first five characters of the installed version name.
            versionName = pi.versionName.substring(0, 5);
        } catch (PackageManager.NameNotFoundException e) {

        }
        Log.e("---dev", versionName.substring(0, 5));

        // Null name and id become empty strings, so the query never contains the text "null".
        // These fields keep the empty values after this call.
        if (this.bookName == null) {
            this.bookName = "";
        }
        if (this.bookId == null) {
            this.bookId = "";
        }
        String bookNameDecode = this.bookName;
        // Only a non-empty name is URL-encoded; an empty name goes into the query as is.
        if (!TextUtils.isEmpty(bookNameDecode)) {
            bookNameDecode = ByteConverter.urlEncode(bookNameDecode);

        }

        // For example, book id 42, a stored user id of 7 and the encoded name ab give
        // book_id=42&user_id=7&name=ab. The user id is empty when nothing is stored.
        String params = "book_id=" + bookId + "&" + "user_id=" + Prefs.getString(SPKey.USER_ID, "") + "&name=" + bookNameDecode;

        String url = "";
        // The base address already holds a query string, so the parameters are joined with an
        // ampersand.
        if ("https://forum.reader.example/v2/Comment/CommentList?apikey=YOUR_API_KEY".contains("?")) {
            url = "https://forum.reader.example/v2/Comment/CommentList?apikey=YOUR_API_KEY" + "&" + params;
        } else {
            url = "https://forum.reader.example/v2/Comment/CommentList?apikey=YOUR_API_KEY" + "?" + params;
        }


        Log.e("devlog", "openCommentListActivity url=" + url);
        // The event carries the built URL, fixed label strings and the book id and name. It is
        // posted on the inherited mEvent bus.
        BookUrlOpenEvent event = new BookUrlOpenEvent(IydCartoonReaderActivity.class,
                url, "comment", "list",
                "read_comment_list", bookId, bookName);
        mEvent.post(event);
    }

    /**
     * Compares the saved system-brightness flag for the current mode with isLight. In day mode
     * with a stored true and isLight true, setAsSystemLight runs; with isLight false,
     * setAsCustomLight runs. Modes other than 0 and 1 change nothing.
     */
    final void currentModeLight(boolean isLight) {

        if (readerActivity.getReaderMode().intValue() == 0) {
            if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true) == isLight) {
                setAsSystemLight();
                // 跟随系统亮度，设置系统调节选中
            } else {
                setAsCustomLight();
            }
        } else if (readerActivity.getReaderMode().intValue() == 1) {
            if (Prefs.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true) == isLight) {
                setAsSystemLight();
            } else {
                setAsCustomLight();
            }
        }

    }

    private void setAsSystemLight() {
        // Copies the activity's screen brightness into the window attributes; the attributes apply
        // only once they are set back on the window.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float systemBright = readerActivity
                .getScreenBrightness();
        lp.screenBrightness = systemBright;
        window.setAttributes(lp);
        setReaderIsSystemLight(true);
    }

    private void setAsCustomLight() {
        // Re-applies the brightness the activity already holds, then records that the current mode
        // uses custom brightness.
        readerActivity.setBrightness(readerActivity.getBrightness());
        setReaderIsSystemLight(false);
    }

    private void setReaderIsSystemLight(boolean isSystem) {
        // Writes to the day key in mode 0 and to the night key in mode 1; any other mode saves
        // nothing.
        if (readerActivity.getReaderMode().intValue() == 0) {
            Prefs.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, isSystem);
        } else if (readerActivity.getReaderMode().intValue() == 1) {
            Prefs.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, isSystem);
        }
    }

    @Override
    public void onStart() {
        // Switches the activity into main-menu status-bar handling and shows the bottom control
        // row while the menu is visible.
        readerActivity.setStateBarMainMenu(true);
        readerActivity.showButton(bottomFirstLayout);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Undoes onStart: leaves main-menu status-bar handling and hides the bottom buttons.
        readerActivity.setStateBarMainMenu(false);
        readerActivity.hideButton();
        super.onStop();
    }
}
