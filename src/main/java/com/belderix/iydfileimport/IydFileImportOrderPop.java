/*
 * A focusable, wrap-content popup with three sort rows, whose labels are recoloured to mark the
 * saved choice. The constructor order matters. init inflates the layout and finds the views that
 * updateOrderViews and bindClickListeners then use. updateOrderViews reads the stored order from
 * Prefs and colours the labels. bindClickListeners gives each row its own listener built with this
 * popup.
 */
package com.belderix.iydfileimport;

import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBasePopWindow;

public class IydFileImportOrderPop extends IydBasePopWindow {
    IydBaseActivity activity;
    OnOrderSelectedListener orderListener;
    private TextView sizeText;
    private TextView nameText;
    private TextView timeText;
    private LinearLayout sizeLayout;
    private LinearLayout nameLayout;
    private LinearLayout timeLayout;

    public interface OnOrderSelectedListener {
        void onSortOrderSelected(int sortOrder);
    }

    public IydFileImportOrderPop(IydBaseActivity activity) {
        super(activity);
        this.activity = activity;
        init();
        updateOrderViews();
        bindClickListeners();
    }

    /**
     * Reads SPKey.LOCAL_BOOK with default 2, so with nothing stored timeText is highlighted. Value
     * 0 marks sizeText, 1 nameText and 2 timeText with color_3BA924, and the other two get
     * color_636363. setSortOrder receives the same value. Any other stored value leaves the
     * layout's colours and skips setSortOrder.
     */
    final void updateOrderViews() {
        int order = Prefs.getInt(SPKey.LOCAL_BOOK, 2);
        if (order == 0) {
            sizeText.setTextColor(activity.getResources().getColor(R.color.color_3BA924));
            nameText.setTextColor(activity.getResources().getColor(R.color.color_636363));
            timeText.setTextColor(activity.getResources().getColor(R.color.color_636363));
            setSortOrder(0);
        } else if (order == 1) {
            nameText.setTextColor(activity.getResources().getColor(R.color.color_3BA924));
            sizeText.setTextColor(activity.getResources().getColor(R.color.color_636363));
            timeText.setTextColor(activity.getResources().getColor(R.color.color_636363));
            setSortOrder(1);
        } else if (order == 2) {
            timeText.setTextColor(activity.getResources().getColor(R.color.color_3BA924));
            nameText.setTextColor(activity.getResources().getColor(R.color.color_636363));
            sizeText.setTextColor(activity.getResources().getColor(R.color.color_636363));
            setSortOrder(2);
        }
    }

    private void bindClickListeners() {
        sizeLayout.setOnClickListener(new OrderOptionZeroClickListener(this));
        nameLayout.setOnClickListener(new OrderOptionOneClickListener(this));
        timeLayout.setOnClickListener(new OrderOptionTwoClickListener(this));
    }

    /**
     * sizeText, nameText and timeText come from orderItemText, orderItemText1 and orderItemText2,
     * in the same order as size_lin, name_lin and time_lin. The transparent PaintDrawable
     * background is what older PopupWindow versions need before a tap outside closes the popup.
     */
    private void init() {
        View contentView = View.inflate(activity, R.layout.file_import_order_item, null);

        sizeText = (TextView) contentView.findViewById(R.id.orderItemText);
        nameText = (TextView) contentView.findViewById(R.id.orderItemText1);
        timeText = (TextView) contentView.findViewById(R.id.orderItemText2);
        sizeLayout = (LinearLayout) contentView.findViewById(R.id.size_lin);
        nameLayout = (LinearLayout) contentView.findViewById(R.id.name_lin);
        timeLayout = (LinearLayout) contentView.findViewById(R.id.time_lin);

        putItemTag(R.id.size_lin, "size_lin");
        putItemTag(R.id.name_lin, "name_lin");
        putItemTag(R.id.time_lin, "Time_lin");

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new PaintDrawable(0));
    }

    public void setSortOrder(int sortOrder) {
    }
}
