package com.belderix.iydbookshelf.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;

/**
 * Bottom sheet with the add-book options: import, disk, upload help and the Wi-Fi entry.
 */
public class AddBookDialog extends IydBaseDialog {
    IydBaseActivity hostActivity;

    public AddBookDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.hostActivity = activity;
    }

    @Override // com.belderix.iydtools.app.IydBaseDialog, android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_book_layout);
        // The dialog sits at the bottom. With the width set to the screen width, the sheet spans
        // the bottom edge.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(this.hostActivity);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        TextView importTV = (TextView) findViewById(R.id.add_book_import);
        View diskDivider = findViewById(R.id.add_book_disk_divider);
        TextView diskTV = (TextView) findViewById(R.id.add_book_disk);
        TextView uploadTV = (TextView) findViewById(R.id.add_book_upload);
        RelativeLayout wifiLayout = (RelativeLayout) findViewById(R.id.add_book_wifi);
        ImageView imageView = (ImageView) findViewById(R.id.menu_wifi_dot);
        // With log sending on, the disk entry and its divider are hidden.
        // The channel check below hides only the entry and leaves the divider.
        if (IydLog.getSendEnabled()) {
            diskDivider.setVisibility(View.GONE);
            diskTV.setVisibility(View.GONE);
        }
        importTV.setOnClickListener(new AddBookFirstListener(this));
        diskTV.setOnClickListener(new AddBookSecondListener(this));
        uploadTV.setOnClickListener(new AddBookUploadHelpListener(this));
        wifiLayout.setOnClickListener(new AddBookThirdListener(this));
        if (ChannelUtils.isDiskDisabled(this.hostActivity)) {
            diskTV.setVisibility(View.GONE);
        }
    }
}
