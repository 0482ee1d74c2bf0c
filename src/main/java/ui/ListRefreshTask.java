/*
 * Fills the reader's chapter comment panel with fetched comments. The first one or two list
 * entries set the name and HTML-rendered text of the comment rows. The panel is then measured to
 * the comment width and the covers are loaded.
 */
package ui;

import android.text.Html;
import android.view.View;

import com.belderix.iydcore.font.FontData;
import com.belderix.iydreader.ResourceIds;

import java.util.List;

class ListRefreshTask implements Runnable {
    final CommentFetchCallback parent;
    /**
     * Raw list whose entries are cast to FontData. It needs at least one entry, since both
     * branches read index 0.
     */
    final List items;

    ListRefreshTask(CommentFetchCallback parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    public void run() {
        parent.activity.bookCommentShow.setVisibility(View.VISIBLE);
        // With two or more items, the second row and the content view are shown. Items after the
        // second are not displayed here, but the whole list still goes to loadCommentCovers.
        if (items.size() > 1) {
            parent.activity.contentView.setVisibility(View.VISIBLE);
            parent.activity.menuComment2.setVisibility(View.VISIBLE);
            parent.activity.commentName.setText(((FontData) items.get(0)).name);
            parent.activity.commentName2.setText(((FontData) items.get(1)).name);
            // property holds HTML, which Html.fromHtml turns into styled text.
            parent.activity.commentText.setText(Html.fromHtml(((FontData) items.get(0)).property));
            parent.activity.commentText2.setText(Html.fromHtml(((FontData) items.get(1)).property));
            parent.activity.bookCommentWrite.setText(parent.activity.getString(ResourceIds.String.str_reader_content_one));
        } else {
            // With exactly one item, the second row and the content view are hidden, so the second
            // row's old text stays out of sight.
            parent.activity.menuComment2.setVisibility(View.GONE);
            parent.activity.contentView.setVisibility(View.GONE);
            parent.activity.commentName.setText(((FontData) items.get(0)).name);
            parent.activity.commentText.setText(Html.fromHtml(((FontData) items.get(0)).property));
            parent.activity.bookCommentWrite.setText(parent.activity.getString(ResourceIds.String.str_reader_content_one));
        }
        // The layout is measured and laid out by hand, so it has the new texts' size before the
        // covers load (a photo shown at once captures the box before any layout pass).
        int width = parent.activity.getCommentWidth();
        // Width is set exactly to the comment width. Height is UNSPECIFIED, so the layout grows to
        // fit its text.
        parent.activity.bookCommentLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        parent.activity.bookCommentLayout.layout(0, 0, parent.activity.bookCommentLayout.getMeasuredWidth(), parent.activity.bookCommentLayout.getMeasuredHeight());
        // The chapter id comes from the callback's event, and true is passed as the third
        // argument.
        parent.activity.loadCommentCovers(items, parent.event.chapterId, true);
    }
}
