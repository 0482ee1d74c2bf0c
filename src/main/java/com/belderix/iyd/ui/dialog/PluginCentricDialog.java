/*
 * Bottom-anchored confirmation dialog as wide as the screen, shown over an IydBaseActivity.
 * onCreate inflates the layout, stores the dialog's simple class name in clsName and wires
 * CentricOkListener and CentricCancelListener. Both listeners read clsName and activity directly
 * from these package-private fields.
 */
package com.belderix.iyd.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import com.belderix.iyd.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;

public class PluginCentricDialog extends IydBaseDialog {

    String clsName;
    private Button cancelButton;
    private Button okButton;
    IydBaseActivity activity;

    public PluginCentricDialog(IydBaseActivity mActivity) {
        super(mActivity, R.style.BottomDialog);
        this.activity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_centric_dialog_layout);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(activity);

        cancelButton = (Button) findViewById(R.id.plugin_centric_dialog_cancel);
        okButton = (Button) findViewById(R.id.plugin_centric_dialog_ok);

        // clsName is set before the listeners are attached, so both handlers find it filled in
        // when clicked.
        clsName = getClass().getSimpleName();

        okButton.setOnClickListener(new CentricOkListener(this));
        cancelButton.setOnClickListener(new CentricCancelListener(this));

    }
}
