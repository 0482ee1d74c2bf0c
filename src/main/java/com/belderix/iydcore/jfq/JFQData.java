/*
 * A plain holder with public fields and no logic; each field stays null until something sets it.
 */
package com.belderix.iydcore.jfq;

/**
 * One app of the points wall: its id on the server, where its apk is downloaded from, its
 * package, its name, and the user who gets the points.
 */
public class JFQData {

    public String appId;

    public String url;

    public String packageName;

    public String name;

    public String userId;
}
