/*
 * Request event pairing an action code with a skin name. Both are public fields set once in the
 * constructor, after tag is fixed at 0.
 */
package com.belderix.iydcore.event.skin;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for action (0, 1 or 2, as chosen on the preview screen) on the skin skinName; tag is
 * always 0.
 */
public class SkinActionEvent extends DialogClickEvent {

    public int action;
    public String skinName;

    public SkinActionEvent(int action, String skinName) {
        tag = 0;
        this.action = action;
        this.skinName = skinName;
    }
}
