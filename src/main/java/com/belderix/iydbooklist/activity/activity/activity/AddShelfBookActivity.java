/*
 * Shows the books of one booklist with a checkbox per row and lets the user add or remove the
 * checked ones. onCreate posts a ShelfSelectionEvent carrying this class and reads the booklist id
 * and the ownership flag. initView then queues the loading dialog, binds the views, disables both
 * action buttons and requests the booklist contents. When msgSearchDone arrives, the handler loads
 * shelfBooks into the adapter, clears the selection and calls updateChooseState. That method keeps
 * the buttons, title count and choose-all label in line with the number of checked rows. A
 * confirmed deletion comes back through removeBookAt, which drops the row and resets the
 * selection.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.res.lib.ResourceIds.IdRes;
import com.app.res.lib.ResourceIds.LayoutRes;
import com.app.res.lib.ResourceIds.StringRes;
import com.app.res.lib.ResourceIds.color;
import com.belderix.iydbooklist.activity.activity.adapter.ShelfBookAdapter;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.ShelfSelectionEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从书架添加书籍
 */
public class AddShelfBookActivity extends IydBaseActivity {

    private Button okButton;
    private Button cancelButton;
    private ListView listView;
    private TextView chooseNumText;
    private TextView chooseStatusText;
    private TextView backText;
    TextView titleView;

    String[] labels;

    ShelfBookAdapter adapter;
    List<Book> shelfBooks = new ArrayList<Book>();
    /**
     * Source of the delete request; it is a separate list from the adapter's selection and must be
     * filled before deleteBooksFromBooklist runs.
     */
    List<Book> selectedBooks = new ArrayList<Book>();
    int booklistId;

    AddShelfBookMessageHandler handler = new AddShelfBookMessageHandler();
    /**
     * Mirrors the label updateChooseState last set: true while it offers choose-all, false while
     * it offers choose-none.
     */
    boolean chooseAll = true;

    Set<String> selectedBookIds = new HashSet<String>();

    /**
     * Ids of the selected books, filled by the add and remove buttons just before they act.
     */
    String[] bookIds;

    String isMyBookList = "";

    private int msgLoading = 100;
    int msgLoadFailed = 101;
    int msgSearchDone = 1000;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(LayoutRes.add_shelfbook_layout);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // AddBookActivity handles ShelfSelectionEvent off the UI thread and uses its books only
        // when isSuccess() holds.
        mEvent.post(new ShelfSelectionEvent(AddShelfBookActivity.class));

        Intent intent = getIntent();
        if (intent != null) {
            booklistId = intent.getIntExtra("booklistId", -1);
            // The string "false" hides the remove button in initView.
            isMyBookList = intent.getStringExtra("isMyBookList");
        }

