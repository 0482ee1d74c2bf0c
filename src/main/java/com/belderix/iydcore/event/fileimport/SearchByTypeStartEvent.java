/*
 * The constructor sets tag 0 and keeps the suffix list as passed. The suffix format, with or
 * without a dot, is not checked here.
 */
package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Asks to search the device for files with the given suffixes; tag is always 0.
 */
public class SearchByTypeStartEvent extends DialogClickEvent {

    public List<String> suffixes;

    public SearchByTypeStartEvent(List<String> suffixes) {
        tag = 0;
        this.suffixes = suffixes;
    }
}
