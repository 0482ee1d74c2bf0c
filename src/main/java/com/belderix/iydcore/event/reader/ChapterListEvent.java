/*
 * Reports a chapter list answer for an Activity class: tag 1 keeps four string lists of new and
 * old chapters and added and removed books, and tag 2 keeps only an error text.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.ArrayList;

public class ChapterListEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String error;
    public ArrayList<String> newChapters;
    public ArrayList<String> oldChapters;
    public ArrayList<String> addedBooks;
    public ArrayList<String> removedBooks;


    public ChapterListEvent(Class<?> activityClass, ArrayList<String> newChapers, ArrayList<String> oldChapters, ArrayList<String> addedBooks, ArrayList<String> removedBooks) {
        this.activityClass = activityClass;
        // The lists are stored as given, not copied, so they share state with the caller.
        this.newChapters = newChapers;
        this.oldChapters = oldChapters;
        this.addedBooks = addedBooks;
        this.removedBooks = removedBooks;
        this.tag = 1;
    }

    public ChapterListEvent(Class<?> activityClass, String error) {
        this.activityClass = activityClass;
        this.error = error;
        this.tag = 2;
    }
}
