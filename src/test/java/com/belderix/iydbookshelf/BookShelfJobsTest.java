package com.belderix.iydbookshelf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbookshelf.activity.BookChooseActivity;
import com.belderix.iydbookshelf.activity.IydBookMemberExpire;
import com.belderix.iydbookshelf.fragment.IydSubscripeExpireFragment;
import com.belderix.iydbookshelf.activity.SortShelfActivity;
import com.belderix.iydbookshelf.activity.UploadHelpActivity;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydbookshelf.popupwindow.BirthdayPop;
import com.belderix.iydbookshelf.popupwindow.BookShelfSettingPop;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookOrder;
import com.belderix.iydcore.event.ad.AdEvent;
import com.belderix.iydtools.control.DragGridBaseAdapter;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydcore.event.push.PushBookUpdateEvent;
import com.belderix.iydcore.image.GetImgActivity;
import com.belderix.iyddata.db.BookDaoHelper;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.model.BookshelfItem;
import com.iysdggvi.dsgahuo.R;

import ui.IydReaderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shelf tab of the main screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void shelfListsBooksFromTheDatabaseInGridAndListInTheChosenOrder() throws Exception {
        // One book added a week ago and read today, one added today and last read a week ago.
        long weekAgo = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L;
        final Book read = addBook("900001", "Read Book", "/sdcard/none/read.txt");
        read.setAddedDate(new Date(weekAgo));
        read.setLastReadDate(new Date());
        final Book added = addBook("900002", "Added Book", "/sdcard/none/added.txt");
        added.setLastReadDate(new Date(weekAgo));
        background(new Runnable() {
            public void run() {
                TestHost.app().getDataManager().getData(DataType.BOOK).updateData(read);
                TestHost.app().getDataManager().getData(DataType.BOOK).updateData(added);
            }
        });
        final VenusActivity main = openShelf();
        final BookShelfFragment shelf = shelf(main);
        assertTrue("the grid shows the stored books", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(shelf.getView()).contains("Read Book") && texts(shelf.getView()).contains("Added Book");
            }
        }));
        final AbsListView grid = (AbsListView) shelf.getView().findViewById(R.id.bookGridView);
        assertTrue("at first the last read first", position(grid, "Read Book") < position(grid, "Added Book"));

        // The settings button's pop-up: the order by the date added, then by the last read.
        settingPop(shelf).findViewById(R.id.book_shelf_setting_last_add).performClick();
        assertTrue("the newest added first", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return position(grid, "Added Book") < position(grid, "Read Book");
            }
        }));
        settingPop(shelf).findViewById(R.id.book_shelf_setting_last_read).performClick();
        assertTrue("the last read first", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return position(grid, "Read Book") < position(grid, "Added Book");
            }
        }));

        // Grid to list.
        settingPop(shelf).findViewById(R.id.book_shelf_setting_list).performClick();
        TestHost.idle(1);
        AbsListView list = (AbsListView) shelf.getView().findViewById(R.id.bookListView);
        assertTrue(list.isShown());
        assertTrue(texts(list).contains("Read Book"));
    }

    /** Taps the shelf's settings button; the pop-up it shows. */
    static View settingPop(BookShelfFragment shelf) throws Exception {
        shelf.getView().findViewById(R.id.book_shelf_right).performClick();
        TestHost.idle(1);
        PopupWindow pop = shadowOf(TestHost.app()).getLatestPopupWindow();
        assertTrue(pop instanceof BookShelfSettingPop && pop.isShowing());
        return pop.getContentView();
    }

    @Test
    public void tappingABookOpensTheReaderByFormatOrSaysTheFileIsGone() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tap.txt");
        FileOutputStream out = new FileOutputStream(txt);
        out.write("Chapter 1\nHello shelf.\n".getBytes("UTF-8"));
        out.close();
        addBook("900010", "Tap Book", txt.getAbsolutePath());
        addBook("900011", "Gone Book", "/sdcard/none/gone.txt");
        VenusActivity main = openShelf();
        BookShelfFragment shelf = shelf(main);
        waitForBook(shelf, "Tap Book");

        tap(shelf, "Tap Book");
        Intent reader = TestHost.nextStarted(main);
        assertNotNull("the reader starts", reader);
        assertEquals(IydReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(txt.getAbsolutePath(), reader.getStringExtra("bookPath"));

        // A local book whose file has gone is not opened; the user is told.
        tap(shelf, "Gone Book");
        TestHost.idle(2);
        assertEquals(main.getString(R.string.str_main_book_deleted), toast());
    }

    @Test
    public void shelfEditDeletesRenamesChangesCoverAndMovesIntoANewCategory() throws Exception {
        addBook("900020", "Keep Book", "/sdcard/none/keep.txt");
        addBook("900021", "Drop Book", "/sdcard/none/drop.txt");
        VenusActivity main = openShelf();
        final BookShelfFragment shelf = shelf(main);
        waitForBook(shelf, "Drop Book");

        // A long press selects the book in edit mode; delete, confirm.
        longTap(shelf, "Drop Book");
        assertTrue(shelf.isEditMode());
        main.findViewById(R.id.book_manager_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shelf_ensure_btn).performClick();
        assertTrue("the book leaves the database and the shelf", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return stored("900021") == null && !texts(shelf.getView()).contains("Drop Book");
            }
        }));

        // Select the other book, its info, rename it.
        select(shelf, "Keep Book");
        main.findViewById(R.id.book_manager_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.book_info_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_dialog_edit)).setText("Kept Book");
        edit.findViewById(R.id.dialog_ensure_btn).performClick();
        assertTrue("the new name is stored", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "Kept Book".equals(stored("900020").getCustomName());
            }
        }));

        // Change the cover: the camera is asked for; once the user grants it the picker opens; the picked image becomes the custom cover.
        select(shelf, "Keep Book");
        main.findViewById(R.id.book_manager_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.book_info_cover_change).performClick();
        TestHost.idle(1);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(TestHost.app()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent picker = TestHost.nextStarted(main);
        assertNotNull(picker);
        assertEquals(GetImgActivity.class.getName(), picker.getComponent().getClassName());
        TestHost.app().getEventBus().post(new GetPhoneImgEvent(true, "/sdcard/cover.jpg", picker.getStringExtra("transferData")));
        assertTrue("the picked cover is stored", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "file:////sdcard/cover.jpg".equals(stored("900020").getCustomCoverUri());
            }
        }));
        shelf.setEditMode(false);

        // Categories: the move screen (as the edit menu's move opens it) makes a new one and moves the book.
        Intent move = new Intent(main, SortShelfActivity.class);
        move.putExtra("book_list", new long[]{stored("900020").getId()});
        SortShelfActivity sort = TestHost.open(move);
        assertEquals("选择分类", ((TextView) sort.findViewById(R.id.sort_shelf_title)).getText().toString());
        TestHost.idle(2);
        GridView grid = (GridView) sort.findViewById(R.id.sort_shelf_grid);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0); // the "Add" tile
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_dialog_edit)).setText("Novels");
        name.findViewById(R.id.dialog_ensure_btn).performClick();
        final GridView sorts = grid;
        assertTrue("the new category is shown", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sorts.getAdapter().getCount() == 3; // the shelf itself, Novels, Add
            }
        }));
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("Novels".equals(((BookSortItem) grid.getAdapter().getItem(i)).folder.getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        assertTrue("the book is moved into it", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return stored("900020").getClassificationId() > 0;
            }
        }));
        final SortShelfActivity moved = sort;
        assertTrue("the move screen closes", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return moved.isFinishing();
            }
        }));
    }

    @Test
    public void sharingAStoreBookFromTheEditMenuOpensTheSharePicker() throws Exception {
        final Book store = addBook("1001", "Store Book", "/sdcard/none/1001.txt");
        store.setAddedFrom((byte) 0);
        background(new Runnable() {
            public void run() {
                TestHost.app().getDataManager().getData(DataType.BOOK).updateData(store);
            }
        });
        VenusActivity main = openShelf();
        BookShelfFragment shelf = shelf(main);
        waitForBook(shelf, "Store Book");
        longTap(shelf, "Store Book");
        main.findViewById(R.id.book_manager_more).performClick();
        main.findViewById(R.id.book_manager_share).performClick();
        // The book's info comes from the server (GetBookInfoAction), then the share picker opens with it.
        Intent share = TestHost.nextStarted(main);
        assertNotNull("the share picker opens", share);
        assertEquals(cn.velvinor.share.NewShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1001", share.getStringExtra("id"));
    }

    /** A push says the shelf's store books have news: the update check stores whether the book is finished as the server says (the last chapter's name and time have no column in the database). */
    @Test
    public void theUpdateCheckStoresAStoreBooksFinishFlag() throws Exception {
        TestHost.registerDevice();
        final Book store = addBook("1003", "A Short Guide to Stars", "/sdcard/none/1003.txt");
        store.setAddedFrom((byte) 0);
        background(() -> TestHost.app().getDataManager().getData(DataType.BOOK).updateData(store));
        TestHost.app().getEventBus().post(new PushBookUpdateEvent());
        assertTrue("the book is stored as finished", TestHost.waitFor(() -> Integer.valueOf(1).equals(stored("1003").getExtIntA())));
    }

    @Test
    public void uploadingALocalBookRebindsItToItsCloudCopy() throws Exception {
        File file = new File(TestHost.app().getFilesDir(), "harbour.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("第一章 港口\r\n清晨的港口很安静。\r\n".getBytes("UTF-8"));
        out.close();
        addBook("local-harbour", "Harbour Log", file.getPath());
        VenusActivity main = openShelf();
        BookShelfFragment shelf = shelf(main);
        waitForBook(shelf, "Harbour Log");
        longTap(shelf, "Harbour Log");
        main.findViewById(R.id.book_manager_more).performClick();
        main.findViewById(R.id.book_manager_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shelf_ensure_btn).performClick();
        assertTrue("the upload succeeds", TestHost.waitFor(() -> "上传成功".equals(toast())));
        Book uploaded = com.belderix.iydfileimport.FileImportJobsTest.shelfBook(file.getPath());
        assertEquals("the book now comes from the cloud shelf", 2, uploaded.getAddedFrom());
        assertTrue(uploaded.getBookId(), !"local-harbour".equals(uploaded.getBookId()));
    }

    @Test
    public void shelfSearchFindsShelfBooksThenStoreBooks() throws Exception {
        addBook("900030", "Lighthouse Notes", "/sdcard/none/notes.txt");
        VenusActivity main = openShelf();
        main.findViewById(R.id.book_shelf_search).performClick();
        Intent next = TestHost.nextStarted(main);
        assertEquals(NewSearchActivity.class.getName(), next.getComponent().getClassName());
        NewSearchActivity search = TestHost.open(next);
        final AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(IydResources.ViewIds.search_et);
        input.setText("Lighthouse");
        assertTrue("suggestions arrive", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return input.getAdapter() != null && input.getAdapter().getCount() >= 2;
            }
        }));
        SearchData first = (SearchData) input.getAdapter().getItem(0);
        assertEquals("the shelf's book first", "Lighthouse Notes", first.bookname);
        assertNotNull(first.book);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < input.getAdapter().getCount(); i++) {
            names.add(((SearchData) input.getAdapter().getItem(i)).bookname);
        }
        assertTrue("then the server's: " + names, names.contains("The Lighthouse Keeper"));
    }

    @Test
    public void shelfShowsTheServersTopBannerAndTheBirthdayGift() throws Exception {
        // A user whose birthday, as the account stores it at the server, is today.
        String user = TestHost.registerDevice();
        serve("/mobile/reader/bs/account/update/birthday?birthday=1990-"
                + new java.text.SimpleDateFormat("MM-dd").format(new Date()) + "&user=" + user);
        // The ad operators turn the shelf's top banner on (the stand-in holds every switch off).
        serve("/stand-in/ad-switch?position=ShelfTop&name=zhike&status=on");
        try {
            // The splash asks for the ad position switches and the ads.
            TestHost.app().getEventBus().post(new AdEvent());
            assertTrue("the switch and the banner ad are stored", TestHost.waitFor(new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    final List<AdModel> ads = new ArrayList<AdModel>();
                    background(new Runnable() {
                        public void run() {
                            ads.addAll(TestHost.app().getDataManager().getData(DataType.AD).<AdModel>queryData());
                        }
                    });
                    return Prefs.getBoolean(SPKey.SH_BANNER1_ZHIKE, false) && ads.size() == 1 && "ShelfTop".equals(ads.get(0).getPosition());
                }
            }));
            // The banner's pull-down reveal animates with a Scroller that reposts itself; under the
            // paused looper the clock never moves on, so the user's "header shown" choice is off here.
            Prefs.putBoolean(SPKey.BOOKSHELF_AD_SHOW, false);

            VenusActivity main = openShelf();
            final View banner = shelf(main).getView().findViewById(R.id.banner_layout);
            assertTrue("the top banner shows", TestHost.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return banner.getVisibility() == View.VISIBLE;
                }
            }));
            // Three seconds after the shelf shows, it asks for the birthday popup: the server greets.
            assertTrue("the birthday popup shows", TestHost.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    PopupWindow pop = shadowOf(TestHost.app()).getLatestPopupWindow();
                    return pop instanceof BirthdayPop && pop.isShowing();
                }
            }));
            PopupWindow pop = shadowOf(TestHost.app()).getLatestPopupWindow();
            assertTrue(texts(pop.getContentView()).contains(user + "，生日快乐！"));
            pop.getContentView().findViewById(R.id.birthday_pop_receive).performClick();
            assertTrue("the gift is given", TestHost.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return "生日礼物领取成功".equals(ShadowToast.getTextOfLatestToast()) || "生日礼物领取成功".equals(toast());
                }
            }));
            assertTrue(!pop.isShowing());

            // A tap on the banner opens its page in the app's web screen.
            ((ViewGroup) banner.findViewById(R.id.auto_play_viewpager)).getChildAt(0).performClick();
            Intent page = TestHost.nextStarted(main);
            assertNotNull("the banner's page opens", page);
            assertEquals(CustomWebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(System.getProperty("iyd.server") + "/mobile/webview/bookIndex/boychannel", page.getStringExtra("url"));
        } finally {
            serve("/stand-in/ad-switch?position=ShelfTop&name=zhike&status=off");
        }
    }

    @Test
    public void choosingBooksFillsAnEmptyCategory() throws Exception {
        addBook("900050", "Chosen Book", "/sdcard/none/chosen.txt");
        final BookClassification empty = new BookClassification();
        empty.setName("Empty Shelf");
        empty.setAddedDate(new Date());
        background(new Runnable() {
            public void run() {
                TestHost.app().getDataManager().getData(DataType.CLASSIFICATION).insertData(empty);
            }
        });
        VenusActivity main = openShelf();
        // The shelf menu's categories screen; an empty category opens the book chooser.
        main.findViewById(R.id.menu_sort).performClick();
        SortShelfActivity sort = TestHost.open(TestHost.nextStarted(main));
        // Not moving books: the screen is named as the menu entry, not "choose a category".
        assertEquals("书架排序", ((TextView) sort.findViewById(R.id.sort_shelf_title)).getText().toString());
        TestHost.idle(2);
        GridView sorts = (GridView) sort.findViewById(R.id.sort_shelf_grid);
        for (int i = 0; i < sorts.getAdapter().getCount(); i++) {
            if ("Empty Shelf".equals(((BookSortItem) sorts.getAdapter().getItem(i)).folder.getName())) {
                sorts.performItemClick(null, i, i);
            }
        }
        Intent next = TestHost.nextStarted(sort);
        assertEquals(BookChooseActivity.class.getName(), next.getComponent().getClassName());
        final BookChooseActivity choose = TestHost.open(next);
        final GridView books = (GridView) choose.findViewById(R.id.choose_shelf_grid);
        assertTrue("the shelf's books are offered", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return books.getAdapter().getCount() > 0;
            }
        }));
        int i = position(books, "Chosen Book");
        books.performItemClick(null, i, i);
        choose.findViewById(R.id.choose_ensure_btn).performClick();
        assertTrue("the chosen book moves into the category and the chooser closes", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return stored("900050").getClassificationId() == empty.getId() && choose.isFinishing();
            }
        }));
    }

    @Test
    public void draggingABookBeforeAnotherStoresTheNewOrder() throws Exception {
        addBook("900060", "Drag One", "/sdcard/none/one.txt");
        addBook("900061", "Drag Two", "/sdcard/none/two.txt");
        VenusActivity main = openShelf();
        BookShelfFragment shelf = shelf(main);
        waitForBook(shelf, "Drag Two");
        AbsListView grid = (AbsListView) shelf.getView().findViewById(R.id.bookGridView);
        int one = position(grid, "Drag One");
        int two = position(grid, "Drag Two");
        int from = Math.max(one, two);
        int to = Math.min(one, two);
        String moved = ((BookshelfItem) grid.getAdapter().getItem(from)).book.getBookId();
        String passed = ((BookshelfItem) grid.getAdapter().getItem(to)).book.getBookId();
        // As the drag grid does when the later book is dropped on the earlier one's place.
        DragGridBaseAdapter drag = (DragGridBaseAdapter) grid.getAdapter();
        drag.swapItems(from, to);
        drag.onItemMoved(to);
        drag.onDragEnd(to);
        final long movedId = stored(moved).getId();
        final long passedId = stored(passed).getId();
        assertTrue("the moved book is stored ahead", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Long movedOrder = order(movedId);
                Long passedOrder = order(passedId);
                return movedOrder != null && passedOrder != null && movedOrder > passedOrder;
            }
        }));
    }

    /** The stored shelf order of a book (higher comes first), or null. */
    static Long order(final long bookRowId) throws Exception {
        final Long[] found = new Long[1];
        background(new Runnable() {
            public void run() {
                for (Object o : TestHost.app().getDataManager().getData(DataType.BOOK_ORDER).queryData()) {
                    BookOrder order = (BookOrder) o;
                    if (order.getType() == 0 && order.getItemId() == bookRowId) {
                        found[0] = order.getOrder();
                    }
                }
            }
        });
        return found[0];
    }

    /** A request to the backend stand-in, as the app would send it (a test's own setup). */
    static void serve(String pathAndQuery) throws Exception {
        java.io.InputStream in = new java.net.URL(System.getProperty("iyd.server") + pathAndQuery).openStream();
        in.close();
    }

    @Test
    public void expiryNoticesAndUploadHelp() throws Exception {
        // A members' book opened by a user whose membership has ended: the expiry notice, not the reader.
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "member.txt");
        new FileOutputStream(txt).close();
        Book member = addBook("900040", "Member Book", txt.getAbsolutePath());
        member.setType(2);
        final Book changed = member;
        background(new Runnable() {
            public void run() {
                TestHost.app().getDataManager().getData(DataType.BOOK).updateData(changed);
            }
        });
        // The membership ended a day and a half ago (server time, in seconds).
        TestHost.registerDevice();
        long now = System.currentTimeMillis() / 1000;
        Prefs.putLong(SPKey.MEMBER_SERVER_CURRENT_TIME, now);
        Prefs.putLong(SPKey.MEMBER_END_DATE, now - 36 * 3600);
        VenusActivity main = openShelf();
        // The main screen's notice says so, once a day.
        assertTrue(TestHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(IydSubscripeExpireFragment.class.getName()) != null));
        View tip = main.getSupportFragmentManager().findFragmentByTag(IydSubscripeExpireFragment.class.getName()).getView();
        assertEquals("您的会员已过期，是否续订会员？", ((TextView) tip.findViewById(R.id.tip_content)).getText().toString());
        assertTrue(Prefs.getLong(SPKey.MEMBER_TIP, 0L) > 0);
        BookShelfFragment shelf = shelf(main);
        waitForBook(shelf, "Member Book");
        tap(shelf, "Member Book");
        Intent notice = TestHost.nextStarted(main);
        assertEquals(IydBookMemberExpire.class.getName(), notice.getComponent().getClassName());
        assertEquals("900040", notice.getStringExtra("bookId"));
        IydBookMemberExpire expire = TestHost.open(notice);
        assertEquals("您的会员已过期，是否续订会员？", ((TextView) expire.findViewById(R.id.member_tip_content)).getText().toString());
        // Its other button downloads the book again (MemberReDownloadAction), and says so.
        assertEquals("重新下载", ((TextView) expire.findViewById(R.id.member_redownload)).getText().toString());

        // Upload help, from the shelf's menu.
        main.findViewById(R.id.menu_upload).performClick();
        Intent help = TestHost.nextStarted(main);
        assertEquals(UploadHelpActivity.class.getName(), help.getComponent().getClassName());
        TestHost.open(help);
    }

    @Test
    public void addBookTilesDiskEntryOpensTheNetDisk() throws Exception {
        VenusActivity main = openShelf();
        final AbsListView grid = (AbsListView) shelf(main).getView().findViewById(R.id.bookGridView);
        assertTrue(TestHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        int last = grid.getAdapter().getCount() - 1;  // the add-book tile
        grid.performItemClick(null, last, last);
        TestHost.idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_book_disk).performClick();
        TestHost.idle(1);
        Intent next = TestHost.nextStarted(main);
        assertNotNull("the net disk opens", next);
        assertEquals(com.belderix.iydnetdisk.IydNetDiskListActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- the user's side ----

    static Book stored(final String bookId) throws Exception {
        final Book[] found = new Book[1];
        background(new Runnable() {
            public void run() {
                BookDaoHelper.getDaoSession(TestHost.app()).clear();
                found[0] = (Book) TestHost.app().getDataManager().getData(DataType.BOOK)
                        .querySingleData(BookDao.Properties.BookId.eq(bookId));
            }
        });
        return found[0];
    }

    /** In edit mode: makes the named book the one selected. */
    static void select(BookShelfFragment shelf, String name) throws Exception {
        List<Book> selected = shelf.getShelfAdapter().getBookList();
        if (selected.size() != 1 || !name.equals(selected.get(0).getBookName())) {
            tap(shelf, name);
        }
        assertEquals(1, shelf.getShelfAdapter().getBookList().size());
    }

    static void longTap(BookShelfFragment shelf, String name) throws Exception {
        AbsListView grid = (AbsListView) shelf.getView().findViewById(R.id.bookGridView);
        int i = position(grid, name);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, i, i);
        TestHost.idle(1);
    }

    static int position(AbsListView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            BookshelfItem item = (BookshelfItem) grid.getAdapter().getItem(i);
            if (item.book != null && name.equals(item.book.getBookName())) {
                return i;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    static void waitForBook(final BookShelfFragment shelf, final String name) throws Exception {
        assertTrue(name + " shown", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(shelf.getView()).contains(name);
            }
        }));
    }

    /** Taps the shelf tile of the named book, as the grid's item click does. */
    static void tap(BookShelfFragment shelf, String name) throws Exception {
        AbsListView grid = (AbsListView) shelf.getView().findViewById(R.id.bookGridView);
        int i = position(grid, name);
        grid.performItemClick(null, i, i);
        TestHost.idle(1);
    }

    public static VenusActivity openShelf() throws Exception {
        TestHost.registerDevice(); // as the splash does before the main screen
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, new Intent()).setup().visible().get();
        TestHost.idle(2);
        main.findViewById(R.id.tab_shelf).performClick();
        TestHost.idle(2);
        return main;
    }

    static BookShelfFragment shelf(VenusActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookShelfFragment) {
                return (BookShelfFragment) f;
            }
        }
        return null;
    }

    public static Book addBook(final String bookId, final String name, final String path) throws Exception {
        final Book book = new Book();
        book.setBookId(bookId);
        book.setBookName(name);
        book.setCustomName(name);
        book.setAuthor("Tester");
        book.setFirstLetter(name.substring(0, 1));
        book.setFilePath(path);
        book.setAddedDate(new Date());
        book.setAddedFrom((byte) 1);
        background(new Runnable() {
            public void run() {
                TestHost.app().getDataManager().getData(DataType.BOOK).insertData(book);
            }
        });
        return book;
    }

    public static void background(final Runnable work) throws Exception {
        final Throwable[] error = new Throwable[1];
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    work.run();
                } catch (Throwable e) {
                    error[0] = e;
                }
            }
        });
        t.start();
        t.join();
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        List<String> shown = texts(t.getView());
        return shown.isEmpty() ? null : shown.get(0);
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
    @Test
    public void shelfCoverAdStaysOffWhenTheServerTurnsItOff() throws Exception {
        TestHost.registerDevice();
        serve("/stand-in/ad-switch?position=ShelfCover1&name=zhike&status=off");
        Prefs.putBoolean(SPKey.SH_BANNER1_ZHIKE, true); // the stand-in's ShelfTop switch (off) clears it once the switches are read
        TestHost.app().getEventBus().post(new AdEvent());
        assertTrue("the switches are read", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !Prefs.getBoolean(SPKey.SH_BANNER1_ZHIKE, true);
            }
        }));
        assertTrue("the first cover ad stays off", !Prefs.getBoolean(SPKey.SH_COVER_ZHIKE, false));
    }
}
