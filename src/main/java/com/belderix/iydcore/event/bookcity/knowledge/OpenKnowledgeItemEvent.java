/*
 * All five values are set once by the constructor and only read afterwards, through getters; the
 * tag is fixed at 0. The event holds a live Activity reference, so while the event is reachable
 * that screen stays in memory too.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import android.app.Activity;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to open an item; flag names its list (0 latest, 1 hot, 2 followed, 3 favorite), caller
 * the screen, id the download tag and activity the screen used for statistics. Tag is always 0.
 */
public class OpenKnowledgeItemEvent extends DialogClickEvent {

    private IydBaseKnowledge knowledgeItem;
    private int flag;
    private Class<?> caller;
    private String id;
    private Activity activity;

    /**
     * The argument order differs from DownloadKnowledgeEvent: the item comes before flag here. No
     * value is checked.
     */
    public OpenKnowledgeItemEvent(IydBaseKnowledge knowledgeItem, int flag, Class<?> caller, String id, Activity activity) {
        tag = 0;
        this.knowledgeItem = knowledgeItem;
        this.flag = flag;
        this.caller = caller;
        this.id = id;
        this.activity = activity;
    }

    public IydBaseKnowledge getKnowledgeItem() {
        return knowledgeItem;
    }

    public int getFlag() {
        return flag;
    }

    public Class<?> getCaller() {
        return caller;
    }

    public String getId() {
        return id;
    }

    public Activity getActivity() {
        return activity;
    }
}
