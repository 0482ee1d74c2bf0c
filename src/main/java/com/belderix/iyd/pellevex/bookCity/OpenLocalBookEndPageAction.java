/*
 * Opens the end page for a local book. It looks up the shelf record by database id and builds a
 * keyword from the title and author, Base64-encoded. The keyword is added to the tail-page URL,
 * which is then opened through a BookUrlOpenEvent. For a text file with no stored author, the
 * author is read from the first lines of the file.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.bookcity.OpenLocalBookEndPageEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.regex.Pattern;

public class OpenLocalBookEndPageAction extends BaseAction {
    public OpenLocalBookEndPageAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenLocalBookEndPageEvent event) {
        if (!event.isRequest()) {
            return;
        }

        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(event.id));
        String url = ApiUrls.localBookTailUrl;
        // If there is no record, the URL is opened without a keyword parameter.
        if (book != null) {
            String postData = "";
            if (!TextUtils.isEmpty(book.getBookName())) {
                // With title "Dune" and author "Herbert" the data is "Dune;Herbert". With no
                // author it is "Dune;".
                postData += book.getBookName() + ";";
            }

            String filePath = book.getFilePath();
            String keyWord = "";
            if (!TextUtils.isEmpty(book.getAuthor())) {
                postData += book.getAuthor();
            } else if (filePath != null && filePath.endsWith(".txt")) {
                String author = getTxtAuthor(filePath);
                if (!TextUtils.isEmpty(author))
                    postData += author;
            }
            if (!TextUtils.isEmpty(postData)) {
                // NO_WRAP keeps the Base64 text on one line so it fits in a query string. If the
                // data is empty, the keyword stays "" and the URL ends in "keyWord=".
                keyWord = ByteConverter.encodeBase64(postData, Base64.NO_WRAP);
            }
            IydLog.i("OLBEP", "postData=" + postData);
            // Uses "&" if the base URL already has a query, and "?" if it does not.
            if (url.contains("?")) {
                url += "&keyWord=" + keyWord;
            } else {
                url += "?keyWord=" + keyWord;
            }
        }


        BookUrlOpenEvent urlOpenEvent = new BookUrlOpenEvent(event.fromClass, url, mIydApp.getRef());
        mEventBus.post(urlOpenEvent);
    }

    /**
     * Reads up to ten lines through FileUtil and looks for the first line with the marker. The
     * author is the text after the marker's three characters, up to the first whitespace. For
     * example, "…作者：Li Bai" gives "Li". If a space comes right after the marker, the first split
     * part is empty, so the result is "".
     */
    private String getTxtAuthor(String filePath) {
        if (filePath.endsWith(".txt")) {
            String author = "";

            String fileTitle = FileUtil.readFileLines(10, filePath);
            String[] strings = fileTitle.split("\n");
            Pattern authorPattern = Pattern.compile("作者：");

            for (String str : strings) {
                if (authorPattern.matcher(str).find()) {
                    String authorString = str.substring(str.indexOf("作者：") + 3);
                    String[] nameString = authorString.split("\\s");
                    if (nameString.length > 0) {
                        author = nameString[0];
                    }
                    // Returns at the first matching line, even if the name found there is empty.
                    return author;
                }
            }
        }


        return "";
    }
}
