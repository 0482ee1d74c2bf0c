/*
 * Shared holder for the outline and the catalog's scroll position. It is created on the first get
 * and replaced by set. Its fields are public and written directly by callers.
 */
package com.artifex.mupdfdemo;

/**
 * Holds the outline of the open document between the reader and its catalog screens, with the
 * list position to reopen the catalog at. One instance per process.
 */
public class OutlineActivityData {
    public OutlineItem[] items;
    public int position;

    private static OutlineActivityData singleton;

    public static void set(OutlineActivityData data) {
        singleton = data;
    }

    public static OutlineActivityData get() {
        if (singleton == null) {
            singleton = new OutlineActivityData();
        }
        return singleton;
    }
}
