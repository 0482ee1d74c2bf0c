/*
 * Non-cancellable centred dialog that shows download progress as a percentage and a progress bar.
 * Callers drive it through setProgress, which shows the dialog if it is hidden. The close icon
 * hands off to DownloadCloseListener, which cancels the downLoadApk request and dismisses the
 * dialog.
 */
package com.belderix.iyd.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.iyd.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;

public class DownLoadApkDialog extends IydBaseDialog {

    private TextView numText;
    private ProgressBar progressBar;
    private ImageView closeButton;

    public DownLoadApkDialog(IydBaseActivity mActivity) {
        super(mActivity, R.style.ThemeTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_apk_layout);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Outside taps and the back key are both disabled, so the close icon is the only control
        // in this dialog that dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        numText = (TextView) findViewById(R.id.downLoad_apk_num);
        progressBar = (ProgressBar) findViewById(R.id.downLoad_apk_progress);
        closeButton = (ImageView) findViewById(R.id.downLoad_apk_close);
        closeButton.setOnClickListener(new DownloadCloseListener(this));
    }

    public void setProgress(int p) {
        if (!isShowing()) {
            show();
        }
        // The views are null until onCreate runs, and show triggers that on first display. For
        // example, setProgress(42) shows "42%" and sets the bar to 42.
        if (numText != null && progressBar != null) {
            numText.setText(p + "%");
            progressBar.setProgress(p);
        }
    }
}
