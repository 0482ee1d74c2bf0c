/*
 * Bottom, full-width dialog with a title, two content text views and ensure and cancel buttons.
 * The caller sets the texts and the ensure handler through setters. Cancel always dismisses
 * through PermDeneyDialogCloseListener, because no setter here replaces it. Views are looked up in
 * onCreate, so the setters need show or create called first. Touching outside cancels the dialog.
 */
package com.belderix.iydcore.pop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;

public class IydConfirmPermDeneyDialog extends IydBaseDialog {

    private TextView contentView;
    private TextView contentView2;
    private TextView ensureButton;
    private TextView titleView;
    private LinearLayout titleLayout;
    private TextView cancelButton;

    public IydConfirmPermDeneyDialog(IydBaseActivity activity) {
        // The one-argument form uses the BottomDialog style.
        this(activity, IydResources.StyleIds.BottomDialog);
    }

    public IydConfirmPermDeneyDialog(IydBaseActivity activity, int theme) {
        super(activity, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout uses the same view ids as IydConfirmDialog's, plus a second content view.
        setContentView(IydResources.LayoutIds.dialog_permission_deney_layout);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(activity);

        setCanceledOnTouchOutside(true);
        initView();

    }

    private void initView() {
        titleView = (TextView) findViewById(IydResources.ViewIds.dialog_confirm_title);
        titleLayout = (LinearLayout) findViewById(IydResources.ViewIds.dialog_confirm_titel_layout);
        contentView = (TextView) findViewById(IydResources.ViewIds.dialog_confirm_content);
        contentView2 = (TextView) findViewById(IydResources.ViewIds.dialog_confirm_content2);
        ensureButton = (TextView) findViewById(IydResources.ViewIds.dialog_confirm_ensure_btn);
        cancelButton = (TextView) findViewById(IydResources.ViewIds.dialog_confirm_cancel_btn);

        // The cancel listener is fixed at creation and has no public replacement.
        cancelButton.setOnClickListener(new PermDeneyDialogCloseListener(this));
    }

    public void setEnsureClickListener(View.OnClickListener l) {
        ensureButton.setOnClickListener(l);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }


    public void setContentText(String text) {
        contentView.setText(text);
    }

    /**
     * Writes to the second content view, separate from setContentText's.
     */
    public void setContentText2(String text) {
        contentView2.setText(text);
    }

    public void setEnsureText(String text) {
        ensureButton.setText(text);
    }

}
