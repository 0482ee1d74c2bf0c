/*
 * Decodes images from byte arrays or files at reduced resolution, cuts and shrinks bitmaps into
 * square thumbnails, and saves bitmaps as JPEG. Every decoder makes two passes with one Options
 * object. The first pass reads bounds only and fills outWidth and outHeight; a sample size is
 * computed from them; the second pass decodes the pixels. There are two sizing rules:
 * calculateInSampleSize picks a power of two, while computeSampleSize rounds a side ratio.
 */
package com.belderix.iydtools.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap decodeSampledBytes(byte[] bytes, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // RGB_565 stores 2 bytes per pixel with no alpha, which is half of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set, this call returns no bitmap; it only fills outWidth and
        // outHeight for the sizing step.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Takes a square from the top-left corner whose side is the shorter of width and height, then
     * scales it to 200x200 if it is larger. For a 300x500 input the top 300x300 is cut and scaled
     * to 200x200; a 150x400 input returns its 150x150 crop unscaled. The input bitmap is never
     * recycled here.
     */
    public static Bitmap cropToSquareThumb(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (height >= width) {
            height = width;
        }

        Bitmap crop = Bitmap.createBitmap(bitmap, 0, 0, height, height);
        if (height > 200) {
            Bitmap scale = Bitmap.createScaledBitmap(crop, 200, 200, true);
            // createBitmap may return the source itself when the region covers it entirely, and
            // recycling it then would destroy the caller's bitmap.
            if (crop != bitmap) {
                crop.recycle();
            }
            return scale;
        }
        return crop;
    }

    /**
     * Writes JPEG at quality 80 and creates parent directories first; an existing file is
     * truncated by the stream. IO failures are printed and swallowed, so the caller gets no
     * signal.
     */
    public static void saveJpeg(Bitmap bitmap, String path) {
        File tmpFile = new File(path);
        try {
            tmpFile.getParentFile().mkdirs();
            tmpFile.createNewFile();
            if (tmpFile.exists()) {
                FileOutputStream fos = new FileOutputStream(tmpFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty path, for a file BitmapFactory cannot decode, and when the full
     * decode runs out of memory.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
                return bitmap;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Doubles the sample size while both halved sides, divided by it, still exceed the request, so
     * any reduction keeps both sides above the requested size. For a 4000x3000 source and a
     * 1000x1000 request the halves are 2000x1500. At 1 both exceed 1000, so the size becomes 2;
     * then 1500/2 = 750 stops the loop, giving 2 and a 2000x1500 decode. A source no larger than
     * the request gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 较省内存图解码
     */
    public static Bitmap decodeSampledBytesLowMem(byte[] bytes, int reqWidth, int requestHeight) {
        // A null array returns null before any decode.
        if (bytes == null) {
            return null;
        }
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // The argument order is requested width and height, then real height before real width,
        // matching computeSampleSize's parameter order.
        options.inSampleSize = computeSampleSize(
                reqWidth,
                requestHeight,
                options.outHeight,
                options.outWidth);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return bitmap;
    }

    /**
     * 较省内存图解码
     */
    public static Bitmap decodeSampledFileLowMem(String path, int reqWidth, int requestHeight) {
        // A missing path, or one naming a directory, returns null before any decode.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSampleSize(
                reqWidth,
                requestHeight,
                options.outHeight,
                options.outWidth);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * Divides the shorter real side by its requested side and rounds, so the result can be any
     * integer, not only a power of two. A 4000x3000 source with a 1000x1000 request gives
     * round(3000/1000) = 3; a 1400x1200 source gives round(1.2) = 1.
     */
    private static int computeSampleSize(int reqWidth, int reqHeight, int realHeight, int realWidth) {
        int inSampleSize = 1;
        if (realHeight > reqHeight || realWidth > reqWidth) {
            if (realWidth > realHeight) {
                inSampleSize = Math.round((float) realHeight / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) realWidth / (float) reqWidth);
            }
        }
        return inSampleSize;
    }
}
