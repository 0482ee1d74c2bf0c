/*
 * Bottom sheet that puts the books in bookIds into one of the user's booklists or into a new one.
 * onCreate starts loadBooklists, whose callback fills booklists through parseBooklists and signals
 * MessageHandler so the adapter is refreshed. Tapping a row calls addBooksToBooklist. The new-list
 * entry opens an edit dialog that sets title and calls createBooklist, whose callback then adds
 * the books to the created list. Network replies come back through separate callback classes that
 * read and write this dialog's package-private fields.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.booklist.app.res.R;
import com.belderix.iydbooklist.activity.activity.BookListItem;
import com.belderix.iydbooklist.activity.activity.activity.CreatBookListActivity;
import com.belderix.iydbooklist.activity.activity.activity.EditBookListActivity;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseBooklistDialog extends IydBaseDialog {
    /**
     * Static draft location under the app root: a "booklistnamedraft" directory, with mLocalList
     * naming a "booklist" file inside it.
     */
    public static String LocalPath = StoragePaths.getAppRoot() + "booklistnamedraft" + File.separator;
    public static String mLocalList = LocalPath + "booklist";
    LinearLayout newBooklistLayout;
    FrameLayout nameLayout;
    ListView booklistView;
    IydBaseActivity hostActivity;
    List<BookListItem> booklists = new ArrayList<>();
    BooklistAdapter adapter;
    /**
     * failedMsg, loadingMsg and loadedMsg are the what codes MessageHandler dispatches on.
     * failedMsg is package-private because LoadBooklistCallback sends it.
     */
    int failedMsg = 101;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the dialog.
     */
    MessageHandler handler = new MessageHandler();
    /**
     * -1 means no list has been chosen yet. BooklistItemClickListener sets it from a tapped row,
     * CreateBooklistCallback fills it from the create reply only while it is still -1, and
     * parseBooklists leaves out the list whose id equals it.
     */
    int selectedId = -1;
    String[] bookIds;
    String title;
    private int loadingMsg = 100;
    private int loadedMsg = 1000;

    public ChooseBooklistDialog(IydBaseActivity activity, String[] bookIds) {
        super(activity, R.style.BottomDialog);
        this.hostActivity = activity;
        this.bookIds = bookIds;

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.choose_booklist_pop_layout);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.AnimationCustomMenuAnim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        IydLog.e("--dialog", "----");
        // The sheet is a third of the display height; for example, a 1920 px display gives 640 px.
        params.height = (getWindow().getWindowManager().getDefaultDisplay().getHeight() / 3);
        getWindow().setAttributes(params);
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(hostActivity);
        setCanceledOnTouchOutside(true);

        // The request starts before adapter is created below. Its loaded message is only acted on
        // when the handler's queue runs it, which comes after this method returns when both run on
        // the main Looper.
        loadBooklists();
        booklistView = (ListView) findViewById(R.id.booklist_name_lv);
        newBooklistLayout = (LinearLayout) findViewById(R.id.booklist_name_new);
        nameLayout = (FrameLayout) findViewById(R.id.booklist_name_layout);
        adapter = new BooklistAdapter(hostActivity, booklists, R.layout.choose_pop_item);
        booklistView.setAdapter(adapter);
        hostActivity.putItemTag("ChooseBooklistDialog", R.id.booklist_name_new, "booklist_name_new");


        nameLayout.setOnClickListener(new ChooseDialogDismissListener(this));
        newBooklistLayout.setOnClickListener(new NewBooklistClickListener(this));
        booklistView.setOnItemClickListener(new BooklistItemClickListener(this));
    }

    public void createBooklist() {
        Map<String, String> map = new HashMap<>();
        // The title goes through ByteConverter.encodeBase64 rather than as plain text.
        map.put("title", ByteConverter.encodeBase64(title, Base64.NO_WRAP));
        // Sends the encoded title to the save URL; CreateBooklistCallback handles the reply.
        hostActivity.getApp().getSettingsManager().get(ApiUrls.saveBookListUrl, CreatBookListActivity.class, "BOOKLIST", map, true, new CreateBooklistCallback(this));
    }

    public void addBooksToBooklist(int bookListId) {
        Map map = new HashMap();
        JSONObject object;
        JSONArray array = new JSONArray();
        // Each id becomes its own JSON object, stored as a string, so the array holds strings. For
        // example, bookIds {"12"} gives relationList ["{\"id\":\"12\"}"].
        for (int i = 0; i < bookIds.length; i++) {
            object = new JSONObject();
            try {
                object.put("id", bookIds[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object.toString());
        }
        map.put("relationList", array.toString());
        map.put("action", "add");
        // Concatenation turns the int id into its decimal string, so 7 becomes "7".
        map.put("booklistId", bookListId + "");
        IydLog.e("--mapss", map.toString());
        hostActivity.getApp().getSettingsManager().get(ApiUrls.editBookListRelationUrl, EditBookListActivity.class, "BOOKLIST", map, true, new AddBookCallback(this));
    }

    public void loadBooklists() {
        handler.sendEmptyMessage(loadingMsg);
        // With no stored user id, the request goes out with an empty user value.
        String userId = Prefs.getString(SPKey.USER_ID, "");
        Map<String, String> map = new HashMap<>();
        map.put("user", userId);
        hostActivity.getApp().getSettingsManager().get(ApiUrls.bookListUrl, getClass(), "BOOKLISTNAME", map, true, new LoadBooklistCallback(this));
    }

    /**
     * Replaces booklists with the server's bookListList array and URL-decodes each title as UTF-8.
     * If the body is not JSON or lacks bookListList, the list has already been cleared and no
     * loaded message is sent.
     */
    public void parseBooklists(String result) {
        BookListItem item;
        booklists.clear();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.getJSONArray("bookListList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                item = new BookListItem();
                item.bookListId = json.optInt("id");
                try {
                    item.title = URLDecoder.decode(json.optString("title"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (selectedId != item.bookListId)
                    booklists.add(item);
                Log.e("--choosedBooklist", "" + booklists);
            }
            handler.sendEmptyMessage(loadedMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class BooklistAdapter extends BaseListAdapter {

        /**
         * @param context           上下文变量，一般为acitivity
         * @param obList            适配器中的数据
         * @param convertViewLayout 适配器每项的布局
         */
        public BooklistAdapter(Context context, List obList, int convertViewLayout) {
            super(context, obList, convertViewLayout);
        }

        @Override
        public void bindView(BaseListAdapter.ViewHolder holder, int position, Object item) {
            TextView titleTextView = (TextView) holder.getView(R.id.booklist_name);
            titleTextView.setText(booklists.get(position).title);
        }

    }

    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The loading message needs no action here.
            if (msg.what == loadingMsg) {

            } else if (msg.what == failedMsg) {
                ToastUtil.showShortToast(hostActivity.getApp(), hostActivity.getResources().getString(R.string.str_share_shudan_loading_failed));
            } else if (msg.what == loadedMsg) {
                // The adapter is updated on the handler's thread, because parseBooklists may run
                // on the network callback's thread.
                adapter.setList(booklists);
            }
        }
    }
}
