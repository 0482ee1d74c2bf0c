/*
 * Small tip that offers a font download, with download, close and text click targets; it closes
 * itself after five seconds unless it was closed earlier.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

public class ReaderFontTipFragment extends IydBaseFragment {

    IydReaderActivity readerActivity;
    private ImageView closeButton;
    private Button downloadButton;
    private TipHideRunnable hideRunnable;
    private TextView downloadText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Under the HaiWai tag prefix no view is returned, so the tip shows nothing.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            return null;
        } else {
            return createTipView();
        }
    }

    public View createTipView() {
        View tipView = getActivity().getLayoutInflater().inflate(ResourceIds.Layout.reader_font_download_tips, null);
        hideRunnable = new TipHideRunnable();
        // readerActivity is set here rather than in onCreate, so it stays null when the HaiWai
        // prefix skips this method.
        readerActivity = (IydReaderActivity) getActivity();
        downloadButton = (Button) tipView.findViewById(ResourceIds.Id.font_download_btn);
        closeButton = (ImageView) tipView.findViewById(ResourceIds.Id.font_download_close);
        downloadText = (TextView) tipView.findViewById(ResourceIds.Id.font_download_text);
        downloadButton.setOnClickListener(new ReaderFontTipConfirmClickListener(this));
        closeButton.setOnClickListener(new ReaderFontTipDismissClickListener(this));
        downloadText.setOnClickListener(new ReaderFontTipEmptyClickListener(this));
        // The tip hides itself after five seconds.
        app.getMainHandler().postDelayed(hideRunnable, 5000L);
        return tipView;
    }

    /**
     * Also cancels the pending auto-hide, so the five-second timer does not run after the tip has
     * been closed another way.
     */
    @Override
    public void popBackStackSafely() {
        super.popBackStackSafely();
        app.getMainHandler().removeCallbacks(hideRunnable);
    }

    class TipHideRunnable implements Runnable {
        TipHideRunnable() {
        }

        @Override
        public void run() {
            // This calls the overridden popBackStackSafely, which also removes this runnable from
            // the handler.
            popBackStackSafely();
        }
    }
}
