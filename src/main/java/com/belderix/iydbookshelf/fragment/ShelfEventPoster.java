/*
 * A Runnable that, when run, posts a new BirthdayPopEvent on the fragment's mEvent bus, so the
 * post can be handed to anything that runs Runnables.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydcore.event.app.BirthdayPopEvent;

class ShelfEventPoster implements Runnable {
    final BookShelfFragment fragment;

    ShelfEventPoster(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mEvent.post(new BirthdayPopEvent());
    }
}
