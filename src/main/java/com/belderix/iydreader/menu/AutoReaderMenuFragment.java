/*
 * Menu for automatic reading. It loads the saved speed and shows it as 101 minus the stored value.
 * The two speed buttons stay enabled only while the value is inside the 1 to 100 bounds. Clicks,
 * long presses and touches go to listener objects that hold this fragment and call back into its
 * package-private methods. onStartAuto and onStopAuto close the menu and then tell the reader
 * activity to resume or leave auto reading.
 */
package com.belderix.iydreader.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.control.LongPressIncreasedView;

import ui.IydReaderActivity;

/**
 * 自动阅读菜单设置fragment
 */
public class AutoReaderMenuFragment extends IydBaseFragment {

    IydReaderActivity readerActivity;
    private TextView slowText;
    private TextView fastText;
    private TextView exitText;
    /**
     * Stored speed value, shown inverted on screen: 1 displays as 100 and 100 displays as 1.
     */
    int speed = 5;
    private TextView numText;
    private View autoView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an IydReaderActivity or this cast throws.
        readerActivity = (IydReaderActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_auto_read, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindEvents(view);
    }

    private void bindEvents(View view) {
        LongPressIncreasedView increasedView = new LongPressIncreasedView(slowText);
        LongPressIncreasedView longPressIncreasedView = new LongPressIncreasedView(fastText);
        longPressIncreasedView.setOnLongPressIncreaseListener(new AutoReaderSpeedListener(this));
        increasedView.setOnLongPressIncreaseListener(new AutoReaderLongPressListener(this));

        autoView.setOnClickListener(new AutoMenuHideListener(this));
        slowText.setOnClickListener(new AutoMenuIncreaseListener(this));
        fastText.setOnClickListener(new AutoMenuDecreaseListener(this));
        exitText.setOnClickListener(new AutoMenuRefreshListener(this));
        view.setOnTouchListener(new AutoMenuTouchListener(this));
    }

    /**
     * At 100 the slow button is disabled (the label shows 1); at 1 the fast button is disabled
     * (the label shows 100); between them both are enabled.
     */
    final void updateButtonsEnabled() {

        if(speed >= 100){
            slowText.setEnabled(false);
        }else {
            slowText.setEnabled(true);
        }

        if(speed <= 1){
            fastText.setEnabled(false);
        }else {
            fastText.setEnabled(true);
        }
    }

    private void initViews(View view) {
        autoView = view.findViewById(ResourceIds.Id.menu_auto_view);
        slowText = (TextView) view.findViewById(ResourceIds.Id.menu_auto_slow_text);
        numText = (TextView) view.findViewById(ResourceIds.Id.menu_auto_num_text);
        fastText = (TextView) view.findViewById(ResourceIds.Id.menu_auto_fast_text);
        exitText = (TextView) view.findViewById(ResourceIds.Id.menu_auto_exit);

        putItemTag(ResourceIds.Id.menu_auto_view, "menu_auto_view");
        putItemTag(ResourceIds.Id.menu_auto_slow_text, "menu_auto_slow_text");
        putItemTag(ResourceIds.Id.menu_auto_fast_text, "menu_auto_fast_text");
        putItemTag(ResourceIds.Id.menu_auto_exit, "menu_auto_exit");

        // Falls back to 26 when nothing is saved, which the label shows as 75.
        speed = Prefs.getInt(SPKey.READ_AUTO_SPEED,26);

        // Buttons and label are synced from the loaded value, so they are correct before any
        // click.
        updateButtonsEnabled();
        updateSpeedText();
    }

    final void updateSpeedText() {
        numText.setText("" + (101 - speed));
    }

    final void onStartAuto(){
        // Pops this menu off the back stack before handing control back to the activity.
        popBackStackSafely();
        readerActivity.resumeAutoRead();
    }

    final void onStopAuto(){
        popBackStackSafely();
        readerActivity.exitAutoRead();
    }


}
