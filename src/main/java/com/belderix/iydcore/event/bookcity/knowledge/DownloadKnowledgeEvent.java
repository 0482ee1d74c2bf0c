/*
 * Fields are set only by the constructor and have no setters, so an event keeps the values it was
 * built with. The tag is fixed at 0, and this type has no reply form.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to download the package of an item; flag names its list (0 latest, 1 hot, 2 followed,
 * 3 favorite), caller the screen that asked and id the download tag. Tag is always 0.
 */
public class DownloadKnowledgeEvent extends DialogClickEvent {

    private int flag;
    private IydBaseKnowledge knowledgeItem;
    private Class<?> caller;
    private String id;

    /**
     * Nothing is validated: a flag outside 0 to 3 or a null item is stored as is.
     */
    public DownloadKnowledgeEvent(int flag, IydBaseKnowledge knowledgeItem, Class<?> caller, String id) {
        tag = 0;
        this.flag = flag;
        this.knowledgeItem = knowledgeItem;
        this.caller = caller;
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public IydBaseKnowledge getKnowledgeItem() {
        return knowledgeItem;
    }

    public Class<?> getCaller() {
        return caller;
    }

    /**
     * Returns caller, the same field as getCaller.
     */
    public Class<?> getRequestClass() {
        return caller;
    }

    public String getId() {
        return id;
    }
}
