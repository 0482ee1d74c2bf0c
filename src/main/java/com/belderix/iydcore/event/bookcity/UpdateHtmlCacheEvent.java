/*
 * Has no constructor of its own, so the inherited tag keeps whatever DialogClickEvent gives it,
 * and all four public fields start null until assigned.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.Map;

/**
 * Asks to refresh the cached page at url with params, as the request flag; prefName names the
 * preferences holding its update time.
 */
public class UpdateHtmlCacheEvent extends DialogClickEvent {

    public String url;
    public String flag;
    public String prefName;
    public Map<String, String> params;
}
