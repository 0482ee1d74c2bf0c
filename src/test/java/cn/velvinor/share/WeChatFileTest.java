/*
 * Builds the intent the WeChat SDK sends when a file message is opened in the app, opens
 * WXEntryActivity with it while the main screen is up, and checks two things: the entry activity
 * finishes at once, and a book with the same absolute path appears in the book table. fromWeChat
 * writes a ShowMessageFromWX request into the intent's extras next to the message envelope extras.
 * The test first writes a small text file into the app's external files folder, so the path it
 * sends exists.
 */
package cn.velvinor.share;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.IydBaseApplication;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.velvinor.reader.BeldeRix.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static com.belderix.iyduser.AccountTest.db;
import static org.junit.Assert.assertTrue;

/** A book file sent from WeChat opens the app, which puts it on the shelf. */
@RunWith(RobolectricTestRunner.class)
public class WeChatFileTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs before any test here; TestHost starts the local backend only once per JVM, so other
        // test classes share it.
        TestHost.startBackend();
    }

    /** The intent WeChat sends when the user opens a file message "in the app", built with the WeChat SDK's own classes. */
    static Intent fromWeChat(String filePath) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject("book", filePath));
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        // content, sdkVersion and the package name feed both their own extras and the checksum
        // extra computed by a.a, so changing one of them in only one place makes the checksum
        // disagree with the extras.
        String content = "weixin://sendreq";
        int sdkVersion = 0x27000D00;
        return new Intent(app(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX);
    }

    @Test
    public void fileFromWeChatLandsOnTheShelf() throws Exception {
        // Network use is switched on directly, as the splash would once the user allows it,
        // because this test never runs the splash.
        IydBaseApplication.isOpenNetwork = true;
        File book = new File(app().getExternalFilesDir(null), "Winter Notes.txt");
        try (FileOutputStream out = new FileOutputStream(book)) {
            out.write("Chapter 1\nThe lamp failed on the first night of winter.\n".getBytes(StandardCharsets.UTF_8));
        }
        // The main screen is built, shown and given two seconds of looper time first, so the
        // WeChat intent arrives while it exists.
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().visible().get();
        TestHost.idle(2);

        WXEntryActivity entry = TestHost.open(fromWeChat(book.getAbsolutePath()));
        assertTrue(entry.isFinishing());
        // Polls with waitFor because the app's actions run on background threads: each check reads
        // the BOOK rows through the data manager, wrapped in db, and passes once any row's file
        // path equals the sent absolute path.
        assertTrue("the file is on the shelf", waitFor(() -> {
            List<Book> books = db(() -> app().getDataManager().getData(DataType.BOOK).queryData());
            return books.stream().anyMatch(b -> book.getAbsolutePath().equals(b.getFilePath()));
        }));
    }
}
