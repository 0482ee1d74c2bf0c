/*
 * Answer-side event. The constructor fixes tag 1 and holds the skin info by reference, so a
 * listener sees that object's current fields.
 */
package com.belderix.iydcore.event.skin;

import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports the new state of the skin skinInfo, for example after its download.
 */
public class SkinStateEvent extends DialogClickEvent {

    public SkinInfo skinInfo;

    public SkinStateEvent(SkinInfo skinInfo) {
        tag = 1;
        this.skinInfo = skinInfo;
    }
}
