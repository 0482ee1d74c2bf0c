package cn.velvinor.UserLogo;

/**
 * Closes the upload screen after a successful upload; runs on the UI thread.
 */
class UploadFinishTask implements Runnable {
    final UploadLogoCallback callback;

    UploadFinishTask(UploadLogoCallback uploadLogoCallback) {
        this.callback = uploadLogoCallback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoadingDialog();
        this.callback.activity.finish();
    }
}