        initView();
        setListeners();
    }


    private void initView() {

        // Queued first; the dialog closes when msgSearchDone or msgLoadFailed is handled.
        handler.sendEmptyMessage(msgLoading);

        listView = (ListView) findViewById(IdRes.shelfbooks_listview);
        cancelButton = (Button) this.findViewById(IdRes.choose_cancel_btn);
        titleView = (TextView) this.findViewById(IdRes.add_shelfbook_title);
        okButton = (Button) this.findViewById(IdRes.choose_ok_btn);
        chooseNumText = (TextView) this.findViewById(IdRes.chooseNum);
        backText = (TextView) this.findViewById(IdRes.back_img);
        chooseStatusText = (TextView) this.findViewById(IdRes.choose_stuts_text);

        if (isMyBookList.equals("false")) {
            cancelButton.setVisibility(View.GONE);
        }

        putItemTag("AddOrRemoveBooklist", IdRes.choose_ok_btn, "add_booklist");
        putItemTag("AddOrRemoveBooklist", IdRes.choose_cancel_btn,
                "remove_booklist");
        putItemTag("AddOrRemoveBooklist", IdRes.choose_stuts_text,
                "choose_all");
        putItemTag("AddOrRemoveBooklist", IdRes.back_img, "choose_complete");

        adapter = new ShelfBookAdapter(this, shelfBooks,
                LayoutRes.add_shelfbook_item, mApp);
        listView.setAdapter(adapter);
        // Both stay disabled until updateChooseState sees at least one checked row.
        okButton.setEnabled(false);
        cancelButton.setEnabled(false);

        loadShelfBooks(booklistId);
    }

    private void setListeners() {
        backText.setOnClickListener(new ChooseCompleteClickListener(this));
        chooseStatusText.setOnClickListener(new ChooseAllClickListener(this));
        okButton.setOnClickListener(new AddBooklistClickListener(this));
        cancelButton.setOnClickListener(new RemoveBooklistClickListener(this));
    }

    /**
     * num is the count of checked rows. With 3 of 5 rows checked, both buttons are enabled and the
     * title shows the chosen text, then "3", then the book-count suffix. Because 3 is not 5, the
     * label offers choose-all. Checking all 5 turns the label to choose-none; an empty list also
     * matches, since 0 equals 0.
     */
    public void updateChooseState(int num) {

        if (num > 0) {
            okButton.setEnabled(true);
            cancelButton.setEnabled(true);
            titleView.setText(getResources().getString(
                    StringRes.str_share_shudan_choosed)
                    + String.valueOf(num)
                    + getString(StringRes.str_sort_book_num2));

        } else {
            okButton.setEnabled(false);
            cancelButton.setEnabled(false);
            titleView.setText(getResources().getString(
                    StringRes.str_share_shudan_choosed));
        }

        if (num == adapter.getCount()) {
            chooseStatusText
                    .setText(getResources()
                            .getString(
                                    StringRes.str_share_shudan_choose_none));
            chooseAll = false;
        } else {
            chooseAll = true;
            chooseStatusText.setText(getResources().getString(
                    StringRes.str_share_shudan_choose_all));
        }

    }

    /**
     * Uses the booklistId parameter, not the field, in both the request and the callback.
     * relationList has the same string-per-entry shape as AddBookActivity's, with action "delete".
     */
    public void deleteBooksFromBooklist(int booklistId) {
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

        map.put("relationList", array.toString());
        map.put("action", "delete");
        map.put("booklistId", booklistId + "");

        IydLog.e("--map", map.toString());

        mApp.getSettingsManager().get(
                ApiUrls.editBookListRelationUrl, EditBookListActivity.class,
                "BOOKLIST", map, true,
                new RemoveFromBooklistCallback(this, booklistId));
    }

    /**
     * Drops one row after the server confirmed its deletion, then starts the selection afresh,
     * since the stored indexes would point past the removed row.
     */
    public void removeBookAt(int position) {
        // An out-of-range index removes nothing, but the list is still reset, the selection
        // cleared and the state recomputed, which leaves both buttons disabled.
        if (position >= 0 && position < shelfBooks.size()) {
            shelfBooks.remove(position);
        }
        adapter.setList(shelfBooks);
        adapter.clearSelection();
        updateChooseState(adapter.getSelectedBooks().size());
    }

    public void loadShelfBooks(int id) {
        // Emptied in place before the request, so the reply starts from an empty list.
        shelfBooks.clear();
        Map<String, String> map = new HashMap<String, String>();
        map.put("booklistId", id + "");
        mApp.getSettingsManager().get(ApiUrls.bookListInfoJsonUrl,
                EditBookListActivity.class, "GETBOOKLIT", map, true,
                new ShelfBookListCallback(this));
    }


    class AddShelfBookMessageHandler extends Handler {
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

                // An empty booklist greys out both buttons and disables the choose label;
                // updateChooseState below then replaces the label text set here, since 0 checked
                // equals 0 rows.
                if (shelfBooks.size() == 0) {
                    okButton.setEnabled(false);
                    cancelButton.setEnabled(false);
                    okButton.setTextColor(getResources().getColor(
                            color.color_989898));
                    cancelButton
                            .setTextColor(getResources().getColor(
                                    color.color_989898));
                    chooseStatusText.setEnabled(false);

                    titleView.setText(getResources().getString(
                            StringRes.str_share_shudan_choosed));
                    chooseStatusText.setText(getResources().getString(
                            StringRes.str_share_shudan_choose_all));
                }

                // The selection is cleared after the list is set because stored positions refer to
                // rows; the state is then recomputed from zero checked.
                adapter.setList(shelfBooks);
                adapter.clearSelection();

                updateChooseState(adapter.getSelectedBooks().size());

                dismissLoadingDialog();
            }
        }
    }

}
