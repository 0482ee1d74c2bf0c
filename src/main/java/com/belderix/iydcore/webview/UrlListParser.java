/*
 * Contract whose parseList turns a response string into a list of strings.
 */
package com.belderix.iydcore.webview;

import java.util.List;

public interface UrlListParser {

    public List<String> parseList(String response);
}
