/*
 * Orders note groups newest first by the creation time of each group's first note. Every group
 * must hold at least one note. If group A's first note is later than group B's,
 * date2.compareTo(date1) is negative and A sorts first.
 */
package com.belderix.iydbooknote;

import java.util.Comparator;

class BookMarkDateComparator implements Comparator
{
    final BookNoteListActivity listActivity;

    BookMarkDateComparator(BookNoteListActivity activity)
    {
        listActivity = activity;
    }

    public int compare(Object lhs, Object rhs)
    {
        com.belderix.iydbooknote.BookNoteListActivity.NoteGroup data1 = (com.belderix.iydbooknote.BookNoteListActivity.NoteGroup) lhs;
        com.belderix.iydbooknote.BookNoteListActivity.NoteGroup data2 = (com.belderix.iydbooknote.BookNoteListActivity.NoteGroup)rhs;
        // Only the first note of each group is compared, so a group's position follows whichever
        // note comes first in its list.
        java.util.Date date1 = data1.notes.get(0).getCreateTime();
        java.util.Date date2 = data2.notes.get(0).getCreateTime();
        return date2.compareTo(date1);
    }
}
