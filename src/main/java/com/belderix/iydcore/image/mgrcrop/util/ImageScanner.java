/*
 * Queries the shared media store for images larger than 20480 bytes and returns their file paths,
 * sorted by album (bucket) display name.
 */
package com.belderix.iydcore.image.mgrcrop.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public class ImageScanner {

    public ArrayList<String> loadImagePaths(Context cxt) {
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, so column 0 of each row is the file path.
            String[] columns = new String[] { MediaStore.Images.Media.DATA };
            String where = MediaStore.Images.Media.SIZE + ">?";
            String[] whereArgs = new String[] { String.valueOf(20480) };
            String orderBy = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
            cursor = cxt.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, where,
                    whereArgs, orderBy);

            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    String path = cursor.getString(0);
                    list.add(path);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            // Query or cursor errors are logged, and whatever paths were gathered before the error
            // are still returned.
            Logger.error("getImageList error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.debug("共计 " + list.size() + "张图片");
        return list;
    }

}
