/*
 * Posted to the main thread after ZipDownloadCallback has unpacked an archive. It posts an
 * UnRarEvent with the task's input and output paths and leaves the loading dialog open.
 */
package com.belderix.iydfileimport;

/**
 * RAR 解压导入事件 Runnable。
 */
class RarImportEventRunnable implements Runnable {

    final ZipDownloadCallback callback;

    RarImportEventRunnable(ZipDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.mEvent.post(new UnRarEvent(callback.importTask.inPath, callback.importTask.outPath));
    }
}
