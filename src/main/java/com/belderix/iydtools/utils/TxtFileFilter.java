/*
 * Accepts file names ending in ".txt" except exactly "chapters.txt"; both checks are
 * case-sensitive.
 */
package com.belderix.iydtools.utils;

import java.io.File;
import java.io.FilenameFilter;

final class TxtFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        return filename.endsWith(".txt") && !"chapters.txt".equals(filename);
    }
}
