/*
 * Opens the reader's top target for the current book. After recording the tap, it checks the
 * network, closes the menu and posts a ClickEvent whose payload has ref set to reader_top.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.target.ReaderTarget;
import com.belderix.iydcore.event.order.ClickEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;

import org.json.JSONObject;

import ui.IydReaderActivity;

class ReaderTopClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    ReaderTopClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
        // Without a network, only a short toast is shown and the menu stays open.
        if (!NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
            ToastUtil.showShortToast(this.fragment.getActivity().getApplication(), this.fragment.getActivity().getString(ResourceIds.String.str_neterror_nonet));
            return;
        }
        this.fragment.popBackStackSafely();
        JSONObject jsonObject = new JSONObject();
        // If put fails, the payload is still sent as the empty object {}.
        try {
            jsonObject.put("ref", "reader_top");
        } catch (Exception e) {
        }
        // The host activity is cast to IydReaderActivity to read the string book id.
        this.fragment.mEvent.post(new ClickEvent(((IydReaderActivity) this.fragment.getActivity()).getBookStringId(), IydReaderActivity.class.getName(), ReaderTarget.class.getName(), jsonObject.toString()));
    }
}
