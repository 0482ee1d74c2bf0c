/*
 * Drives the bookshelf screen. It inflates the shelf layout, finds its views and hands them to a
 * ShelfViewController, a BookManagerMenu and a BookShelfTopAdManager, then keeps them current
 * through event-bus callbacks. onViewCreated must run initViews before setListeners and applySkin,
 * because the controller and listeners are built from the views and helpers that initViews
 * creates. Shelf contents come back asynchronously: the fragment posts a ShelfSelectionEvent
 * request, and the matching response reloads the controller with a trailing add-book tile. Edit
 * mode, download progress, delete and upload dialogs, ads and skins all read or change the same
 * controller and header views, and an open sort dialog is refreshed along with them.
 */
package com.belderix.iydbookshelf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.ad.AdComponent;
import com.belderix.ad.AdComponentImpl;
import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydbookshelf.activity.BookFlags;
import com.belderix.iydbookshelf.dialog.AddBookDialog;
import com.belderix.iydbookshelf.dialog.BookInfoDialog;
import com.belderix.iydbookshelf.dialog.BookShelfBookManagerDialog;
import com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog;
import com.belderix.iydbookshelf.dialog.BookShelfSortManagerDialog;
import com.belderix.iydbookshelf.popupwindow.BirthdayPop;
import com.belderix.iydbookshelf.popupwindow.BookShelfSettingPop;
import com.belderix.iydcore.event.app.BirthdayPopEvent;
import com.belderix.iydbookshelf.ui.BookShelfAdTopLayout;
import com.belderix.iydbookshelf.ui.BookShelfContentLayout;
import com.belderix.iydbookshelf.ui.ptr.PtrFrameLayout;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.CmRecommend.RecommendBookParser;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.SyncAction;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.ad.AdListEvent;
import com.belderix.iydcore.event.common.PermissionRequestEvent;
import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.event.book.BookInfoEvent;
import com.belderix.iydcore.event.g.BookCoverEvent;
import com.belderix.iydcore.event.g.BookImportEvent;
import com.belderix.iydcore.event.g.BookListLaunchEvent;
import com.belderix.iydcore.event.g.ShelfActionEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.g.ShelfSelectionEvent;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydcore.permission.PermissionHelper;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.ShareStringIdProvider;
import com.belderix.iydtools.utils.ShareStringIds;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Most fields are filled once, in initViews or setListeners, or lazily by the show methods; the
 * dialogs are kept and reused across calls unless a method rebuilds them.
 */
public class BookShelfFragment extends IydBaseFragment {
    /**
     * Set only when the host activity implements ShelfActionCallback; setEditMode calls it on
     * every call without a null check.
     */
    ShelfActionCallback shelfCallback;
    /**
     * Holds the helper made by the latest PermissionRequestEvent; each new request replaces it.
     */
    public PermissionHelper permissionHelper;
    private RelativeLayout bookShelfLayout;
    private RelativeLayout titleLayout;
    private TextView shelfNameText;
    private ImageView headLineImage;
    private ImageView leftButton;
    private ImageView leftDot;
    ImageView rightButton;
    private ImageView searchButton;
    private TextView managerOkText;
    TextView managerAllText;
    private TextView managerNumText;
    private PtrFrameLayout ptrLayout;
    BookShelfContentLayout contentLayout;
    private BookShelfAdTopLayout adTopLayout;
    /**
     * Built in setListeners and the single source of select mode; isEditMode and the manager
     * header both read it.
     */
    ShelfViewController shelfAdapter;
    BookShelfSettingPop settingPop;
    /**
     * Non-null only after initBottomAd has run; onDestroy releases it.
     */
    private AdComponent adController;
    private BookShelfTopAdManager adDataHandler;
    private BookShelfSortManagerDialog sortManagerDialog;
    BookInfoDialog bookInfoDialog;
    AddBookDialog addBookDialog;
    BookShelfConfirmDialog uploadDialog;
    AdFrameLayout adLayout;
    private BookManagerMenu shelfHelper;
    private AdModel shelfAdModel;
    View rootView;
    /**
     * Created on the first showBookSort call; updateSortDialogBooks and refreshSortDialog touch it
     * only while it is showing.
     */
    private SortPopupFragment sortDialog;
    /**
     * Stays empty unless initBottomAd runs, which sets it to the channel of the bottom ad it
     * starts.
     */
    String adChannel = "";
    boolean shelfVisible = true;
    BookShelfBookManagerDialog bookManagerDialog;
    /**
     * Built once and reused, except under the "HaiWai" tag prefix, where showDeleteConfirm
     * rebuilds it on every call.
     */
    BookShelfConfirmDialog confirmDialog;
    // Debounce flag for the add-book tile: cleared on a tap and set again 1000 ms later.
    boolean bookClickEnabled = true;

