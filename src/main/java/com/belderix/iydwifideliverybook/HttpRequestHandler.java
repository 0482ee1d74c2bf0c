/*
 * Serves one HTTP request on a socket whose headers are already parsed. It returns static pages
 * from the app's assets or handles the three actions the upload page calls. RequestTask must call
 * setParser with a reader that has already consumed the headers, because handle routes on the
 * parser's URI and the upload code keeps reading the body from the same socket stream. Uploads are
 * written to a cache file while progress goes to the DeliveryListener, and onBookOpened is called
 * only after the success response is sent. Listing returns JSON built from the books directory,
 * and deletion only reports the name to the listener.
 */
package com.belderix.iydwifideliverybook;

import android.content.res.AssetManager;
import android.util.Base64;
import android.util.Log;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求处理类,返回页面文件,接收上传的书籍,返回书籍列表或删除书籍
 */
public class HttpRequestHandler {
    /**
     * Set by setParser before handle; it supplies the URI and the request's Content-Length.
     */
    HttpRequestReader parser;

    OutputStream output;

    InputStream input;

    DeliveryListener callback;

    WifiDeliveryBookActivity activity;

    /**
     * If the socket streams can't be opened, the error is only printed and all four fields stay
     * null.
     */
    public HttpRequestHandler(Socket socket, DeliveryListener callback, WifiDeliveryBookActivity activity) {
        super();
        try {
            this.output = socket.getOutputStream();
            this.input = socket.getInputStream();
            this.callback = callback;
            this.activity = activity;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务处理
     */
    public void handle() throws IOException {

        // This is a plain substring test. "/?action=getBooksList" goes to handleAction, while
        // "/upload.html" or "/js/a.js?v=2" are served as assets.
        if (parser.getUri().contains("?action")) { // 检测url中是否包含查询操作
            handleAction(parser.getUri());
        } else {// 默认返回assets中的页面文件
            serveAsset();
        }
    }

    /**
     * 处理Get和Post等请求,接收上传文件,或是以Json的格式返回当前手机的书籍列表或是删除书籍的回调
     *
     * @param input requestUri
     */
    public void handleAction(String input) throws IOException {
        // Dispatch is by substring, checked in this order. The first test reads the argument and
        // the later ones read the parser's URI, which handle passes in as the same value.
        if (input.contains("?action=addBook")) {
            // The first body line is taken as the multipart boundary and keeps its trailing CRLF,
            // so receiveUpload compares whole lines including the line ending.
            String boundary = readLine(this.input);
            while (!readLine(this.input).contains(boundary)) ;
            // This line is expected to be the part's Content-Disposition header, from which
            // parseParams pulls the field name and file name.
            String nextLine = readLine(this.input);
            HashMap<String, String> headers = parseParams(nextLine);
            String fileName = headers.get("filename");
            // This is the Content-Length of the whole request body, multipart headers and
            // boundaries included, and it serves as the total for progress.
            long contentLength = parser.getContentLength();
            // Skips the part's Content-Type line and the blank line, leaving the stream at the
            // first byte of the file data.
            readLine(this.input);
            readLine(this.input);
            String targetDir = StoragePaths.getWifiBooksDir();
            FileUtil.createParentDirs(targetDir);
            // Data goes to a side file, e.g. "a.txt" is written as "a.txt.iydCache". onBookOpened
            // renames it to the plain name only after a completed upload.
            String targetPath = targetDir + fileName + ".iydCache";
            // The row is posted before any data arrives, so the screen switches to the delivering
            // view with the book at progress 0.
            callback.addBook(new BookEntry(fileName, 0, contentLength));
            receiveUpload(fileName, contentLength, boundary, targetPath); // 文件上传
        } else if (parser.getUri().contains("?action=getBooksList")) {
            String targetDir = StoragePaths.getWifiBooksDir();
            FileUtil.createParentDirs(targetDir);
            // Asking for the list sets the activity's transferring flag through the listener.
            callback.onClientDisconnected();
            // Every regular file in the directory is listed, including unfinished .iydCache files.
            // The id field is just the index in this listing order.
            List<File> booksList = listBooks(targetDir);
            JSONArray bookArray = new JSONArray();
            if (booksList != null) {
                JSONObject jsonBook;
                File book;
                for (int i = 0; i < booksList.size(); i++) {
                    book = booksList.get(i);
                    jsonBook = new JSONObject();
                    try {
                        jsonBook.put("id", i);
                        jsonBook.put("size", book.length());
                        jsonBook.put("name", book.getName());
                        bookArray.put(jsonBook);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // An empty or missing directory gives "[]".
            sendResponse(output, 200, bookArray.toString());
        } else if (parser.getUri().contains("?action=delBook")) {
            // The query regex only captures pairs preceded by '&', so "/?action=delBook&name=X"
            // yields name=X.
            HashMap<String, String> params = parseParams(input);
            String name = params.get("name");
            // The name is Base64-decoded with the platform default charset; if decoding throws,
            // the raw parameter value is kept.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                try {
                    name = new String(Base64.decode(name, Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 只保留文件名,防止删除书籍目录以外的文件
            if (name != null) {
                name = new File(name).getName();
            }
            // Only the bare file name reaches the listener, which posts the UI removal and the
            // delete notice; no file is removed in this method.
            callback.onBookDeleted(name);
            String message = "删除成功";
            JSONObject json = new JSONObject();
            try {
                json.put("flag", 1);
                json.put("message", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply is always flag 1 with a fixed message, whether or not any row matched.
            sendResponse(output, 200, json.toString());
        }
    }

    /**
     * Returns regular files only, never subdirectories. A missing path or a null listing gives an
     * empty list.
     */
    private List<File> listBooks(String dir) {
        List<File> books = new ArrayList<File>();
        File file = new File(dir);// 获取其file对象
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                File f;
                for (int i = 0; i < files.length; i++) {
                    f = files[i];
                    if (f.isFile()) {
                        books.add(f);
                    }
                }
            }
        }
        return books != null ? books : null;
    }

    /**
     * Copies file data from the socket to path until a line matching the boundary appears or the
     * stream ends. Each read buffer is split at '\n' and written line by line, so a boundary line
     * can be detected and left out; bytes after the last newline are written as they are. After
     * every read the listener gets an entry with the running byte count. End of stream counts as
     * an abort: the listener deletes the partial files and no response is sent.
     */
    private void receiveUpload(String fileName, long fileLength, String boundary, String path) throws IOException {
        boolean aborted = false;
        FileOutputStream fileOutputStream = new FileOutputStream(path, false);
        byte[] buf = new byte[1024 * 256]; // 256k
        String uploadBoundary = boundary;
        int bytesRead = 0;
        long read = 0;
        long left = fileLength;
        boolean endOfStream = false;
        boolean withinBoundary = false;
        // The boundary bytes include the CRLF that readLine kept.
        byte[] b = uploadBoundary.getBytes("UTF-8");
        int boundaryLength = b.length;
        while (!endOfStream) {
            // Reads straight from the socket stream, continuing right after the part headers that
            // readLine consumed.
            bytesRead = input.read(buf);
            if (bytesRead < 0) {
                aborted = true;
                callback.onBookRequested(fileName);
                break;
            }

            read = bytesRead;
            int lastPos = 0;
            int pos = 0;
            outer:
            while (pos < bytesRead) {
                // Finds the next '\n'. If the buffer ends first, the remaining bytes are handled
                // after the loop.
                while (buf[pos] != '\n') {
                    pos++;
                    if (pos >= bytesRead)
                        break outer;
                }
                pos++;
                int lineLen = pos - lastPos;
                // A line is a candidate only if its length, newline included, equals the boundary
                // length or one more. For example, with a 40-byte boundary, lines of 40 or 41
                // bytes are compared byte by byte against those 40 bytes.
                if (lineLen == boundaryLength || lineLen == boundaryLength + 1) {
                    withinBoundary = true;
                    for (int i = lastPos, j = 0; i < pos; i++, j++) {
                        if (buf[i] != b[j]) {
                            withinBoundary = false;
                            break;
                        }
                        if (j + 1 == b.length)
                            break;
                    }
                } else
                    withinBoundary = false;
                if (withinBoundary) {
                    // 遇到结束分隔行,停止写入
                    endOfStream = true;
                    // Stops before the boundary line so none of it is written.
                    pos = lastPos;
                    break;
                }
                fileOutputStream.write(buf, lastPos, lineLen);
                lastPos = pos;
            }
            // Writes the tail after the last newline, which can be a partial line that continues
            // in the next read.
            if (!withinBoundary && !endOfStream) {
                if (lastPos < bytesRead)
                    fileOutputStream.write(buf, lastPos, bytesRead - lastPos);

            }
            // left counts down from the request Content-Length. With 1,000,000 and a first read of
            // 262,144 bytes, the entry reports 262,144 received.
            left -= read;

            // removeBook posts an UpdateEntryTask that replaces the newest list row with this
            // entry. The byte count is cast to int for the constructor.
            callback.removeBook(new BookEntry(fileName, (int) (fileLength - left), fileLength));

        }
        fileOutputStream.flush();
        fileOutputStream.close();

        // The response goes out before onBookOpened renames the cache file, so the client gets its
        // answer even if the rename then fails.
        if (!aborted) {
            this.sendResponse(output, 200, "传输成功");
            callback.onBookOpened(fileName);
        }
    }

    /**
     * Handles two formats: a Content-Disposition header line yields name and filename, and
     * anything else is read as a query string. When the regex does not match, the header branch
     * stores empty strings.
     */
    private HashMap<String, String> parseParams(String input) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (input.contains("Content-Disposition:")) {
            Matcher matcher = Pattern.compile(".+name=\"(.+)\".+filename=\"(.+)\"").matcher(input);
            String name = "", filename = "";
            while (matcher.find()) {
                name = matcher.group(1);
                filename = matcher.group(2);
            }
            map.put("Content-Disposition", "form-data");
            map.put("name", name);
            // Keeps only what follows the last backslash, e.g. "C:\books\a.txt" becomes "a.txt",
            // before File.getName drops any '/' path part.
            int index = filename.lastIndexOf("\\");
            if (index != -1)
                filename = filename.substring(index + 1);
            // 只保留文件名,防止写到书籍目录以外
            filename = new File(filename).getName();
            map.put("filename", filename);
        } else {
            // The leading action pair has no '&' before it, so it is never captured here and is
            // added by hand below.
            Matcher matcher = Pattern.compile("&(\\w+)=([^&]+)", Pattern.DOTALL).matcher(input);
            while (matcher.find()) {
                map.put(matcher.group(1), matcher.group(2));
            }
            map.put("/?action", "delBook");
        }
        IydLog.e("WIFIBook", "line :" + input);
        IydLog.e("WIFIBook", "Params :" + map);
        return map;
    }

    /**
     * Writes a complete minimal response in which the message is both the reason phrase and the
     * body. For example, "[]" gives "HTTP/1.1 200 []" with Content-Length 2. Length and body use
     * the platform default charset, and write errors are only printed.
     */
    private void sendResponse(OutputStream outputStream, int responseCode, String responseMessage) {
        String response = "";
        responseMessage = responseMessage == null ? "" : responseMessage;
        response = "HTTP/1.1 " + responseCode + " " + responseMessage + "\r\nContent-Type: text/html\r\nContent-Length: "
                + responseMessage.getBytes().length + "\r\n\r\n" + responseMessage;
        try {
            outputStream.write(response.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回assets/wifi目录下的页面文件,找不到时返回404
     */
    public void serveAsset() throws IOException {
        byte[] buf = new byte[1024 * 256]; // 256k
        InputStream is = null;
        String filePath = parser.getUri();
        // Drops the query only when '?' is not the first character, e.g. "/upload.html?x=1"
        // becomes "/upload.html".
        if (filePath.indexOf("?") > 0)
            filePath = filePath.substring(0, filePath.indexOf("?"));
        AssetManager am = IydBaseApplication.instance.getAssets();
        try {
            is = am.open("wifi" + filePath);// wifi Uri,需要包含前缀名
            Log.e("--PCPAGER", "wifi" + filePath);
            // Content-Length comes from available() on the asset stream, and the type comes from
            // the full URI, query included. The body is then streamed in 256 KB chunks.
            String response = "HTTP/1.1 200 OK\r\nContent-Type: " + getMimeType(parser.getUri()) + "\r\nContent-Length: "
                    + is.available() + "\r\nConnection: close\r\n\r\n";
            output.write(response.getBytes());
            int read = -1;
            while ((read = is.read(buf, 0, buf.length)) != -1) {
                output.write(buf, 0, read);
            }
        } catch (FileNotFoundException e) {
            // A missing asset gets a 404 with "File Not Found" as both reason and body. Other I/O
            // errors are only printed, and the stream is closed in either case.
            this.sendResponse(output, 404, "File Not Found");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Chooses by substring or suffix in this order. Any URI containing "?action=" is JSON, and an
     * unmatched name such as "/img/a.gif" gives an empty string.
     */
    private String getMimeType(String fileName) {
        String type = "";

        if (fileName.contains("?action=")) {
            type = "application/json"; // 返回Json数据类型

        } else if (fileName.contains("?action=swf")) {
            type = "application/x-shockwave-flash"; // 返回swf数据类型
        } else if (fileName.endsWith("png")) {
            type = "image/png";
        } else if (fileName.endsWith("jpg")) {
            type = "image/jpg";
        } else if (fileName.endsWith("js")) {
            type = "text/javascript"; // 返回js数据类型
        } else if (fileName.endsWith("html")) {
            type = "text/html";
        } else if (fileName.endsWith("css")) {
            type = "text/css";
        }
        System.out.println("type" + type);
        return type;
    }

    public void setParser(HttpRequestReader parser) {
        this.parser = parser;
    }

    /**
     * Reads one byte at a time up to and including '\n', so no body bytes are taken past the line.
     * The result keeps its line ending, and a stream that ends first throws.
     */
    private String readLine(InputStream inputStream) throws IOException {
        ArrayList<Byte> charArray = new ArrayList<Byte>();
        byte nextChar;
        do {
            int c = inputStream.read();
            if (c == -1) {
                throw new IOException("Unexpected end of stream");
            }
            nextChar = (byte) c;
            charArray.add(nextChar);
        } while (nextChar != '\n');

        byte[] charBytes = new byte[charArray.size()];
        for (int i = 0; i < charArray.size(); i++) {
            charBytes[i] = charArray.get(i).byteValue();
        }
        charArray.clear();
        return new String(charBytes, "UTF-8");
    }
}
