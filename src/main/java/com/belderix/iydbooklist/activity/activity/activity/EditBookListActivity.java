/*
 * Screen for editing an existing online book list: its title, its summary and its books. When
 * started with a positive 'booklistId' it shows a loading dialog and requests the list's details,
 * and EditBookListHandler fills the fields and adapter on the 'done' message. Books picked on the
 * add screen arrive as a BookListEvent and go into both books and addedBooks. submit sends the
 * title and summary, then the removed and added books, as separate requests.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ids.ResourceIds;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.booklist.BookListPublishedEvent;
import com.belderix.iydcore.event.e.BookListEvent;
import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑书单页面类
 */
public class EditBookListActivity extends IydBaseActivity {
    // 全局变量
    EditText titleEdit;
    TextView textNum;
    private TextView leftButton;
    private EditText summaryEdit;
    private ListView bookListView;
    private LinearLayout addLayout;
    private BookListAdapter adapter;
    private TextView rightButton;

    /**
     * The books currently shown; the adapter is built over this same list object, and refreshes
     * pass it again.
     */
    List<Book> books = new ArrayList<>();
    // 记录新加入的书籍
    List<Book> addedBooks = new ArrayList<>();
    // 记录被删除的书籍
    List<Book> removedBooks = new ArrayList<>();

    // 书单标题和简介
    String draftTitle;
    String title;
    String summary;

    // 来源位置标识
    String position;

    // 服务器返回的书单标识（booklistid）
    String bookListKey;

    IydConfirmDialog confirmDialog;
    EditBookListHandler handler = new EditBookListHandler();

    boolean created = false;

    // 书单id
    int booklistId = -1;
    /**
     * Codes for EditBookListHandler: 100 opens the loading dialog, 101 toasts a failure and closes
     * the dialog, and 1000 shows the title, summary and books.
     */
    private int loadingMessage = 100; // 正在更新书单信息标志
    int failedMessage = 101; // 加载失败信息标志
    int doneMessage = 1000; // 成功标志