    /**
     * Picks up the host as the callback target. If the host does not implement
     * ShelfActionCallback, the field stays null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof ShelfActionCallback) {
            shelfCallback = (ShelfActionCallback) hostActivity;
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ShelfDataSource.layout.bookshelf_layout, container, false);
    }

    /**
     * Order matters: initViews creates the views, menu and ad manager that setListeners passes
     * into the controller, and applySkin then styles the controller that setListeners built.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IydLog.d("lff112200", "onViewCreated");
        rootView = view;
        initViews(view);
        setListeners(view);
        applySkin();

        // Requests the shelf contents. The answer arrives in
        // onEventMainThread(ShelfSelectionEvent), which accepts it only when its activity class
        // matches this host.
        mEvent.post(new ShelfSelectionEvent(activity.getClass()));
        // Runs ShelfEventPoster on the activity's main handler 3000 ms after the view exists.
        activity.getMainHandler().postDelayed(new ShelfEventPoster(this), 3000L);

        if (ChannelUtils.isNotAnJianChannel(activity)) {
            // Asks for ad slots 1, 2, 10 and 11. The AdListEvent handler reads back the same keys:
            // 2 for the bottom ad, 1 for header ads, 10 for banners and 11 for text ads.
            mEvent.post(new AdListEvent(this.getThisClass(), 1, 2, 10, 11));
        }
    }

    /**
     * Needs ptrLayout, contentLayout and shelfHelper from initViews. Every listener receives this
     * fragment so it can call back into it.
     */
    private void setListeners(View view) {
        shelfAdapter = new ShelfViewController(activity, ptrLayout, contentLayout, new BookShelfItemListener(this));
        leftButton.setOnClickListener(new ToolbarItemClickListener(this));
        searchButton.setOnClickListener(new SearchOpenClickListener(this));
        rightButton.setOnClickListener(new SettingClickListener(this));
        managerOkText.setOnClickListener(new EditModeOffClickListener(this));
        managerAllText.setOnClickListener(new SelectAllClickListener(this));
        shelfHelper.setListener(new BookShelfMenuHandler(this));
    }

    /**
     * A book is deletable unless it has a file path and either its extLongA equals
     * BookFlags.maxBookCount or it is marked downloaded. Example: path set, extLongA null,
     * downloaded false gives true. A null book or null path also gives true. The add-book tile has
     * a path and is marked downloaded, so it gives false.
     */
    public boolean canDelete(Book book) {
        boolean canDelete = true;
        if (book != null && book.getFilePath() != null) {
            if (book.getExtLongA() != null && book.getExtLongA() == BookFlags.maxBookCount) {
                canDelete = false;
            } else {
                if (book.getDownloaded()) {
                    canDelete = false;
                }
            }
        }
        return canDelete;
    }

    /**
     * The dialog and its delete and sort listeners are created once. A null book still creates the
     * dialog but does not show it.
     */
    void showBookManagerDialog(Book book) {
        if (bookManagerDialog == null) {
            bookManagerDialog = new BookShelfBookManagerDialog(activity);
            bookManagerDialog.setDeleteListener(new ShelfSingleClickListener(this));
            bookManagerDialog.setSortListener(new SortShelfClickListener(this));
        }
        if (book != null) {
            bookManagerDialog.show();
            bookManagerDialog.setBook(book);
        }
    }

    /**
     * Reuses a single dialog and rebinds it on each call with the given shelf and its books.
     */
    void showSortManagerDialog(BookClassification shelf, List<Book> books) {
        if (sortManagerDialog == null) {
            sortManagerDialog = new BookShelfSortManagerDialog(activity);
        }
        sortManagerDialog.show();
        sortManagerDialog.bindData(shelf, books);
    }

    /**
     * The sort popup is built once and captures the controller's data model as it is at that
     * moment. A shelf with a null or empty book list shows a toast instead of opening.
     */
    void showBookSort(BookSortItem shelf) {
        if (sortDialog == null) {
            ShelfBookListener bookListener = new ShelfBookListener(this);
            sortDialog = new SortPopupFragment(activity, shelfAdapter.getDataModel(), bookListener, bookShelfLayout);
            sortDialog.setFragmentClass(this.getClass());
            sortDialog.setLongPressSortEnabled(true);
        }
        List<Book> books = shelf.books;
        if (books == null || books.size() == 0) {
            ToastUtil.showShortToast(app, this.getString(ShelfDataSource.string.str_bookshelf_sort_no));
        } else {
            sortDialog.show();
            sortDialog.bindShelf(shelf);
            // Passes the controller's selected book ids as the popup's existing names each time it
            // opens or is rebound.
            sortDialog.setExistingNames(shelfAdapter.getSelectedBookIds());
        }
    }

