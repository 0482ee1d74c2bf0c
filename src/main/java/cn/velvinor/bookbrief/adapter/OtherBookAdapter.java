/*
 * Feeds BookInfo rows to a list view, showing a cover, several text fields and one of two values
 * chosen by score, and routes taps through a single shared listener. setBooks copies the caller's
 * list into an adapter-owned list. getView binds a recycled or newly inflated row, storing the
 * position both in the holder and as the tag of the probation_read view. The listener uses the
 * view id to tell a probation_read tap, which opens either a PDF preview or a book request, from a
 * row tap, which posts a BookLaunchEvent and a tracking event.
 */
package cn.velvinor.bookbrief.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydcore.dao.book.BookInfo;
import com.belderix.iydcore.event.bookcity.PdfOpenEvent;
import com.belderix.iydcore.event.f.BookLaunchEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.resource.Resources2;

import java.util.ArrayList;
import java.util.List;

public class OtherBookAdapter extends BaseAdapter {

    private IydBaseActivity activity;
    private IydBaseApplication mApp;

    private List<BookInfo> books;
    private LayoutInflater inflater;
    /**
     * One instance serves every row and both clickable views, so it must read the position from
     * each view's tag.
     */
    private OtherBookClickListener clickListener;

    public OtherBookAdapter(IydBaseActivity activity) {
        this.activity = activity;
        mApp = activity.getApp();
        books = new ArrayList<>();
        inflater = LayoutInflater.from(mApp);
        clickListener = new OtherBookClickListener();
    }

    /**
     * A null list leaves the rows untouched and sends no refresh; an empty list clears them and
     * notifies.
     */
    public void setBooks(List<BookInfo> books) {
        if (books != null) {
            this.books.clear();
            this.books.addAll(books);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class OtherBookViewHolder {
        ImageView coverImage;
        TextView nameView, authorView, introView,downCountView,wordCountView,probationView;
        int position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherBookViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new OtherBookViewHolder();
            convertView = inflater.inflate(Resources2.Layouts.book_brief_other_book_list, null);
            viewHolder.coverImage = (ImageView) convertView.findViewById(Resources2.Ids.other_book_image);
            viewHolder.nameView = (TextView) convertView.findViewById(Resources2.Ids.other_book_name);
            viewHolder.authorView = (TextView) convertView.findViewById(Resources2.Ids.other_book_author);
            viewHolder.introView = (TextView) convertView.findViewById(Resources2.Ids.other_book_introduction);
            viewHolder.downCountView = (TextView) convertView.findViewById(Resources2.Ids.book_down_count);
            viewHolder.wordCountView = (TextView) convertView.findViewById(Resources2.Ids.book_word_count);
            viewHolder.probationView = (TextView) convertView.findViewById(Resources2.Ids.probation_read);
            // Listeners are attached once at inflation; the position they act on comes from tags
            // that are refreshed on every bind.
            viewHolder.probationView.setOnClickListener(clickListener);
            convertView.setOnClickListener(clickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OtherBookViewHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            // recycled rows must point at the position they now show
            viewHolder.position = position;
            // Integer tag read back by the listener's probation_read branch.
            viewHolder.probationView.setTag(position);
            BookInfo bookInfo = books.get(position);
            mApp.imageLoaderHolder.displayImage(bookInfo.getKey(), viewHolder.coverImage, mApp.displayOptions);
            viewHolder.nameView.setText(bookInfo.getBookName());
            viewHolder.authorView.setText(bookInfo.getPublishDate());
            viewHolder.introView.setText(bookInfo.getTranslator());
            viewHolder.downCountView.setText(bookInfo.getGenre());
            // A score of exactly 14 shows getEdition(); every other score, including 0, shows
            // getIsbn(). The listener applies the same test.
            if (bookInfo.getScore() == 14){
                viewHolder.wordCountView.setText(bookInfo.getEdition());
            } else {
                viewHolder.wordCountView.setText(bookInfo.getIsbn());
            }
        }
        return convertView;
    }

    class OtherBookClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // probation_read is checked first; any other view using this listener is the row root,
            // whose tag is the holder.
            if (v.getId() == Resources2.Ids.probation_read){
                int position = (Integer)v.getTag();
                BookInfo bookInfo = books.get(position);
                // The chapter count, turned into a string, is the id sent in both events below.
                String referer = String.valueOf(bookInfo.getChapterCount());
                // Score 14 posts a PdfOpenEvent with pdfStatus "preview"; any other score posts a
                // BookOpenRequestEvent with an empty second string and a null last argument.
                if (bookInfo.getScore() == 14){
                    //免费试读
                    PdfOpenEvent previewEvent = new PdfOpenEvent();
                    previewEvent.targetClass = activity.getClass();
                    previewEvent.bookid = referer;
                    previewEvent.pdfStatus = "preview";
                    mApp.getEventBus().post(previewEvent);
                } else {
                    //免费试读
                    mApp.getEventBus().post(new BookOpenRequestEvent(activity.getClass(), referer, "", null));
                }
            } else {
                Object obj = v.getTag();
                if (obj instanceof OtherBookViewHolder){
                    OtherBookViewHolder viewHolder = (OtherBookViewHolder)obj;
                    int position = viewHolder.position;
                    BookInfo bookInfo = books.get(position);
                    int bookChapterNum = bookInfo.getChapterCount();
                    mApp.getEventBus().post(new BookLaunchEvent(activity.getClass(), String.valueOf(bookChapterNum)));
                    // This is string concatenation, not addition: position 3 yields the tag
                    // "author_other_book_item_31".
                    EventTracker.trackActivityClick(activity,"author_other_book_item_"+position + "1");
                }
            }

        }
    }
}
