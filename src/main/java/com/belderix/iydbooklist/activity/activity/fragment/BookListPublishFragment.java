/*
 * Shows the book lists the signed-in user has published and lets the user open, delete, move to
 * top or create one. loadPublishList requests bookListUrl with the user id from Prefs, and
 * PublishHttpCallback hands the body to parseBookLists. That method refills bookListItems, records
 * each decoded title in draftTitles and posts MSG_LOADED so PublishHandler updates the empty view,
 * count text and adapter. Listener and callback classes in this package use the fragment's
 * package-visible list, handler, codes and count field directly. A NoDataEvent delivered to
 * onEventMainThread triggers a reload.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydbooklist.activity.activity.BookListItem;
import com.belderix.iydbooklist.activity.activity.BookListLoader;
import com.belderix.iydbooklist.activity.activity.adapter.EditableBookListAdapter;
import com.belderix.iydbooklist.res.R;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtil;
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

public class BookListPublishFragment extends IydBaseFragment {
    /**
     * Static paths built once when the class loads, from StoragePaths.getAppRoot(): a
     * booklistnamedraft folder and a file named booklist inside it, which loadPublishList writes.
     */
    public static String LocalPath = StoragePaths.getAppRoot() + "booklistnamedraft" + File.separator;
    public static String mLocalList = LocalPath + "booklist";

    /**
     * Assigned in onCreateView, so it is null until the view exists; the adapter holds the same
     * instance, and listeners index it by row position.
     */
    List<BookListItem> bookListItems;

    BookListLoader bookListStore;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the fragment; other classes post codes here instead of touching views.
     */
    PublishHandler handler = new BookListPublishFragment.PublishHandler();
    /**
     * Gains the decoded title of each parsed item; its List.toString form, such as "[A, B]", is
     * what loadPublishList writes to mLocalList.
     */
    List<String> draftTitles = new ArrayList<String>();

    /**
     * Kept as a decimal string that PublishConfirmDeleteClickListener lowers by one, e.g. "5" to
     * "4"; the total on screen comes from the list size.
     */
    String userBookListNum = "0";

    private TextView publishNumText;
    private ListView publishList;
    private LinearLayout publishEmptyView;
    private ImageView defaultImage;
    private TextView createButton;
    private EditableBookListAdapter publishAdapter;
    private BookListItem currentItem;

    /**
     * Codes read by PublishHandler: 100 shows the loading dialog, 101 toasts a failure and closes
     * it, 1000 redraws the list and total.
     */
    private int MSG_LOADING = 100;
    int MSG_LOAD_FAILED = 101;
    int MSG_LOADED = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new list and loader are made each time the view is created, and the adapter below must
        // be given this new list instance.
        bookListItems = new ArrayList<BookListItem>();
        bookListStore = new BookListLoader(app);
        View view = inflater.inflate(R.layout.booklist_fragment_layout, null);
        publishList = (ListView)view.findViewById(R.id.booklist_list);
        // The host activity must be an IydBaseActivity or this cast fails.
        publishAdapter = new EditableBookListAdapter(getContext(), bookListItems, R.layout.booklist_item_layout, app, (IydBaseActivity)getActivity());
        defaultImage = (ImageView)view.findViewById(R.id.booklist_default_img);
        publishNumText = (TextView)view.findViewById(R.id.user_booklist_num);
        publishEmptyView = (LinearLayout)view.findViewById(R.id.booklist_publish_defult);
        createButton = (TextView)view.findViewById(R.id.creat_booklist_text);

        publishList.setAdapter(publishAdapter);
        // Stores a tag under "publishbooklist" for the create button; CreateBookListClickListener
        // reads it back with the same key and view id to record the click.
        putItemTag("publishbooklist", R.id.creat_booklist_text, "creat_booklist_text");
        createButton.setOnClickListener(new CreateBookListClickListener(this));
        publishList.setOnItemClickListener(new PublishItemClickListener(this));
        publishList.setOnItemLongClickListener(new PublishItemLongClickListener(this));
        // The adapter's edit action opens the delete dialog, while its top and delete actions post
        // events to the activity's event bus.
        PublishItemActionListener publishItemActionListener = new PublishItemActionListener(this);
        publishAdapter.setActionListener(publishItemActionListener);

        // The request is only started while the fragment is attached to an activity, since it
        // reads the activity's class.
        if (isAdded()) {
            loadPublishList();
        }

        return view;
    }

    public void showDeleteDialog(final int booklistId, final int position) {
        IydConfirmDialog dialog = new IydConfirmDialog((IydBaseActivity)getActivity());
        // The dialog is shown before its texts and buttons are set; the confirm listener keeps the
        // id for the server request and the position for the local removal.
        dialog.show();
        dialog.setTitleText(getResources().getString(R.string.str_share_shudan_delete));
        dialog.setContentText(getResources().getString(R.string.str_share_shudan_delete_ensure));
        dialog.setCancelClickListener(new PublishDismissClickListener(this, dialog));
        dialog.setEnsureClickListener(new PublishConfirmDeleteClickListener(this, booklistId, position, dialog));
    }

    public void loadPublishList() {
        // Queued before the request, so the loading dialog is up before a reply can post a code
        // that dismisses it.
        handler.sendEmptyMessage(MSG_LOADING);

        // An empty string is sent as "user" when no id is stored.
        String userId = Prefs.getString(SPKey.USER_ID, "");
        Map<String,String> map = new HashMap<String,String>();
        map.put("user", userId);
        //http请求
        app.getSettingsManager().get(ApiUrls.bookListUrl, activity.getClass(),
                "BOOKLISTPUBLISH", map, true, new PublishHttpCallback(this));

        // Written when the request is issued, from the titles parseBookLists has added so far; on
        // the very first load the list is empty and nothing is written.
        if (draftTitles.size() > 0) {
            FileUtil.writeStringToFile(draftTitles.toString(), mLocalList);
        }
    }

    public void deletePublishedBookList(int booklist_id) {
        // Sends the user id and book list id; PublishDeleteCallback only logs the reply, so the
        // caller removes the row locally without waiting.
        IydLog.e("--booklistdetete", "0000" + booklist_id);
        String userId = Prefs.getString(SPKey.USER_ID, "");
        Map<String,String> map = new HashMap<String,String>();
        map.put("user", userId);
        map.put("booklistId", "" + booklist_id);
        app.getSettingsManager().get(ApiUrls.deleteBookListUrl, activity.getClass(),
                "BOOKLISTDELETE", map, true, new PublishDeleteCallback(this));
    }

    public void parseBookLists(String result) {
        // Cleared before parsing, so a JSONException from the body or a missing "bookListList"
        // leaves the list empty and posts MSG_LOAD_FAILED.
        bookListItems.clear();
        try{
            JSONObject jData = new JSONObject(result);
            userBookListNum = jData.optString("userBookListNum");
            JSONArray bookListListArray = jData.getJSONArray("bookListList");

            for(int i=0;i<bookListListArray.length();i++)
            {
                JSONObject itemValue = bookListListArray.optJSONObject(i);
                currentItem = new BookListItem();
                currentItem.bookListId = itemValue.optInt("id");
                try {
                    // Title and summary arrive URL-encoded and are decoded as UTF-8, so "a%20b" or
                    // "a+b" becomes "a b"; the other fields are stored as received.
                    currentItem.title = URLDecoder.decode(itemValue.optString("title"), "UTF-8");
                    currentItem.summary = URLDecoder.decode(itemValue.optString("summary"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                currentItem.coverUrl = itemValue.optString("coverurl");
                currentItem.bookCount = itemValue.optString("booknum");
                currentItem.author = itemValue.optString("username");
                currentItem.collectionCount = itemValue.optString("collectionnum");
                currentItem.shareUrl = itemValue.optString("user_id");
                bookListItems.add(currentItem);
                // The decoded title is what gets recorded, in the same order as bookListItems.
                draftTitles.add(currentItem.title);
            }
            handler.sendEmptyMessage(MSG_LOADED);
        }catch (JSONException e) {
            e.printStackTrace();
            IydLog.e("--eee", "qq" + e);
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    public String getBookListCount() {
        // Count of loaded items as a string, e.g. "3"; CreateBookListClickListener passes it as
        // the "booklistnum" extra.
        return String.valueOf(bookListItems.size());
    }

    public void onEventMainThread(NoDataEvent event) {
        // Any NoDataEvent delivered here reloads the whole list, with the loading dialog shown
        // again.
        loadPublishList();
    }

    final void openBookList(int booklistId) {
        // The id is appended as "booklistId=<id>" onto bookListInfoUrl, e.g. id 7 ends in
        // booklistId=7; the id also goes in the event, tagged "booklist_publish_list".
        String params = "booklistId=" + String.valueOf(booklistId);
        String url = ApiUrls.bookListInfoUrl + params;
        BookUrlOpenEvent event = new BookUrlOpenEvent(getActivity().getClass(), url, "booklist_publish_list", booklistId);
        mEvent.post(event);
    }

    class PublishHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_LOADING) {
                activity.showLoadingDialog(activity.getResources().getString(R.string.str_share_shudan_loading), true);
            } else if(msg.what == MSG_LOAD_FAILED) {
                ToastUtil.showShortToast(activity.getApp(), activity.getResources().getString(R.string.str_share_shudan_loading_failed));
                activity.dismissLoadingDialog();
            } else if(msg.what == MSG_LOADED) {
                // An empty list shows the placeholder and hides the count, otherwise the reverse;
                // the total is the total string, the item count and the suffix string joined, e.g.
                // two items give total + "2" + suffix.
                if(bookListItems.size() < 1) {
                    publishEmptyView.setVisibility(View.VISIBLE);
                    publishNumText.setVisibility(View.GONE);
                } else {
                    publishEmptyView.setVisibility(View.GONE);
                    publishNumText.setVisibility(View.VISIBLE);
                }

                publishAdapter.setList(bookListItems);
                publishNumText.setText(activity.getResources().getString(R.string.str_share_shudan_total) + bookListItems.size() + activity.getResources().getString(R.string.str_share_shudan));
                activity.dismissLoadingDialog();
            }
        }
    }
}
