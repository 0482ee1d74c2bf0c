/*
 * A holder with one public field and no logic of its own.
 */
package com.belderix.iydcore.model;

/**
 * A tip text from the server, read from JSON; info is the text shown to the user.
 */
public class TipInfo {

    public String info;
}
