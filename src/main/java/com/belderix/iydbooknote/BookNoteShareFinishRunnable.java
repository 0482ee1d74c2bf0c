/*
 * Closes the share screen when it is posted and run.
 */
package com.belderix.iydbooknote;

class BookNoteShareFinishRunnable implements Runnable
{
    final BookNoteShareActivity shareActivity;

    BookNoteShareFinishRunnable(BookNoteShareActivity activity)
    {
        shareActivity = activity;
    }

    public void run()
    {
        shareActivity.finish();
    }
}
