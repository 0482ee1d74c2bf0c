/*
 * Builds a 130dp-wide, focusable popup for picking the shelf display mode, stored under
 * BOOKSHELF_MODE as 0 or 1, and the book queue order, stored under BOOK_QUEUE as 17 or 18. The
 * constructor inflates the layout, finds the eight views, registers an analytics tag for each
 * clickable view id, paints the current mode and only then attaches one listener object per
 * option. Each listener writes its preference and dismisses the popup. The mode listeners also
 * call back through modeListener, and the queue listeners post a ShelfCancelEvent.
 */
package com.belderix.iydbookshelf.popupwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.app.IydBasePopWindow;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.ChannelUtils;

public class BookShelfSettingPop extends IydBasePopWindow {
    /**
     * Application object, used only to reach resources for the highlight colours.
     */
    private IydBaseApplication app3;
    LinearLayout gridLayout;
    TextView gridText;
    ImageView gridIcon;
    LinearLayout listLayout;
    TextView listText;
    ImageView listIcon;
    TextView lastReadText;
    TextView lastAddText;
    IydBaseActivity activity;
    /**
     * Package-private so the mode listeners can read it. It stays null until setModeChangeListener
     * is called, and mode clicks then skip the notification.
     */
    ModeChangeListener modeListener;

    public interface ModeChangeListener {
        void onModeChanged(int mode);
    }

    public BookShelfSettingPop(IydBaseActivity activity) {
        super(activity);
        app3 = activity.getApp();
        this.activity = activity;

        View layout = View.inflate(activity, ShelfDataSource.layout.bookshelf_setting_layout, null);
        setContentView(layout);
        setWidth(DensityUtil.dipToPx(activity, 130.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Gives the window a non-null background, which older PopupWindow versions need before
        // outside touches and the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        gridLayout = layout.findViewById(ShelfDataSource.id.book_shelf_setting_grid);
        gridText = layout.findViewById(ShelfDataSource.id.book_shelf_setting_grid_txt);
        gridIcon = layout.findViewById(ShelfDataSource.id.book_shelf_setting_grid_img);
        listLayout = layout.findViewById(ShelfDataSource.id.book_shelf_setting_list);
        listText = layout.findViewById(ShelfDataSource.id.book_shelf_setting_list_txt);
        listIcon = layout.findViewById(ShelfDataSource.id.book_shelf_setting_list_img);
        lastReadText = layout.findViewById(ShelfDataSource.id.book_shelf_setting_last_read);
        lastAddText = layout.findViewById(ShelfDataSource.id.book_shelf_setting_last_add);

        // The click listeners look these strings up by the clicked view's id when reporting to
        // EventTracker, so each id here must match a view that gets a listener.
        putItemTag(Integer.valueOf(ShelfDataSource.id.book_shelf_setting_grid), "shelf_style_cover");
        putItemTag(Integer.valueOf(ShelfDataSource.id.book_shelf_setting_list), "shelf_style_list");
        putItemTag(Integer.valueOf(ShelfDataSource.id.book_shelf_setting_last_read), "shelf_queue_read");
        putItemTag(Integer.valueOf(ShelfDataSource.id.book_shelf_setting_last_add), "shelf_queue_add");

        // Must run after the findViewById calls, since it writes to those views.
        refreshModeViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        gridLayout.setOnClickListener(new GridModeClickListener(this));
        listLayout.setOnClickListener(new ListModeClickListener(this));
        lastReadText.setOnClickListener(new LastReadClickListener(this));
        lastAddText.setOnClickListener(new LastAddClickListener(this));
    }

    /**
     * Any stored value other than 0 falls to the list branch. For example, 0 colours the grid text
     * with the accent colour and hides the list tick, while 1 or an unexpected 5 highlights the
     * list instead. A list-only channel always lands on the list, whatever was stored.
     */
    final void refreshModeViews() {
        int currentMode = Prefs.getInt(SPKey.BOOKSHELF_MODE, 0);
        if (ChannelUtils.isListModeOnly(this.activity)) {
            currentMode = 1; // 强制列表模式
        }
        if (currentMode == 0) {
            gridText.setTextColor(app3.getResources().getColor(ShelfDataSource.color.color_3BA924));
            gridIcon.setVisibility(View.VISIBLE);
            listText.setTextColor(app3.getResources().getColor(ShelfDataSource.color.color_636363));
            listIcon.setVisibility(View.INVISIBLE);
        } else {
            listText.setTextColor(app3.getResources().getColor(ShelfDataSource.color.color_3BA924));
            listIcon.setVisibility(View.VISIBLE);
            gridText.setTextColor(app3.getResources().getColor(ShelfDataSource.color.color_636363));
            gridIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setModeChangeListener(ModeChangeListener listener) {
        this.modeListener = listener;
    }
}
