/*
 * Shows the chapter catalog of one book, and all of its data arrives as event replies on mEvent.
 * onCreate reads bookId, bookName and isFinish from the intent extras. It finishes at once when
 * bookId is empty; otherwise it shows a loading dialog and posts a cache request. The cache reply
 * always posts a network request, and both replies post a GetNetLocalChapterListEvent, whose reply
 * replaces the chapter list outright. The views read the shared chapterList through
 * ChapterAdapter, which applies the reversed flag that OrderToggleListener flips. The chapter-list
 * handlers act only on events for this bookId.
 */
package cn.velvinor.bookcity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.book.GetBookEvent;
import com.belderix.iydcore.event.d.GetNetChapterCacheListEvent;
import com.belderix.iydcore.event.d.GetNetChapterListEvent;
import com.belderix.iydcore.event.d.GetNetLocalChapterListEvent;
import com.belderix.iydcore.event.book.BookUpdateEvent;
import com.belderix.iydcore.event.book.SaveChapterListEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.book.ChapterInfo;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.resource.Resources2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BookcityChapterActivity extends IydBaseActivity {

    private String bookName;
    private TextView titleView;
    private ImageView closeImageView;
    /**
     * Comes from the intent extras and is package-private so the listeners can post events with
     * it; onCreate finishes before posting anything when it is empty.
     */
    String bookId;
    private TextView updateTimeView;
    private TextView chapterCountView;
    /**
     * These package-private views and the adapter are driven directly by OrderToggleListener,
     * ChapterItemClickListener and ReloadChapterListener.
     */
    TextView orderTextView;
    ImageView orderImageView;
    ListView chapterListView;
    private View catalogHeaderView;
    ChapterAdapter chapterAdapter;
    private RelativeLayout orderLayout;
    private SimpleDateFormat dateFormat;
    private RelativeLayout titleLayout;
    private TextView reloadButton;
    LinearLayout errorLayout;
    /**
     * Sent under the "isFinish" key with every network chapter request, both from the cache reply
     * and from ReloadChapterListener.
     */
    boolean isFinish;
    /**
     * Flipped by OrderToggleListener and read by ChapterAdapter.setList, so every later refresh
     * keeps the order the user picked.
     */
    boolean reversed = false;
    /**
     * Holds the chapters in the order the events deliver them, because reversal is applied only to
     * the adapter's list. setUpdateTime therefore always reads the last element in delivery order.
     */
    private List<ChapterInfo> chapterList = new ArrayList<ChapterInfo>();

    private SkinManager skinManager;

    /**
     * Logs the label with the current epoch milliseconds, so the stages of the loading chain can
     * be timed against each other.
     */
    private void printTime(String string) {
            IydLog.i("GetNetChapter", string + "time=" + System.currentTimeMillis());
    }


    protected void onCreate(Bundle savedInstanceState) {
        printTime("onCreate 1111111");
        super.onCreate(savedInstanceState);

        // This has to be assigned before applySkin runs at the end of onCreate.
        skinManager = getApp().getDialogHelper();

        setContentView(Resources2.Layouts.bookcity_chapter_list_layout);
        Bundle bundle = this.getIntent().getExtras();
        // Without extras bookId stays null, and the empty check below then finishes the activity.
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            bookName = bundle.getString("bookName");
            isFinish = bundle.getBoolean("isFinish");
        }


            IydLog.i("BookCityChapter","BookcityChapterActivity onCreate mBookId=" + bookId + " mBookName=" + bookName);

        // The return after finish() keeps an activity with no book from binding views or posting
        // requests.
        if (TextUtils.isEmpty(bookId)) {

                IydLog.i("BookCityChapter","BookcityChapterActivity onCreate 11111");
            finish();
            return;
        }

        // Display pattern for the update time; setUpdateTime creates it again if it is null.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        catalogHeaderView = findViewById(Resources2.Ids.catalog_header_text);
        updateTimeView = (TextView) findViewById(Resources2.Ids.catalog_time);
        chapterCountView = (TextView) findViewById(Resources2.Ids.catalog_number);
        orderTextView = (TextView) findViewById(Resources2.Ids.reader_order);
        orderImageView = (ImageView) findViewById(Resources2.Ids.reader_order_img);
        orderLayout = (RelativeLayout) findViewById(Resources2.Ids.reader_order_relativelayout);
        chapterListView = (ListView) findViewById(Resources2.Ids.chapter_list);
        titleView = (TextView) findViewById(Resources2.Ids.title);
        closeImageView = (ImageView) findViewById(Resources2.Ids.catalog_close);

        errorLayout = (LinearLayout) findViewById(IydResources.ViewIds.iydwebview_error_layout);
        reloadButton = (TextView)findViewById(Resources2.Ids.textView_again);
        titleLayout = (RelativeLayout)findViewById(Resources2.Ids.title_layout);

        reloadButton.setText(Resources2.Strings.str_chapter_reload_again);
        errorLayout.setVisibility(View.GONE);
        errorLayout.setOnClickListener(new ReloadChapterListener(this));


        // When no name was passed, the title stays blank until the GetBookEvent reply fills it in.
        if ( !TextUtils.isEmpty(bookName)) {
            titleView.setText(bookName);
        } else {
            mEvent.post(new GetBookEvent(bookId, BookcityChapterActivity.class.getName()));
        }


        orderLayout.setOnClickListener(new OrderToggleListener(this));

        if (chapterAdapter == null) {

                IydLog.i("BookCityChapter","BookcityChapterActivity onCreate 222222");
            chapterAdapter = new ChapterAdapter(this, Resources2.Layouts.bookcity_chapter_list_item);
        }

            IydLog.i("BookCityChapter","BookcityChapterActivity onCreate 33333333");
        chapterListView.setOnItemClickListener(new ChapterItemClickListener(this));
        // The list and its header stay hidden behind the loading dialog until a handler has
        // chapters to show.
        catalogHeaderView.setVisibility(View.GONE);
        chapterListView.setVisibility(View.GONE);
        closeImageView.setOnClickListener(new CloseClickListener(this));

        showLoadingDialog(getString(Resources2.Strings.str_loading), false, false);

            IydLog.i("BookCityChapter","GetNetChapterCacheListEvent 1111");

        // Starts the chain: the cache reply always goes on to request the network list.
        GetNetChapterCacheListEvent cacheListEvent = new GetNetChapterCacheListEvent(bookId);
        mEvent.post(cacheListEvent);

            IydLog.i("BookCityChapter","GetNetChapterCacheListEvent 22222");

        // Runs last because it styles views that were only looked up above.
        applySkin();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(GetNetChapterCacheListEvent event) {
        // Chapters cached earlier are shown before the network list arrives. When the cache is
        // empty, the dialog stays up until the network reply.
        if (!event.isRequest()) {

                IydLog.i("BookCityChapter","onEventMainThread GetNetChapterCacheListEvent 111111");

            if (bookId.equals(event.bookId)) {
                // The list is cleared even when the cache is empty, so the network handler sees a
                // size of 0 and fills it.
                chapterList.clear();

                if (event.chapterList != null && event.chapterList.size() != 0) {

                        IydLog.i("BookCityChapter","onEventMainThread GetNetChapterCacheListEvent 222222 " + "event.chpaterList.size()=" + event.chapterList.size());
                    catalogHeaderView.setVisibility(View.VISIBLE);
                    chapterListView.setVisibility(View.VISIBLE);
                    chapterList.addAll(event.chapterList);
                    chapterListView.setAdapter(chapterAdapter);
                    updateChapterViews();
                    dismissLoadingDialog();
                    // Its reply replaces chapterList with the returned chapters and refreshes the
                    // views.
                    mEvent.post(new GetNetLocalChapterListEvent(event.bookId, event.chapterList));
                }

                // isFinish goes in the request bundle; saveChapterList later reads "isFinish" from
                // the reply's bundle.
                Bundle bu = new Bundle();
                bu.putBoolean("isFinish", isFinish);

                GetNetChapterListEvent getNetChapterListEvent = new GetNetChapterListEvent(bookId, bu);

                    IydLog.i("BookCityChapter","onEventMainThread GetNetChapterCacheListEvent  " + "getNetChapterListEvent=" + getNetChapterListEvent);

                mEvent.post(getNetChapterListEvent);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(GetNetChapterListEvent event) {
        // When a list is already on screen, a successful reply does not refill it. The network
        // chapters then reach the screen only through the GetNetLocalChapterListEvent posted
        // below. For example, with 120 cached chapters and 125 from the network, 120 stay shown
        // until that reply brings the 125.
        if (!event.isRequest()) {
            if (bookId.equals(event.bookId)) {

                printTime("activity  GetNetChapterListEvent");

                    IydLog.i("BookCityChapter","onEventMainThread GetNetChapterListEvent 11111111");

                if (event.isSuccess()) {

                        IydLog.i("BookCityChapter","onEventMainThread GetNetChapterListEvent 2222222");

                    if (event.bundle != null) {
                        long lastModify = event.bundle.getLong("lastModify");
                    }

                    catalogHeaderView.setVisibility(View.VISIBLE);
                    chapterListView.setVisibility(View.VISIBLE);

                    if (chapterList.size() == 0) {
                        chapterList.addAll(event.chapterList);

                            IydLog.i("BookCityChapter","onEventMainThread GetNetChapterListEvent mChpaterList=" + chapterList.size());

                        chapterListView.setAdapter(chapterAdapter);
                        updateChapterViews();
                    }else{

                            IydLog.i("BookCityChapter","onEventMainThread GetNetChapterListEvent mChpaterList=" + chapterList.size());

                    }
                } else {

                        IydLog.i("BookCityChapter","onEventMainThread GetNetChapterListEvent 333333333");

                    // A failed reply hides the list even when cached chapters were on screen. A
                    // tap on the error layout retries through ReloadChapterListener.
                    catalogHeaderView.setVisibility(View.GONE);
                    chapterListView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);

                }
                // Runs in both branches, so a retry started by ReloadChapterListener also ends
                // here.
                dismissLoadingDialog();

                // Posted even after a failure; the reply handler ignores a null or empty chapter
                // list.
                mEvent.post(new GetNetLocalChapterListEvent(event.bookId, event.chapterList));

                saveChapterList(event);
            }

        }
    }

    /**
     * Persists the network list only when the reply bundle has saveData set to true and the list
     * is non-empty. It copies the chapters into a BookChapters with the book id and the reply's
     * isFinish, which stays false when the bundle lacks the key.
     */
    private void saveChapterList(GetNetChapterListEvent event) {



            IydLog.i("BookCityChapter","saveChapterList 11111111");

        // Bundle.getBoolean returns false for an absent key, so a missing flag means no save.
        boolean saveData = event.bundle != null && event.bundle.getBoolean("saveData");
        if (saveData) {

                IydLog.i("BookCityChapter","saveChapterList 2222222");

            List<ChapterInfo> chapterList = event.chapterList;

            if (chapterList != null && chapterList.size() != 0) {
                com.belderix.iydtools.book.BookChapters chapterListCache = new com.belderix.iydtools.book.BookChapters();
                chapterListCache.chapterList.addAll(chapterList);
                chapterListCache.bookId = event.bookId;

                boolean isFinish = false;
                if (event.bundle != null) {
                    isFinish = event.bundle.getBoolean("isFinish");
                }
                chapterListCache.isFinish = isFinish;

                    IydLog.i("BookCityChapter","saveChapterList 3333333");


                mEvent.post(new SaveChapterListEvent(chapterListCache));
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(GetNetLocalChapterListEvent event) {
        // Canceled replies are dropped. An empty or null list leaves the current chapters in place
        // instead of blanking the catalog.
        if (!event.isRequest() && !event.isCanceled()) {

            printTime("activity  GetNetLocalChapterListEvent");

            if (bookId.equals(event.bookId)) {
                if (event.chapterList != null && event.chapterList.size() != 0) {
                    chapterList.clear();
                    chapterList.addAll(event.chapterList);
                    updateChapterViews();
                }
            }
        }
    }

    /**
     * Pushes chapterList into the adapter, which applies the current order, and sets the count
     * text from the list size. It also takes the update time from the last chapter in delivery
     * order and tags each row as ClassName_chapter_i. For 3 chapters the tags are _chapter_0 to
     * _chapter_2, the same names ChapterItemClickListener sends to EventTracker.trackClick.
     */
    private void updateChapterViews() {
        chapterAdapter.setList(chapterList);

        String chapterCount = ShareStrings.format(
                getString(Resources2.Strings.str_chapter_title),
                  "" + chapterList.size());

        chapterCountView.setText(chapterCount);

        String className = getClass().getSimpleName();
        if (chapterList != null) {
            // The last element is used whatever the display order, because chapterList itself is
            // never reversed.
            if (chapterList.size() > 0)
                setUpdateTime(chapterList.get(chapterList.size() - 1));
            // tags are assigned to at most the first 20001 chapters
            for (int i = 0; i < chapterList.size(); i++) {
                putItemTag(i, className + "_chapter_" + i);
                if(i == 20000) {
                    break;
                }
            }
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    public void onResume() {
        super.onResume();
        setAutoRef(false);
    }

    /**
     * Reparses the chapter's cdate from the "yyyy-MM-dd HH:mm:ss" form into the "yyyy/MM/dd HH:mm"
     * form, so dashes become slashes and the seconds are dropped. Any parse failure, including a
     * null cdate, is caught and logged, and the previous text stays.
     */
    private void setUpdateTime(ChapterInfo chapterInfo) {
        IydLog.e("setUpdateTime 111111111");
        if (chapterInfo != null) {
            if (dateFormat == null)
                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            if (serverDateFormat == null)
                serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                IydLog.e("setUpdateTime info.cdate = " + chapterInfo.cdate);
                Date date = serverDateFormat.parse(chapterInfo.cdate);
                String updateTime = dateFormat.format(date);
                if (updateTimeView != null)
                updateTimeView
                        .setText(getString(Resources2.Strings.str_reader_res_last_updates)
                                + updateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created lazily in setUpdateTime on first use.
     */
    private SimpleDateFormat serverDateFormat;

    /**
     * An inner class, so it can read the activity's reversed flag and resources.
     */
    class ChapterAdapter extends BaseListAdapter<ChapterInfo> {

        public ChapterAdapter(Context context, int resource) {
            super(context, resource);
        }

        /**
         * Replaces the adapter's contents with a copy of the given list, reversed when the user
         * chose reversed order; a null list leaves it empty.
         */
        @Override
        public void setList(List<ChapterInfo> list) {
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
            if (reversed) {
                Collections.reverse(this.list);
            }
            notifyDataSetChanged();
        }

        @Override
        public void bindView(ViewHolder holder, int position, final ChapterInfo item) {
            TextView title = (TextView) holder.getView(Resources2.Ids.item_content);
            title.setText(item.chapterName);
            // Local chapters and the others get different text color resources.
            if (item.isLocal) {
                title.setTextColor(getResources().getColorStateList(
                        Resources2.Colors.text_local_true));
            } else {
                title.setTextColor(getResources().getColorStateList(
                        Resources2.Colors.text_local_false));
            }

            TextView free = (TextView) holder.getView(Resources2.Ids.item_free);
            // Only a price of exactly "0" shows the free marker; null or any other string hides
            // it.
            if ("0".equals(item.price)) {
                free.setVisibility(View.VISIBLE);
            } else {
                free.setVisibility(View.GONE);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(GetBookEvent event) {
        // This handler does not check bookId and acts on any GetBookEvent reply; a failed or
        // nameless reply leaves the title empty.
        if (!event.isRequest()) {
            if (event.isSuccess() && event.book != null && !TextUtils.isEmpty(event.book.getBookName())) {
                titleView.setText(event.book.getBookName());
            } else {
                titleView.setText("");
            }
        }
    }


    /**
     * Handles the BookTarget results for this book, which ChapterItemClickListener names as the
     * result class of its ChapterBuyEvent. Tag 0 shows a cancellable loading dialog and tag 5
     * updates it with event.progress for index 0. Tag 1 dismisses it, then opens the book at
     * event.data for index 0 or posts an IdEvent otherwise. Tag 2 shows a toast for index 0,
     * falling back to a fixed message when event.error is empty. Tags 6 and 7 dismiss the dialog,
     * and tag 7 also shows a toast; other tags are ignored.
     */
    public void onEventMainThread(BookTarget event) {
        if(bookId.equals(event.id)) {
            switch (event.tag) {
                case 0:
                    showLoadingDialog(getResources().getString(IydResources.StringIds.str_common_loading_wait),
                            0, "", "", new DownloadCancelListener(null, event.id));
                    break;
                case 1:
                    dismissLoadingDialog();
                    IydLog.e("BCA", "event.id=" + event.id + " event.data=" + event.data + " event.index=" + event.index);
                    if(event.index == 0) {
                        mEvent.post(new BookOpenRequestEvent(getThisClass(), event.id, event.data, null));
                    }else {
                        mEvent.post(new IdEvent(event.id));
                    }
                    break;
                case 2:
                    if(event.index == 0) {
                        String msg = event.error;
                        if (TextUtils.isEmpty(event.error)) {
                            msg = "下载失败";
                        }
                        com.belderix.iydtools.ToastUtil.showShortToast(getApplication(), msg);
                    }
                    dismissLoadingDialog();
                    break;
                case 5:
                    if(event.index == 0)
                    showLoadingDialog(getResources().getString(IydResources.StringIds.str_common_loading_wait),
                            event.progress, "", "",
                            new DownloadCancelListener(null, event.id));
                    break;
                case 6:
                    dismissLoadingDialog();
                    break;
                case 7:
                    dismissLoadingDialog();
                    com.belderix.iydtools.ToastUtil.showShortToast(getApplication(), "正在后台下载");
                    break;
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CloseActivityEvent event) {
    }

    /**
     * On a request for this book, reposts the current chapterList as a
     * GetNetLocalChapterListEvent; the main-thread reply then refreshes the displayed chapters.
     */
    @SuppressWarnings("unused")
    public void onEventBackgroundThread(BookUpdateEvent event) {
        if(event.isRequest()) {
            IydLog.i("BookCityChapter","onEventBackgroundThread  RefreshBookcityChapterListEvent 1111111");
            if(bookId.equals(event.bookId)) {
                IydLog.i("BookCityChapter","onEventBackgroundThread  RefreshBookcityChapterListEvent 22222");
                GetNetLocalChapterListEvent chapterListEvent = new GetNetLocalChapterListEvent(event.bookId, chapterList);
                mEvent.post(chapterListEvent);
            }
        }
    }

    /**
     * Styles the title text color, the header background and the close icon through skinManager,
     * passing a skin key and a resource id for each.
     */
    public void applySkin() {
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color",
                        IydResources.ColorIds.skin_webview_header_title_color));
        titleLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", IydResources.DrawableIds.skin_webview_header_bg1));
        closeImageView.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", IydResources.DrawableIds.skin_shelf_back_select));
    }

}
