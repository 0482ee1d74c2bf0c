/*
 * Turns a downloaded book directory into one packaged file and records the new path on the Book. A
 * book flagged as PDF has the first file listed in its directory moved into the book's pdf
 * directory. Any other book's directory must hold list.iyd2, password.txt and at least one other
 * .iyd2 chapter file. The list becomes a JSON catalog, each chapter is decoded with the password
 * into a cache directory next to chapters.txt, and that directory is zipped into
 * <bookId>_dst.iydt. Progress, completion and failure are all posted as BookProgressEvent, and
 * every failure path goes through postFailEvent, which also clears the stored file path.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.BookProgressEvent;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileDecoder;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zeroturnaround.zip.commons.IOUtils;
import org.zeroturnaround.zip.ZipUtil;

public class BookDataTransAction extends BaseAction {

    public BookDataTransAction(Context mContext) {
        super(mContext);
    }

    @SuppressWarnings("unused")
    public void onEventBackgroundThread(BookProgressEvent event) {
        // Only request events are processed.
        if (event.isRequest()) {
            Book book = event.book;

            File file = new File(book.getFilePath());
            // At this point the book's file path must be the directory holding the downloaded
            // parts; a plain file fails at once.
            if (file.isDirectory() == false) {
                postFailEvent(event);
                return;
            }

            if (isPDFBook(book)) {// pdf书籍处理
                transPDFBook(book, event);
            } else {

                File inFile = null;
                Map<String, File> outs = new HashMap<>();

                File passFile = null;
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    // list.iyd2 becomes the catalog input and password.txt the key. Any other name
                    // ending in .iyd2 becomes a chapter keyed by its full name, e.g. "12.iyd2".
                    // Subdirectories and other files are skipped.
                    for (File f : files) {
                        if (f.isFile()) {
                            String name = f.getName();
                            if (!"list.iyd2".equals(name)) {
                                if ("password.txt".equals(name)) {
                                    passFile = f;
                                } else {
                                    if (name.endsWith(".iyd2")) {
                                        outs.put(name, f);
                                    }
                                }
                            } else {
                                inFile = f;
                            }
                        }
                    }
                }

                // All three inputs are required before any decoding starts.
                if (passFile == null || inFile == null || outs.size() == 0) {
                    postFailEvent(event);
                    return;
                }

                // The catalog lists only chapters whose .iyd2 files were found above, so it
                // matches what will be decoded.
                String catalog = transCatalog(inFile, outs);
                String password = transPassword(passFile);
                if (TextUtils.isEmpty(catalog) || TextUtils.isEmpty(password)) {
                    postFailEvent(event);
                    return;
                }

                // transIydT returns null as soon as any chapter fails to decode, which sends
                // control to the failure branch below.
                File outFile = transIydT(event, catalog, password, outs);
                String toPath = BookFilePathUtils.getBookDirectory(book.getBookId());
                File out = new File(toPath);
                if (!out.exists()) {
                    out.mkdirs();
                }


                // For a bookId of "b1" the target is "b1_dst.iydt" inside that book's own
                // directory.
                File iydtFile = new File(out, book.getBookId() + "_dst" + ".iydt");

                if (outFile != null && outFile.isDirectory()) {
                    boolean packed = false;
                    try {
                        // Packing runs while holding the IydLog class lock, so it cannot overlap
                        // any other code that synchronizes on that class.
                        synchronized (IydLog.class) {
                            IydLog.reportMainThread();
                            ZipUtil.pack(outFile, iydtFile);
                            packed = true;
                        }
                    } catch (Exception e) {
                        // A packing failure is reported once the temporary directory is removed.
                    }

                    // The temporary decode directory is removed once packing has been attempted.
                    // It goes even if packing threw, because that exception is caught above.
                    if (outFile.isDirectory()) {
                        try {
                            org.zeroturnaround.zip.commons.FileUtils.deleteDirectory(outFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failure is posted only after cleanup, so a failed pack leaves no working
                    // directory behind.
                    if (!packed) {
                        postFailEvent(event);
                        return;
                    }

                    String iydtFilePath = iydtFile.getAbsolutePath();
                    // The store is updated before the completion event is posted, so listeners
                    // that read the Book see the new path.
                    updateDBBook(book, iydtFilePath);
                    // post完成消息
                    mEventBus.post(new BookProgressEvent(book, iydtFilePath, event.activityClass));
                } else {
                    postFailEvent(event);
                }
            }
        }
    }

    /**
     * Takes the first entry that listFiles returns and moves it to <bookDir>pdf/<bookId>.pdf, but
     * only if its name ends in ".pdf". The order of listFiles is not specified, so a directory
     * with several entries may yield any of them. If renameTo returns false, the method falls
     * through to the failure event.
     */
    private void transPDFBook(Book book, BookProgressEvent event) {
        String targetPath = book.getFilePath();
        File targetFile = new File(targetPath);
        if (targetFile.isDirectory()) {
            File[] files = targetFile.listFiles();
            if (files != null && files.length > 0) {

                File realPDF = files[0];
                if (realPDF != null && realPDF.getName().endsWith(".pdf")) {// 获取到最终判定的pdf文件
                    String toFileDir = BookFilePathUtils.getBookDirectory(book.getBookId()) + "pdf" + File.separator;
                    File out = new File(toFileDir);
                    if (!out.exists()) {
                        out.mkdirs();
                    }
                    File toFile = new File(out, book.getBookId() + ".pdf");
                    if (realPDF.renameTo(toFile)) {// 移动成功
                        updateDBBook(book, toFile.getAbsolutePath());
                        // post完成消息
                        mEventBus.post(new BookProgressEvent(book, toFile.getAbsolutePath(), event.activityClass));
                        return;
                    }
                }
            }
        }

        postFailEvent(event);
    }

    /**
     * A book counts as PDF when its download status is non-empty and its file path contains "pdf"
     * anywhere, e.g. ".../pdfbooks/x". The text of the status itself is never checked.
     */
    private boolean isPDFBook(Book book) {
        boolean isPdf = false;
        if (book != null) {
            String pdfTag = book.getDownloadStatus();
            String bookPath = book.getFilePath();
            if (!TextUtils.isEmpty(pdfTag) && bookPath.contains("pdf")) {
                isPdf = true;
            }
        }
        return isPdf;
    }

    /**
     * A progress event carries only the book id and a percentage, not the Book.
     */
    private void postProgressEvent(BookProgressEvent event, int progress) {
        // post完成消息--进度
        mEventBus.post(new BookProgressEvent(event.book.getBookId(), progress, event.activityClass));
    }

    /**
     * A failure both clears the stored file path, because updateDBBook receives null, and posts an
     * event that carries only the book id.
     */
    private void postFailEvent(BookProgressEvent event) {
        Book book = event.book;
        updateDBBook(book, null);
        // post失败消息
        mEventBus.post(new BookProgressEvent(book.getBookId(), event.activityClass));
    }

    /**
     * Marks the book downloaded, sets its path, resets ExtLongA to 0 and writes it. Any exception
     * from the update is swallowed, so callers go on to post their events either way.
     */
    private void updateDBBook(Book book, String iydtFilePath) {
        try {
            book.setDownloaded(true);
            book.setFilePath(iydtFilePath);
            book.setExtLongA(0x00L);

            ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).updateData(book);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a working directory for each book under the cache directory, named <bookId>transIyd.
     * It writes the catalog JSON there as chapters.txt, then decodes the chapters into the same
     * directory. The directory itself is returned only if every chapter decoded.
     */
    private File transIydT(final BookProgressEvent event, String catalog, String password, Map<String, File> inDirs) {
        String toDir = StoragePaths.getCacheDir() + File.separator
                + event.book.getBookId() + "transIyd" + File.separator;
        File out = new File(toDir);
        if (!out.exists()) {
            out.mkdirs();
        }

        File outCatalog = new File(out, "chapters.txt");
        writeData(catalog.getBytes(), outCatalog);

        return contentCopyFile(event, out, inDirs, password) ? out : null;
    }

    /**
     * Decodes each chapter into <name>.txt in outDir and stops at the first chapter whose decoded
     * file is missing. HashMap iteration order is unspecified, so chapters are not processed in
     * catalog order.
     */
    private boolean contentCopyFile(final BookProgressEvent event, File outDir, Map<String, File> inDirs, String password) {
        int total = inDirs.size();
        Iterator<File> iterator = inDirs.values().iterator();
        int index = 1;
        while (iterator.hasNext()) {
            File inFile = iterator.next();
            String fileName = FileUtil.getFileNameWithoutExtension(inFile.getName());
            File outFile = new File(outDir, fileName + ".txt");
            File decodedFile = deCodeFile(inFile, outFile, password);
            if (decodedFile == null || !decodedFile.exists()) {// 解密失败直接退出
                return false;
            }
            // post完成消息--进度
            postProgressEvent(event, (100 * (++index)) / total);
        }

        return true;
    }

    /**
     * Builds a new decoder for each chapter from the password text. The caller checks only the
     * File that comes back.
     */
    private File deCodeFile(File inFile, File outFile, String password) {
        FileDecoder decoder = new FileDecoder(mIydApp, password);
        return decoder.decode(inFile, outFile.getAbsolutePath(), 1);
    }

    /**
     * Returns false on any exception; the stream is closed in finally on both paths.
     */
    private boolean writeData(byte[] result, File out) {
        BufferedOutputStream outStream = null;
        try {
            outStream = new BufferedOutputStream(new FileOutputStream(out));
            outStream.write(result);
            outStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.closeQuietly(outStream);
        }
        return true;
    }

    /**
     * Uses the whole file content as the password, including any trailing newline. A read error
     * gives null, which the caller treats like an empty password.
     */
    private String transPassword(File passFile) {
        String passCoder = null;
        try {
            passCoder = org.zeroturnaround.zip.commons.FileUtils.readFileToString(passFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return passCoder;
    }

    /**
     * Reads the list as UTF-8, one line at a time, and splits each line on '|'. A line needs at
     * least four fields: field 0 is the chapter id and field 1 its name. Lines whose chapter file
     * is absent are dropped while order numbers stay contiguous. For example, lines for c1, c2 and
     * c3 with c2 missing give orders 1 and 2. Returns null on a read error or when no line
     * matched.
     */
    private String transCatalog(File inFile, Map<String, File> outs) {
        BufferedReader in = null;
        JSONArray catalogJson = new JSONArray();
        try {
            in = new BufferedReader(new InputStreamReader(
                    new FileInputStream(inFile), "UTF-8"));
            String line = null;
            String cId = null;
            int i = 1;
            while ((line = in.readLine()) != null) {
                final String[] split = line.split("\\|");
                if (split == null || split.length < 4) {
                    continue;
                }
                cId = split[0];
                // A line matches only if "<id>.iyd2" was among the chapter files collected from
                // the directory.
                if (outs.containsKey(cId + ".iyd2")) {
                    JSONObject temp = getChapterJson(i, cId, split[1]);
                    if (temp == null) {
                        continue;
                    }
                    // The order number moves on only after a successful entry, so skipped lines
                    // leave no gaps.
                    i++;
                    catalogJson.put(temp);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return catalogJson.length() == 0 ? null : catalogJson.toString();
    }

    /**
     * Returns null if a put throws, and the caller then skips that line without using up an order
     * number.
     */
    private JSONObject getChapterJson(int order, String cId, String cName) {
        JSONObject json = new JSONObject();
        try {
            json.put("order", order);
            json.put("cId", cId);
            json.put("cName", cName);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

}
