/*
 * XORs a file's contents with one byte, taken either from the key string or the fixed 0xE3, and
 * writes the result to a new file. processFile streams the source through applyCipher in 4096-byte
 * chunks. XOR with the same byte twice restores the input, so running processFile again in the
 * same mode on the output recovers the original.
 */
package com.belderix.iydtools.utils;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件异或加解密工具
 */
public final class FileXorCipher {

    private Application mContext;
    private String key;

    public FileXorCipher(Application context, String key) {
        this.mContext = context;
        this.key = key;
    }

    /**
     * 字节数组异或
     *
     * @param data
     * @param mode 1: 用密钥字节异或; 2: 用固定字节 0xE3 异或
     * @return
     */
    protected byte[] applyCipher(byte[] data, int mode) {
        // Works in place: the returned array is the one passed in. A mode other than 1 or 2 leaves
        // the bytes unchanged.
        byte[] result = data;
        switch (mode) {
            case 1:
                byte keyByte = getKeyByte();
                for (int i = 0, l = result.length; i < l; i++) {
                    result[i] ^= keyByte;
                }
                break;
            case 2:
                for (int i = 0, l = result.length; i < l; i++) {
                    result[i] ^= (byte) 0xE3;
                }
                break;
        }
        return result;
    }

    /**
     * 取字节
     *
     * @return
     */
    public byte getKeyByte() {
        byte keyByte;
        try {
            // The cast keeps the low 8 bits, so "300" gives 44 and "-1" gives 0xFF. A null or
            // non-numeric key falls back to 0xE3.
            keyByte = (byte) Integer.parseInt(key);
        } catch (Exception e) {
            keyByte = (byte) 0xE3;
        }
        return keyByte;
    }

    /**
     * 文件异或
     *
     * @param file   目标文件
     * @param dest   输出文件路径
     * @param mode   异或方式
     * @return 返回目标文件
     */
    public File processFile(File file, String dest, int mode) {
        File dstFile = null;
        // A null or blank destination returns null without reading the source.
        if (dest != null && !"".equals(dest.trim())) {
            dstFile = new File(dest);
            if (dstFile.exists()) {
                dstFile.delete();
            }
            try {
                FileInputStream fin = new FileInputStream(file);
                FileOutputStream fout = new FileOutputStream(dstFile);
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream(4096);
                byte[] buf = new byte[4096];
                int bytesRead;

                while ((bytesRead = fin.read(buf)) != -1) {
                    // The whole buffer is XORed but only bytesRead bytes are written, so stale
                    // bytes past a short final read never reach the output. The array is reused in
                    // place, so each read overwrites the previous chunk's XORed bytes.
                    buf = applyCipher(buf, mode);
                    fout.write(buf, 0, bytesRead);
                    fout.flush();
                }

                fin.close();
                fout.close();
                byteOut.close();
            } catch (IOException e) {
                e.printStackTrace();
                dstFile.delete();
                dstFile = null;
            }
        }
        return dstFile;
    }
}
