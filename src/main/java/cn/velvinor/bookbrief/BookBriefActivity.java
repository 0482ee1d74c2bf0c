/*
 * Shows the detail page for one book, whose id comes from the launching Intent, and drives its
 * actions through the shared event bus mEvent. onCreate builds the views, shows a loading dialog
 * and posts a BookOpenRequestEvent. The matching main-thread handler calls bindBook, which fills
 * each page section inside its own try block, so one bad section is hidden without stopping the
 * rest. Mode-change, praise and id events for the same book trigger the same reload, and
 * BookTarget events report download stages through the loading dialog. onClick routes taps by view
 * id, posts further events, and then records the tag that initView assigned to the view.
 */
package cn.velvinor.bookbrief;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvinor.bookbrief.adapter.CommentAdapter;
import cn.velvinor.bookbrief.adapter.OtherBookAdapter;
import cn.velvinor.bookbrief.view.CommentListView;
import cn.velvinor.bookbrief.view.ExtendTextView;
import cn.velvinor.bookbrief.view.OtherBookView;

import com.belderix.bookbrief.R;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.book.BookDetail;
import com.belderix.iydcore.dao.book.BookImage;
import com.belderix.iydcore.dao.book.BookInfo;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.d.CollectBookEvent;
import com.belderix.iydcore.event.bookcity.OpenBookCityChapterEvent;
import com.belderix.iydcore.event.bookcity.PdfOpenEvent;
import com.belderix.iydcore.event.e.ActivityPathsEvent;
import com.belderix.iydcore.event.f.BookFlagEvent;
import com.belderix.iydcore.event.f.BookIdEvent;
import com.belderix.iydcore.event.f.BookModeEvent;
import com.belderix.iydcore.event.f.BookOpenEvent;
import com.belderix.iydcore.event.f.BookOpenRequestEvent;
import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.reader.ChapterOpenEvent;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydcore.event.order.ClickEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.GoHomeEvent;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.EventTracker;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBriefActivity extends IydBaseActivity implements View.OnClickListener {

    private FrameLayout defaultBgView;
    private TextView copyrightText, statementText;
    private RelativeLayout shareLayout,bottomPayLayout,bottomReadLayout,addBooklistLayout, dashangLayout, praiseLayout;
    private View otherBookHeaderView,otherBookFooterView, loadErrorView;
    private TextView titleText,realPointText, unitPriceText, bookNameText, starBarText, authorText, priceInfo, addShelfStateText, bottomPayText;
    private RatingBar starBar;
    private ImageView bookCover,bottomAddShelfIcon,bottomBatchPayIcon ,memberIcon, hardcoverIcon, thirdIcon, singleIcon, praiseIcon;
    TextView praiseNumberAdd;

    private PullToRefreshScrollView refreshScrollView;
    private RelativeLayout introductionLayout,bottomAddListLayout;
    private TextView introductionText;
    private ImageView showAllIntroIcon;

    private LinearLayout catalogLayout, praiseListLayout,showAllOtherBookLayout,memberLayout,subjectsBookLayout;

    private ExtendTextView catalogText,praiseText;
    private TextView catalogFinishText,noWifiTip;

    private ListView authorBookListView;
    private OtherBookAdapter authorBookAdapter;
    private OtherBookView similarBookView,moreLikeBookView;

    private CommentListView commentListView;

    private TextView infoTypeText;

    /**
     * BookInfo taken from currentBook in bindBook. The binders and most click branches read it. It
     * stays null until the first successful load, which is why the share and read branches check
     * it.
     */
    private BookInfo currentBookDetail;

    /**
     * The whole detail payload from the last successful load. It is the source of the related book
     * lists, the reader, like and sort counts, and the recommended subject image.
     */
    private BookDetail currentBook;

    private ImageView recommendBookCover;

    private TextView recommendBookName, recommendBookIntro, recommendBookSize;

    /**
     * Id from the Intent extra "bookId". The book-specific event handlers compare event.bookId
     * against it, so replies for other books are ignored.
     */
    String bookId;

    /**
     * Set in bindBookDetail when getRelatedBooks() is non-empty. bindBook reads it afterwards to
     * show the author list, and onClick uses it to decide whether tapping the author opens the
     * author page.
     */
    private boolean hasAuthorBooks;

    /**
     * Whether the book is already on the shelf. It comes from event.refresh on a successful load
     * and from event.fromCache on a BookFlagEvent, and refreshShelfState renders it.
     */
    private boolean inShelf = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_brief_layout);

        // Entry slide animation. finish() plays the mirrored pair, so leaving slides the other
        // way.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

        Intent intent = getIntent();

        if(intent!=null){
            // bookId stays null when there is no Intent.
            bookId = intent.getStringExtra("bookId");
        }

        // The dialog stays up until the BookOpenRequestEvent handler dismisses it, on both success
        // and failure.
        showLoadingDialog(getString(R.string.str_iydwebview_brief_loading_str), false, false);

        // The views must exist before the reply is handled, because that handler touches
        // refreshScrollView, loadErrorView and every bound view.
        initView();

        mEvent.post(new BookOpenRequestEvent(getThisClass(), bookId));

    }

    /**
     * Looks up every view once and registers this activity as the click listener for the tappable
     * ones. It also gives each tappable view a tag string, which getItemTag reads back in onClick
     * for click tracking and for BookUrlOpenEvent.
     */
    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        titleText = (TextView) findViewById(R.id.iyd_custom_title);
        titleText.setText("书籍详情");
        titleText.setVisibility(View.VISIBLE);

        defaultBgView = (FrameLayout) findViewById(R.id.default_bg_view);
        loadErrorView = findViewById(R.id.load_error_view);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.book_brief_scrollview);

        bookCover = (ImageView) findViewById(R.id.brief_book_cover);
        memberIcon = (ImageView) findViewById(R.id.brief_book_member_icon);
        hardcoverIcon = (ImageView) findViewById(R.id.brief_book_hardcover_icon);
        thirdIcon = (ImageView) findViewById(R.id.brief_book_third_icon);
        singleIcon = (ImageView) findViewById(R.id.brief_book_single_icon);
        bookNameText = (TextView) findViewById(R.id.brief_book_name);
        starBar = (RatingBar) findViewById(R.id.brief_star_bar);
        starBarText = (TextView)findViewById(R.id.brief_star_bar_text);
        authorText = (TextView) findViewById(R.id.brief_book_author);
        priceInfo = (TextView) findViewById(R.id.brief_price_info);
        realPointText = (TextView)findViewById(R.id.real_point_text);
        unitPriceText = (TextView) findViewById(R.id.unit_price_text);
        // This price text is drawn with a strike-through line.
        unitPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        addBooklistLayout = (RelativeLayout) findViewById(R.id.brief_add_booklist_layout);
        dashangLayout = (RelativeLayout) findViewById(R.id.brief_dashang_layout);
        shareLayout = (RelativeLayout) findViewById(R.id.brief_share_layout);
        praiseLayout = (RelativeLayout) findViewById(R.id.brief_praise_layout);
        praiseIcon = (ImageView)findViewById(R.id.brief_praise);
        praiseNumberAdd = (TextView)findViewById(R.id.book_praise_number_add);

        introductionLayout = (RelativeLayout) findViewById(R.id.book_brief_introduction_layout);
        introductionText = (TextView) findViewById(R.id.book_brief_introduction);
        introductionText.setOnClickListener(this);
        showAllIntroIcon = (ImageView)findViewById(R.id.brief_show_all_introduction);

        catalogLayout = (LinearLayout) findViewById(R.id.brief_catalog_layout);
        praiseListLayout = (LinearLayout) findViewById(R.id.brief_praise_list_layout);
        catalogText = (ExtendTextView) findViewById(R.id.brief_catalog_text);
        catalogFinishText = (TextView)findViewById(R.id.brief_catalog_finish);
        praiseText = (ExtendTextView)findViewById(R.id.brief_praise_text);

        memberLayout = (LinearLayout) findViewById(R.id.brief_member_layout);
        noWifiTip = (TextView)findViewById(R.id.no_wifi_tip);

        commentListView = (CommentListView) findViewById(R.id.brief_comment_list);
        // The comment list gets its adapter and this activity here; its data arrives later through
        // bindBookData in bindBook.
        commentListView.bindAdapterAndActivity(new CommentAdapter(this), this);

        authorBookListView = (ListView)findViewById(R.id.author_other_Book_list);
        // The header and footer are inflated without a parent. showAllOtherBookLayout lives inside
        // the footer, so it is found through otherBookFooterView, not through the activity.
        otherBookHeaderView = layoutInflater.inflate(R.layout.book_brief_other_book_list_header, null);
        otherBookFooterView = layoutInflater.inflate(R.layout.book_brief_other_book_list_footer,null);
        showAllOtherBookLayout = (LinearLayout)otherBookFooterView.findViewById(R.id.show_all_other_book_layout);

        // Header and footer are attached before setAdapter; ListView on older Android versions
        // accepts them only in that order.
        authorBookListView.addHeaderView(otherBookHeaderView);
        authorBookListView.addFooterView(otherBookFooterView);

        authorBookAdapter = new OtherBookAdapter(this);
        authorBookListView.setAdapter(authorBookAdapter);

        //更多相关书籍
        similarBookView = (OtherBookView)findViewById(R.id.similar_book_layout);
        moreLikeBookView = (OtherBookView)findViewById(R.id.more_like_book_layot);

        subjectsBookLayout = (LinearLayout) findViewById(R.id.subjects_book_layout);

        recommendBookCover = (ImageView) findViewById(R.id.brief_recommend_book_cover);
        recommendBookName = (TextView) findViewById(R.id.brief_recommend_book_name);
        recommendBookIntro = (TextView) findViewById(R.id.brief_recommend_book_introduction);
        recommendBookSize = (TextView) findViewById(R.id.brief_recommend_book_size);

        infoTypeText = (TextView) findViewById(R.id.more_book_info_type);
        copyrightText = (TextView) findViewById(R.id.more_book_info_copyright);
        statementText = (TextView) findViewById(R.id.more_book_info_statement);

        bottomAddListLayout = (RelativeLayout) findViewById(R.id.bottom_add_list_layout);
        bottomPayLayout = (RelativeLayout) findViewById(R.id.bottom_pay_layout);
        bottomReadLayout = (RelativeLayout) findViewById(R.id.bottom_read_layout);

        addShelfStateText = (TextView) findViewById(R.id.add_bookshelf_state);
        bottomAddShelfIcon = (ImageView)findViewById(R.id.bottom_add_book_shelf_img);
        bottomPayText = (TextView) findViewById(R.id.bottom_pay_text);
        bottomBatchPayIcon = (ImageView) findViewById(R.id.bottom_batch_pay_img);

        findViewById(R.id.iyd_home_btn).setOnClickListener(this);
        findViewById(R.id.iyd_custom_back_image_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);

        loadErrorView.setOnClickListener(this);
        bookCover.setOnClickListener(this);
        authorText.setOnClickListener(this);

        addBooklistLayout.setOnClickListener(this);
        dashangLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);

        catalogLayout.setOnClickListener(this);
        praiseListLayout.setOnClickListener(this);

        showAllOtherBookLayout.setOnClickListener(this);

        subjectsBookLayout.setOnClickListener(this);

        copyrightText.setOnClickListener(this);

        bottomAddListLayout.setOnClickListener(this);
        bottomPayLayout.setOnClickListener(this);
        bottomReadLayout.setOnClickListener(this);

        // The refresh finishes in onEventMainThread(BookOpenRequestEvent), which calls
        // onRefreshComplete while the view is still refreshing.
        refreshScrollView.setOnRefreshListener(new BookBriefRefreshListener(this));

        // onClick looks these tags up by view id, both for the tracking call at its end and as the
        // tag passed into BookUrlOpenEvent.
        putItemTag(R.id.iyd_custom_back_image_btn, "back_btn");
        putItemTag(R.id.iyd_home_btn, "home_btn");
        putItemTag(R.id.search_btn, "search_btn");

        putItemTag(R.id.load_error_view, "load_error_view");
        putItemTag(R.id.brief_book_cover, "brief_book_cover");
        putItemTag(R.id.brief_book_author, "brief_book_author");
        putItemTag(R.id.book_brief_introduction, "book_introduction");
        putItemTag(R.id.brief_add_booklist_layout, "add_booklist_btn");
        putItemTag(R.id.brief_dashang_layout, "dashang_btn");
        putItemTag(R.id.brief_share_layout, "share_btn");
        putItemTag(R.id.brief_praise_layout, "praise_book_btn");
        putItemTag(R.id.brief_catalog_layout, "catalog_btn");
        putItemTag(R.id.brief_praise_list_layout, "praise_list_btn");
        putItemTag(R.id.show_all_other_book_layout, "show_all_other_book_btn");
        putItemTag(R.id.subjects_book_layout, "subjects_book");
        putItemTag(R.id.more_book_info_copyright, "more_book_info_copyright");

        putItemTag(R.id.bottom_add_list_layout, "bottom_add_shelf_btn");
        putItemTag(R.id.bottom_pay_layout, "bottom_pay_btn");
        putItemTag(R.id.bottom_read_layout, "bottom_read_btn");
    }

    /**
     * Sets the list height explicitly: the header, the footer height passed in, and at most three
     * rows, each dp value converted to px separately by DensityUtil.dip2px. With five books and
     * bindBook's values (39 header, 54 footer, 150 per row) the height is dip2px(39) + dip2px(54)
     * + 3 × dip2px(150). With two books it uses two rows. A null or empty list gets only
     * dip2px(39), the header.
     */
    private void setListViewHeight(ListView listView, List list, int otherBookHeight, int showAllOtherBookHeight, int itemHeight) {
        int maxItem = 3;
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

        if(list != null && list.size()>0){
            if (list.size() < 3) {
                maxItem = list.size();
            }
            int dpHeight = DensityUtil.dip2px(this,otherBookHeight)
                    + DensityUtil.dip2px(this, showAllOtherBookHeight);

            int lvHeight = DensityUtil.dip2px(this, itemHeight);
            layoutParams.height = dpHeight + maxItem * lvHeight;
            listView.setLayoutParams(layoutParams);
        }else{
            layoutParams.height = DensityUtil.dip2px(this, otherBookHeight);
            listView.setLayoutParams(layoutParams);
        }

        // Only the author list has its visibility changed here; any other list passed in keeps its
        // own visibility.
        if(listView.getId() == R.id.author_other_Book_list) {
            listView.setVisibility(list != null && list.size()>0 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Reply to the detail request posted from onCreate, from the retry click and from the reload
     * events below.
     */
    public void onEventMainThread(BookOpenRequestEvent event) {

        // Cancelled replies and replies for another book are dropped before any UI work, so the
        // loading dialog stays up for them.
        if (event.isCancelled() || !event.bookId.equals(bookId)) {
            return;
        }

        if(refreshScrollView.isRefreshing()) {
            refreshScrollView.onRefreshComplete();
        }

        if (event.isSuccess()) {
            // The shelf flag is taken from the reply before binding, so refreshShelfState at the
            // end of bindBook shows the new state.
            inShelf = event.refresh;
            bindBook(event.bookInfo);
            loadErrorView.setVisibility(View.GONE);
        } else {
            // A failure that is not a network error leaves the page as it was and shows no error
            // view.
            if(event.isNetworkError()) {
                loadErrorView.setVisibility(View.VISIBLE);
            }
        }

        // This runs for every reply that passes the check above, success or failure, so the
        // placeholder background and the loading dialog are removed after the first such reply.
        if(defaultBgView.getVisibility() == View.VISIBLE) {
            defaultBgView.setVisibility(View.GONE);
        }
        dismissLoadingDialog();
    }

    /**
     * After a mode change for this book, reloads the details using the three-argument request with
     * false.
     */
    public void onEventMainThread(BookModeEvent event) {

        if(event.isSuccess() && event.bookId.equals(bookId)){
            mEvent.post(new BookOpenRequestEvent(getThisClass(),event.bookId,false));
        }
    }

    /**
     * Runs on a background thread. This activity also receives the GoHomeEvent it posts from its
     * own home button, so that button closes this page too.
     */
    public void onEventBackgroundThread(GoHomeEvent event) {
        finish();
    }


    /**
     * Success of the praise request posted from onClick. It marks the icon selected, so a later
     * tap only shows the "praise again" toast. It shows praiseNumberAdd, schedules
     * BookBriefHideRunnable on mHandler for 1500 ms later, and then reloads the details.
     */
    public void onEventMainThread(BookOpenEvent event) {

        if(event.isSuccess() && event.bookId.equals(bookId)){
            praiseIcon.setSelected(true);
            praiseNumberAdd.setVisibility(View.VISIBLE);

            mHandler.postDelayed(new BookBriefHideRunnable(this), 1500);

            ToastUtil.showShortToast(mApp, getString(R.string.str_iydwebview_brief_praise_success));

            mEvent.post(new BookOpenRequestEvent(getThisClass(),event.bookId, false));
        }
    }

    /**
     * Any id event for this book triggers the same reload as a mode change.
     */
    public void onEventMainThread(BookIdEvent event) {
        if(event.bookId.equals(bookId)){
            mEvent.post(new BookOpenRequestEvent(getThisClass(),event.bookId, false));
        }
    }

    /**
     * Download stages are handled only while the activity is resumed; events that arrive otherwise
     * are dropped. The progress dialog and the failure toast appear only when index is 0.
     */
    public void onEventMainThread(BookTarget event) {
        if (isHasResume()) {
            switch (event.tag) {
                case 5:
                    // progress
                    if (event.index == 0) {
                        showLoadingDialog(getResources().getString(IydResources.StringIds.str_common_loading_wait), event.progress, "", "", new DownloadCancelListener(null, event.id));
                    }
                    break;
                case 2:
                    // fail
                    if (event.index == 0) {
                        String error = event.error;
                        if (TextUtils.isEmpty(error)) {
                            // Falls back to a fixed message when the event carries no error text.
                            error = "下载失败";
                        }
                        ToastUtil.showShortToast(getApplication(), error);
                    }
                    // The dialog is dismissed on every failure, including those with a non-zero
                    // index that show no toast.
                    dismissLoadingDialog();
                    break;
                case 1:
                    // complete
                    dismissLoadingDialog();
                    if (event.index == 0) {
                        // This fully qualified BookOpenRequestEvent is a different class from the
                        // imported one. It is the same request the read button posts, not the
                        // request that loads this page's details.
                        mEvent.post(new com.belderix.iydcore.event.open.BookOpenRequestEvent(getThisClass(), event.id, event.extra, null));
                    } else {
                        // For a non-zero index, only the id is announced through IdEvent.
                        mEvent.post(new IdEvent(event.id));
                    }
                    break;
                case 0:
                    // start
                    showLoadingDialog(getResources().getString(IydResources.StringIds.str_common_loading_wait), 0, "", "", new DownloadCancelListener(null, event.id));
                    break;
                case 7:
                    dismissLoadingDialog();
                    // Closes the dialog and tells the user that downloading goes on in the
                    // background.
                    ToastUtil.showShortToast(getApplication(), "正在后台下载");
                    break;
                case 6:

                    dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A shelf change for this book updates only the bottom bar and triggers no reload.
     */
    public void onEventMainThread(BookFlagEvent event) {

        if (event.bookId.equals(bookId)) {
            inShelf = event.fromCache;

            refreshShelfState();
        }
    }



    /**
     * Binds a freshly loaded BookDetail. Each section is filled in its own try block, and on an
     * exception it hides itself and logs. For example, an empty image list hides only the subject
     * block, and the sections after it still bind.
     */
    private void bindBook(BookDetail book) {

        this.currentBook = book;

        this.currentBookDetail = book.getBookInfo();

        // Without BookInfo there is nothing to show, so the page closes before any section is
        // touched.
        if(currentBookDetail == null) {
            this.finish();
            return;
        }

        try {
            // bindBookDetail must run before the author list block, because it sets
            // hasAuthorBooks. If it throws part-way, the steps after the failing one in it stay
            // unset, but bindBook carries on.
            bindBookDetail();
        } catch (Exception e) {
            IydLog.i("bookBrief","init current book exception:" + e.toString());
        }

        try{
            initCatalog();
        } catch (Exception e) {
            catalogLayout.setVisibility(View.GONE);
            praiseListLayout.setVisibility(View.GONE);
            IydLog.i("bookBrief","init catalog exception:" + e.toString());
        }

        // The member strip shows only when both isRecommended() and isSubscribed() are true.
        memberLayout.setVisibility(book.isRecommended() && book.isSubscribed() ? View.VISIBLE : View.GONE);

        boolean showAllOtherBooks;

        try {
            commentListView.bindBookData(book,bookId);
        }catch (Exception e) {
            commentListView.setVisibility(View.GONE);
            IydLog.i("bookbrief","init comment data exception:" + e.toString());
        }

        try {
            List<BookInfo> authorBooks = book.getRelatedBooks();
            // The "show all" footer appears only when getCollectCount() is above 3: 4 shows it, 3
            // hides it. When shown, its 54 dp is added to the list height below.
            showAllOtherBooks = book.getCollectCount() > 3 ? true : false;
            // Uses the hasAuthorBooks value from bindBookDetail. setListViewHeight then sets the
            // author list visibility again from the list itself.
            authorBookListView.setVisibility(hasAuthorBooks ? View.VISIBLE : View.GONE);
            showAllOtherBookLayout.setVisibility(showAllOtherBooks ? View.VISIBLE : View.GONE);
            // Header 39 dp, footer 54 dp or 0, rows 150 dp each.
            setListViewHeight(authorBookListView, authorBooks, 39, showAllOtherBooks ? 54 : 0, 150);
            authorBookAdapter.setBooks(authorBooks);

        }catch (Exception e) {
            authorBookListView.setVisibility(View.GONE);
            IydLog.i("bookbrief","init author other books exception:" + e.toString());
        }

        try {
            similarBookView.setBookData(this, getString(R.string.str_iydwebview_brief_similar_books),book.getNewBooks());

        }catch (Exception e) {
            similarBookView.setVisibility(View.GONE);
            IydLog.i("bookbrief","init similar books exception:" + e.toString());
        }

        try {
            moreLikeBookView.setBookData(this, getString(R.string.str_iydwebview_brief_more_like_books), book.getSimilarBooks());
        }catch (Exception e) {
            moreLikeBookView.setVisibility(View.GONE);
            IydLog.i("bookbrief","init more like books exception:" + e.toString());
        }

        try {
            // Only the first image is used, and the subject click in onClick reads the same
            // element. A missing or empty list throws here, and the catch hides the whole subject
            // block.
            BookImage recommendBook = book.getImages().get(0);
            mApp.imageLoaderHolder.displayImage(recommendBook.getKey(), recommendBookCover, mApp.displayOptions);
            recommendBookName.setText(recommendBook.getTitle());
            recommendBookIntro.setText(recommendBook.getDesc());
            recommendBookSize.setText(String.format(getString(R.string.str_iydwebview_brief_recommend_book_size), recommendBook.getSize()));

        }catch (Exception e) {
            subjectsBookLayout.setVisibility(View.GONE);
            IydLog.i("bookbrief","init subjects book exception:" + e.toString());
        }

        // These two calls sit outside any try block, so an exception in either propagates out of
        // bindBook.
        refreshShelfState();
        bindPayBar();
    }

    private void bindBookDetail() {

        mApp.imageLoaderHolder.displayImage(currentBookDetail.getKey(), bookCover, mApp.displayOptions);

        hardcoverIcon.setVisibility(currentBookDetail.isSerial() ? View.VISIBLE : View.GONE);
        singleIcon.setVisibility(currentBookDetail.isComplete() ? View.VISIBLE : View.GONE);
        memberIcon.setVisibility(currentBookDetail.isOnline() ? View.VISIBLE : View.GONE);

        bookNameText.setText(currentBookDetail.getBookName());

        // The getAuthor() value is parsed as the star rating and also shown with a 分 suffix. A
        // non-numeric value throws here and skips every later step in this method, including the
        // price and summary.
        starBar.setRating(Float.parseFloat(currentBookDetail.getAuthor()));
        starBarText.setText(currentBookDetail.getAuthor() + "分");

        // The author line shows the getPublishDate() value.
        authorText.setText(currentBookDetail.getPublishDate());

        hasAuthorBooks = currentBook.getRelatedBooks() != null && currentBook.getRelatedBooks().size() > 0;
        // The author text uses color_3BA924 when there are related books, which is when tapping it
        // does something, and color_636363 otherwise.
        authorText.setTextColor(hasAuthorBooks ? getResources().getColor(R.color.color_3BA924) : getResources().getColor(R.color.color_636363));

        bindPriceInfo();

        // The praise icon starts selected when isDownloaded() is true, which also blocks a new
        // praise in onClick.
        praiseIcon.setSelected(currentBookDetail.isDownloaded() ? true : false);

        String summary = currentBookDetail.getBookSummary();

        introductionLayout.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        // isSummaryLong sets both the expand icon and the three-line cap. The introduction click
        // in onClick later toggles the same pair.
        showAllIntroIcon.setVisibility(isSummaryLong(summary) ? View.VISIBLE : View.GONE);
        introductionText.setMaxLines(isSummaryLong(summary) ? 3 : Integer.MAX_VALUE);
        introductionText.setText(currentBookDetail.getBookSummary());

        // Visible only when getCopyright() is non-empty, but the text is set in both cases.
        infoTypeText.setVisibility(TextUtils.isEmpty(currentBookDetail.getCopyright()) ? View.GONE : View.VISIBLE);
        infoTypeText.setText(String.format(getString(R.string.str_iydwebview_brief_more_book_info_type), currentBookDetail.getCopyright()));

        copyrightText.setVisibility(TextUtils.isEmpty(currentBookDetail.getCoverColor()) ? View.GONE : View.VISIBLE);
        // The getCoverColor() value is put inside a font tag and parsed as HTML, so any markup in
        // the value is rendered.
        copyrightText.setText(Html.fromHtml("版权:<font color=\"#4dad39\">" + currentBookDetail.getCoverColor() + "</font>"));


        statementText.setText(String.format(getString(R.string.str_iydwebview_brief_more_book_info_statement), currentBookDetail.getCoverColor()));


    }

    /**
     * Chooses what the catalog and praise rows show from getScore(). A score of 14 hides both
     * rows; any other score fills them from currentBook and currentBookDetail.
     */
    private void initCatalog() {

        if(currentBookDetail.getScore() == 14){

            // 章节节点不显示
            catalogLayout.setVisibility(View.GONE);
            praiseListLayout.setVisibility(View.GONE);
        }else {
        BookInfo.BookSection section = currentBookDetail.getChapter();
        if(section == null){
            // A null chapter shows the finished marker and a total count. For example,
            // getReaderCount() of 120 gives 共120话 when the score is 8 and 共120章 for any other
            // score.
            catalogFinishText.setVisibility(View.VISIBLE);
            catalogText.setCentricView( "共" + currentBook.getReaderCount() + (currentBookDetail.getScore() == 8 ? "话" : "章"));
        } else {
            catalogFinishText.setVisibility(View.GONE);
            catalogText.setCentricView("连载至" + section.getTitle());
        }

        // Like counts above 200 or below 0 show 未上榜. For example, 57 is shown in green and 250
        // shows 未上榜. The getSortOrder() value fills the praise count.
        praiseText.setCentricView(Html.fromHtml("本书点赞数 : <font color=\"#4dad39\">" + currentBook.getSortOrder() + "</font>人次  " +
                "总排行 : " + (currentBook.getLikeCount()>200 || currentBook.getLikeCount() < 0 ? "未上榜" :"<font color=\"#4dad39\">" + currentBook.getLikeCount() + "</font>")));
        }
    }

    /**
     * When inShelf is true, the label switches to the "already added" string, and the button, its
     * icon and its label are disabled so the book can't be added again from here.
     */
    private void refreshShelfState() {
        addShelfStateText.setText(inShelf ? getString(R.string.str_iydwebview_brief_add_already) : getString(R.string.str_iydwebview_brief_add_booksehlf));
        bottomAddShelfIcon.setEnabled(!inShelf);
        addShelfStateText.setEnabled(!inShelf);
        bottomAddListLayout.setEnabled(!inShelf);
    }

    /**
     * Fills priceInfo, realPointText and unitPriceText. When getSource() is 2 none of them is
     * touched, so they keep the layout text or whatever an earlier bind set.
     */
    private void bindPriceInfo() {

        if (currentBookDetail.getSource() != 2){

            if(currentBookDetail.getScore() == 14){
                String size = currentBookDetail.getEdition();
                if (TextUtils.isEmpty(size)) {
                    // Falls back to getCreateTime() read as bytes and shown in megabytes with two
                    // decimals. For example, 7340032 gives 7.00.
                    size = new DecimalFormat("0.00").format((double)currentBookDetail.getCreateTime() / 1024 / 1024);
                }

                priceInfo.setText("大小：" + size + "M | " + currentBookDetail.getShelfName());

                // The no-Wi-Fi hint appears only when the value exceeds 5 × 1024 × 1024 = 5242880
                // and the device is not on Wi-Fi.
                if(currentBookDetail.getCreateTime() > 5 * 1024 * 1024 && !NetworkUtils.isWifi(this)){
                    noWifiTip.setVisibility(View.VISIBLE);
                }else{
                    noWifiTip.setVisibility(View.GONE);
                }

            } else if (currentBookDetail.getScore() == 8 && currentBookDetail.getStatus() == 0) {
                priceInfo.setText("限时全免 | " + currentBook.getReaderCount() + "话");
            } else {
                // For other books the getCreateTime() value is shown as a word count.
                String wordCount = String.valueOf(currentBookDetail.getCreateTime());

                if (currentBookDetail.getCreateTime() > 10000) {
                    // Values above 10000 are shown in units of ten thousand with one decimal:
                    // 123456 gives 12.3万字. 10000 itself stays 10000字.
                    wordCount = (new DecimalFormat("0.0").format(currentBookDetail.getCreateTime() / 10000.0)) + "万字";
                } else {
                    wordCount += "字";
                }

                // Status 0 shows the free label with the word count and skips the price branches.
                if (currentBookDetail.getStatus() == 0) {
                    priceInfo.setText("限时全免 | " + wordCount);
                } else {
                    // For rating 1 or 13, the price texts combine numeric values with
                    // getTagLine(). priceInfo is set only when getSize() is 0; otherwise
                    // realPointText gets getChapterTotal().
                    if (currentBookDetail.getRating() == 1 || currentBookDetail.getRating() == 13) {
                        if (currentBookDetail.getSize() == 0) {
                            priceInfo.setText(currentBookDetail.getTags());
                        } else {
                            realPointText.setText(String.valueOf(currentBookDetail.getChapterTotal()) + currentBook.getTagLine());
                        }

                        // A getWordCount() of 0 leaves the struck-through text unchanged.
                        if(currentBookDetail.getWordCount() != 0) {
                            unitPriceText.setText(currentBookDetail.getWordCount() + currentBook.getTagLine());
                        }
                    } else {
                        // Score 8 replaces the word count with the reader count in 话, for example
                        // 120话.
                        if (currentBookDetail.getScore() == 8) {
                            wordCount = currentBook.getReaderCount() + "话";
                        }

                        priceInfo.setText(currentBookDetail.getLanguage() + " | " + wordCount);
                    }
                }

            }
        }
    }

    /**
     * Decides whether the bottom pay button shows and which label and icon it gets.
     * handleBottomPay reads the label back to choose its action, so both places must use the same
     * string resources.
     */
    private void bindPayBar() {
        // Order matters: scores 14 and 8 hide the button even for VIP books, and isVip() is
        // checked before isFree().
        if(currentBookDetail.getScore() == 14 || currentBookDetail.getScore() == 8 ){
            bottomPayLayout.setVisibility(View.GONE);
        } else if(currentBookDetail.isVip()) {
            bottomPayLayout.setVisibility(View.VISIBLE);
            bottomPayText.setText(getString(R.string.str_iydwebview_brief_bottom_full_down));
            bottomBatchPayIcon.setImageResource(R.drawable.iydwebview_brief_bottom_full_pay);
        } else if(!currentBookDetail.isFree()) {
            bottomPayLayout.setVisibility(View.GONE);
        } else {
            bottomPayLayout.setVisibility(View.VISIBLE);
            bottomPayText.setText(getString(R.string.str_iydwebview_brief_bottom_batch_pay));
            bottomBatchPayIcon.setImageResource(R.drawable.iydwebview_brief_bottom_batch_pay);
        }
    }

    /**
     * Chooses the action from the label set by bindPayBar. The full-download label posts a
     * ClickEvent naming this class and BookTarget with the JSON {"openWeb":true}. The batch label
     * posts a ChapterOpenEvent with an empty string argument. Any other label does nothing.
     */
    private void handleBottomPay(){
        String btnText = bottomPayText.getText().toString();
        if (btnText.equals(getString(R.string.str_iydwebview_brief_bottom_full_down))) {
            String className = getClass().getName();
            String eventName = BookTarget.class.getName();
            JSONObject params = new JSONObject();
            try {
                params.putOpt("openWeb", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ClickEvent event = new ClickEvent(bookId, className, eventName, params.toString());
            mEvent.post(event);
        } else if (btnText.equals(getString(R.string.str_iydwebview_brief_bottom_batch_pay))) {
            mEvent.post(new ChapterOpenEvent(getThisClass(),bookId,"",BookTarget.class.getName()));
        }
    }

    /**
     * Handles taps by view id. After the matching branch runs, the tap is recorded through
     * EventTracker with the view's tag, unless the branch returned early.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iyd_custom_back_image_btn) {
            finish();
        } else if (vId == R.id.search_btn) {
            startActivity(new Intent(this, NewSearchActivity.class));
        } else  if (vId == R.id.iyd_home_btn) {
            mEvent.post(new GoHomeEvent());
        } else if(vId == R.id.book_brief_introduction) {
            // The icon's visibility doubles as the collapsed state. When it is visible the text is
            // capped, so a tap expands it. Otherwise the tap collapses the text again, but only
            // when the text is long enough to need it.
            if (showAllIntroIcon.getVisibility() == View.VISIBLE) {
                introductionText.setMaxLines(Integer.MAX_VALUE);
                showAllIntroIcon.setVisibility(View.GONE);
            } else {
                if (isSummaryLong(introductionText.getText().toString())) {
                    introductionText.setMaxLines(3);
                    showAllIntroIcon.setVisibility(View.VISIBLE);
                }
            }
        } else if(vId == R.id.brief_add_booklist_layout) {
            mEvent.post(new ActivityPathsEvent(this, new String[]{bookId}));
        } else if(vId == R.id.brief_dashang_layout) {
            //打赏
            String dashangLink = ApiUrls.rewardKnowledgeIndexUrl;
            // Appends the id as a further query parameter when the link already has a query, and
            // starts a query otherwise. For example, a link ending in ?a=1 gets &resource_Id= and
            // the id.
            String url = dashangLink.contains("?") ? dashangLink + "&resource_Id=" + bookId : dashangLink + "?resource_Id=" + bookId;
            BookUrlOpenEvent bookUrlOpenEvent = new BookUrlOpenEvent(getThisClass(), url, getItemTag(R.id.brief_dashang_layout));
            mEvent.post(bookUrlOpenEvent);
        } else if(vId == R.id.brief_share_layout) {

            // Before the first successful load there is nothing to share, and the tap is not
            // tracked.
            if(currentBookDetail == null){
                return;
            }

            // The share text prefers getTranslator() and falls back to getBookSummary() further
            // down.
            String summary = currentBookDetail.getTranslator();
            String photoUrl = currentBookDetail.getKey();
            String shareUrl = "http://www.share.example/ibookstore/share-Book-Info?bookid=" + currentBookDetail.getChapterCount();
            String title = currentBookDetail.getBookName();
            String fTitle = currentBookDetail.getBookSummary();

            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.app_name);
            }

            NewShareData newShareData = new NewShareData();
            newShareData.setId(bookId);
            newShareData.setSubject("book");
            newShareData.setActionId("");
            newShareData.setStatisticsAction("");
            newShareData.setDefaultDrawable(IydResources.DrawableIds.default_image_small);


            summary = !TextUtils.isEmpty(summary) ? summary : fTitle;

            // When the title equals 书香客, the WeChat moments title is the summary alone; otherwise
            // it is the title and the summary on two lines.
            String fullTitle = "书香客".equals(title) ? summary : (title + "\n" + summary);


            boolean isPartCommentShare = "book" != null && "book"  .equals("book");
            String weiboText;
            String weiboTitle;
            if (isPartCommentShare) {
                weiboText = "#" + title + "#" + summary + "@书香客";
                weiboTitle = "";
            } else {
                weiboTitle = title;
                weiboText = summary;
            }
            WeChatFriendsShareData friendsShare = new WeChatFriendsShareData(photoUrl, summary, shareUrl, fullTitle);
            SimpleShareData weChatShare = new SimpleShareData(photoUrl, summary, shareUrl, title);
            WeiboShareData weiboShare = new WeiboShareData(photoUrl, weiboText, shareUrl, weiboTitle, "");
            QzoneShareData qzoneShare = new QzoneShareData(photoUrl, summary, shareUrl, title);
            QqShareData qqShare = new QqShareData(photoUrl, summary, shareUrl, title);

            newShareData.setWeiBoShareData(weiboShare);
            newShareData.setWeChatShareData(weChatShare);
            newShareData.setWeChatFriendsShareData(friendsShare);
            newShareData.setQqShareData(qqShare);
            newShareData.setQzoneShareData(qzoneShare);

            ShareEvent shareEvent = new ShareEvent(getThisClass(), newShareData);

            mEvent.post(shareEvent);
        } else if(vId == R.id.brief_praise_layout) {
            //点赞 (点了不能取消)

            if(praiseIcon.isSelected()) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_iydwebview_brief_praise_again));
            } else {
                mEvent.post(new BookOpenEvent(getClass(), bookId));
            }

        } else if(vId == R.id.brief_catalog_layout) {
            //章节列表
            String bookId = this.bookId;
            String bookName = currentBookDetail.getBookName();
            String finished = currentBookDetail.getPublisher();

            if (TextUtils.isEmpty(bookId)) {
                return;
            }

            Bundle bundle = new Bundle();
            // getPublisher() equal to "1" sets isFinish to true; any other value sets it to false.
            if (finished.equals("1")) {
                bundle.putBoolean("isFinish", true);
            }else {
                bundle.putBoolean("isFinish", false);
            }

            OpenBookCityChapterEvent bookCatalogEvent = new OpenBookCityChapterEvent(getThisClass(), bookId, bookName, bundle);
            mEvent.post(bookCatalogEvent);
        } else if(vId == R.id.brief_praise_list_layout) {
            mEvent.post(new BookUrlOpenEvent(getThisClass(),
                    ApiUrls.praiseListUrl,
                    getItemTag(R.id.brief_praise_list_layout)));
        } else if(vId == R.id.show_all_other_book_layout) {
            mEvent.post(new BookUrlOpenEvent(getThisClass(),
                    ApiUrls.authorBookUrl + bookId,
                    getItemTag(R.id.show_all_other_book_layout)));
        } else if(vId == R.id.subjects_book_layout) {
            // The same first image that bindBook displayed; its id completes the subject page
            // address.
            BookImage recommendBook = currentBook.getImages().get(0);
            mEvent.post(new BookUrlOpenEvent(getThisClass(),
                    ApiUrls.bookshopSubjectUrl + recommendBook.getId(),
                    getItemTag(R.id.subjects_book_layout)));
        } else if (vId == R.id.bottom_add_list_layout) {
            // Without a network only a toast is shown, and the tap is not tracked.
            if(!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtil.showShortToast(mApp, getString(R.string.no_network));
                return;
            } else{
                CollectBookEvent collectBookEvent = new CollectBookEvent();
                collectBookEvent.setBookId(bookId);
                collectBookEvent.setCover(bookId);
                collectBookEvent.source = String.valueOf(currentBookDetail.getSource());
                collectBookEvent.origin = String.valueOf(currentBookDetail.getScore());
                // The getPublisher() value is parsed as the numeric type of the collect request.
                collectBookEvent.type = Integer.valueOf(currentBookDetail.getPublisher());

                mEvent.post(collectBookEvent);
            }
        } else if (vId == R.id.bottom_pay_layout) {
            handleBottomPay();
        } else if(vId == R.id.bottom_read_layout || vId == R.id.brief_book_cover) {
            if(currentBookDetail == null){
                return;
            }
            // Score 14 opens a PDF preview. Every other score posts the open request that is also
            // used after a download completes.
            if(currentBookDetail.getScore() == 14) {
                PdfOpenEvent previewEvent = new PdfOpenEvent();
                previewEvent.targetClass = getThisClass();
                previewEvent.bookid = bookId;
                previewEvent.pdfStatus = "preview";
                mEvent.post(previewEvent);
            } else {
                mEvent.post(new com.belderix.iydcore.event.open.BookOpenRequestEvent(getThisClass(), bookId,"",null));
            }
        } else if(vId == R.id.load_error_view) {
            // Retry repeats the load from onCreate, with the same dialog and request, and
            // onEventMainThread(BookOpenRequestEvent) answers it.
            showLoadingDialog(getString(R.string.str_iydwebview_brief_loading_str), false, false);
            mEvent.post(new BookOpenRequestEvent(getThisClass(), bookId));
        } else if(vId == R.id.brief_book_author) {
            // Tapping the author does nothing unless the book has related books.
            if(hasAuthorBooks) {
                mEvent.post(new BookUrlOpenEvent(getThisClass(),
                        ApiUrls.authorBookUrl + bookId,
                        getItemTag(R.id.brief_book_author)));
            }
        } else if(vId == R.id.more_book_info_copyright) {

            mEvent.post(new BookUrlOpenEvent(getThisClass(),
                    ApiUrls.copyrightBookListUrl + currentBookDetail.getPageCount(),
                    getItemTag(R.id.more_book_info_copyright)));
        }

        // Every branch that did not return early reaches this call.
        EventTracker.trackActivityClick(this, getItemTag(v.getId()));
    }

    // 按屏幕宽度估算简介是否超过三行
    private boolean isSummaryLong(String summary) {

        if (!TextUtils.isEmpty(summary)) {
            int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()),
                    maxLine = 3,
                    itemW = DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 15) * 2,
                    otherSpaceNum = itemW / fontSize,
                    textLength = summary.length();

            if (textLength / otherSpaceNum > maxLine) {
                return true;
            } else if (textLength / otherSpaceNum == maxLine) {
                return textLength % otherSpaceNum > 0;
            }
        }
        return false;
    }

    /**
     * Plays the exit animation after finishing, mirroring the entry pair set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
