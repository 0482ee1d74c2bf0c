/*
 * Searches the bookstore by keyword and lists the hits the caller does not already have. On exit
 * it hands the books picked in the adapter back as a BookListUpdateEvent. onCreate takes the
 * excluded ids and the first keyword from the intent, then initView queues the loading message and
 * starts that search before binding the views. parseSearchResults turns the response into Book
 * objects and signals the handler, which swaps them into the adapter on its thread.
 * AddBookActivity's onEventMainThread consumes the event that finish posts.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.res.lib.ResourceIds.IdRes;
import com.app.res.lib.ResourceIds.LayoutRes;
import com.app.res.lib.ResourceIds.StringRes;
import com.belderix.iydbooklist.activity.activity.adapter.AddCityBookAdapter;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.e.BookListUpdateEvent;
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

/**
 * 图书列表中添加书籍
 */
public class AddCityBookActivity extends IydBaseActivity {

    EditText searchEdit;
    private ListView searchListView;
    ImageView searchImg;
    ImageView clearImg;
    private ImageView backImg;

    AddCityBookMessageHandler handler = new AddCityBookMessageHandler();
    /**
     * Null until the first parse; each parse replaces it with a new list.
     */
    private List<Book> searchResults;
    List<String> bookIds = new ArrayList<String>();
    AddCityBookAdapter adapter;
    String searchText;

    private Book tempBook;

    int msgLoading = 100;
    int msgLoadFailed = 101;
    private int msgSearchDone = 1000;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(LayoutRes.add_citybook_layout);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intent = getIntent();
        if (intent != null) {
            // Overwrites the empty default with the caller's list; parseSearchResults leaves out
            // any book whose id it contains.
            bookIds = intent.getStringArrayListExtra("bookIds");
            searchText = intent.getStringExtra("searchText");
        }

        initView();
    }

    public void initView() {

        // The message is only queued, so the dialog appears after onCreate returns, while the
        // search request has already been issued.
        handler.sendEmptyMessage(msgLoading);
        search(searchText);

        searchEdit = (EditText) findViewById(IdRes.search_edit_text);
        searchListView = (ListView) findViewById(IdRes.search_listview);
        clearImg = (ImageView) findViewById(IdRes.imageView_delete);
        searchImg = (ImageView) findViewById(IdRes.search_img);
        backImg = (ImageView) findViewById(IdRes.citybook_back_img);

        // The adapter starts with no list; msgSearchDone supplies one.
        adapter = new AddCityBookAdapter(this, null, LayoutRes.add_citybook_item);
        searchListView.setAdapter(adapter);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        backImg.setOnClickListener(new FinishClickListener(this));
        clearImg.setOnClickListener(new ClearSearchClickListener(this));
        searchImg.setOnClickListener(new SearchClickListener(this));
        // 设置输入回车键的点击事件
        searchEdit.addTextChangedListener(new SearchTextWatcher2(
                this));
        searchEdit
                .setOnEditorActionListener(new SearchEditorActionListener2(
                        this));

    }

    public void search(String key) {
        Map<String, String> map = new HashMap<String, String>();
        // With no searchText extra the keyword is null, which HashMap stores as a null value.
        map.put("keyword", key);

        IydLog.e("--searchword", key);

        mApp.getSettingsManager().get(ApiUrls.bookstoreResultJsonUrl,
                AddCityBookActivity.class, "ADDCITYBOOK", map, true,
                new CityBookSearchCallback(this));

    }

    /**
     * optString gives "" for a missing key, so a hit without book_id is kept unless "" is in
     * bookIds. Example: {"books":[{"book_id":"7"},{"book_id":"9"}]} with bookIds ["7"] yields one
     * Book with id "9" and empty name, summary, author and cover. A missing "books" array or a
     * non-object element throws JSONException, which sends msgLoadFailed instead of msgSearchDone.
     */
    public void parseSearchResults(String json) {
        searchResults = new ArrayList<Book>();
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray array = obj.getJSONArray("books");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                if (!bookIds.contains(jsonObject.optString("book_id"))) {
                    tempBook = new Book();
                    tempBook.setBookName(jsonObject.optString("book_name"));
                    tempBook.setBookSummary(jsonObject
                            .optString("book_summary"));
                    tempBook.setAuthor(jsonObject.optString("author_name"));
                    tempBook.setBookId(jsonObject.optString("book_id"));
                    tempBook.setCoverUri(jsonObject.optString("book_pic_url"));
                    searchResults.add(tempBook);
                }
            }

            handler.sendEmptyMessage(msgSearchDone);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(msgLoadFailed);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Posted after super.finish with whatever the adapter reports as selected, so every finish
        // sends an event, even when nothing was picked.
        mEvent.post(new BookListUpdateEvent(adapter.getSelectedBooks()));
    }

    /**
     * msgSearchDone shows the list built by the most recent parse.
     */
    class AddCityBookMessageHandler extends Handler {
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

}
