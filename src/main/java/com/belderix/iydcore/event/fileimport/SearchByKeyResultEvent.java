/*
 * The constructor sets tag 1 and keeps both collections as passed. A path in selectedPaths need
 * not match any file in fileList, since nothing here checks it.
 */
package com.belderix.iydcore.event.fileimport;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;
import java.util.Set;

/**
 * Answer of a file search: the files found and the paths of those already on the shelf; tag is
 * always 1.
 */
public class SearchByKeyResultEvent extends DialogClickEvent {

    public List<ImportFile> fileList;
    public Set<String> selectedPaths;

    public SearchByKeyResultEvent(List<ImportFile> fileList, Set<String> selectedPaths) {
        tag = 1;
        this.fileList = fileList;
        this.selectedPaths = selectedPaths;
    }
}
