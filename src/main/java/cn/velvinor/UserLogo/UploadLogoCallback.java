package cn.velvinor.UserLogo;

import com.belderix.iydcore.event.d.ChangeUserLogoEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

/**
 * Reports the upload result to the activity; both outcomes dismiss the dialog and finish the
 * activity.
 */
class UploadLogoCallback extends RequestCallback {
    final UploadUserLogoActivity activity;
    final String transferData;

    UploadLogoCallback(UploadUserLogoActivity activity, String transferData) {
        this.activity = activity;
        this.transferData = transferData;
    }

    @Override
    public void onFailure(int statusCode, String msg, Throwable throwable) {
        // The failure path calls the activity directly with no switch to the UI thread, unlike
        // onSuccess.
        this.activity.mEvent.post(new ChangeUserLogoEvent(false, this.transferData));
        this.activity.dismissLoadingDialog();
        this.activity.finish();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // A totalSize of zero gives infinity or NaN, which the int cast turns into a large value
        // or 0.
        int progress = (int) (bytesWritten * 100.0 / totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String body) {
        IydLog.e("--changeImg", body);
        this.activity.mEvent.post(new ChangeUserLogoEvent(true, this.transferData));
        // Dismissing and finishing run on the UI thread after the success event has been posted.
        this.activity.runOnUiThread(new UploadFinishTask(this));
    }
}
