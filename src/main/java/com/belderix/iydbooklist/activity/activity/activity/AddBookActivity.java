/*
 * Lets the user gather books for an existing booklist and send them to the server as an "add"
 * relation request. onCreate reads the booklist identity from the intent, requests the booklist
 * info, then binds the search screen. Books reach the screen two ways. A ShelfSelectionEvent
 * delivered off the UI thread is filtered into searchResults and handed to the UI thread through
 * the handler. A BookListUpdateEvent, such as the one AddCityBookActivity posts when it finishes,
 * appends to selectedBooks. The two submit methods serialize selectedBooks the same way and differ
 * only in the empty check and the callback.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.res.lib.ResourceIds.IdRes;
import com.app.res.lib.ResourceIds.LayoutRes;
import com.app.res.lib.ResourceIds.StringRes;
import com.belderix.iydbooklist.activity.activity.adapter.AddBookAdapter;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.e.BookListUpdateEvent;
import com.belderix.iydcore.event.g.ShelfSelectionEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBookActivity extends IydBaseActivity {

    TextView completeButton;
    TextView shelfBooksNum;
    EditText searchEdit;
    private ListView searchListView;
    ImageView searchImg;
    ImageView clearImg;
    private ImageView backImg;

    private AddBookMessageHandler handler = new AddBookMessageHandler();
    private List<Book> searchResults = new ArrayList<Book>();
    /**
     * Ids that onEventBackgroundThread refuses to add to searchResults.
     */
    List<String> bookIds = new ArrayList<String>();
    AddBookAdapter adapter;

    /**
     * Books the submit methods send; it grows through onEventMainThread and is never cleared here.
     */
    List<Book> selectedBooks = new ArrayList<Book>();

    String booklistTitle;
    String booklistSummary;
    int booklistId;
    String ref = "ref";

    List<Book> booklistBooks = new ArrayList<Book>();

    /**
     * Message codes understood by AddBookMessageHandler: show the loading dialog, report a load
     * failure, or show searchResults.
     */
    private int msgLoading = 100;
    private int msgLoadFailed = 101;
    private int msgSearchDone = 1000;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(LayoutRes.add_citybook_layout);
        // Shows the status bar again and keeps the keyboard hidden on entry; when the keyboard
        // opens, the window pans instead of resizing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intent = getIntent();
        if (intent != null) {
            booklistTitle = intent.getStringExtra("booklistTitle");
            booklistSummary = intent.getStringExtra("booklistSummary");
            // A missing extra yields -1, which is then sent as the booklistId string "-1".
            booklistId = intent.getIntExtra("booklistId", -1);
            ref = intent.getStringExtra("ref");
        }

        loadBooklist(booklistId);

        initView();
    }

    public void initView() {
        completeButton = (TextView) findViewById(IdRes.add_book_complete);
        shelfBooksNum = (TextView) findViewById(IdRes.shelf_books_num);
        searchEdit = (EditText) findViewById(IdRes.search_edit_text);
        searchListView = (ListView) findViewById(IdRes.search_listview);
        clearImg = (ImageView) findViewById(IdRes.imageView_delete);
        searchImg = (ImageView) findViewById(IdRes.search_img);
        backImg = (ImageView) findViewById(IdRes.citybook_back_img);

        View v = findViewById(IdRes.search_layout);
        v.setVisibility(View.VISIBLE);
        TextView shelfTitle = (TextView) findViewById(IdRes.add_shelfbook_title);
        shelfTitle.setText(getResources().getString(
                StringRes.str_share_shudan_add_book));
        completeButton.setVisibility(View.VISIBLE);

        // The adapter is built over searchResults, the same list the shelf event handler appends
        // to.
        adapter = new AddBookAdapter(this, searchResults, LayoutRes.add_book_item);
        searchListView.setAdapter(adapter);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        backImg.setOnClickListener(new AddBookBackListener(this));
        clearImg.setOnClickListener(new AddBookClearClickListener(this));
        searchImg.setOnClickListener(new AddBookSearchClickListener(this));
        // 设置输入回车键的点击事件
        searchEdit.addTextChangedListener(new SearchTextWatcher(
                this));
        searchEdit
                .setOnEditorActionListener(new SearchEditorActionListener(
                        this));
        completeButton.setOnClickListener(new AddBookConfirmClickListener(this));
    }

    public void submitNewBooklist() {

        Map<String, String> map = new HashMap<String, String>();

        JSONArray array = new JSONArray();

        // Each entry is the string form of {"id":...}, so the array holds JSON strings rather than
        // objects: ids "5" and "8" give relationList ["{\"id\":\"5\"}","{\"id\":\"8\"}"].
        for (int i = 0; i < selectedBooks.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", selectedBooks.get(i).getBookId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jsonObject.toString());
        }


        map.put("relationList", array.toString());
        map.put("action", "add");
        map.put("booklistId", booklistId + "");

        // Only a non-empty selection reaches the server; otherwise a tip toast is shown and
        // nothing is sent.
        if (array.length() > 0) {
            IydLog.e("--map", map.toString());
            mApp.getSettingsManager().get(
                    ApiUrls.editBookListRelationUrl, CreatBookListActivity.class,
                    "BOOKLIST", map, true, new AddBookRequestCallback(this));
        } else {
            ToastUtil.showShortToast(mApp, getResources().getString(
                    StringRes.str_share_shudan_add_tips));
        }

    }

    public void submitEditBooklist() {

        Map<String, String> map = new HashMap<String, String>();

        JSONArray array = new JSONArray();

        for (int i = 0; i < selectedBooks.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", selectedBooks.get(i).getBookId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jsonObject.toString());
        }

        // There is no empty check here, so with nothing selected relationList is "[]" and the
        // request is still made.
        map.put("relationList", array.toString());
        map.put("action", "add");
        map.put("booklistId", booklistId + "");

        IydLog.e("--map", map.toString());
        mApp.getSettingsManager().get(
                ApiUrls.editBookListRelationUrl, EditBookListActivity.class,
                "BOOKLIST", map, true, new AddBookWithMessageCallback(this));

    }

    /**
     * Acts only when isSuccess() holds, and a failed event leaves any loading dialog open. Books
     * with a null id or an id in bookIds are skipped, but nothing stops the same book arriving
     * twice. Views are not touched here; msgSearchDone lets the handler refresh the list on its
     * own thread.
     */
    public void onEventBackgroundThread(ShelfSelectionEvent e) {

        if (e.isSuccess()) {

            int num = e.books.size();

            for (int i = 0; i < num; i++) {
                if (e.books.get(i).getBookId() != null) {
                    if (!bookIds.contains(e.books.get(i).getBookId())) {
                        searchResults.add(e.books.get(i));
                    }
                }
            }

            handler.sendEmptyMessage(msgSearchDone);
        }

    }

    /**
     * Appends without removing duplicates, so a book picked in two search visits appears twice in
     * the request.
     */
    public void onEventMainThread(BookListUpdateEvent event) {
        selectedBooks.addAll(event.books);
    }

    public void loadBooklist(int id) {

        // Replaced by a new empty list on each call, so anything filled earlier is dropped.
        booklistBooks = new ArrayList<Book>();

        Map<String, String> map = new HashMap<String, String>();
        map.put("booklistId", id + "");
        mApp.getSettingsManager().get(ApiUrls.bookListInfoJsonUrl,
                EditBookListActivity.class, "CREATBOOKLIT", map, true,
                new AddBookResponseCallback(this));
    }

    /**
     * Created in a field initializer, so it runs messages on the looper of the thread that builds
     * the activity.
     */
    class AddBookMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == msgLoading) {
                showLoadingDialog(
                        getResources().getString(
                                StringRes.str_share_shudan_loading), true);
            } else if (msg.what == msgLoadFailed) {
                ToastUtil.showShortToast(getApp(), getResources().getString(
                        StringRes.str_share_shudan_loading_failed));
                dismissLoadingDialog();
            } else if (msg.what == msgSearchDone) {
                adapter.setList(searchResults);
                searchListView.setSelection(0);
                dismissLoadingDialog();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

}
