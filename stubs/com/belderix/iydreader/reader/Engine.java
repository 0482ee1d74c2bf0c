// Stand-in for the native reader engine (the engine can't be had): holds the app context and the list of installed fonts for the plain DocView.
package com.belderix.iydreader.reader;

import android.content.Context;
import android.graphics.Typeface;

import com.belderix.iydtools.utils.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Engine {

    public static class BackgroundTexture {
        public final String id;

        BackgroundTexture(String id) {
            this.id = id;
        }
    }

    public static final BackgroundTexture NO_TEXTURE = new BackgroundTexture("(NONE)");

    /**
     * Face name of the built-in font.
     */
    public static String fontName = "Droid Sans Fallback";
    public static String defFontName = "Droid Sans Fallback";
    /**
     * Installed fonts as path/name pairs: each font file's path followed by its face name.
     */
    public static String[] mPath = new String[0];

    private static Context sContext;
    private static boolean sInit;

    public Engine(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sInit = true;
        updateFontList();
    }

    public static boolean hasInit() {
        return sInit;
    }

    /**
     * The built-in font is always there.
     */
    public static boolean hasFonts() {
        return true;
    }

    /**
     * Scans the fonts folder; a font's face name is its file name without ".ttf".
     */
    public static synchronized void updateFontList() {
        List<String> pairs = new ArrayList<String>();
        File[] files = new File(StoragePaths.getFontsDir()).listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (f.isFile() && name.toLowerCase().endsWith(".ttf")) {
                    pairs.add(f.getPath());
                    pairs.add(name.substring(0, name.length() - 4));
                }
            }
        }
        mPath = pairs.toArray(new String[pairs.size()]);
    }

    /**
     * The typeface for a face name from the font list, or the default one.
     */
    static Typeface getTypeface(String faceName) {
        if (faceName != null && !faceName.equals(fontName)) {
            String[] paths = mPath;
            for (int i = 1; i < paths.length; i += 2) {
                if (faceName.equals(paths[i])) {
                    try {
                        return Typeface.createFromFile(paths[i - 1]);
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }
        return Typeface.DEFAULT;
    }

    /**
     * Folders that may hold user stylesheets: the app's reader folder.
     */
    public static File[] getDataDirectories(String subdir, boolean writableOnly, boolean createIfNotExists) {
        File dir = new File(StoragePaths.getReaderDir());
        if (subdir != null) {
            dir = new File(dir, subdir);
        }
        if (createIfNotExists && !dir.exists()) {
            dir.mkdirs();
        }
        if (!dir.isDirectory() || (writableOnly && !dir.canWrite())) {
            return new File[0];
        }
        return new File[]{dir};
    }

    public static String loadFileUtf8(File file) {
        try {
            InputStream is = new FileInputStream(file);
            try {
                return readUtf8(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A raw resource as text; an id of 0 or an unknown one gives null.
     */
    public String loadResourceUtf8(int id) {
        if (id == 0 || sContext == null) {
            return null;
        }
        try {
            InputStream is = sContext.getResources().openRawResource(id);
            try {
                return readUtf8(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String readUtf8(InputStream is) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), "UTF-8");
    }
}
