/*
 * Picks the BookDocument subclass for a file from its extension and constructs it, and each
 * constructor also parses the chapter list. Returns null for an empty path, a file still missing
 * after one retry, or an extension with no match.
 */
package com.belderix.iydreader.book;

import android.text.TextUtils;

import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

public class DocumentFactory {

    public static BookDocument createDocument(String bookPath) {
        if (TextUtils.isEmpty(bookPath)) {
            IydLog.i("readerTH", "if (TextUtils.isEmpty(bookPath))");
            return null;
        }

        BookDocument docModel = null;

        File file = new File(bookPath);
        // A missing file gets a single two-second wait and a fresh check; an interruption only
        // ends the wait early.
        if (!file.exists()) {
        	try {
        		IydLog.i("readerTH", "Thread.sleep(2000)");
        		Thread.sleep(2000);
        		file = new File(bookPath);
        	} catch (InterruptedException e) {
        		e.printStackTrace();
        	}
        }
        if (file.exists()) {
        	IydLog.i("readerTH", "if (file.exists())");
            String type = FileUtil.getFileExtension(bookPath);
            IydLog.i("readerTH", "type="+type);
            if ("EPUB".equals(type)) {
                docModel = new EpubDocument(file);
            } else if ("TXT".equals(type)) {
                docModel = new TxtDocument(file);
            } else if ("IYDT".equals(type)) {
                docModel = new TxtBookModel(file);
            } else if ("IYDE".equals(type)) {
                docModel = new EpubModel(file);
            } else if ("UMD".equals(type)) {
                docModel = new UmdDocument(file);
            } else if ("PRC".equals(type) || "PDB".equals(type)
                    || "MOBI".equals(type) && BookHelper.isMobi(file)) {
                docModel = new MobiModel(file);
            } else {
                docModel = null;
            }

        } else {
        	docModel = null;
        }
        IydLog.i("readerTH", "docModel file.exists="+file.exists()+"    file="+file);
        return docModel;
    }
}
