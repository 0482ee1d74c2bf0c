/*
 * Posted to the main thread after UnrarCallback has unpacked an archive. It closes the loading
 * dialog, then posts an UnRarEvent with the task's paths.
 */
package com.belderix.iydfileimport;

/**
 * 搜索页 RAR 解压导入事件 Runnable。
 */
class SearchRarImportRunnable implements Runnable {

    final UnrarCallback callback;

    SearchRarImportRunnable(UnrarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        callback.fragment.activity.dismissLoadingDialog();
        callback.fragment.mEvent.post(new UnRarEvent(callback.importTask.inPath, callback.importTask.outPath));
    }
}
