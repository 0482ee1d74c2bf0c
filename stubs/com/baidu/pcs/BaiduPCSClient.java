// Stand-in for the Baidu PCS SDK's client (not served by any registry): there is no Baidu account behind it, so every call fails as unauthorised and no file is read or written.
package com.baidu.pcs;

public class BaiduPCSClient {
    /** Error code of a call made without a valid sign-in. */
    public static final int ERROR_UNAUTHORISED = 401;
    public static final String MESSAGE_UNAUTHORISED = "unauthorised: no Baidu account is signed in";

    private String accessToken;

    public BaiduPCSClient() {
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Lists a remote directory; answers unauthorised with no entries. */
    public BaiduPCSActionInfo.PCSListInfoResponse list(String path, String by, String order) {
        BaiduPCSActionInfo.PCSListInfoResponse response = new BaiduPCSActionInfo.PCSListInfoResponse();
        response.status = unauthorised();
        response.list = null;
        return response;
    }

    /** Downloads a remote file to a local path; answers unauthorised without calling the listener. */
    public BaiduPCSActionInfo.PCSSimplefiedResponse downloadFileFromStream(String remotePath, String localPath,
                                                                        BaiduPCSStatusListener listener) {
        return unauthorised();
    }

    private static BaiduPCSActionInfo.PCSSimplefiedResponse unauthorised() {
        BaiduPCSActionInfo.PCSSimplefiedResponse status = new BaiduPCSActionInfo.PCSSimplefiedResponse();
        status.errorCode = ERROR_UNAUTHORISED;
        status.message = MESSAGE_UNAUTHORISED;
        return status;
    }
}
