/*
 * Takes a snapshot of the comment layout through its drawing cache, saves it as a PNG at filePath,
 * then releases the cache and turns caching off again.
 */
package ui;

import android.graphics.Bitmap;

class SaveDrawingCacheTask implements Runnable {
    final IydReaderActivity activity;
    final String filePath;

    SaveDrawingCacheTask(IydReaderActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    public void run() {
        activity.bookCommentLayout.setDrawingCacheEnabled(true);
        Bitmap drawingCache = activity.bookCommentLayout.getDrawingCache();
        // getDrawingCache can return null, for example when the layout has no size yet. In that
        // case nothing is written.
        if(drawingCache != null) {
            IydReaderActivity.saveBitmap(drawingCache, this.filePath, Bitmap.CompressFormat.PNG);
        }

        // Destroying and disabling the cache afterwards keeps this snapshot from being returned by
        // a later capture.
        activity.bookCommentLayout.destroyDrawingCache();
        activity.bookCommentLayout.setDrawingCacheEnabled(false);
    }
}
