package com.belderix.iydbooklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.resources.ids.ResourceIds;
import com.belderix.iyd.TestHost;
import com.belderix.iyd.start.WebPageTest;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbooklist.activity.activity.activity.AddBookActivity;
import com.belderix.iydbooklist.activity.activity.activity.ChangeBooklistCoverActivity;
import com.belderix.iydbooklist.activity.activity.activity.CreatBookListActivity;
import com.belderix.iydbooklist.activity.activity.activity.EditBookListActivity;
import com.belderix.iydbooklist.activity.activity.activity.MyBookListActivity;
import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;
import com.belderix.iydbookshelf.BookShelfJobsTest;
import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydcore.image.GetImgActivity;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.BackendServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.belderix.iydbookshelf.BookShelfJobsTest.texts;
import static com.belderix.iydbookshelf.BookShelfJobsTest.toast;
import static org.robolectric.Shadows.shadowOf;

/** The user's book lists, kept on the server (the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class BookListJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void createABookListFromTheShelfMenu() throws Exception {
        // The device's user, as registration at the first start gets it from the server.
        String user = new JSONObject(server("/1.0/mobile/r/user/register?installId=booklist-test"))
                .getJSONObject("senskyUser").getString("userId");
        Prefs.putString(SPKey.USER_ID, user);
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, new Intent()).setup().visible().get();
        TestHost.idle(2);
        main.findViewById(R.id.menu_shudan).performClick();
        Intent next = TestHost.nextStarted(main);
        assertEquals(MyBookListActivity.class.getName(), next.getComponent().getClassName());
        MyBookListActivity lists = TestHost.open(next);
        TestHost.idle(2);

        lists.findViewById(ResourceIds.IdRes.creat_list_layout).performClick();
        assertEquals("the tap is tracked", "MyBookListActivity_creat_list_layout", TestHost.app().getRef());
        next = TestHost.nextStarted(lists);
        assertEquals(CreatBookListActivity.class.getName(), next.getComponent().getClassName());
        CreatBookListActivity create = TestHost.open(next);
        // An empty title is refused.
        create.findViewById(ResourceIds.IdRes.creatlist_header_right).performClick();
        TestHost.idle(1);
        assertEquals(create.getString(ResourceIds.StringRes.str_share_shudan_title_tip), toast());

        ((EditText) create.findViewById(ResourceIds.IdRes.list_title_hint)).setText("Sea Stories");
        ((EditText) create.findViewById(ResourceIds.IdRes.booklist_summary_edit)).setText("Books about the sea");
        create.findViewById(ResourceIds.IdRes.creatlist_header_right).performClick();
        // Created on the server, the screen goes on to adding books to the new list.
        Intent add = TestHost.nextStarted(create);
        assertNotNull(add);
        assertEquals(AddBookActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(create.getString(R.string.str_share_shudan_creat_sussess), toast());
        assertTrue(add.getIntExtra("booklistId", -1) > 0);
        assertTrue("the server holds it", server("/mobile/reader/bl/getbooklist?user=" + user).contains("Sea"));

        final MyBookListActivity shown = lists;
        assertTrue("my lists show it", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(shown.getWindow().getDecorView()).contains("Sea Stories");
            }
        }));
    }

    @Test
    public void editThenDeleteMyBookList() throws Exception {
        final String user = new JSONObject(server("/1.0/mobile/r/user/register?installId=booklist-edit-test"))
                .getJSONObject("senskyUser").getString("userId");
        Prefs.putString(SPKey.USER_ID, user);
        int id = new JSONObject(server("/mobile/reader/bl/savebooklist?user=" + user + "&title=Old+Title&summary=Old"))
                .getInt("booklistID");

        // Edit: the edit screen (as the list's menu opens it) sends the new title.
        Intent intent = new Intent(TestHost.app(), EditBookListActivity.class);
        intent.putExtra("booklistId", id);
        EditBookListActivity edit = TestHost.open(intent);
        TestHost.idle(2);
        ((EditText) edit.findViewById(ResourceIds.IdRes.list_title_hint)).setText("River Stories");
        edit.findViewById(ResourceIds.IdRes.creatlist_header_right).performClick();
        assertTrue("the server holds the new title", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return server("/mobile/reader/bl/getbooklist?user=" + user).contains("River");
            }
        }));

        // Delete: a long press on it in my lists, confirm.
        final MyBookListActivity lists = TestHost.open(new Intent(TestHost.app(), MyBookListActivity.class));
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(lists.getWindow().getDecorView()).contains("River Stories");
            }
        }));
        ListView mine = (ListView) lists.findViewById(R.id.booklist_list);
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ensure_btn).performClick();
        assertTrue("the server no longer holds it", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !server("/mobile/reader/bl/getbooklist?user=" + user).contains("River");
            }
        }));
        TestHost.idle(2);
        assertTrue(!texts(lists.getWindow().getDecorView()).contains("River Stories"));
    }

    @Test
    public void aListsPageOffersItsMenuBesideTheBackButton() throws Exception {
        String user = TestHost.registerDevice();
        server("/mobile/reader/bl/savebooklist?user=" + user + "&title=Harbour+Reads&summary=Sea");
        final MyBookListActivity lists = TestHost.open(new Intent(TestHost.app(), MyBookListActivity.class));
        final ListView mine = (ListView) lists.findViewById(R.id.booklist_list);
        assertTrue(TestHost.waitFor(() -> mine.getChildCount() > 0));
        TestHost.tap(lists, mine.getChildAt(0));
        android.app.Activity page = TestHost.open(TestHost.nextStarted(lists));
        // The list's menu button stands at the right; it opens the list's menu, the edit entry the edit screen.
        TestHost.tap(page, page.findViewById(R.id.search_btn));
        PopupWindow menu = shadowOf(TestHost.app()).getLatestPopupWindow();
        assertTrue(menu instanceof BookListMorePop && menu.isShowing());
        TestHost.tap(page, menu.getContentView().findViewById(R.id.pop_edit_booklist_layout));
        assertEquals(EditBookListActivity.class.getName(), TestHost.nextStarted(page).getComponent().getClassName());
        // The back button at the left answers the finger itself.
        TestHost.tap(page, page.findViewById(R.id.iyd_custom_back_image_btn));
        assertTrue(page.isFinishing());
    }

    /** 我的书单 → a list → its page's 更换封面 → the cover screen → a picked picture: the server holds it as the list's cover and my lists show it. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aListsPageChangesItsCover() throws Exception {
        final String user = TestHost.registerDevice();
        int id = new JSONObject(server("/mobile/reader/bl/savebooklist?user=" + user + "&title=Cover+Reads&summary=Sea")).getInt("booklistID");
        VenusActivity main = TestHost.open(new Intent(TestHost.app(), VenusActivity.class));
        main.findViewById(R.id.menu_shudan).performClick(); // 我的书单 in the main screen's sliding menu
        final MyBookListActivity lists = TestHost.open(TestHost.nextStarted(main));
        final ListView mine = (ListView) lists.findViewById(R.id.booklist_list);
        assertTrue(TestHost.waitFor(() -> mine.getChildCount() > 0));
        TestHost.tap(lists, mine.getChildAt(0));
        CustomWebviewActivity page = TestHost.open(TestHost.nextStarted(lists));
        TestHost.idle(1);
        IydWebView webView = ((IydWebViewFragment) page.getSupportFragmentManager().findFragmentByTag(IydWebViewFragment.class.getName())).getIydWebView();
        WebPageTest.jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "change_booklist_covers"));
        Intent next = TestHost.nextStarted(page);
        assertEquals(ChangeBooklistCoverActivity.class.getName(), next.getComponent().getClassName());
        ChangeBooklistCoverActivity cover = TestHost.open(next);
        Intent pick = TestHost.nextStarted(cover);
        assertEquals(GetImgActivity.class.getName(), pick.getComponent().getClassName());

        File picture = new File(TestHost.app().getFilesDir(), "list-cover.jpg");
        Bitmap picked = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.rgb(30, 90, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            picked.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TestHost.app().getEventBus().post(new GetPhoneImgEvent(true, picture.getAbsolutePath(), pick.getStringExtra("transferData")));
        assertTrue("the server holds the new cover", TestHost.waitFor(() -> server("/mobile/reader/bl/getbooklist?user=" + user)
                .contains("/files/booklist/" + id + ".jpg")));
        assertTrue(TestHost.waitFor(cover::isFinishing));
        assertTrue("my lists show it", TestHost.waitFor(() -> {
            ImageView shown = (ImageView) mine.getChildAt(0).findViewById(R.id.booklist_img);
            Bitmap bitmap = shown.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) shown.getDrawable()).getBitmap() : null;
            return bitmap != null && Color.blue(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) > 150;
        }));
    }

    /** The edit screen's add → the shelf's books: a picked row, shown again for a book not picked, offers 添加 (rows are recycled). */
    @Test
    public void aRecycledAddRowOffersAddForABookNotPicked() throws Exception {
        String user = TestHost.registerDevice();
        int id = new JSONObject(server("/mobile/reader/bl/savebooklist?user=" + user + "&title=Shelf+Picks&summary=Sea")).getInt("booklistID");
        BookShelfJobsTest.addBook("910001", "Pick One", "/sdcard/none/pick1.txt");
        BookShelfJobsTest.addBook("910002", "Pick Two", "/sdcard/none/pick2.txt");
        EditBookListActivity edit = TestHost.open(new Intent(TestHost.app(), EditBookListActivity.class).putExtra("booklistId", id));
        TestHost.tap(edit, edit.findViewById(R.id.add_layout));
        AddBookActivity add = TestHost.open(TestHost.nextStarted(edit));
        final ListView books = (ListView) add.findViewById(R.id.search_listview);
        assertTrue("the shelf's books are listed", TestHost.waitFor(() -> books.getChildCount() >= 2));
        View row = books.getChildAt(0);
        TestHost.tap(add, row);
        TextView label = (TextView) row.findViewById(R.id.add_book_tv);
        assertEquals(add.getString(R.string.str_share_shudan_book_added), label.getText().toString());
        // The list view hands the row back to show another book, one not picked.
        assertEquals(row, books.getAdapter().getView(1, row, books));
        assertEquals(add.getString(R.string.str_share_shudan_book_add), label.getText().toString());
        assertEquals(add.getResources().getColor(R.color.color_3BA924), label.getCurrentTextColor());
    }

    /** The edit screen: a book added and then deleted before saving sends no add and no delete of it. */
    @Test
    public void aBookAddedThenDeletedBeforeSavingIsNotSent() throws Exception {
        final String user = TestHost.registerDevice();
        int id = new JSONObject(server("/mobile/reader/bl/savebooklist?user=" + user + "&title=Tide+Picks&summary=Sea")).getInt("booklistID");
        BookShelfJobsTest.addBook("910011", "Tide One", "/sdcard/none/tide1.txt");
        EditBookListActivity edit = TestHost.open(new Intent(TestHost.app(), EditBookListActivity.class).putExtra("booklistId", id));
        TestHost.tap(edit, edit.findViewById(R.id.add_layout));
        AddBookActivity add = TestHost.open(TestHost.nextStarted(edit));
        final ListView picks = (ListView) add.findViewById(R.id.search_listview);
        assertTrue(TestHost.waitFor(() -> picks.getChildCount() > 0));
        TestHost.tap(add, picks.getChildAt(0));
        TestHost.tap(add, add.findViewById(R.id.add_book_complete));
        final ListView listed = (ListView) edit.findViewById(R.id.checked_book_list);
        assertTrue(TestHost.waitFor(() -> listed.getChildCount() == 1));
        TestHost.tap(edit, listed.getChildAt(0).findViewById(R.id.checked_book_delete_img));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ensure_btn).performClick();
        long relations = BackendServer.requests().stream().filter(request -> request.contains("editbooklistrelation")).count();
        ((EditText) edit.findViewById(ResourceIds.IdRes.list_title_hint)).setText("Tide Reads");
        edit.findViewById(ResourceIds.IdRes.creatlist_header_right).performClick();
        assertTrue(TestHost.waitFor(() -> server("/mobile/reader/bl/getbooklist?user=" + user).contains("Reads")));
        TestHost.idle(2);
        assertEquals(relations, BackendServer.requests().stream().filter(request -> request.contains("editbooklistrelation")).count());
    }

    /** Save pressed without a network: the hint shows, nothing is sent and the edit screen stays open. */
    @Test
    public void saveWithoutNetworkKeepsTheEditScreen() throws Exception {
        final String user = new JSONObject(server("/1.0/mobile/r/user/register?installId=booklist-offline-test"))
                .getJSONObject("senskyUser").getString("userId");
        Prefs.putString(SPKey.USER_ID, user);
        int id = new JSONObject(server("/mobile/reader/bl/savebooklist?user=" + user + "&title=Dry+Title&summary=Old"))
                .getInt("booklistID");
        EditBookListActivity edit = TestHost.open(new Intent(TestHost.app(), EditBookListActivity.class).putExtra("booklistId", id));
        TestHost.idle(2);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) TestHost.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) edit.findViewById(ResourceIds.IdRes.list_title_hint)).setText("Wet Title");
        edit.findViewById(ResourceIds.IdRes.creatlist_header_right).performClick();
        TestHost.idle(2);
        assertEquals(edit.getString(ResourceIds.StringRes.str_net_tip), toast());
        assertTrue("the edit screen stays open", !edit.isFinishing());
        assertTrue("nothing is sent", server("/mobile/reader/bl/getbooklist?user=" + user).contains("Dry"));
    }

    static String server(String path) throws Exception {
        InputStream in = new URL(System.getProperty("iyd.server") + path).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