    // 书单草稿路径
    public static String LocalPath = StoragePaths.getAppRoot() + "booklistdraft" + File.separator;
    /**
     * Same draft paths as CreatBookListActivity: the 'booklistdraft' folder under the app root,
     * with 'booklist' inside it.
     */
    public static String mLocalList = LocalPath + "booklist";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.LayoutRes.edit_boolist_layout);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves -1, which skips loading in initView because only ids above 0
            // are fetched.
            booklistId = intent.getIntExtra("booklistId", -1);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initView();
        bindListeners();
    }

    /**
     * 初始化view控件及变量
     */
    private void initView() {

        rightButton = (TextView) findViewById(ResourceIds.IdRes.creatlist_header_right);
        textNum = (TextView) findViewById(ResourceIds.IdRes.text_num);
        leftButton = (TextView) findViewById(ResourceIds.IdRes.creatlist_header_left);
        addLayout = (LinearLayout) findViewById(ResourceIds.IdRes.add_layout);
        titleEdit = (EditText) findViewById(ResourceIds.IdRes.list_title_hint);
        summaryEdit = (EditText) findViewById(ResourceIds.IdRes.booklist_summary_edit);
        bookListView = (ListView) findViewById(ResourceIds.IdRes.checked_book_list);

        // The adapter gets the books list itself, so later adapter.setList(books) calls redraw
        // whatever that list holds.
        adapter = new BookListAdapter(EditBookListActivity.this, books, ResourceIds.LayoutRes.checked_book_item);
        bookListView.setAdapter(adapter);

        // Only a positive id is loaded; 0 or -1 leaves the fields empty and shows no loading
        // dialog.
        if (booklistId > 0) {
            handler.sendEmptyMessage(loadingMessage);
            loadBookList(booklistId);
        }

        // Registers the same tag group and keys as CreatBookListActivity for these three views.
        putItemTag("creatbooklist", ResourceIds.IdRes.city_btn, "city_btn");
        putItemTag("creatbooklist", ResourceIds.IdRes.shelf_btn, "shelf_btn");
        putItemTag("creatbooklist", ResourceIds.IdRes.creatlist_header_right, "creatlist_header_right");

    }

    /**
     * 对view控件进行监听
     */
    public void bindListeners() {

        titleEdit.addTextChangedListener(new EditTitleWatcher(this));
        summaryEdit.addTextChangedListener(new EditSummaryWatcher(this));

        leftButton.setOnClickListener(new EditBookListBackListener(this));
        rightButton.setOnClickListener(new SaveBookListClickListener(this));
        addLayout.setOnClickListener(new BookListIdClickListener(this));

    }

    /**
     * 跳转至添加书籍界面
     *
     * @param booklistId 书单id
     */
    public void startAddBook(int booklistId) {

        // Collects the id of every book now shown, including ones added during this edit. The
        // 'bookIds' extra is left out entirely when the list is empty, so the receiver sees no
        // extra rather than an empty array.
        String bookIds[] = new String[books.size()];
        for (int i = 0; i < books.size(); i++) {
            bookIds[i] = books.get(i).getBookId();
        }

        Intent intent = new Intent(EditBookListActivity.this, AddBookActivity.class);
        intent.putExtra("booklistTitle", titleEdit.getText().toString());
        intent.putExtra("booklistSummary", summaryEdit.getText().toString());
        intent.putExtra("booklistId", booklistId);
        intent.putExtra("ref", "EditBookListActivity");
        if (bookIds.length > 0) {
            intent.putExtra("bookIds", bookIds);
        }
        startActivity(intent);
    }


    /***
     * 加载书单信息的请求
     */
    public void loadBookList(int booklistId) {
        // The id is sent as its decimal string, so 42 becomes '42'; BookListLoadCallback handles
        // the reply.
        Map<String, String> map = new HashMap<>();
        map.put("booklistId", booklistId + "");

        mApp.getSettingsManager().getWithoutCache(ApiUrls.bookListInfoJsonUrl, EditBookListActivity.class, "CREATBOOKLIT", map, true,
                new BookListLoadCallback(this));
    }

    /***
     * 提交书单编辑的请求
     */
    public void submit(){
        // The requests are not chained: each starts without waiting for the previous reply, and
        // the delete and add requests are sent only when their lists are non-empty.
        submitEdit();
        if(removedBooks.size() > 0){
            deleteBooks();
        }

        if(addedBooks.size() > 0){
            addBooks();
        }
    }

    /**
     * 在线编辑的书单更新的请求方法
     */
    public void submitEdit() {
        Map<String, String> map = new HashMap<>();
        // Encoded the same way as in CreatBookListActivity.submit; the id goes out as its decimal
        // string.
        String title = ByteConverter.encodeBase64(titleEdit.getText().toString(), Base64.NO_WRAP);
        String summary = ByteConverter.encodeBase64(summaryEdit.getText().toString(), Base64.NO_WRAP);
        map.put("title", title);
        map.put("summary", summary);
        map.put("booklistId", booklistId + "");
        IydLog.e("--editMap", map.toString());

        mApp.getSettingsManager().getWithoutCache(ApiUrls.bookListEditUrl, EditBookListActivity.class, "EDITBOOKLIST", map, true,
                new EditBookListSubmitCallback(this));
    }

    /***
     * 删除书籍的请求
     */
    public void deleteBooks() {
        // Each relationList entry is an object turned into a string before it is put. Ids 7 and 9
        // therefore give an array of two quoted, escaped JSON strings, {"id":"7"} and {"id":"9"},
        // rather than two nested objects.
        Map<String, String> map = new HashMap<>();
        JSONArray relationArray = new JSONArray();
        for (int i = 0; i < removedBooks.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", removedBooks.get(i).getBookId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            relationArray.put(object.toString());
        }
        map.put("relationList", relationArray.toString());
        map.put("action", "delete");
        map.put("booklistId", booklistId + "");
        IydLog.e("--map", map.toString());
        mApp.getSettingsManager().getWithoutCache(ApiUrls.editBookListRelationUrl, EditBookListActivity.class, "BOOKLIST", map, true,
                new DeleteBookCallback(this));
    }

    /***
     * 新增书籍的请求
     */
    public void addBooks() {
        // Builds relationList the same way as deleteBooks, but with action 'add' and
        // EditBookListAddBookCallback.
        Map<String, String> map = new HashMap<>();
        JSONArray relationArray = new JSONArray();
        for (int i = 0; i < addedBooks.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", addedBooks.get(i).getBookId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            relationArray.put(object.toString());
        }
        map.put("relationList", relationArray.toString());
        map.put("action", "add");
        map.put("booklistId", booklistId + "");
        IydLog.e("--map", map.toString());
        mApp.getSettingsManager().getWithoutCache(    ApiUrls.editBookListRelationUrl, EditBookListActivity.class, "BOOKLIST", map, true,
                new EditBookListAddBookCallback(this));
    }

    /**
     * Closes this screen when any BookListPublishedEvent is posted on the bus.
     */
    public void onEventMainThread(BookListPublishedEvent event) {
        finish();
    }

    /**
     * Appends the received books to both lists without removing duplicates, so a book delivered
     * twice is shown twice and sent twice by addBooks.
     */
    public void onEventMainThread(BookListEvent event) {
        books.addAll(event.books);
        addedBooks.addAll(event.books);
        adapter.setList(books);
    }

    class EditBookListHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == loadingMessage) {
                showLoadingDialog(getResources().getString(ResourceIds.StringRes.str_share_shudan_loading), false);
            } else if (msg.what == failedMessage) {
                ToastUtil.showShortToast(getApp(), getResources().getString(ResourceIds.StringRes.str_share_shudan_loading_failed));
                dismissLoadingDialog();
            } else if (msg.what == doneMessage) {
                // title, summary and books must already be set before 1000 is sent, because this
                // branch only copies them into the views.
                titleEdit.setText(title);
                summaryEdit.setText(summary);
                adapter.setList(books);

                dismissLoadingDialog();
            }
        }
    }

    /**
     * Binds each Book to a row: the cover through the app's image loader, the author and name
     * text, and a delete icon whose listener gets this adapter and that row's Book.
     */
    class BookListAdapter extends BaseListAdapter<Book> {

        /**
         * Exposes the outer activity as a field, so code holding only the adapter can reach it.
         */
        final EditBookListActivity activity = EditBookListActivity.this;

        public BookListAdapter(Context mContext, List<Book> list, int resId) {
            super(mContext, list, resId);
        }

        @Override
        public void bindView(BaseListAdapter.ViewHolder viewHolder, int position, Book item) {
            ImageView cover = (ImageView) viewHolder.getView(ResourceIds.IdRes.checked_book_cover);
            TextView bookName = (TextView) viewHolder.getView(ResourceIds.IdRes.checked_book_name);
            TextView authorName = (TextView) viewHolder.getView(ResourceIds.IdRes.checked_book_author);
            ImageView delete = (ImageView) viewHolder.getView(ResourceIds.IdRes.checked_book_delete_img);

            mApp.imageLoaderHolder.displayImage(item.getCoverUri(), cover, mApp.displayOptions);
            authorName.setText(item.getAuthor());
            bookName.setText(item.getBookName());
            // A new listener is set on every bind, so a recycled row's icon always acts on the
            // Book bound to it now.
            delete.setOnClickListener(new BookDeleteClickListener(this, item));
        }

    }

    @Override
    public void finish() {
        // Hides the soft keyboard through the decor view's window token before closing; when there
        // is no decor view yet, this step is skipped.
        View localView = this.getWindow().peekDecorView();
        if (localView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }

        super.finish();
    }

}
