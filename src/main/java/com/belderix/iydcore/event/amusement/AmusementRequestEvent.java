/*
 * There is no constructor, so the poster assigns type and downloadFile after creating the event,
 * and the answerer fills list; the tag is not set here.
 */
package com.belderix.iydcore.event.amusement;

import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Database request about amusement downloads, set field by field by the poster: type 10 insert,
 * 11 delete, 12 update, 13 list all, about downloadFile. The answer to type 13 carries list.
 */
public class AmusementRequestEvent extends DialogClickEvent {

    public int type;
    public AmusementDownloadFile downloadFile;
    /**
     * Filled only in the answer to type 13; requests of the other types leave it unset.
     */
    public List<AmusementDownloadFile> list;
}
