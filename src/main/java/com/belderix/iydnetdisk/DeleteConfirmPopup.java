/*
 * Builds a themed confirmation popup from the delete-book layout and leaves the button actions to
 * subclasses. The constructor inflates and styles the view once, and showAtBottom then displays it
 * at the bottom of the anchor view's window. Both buttons go through PopupOkListener and
 * PopupCancelListener. These call onOkClick or onCancelClick and then dismiss the window, so
 * subclasses need not dismiss it themselves.
 */
package com.belderix.iydnetdisk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

public abstract class DeleteConfirmPopup {
    
    /**
     * Used to inflate the layout and read theme resources, and in showAtBottom to check whether an
     * owning activity is finishing.
     */
    private Context mContext;
    private TextView titleView;
    private TextView messageView;
    private CheckBox fileCheckBox;
    private Button okButton;
    private Button cancelButton;
    /**
     * Package-visible so the button listeners can dismiss it after running the subclass callback.
     */
    PopupWindow popupWindow;
    
    public DeleteConfirmPopup(Context context) {
        mContext = context;
        init();
    }
    
    private void init() {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflate.inflate(ResourceIds.LayoutIds.delete_book_popup, null);
        popupView.setBackgroundColor(mContext.getResources().getColor(ResourceIds.ColorIds.theme_bg_pop));
        
        titleView = (TextView) popupView.findViewById(ResourceIds.ViewIds.delete_title_textview);
        titleView.setTextColor(mContext.getResources().getColor(ResourceIds.ColorIds.theme_text_pop));
        titleView.setText(mContext.getResources().getString(ResourceIds.StringIds.str_common_prompt));
        
        messageView = (TextView) popupView.findViewById(ResourceIds.ViewIds.delete_msg_textview);
        messageView.setTextColor(mContext.getResources().getColor(ResourceIds.ColorIds.theme_text_pop));
        // The message is always the download prompt, whichever subclass is used.
        messageView.setText(ResourceIds.StringIds.str_net_disk_download_prompt);

        fileCheckBox = (CheckBox) popupView.findViewById(ResourceIds.ViewIds.delete_file_checkbox);
        // The layout's file checkbox is hidden and never read here.
        fileCheckBox.setVisibility(View.GONE);
        
        okButton = (Button) popupView.findViewById(ResourceIds.ViewIds.delete_ok);
        cancelButton = (Button) popupView.findViewById(ResourceIds.ViewIds.delete_cancel);
        okButton.setBackgroundResource(ResourceIds.DrawableIds.disk_background_opposite);
        cancelButton.setBackgroundResource(ResourceIds.DrawableIds.disk_btn_background);
        
        View lineView = popupView.findViewById(ResourceIds.ViewIds.titleBodySpliteLine);
        lineView.setBackgroundColor(mContext.getResources().getColor(ResourceIds.ColorIds.theme_bg_pop_division_line));
        
        okButton.setOnClickListener(new PopupOkListener(this));
        cancelButton.setOnClickListener(new PopupCancelListener(this));
        
        // Full width, as tall as its content, and focusable (last argument true).
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
    }
    
    public void showAtBottom(View rootView, int y) {
        // Does nothing without an anchor view; init always sets popupWindow, so in practice only
        // rootView can be null here.
        if (popupWindow == null || rootView == null)
            return;
        // Skips showing when the context is an activity that is already finishing.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing())
                return;
        }
        // With Gravity.BOTTOM a positive y lifts the popup above the bottom edge; the callers
        // shown pass 0.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, y);
    }

    /**
     * Called when Cancel is tapped, before the window is dismissed.
     */
    public abstract void onCancelClick();

    /**
     * Called when OK is tapped, before the window is dismissed.
     */
    public abstract void onOkClick();
}
