/*
 * Finishes the style screen's setup: it builds the views, binds their listeners, and then closes
 * the loading dialog.
 */
package com.belderix.iydbooknote;

class BookNoteStyleInitRunnable implements Runnable
{
    final BookNoteStyleActivity styleActivity;

    BookNoteStyleInitRunnable(BookNoteStyleActivity activity)
    {
        styleActivity = activity;
    }

   public void run()
   {
       styleActivity.initView();
       // Listeners are bound after initView, because they attach to the views that initView
       // creates.
       styleActivity.bindListeners();
       styleActivity.dismissLoadingDialog();
   }
}
