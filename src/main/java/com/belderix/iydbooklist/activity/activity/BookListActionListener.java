package com.belderix.iydbooklist.activity.activity;

/**
 * Receives top, delete and edit actions picked from a book list row's popup.
 */
public interface BookListActionListener {

    public void onTop(int position);

    public void onDelete(int position);

    public void onEdit(int position, int BookListId);

}
