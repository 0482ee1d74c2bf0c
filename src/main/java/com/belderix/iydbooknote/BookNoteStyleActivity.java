/*
 * Shows a book excerpt and its note as one of ten card styles that the user can page through
 * before sharing or cancelling. onCreate reads the book id and bookmark id from the intent, posts
 * a BookmarkSaveEvent request, and schedules BookNoteStyleInitRunnable one second later. The reply
 * reaches onEventMainThread, which stores book and bookmark. The ten pre-inflated style views live
 * in styleViews. StylePagerAdapter fills each one from book and bookmark whenever the pager
 * instantiates it, so both fields must be set before the adapter is attached. A horizontal
 * thumbnail strip built from thumbnailResIds uses the same 0–9 indexes as the pager.
 */
package com.belderix.iydbooknote;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.BookmarkSaveEvent;
import com.belderix.iydcore.model.ImageGalleryAdapter;
import com.belderix.iydcore.model.MyHorizontalScrollView;
import com.belderix.iydcore.model.ScalePageTransformer;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.DateTextUtil;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BookNoteStyleActivity extends IydBaseActivity {
    ViewPager viewPager;
    LinearLayout booknoteStyleLayout;
    MyHorizontalScrollView styleScrollView;
    RelativeLayout pagerLayout;
    private Button cancelButton, shareButton;
    private RelativeLayout banshiLayout;
    private LinearLayout buttonLayout;

    /**
     * Filled only by a successful BookmarkSaveEvent reply. StylePagerAdapter dereferences book and
     * bookmark for every page.
     */
    Book book;
    Bookmark2 bookmark;
    /**
     * Copy of the bookmark's remark, taken when the event reply arrives.
     */
    String remark;


    private ImageGalleryAdapter thumbnailAdapter;
    private StylePagerAdapter pagerAdapter;
    private LayoutInflater layoutInflater;

    /**
     * Each style layout is inflated once and reused. The pager adds it to and removes it from its
     * container instead of inflating it again.
     */
    private View style1View, style2View, style3View,
            style4View, style5View, style6View,
            style7View, style8View, style9View,
            style10View;

    //样式数组
    private List<View> styleViews = new ArrayList<View>();
    //图片缩略图集合
    List<Integer> thumbnailResIds = new ArrayList<Integer>(Arrays.asList(
            IydBookNoteResourceIds.DrawableIds.booknote_style01_thumbnails, IydBookNoteResourceIds.DrawableIds.booknote_style02_thumbnails, IydBookNoteResourceIds.DrawableIds.booknote_style03_thumbnails,
            IydBookNoteResourceIds.DrawableIds.booknote_style04_thumbnails, IydBookNoteResourceIds.DrawableIds.booknote_style05_thumbnails, IydBookNoteResourceIds.DrawableIds.booknote_style06_thumbnails,
            IydBookNoteResourceIds.DrawableIds.booknote_style07_thumbnails, IydBookNoteResourceIds.DrawableIds.booknote_style08_thumbnails, IydBookNoteResourceIds.DrawableIds.booknote_style09_thumbnails,
            IydBookNoteResourceIds.DrawableIds.booknote_style10_thumbnails));

    public final String styleKey = "booknote_style";
    /**
     * Yields "booknote_style.1" through "booknote_style.10", so the key for pager index i ends in
     * i + 1.
     */
    String[] styleNames = {styleKey + ".1", styleKey + ".2", styleKey + ".3", styleKey + ".4", styleKey + ".5",
            styleKey + ".6", styleKey + ".7", styleKey + ".8", styleKey + ".9", styleKey + ".10"};

    /**
     * Starts at -1, which is below every valid style index 0–9.
     */
    int selectedStyle = -1;
    /**
     * Boxed so that both stay null when the intent carries no extras. They are passed to the
     * BookmarkSaveEvent in either case.
     */
    Long id, bookMarkId;
    int pageIndex, width;
    Bundle bundle;

    boolean isSharing = false;
    boolean isLoading = false;
    boolean isSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(IydBookNoteResourceIds.LayoutIds.booknote_style);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, so a missing id becomes 0 rather
            // than null.
            id = bundle.getLong("id");
            bookMarkId = bundle.getLong("bookMarkId");
        }

        //显示加载框
        mHandler.post(new BookNoteStyleLoadingRunnable(this));
        //拿书签数据
        mEvent.post(new BookmarkSaveEvent(id, bookMarkId));
        //初始化页面
        mHandler.postDelayed(new BookNoteStyleInitRunnable(this), 1000);

        // Stores the screen width in physical pixels, for example 1080 on a 1080-pixel-wide
        // display.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
    }

    /**
     * Attaches listeners for page changes, the cancel and share buttons, the thumbnail strip and
     * touches on the pager area. It dereferences viewPager, cancelButton, shareButton and
     * pagerLayout without checks, so it must run after initView has found them.
     */
    final void bindListeners() {

        viewPager.addOnPageChangeListener(new BookNoteStylePageChangeListener(this));
        cancelButton.setOnClickListener(new BookNoteStyleCancelListener(this));
        shareButton.setOnClickListener(new BookNoteStyleShareListener(this));

        // The thumbnail strip is the only view checked for null here. Its listeners are skipped if
        // initView did not reach it.
        if (styleScrollView != null) {
            styleScrollView.setCurrentImageChangeListener(new BookNoteStyleTabClickListener(this));
            styleScrollView.setOnItemClickListener(new ScrollItemClickListener(this));
        }

        pagerLayout.setOnTouchListener(new ActivityTouchListener(this));

    }

    /**
     * Finds the screen's views, adapts sizes for landscape, inflates the ten style cards and
     * attaches the pager and thumbnail adapters. Everything sits in one try block, so an exception
     * part-way leaves every later field null, and the error is only printed.
     */
    final void initView() {
        try {
            viewPager = (ViewPager) findViewById(IydBookNoteResourceIds.ViewIds.booknote_style_vp);
            pagerLayout = (RelativeLayout) findViewById(IydBookNoteResourceIds.ViewIds.pager_layout);
            pagerLayout.setVisibility(View.VISIBLE);
            cancelButton = (Button) findViewById(IydBookNoteResourceIds.ViewIds.cancle_button);
            shareButton = (Button) findViewById(IydBookNoteResourceIds.ViewIds.share_button);
            banshiLayout = (RelativeLayout) findViewById(IydBookNoteResourceIds.ViewIds.banshi_rl);
            buttonLayout = (LinearLayout) findViewById(IydBookNoteResourceIds.ViewIds.booknote_style_button);

            // In landscape the pager shrinks to 200dp with a 10dp top margin, the banshi area to
            // 70dp and the button row to 35dp. The casts assume each view's parent is a
            // LinearLayout or RelativeLayout as written.
            if (isLandscape()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                params.height = DensityUtil.dipToPx(BookNoteStyleActivity.this, 200.0F);
                params.topMargin = DensityUtil.dipToPx(BookNoteStyleActivity.this, 10.0F);
                viewPager.setLayoutParams(params);

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) banshiLayout.getLayoutParams();
                params1.height = DensityUtil.dipToPx(BookNoteStyleActivity.this, 70.0F);
                banshiLayout.setLayoutParams(params1);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
                params2.height = DensityUtil.dipToPx(BookNoteStyleActivity.this, 35.0F);
                buttonLayout.setLayoutParams(params2);


            }
            putItemTag(IydBookNoteResourceIds.ViewIds.share_button, "shareBtn");
            putItemTag(IydBookNoteResourceIds.ViewIds.cancle_button, "cancelBtn");
            layoutInflater = getLayoutInflater();

            // With a null parent the root's layout_ attributes from XML are not applied. Each card
            // gets its size from the pager when added.
            style1View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style1_booknnote, null);
            style2View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style2_booknote, null);
            style3View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style3_booknote, null);
            style4View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style4_booknote, null);
            style5View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style5_booknote, null);
            style6View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style6_booknote, null);
            style7View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style7_booknote, null);
            style8View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style8_booknote, null);
            style9View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style9_booknote, null);
            style10View = layoutInflater.inflate(IydBookNoteResourceIds.LayoutIds.style10_booknote, null);

            styleViews.add(style1View);
            styleViews.add(style2View);
            styleViews.add(style3View);
            styleViews.add(style4View);
            styleViews.add(style5View);
            styleViews.add(style6View);
            styleViews.add(style7View);
            styleViews.add(style8View);
            styleViews.add(style9View);
            styleViews.add(style10View);

            //分享的pageradapter
            pagerAdapter = new StylePagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // Page 0 matches the thumbnail that is highlighted further down.
            viewPager.setCurrentItem(0);
            // With three offscreen pages on each side, opening at page 0 instantiates pages 0 to 3
            // at once. Each of them reads book and bookmark.
            viewPager.setOffscreenPageLimit(3);
            // The margin is in pixels, not dp, so the visible gap varies with screen density.
            viewPager.setPageMargin(25);
            // setPageTransformer exists only from API 11 (Honeycomb), so older devices page
            // without the scaling effect.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                viewPager.setPageTransformer(true, new ScalePageTransformer());
            }


            //下面控件
            styleScrollView = (MyHorizontalScrollView) findViewById(IydBookNoteResourceIds.ViewIds.booknote_style_hsv);
            //控件的adapter
            thumbnailAdapter = new ImageGalleryAdapter(this, thumbnailResIds);
            styleScrollView.setAdapter(thumbnailAdapter);
            booknoteStyleLayout = (LinearLayout) findViewById(IydBookNoteResourceIds.ViewIds.booknote_style_ll);

            // Marks the first thumbnail as selected with a green background to match the pager's
            // starting page.
            booknoteStyleLayout.getChildAt(0).setBackgroundColor(Color.parseColor("#3ba924"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 内部类，样式pager的adapter
     */
    public class StylePagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public int getCount() {
            // Always 10, one per inflated style view.
            return styleViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the view from the container but keeps it in styleViews, so instantiateItem
            // can add the same instance again later.
            container.removeView(styleViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Runs each time a page comes into range. It rewrites all text fields, so the user
            // name and date are refreshed on every reuse of a view.
            try {
                TextView title = (TextView) styleViews.get(position).findViewById(IydBookNoteResourceIds.ViewIds.title);
                TextView author = (TextView) styleViews.get(position).findViewById(IydBookNoteResourceIds.ViewIds.author);
                TextView chapter = (TextView) styleViews.get(position).findViewById(IydBookNoteResourceIds.ViewIds.chapter);
                TextView content = (TextView) styleViews.get(position).findViewById(IydBookNoteResourceIds.ViewIds.content);
                TextView booknote = (TextView) styleViews.get(position).findViewById(IydBookNoteResourceIds.ViewIds.booknote);
                TextView user = (TextView) styleViews.get(position).findViewById(IydBookNoteResourceIds.ViewIds.user);
                TextView time = (TextView) styleViews.get(position).findViewById(IydBookNoteResourceIds.ViewIds.time);
                //设置登录的用户名
                String nickName = Prefs.getString(SPKey.USER_NICK_NAME, "");
                // The nickname is preferred. An empty nickname falls back to the stored user id,
                // and then to "书友" when no id is stored.
                if (!"".equals(nickName)) {
                    user.setText(nickName);
                } else {
                    user.setText(Prefs.getString(SPKey.USER_ID, "书友"));
                }
                //设置当前日期
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The current day is formatted as yyyy-MM-dd and then passed to
                // DateTextUtil.formatDate for display.
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                new DateTextUtil();
                time.setText(DateTextUtil.formatDate(date));

                //设置书名
                title.setText(book.getBookName());
                //设置作者名
                String aString = book.getAuthor();
                // Null or empty author names are shown as "佚名".
                if (TextUtils.isEmpty(aString)) {
                    aString = "佚名";
                }
                author.setText(aString);
                //设置摘要目录
                chapter.setText("摘自 " + bookmark.getChapterName());

                //设置摘要或书评
                String contentString = bookmark.getContent();
                String booknoteString = bookmark.getRemark();
                // TextUtils.isEmpty also catches null, so a missing excerpt shows as blank text.
                if (TextUtils.isEmpty(contentString)) {
                    content.setText("");
                } else {
                    content.setText(contentString);
                }

                // The note view is made visible only when a remark exists. Otherwise it keeps the
                // visibility set by the layout.
                if (!TextUtils.isEmpty(booknoteString)) {
                    booknote.setVisibility(View.VISIBLE);
                    booknote.setText(booknoteString);
                }

                // Only styles at index 1 and 2 have a decoration image sized from the title. For
                // example, a title measured at 180px wide gives the index-1 image a width of
                // 190px.
                if (position == 1 || position == 2) {
                    ImageView img = (ImageView) styleViews.get(position).findViewById(IydBookNoteResourceIds.ViewIds.zhuangshi);
                    int size = measureTextSize(title, position);
                    adjustImageSize(size, img, position);
                }
                // Fonts are applied after measuring, so the decoration size comes from the title
                // in its layout font.
                applyTypefaces(title, author, chapter, content, booknote, user, time, position);
                container.addView(styleViews.get(position));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The view itself serves as the page key that isViewFromObject compares against.
            return styleViews.get(position);
        }

        //调整图片宽度高度
        private void adjustImageSize(int size, ImageView zhuangshiImg, int position) {
            // For index 1 the image is made 10px wider than the title. For index 2 it is made 5px
            // shorter than the title's height. A title 60px tall gives a 55px image.
            if (position == 1) {
                ViewGroup.LayoutParams params = zhuangshiImg.getLayoutParams();
                params.width = size + 10;
                zhuangshiImg.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = zhuangshiImg.getLayoutParams();
                params.height = size - 5;
                zhuangshiImg.setLayoutParams(params);
            }
        }

    }

    //测量title的宽度或高度
    private int measureTextSize(TextView title, int position) {
        // UNSPECIFIED specs let the unattached title report its natural single-pass size. The
        // result is the width for index 1 and the height for any other index.
        if (position == 1) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            title.measure(w, h);
            return title.getMeasuredWidth();
        } else {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            title.measure(w, h);
            return title.getMeasuredHeight();
        }
    }

    /**
     * update typefaces depending on the style position
     */
    private void applyTypefaces(TextView titleText,
                                TextView authorText, TextView chapterText, TextView contentText,
                                TextView booknote, TextView user, TextView time, int position) {
        // The file path is built by plain string concatenation onto the fonts directory value.
        File fzxssFontFile = new File(StoragePaths.getFontsDir() + "fzxss.ttf");
        File fzlthFontFile = new File(StoragePaths.getFontsDir() + "fzlth.ttf");

        // Index 0 and 1 use fzxss for the title. Index 2 uses fzlth for most fields and fzxss for
        // chapter and content. Index 5 uses fzlth for the title. Any other index, or a missing
        // font file, keeps the layout's default typeface.
        if (position == 0 || position == 1) {
            if (fzxssFontFile.exists()) {
                Typeface tf = Typeface.createFromFile(fzxssFontFile);
                titleText.setTypeface(tf);
            }
        } else if (position == 2) {
            if (fzlthFontFile.exists()) {
                Typeface tf = Typeface.createFromFile(fzlthFontFile);
                titleText.setTypeface(tf);
                authorText.setTypeface(tf);
                booknote.setTypeface(tf);
                time.setTypeface(tf);
                user.setTypeface(tf);
            }
            if (fzxssFontFile.exists()) {
                Typeface tf = Typeface.createFromFile(fzxssFontFile);
                chapterText.setTypeface(tf);
                contentText.setTypeface(tf);
            }
        } else if (position == 5) {
            if (fzlthFontFile.exists()) {
                Typeface tf = Typeface.createFromFile(fzlthFontFile);
                titleText.setTypeface(tf);
            }
        }

    }

    public void logMessage(String str) {
        // All debug output from this screen is logged under the tag "xxxll".
        IydLog.i("xxxll", str);
    }

    // 拿这里的bookmark  book
    public void onEventMainThread(BookmarkSaveEvent event) {
        // The same event type carries both the request posted in onCreate and its reply. Only
        // replies are handled.
        if (!event.isRequest()) {
            // Success needs a non-failed reply with both book and bookmark present. Anything else
            // shows the event's message and closes the screen.
            if (!event.isFailed() && event.getBook() != null && event.getBookmark() != null) {
                //设置书签和书籍
                book = event.getBook();
                bookmark = event.getBookmark();
                remark = bookmark.getRemark();
                logMessage("book==" + book.getBookName());
                logMessage("bookmark==" + bookmark);
                logMessage("remark==" + remark);
            } else {
                //结束
                ToastUtil.showShortToast(getApplication(), event.getMsg());
                finish();
            }

        }
    }

    public boolean isLandscape() {
        // Orientations other than portrait or landscape, such as undefined, are treated as
        // portrait.
        int orientation = getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return false;
            case Configuration.ORIENTATION_LANDSCAPE:
                return true;
        }
        return false;
    }


}
