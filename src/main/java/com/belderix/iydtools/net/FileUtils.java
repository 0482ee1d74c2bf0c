package com.belderix.iydtools.net;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.zeroturnaround.zip.commons.IOUtils;

public class FileUtils {
    /**
     * 追加文本内容到文件
     *
     * @param path
     * @param content
     */
    public static void appendText(String path, String content) {
        // Opens in append mode, so existing content is kept and a missing file is created; errors
        // are only printed, never rethrown.
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(path, true);
            // Uses the platform default charset, so non-ASCII text may encode differently across
            // devices.
            os.write(content.getBytes());
            os.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(os);
        }
    }
}