    /**
     * The optional "isGuide" argument, false when absent, decides whether the guide dot on the
     * left button starts visible.
     */
    private void initViews(View rootView) {
        Bundle bundle = this.getArguments();
        boolean isGuide = false;
        if (bundle != null) {
            isGuide = bundle.getBoolean("isGuide", false);
        }

        bookShelfLayout = (RelativeLayout) rootView.findViewById(ShelfDataSource.id.book_shelf_layout);
        titleLayout = (RelativeLayout) rootView.findViewById(ShelfDataSource.id.shelf_title);
        shelfNameText = (TextView) rootView.findViewById(ShelfDataSource.id.book_shelf_name);
        headLineImage = (ImageView) rootView.findViewById(ShelfDataSource.id.shelf_head_line);
        leftDot = (ImageView) rootView.findViewById(ShelfDataSource.id.book_shelf_left_dot);
        leftButton = (ImageView) rootView.findViewById(ShelfDataSource.id.book_shelf_left);
        rightButton = (ImageView) rootView.findViewById(ShelfDataSource.id.book_shelf_right);
        searchButton = (ImageView) rootView.findViewById(ShelfDataSource.id.book_shelf_search);
        contentLayout = (BookShelfContentLayout) rootView.findViewById(ShelfDataSource.id.bookShelfContentLayout);
        adTopLayout = (BookShelfAdTopLayout) rootView.findViewById(ShelfDataSource.id.bookShelfAdTopLayout);
        ptrLayout = (PtrFrameLayout) rootView.findViewById(ShelfDataSource.id.ptrFrameLayout);
        // A resistance of 1.0 and a refresh ratio of 1.0 make the pull track the finger one to one
        // and reach the refresh point at exactly the header height.
        ptrLayout.setResistance(1.0f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        // contentLayout acts as the pull handler, while adTopLayout receives the pull UI callbacks
        // and is bound back to the same frame.
        ptrLayout.setPtrHandler(contentLayout);
        ptrLayout.addPtrUIHandler(adTopLayout);
        adTopLayout.setBindPtrFrameLayout(ptrLayout);
        managerOkText = (TextView) rootView.findViewById(ShelfDataSource.id.book_shelf_manager_ok);
        managerAllText = (TextView) rootView.findViewById(ShelfDataSource.id.book_shelf_manager_all);
        managerNumText = (TextView) rootView.findViewById(ShelfDataSource.id.book_shelf_manager_num);
        adLayout = (AdFrameLayout) rootView.findViewById(ShelfDataSource.id.shelf_ad);
        // Registers a string tag for each view id; the header buttons below are registered the
        // same way.
        putItemTag(Integer.valueOf(ShelfDataSource.id.shelf_ad), "shelf_ad");
        adLayout.setListener(new AdClickListener(this));

        // The bottom ad starts only when every bottom-ad preference flag except the last one reads
        // false, that last flag reads true, and the log tag prefix is "AiXiaoShuo".
        if (!Prefs.getBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false)
                && !Prefs.getBoolean(SPKey.SH_BOTTOMADD_SHENMI, false)
                && !Prefs.getBoolean(SPKey.SH_BOTTOMADD_BAIDU, false)
                && !Prefs.getBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false)
                && !Prefs.getBoolean(SPKey.SH_BOTTOMADD_ONLINE, false)
                && Prefs.getBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false)
                && "AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            initBottomAd();
        }
        // Under the "HaiWai" prefix the search button is hidden; setEditMode applies the same rule
        // when leaving edit mode.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            searchButton.setVisibility(View.GONE);
        }
        putItemTag(Integer.valueOf(ShelfDataSource.id.book_shelf_left), "shelf_header_left");
        putItemTag(Integer.valueOf(ShelfDataSource.id.book_shelf_search), "shelf_header_search");
        putItemTag(Integer.valueOf(ShelfDataSource.id.book_shelf_right), "shelf_header_right");
        putItemTag(Integer.valueOf(ShelfDataSource.id.book_shelf_manager_ok), "shelf_manager_finish");
        putItemTag(Integer.valueOf(ShelfDataSource.id.book_shelf_manager_all), "shelf_manager_all");

        shelfHelper = new BookManagerMenu(activity);
        // Shares the pull frame, content layout and top layout with the pull setup above, so ad
        // headers and pull-to-refresh act on the same views.
        adDataHandler = new BookShelfTopAdManager(activity, this, ptrLayout, contentLayout, adTopLayout);
        // Uses the stored shelf name, or the default name string when none has been saved.
        String shelfName = Prefs.getString(SPKey.SHELF_NAME, this.getResources().getString(ShelfDataSource.string.str_bookshelf_default_name));
        shelfNameText.setText(shelfName);
        setGuideDotVisible(isGuide);
    }

    /**
     * Changes only the label; nothing is written back to the SHELF_NAME preference.
     */
    public void setShelfName(String name) {
        shelfNameText.setText(name);
    }

    /**
     * Switches the header between the title bar and the manager bar, puts the controller into or
     * out of select mode, and syncs the menu and the sort popup.
     */
    public void setEditMode(boolean isEdit) {
        // On the AnJian channel, leaving edit mode clears any bottom padding left on the content
        // layout.
        if (ChannelUtils.isAnJianChannel(activity) && !isEdit && contentLayout.getPaddingBottom() > 0) {
            contentLayout.setPadding(0, 0, 0, 0);
        }
        // The callback is told the new state even when the mode is unchanged, because this call
        // comes before the early return.
        shelfCallback.onSelectionChanged(!isEdit);
        // The comparison reads the controller's current mode, so it must come before setSelectMode
        // below changes it.
        if (isEdit == isEditMode()) {
            return;
        }
        if (isEdit) {
            shelfNameText.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            managerOkText.setVisibility(View.VISIBLE);
            // Select-all is offered only when the data model holds more than one shelf group.
            if (shelfAdapter.getDataModel().getShelfGroups().size() > 1) {
                managerAllText.setVisibility(View.VISIBLE);
                // The label reads "deselect" once every item is checked, and "select all"
                // otherwise. It is rewritten only when the text differs.
                if (shelfAdapter.isAllChecked()) {
                    managerAllText.setText(this.getString(ShelfDataSource.string.str_bookshelf_no_select));
                } else {
                    if (!this.getString(ShelfDataSource.string.shelf_select).equals(managerAllText.getText().toString())) {
                        managerAllText.setText(this.getString(ShelfDataSource.string.shelf_select));
                    }
                }
            }
            managerNumText.setVisibility(View.VISIBLE);
            // Starts without a count; refreshSelectCount appends the count in parentheses.
            managerNumText.setText(this.getString(ShelfDataSource.string.str_bookshelf_menu_manager));
        } else {
            shelfNameText.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            if ("HaiWai".equals(IydLog.getTagPrefix())) {
                searchButton.setVisibility(View.GONE);
            } else {
                searchButton.setVisibility(View.VISIBLE);
            }
            managerOkText.setVisibility(View.GONE);
            managerAllText.setVisibility(View.GONE);
            managerNumText.setVisibility(View.GONE);
        }
        // From here on isEditMode reports the new mode, so the menu updates below see it.
        shelfAdapter.setSelectMode(isEdit);
        // The menu closes its expanded "more" state and returns a view, which is handed to the
        // host with the new mode.
        shelfCallback.onItemChecked(shelfHelper.dismissMoreAndGetView(), isEdit);
        shelfHelper.updateButtonStates(shelfAdapter.getBookCount(), shelfAdapter.getBookList());
        refreshSortDialog();
    }


    /**
     * Does nothing outside select mode. Example: with 3 books checked and the count label visible,
     * the label becomes the manager string followed by "(3)".
     */
    public void refreshSelectCount() {
        if (shelfAdapter.isSelectMode()) {
            if (shelfAdapter.isAllChecked()) {
                managerAllText.setText(this.getString(ShelfDataSource.string.str_bookshelf_no_select));
            } else {
                if (!this.getString(ShelfDataSource.string.shelf_select).equals(managerAllText.getText().toString())) {
                    managerAllText.setText(this.getString(ShelfDataSource.string.shelf_select));
                }
            }
            shelfHelper.updateButtonStates(shelfAdapter.getBookCount(), shelfAdapter.getBookList());

            if (managerNumText.getVisibility() == View.VISIBLE) {
                managerNumText.setText(this.getString(ShelfDataSource.string.str_bookshelf_menu_manager)
                        + "(" + shelfAdapter.getBookCount() + ")");
            }
        }
    }


    public BookManagerMenu getShelfHelper() {
        return shelfHelper;
    }

    public ShelfViewController getShelfAdapter() {
        return shelfAdapter;
    }

    /**
     * Delegates to the controller, so it is only valid after setListeners has run.
     */
    public boolean isEditMode() {
        return shelfAdapter.isSelectMode();
    }

    public SortPopupFragment getSortDialog() {
        return sortDialog;
    }

    /**
     * Accepts only responses for this host class. Null lists are replaced with empty ones, so an
     * empty shelf still shows the add tile.
     */
    public void onEventMainThread(ShelfSelectionEvent event) {
        if (event.isSuccess() && activity.getThisClass() == event.activityClass) {

            List<BookshelfItem> models = event.models;
            List<Book> books = event.books;
            Set<String> selection = event.names;

            if (models == null) models = new LinkedList<BookshelfItem>();
            if (books == null) books = new LinkedList<Book>();
            if (selection == null) selection = new HashSet<String>();

            // Trailing placeholder entry that shows the "add book" tile
            Book fakeBook = new Book();
            fakeBook.setBookName(this.getString(ShelfDataSource.string.str_bookshelf_add));
            fakeBook.setDownloaded(true);
            // This path and the downloaded flag set above are what the tile carries; with both
            // set, canDelete returns false for it.
            fakeBook.setFilePath("Venus_Add");
            fakeBook.setAuthor(ChannelUtils.getLocalImportTip(activity));
            fakeBook.setAddedFrom((byte) 5);
            models.add(new BookshelfItem(fakeBook));

            shelfAdapter.reloadData(models, books, selection);
            // After a reload, an open sort popup is rebound to the fresh copy of the shelf it
            // shows.
            updateSortDialogBooks(models);
        }
    }

    /**
     * Runs on a background thread, so the reset is posted to the main looper 100 ms later. It is
     * skipped under the "AiXiaoShuo" prefix and when the event reports failure.
     */
    public void onEventBackgroundThread(SubscribeChangedEvent event) {
        if (!"AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            if (event.isSuccess()) {
                new Handler(Looper.getMainLooper()).postDelayed(new ResetAdFlagsTask(this), 100);
            }
        }
    }

    /**
     * Builds one share request with five per-service payloads and posts it as a ShareEvent for the
     * host class.
     */
    void shareBook(Book book) {
        ShareStringIds shareStrings = ShareStringIdProvider.getInstance();
        ShareStrings.format(this.getString(shareStrings.shareTitleRes), book.getBookName());
        String shareBook = "";
        // The non-empty incipit is preferred as the share text, with the detail as the fallback.
        // Example: incipit "" means the detail is used.
        if (book.getIncipit() != null && !book.getIncipit().equals("")) {
            shareBook = book.getIncipit();
        } else {
            shareBook = book.getDetail();
        }
        String shareContent = "";
        // For example, a book "A" with text "B" gives "#A#B@BookApp"; only the first payload uses
        // this string.
        shareContent = "#" + book.getBookName() + "#" + shareBook + "@BookApp";
        IydLog.e("--shareLog", "--" + shareBook);
        ShareStrings.format(this.getString(shareStrings.shareNameRes), book.getBookName());
        String shareUrl = "";
        // A book whose addedFrom matches neither BookUtils check gets the fixed redirect address.
        // Otherwise the address carries the book id as a query parameter.
        if (!BookUtils.isZeroValue(book.getAddedFrom()) && !BookUtils.isFourValue(book.getAddedFrom())) {
            shareUrl = "http://www.bookapp.example/Ibookstore/book-Redirect2";
        } else {
            shareUrl = "http://www.bookapp.example/ibookstore/share-Book-Info?bookid=" + book.getBookId();
        }

        NewShareData newShareData = new NewShareData();
        newShareData.setSubject("book");
        newShareData.setDefaultDrawable(ShelfDataSource.drawable.default_image_small);
        newShareData.setId(book.getBookId());
        newShareData.setActionId("");
        newShareData.setStatisticsAction("");
        WeiboShareData weiBoShareData = new WeiboShareData(book.getCoverUri(), shareContent, shareUrl, "", "");
        SimpleShareData weChatShareData = new SimpleShareData(book.getCoverUri(), shareBook, shareUrl, book.getBookName());
        WeChatFriendsShareData weChatFriendsShareData = new WeChatFriendsShareData(book.getCoverUri(), shareBook, shareUrl, book.getBookName() + "\n" + shareBook);
        QqShareData qqShareData = new QqShareData(book.getCoverUri(), shareBook, shareUrl, book.getBookName());
        QzoneShareData qzoneShareData = new QzoneShareData(book.getCoverUri(), shareBook, shareUrl, book.getBookName());
        newShareData.setWeiBoShareData(weiBoShareData);
        newShareData.setWeChatShareData(weChatShareData);
        newShareData.setWeChatFriendsShareData(weChatFriendsShareData);
        newShareData.setQqShareData(qqShareData);
        newShareData.setQzoneShareData(qzoneShareData);
        ShareEvent shareEvent = new ShareEvent(activity.getThisClass(), newShareData);
        mEvent.post(shareEvent);
    }

    /**
     * Matches the event against the host by class name, then shares the event's book.
     */
    public void onEventMainThread(BookInfoEvent event) {
        if (event.activityClass.getName().equals(getActivity().getClass().getName())) {
            IydLog.e("--shareCls", getActivity().getClass().getName());
            shareBook(event.book);
        }
    }

    /**
     * Under "HaiWai" the dialog is rebuilt on every call: a list of exactly one book gets singular
     * text, and any other size, including zero, gets plural text. Elsewhere a single dialog is
     * built once with fixed text and a different listener.
     */
    public void showDeleteConfirm(List<Book> list) {
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            confirmDialog = new BookShelfConfirmDialog(activity);
            confirmDialog.setCheckLayoutVisible(true);
            confirmDialog.setTitle(this.getString(ShelfDataSource.string.str_bookshelf_delete));
            if (list.size() != 1) {
                confirmDialog.setContent(this.getString(ShelfDataSource.string.str_bookshelf_del_books));
                confirmDialog.setCheckBoxText(this.getString(ShelfDataSource.string.str_bookshelf_del_files));
            } else {
                confirmDialog.setContent(this.getString(ShelfDataSource.string.str_bookshelf_de_book));
                confirmDialog.setCheckBoxText(this.getString(ShelfDataSource.string.str_bookshelf_de_file));
            }
            confirmDialog.setListener(new DeleteBookConfirmListener(this));
        } else if (confirmDialog == null) {
            confirmDialog = new BookShelfConfirmDialog(activity);
            confirmDialog.setCheckLayoutVisible(true);
            confirmDialog.setTitle(this.getString(ShelfDataSource.string.str_bookshelf_delete));
            confirmDialog.setContent(this.getString(ShelfDataSource.string.str_bookshelf_de_book));
            confirmDialog.setCheckBoxText(this.getString(ShelfDataSource.string.str_bookshelf_del_files));
            confirmDialog.setListener(new DeleteBookConfirmAltListener(this));
        }
        // The book list is replaced on every call, including when the dialog is reused.
        confirmDialog.setBooks(list);
        confirmDialog.show();
    }

    /**
     * Built once with fixed Chinese title and message strings; each call only swaps the books and
     * shows it.
     */
    public void showUploadConfirm(List<Book> list) {
        if (uploadDialog == null) {
            uploadDialog = new BookShelfConfirmDialog(activity);
            uploadDialog.setTitle("上传");
            uploadDialog.setContent("确定将选中的书籍上传至云书架?");
            uploadDialog.setListener(new UploadBookConfirmListener(this));
        }
        uploadDialog.setBooks(list);
        uploadDialog.show();
    }

    /**
     * Cancelling a selection triggers a fresh shelf request instead of editing the list in place.
     */
    public void onEventMainThread(ShelfCancelEvent event) {
        mEvent.post(new ShelfSelectionEvent(activity.getThisClass()));
    }

    /**
     * Progress is stored per book id only for index 0 events. A start stores 0, a finish stores
     * 101 and a failure stores -1, and an open sort popup is redrawn after each change.
     */
    public void onEventMainThread(BookDownloadEvent event) {
        switch (event.tag) {
            case 0: // 下载开始
                if (event.index == 0) {
                    shelfAdapter.saveProgress(event.id, 0);
                    refreshSortDialog();
                }
                break;
            case 1: // 下载完成
                if (event.index == 0) {
                    shelfAdapter.saveProgress(event.id, 101);
                    refreshSortDialog();
                } else {
                    // A finish with a non-zero index does not touch progress; it forwards the book
                    // id as an IdEvent.
                    mEvent.post(new IdEvent(event.id));
                }
                break;
            case 2: // 下载失败
                if (event.index == 0) {
                    activity.dismissLoadingDialog();
                }
                // A failure stores -1 whatever the index; only index 0 also closes the loading
                // dialog.
                shelfAdapter.saveProgress(event.id, -1);
                refreshSortDialog();
                break;
            case 5: // 下载进度
                if (event.index == 0) {
                    shelfAdapter.saveProgress(event.id, event.progress);
                    refreshSortDialog();
                }
                break;
        }
    }

    /**
     * Only group items (with a non-null group) are compared. The first one whose folder id equals
     * the popup's folder id is bound, and the loop stops there.
     */
    private void updateSortDialogBooks(List<BookshelfItem> models) {
        if (sortDialog != null && sortDialog.isShowing()) {
            for (BookshelfItem item : models) {
                BookSortItem shelf = item.group;
                if (shelf != null && shelf.folder.getId().equals(sortDialog.getShelf().folder.getId())) {
                    sortDialog.bindShelf(shelf);
                    sortDialog.setExistingNames(shelfAdapter.getSelectedBookIds());
                    return;
                }
            }
        }
    }

    private void refreshSortDialog() {
        if (sortDialog != null && sortDialog.isShowing()) {
            sortDialog.refresh();
        }
    }

    /**
     * Tag 1 for this host triggers a shelf reload; any other tag is ignored.
     */
    public void onEventMainThread(BookListLaunchEvent event) {
        if (activity.getThisClass() == event.activityClass) {
            if (event.tag == 1) {
                mEvent.post(new ShelfSelectionEvent(activity.getThisClass()));
            }
        }
    }

    /**
     * Tag 1 reloads the shelf and tag 2 does not. Both show a toast for update, sync or delete
     * actions, but only while the activity is resumed.
     */
    public void onEventMainThread(ShelfActionEvent event) {
        if (event.tag == 1) {
            mEvent.post(new ShelfSelectionEvent(activity.getThisClass()));
            if (event.getAction() == SyncAction.ACTION_UPDATE && activity.isHasResume()) {
                ToastUtil.showShortToast(app, this.getString(ShelfDataSource.string.str_bookshelf_new_Sort));
            } else if (event.getAction() == SyncAction.ACTION_SYNC && activity.isHasResume()) {
                ToastUtil.showShortToast(app, this.getString(ShelfDataSource.string.str_bookshelf_class1));
            } else if (event.getAction() == SyncAction.DELETE && activity.isHasResume()) {
                String bookName = event.getBookTitle();
                // A delete without a book title falls back to a generic message.
                if (TextUtils.isEmpty(bookName)) {
                    bookName = this.getString(ShelfDataSource.string.str_bookshelf_class2);
                }
                ToastUtil.showShortToast(app, bookName);
            }
        } else if (event.tag == 2) {
            if (event.getAction() == SyncAction.ACTION_UPDATE && activity.isHasResume()) {
                ToastUtil.showShortToast(app, this.getString(ShelfDataSource.string.str_bookshelf_class3));
            } else if (event.getAction() == SyncAction.ACTION_SYNC && activity.isHasResume()) {
                ToastUtil.showShortToast(app, this.getString(ShelfDataSource.string.str_bookshelf_class4));
            } else if (event.getAction() == SyncAction.DELETE && activity.isHasResume()) {
                ToastUtil.showShortToast(app, this.getString(ShelfDataSource.string.str_bookshelf_class5));
            }
        }
    }

    /**
     * Tag 1 clears every check and refreshes the header, then posts a ShelfCancelEvent, whose
     * handler requests a reload. Tags 1 and 2 both close the loading dialog.
     */
    public void onEventMainThread(BookImportEvent event) {
        if (this.getThisClass() == event.activityClass) {
            if (event.tag == 1) {
                shelfAdapter.getDataModel().selectAll(false);
                refreshSelectCount();
                mEvent.post(new ShelfCancelEvent());
                ToastUtil.showShortToast(app, this.getString(ShelfDataSource.string.str_bookshelf_de_success));
                activity.dismissLoadingDialog();
            } else if (event.tag == 2) {
                ToastUtil.showShortToast(app, this.getString(ShelfDataSource.string.str_bookshelf_de_fail));
                activity.dismissLoadingDialog();
            }
        }
    }


    /**
     * transferData is JSON carrying the requesting class name under "tag" and a "bookId". An id
     * missing from the JSON reads as -1 and is ignored, as is an empty file path. A parse error is
     * caught and printed.
     */
    public void onEventMainThread(GetPhoneImgEvent event) {
        if (event.tag == 1) {
            if (!TextUtils.isEmpty(event.transferData)) {
                try {
                    JSONObject transferJson = new JSONObject(event.transferData);
                    String tag = transferJson.optString("tag");
                    if (activity.getThisClass().getName().equals(tag)) {
                        long bookId = transferJson.optLong("bookId", -1);
                        String path = event.filePath;
                        if (bookId != -1 && !TextUtils.isEmpty(path)) {
                            mEvent.post(new BookCoverEvent(bookId, "file:///" + event.filePath));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The book info dialog asks for the camera this way before it opens the cover picker; the
     * callback runs once the permissions are held.
     */
    public void onEventMainThread(PermissionRequestEvent event) {
        if (activity.getThisClass() == event.sourceClass) {
            // A new helper is made for every matching request and kept in the public field,
            // replacing any earlier one.
            PermissionHelper helper = permissionHelper = new PermissionHelper(activity);
            helper.setGrantedRunnable(event.callback);
            helper.requestPermissions(event.permissions);
        }
    }

    /**
     * Changes visibility only on a real transition, and never shows the dot under "HaiWai". It
     * does nothing before leftDot is found.
     */
    public void setGuideDotVisible(boolean visible) {
        if (leftDot != null) {
            if (visible && leftDot.getVisibility() == View.GONE) {
                if (!"HaiWai".equals(IydLog.getTagPrefix())) {
                    leftDot.setVisibility(View.VISIBLE);
                }
            } else if (!visible && leftDot.getVisibility() == View.VISIBLE) {
                leftDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Releases the bottom ad component, when one was created, before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (adController != null) {
            adController.destroy();
        }
        super.onDestroy();
    }

    /**
     * The ad component posts its callbacks through the activity's main handler to
     * BookShelfAdListener.
     */
    private void initBottomAd() {
        adController = new AdComponentImpl();
        adController.showAdWithHandler(this.getActivity(), adLayout, new BookShelfAdListener(this), activity.getMainHandler());
        adChannel = "chinese_online";
    }

    /**
     * Reads the slots requested in onViewCreated. Only the first bottom-slot model is kept, and it
     * is drawn into adLayout only when the SH_BOTTOMADD_ZHIKE preference is set.
     */
    public void onEventMainThread(AdListEvent event) {
        if (event.isSuccess() && event.activityClass == getThisClass()) {
            SparseArray<List<AdModel>> adMap = event.adMap;
            List<AdModel> shelfAdList = adMap.get(2);
            if (shelfAdList != null && shelfAdList.size() > 0) {
                shelfAdModel = shelfAdList.get(0);
                if (Prefs.getBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false)) {
                    ImageView zhiKeView = new ImageView(activity);
                    adLayout.setVisibility(View.VISIBLE);
                    AdDisplayHelper.showAd(zhiKeView, activity.getApp(), activity, adLayout, shelfAdModel, "shelf_bottom_zhike_", "shelf_ad");
                }
            }

            List<AdModel> shelfTopAdList = adMap.get(1);
            List<AdModel> bookCoverBannerAdList = adMap.get(10);
            List<AdModel> bookCoverTextAdList = adMap.get(11);
            IydLog.d("xxll", "textAdList.size=" + (bookCoverTextAdList == null ? 0 : bookCoverTextAdList.size()));
            IydLog.d("xxll", "bannerAdList.size=" + (bookCoverBannerAdList == null ? 0 : bookCoverBannerAdList.size()));
            IydLog.d("xxll", "bookShelfAdData.size=" + (shelfTopAdList == null ? 0 : shelfTopAdList.size()));

            // The header area shows one kind of ad in priority order: banners, then text ads, then
            // header ads. The last branch runs even when the header list is null.
            if (bookCoverBannerAdList != null && bookCoverBannerAdList.size() != 0) {
                adDataHandler.updateBannerView(bookCoverBannerAdList);
            } else if (bookCoverTextAdList != null && bookCoverTextAdList.size() != 0) {
                adDataHandler.updateTextAd(bookCoverTextAdList);
            } else {
                adDataHandler.updateHeaderAds(shelfTopAdList);
            }
        }
    }

    /**
     * Each skin lookup takes a skin key and an app resource fallback. The same method runs again
     * on CloseActivityEvent, so it must be safe to repeat.
     */
    public void applySkin() {
        SkinManager skinManager = activity.getApp().getDialogHelper();
        leftButton.setImageDrawable(skinManager.getSkinDrawable("skin_bookshelf_left_select", ShelfDataSource.drawable.skin_bookshelf_left_select));
        rightButton.setImageDrawable(skinManager.getSkinDrawable("skin_bookshelf_right_select", ShelfDataSource.drawable.skin_bookshelf_right_select));
        searchButton.setImageDrawable(skinManager.getSkinDrawable("skin_bookshelf_search_select", ShelfDataSource.drawable.skin_bookshelf_search_select));
        shelfNameText.setTextColor(skinManager.getSkinColor("skin_bookshelf_title_color", ShelfDataSource.color.skin_bookshelf_title_color));
        managerNumText.setTextColor(skinManager.getSkinColor("skin_bookshelf_title_color", ShelfDataSource.color.skin_bookshelf_title_color));
        managerAllText.setTextColor(skinManager.getSkinColor("skin_bookshelf_title_color", ShelfDataSource.color.skin_bookshelf_title_color));
        managerOkText.setTextColor(skinManager.getSkinColor("skin_bookshelf_title_color", ShelfDataSource.color.skin_bookshelf_title_color));
        titleLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_bookshelf_header_bg1", ShelfDataSource.drawable.skin_bookshelf_header_bg1));
        headLineImage.setImageDrawable(skinManager.getSkinDrawable("skin_bookshelf_header_bg2", ShelfDataSource.drawable.skin_bookshelf_header_bg2));
        if (shelfAdapter != null) {
            int lineId = skinManager.getSkinDrawableId("skin_shelf_line_bg", 0);
            // A skin line drawable id greater than 0 is read from the skin's resources. Otherwise
            // the app's own line background is used with the activity's resources.
            shelfAdapter.applyGridStyle(lineId > 0 ? skinManager.getResources() : activity.getResources(), lineId > 0 ? lineId : ShelfDataSource.drawable.skin_shelf_line_bg);
            shelfAdapter.setListDivider(skinManager.getSkinColor("skin_shelf_list_line_color", ShelfDataSource.color.skin_shelf_list_line_color));
            shelfAdapter.getDataModel().setAddBookIcon(skinManager.getSkinDrawable("skin_add_book_icon", ShelfDataSource.drawable.skin_add_book_icon));
            shelfAdapter.getDataModel().setArrowDrawable(skinManager.getSkinDrawable("skin_software_set_arrow", ShelfDataSource.drawable.skin_software_set_arrow));
            shelfAdapter.getDataModel().setNameColor(skinManager.getSkinColor("skin_shelf_list_name_color", ShelfDataSource.color.skin_shelf_list_name_color));
            shelfAdapter.getDataModel().setAuthorColor(skinManager.getSkinColor("skin_shelf_list_name_color", ShelfDataSource.color.skin_shelf_list_author_color));
            // Colors and drawables set on the data model only take effect once the controller
            // redraws.
            shelfAdapter.notifyDataSetChanged();
        }
        if (adDataHandler != null) {
            adDataHandler.setGridBackground(skinManager.getSkinDrawable("skin_shelf_line_bg", ShelfDataSource.drawable.skin_shelf_line_bg));
        }
        if (adTopLayout != null) {
            adTopLayout.setLoadingStrokeColor(skinManager.getSkinColor("skin_bookshelf_loading_color",
                    ShelfDataSource.color.skin_bookshelf_loading_color));
        }
    }

    /**
     * The answer to the birthday request the shelf posts after it shows: a birthday greets with
     * the popup; any other answer shows nothing.
     */
    public void onEventMainThread(BirthdayPopEvent event) {
        if (event.isSuccess() && isAdded()) {
            // isAdded guards against showing a popup anchored to rootView after the fragment has
            // detached.
            new BirthdayPop(activity, event.msg, event.giftMsg).showAtLocation(rootView, android.view.Gravity.CENTER, 0, 0);
        }
    }

    public void onEventMainThread(CloseActivityEvent event) {
        applySkin();
    }

    /**
     * Idle events and events for other hosts are ignored. On success the recommendation fragment
     * opens with fade animations; a null recommendation only sets the "IsHaveRecommentBook" flag
     * to false. The loading dialog closes on success and on failure.
     */
    public void onEventMainThread(CheckCMBookEvent event) {
        if (!event.isIdle() && activity.getThisClass() == event.activityClass) {
            if (event.isSuccess()) {
                Bundle bundle = new Bundle();
                if (event.recommend != null) {
                    bundle.putString("RecommentBookStr", RecommendBookParser.toJson(event.recommend));
                    bundle.putBoolean("IsHaveRecommentBook", true);
                } else {
                    bundle.putBoolean("IsHaveRecommentBook", false);
                }
                activity.showIydFragment(CMRecommendFragment.class, CMRecommendFragment.class.getName(), true,
                        bundle, android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                ToastUtil.showShortToast(activity.getApp(), getString(ShelfDataSource.string.str_neterror));
            }

            activity.dismissLoadingDialog();
        }
    }

    /**
     * Returns true when the file path names an existing file or directory, and false for a null or
     * empty path.
     */
    public static boolean bookFileExists(Book book) {
        boolean exists = false;
        String bookPath = book.getFilePath();
        if (!TextUtils.isEmpty(bookPath)) {
            File file = new File(bookPath);
            if (file.isFile() || file.isDirectory()) return true;
        }
        return exists;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Reports a banner impression through the ad manager; does nothing before initViews has
     * created it.
     */
    public void refreshAdData() {
        if (adDataHandler != null) {
            adDataHandler.reportBannerShow();
        }
    }

    /**
     * Tag 0 shows a loading dialog only while the host is resumed, passing a new PayEntryEvent
     * built from the app reference and host class. Tags 1 and 2 dismiss that dialog; other tags do
     * nothing.
     */
    public void onEventMainThread(PayEntryEvent event) {
        switch (event.tag) {
            case 0:
                if (activity.isHasResume()) {
                    ((IydBaseActivity) getActivity()).showLoadingDialog(getString(IydResources.StringIds.str_common_loading_wait), true,
                            new PayEntryEvent(((IydBaseActivity) getActivity()).getApp().getRef(), ((IydBaseActivity) getActivity()).getThisClass(), true));
                }
                break;
            case 1:
                com.belderix.iydtools.utils.IydLog.e("CPRPUSH", "BookSHelfFragement onEventMainThre3ad 4444444444");
                ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                break;
            case 2:
                com.belderix.iydtools.utils.IydLog.e("CPRPUSH", "BookSHelfFragement onEventMainThre3ad 55555555555");
                ((IydBaseActivity) getActivity()).dismissLoadingDialog();
                break;
            default:
                break;
        }
    }
}
