/*
 * Opens the editor on the path given by the "from" extra; it is posted with a short delay when
 * crop is "true".
 */
package com.belderix.iydcore.image.mgrcrop.album;

class DelayedShowRunnable implements Runnable {

    final CropAlbumActivity activity;

    DelayedShowRunnable(CropAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showEditor(activity.sourceFrom); // 允许传递的参数（source文件路径）
        // 马上进入画框状态
    }
}
