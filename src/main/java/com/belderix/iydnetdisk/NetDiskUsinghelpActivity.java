/*
 * Help screen that inflates its layout, wires the next link to OpenDiskHelpListener and wires the
 * close icon to FinishActivityListener, each given this activity.
 */
package com.belderix.iydnetdisk;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydcore.event.fileimport.ImportSelectedResultEvent;
import com.belderix.iydtools.app.IydBaseActivity;

public class NetDiskUsinghelpActivity extends IydBaseActivity {
    private ImageView mCloseRel;
    private TextView mNextTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_usinghelp_activity_layout);
        mCloseRel = (ImageView) findViewById(R.id.disk_close_layout);
        mNextTextView = (TextView) findViewById(R.id.disk_help_next);
        bindClickListeners();
    }

    private void bindClickListeners() {
        mNextTextView.setOnClickListener(new OpenDiskHelpListener(this));
        mCloseRel.setOnClickListener(new FinishActivityListener(this));
    }


    /**
     * Named in the onEventMainThread style that EventBus uses; receiving an
     * ImportSelectedResultEvent here does nothing.
     */
    public void onEventMainThread(ImportSelectedResultEvent result) {
    }
}
