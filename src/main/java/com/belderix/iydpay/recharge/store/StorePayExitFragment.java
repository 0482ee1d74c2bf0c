/*
 * Leave panel laid over StorePayActivity: it reads the host's payConfig for its tip and wires tap
 * handlers to the backdrop, the close button, the stay button and the leave button. The host adds
 * it by tag in onBackPressed, and closeFragment removes it again.
 */
package com.belderix.iydpay.recharge.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydtools.app.IydBaseFragment;

/**
 * Asks before leaving an unpaid store order: shows the order's leave tip, "keep paying" closes
 * this panel and "leave" closes the pay screen.
 */
public class StorePayExitFragment extends IydBaseFragment {

    StorePayActivity hostActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the panel to be hosted by StorePayActivity; onCreateView relies on
        // this field being set first.
        hostActivity = (StorePayActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_pay_exit, container, false);
        TextView tipText = (TextView) view.findViewById(R.id.store_exit_tip);
        // Without an order config the tip keeps the layout's own text.
        if (hostActivity.payConfig != null) {
            tipText.setText(hostActivity.payConfig.leaveTip);
        }
        // The backdrop takes the taps, so views behind the panel are not reached.
        view.setOnClickListener(new NoOpClickListener(this));
        view.findViewById(R.id.store_exit_close).setOnClickListener(new ExitFragmentClickListener(this));
        view.findViewById(R.id.store_exit_stay).setOnClickListener(new ConfirmExitClickListener(this));
        view.findViewById(R.id.store_exit_leave).setOnClickListener(new FinishFragmentClickListener(this));
        return view;
    }

    final void closeFragment() {
        // The fragment manager is null once the panel is no longer attached, so a late tap does
        // nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
