/*
 * Shows the style screen's loading dialog with the shared-list loading text. The false argument is
 * passed to showLoadingDialog as it stands.
 */
package com.belderix.iydbooknote;

class BookNoteStyleLoadingRunnable implements Runnable
{
    final BookNoteStyleActivity styleActivity;

    BookNoteStyleLoadingRunnable(BookNoteStyleActivity activity)
    {
        styleActivity = activity;
    }

    public void run()
    {
        styleActivity.showLoadingDialog(styleActivity.getResources().getString(IydBookNoteResourceIds.StringIds.str_share_shudan_loading), false);
    }
}
