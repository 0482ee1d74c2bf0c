package com.belderix.iydwifideliverybook;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.utils.StoragePaths;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.Callable;

import static com.belderix.iydfileimport.FileImportJobsTest.shelfBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Books sent from a browser over Wi-Fi to the phone's own HTTP server (port 23456). */
@RunWith(RobolectricTestRunner.class)
public class WifiDeliveryJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void uploadPageUploadListAndDelete() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) TestHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's ConnectivityManager reports a connected, available Wi-Fi network, so the
        // broadcast below finds Wi-Fi on.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, new Intent()).setup().visible().get();
        TestHost.idle(2);
        // The Wi-Fi book menu entry starts the delivery screen; that intent is then used to build
        // the screen.
        main.findViewById(R.id.menu_wifi_book).performClick();
        Intent next = TestHost.nextStarted(main);
        assertEquals(WifiDeliveryBookActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WifiDeliveryBookActivity> screen = Robolectric.buildActivity(WifiDeliveryBookActivity.class, next).setup().visible();
        try {
            // Wi-Fi is on: the screen starts the server.
            TestHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            TestHost.idle(1);
            // The pause gives the server time to start listening, since a connect to a port with
            // nothing listening is refused.
            Thread.sleep(500);

            String page = request("GET / HTTP/1.1\r\nHost: phone\r\n\r\n");
            // The upload page must contain a form posting action=addBook.
            assertTrue(page, page.startsWith("HTTP/1.1 200") && page.contains("action=addBook"));

            upload("Wifi Tale.txt", "Chapter 1\nSent over the air.\n");
            upload("Wifi Poem.epub", "PK epub stand-in\n");
            // Uploads are stored under the Wi-Fi books directory by the names they were sent with.
            final String path = StoragePaths.getWifiBooksDir() + "Wifi Tale.txt";
            final String other = StoragePaths.getWifiBooksDir() + "Wifi Poem.epub";
            assertTrue("the books are on the shelf", TestHost.waitFor(new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    return shelfBook(path) != null && shelfBook(other) != null;
                }
            }));
            Book book = shelfBook(path);
            // The shelf name drops the extension: "Wifi Tale.txt" becomes "Wifi Tale".
            assertEquals("Wifi Tale", book.getBookName());
            assertTrue(new File(path).isFile());

            String list = request("GET /?action=getBooksList&t=1 HTTP/1.1\r\nHost: phone\r\n\r\n");
            assertTrue(list, list.contains("\"name\":\"Wifi Tale.txt\"") && list.contains("\"name\":\"Wifi Poem.epub\""));

            // The delete takes the file name as Base64; NO_WRAP stops the encoder adding a line
            // break, which would split the request line.
            String name = android.util.Base64.encodeToString("Wifi Tale.txt".getBytes("UTF-8"), android.util.Base64.NO_WRAP);
            String deleted = request("GET /?action=delBook&name=" + name + " HTTP/1.1\r\nHost: phone\r\n\r\n");
            // The server's JSON answer must carry flag 1 for the delete.
            assertTrue(deleted, deleted.contains("\"flag\":1"));
            assertTrue("the book leaves the shelf and the phone", TestHost.waitFor(new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    return shelfBook(path) == null && !new File(path).exists();
                }
            }));
            // The other book stays, on the shelf, the phone and the server's list.
            assertTrue(shelfBook(other) != null && new File(other).isFile());
            list = request("GET /?action=getBooksList&t=2 HTTP/1.1\r\nHost: phone\r\n\r\n");
            assertTrue(list, list.contains("\"name\":\"Wifi Poem.epub\"") && !list.contains("Wifi Tale.txt"));
        } finally {
            // Runs even when an assertion fails, so the screen is always taken through pause, stop
            // and destroy.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void bookWithoutExtensionIsListed() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) TestHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<WifiDeliveryBookActivity> screen = Robolectric.buildActivity(WifiDeliveryBookActivity.class,
                new Intent(TestHost.app(), WifiDeliveryBookActivity.class)).setup().visible();
        try {
            TestHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            TestHost.idle(1);
            Thread.sleep(500);
            upload("Wifi Notes", "A book with no extension.\n");
            // bookListView is read straight from the activity's field, which this package can see.
            final android.widget.ListView list = screen.get().bookListView;
            // the list shows the book's row, named in full
            assertTrue("the book is listed", TestHost.waitFor(new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    // Exactly one row, and its name text is the whole name, since there is no
                    // extension to drop.
                    return list.getChildCount() == 1 && "Wifi Notes".equals(String.valueOf(
                            ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.book_name_textivew)).getText()));
                }
            }));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** The upload page's form, as the browser posts it: a start field, the book, an end field. */
    static void upload(String fileName, String content) throws Exception {
        // Each part opens with "--" plus the boundary, and the body closes with the boundary
        // followed by "--"; the book part sits between the start and end fields.
        String boundary = "----WebKitFormBoundaryShelf";
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"start\"\r\n\r\n1\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"book\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n" + content + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"end\"\r\n\r\n1\r\n"
                + "--" + boundary + "--\r\n";
        // Content-Length counts UTF-8 bytes, not chars, so non-ASCII names or content still give
        // the right length.
        String answer = request("POST /?action=addBook HTTP/1.1\r\nHost: phone\r\nContent-Type: multipart/form-data; boundary="
                + boundary + "\r\nContent-Length: " + body.getBytes("UTF-8").length + "\r\n\r\n" + body);
        assertTrue(answer, answer.startsWith("HTTP/1.1 200"));
    }

    /** One request to the phone's server, as the browser sends it; the whole answer. */
    static String request(String raw) throws Exception {
        // A new connection for every request, on the server's fixed port.
        Socket socket = new Socket("127.0.0.1", 23456);
        try {
            // Reads block at most 10 seconds, so a server that keeps the connection open fails the
            // call with SocketTimeoutException instead of hanging.
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            out.write(raw.getBytes("UTF-8"));
            out.flush();
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until the server closes the connection and read returns -1; the whole answer,
            // headers included, is returned.
            for (int n; (n = in.read(buf)) > 0; ) {
                got.write(buf, 0, n);
            }
            return got.toString("UTF-8");
        } finally {
            socket.close();
        }
    }
}
