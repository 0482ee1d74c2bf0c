/*
 * Single callback; Unzipper calls it with the destination's absolute path.
 */
package com.belderix.iydtools.net.unzip;

/**
 * Told when an archive has been extracted; newPath is the directory the files went to.
 */
public interface UnzipListener {

    void onUnzipped(String newPath);
}
