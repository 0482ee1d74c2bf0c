/*
 * Writes a string to a file, creating missing parent directories first, and reports success as a
 * boolean. The flag selects appending over overwriting.
 */
package com.belderix.iydbooknote.export;

import android.text.TextUtils;

import com.belderix.iydtools.utils.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;

public class TextFileWriter {

    public static boolean writeText(String content, String path, boolean flag) {
        // A null or empty path, or null or empty content, writes nothing and returns false.
        if(!TextUtils.isEmpty(path) && !TextUtils.isEmpty(content)) {
            File to_File = new File(path);
            BufferedReader br = null;

            try {
                FileUtil.createParentDirs(path);
                br = new BufferedReader(new StringReader(content));
                BufferedWriter bw = new BufferedWriter(new FileWriter(to_File, flag));
                // Content is copied through a 10240-char buffer. A 25000-char string takes three
                // reads, of 10240, 10240 and 4520 chars.
                char[] buf = new char[10240];
                int count = 0;
                while((count = br.read(buf)) != -1) {
                    bw.write(buf, 0, count);
                }

                bw.flush();
                br.close();
                bw.close();
                return true;
            } catch (IOException e) {
                // On an I/O error or out of memory, the target file is deleted, including any
                // earlier content when appending, and the method falls through to return false.
                if(to_File != null) {
                    to_File.delete();
                }
            } catch (OutOfMemoryError oom) {
                if(to_File != null) {
                    to_File.delete();
                }
            } finally {
                // Closing the reader again after success does no harm, because closing an already
                // closed reader has no effect.
                if(br != null) {
                    try {
                        br.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return false;
    }
}
