/*
 * Renders a book's comment section as one vertical stack: an inflated header, one row per adapter
 * item, then an inflated footer. bindAdapterAndActivity must run first, because it inflates the
 * header and footer and looks up the child views that bindBookData later shows, hides and fills.
 * bindBookData stores the book and its id, feeds the comments to the adapter and rebuilds the
 * children. Clicks on the header and footer go through small listener classes back into
 * handleAction. handleAction reads the stored book fields, builds a comment-list URL and posts an
 * event on the activity's event bus.
 */
package cn.velvinor.bookbrief.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvinor.bookbrief.adapter.CommentAdapter;

import com.belderix.iydcore.dao.book.BookDetail;
import com.belderix.iydcore.dao.book.BookInfo;
import com.belderix.iydcore.dao.book.Comment;
import com.belderix.iydcore.dao.comment.BookCommentData;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.share.BookCommentShareEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.resource.Resources2;

import java.util.List;

public class CommentListView extends LinearLayout {

    private CommentAdapter adapter;
    private IydBaseActivity activity;
    private LayoutInflater inflater;
    private View headerView, footerView;
    private RelativeLayout writeCommentLayout;
    private LinearLayout noCommentLayout;
    private TextView immediateCommentView;
    private LinearLayout showAllCommentLayout;
    private TextView allCommentText;
    private BookInfo book;
    private String bookId;

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Rebuilds all children on every call; removeAllViews keeps a second bind from stacking
     * duplicate headers and rows. Rows are built with a null convertView and parent, so the
     * adapter creates a fresh view for each index.
     */
    private void setView(boolean data) {
        removeAllViews();
        addView(headerView);
        if (data)
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i, null, null));
            }
        addView(footerView);
    }

    /**
     * Inflated with a null parent, so header and footer stay detached until setView adds them.
     */
    public void bindAdapterAndActivity(CommentAdapter adapter, IydBaseActivity activity) {
        this.adapter = adapter;
        this.activity = activity;

        inflater = LayoutInflater.from(activity);

        headerView = inflater.inflate(Resources2.Layouts.book_brief_comment_list_header, null);
        footerView = inflater.inflate(Resources2.Layouts.book_brief_comment_list_footer, null);

        writeCommentLayout = (RelativeLayout) headerView.findViewById(Resources2.Ids.write_comment_layout);
        noCommentLayout = (LinearLayout) headerView.findViewById(Resources2.Ids.no_comment_layout);
        immediateCommentView = (TextView) headerView.findViewById(Resources2.Ids.immediately_comment);
        showAllCommentLayout = (LinearLayout) footerView.findViewById(Resources2.Ids.show_all_comment_layout);
        allCommentText = (TextView) footerView.findViewById(Resources2.Ids.all_comment_text);

        // Each listener holds this view and calls handleAction, so the book data must already be
        // bound when a click arrives.
        writeCommentLayout.setOnClickListener(new WriteCommentClickListener(this, activity));
        immediateCommentView.setOnClickListener(new ImmediateCommentClickListener(this, activity));
        showAllCommentLayout.setOnClickListener(new ShowAllCommentClickListener(this, activity));
    }

    public void bindBookData(BookDetail detail, String bookId) {

        List<Comment> list = detail.getComments();

        // The two flags are independent: data depends on the returned list, show on the total
        // count. For example, a count of 3 hides the footer and a count of 4 shows it.
        boolean data = list != null && list.size() > 0;
        boolean show = detail.getCommentCount() > 3;

        book = detail.getBookInfo();

        this.bookId = bookId;

        // The adapter must receive the list before setView asks it for getCount.
        adapter.bindComments(list, bookId, detail.isRecommended());

        setView(list != null && list.size() > 0);

        // With comments, the write-comment row shows; without them, the no-comment block shows
        // instead.
        writeCommentLayout.setVisibility(data ? VISIBLE : GONE);
        noCommentLayout.setVisibility(data ? GONE : VISIBLE);

        footerView.setVisibility(show ? VISIBLE : GONE);
        // The total comment count is inserted into the localized "show all" format string.
        allCommentText.setText(String.format(activity.getString(Resources2.Strings.str_iydwebview_brief_show_all_comment), detail.getCommentCount()));
    }

    /**
     * Only "write" and "showAll" post an event; any other action builds the URL and does nothing
     * more.
     */
    final void handleAction(String action) {

        // Encoded only when non-empty; the encoded form is also what later goes into the comment
        // data and the open event as the book name.
        String bookName = book.getBookName();
        if (!TextUtils.isEmpty(bookName))
            bookName = ByteConverter.urlEncode(bookName);

        // The user id comes from preferences and falls back to an empty string when no user id is
        // stored.
        String params = "book_id=" + bookId + "&user_id=" + Prefs.getString(SPKey.USER_ID, "") + "&name=" + bookName;

        String url = "https://forum.comments.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY";

        // The base URL already holds a '?', so the parameters are joined with '&', giving
        // "...?apikey=...&book_id=...&user_id=...&name=...".
        if (url.contains("?"))
            url += "&" + params;
        else
            url += "?" + params;

        if (action.equals("write")) {
            BookCommentData data = new BookCommentData();
            data.setBookCity(true);
            data.setIcon(book.getKey());
            data.setId(bookId);
            data.setSpreadUrl("http://www.bookstore.example/ibookstore/share-Book-Info?bookid=" + bookId);
            data.setBookName(bookName);
            data.setTitle("");
            data.setSubject("book_comment");
            // The same list URL is handed over as the one to refresh after the comment is written.
            data.setRefreshUrls(new String[]{url});
            data.setMsg("说点什么吧！");
            data.setFlag("bookComment");
            activity.getEventBus().post(new BookCommentShareEvent(activity.getClass(), data));
        } else if (action.equals("showAll")) {

            // Opens the list URL, tagged as a comment-list page, with the book id as a string and
            // the encoded name.
            activity.getEventBus().post(new BookUrlOpenEvent(
                    activity.getClass(), url, "comment", "list", "read_comment_list", "" + bookId, bookName));
        }
    }
}
