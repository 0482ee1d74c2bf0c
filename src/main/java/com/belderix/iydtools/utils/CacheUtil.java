/*
 * readObject reverses plain Java serialization: the file named key inside dir is read back as one
 * object that the caller must cast.
 */
package com.belderix.iydtools.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Reads objects kept with Java serialization, one file per key in a cache folder.
 */
public class CacheUtil {

    /**
     * Returns the object stored under key in dir, or null when the key is empty, there is no such
     * file or it cannot be read back.
     */
    public static Object readObject(String key, String dir) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(dir)) {
            return null;
        }
        File file = new File(dir, key);
        // isFile is false for a missing path and for a directory, so both give null without
        // opening anything.
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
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
    }
}
