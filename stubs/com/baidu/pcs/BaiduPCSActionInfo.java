// Stand-in for the Baidu PCS SDK's response types (not served by any registry): plain holders for what a PCS call answers.
package com.baidu.pcs;

import java.util.List;

public class BaiduPCSActionInfo {

    /** Outcome of a call: errorCode 0 is success. */
    public static class PCSSimplefiedResponse {
        public int errorCode;
        public String message;
    }

    /** One entry of a remote directory. */
    public static class PCSCommonFileInfo {
        public String path;
        public boolean isDir;
        public long size;
        public long mTime;
    }

    /** A directory listing: status, and the entries when it succeeded. */
    public static class PCSListInfoResponse {
        public PCSSimplefiedResponse status;
        public List<PCSCommonFileInfo> list;
    }
}
