/*
 * Renders a book note as a shareable image. The constructor inflates one of ten card layouts
 * chosen by style position. bind() fills that card with the book, the note, a user label and
 * today's date, sizes a decoration for styles 1 and 2, and applies font files for some styles. It
 * then draws the detached card into a bitmap and posts it on the activity's event bus in a
 * ShareImageEvent. bind() is the only public step and must follow construction.
 */
package com.belderix.iydbooknote.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydbooknote.IydBookNoteResourceIds;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.image.ShareImageEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.DateTextUtil;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NoteShareBitmapUtil {

    /**
     * The inflated card layout. It stays null for a null activity or a position outside 0 to 9,
     * and then a bind() with both book and note posts nothing.
     */
    private View view;
    private Book book;
    private Bookmark2 note;
    private IydBaseActivity activity;
    /**
     * The style index picks the layout and, later, the decoration sizing in init() and the fonts
     * in applyFonts().
     */
    private int position;


    public NoteShareBitmapUtil(IydBaseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        // Inflation uses the activity as context. The card is inflated with no parent so it can be
        // measured and drawn on its own.
        if (activity != null) {
            IydLog.i("xxxlll", "NoteShareBitmapUtil+position" + position);
            // Positions 0 to 9 map in order to the ten style layouts. Any other value matches no
            // case and leaves view null.
            switch (position) {
                case 0:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style1_booknnote, null);
                    break;
                case 1:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style2_booknote, null);
                    break;
                case 2:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style3_booknote, null);
                    break;
                case 3:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style4_booknote, null);
                    break;
                case 4:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style5_booknote, null);
                    break;
                case 5:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style6_booknote, null);
                    break;
                case 6:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style7_booknote, null);
                    break;
                case 7:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style8_booknote, null);
                    break;
                case 8:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style9_booknote, null);
                    break;
                case 9:
                    view = LayoutInflater.from(activity).inflate(IydBookNoteResourceIds.LayoutIds.style10_booknote, null);
                    break;
            }
        }
    }

    /**
     * The pair is stored first so that the event posted on either path carries it.
     */
    public void bind(Book book, Bookmark2 note) {
        this.book = book;
        this.note = note;
        // If either value is missing, the card is not drawn. An event built without a bitmap is
        // still posted, so listeners hear back in this case too.
        if (book == null || note == null) {
            activity.getEventBus().post(new ShareImageEvent(book, note));
            return;
        }

        init();
    }

    /**
     * The bitmap may be null when drawing runs out of memory, and the event is posted anyway.
     */
    private void postBitmapEvent() {
        Bitmap bitmap = drawViewToBitmap(view);
        activity.getEventBus().post(new ShareImageEvent(book, note, bitmap));
    }

    private void init() {
        // With no inflated card, the work ends here and no event is posted.
        if (view == null) {
            return;
        }

        // The same seven ids are looked up for every style, and each result is used below without
        // a null check.
        TextView userTxv = (TextView) view.findViewById(IydBookNoteResourceIds.ViewIds.user);
        TextView timeTxv = (TextView) view.findViewById(IydBookNoteResourceIds.ViewIds.time);
        TextView titleTxv = (TextView) view.findViewById(IydBookNoteResourceIds.ViewIds.title);
        TextView authorTxv = (TextView) view.findViewById(IydBookNoteResourceIds.ViewIds.author);
        TextView chapterTxv = (TextView) view.findViewById(IydBookNoteResourceIds.ViewIds.chapter);
        TextView contentTxv = (TextView) view.findViewById(IydBookNoteResourceIds.ViewIds.content);
        TextView booknoteTxv = (TextView) view.findViewById(IydBookNoteResourceIds.ViewIds.booknote);

        // When the log tag prefix equals this fixed value, the header shows a fixed English label
        // and the share row and second name field are hidden. Otherwise the user's own name is
        // shown.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            TextView share_LinearTxv = (TextView) view.findViewById(IydBookNoteResourceIds.ViewIds.share_userName2);
            LinearLayout share_layout = (LinearLayout) view.findViewById(IydBookNoteResourceIds.ViewIds.share_layout);
            userTxv.setText(" My Notes");
            share_layout.setVisibility(View.GONE);
            share_LinearTxv.setVisibility(View.GONE);
        } else {

            // A non-empty nick name is shown first. Otherwise the stored user id is shown, with a
            // fixed default text when no id is stored.
            String name = Prefs.getString(SPKey.USER_NICK_NAME, "");
            if ("".equals(name) == false) {
                userTxv.setText(name);
            } else {
                userTxv.setText(Prefs.getString(SPKey.USER_ID, "书友"));
            }
        }

        // Today's date is formatted as year-month-day and passed through DateTextUtil before
        // display, so the card shows the day of sharing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat.format(new Date(System.currentTimeMillis()));
        timeTxv.setText(DateTextUtil.formatDate(time));

        titleTxv.setText(book.getBookName());

        // A null or empty author is replaced with a fixed placeholder text.
        String author = book.getAuthor();
        if (TextUtils.isEmpty(author)) {
            author = "佚名";
        }

        // The content and remark views are capped at the screen width. The card as a whole is
        // later measured at exactly 300 dp.
        contentTxv.setMaxWidth(DensityUtil.getScreenWidth(activity));
        booknoteTxv.setMaxWidth(DensityUtil.getScreenWidth(activity));

        authorTxv.setText(author);
        chapterTxv.setText(note.getChapterName());
        String content = note.getContent();
        String remark = note.getRemark();
        // Null or empty content clears the field instead of keeping the layout's own text.
        if (TextUtils.isEmpty(content)) {
            contentTxv.setText("");
        } else {
            contentTxv.setText(content);
        }
        // The remark view is made visible only when a remark exists. Otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(remark)) {
            booknoteTxv.setVisibility(View.VISIBLE);
            booknoteTxv.setText(remark);
        }

        //size the decoration image after the title
        if (position == 1 || position == 2) {
            // The title's measured size drives this image: its width for style 1 and its height
            // for style 2.
            final ImageView zhuangshiImv = (ImageView) view.findViewById(IydBookNoteResourceIds.ViewIds.zhuangshi);
            int height = measureSize(titleTxv, position);
            setZhuangshiSize(height, zhuangshiImv, position);
        }

        applyFonts(titleTxv, authorTxv, chapterTxv, contentTxv, booknoteTxv, userTxv, timeTxv, position);

        // Posting comes last so that the bitmap captures the text, sizes and fonts set above.
        postBitmapEvent();
    }

    /**
     * Style 1 sets the image width to the measured title width plus 10, so a 120 px title gives
     * 130. Any other style, which from init() means only style 2, sets the image height to the
     * title height minus 2, so 48 becomes 46.
     */
    private void setZhuangshiSize(int height, ImageView imageView, int position) {
        if (position == 1) {
            ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
            linearParams.width = height + 10;
            imageView.setLayoutParams(linearParams);
        } else {
            ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
            linearParams.height = height - 2;
            imageView.setLayoutParams(linearParams);
        }

    }

    /**
     * Font files are looked up in the fonts directory on each call, and a missing file leaves the
     * layout's font in place. In style 2 each file is checked on its own, so one font can apply
     * without the other.
     */
    private void applyFonts(TextView titleTxv, TextView authorTxv, TextView chapterTxv,
                            TextView contentTxv, TextView booknoteTxv, TextView userTxv, TextView timeTxv, int position) {
        File fzxssFontFile = new File(StoragePaths.getFontsDir() + "fzxss.ttf");
        File fzlthFontFile = new File(StoragePaths.getFontsDir() + "fzlth.ttf");
        // Styles 0 and 1 use fzxssFontFile for the title; style 5 uses fzlthFontFile for the title; style 2 uses fzlthFontFile for
        // header fields and fzxssFontFile for chapter and content. Other styles keep layout fonts.
        if (position == 0 || position == 1) {//第一和第二种样式 title字体
            if (fzxssFontFile.exists()) {
                Typeface typeFace = Typeface.createFromFile(fzxssFontFile);
                titleTxv.setTypeface(typeFace);
            }
        } else if (position == 5) {
            if (fzlthFontFile.exists()) {
                Typeface typeFace = Typeface.createFromFile(fzlthFontFile);
                titleTxv.setTypeface(typeFace);
            }
        } else if (position == 2) {
            if (fzlthFontFile.exists()) {
                Typeface typeFace = Typeface.createFromFile(fzlthFontFile);
                titleTxv.setTypeface(typeFace);
                authorTxv.setTypeface(typeFace);
                booknoteTxv.setTypeface(typeFace);
                timeTxv.setTypeface(typeFace);
                userTxv.setTypeface(typeFace);
            }
            if (fzxssFontFile.exists()) {
                Typeface typeFace = Typeface.createFromFile(fzxssFontFile);
                chapterTxv.setTypeface(typeFace);
                contentTxv.setTypeface(typeFace);
            }
        }

    }

    /**
     * Both specs are unspecified, so the title reports its unconstrained size, with no width limit
     * applied.
     */
    private int measureSize(TextView titleTxv, int position) {
        int size;
        if (position == 1) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            titleTxv.measure(widthSpec, heightSpec);
            // For layout 1 the width is returned.
            size = titleTxv.getMeasuredWidth();
            return size;
        } else {
            int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // For styles other than 1, the measured height is returned instead of the width.
            titleTxv.measure(unspecifiedSpec, unspecifiedSpec);
            size = titleTxv.getMeasuredHeight();
            return size;
        }
    }

    /**
     * Measures the card at exactly 300 dp wide with free height, lays it out at the origin, and
     * draws it onto a new ARGB_8888 bitmap of the same size.
     */
    private Bitmap drawViewToBitmap(View view) {
        if (view == null) {
            return null;
        }

        view.invalidate();
        view.setDrawingCacheEnabled(true);
        // The card was never attached to a window, so this measure and the layout below give it
        // the size that the bitmap and the draw depend on.
        view.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dipToPx(activity, 300.0F), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap;
        try {
            // ARGB_8888 takes four bytes per pixel, so a 900 x 1500 px card needs about 5.4 MB.
            // Running out of memory here or while drawing returns null.
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
