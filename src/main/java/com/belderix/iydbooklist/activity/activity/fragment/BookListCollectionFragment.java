/*
 * Shows the signed-in user's collected book lists. loadCollectionList sends the user id stored in
 * Prefs to the collection endpoint, and CollectionHttpCallback passes the reply to
 * parseCollectionList, which refills bookListItems and posts a message code to CollectionHandler.
 * The handler alone changes the loading dialog, empty view, count text and adapter. The listener
 * and callback classes in this package each hold the fragment and use its package-visible list,
 * handler, message codes and count field directly. A tap opens a list through an event, and a long
 * press or the adapter's edit action leads to a confirm dialog that cancels the collection.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydbooklist.activity.activity.BookListItem;
import com.belderix.iydbooklist.activity.activity.adapter.BookListAdapter;
import com.belderix.iydbooklist.res.R;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListCollectionFragment extends IydBaseFragment {
    /**
     * The adapter is given this same instance, and the click listeners index it by row position,
     * so parseCollectionList clears and refills it in place rather than replacing it.
     */
    List<BookListItem> bookListItems = new ArrayList<BookListItem>();

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs the fragment; callbacks and dialog listeners post codes here rather
     * than touching views.
     */
    CollectionHandler handler = new CollectionHandler();

    /**
     * Server count kept as a decimal string; ConfirmDeleteClickListener parses it and writes back
     * one less, e.g. "3" becomes "2", while the total on screen is built from
     * bookListItems.size().
     */
    String userCollectionNum = "0";

    private TextView collectionNumText;

    private ListView collectionList;
    private LinearLayout collectionEmptyView;
    private TextView shareText;
    private BookListAdapter collectionAdapter;
    private BookListItem currentItem;

    /**
     * Codes read by CollectionHandler: 100 shows the loading dialog, 101 shows a failure toast and
     * closes the dialog, 1000 redraws the list, empty view and total.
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
        View view = inflater.inflate(R.layout.booklist_collection_fragment_layout, null);
        // Views and listeners are set up before the first load, so an MSG_LOADED handled later
        // finds every view it touches already assigned.
        initViews(view);
        // The request is only started while the fragment is attached to an activity, since it
        // reads the activity's class.
        if (isAdded()) {
            loadCollectionList();
        }
        return view;
    }

    public void initViews(View view) {
        collectionList = (ListView)view.findViewById(R.id.collection_list);
        collectionNumText = (TextView)view.findViewById(R.id.user_collection_num);
        shareText = (TextView)view.findViewById(R.id.collection_booklist_text);
        collectionEmptyView = (LinearLayout)view.findViewById(R.id.booklist_collection_defult);
        // The host activity must be an IydBaseActivity or this cast fails; the adapter shares
        // bookListItems with the fragment.
        collectionAdapter = new BookListAdapter(getContext(), bookListItems, R.layout.booklist_item_layout, app, (IydBaseActivity)getActivity());
        collectionList.setAdapter(collectionAdapter);
        // Stores a tag under the key "collectionbooklist" for the share text view;
        // ShareClickListener reads it back with the same key and view id to record the click.
        putItemTag("collectionbooklist", R.id.collection_booklist_text, "collection_booklist_text");

        collectionList.setOnItemClickListener(new CollectionItemClickListener(this));
        shareText.setOnClickListener(new ShareClickListener(this));
        collectionList.setOnItemLongClickListener(new CollectionItemLongClickListener(this));
        // Only the adapter's edit action has an effect here, opening the cancel dialog; its top
        // and delete actions are empty in CollectionItemActionListener.
        CollectionItemActionListener actionListener = new CollectionItemActionListener(this);
        collectionAdapter.setActionListener(actionListener);
    }

    /**
     * 取消收藏
     */
    public void showDeleteDialog(final int booklistId, final int position) {
        // The dialog is shown before its texts and buttons are set; both button listeners hold the
        // dialog to dismiss it, and the confirm listener keeps the id for the request and the
        // position for the local removal.
        IydConfirmDialog dialog = new IydConfirmDialog((IydBaseActivity)getActivity());
        dialog.show();
        dialog.setTitleText(getResources().getString(R.string.str_share_shudan_delete));
        dialog.setContentText(getResources().getString(R.string.str_share_shudan_delete_ensure));
        dialog.setCancelClickListener(new DismissDialogClickListener(this, dialog));
        dialog.setEnsureClickListener(new ConfirmDeleteClickListener(this, booklistId, position, dialog));
    }

    final void shareBookList() {
        String url = ApiUrls.featuredBookListUrl;
        Log.e("zhangsan", "URL_BOOKLIST_GROUND url=" + url);
        // The event carries the activity class, the featured book list address and the tag
        // "book_list_list", with setFlag(false); opening the page is left to whatever receives it
        // on mEvent.
        BookUrlOpenEvent event = new BookUrlOpenEvent(getActivity().getClass(), url, "book_list_list");
        event.setFlag(false);
        mEvent.post(event);
    }

    public void loadCollectionList() {
        // Queued before the request starts, so the loading dialog is up before any reply can post
        // MSG_LOADED or MSG_LOAD_FAILED, which both dismiss it.
        handler.sendEmptyMessage(MSG_LOADING);
        // When no user id is stored, an empty string is sent as the "user" parameter.
        String userId = Prefs.getString(SPKey.USER_ID, "");
        Map<String,String> map = new HashMap<String,String>();
        map.put("user", userId);
        //http请求
        app.getSettingsManager().get(ApiUrls.userCollectionUrl, activity.getClass(),
                "BOOKLISTPUBLISH", map, true, new CollectionHttpCallback(this));
    }

    /**
     * Sends only the book list id; CollectionLogCallback just logs the reply, so the caller
     * updates the local list without waiting for it.
     */
    public void cancelCollection(int booklist_id) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("booklist_id", "" + booklist_id);
        app.getSettingsManager().get(ApiUrls.deleteBookListCollectUrl, activity.getClass(),
                "BOOKLISTPUBLISH", map, true, new CollectionLogCallback(this));
    }

    public void parseCollectionList(String result) {
        try{
            JSONObject jData = new JSONObject(result);
            userCollectionNum = jData.optString("userCollectionNum");
            // A missing or non-array "bookListList" throws here, before clear runs, so the
            // previous items stay and MSG_LOAD_FAILED is posted instead.
            JSONArray bookListListArray = jData.getJSONArray("bookListList");
            bookListItems.clear();
            // Each array element becomes one BookListItem; absent fields fall back to optString's
            // empty string or optInt's zero. Example: a reply with two entries leaves two items,
            // and the handler shows a total of 2.
            for(int i=0;i<bookListListArray.length();i++)
            {
                JSONObject itemValue = bookListListArray.optJSONObject(i);
                currentItem = new BookListItem();
                currentItem.bookListId = itemValue.optInt("id");
                currentItem.title = itemValue.optString("title");
                currentItem.summary = itemValue.optString("summary");
                currentItem.coverUrl = itemValue.optString("coverurl");
                currentItem.bookCount = itemValue.optString("booknum");
                currentItem.author = itemValue.optString("username");
                currentItem.collectionCount = itemValue.optString("collectionnum");
                currentItem.shareUrl = itemValue.optString("user_id");
                bookListItems.add(currentItem);
            }
            handler.sendEmptyMessage(MSG_LOADED);
        }catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    final void openBookList(int booklistId) {
        // The id is appended as "booklistId=<id>" straight onto bookListInfoUrl, so id 42 gives an
        // address ending in booklistId=42; the id also travels in the event, tagged
        // "booklist_collection_list".
        String params = "booklistId=" + String.valueOf(booklistId);
        String url = ApiUrls.bookListInfoUrl + params;
        BookUrlOpenEvent event = new BookUrlOpenEvent(getActivity().getClass(), url, "booklist_collection_list", booklistId);
        mEvent.post(event);
    }

    class CollectionHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Codes are compared with the fragment's fields; any other code is ignored.
            if(msg.what == MSG_LOADING) {
                activity.showLoadingDialog(activity.getResources().getString(R.string.str_share_shudan_loading), true);
            } else if(msg.what == MSG_LOAD_FAILED) {
                ToastUtil.showShortToast(activity.getApp(), activity.getResources().getString(R.string.str_share_shudan_loading_failed));
                activity.dismissLoadingDialog();
            } else if(msg.what == MSG_LOADED) {
                // An empty list shows the placeholder and hides the count; otherwise the reverse.
                // The total is then the total string, the item count and the suffix string joined,
                // e.g. three items give total + "3" + suffix.
                if(bookListItems.size() < 1) {
                    collectionEmptyView.setVisibility(View.VISIBLE);
                    collectionNumText.setVisibility(View.GONE);
                } else {
                    collectionEmptyView.setVisibility(View.GONE);
                    collectionNumText.setVisibility(View.VISIBLE);
                }
                collectionAdapter.setList(bookListItems);
                collectionNumText.setText(activity.getResources().getString(R.string.str_share_shudan_total) + bookListItems.size() + activity.getResources().getString(R.string.str_share_shudan));
                activity.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list refreshes after coming back from a book list page;
        // on first display this is a second request after the one from onCreateView.
        loadCollectionList();
    }
}
