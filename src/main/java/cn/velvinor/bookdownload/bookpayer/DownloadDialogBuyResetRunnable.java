/*
 * Re-enables the download dialog's buy button by setting its enabled flag back to true.
 * DownloadDialogBuyListener posts it with a delay.
 */
package cn.velvinor.bookdownload.bookpayer;

class DownloadDialogBuyResetRunnable implements Runnable {
    
    final DownloadDialogBuyListener parent;
    
    DownloadDialogBuyResetRunnable(DownloadDialogBuyListener parent) {
        this.parent = parent;
    }   
    
    public void run() {
        parent.dialog.enabled = true;
    }
}
