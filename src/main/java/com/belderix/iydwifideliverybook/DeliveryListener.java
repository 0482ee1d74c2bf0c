/*
 * Callbacks for server start and stop, book list additions and removals, per-book request, delete
 * and open events, and client disconnects.
 */
package com.belderix.iydwifideliverybook;

public interface DeliveryListener {

    public void start();

    public void stop();

    public void addBook(BookEntry book);

    public void removeBook(BookEntry book);

    public void onBookRequested(String book);

    public void onBookDeleted(String book);

    public void onBookOpened(String book);

    public void onClientDisconnected();
}
