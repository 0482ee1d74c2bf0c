/*
 * Only handleJsCall does any work: it queues a PositionStatsTask for the given position on the
 * fragment's handler and returns null at once, while interceptJsCall always declines and
 * setPrereaderInfo ignores its arguments.
 */
package com.belderix.iydcore.webview;

/**
 * JS bridge of {@link IydWebViewFragment}. Calls from the page go on to the default handler; the
 * position each page names in its meta tag becomes the fragment's statistics position.
 */
class FragmentJsBridge implements JsBridge {

    final IydWebViewFragment fragment;

    FragmentJsBridge(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean interceptJsCall(IydWebView iydWebView, String data) {
        // false means this bridge never takes a call over from the default handling.
        return false;
    }

    @Override
    public void setPrereaderInfo(String channelCode, String phoneNo, String phoneSign, String userName, String userGrade,
                                 String imei, String version, String popInfo, String otherInfo) {
    }

    /**
     * Called from the page's script thread, so the work is posted to the fragment's handler.
     */
    @Override
    public String handleJsCall(String position) {
        fragment.mHandler.post(new PositionStatsTask(fragment, position));
        return null;
    }
}
