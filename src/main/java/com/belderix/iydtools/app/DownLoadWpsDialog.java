/*
 * Shows a bottom-anchored, full-width dialog from wps_download_pop_layout with a cancel and a
 * confirm text view, each tagged and given its own click listener that receives this dialog.
 */
package com.belderix.iydtools.app;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.belderix.iydtools.R;
import com.belderix.iydtools.utils.DensityUtil;

public class DownLoadWpsDialog extends IydBaseDialog {

    IydBaseActivity activity;

    public DownLoadWpsDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.wps_download_pop_layout);
        // Window attributes are set after setContentView; gravity pins the dialog to the bottom of
        // the screen, and width spans the activity's screen width.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(activity);
        // Outside touches and the back key do not close it, so it stays open until code dismisses
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView wps_plugin_downloa_cancel = (TextView) findViewById(R.id.wps_plugin_downloa_cancel);
        TextView wps_plugin_downloa_confirm = (TextView) findViewById(R.id.wps_plugin_downloa_confirm);
        putItemTag(R.id.wps_plugin_downloa_cancel, "DownLoadWpsDialog_wps_plugin_downloa_cancel");
        putItemTag(R.id.wps_plugin_downloa_confirm, "DownLoadWpsDialog_wps_plugin_downloa_confirm");
        // Both listeners get this dialog instance rather than the activity.
        wps_plugin_downloa_cancel.setOnClickListener(new DownLoadWpsItemClickListener(this));
        wps_plugin_downloa_confirm.setOnClickListener(new WpsPluginClickListener(this));


    }

}
