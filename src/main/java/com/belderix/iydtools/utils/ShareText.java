/*
 * Holds two string resource ids that ShareTextPicker fills together.
 */
package com.belderix.iydtools.utils;

public class ShareText {

    public int shareTextRes;

    public int sinaShareTextRes;
}
