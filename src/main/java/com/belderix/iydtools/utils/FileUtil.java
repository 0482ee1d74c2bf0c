/*
 * Static helpers for file I/O on Android: reading a file into bytes or a string, writing or
 * appending strings and bytes, searching storage for files by name and suffix, splitting path
 * strings, formatting byte counts, guessing a text file's charset, and checking whether a package
 * is known to the package manager. The string writers write only after createParentDirs succeeds,
 * while writeBytesToFile calls it but writes regardless of its result. readFileLines asks
 * detectFileEncoding for a charset before decoding, and findFiles walks two roots through
 * collectFiles into one shared result list. I/O failures are caught and reported through null,
 * false or empty returns.
 */
package com.belderix.iydtools.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.belderix.iydtools.app.IydBaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * A limit in megabytes, 1000 unless reassigned; isSizeWithinMb reads its own parameter of the
     * same name, not this field.
     */
    public static int defaultLimit = 1000;

    /**
     * Returns true only when the workspace's available space is positive and at most the given
     * number of megabytes. Example: with 1000 the limit is 1000 * 1024 * 1024 = 1,048,576,000
     * bytes, computed in long so large limits do not overflow int. Any exception from the storage
     * lookup yields false.
     */
    public static boolean isSizeWithinMb(int defaultLimit) {
        try {
            long size = StorageUtils.getAvailableSpace(StoragePaths.getWorkspace());

            final long sizeLimit = defaultLimit * 1024L * 1024L;

            return size > 0 && size <= sizeLimit;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when the path is null, the file is missing or the read fails; otherwise it
     * decodes the bytes with the platform default charset, not the one detectFileEncoding would
     * choose.
     */
    public static String readFileToString(String filePath) {
        String fileContent = null;
        if (filePath != null) {
            File file = new File(filePath);
            byte[] bytes = readFileBytes(file);
            if (bytes != null) {
                fileContent = new String(bytes);
            }
        }
        return fileContent;
    }

    /**
     * Reads the whole file into memory in 10 KB chunks until read returns -1 at end of stream.
     * Example: a 25,000-byte file is copied as 10,240 + 10,240 + 4,520 bytes. Returns null for a
     * null or missing file, or when an IOException is caught.
     */
    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        if (file != null && file.exists()) {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[1024 * 10];// 10K为单位进行读取
                int len = 0;
                len = fis.read(buffer);
                while (len > 0) {
                    bytestream.write(buffer, 0, len);
                    len = fis.read(buffer);
                }

                fis.close();
                bytes = bytestream.toByteArray();
                bytestream.close();


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bytes;

    }

    /**
     * 添加到字符串到指定文件，如果目录不存在则创建目录
     *
     * @param contents 需要添加的字符串
     * @param filePath 文件路径
     */
    public static boolean appendStringToFile(String contents, String filePath) {
        // Null or empty contents return false without touching the file. The bytes use the
        // platform default charset and a newline follows them, so each call adds one line. Nothing
        // is written unless createParentDirs returns true, which needs a separator at index 1 or
        // later: "logs/a.txt" works, while "a.txt" or "/a.txt" returns false.
        boolean result = false;
        if (!TextUtils.isEmpty(contents)) {
            byte[] bytes = contents.getBytes();
            BufferedOutputStream bos = null;
            try {
                File file = new File(filePath);
                if (createParentDirs(filePath)) {
                    // The true flag opens the file in append mode, keeping its existing content.
                    bos = new BufferedOutputStream(new FileOutputStream(file, true));
                    bos.write(bytes);
                    bos.write("\n".getBytes());
                    result = true;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Write the string to the file defined by the filePath. If missing, create it.
     *
     * @param contents the string ready to be writed.
     * @param filePath the path of the file.
     */
    public static boolean writeStringToFile(String contents, String filePath) {
        // Same rules as appendStringToFile, but the stream opens without append, so an existing
        // file is truncated and replaced, and no newline is added.
        boolean result = false;
        if (!TextUtils.isEmpty(contents)) {
            byte[] bytes = contents.getBytes();
            BufferedOutputStream bos = null;
            try {
                File file = new File(filePath);
                if (createParentDirs(filePath)) {
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    bos.write(bytes);
                    result = true;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Write the bytes to the file defined by the filePath. If missing, create it.
     *
     * @param contents the bytes ready to be writed.
     * @param filePath the path of the file.
     */
    public static boolean writeBytesToFile(byte[] contents, String filePath, boolean append) {
        // Unlike the string writers, the result of createParentDirs is ignored, so a bare name
        // such as "a.txt" is still written relative to the working directory. An empty array is
        // accepted and truncates the file unless append is true. Returns true only after write,
        // flush and close all succeed.
        boolean result = false;
        if (!TextUtils.isEmpty(filePath) && contents != null) {
            try {
                File file = new File(filePath);
                createParentDirs(filePath);
                FileOutputStream fos = new FileOutputStream(file, append);
                fos.write(contents);
                fos.flush();
                fos.close();
                result = true;
            } catch (Exception | OutOfMemoryError e) {
                // failure is reported through the return value
            }
        }
        return result;
    }

    /**
     * 查找指定目录中的所有文件
     *
     * @param containsString   文件名中包含的特定字符串
     * @param includedPostfixs 需要包含的后缀名 (不带.),如txt, pdf等
     */
    public static List<File> findFiles(Application application, String containsString, String... includedPostfixs) {
        // Searches the external storage root first, then the directory from
        // StoragePaths.getDefaultDir, appending both into one list in traversal order. Results are
        // not deduplicated, so a file reachable from both roots appears once per root.
        List<File> results = new ArrayList<>();
        File sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        String targetDirectory;
        if (sdDir.exists() && sdDir.isDirectory()) {
            collectFiles(sdDir, containsString, results, includedPostfixs);
        }

        targetDirectory = StoragePaths.getDefaultDir(application);

        if (!TextUtils.isEmpty(targetDirectory)) {
            File targetDir = new File(targetDirectory);
            if (targetDir.isDirectory()) {
                collectFiles(targetDir, containsString, results, includedPostfixs);
            }
        }

        return results;
    }

    /**
     * recursion and collect files, used in {@link #findFiles(Application, String, String...)}
     *
     * @param dir              the directory for finding file
     * @param containsString   the contained string
     * @param includedPostfixs includedPostfixs
     */
    private static void collectFiles(File dir, String containsString, List<File> results, String... includedPostfixs) {
        // Recurses depth-first into every subdirectory; listFiles returns null for an unreadable
        // directory, which is then skipped.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    collectFiles(file, containsString, results, includedPostfixs);
                } else {
                    String fileName = file.getName();
                    String fileSuffix = null;
                    // The suffix is the text after the last dot and must be non-empty. index > 0
                    // gives a dot-leading name such as ".nomedia" no suffix, so it is skipped, as
                    // is "notes." whose suffix is empty. Example: "Report.PDF" with containsString
                    // "Rep" and postfix "pdf" splits into "Report" and "PDF", which matches.
                    int index = fileName.lastIndexOf(".");
                    if (index > 0 && index != fileName.length()) {
                        fileSuffix = fileName.substring(index + 1);
                        fileName = fileName.substring(0, index);
                    }
                    // The name test is case-sensitive and applies to the base name only; an empty
                    // containsString matches every base name.
                    if (!fileName.contains(containsString) || TextUtils.isEmpty(fileSuffix)) {
                        continue;
                    }
                    // Suffixes compare case-insensitively, and break stops a file from being added
                    // twice when several postfixes match it.
                    for (String postfix : includedPostfixs) {
                        if (postfix.equalsIgnoreCase(fileSuffix)) {
                            results.add(file);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 读取指定文件的扩展名
     */
    public static String getFileExtension(String path) {
        // Paths of three characters or fewer give "". The last dot is searched in the whole path,
        // not only the file name. Extensions under six characters are upper-cased and longer ones
        // become "": "book.epub" gives "EPUB", while "data.backup" gives "" because "backup" has
        // six.
        String extension = "";
        if (path != null && path.length() > 3) {
            int extensionIndex = path.lastIndexOf('.');
            if (extensionIndex >= 0) {
                extension = path.substring(extensionIndex + 1);
                if (extension.length() < 6) {
                    extension = extension.toUpperCase();
                } else {
                    extension = "";
                }
            }
        }
        return extension;
    }

    /**
     * Returns the text after the last File.separator, or the whole string when there is none;
     * "/a/b.txt" gives "b.txt", and a path ending in the separator gives "".
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int index = filePath.lastIndexOf(File.separator);
        if (index >= 0) {
            filePath = filePath.substring(index + 1, filePath.length());
        }
        return filePath;
    }

    /**
     * Cuts the name from getFileName at its last dot: "/a/b.tar.gz" gives "b.tar", and a
     * dot-leading name such as ".nomedia" gives "".
     */
    public static String getFileNameWithoutExtension(String filePath) {
        String fileName = getFileName(filePath);
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int index = fileName.lastIndexOf(".");
        if (index >= 0) {
            fileName = fileName.substring(0, index);
        }
        return fileName;
    }

    /**
     * 格式化文件的大小字符串
     */
    public static String formatFileSize(long fileSize) {
        // Picks the largest binary unit the size reaches; MB and KB values above 100 drop the
        // decimal. Examples: 500 gives "500 B", 1536 gives "1.5 KB", 157,286,400 gives "150 MB",
        // and 3 * 2^30 gives "3.0 GB". String.format uses the default locale, so the decimal
        // separator can be a comma.
        final long K = 1024;
        final long M = K * K;
        final long G = M * K;
        if (fileSize >= G) {
            // @formatter:off
            return String.format("%.1f GB", (float) fileSize / G);
            // @formatter:on
        } else if (fileSize >= M) {
            float f = (float) fileSize / M;
            // @formatter:off
            if (f > 100)
                return String.format("%.0f MB", (float) fileSize / M);
            else
                return String.format("%.1f MB", (float) fileSize / M);
            // @formatter:on
        } else if (fileSize >= K) {
            float f = (float) fileSize / K;
            // @formatter:off
            if (f > 100)
                return String.format("%.0f KB", (float) fileSize / K);
            else
                return String.format("%.1f KB", (float) fileSize / K);
            // @formatter:on
        } else {
            // @formatter:off
            return String.format("%d B", fileSize);
            // @formatter:on
        }
    }

    /**
     * create parent directories if missing
     *
     * @param filePath the file path
     */
    public static boolean createParentDirs(String filePath) {
        // Everything before the last separator is taken as the directory. Returns true if that
        // path already exists or mkdirs creates it. Returns false for empty input, for no
        // separator, or for a separator at index 0, so "/a.txt" yields false. exists() is also
        // true when that path names a regular file.
        boolean result = false;
        if (!TextUtils.isEmpty(filePath)) {
            int index = filePath.lastIndexOf(File.separator);
            if (index >= 1) {
                try {
                    File dirs = new File(filePath.substring(0, index));
                    if (dirs != null && !dirs.exists()) {
                        result = dirs.mkdirs();
                    } else if (dirs != null && dirs.exists()) {
                        result = true;
                    }
                } catch (Exception e) {
                    // failure is reported through the return value
                }
            }
        }
        return result;
    }

    /**
     * 读取文本文件的指定行数
     */
    public static String readFileLines(int lineNumber, String path) {
        // Null for an empty path or for a line count of zero or less.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (lineNumber <= 0) {
            return null;
        }
        // Stays empty when the path is not an existing file or reading fails, so those cases
        // return "" rather than null.
        StringBuffer buffer = new StringBuffer();
        File file = new File(path);
        InputStreamReader read = null;
        try {
            if (file.isFile() && file.exists()) {

                // The charset must be guessed before the reader is built, since InputStreamReader
                // takes it at construction.
                String encoding = detectFileEncoding(path);

                IydLog.i("FileUtil", "encoding=" + encoding);

                read = new InputStreamReader(
                        new FileInputStream(file), encoding);// 考虑到编码格式
                BufferedReader bufferedReader = new BufferedReader(read);
                String lineTxt = null;
                int i = 0;
                // Reads at most lineNumber lines and adds "\n" back to each, since readLine strips
                // terminators; a two-line file asked for 5 lines gives "first\nsecond\n".
                while (i < lineNumber) {
                    lineTxt = bufferedReader.readLine();
                    if (lineTxt == null) {
                        break;
                    }
                    i += 1;
                    lineTxt += "\n";
                    buffer.append(lineTxt);
                }
                read.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }


    /**
     * Returns the BOM's charset when the first bytes carry one. Otherwise it scans from the start
     * and returns "UTF-8" only on finding a complete three-byte sequence before any byte that
     * rules UTF-8 out. Every other outcome, including an empty, unreadable or pure ASCII file, is
     * "GBK".
     */
    public static String detectFileEncoding(String filePath) {
        // Default to GBK when neither a BOM nor UTF-8 sequences are found
        String encoding = "GBK";
        File file = new File(filePath);
        byte[] buf = new byte[3];
        BufferedInputStream bin = null;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            bin = new BufferedInputStream(fin);
            // 标志流的位置，readlimit定义标记位置之前可以多少字节将仍然保持标记有效。
            bin.mark(100);
            // A file shorter than three bytes leaves the rest of buf as zero, which matches no
            // BOM.
            int read = bin.read(buf, 0, 3);
            if (read == -1)
                return encoding; // Empty file!
            // 下面开始检测文件的UTF编码
            if (buf[0] == (byte) 0xFF && buf[1] == (byte) 0xFE) {
                encoding = "UTF-16LE";
                // read is reused as a flag: 1 means a BOM settled the charset, and 0 means the
                // content scan below runs.
                read = 1;
            } else if (buf[0] == (byte) 0xFE && buf[1] == (byte) 0xFF) {
                encoding = "UTF-16BE";
                read = 1;
            } else if (buf[0] == (byte) 0xEF && buf[1] == (byte) 0xBB && buf[2] == (byte) 0xBF) {
                encoding = "UTF-8";
                read = 1;
            } else {
                //无BOM就检测是否为UTF-8
                encoding = "GBK";
                read = 0;
            }
            //还原到最初标记的位置
            bin.reset();
            // reset works because only three bytes were read since mark(100), so the scan starts
            // again at the file's first byte.
            if (read == 0) {
                int readBytes = 0;
                // Bytes below 0x80 match none of the tests and the loop moves on.
                while ((readBytes = bin.read()) != -1) {
                    //0xF0及以上的字节按非UTF-8处理
                    if (readBytes >= 0xF0)
                        break;
                    //单独出现的1000 0000 - 1011 1111不能作为UTF-8的首字节
                    if (0x80 <= readBytes && readBytes <= 0xBF) // 单独出现BF以下的，也算是GBK
                        break;
                    //1100 0000 - 1101 1111，双字节 110x xxxx 10xx xxxx
                    if (0xC0 <= readBytes && readBytes <= 0xDF) {
                        // A valid two-byte pair does not settle UTF-8, because the same pair can
                        // be GBK, so scanning continues. Example: C3 A9 followed only by ASCII
                        // runs to end of file and gives "GBK".
                        readBytes = bin.read();
                        if (0x80 <= readBytes && readBytes <= 0xBF)
                            //双字节 (0xC0 - 0xDF) (0x80 - 0xBF),也可能在GBK范围内
                            continue;
                        else
                            break;
                        //1110 0000 - 1110 1111，三字节 1110 xxxx 10xx xxxx 10xx xxxx
                    } else if (0xE0 <= readBytes && readBytes <= 0xEF) {
                        // A lead byte from 0xE0 to 0xEF followed by two bytes in 0x80 to 0xBF,
                        // such as E4 B8 AD, returns "UTF-8" at once. A missing or out-of-range
                        // follower, including -1 at end of file, ends the scan with "GBK".
                        readBytes = bin.read();
                        if (0x80 <= readBytes && readBytes <= 0xBF) {
                            readBytes = bin.read();
                            if (0x80 <= readBytes && readBytes <= 0xBF) {
                                encoding = "UTF-8";
                                break;
                            } else
                                break;
                        } else
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException ignored) {

                }
            }
        }
        return encoding;
    }

    /**
     * 判断指定包名的应用是否安装.
     */
    public static boolean isAppInstalled(String packageName, IydBaseApplication context) {
        // NameNotFoundException leaves info null, which yields false. GET_UNINSTALLED_PACKAGES
        // also lets the lookup match packages removed with their data kept, so those count as
        // installed too.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (info == null) {
            return false;
        }
        return true;
    }
}
