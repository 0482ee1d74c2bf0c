package com.belderix.iydcore.pop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;

public class BookBagDialog extends IydBaseDialog {

    private TextView contentView;
    private TextView ensureButton;
    private TextView cancelButton;
    private TextView titleView;
    /**
     * These fields are package-private so the two listeners can read them when handling a click.
     */
    String bookId;
    String model;
    String extraInfo;
    /**
     * Used only by the cancel handler in BAG_RENEW: true posts a download request, false posts a
     * chapter-buy event.
     */
    boolean autoDownload = false;

    public BookBagDialog(IydBaseActivity activity) {
        super(activity, IydResources.StyleIds.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IydResources.LayoutIds.book_bag_layout);
        // Gravity and width are set on the window after the content is set, making the dialog a
        // full-screen-width bottom sheet.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(activity);

        // Outside touches do not close the dialog. This matches the swallowed back key in
        // onKeyDown.
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(IydResources.ViewIds.bag_confirm_title);
        contentView = (TextView) findViewById(IydResources.ViewIds.bag_confirm_content);
        ensureButton = (TextView) findViewById(IydResources.ViewIds.bag_confirm_ensure_btn);
        cancelButton = (TextView) findViewById(IydResources.ViewIds.bag_confirm_cancel_btn);
        ensureButton.setOnClickListener(new BookBagEnsureListener(this));
        cancelButton.setOnClickListener(new BookBagCancelListener(this));
    }

    public String getModel() {
        return model;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void showWithModel(String model) {
        // show must come first, because Dialog runs onCreate on the first show, and onCreate is
        // what finds the views the show*View methods write to.
        this.show();
        // The listeners read model only at click time, so storing it after show is enough.
        this.model = model;
        if ("BAG_TIP".equals(model)) {
            showUpdateView();
        } else if ("BAG_RENEW".equals(model)) {
            showRenewView();
        } else if ("BAG_COPYRIGHT".equals(model)) {
            showCopyrightView();
        } else {
            showUpdateView();
        }
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showCopyrightView() {
        contentView.setText(getContext().getString(IydResources.StringIds.str_error_tip));
        ensureButton.setText(getContext().getString(IydResources.StringIds.str_goto_bookcity));
        ensureButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
    }

    private void showRenewView() {
        contentView.setText(getContext().getString(IydResources.StringIds.str_book_tip));
        ensureButton.setText(getContext().getString(IydResources.StringIds.str_order_now));
        // The renew state hides ensure and relabels cancel, so cancel drives the download or
        // chapter-buy path.
        ensureButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(getContext().getString(IydResources.StringIds.str_download_chpter));
    }

    private void showUpdateView() {
        contentView.setText(getContext().getString(IydResources.StringIds.str_book_update));
        ensureButton.setText(getContext().getString(IydResources.StringIds.str_update_now));
        ensureButton.setVisibility(View.VISIBLE);
        // The update state shows both buttons.
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(getContext().getString(IydResources.StringIds.str_common_btn_cancel));
    }


}
