/*
 * Builds a bottom-anchored confirmation popup from constructor arguments: a title, a message, an
 * optional checkbox and OK and cancel buttons. All views and the PopupWindow are created by init,
 * which runs inside the constructor. Subclasses supply onOkClick and onCancelClick.
 * BasePopOkListener and BasePopCancelListener read the package-private popupWindow and checkBox
 * fields: each dismisses the window, then calls its hook with the checkbox state. If the context
 * is null, nothing is built, popupWindow stays null and show does nothing.
 */
package com.belderix.iydcore.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;

public abstract class BasePopDialog {

    private TextView titleView;
    private TextView msgView;
    private Button okButton;
    private Button cancelButton;

    /**
     * Package-private so the two button listeners can read isChecked at click time rather than the
     * initial checkBoxChecked value.
     */
    CheckBox checkBox;

    private View anchorView;
    private boolean showCheckBox;
    private boolean checkBoxChecked;
    private String checkBoxText;

    private String msg;
    private String title;

    /**
     * Null until init runs with a non-null context. The listeners dismiss it before calling the
     * subclass hooks.
     */
    PopupWindow popupWindow;

    private Context mContext;

    public BasePopDialog(Context context, View anchorView, String title, String msg, boolean showCheckBox, boolean checkBoxChecked, String checkBoxText) {
        this.mContext = context;
        this.title = title;
        this.msg = msg;
        this.checkBoxText = checkBoxText;
        this.showCheckBox = showCheckBox;
        this.checkBoxChecked = checkBoxChecked;
        this.anchorView = anchorView;

        // Views are built during construction, so show can be called right after new. The abstract
        // hooks run only later, on a click.
        init();
    }

    private void init() {
        // With a null context no view or window is created, and show's null check makes it a
        // no-op.
        if (mContext != null) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popView = inflater.inflate(IydResources.LayoutIds.custom_popup, null);


            popView.setBackgroundColor(mContext.getResources().getColor(IydResources.ColorIds.theme_bg_pop));

            titleView = (TextView) popView.findViewById(IydResources.ViewIds.titleTextview);
            titleView.setTextColor(mContext.getResources().getColor(IydResources.ColorIds.theme_text_pop));
            titleView.setText(title);

            msgView = (TextView) popView.findViewById(IydResources.ViewIds.msgTextview);
            msgView.setTextColor(mContext.getResources().getColor(IydResources.ColorIds.theme_text_pop));
            msgView.setText(msg);

            checkBox = (CheckBox) popView.findViewById(IydResources.ViewIds.checkbox);
            checkBox.setTextColor(mContext.getResources().getColor(IydResources.ColorIds.theme_text_pop));

            checkBox.setText(checkBoxText);

            // GONE only hides the checkbox. It still holds the checked state set below, so a
            // hidden checkbox still reports checkBoxChecked to the hooks.
            if (!showCheckBox) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }
            if (checkBoxChecked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            okButton = (Button) popView.findViewById(IydResources.ViewIds.btnOk);
            cancelButton = (Button) popView.findViewById(IydResources.ViewIds.btnCancle);

            View spliteLine = popView.findViewById(IydResources.ViewIds.titleBodySpliteLine);
            spliteLine.setBackgroundColor(mContext.getResources().getColor(IydResources.ColorIds.theme_bg_pop_division_line));

            okButton.setBackgroundResource(IydResources.DrawableIds.btn_base_background_opposite);
            cancelButton.setBackgroundResource(IydResources.DrawableIds.btn_base_background);

            BasePopOkListener okListener = new BasePopOkListener(this);
            BasePopCancelListener cancelListener = new BasePopCancelListener(this);

            okButton.setOnClickListener(okListener);
            cancelButton.setOnClickListener(cancelListener);

            // The window fills the parent's width and wraps its content height. The final true
            // makes it focusable.
            popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

            /**
             * 显示隐藏的动画
             */
            popupWindow.setAnimationStyle(IydResources.StyleIds.AnimationCustomMenuAnim);
            popupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * offset is the y distance from the bottom edge, because Gravity.BOTTOM is used. For example,
     * show(0) sits flush at the bottom and show(100) sits 100 pixels higher. anchorView only
     * supplies the window to attach to.
     */
    public void show(int offset) {
        if (popupWindow != null && anchorView != null) {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, offset);
        }
    }

    /**
     * Called after the popup has already been dismissed. The flag is the checkbox's state at the
     * moment of the click.
     */
    public abstract void onOkClick(View v, boolean isCheckboxChecked);

    public abstract void onCancelClick(View v, boolean isCheckboxChecked);

}
