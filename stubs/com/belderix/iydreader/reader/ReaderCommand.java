// Stand-in for the native reader engine's command codes (the engine can't be had): the commands DocView.doCommand takes.
package com.belderix.iydreader.reader;

public enum ReaderCommand {
    DCMD_GO_PAGE(103),
    DCMD_TOGGLE_TEXT_AUTOFORMAT(119),
    DCMD_SET_INTERNAL_STYLES(120),
    DCMD_SET_TEXT_FORMAT(121);

    public final int nativeId;

    ReaderCommand(int nativeId) {
        this.nativeId = nativeId;
    }
}
