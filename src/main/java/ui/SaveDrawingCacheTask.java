package ui;

import android.graphics.Bitmap;

class SaveDrawingCacheTask implements Runnable {
    final IydReaderActivity activity;
    final String filePath;

    SaveDrawingCacheTask(IydReaderActivity arg1, String arg2) {
        this.activity = arg1;
        this.filePath = arg2;
    }

    public void run() {
        // The drawing cache is turned on only for this capture. It is destroyed and turned off
        // afterwards so the bitmap memory is not kept.
        activity.bookCommentLayout.setDrawingCacheEnabled(true);
        Bitmap v1 = activity.bookCommentLayout.getDrawingCache();
        if(v1 != null) {
            IydReaderActivity.saveBitmap(v1, this.filePath, Bitmap.CompressFormat.PNG);
        }

        activity.bookCommentLayout.destroyDrawingCache();
        activity.bookCommentLayout.setDrawingCacheEnabled(false);
    }
}
