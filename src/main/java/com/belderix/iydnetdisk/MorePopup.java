/*
 * More-options popup that keeps a reference to the button listener that created it; it overrides
 * nothing from IydNetDiskMorePop.
 */
package com.belderix.iydnetdisk;

import android.content.Context;

class MorePopup extends IydNetDiskMorePop {
    final MoreButtonListener parentListener;

    MorePopup(MoreButtonListener parentListener, Context context) {
        super(context);
        this.parentListener = parentListener;
    }

}
