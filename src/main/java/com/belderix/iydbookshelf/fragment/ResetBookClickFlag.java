/*
 * Runnable that BookShelfItemListener posts with a one-second delay. It sets bookClickEnabled back
 * to true so the next add-book tap is accepted.
 */
package com.belderix.iydbookshelf.fragment;

class ResetBookClickFlag implements Runnable {

    final BookShelfItemListener owner;

    ResetBookClickFlag(BookShelfItemListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.fragment.bookClickEnabled = true;
    }
}
