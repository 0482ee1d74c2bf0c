/*
 * Builds the popup from netdisk_more_pop and wires its three items. Refresh and help go to their
 * own listener classes, while unbind is handled here by opening UnbindBaiduActivity and closing
 * the popup. Each item gets a tracking tag, and the popup sizes itself to its content.
 */
package com.belderix.iydnetdisk;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.iydtools.app.IydBasePopWindow;

/**
 * Drop-down menu of the net-disk file list: refresh, help, and unbinding the Baidu account.
 */
public class IydNetDiskMorePop extends IydBasePopWindow implements View.OnClickListener {
    /**
     * Kept from the constructor to start the unbind screen.
     */
    Context mContext;

    public IydNetDiskMorePop(Context context) {
        super(context);
        mContext = context;
        View contentView = View.inflate(context, R.layout.netdisk_more_pop, null);
        contentView.findViewById(R.id.flush).setOnClickListener(new FlushClickListener(this));
        contentView.findViewById(R.id.help_baidu).setOnClickListener(new HelpBaiduClickListener(this));
        contentView.findViewById(R.id.netdisk_unbind).setOnClickListener(this);
        putItemTag(R.id.flush, "netdisk_more_flush");
        putItemTag(R.id.help_baidu, "netdisk_more_help_baidu");
        putItemTag(R.id.netdisk_unbind, "netdisk_more_unbind");
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch input while shown.
        setFocusable(true);
        // Color 0 makes the background fully transparent.
        setBackgroundDrawable(new PaintDrawable(0));
    }

    /**
     * The unbind item: UnbindBaiduActivity asks for confirmation, then clears the token.
     */
    @Override
    public void onClick(View view) {
        mContext.startActivity(new Intent(mContext, UnbindBaiduActivity.class));
        // Dismissed right after the unbind screen starts, so the menu is gone when the user
        // returns.
        dismiss();
    }
}
