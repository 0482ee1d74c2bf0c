/*
 * Handles a CompressFileEvent on a background thread. It marks the event's bundle with isNetDisk,
 * adds the file paths of every book whose AddedFrom equals 3, and posts an OpenActivityEvent that
 * opens IydFileImportResultActivity with that bundle.
 */
package com.belderix.iyd.pellevex.netdisk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.importfile.CompressFileEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydfileimport.IydFileImportResultActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.IydLog;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SendBundleAction extends BaseAction {

    public SendBundleAction(Context context){
        super(context);
    }
    public void onEventBackgroundThread(CompressFileEvent event){
        // The event's own bundle is changed in place rather than copied.
        Bundle bundle=event.bundle;

        IydLog.i("ddqq","我是压缩文件，我走了这里2222");

        bundle.putBoolean("isNetDisk",true);
        Intent intent = new Intent();
        IydVenusApp app = (IydVenusApp) mIydApp;
        List<Book> bookList = app.getDataManager().getData(DataType.BOOK).queryDataByWhere(BookDao.Properties.AddedFrom.eq((byte) 3));
        // The set drops duplicate paths and stays empty when the query returns null or no books.
        Set<String> set=new HashSet<String>();
        if(bookList!=null){
            for(Book book:bookList){
                set.add(book.getFilePath());
            }
        }
        // A HashSet is Serializable, so the cast holds; the paths travel under the key netBook.
        bundle.putSerializable("netBook",(Serializable)set);


        // The whole bundle travels as one extra named bundle, not as top-level intent extras.
        intent.putExtra("bundle", bundle);
        intent.setClass(mIydApp, IydFileImportResultActivity.class);

        IydLog.i("ddqq","我是压缩文件，SendBundleAction");
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
