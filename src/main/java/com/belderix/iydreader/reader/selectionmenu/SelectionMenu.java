/*
 * Drives text selection and the floating note menu over a reader page. Touch events move two
 * selection handles, a magnifier showing part of the page bitmap is drawn while dragging, and the
 * menu is then placed beside the selection. startSelectionDrag or startMenuDrag set the anchor and
 * touchMode, onTouchEvent pushes the shared Selection to readerView.updateSelection, and
 * onSelectionReady shows the menu and starts a word lookup. Menu buttons report back through
 * listener objects that hold this instance. Highlights are saved with the current note color,
 * which setNoteColor also writes to the engine properties and to Prefs.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.reader.WordMeansView;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydreader.ResourceIds.Anim;
import com.belderix.iydreader.ResourceIds.Color2;
import com.belderix.iydreader.ResourceIds.Drawable2;
import com.belderix.iydreader.ResourceIds.Id;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.Properties;
import com.belderix.iydreader.reader.Selection;
import com.belderix.iydreader.uireader.ReaderView;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;

import ui.CiDianFragment;
import ui.IydReaderActivity;

public class SelectionMenu {
    /**
     * Values of touchMode: a drag on the start handle, a drag on the end handle, a touch that hit
     * no handle, a fresh selection drag, or a touch that began on the menu. onTouchEvent,
     * onSelectionReady and dismissIfOutside all branch on this value.
     */
    public static final int TOUCH_MODE_START_HANDLE = 0;
    public static final int TOUCH_MODE_END_HANDLE = 1;
    public static final int TOUCH_MODE_NONE = 2;
    public static final int TOUCH_MODE_DRAG = 3;
    public static final int TOUCH_MODE_DRAG_MENU = 4;
    LinearLayout shareLin;
    public View menuView;
    private Paint handlePaint;

    /**
     * Screen positions of the two handles. drawTouchHandles skips a point whose x is -100.
     */
    private TouchPoint startPoint = new TouchPoint();
    private TouchPoint endPoint = new TouchPoint();
    /**
     * Distance in pixels (15dp) within which an ACTION_DOWN grabs a handle in determineTouchMode.
     */
    private int selectRadius;
    private float handleRadius;
    /**
     * Moves shorter than this (5dp) since the last accepted point are ignored, so finger jitter
     * does not request a new selection on every event.
     */
    private float touchSlop; // 坐标点抖动范围

    /**
     * True only while a handle or a fresh selection is being dragged. drawOverlay draws the
     * magnifier only in that state.
     */
    private boolean isDragging = false; // 是否拖动了

    /**
     * Fixed end of the selection while the other end follows the finger. determineTouchMode copies
     * it from the handle that was not touched.
     */
    float anchorX = 0;
    float anchorY = 0;

    /**
     * Last finger position accepted past touchSlop. This is the moving end passed on to the
     * selection.
     */
    float lastX = 0;
    float lastY = 0;

    /**
     * Latest finger position on every move, used to centre the magnifier even when the move is
     * below touchSlop.
     */
    float currentX = 0;
    float currentY = 0;

    public int touchMode;
    private int noteColor;
    /**
     * Vertical gap (50dp) between the finger and the magnifier.
     */
    private int mirrorOffset;
    private Bitmap mirrorBitmap;
    /**
     * One Selection instance reused for the whole session. Its out* fields are read back after
     * readerView fills them.
     */
    Selection selection;

    /**
     * Height of the button row (82dp). It is used both when placing the menu and for the hit test
     * in dismissIfOutside.
     */
    private int menuHeight;
    private int menuMargin;
    /**
     * Engine font size, parsed in showMenuAt. It keeps its previous value if parsing fails.
     * onTouchEvent also uses it to set underlineFlag.
     */
    float fontSize = 0;

    private TextView lineationTextView, deleteTextView;

    /**
     * Top of the menu in view pixels, last set by showMenuAt. dismissIfOutside measures touches
     * against it.
     */
    private float menuY;
    private int mHeight;
    /**
     * Its parity decides the selected state in updateCibaSelected.
     */
    public int clickCount = 0;
    public WordMeansView wordMeansView;
    public TextView baiduSearchText, cibaTextView, loadingText;
    public RelativeLayout noteMenuLayout;
    public LinearLayout baiduSearchLayout;
    public TextView cidianTitle;
    LinearLayout lineationLin, copyLin, noteLin, cidianLin,
            deleteLin;

    TextView noNetText;
    RelativeLayout cidianLayout;
    /**
     * Extra height (200dp) counted for the menu while the dictionary panel is visible.
     */
    int cidianHeight;
    ReaderView readerView;
    IydBaseApplication mIydApp;
    /**
     * Details of an existing note shown by showNoteInfo. hideMenu resets them to null and -1.
     */
    String posText;
    String titleText;
    long startPos;
    ImageView orangeLineImage, blueLineImage, greenLineImage, purpleLineImage;

    LinearLayout menuImageLayout;
    View cidianTopLine;

    // 选择笔记的高度
    int selectionEndY;
    /**
     * 0 shows the menu buttons alone, 1 shows them with the dictionary panel.
     */
    public int menuState;

    /**
     * Reads the stored note color, with -290540 as the default, and converts the dp sizes to
     * pixels. The handle paint takes the engine's selection color and falls back to the note
     * color. The mHeight argument is later replaced by the display height in showMenuAt.
     */
    public SelectionMenu(ReaderView readerView, View menuView, int mHeight) {
        this.readerView = readerView;
        noteColor = Prefs.getInt(SPKey.READER_NOTE_COLOR, -290540);
        Context ctx = readerView.getContext();
        mIydApp = (IydBaseApplication) readerView.getContext().getApplicationContext();
        selection = new Selection();
        this.menuView = menuView;
        this.mHeight = mHeight;

        selectRadius = DensityUtil.dip2px(ctx, 15);
        touchSlop = DensityUtil.dip2px(ctx, 5);
        mirrorOffset = DensityUtil.dip2px(ctx, 50);
        menuHeight = DensityUtil.dip2px(ctx, (float) 82);
        menuMargin = DensityUtil.dip2px(ctx, (float) 10);
        handleRadius = DensityUtil.dip2px(ctx, 5);
        cidianHeight = DensityUtil.dip2px(ctx, 200);
        handlePaint = new Paint();
        handlePaint.setColor(readerView.getProperties().getInt("crengine.highlight.selection.color", noteColor));
        handlePaint.setAntiAlias(true);

        initViews();

        Resources res = ctx.getResources();
        mirrorBitmap = BitmapFactory.decodeResource(res,
                Drawable2.reader_note_mirror);
    }

    /**
     * Finds the children of menuView, marks the current color and attaches one listener object per
     * button. Share and note buttons are hidden depending on the channel and the book origin.
     */
    private void initViews() {

        lineationTextView = (TextView) menuView
                .findViewById(Id.lineation_textview);
        TextView noteTextView = (TextView) menuView
                .findViewById(Id.note_textview);
        TextView copyTextView = (TextView) menuView
                .findViewById(Id.copy_textview);
        TextView shareTextView = (TextView) menuView
                .findViewById(Id.share_textview);
        cibaTextView = (TextView) menuView.findViewById(Id.ciba_textview);

        lineationLin = (LinearLayout) menuView.findViewById(Id.lineation_lin);
        copyLin = (LinearLayout) menuView.findViewById(Id.copy_lin);
        noteLin = (LinearLayout) menuView.findViewById(Id.note_lin);
        shareLin = (LinearLayout) menuView.findViewById(Id.share_lin);
        cidianLin = (LinearLayout) menuView.findViewById(Id.cidian_lin);
        deleteLin = (LinearLayout) menuView.findViewById(Id.delete_lin);

        orangeLineImage = (ImageView) menuView
                .findViewById(Id.note_line_orange);
        greenLineImage = (ImageView) menuView.findViewById(Id.note_line_green);
        blueLineImage = (ImageView) menuView.findViewById(Id.note_line_blue);
        purpleLineImage = (ImageView) menuView
                .findViewById(Id.note_line_purple);
        noteMenuLayout = (RelativeLayout) menuView
                .findViewById(Id.notemenu_rl);
        wordMeansView = (WordMeansView) menuView.findViewById(Id.word_cidian);
        cidianTitle = (TextView) menuView.findViewById(Id.cidian_title);
        baiduSearchText = (TextView) menuView
                .findViewById(Id.baidu_search_tv);
        baiduSearchLayout = (LinearLayout) menuView
                .findViewById(Id.baidu_search);
        noNetText = (TextView) menuView
                .findViewById(Id.no_net);
        loadingText = (TextView) menuView.findViewById(Id.loading_text);
        cidianLayout = (RelativeLayout) menuView.findViewById(Id.cidian);
        cidianLayout.setOnClickListener(new CidianClickListener(this));


        cidianTopLine = menuView.findViewById(Id.cidian_top_line);


        // Must run after the four line images are looked up above, because it sets images on them.
        updateLineColorImages(noteColor);
        FrameLayout orangeImageView = (FrameLayout) menuView
                .findViewById(Id.note_line_orange_layout);
        FrameLayout greenImageView = (FrameLayout) menuView
                .findViewById(Id.note_line_green_layout);
        FrameLayout blueImageView = (FrameLayout) menuView
                .findViewById(Id.note_line_blue_layout);
        FrameLayout purpleImageView = (FrameLayout) menuView
                .findViewById(Id.note_line_purple_layout);

        orangeImageView.setOnClickListener(new OrangeColorListener(this));
        greenImageView.setOnClickListener(new GreenColorListener(this));
        blueImageView.setOnClickListener(new BlueColorListener(this));
        purpleImageView.setOnClickListener(new PurpleColorListener(this));

        deleteTextView = (TextView) menuView.findViewById(Id.delete_textview);
        menuImageLayout = (LinearLayout) menuView.findViewById(Id.menu_image_layout);

        // Uses a larger label text size when the log tag prefix equals this string.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            lineationTextView.setTextSize(16);
            noteTextView.setTextSize(16);
            copyTextView.setTextSize(16);
            shareTextView.setTextSize(16);
        }

        if (ChannelUtils.isAnJianShareEnabled(mIydApp)) {
            shareLin.setVisibility(View.GONE);
            noteLin.setVisibility(View.GONE);
        }
        // The cast requires the reader view's context to be an IydReaderActivity.
        int origin = ((IydReaderActivity) readerView.getContext())
                .getBookOrigin();
        // Share stays visible only when BookUtils accepts the origin as a four value or a zero
        // value.
        if (!BookUtils.isFourValue(origin)
                && !BookUtils.isZeroValue(origin)) {
            shareLin.setVisibility(View.GONE);
        }

        lineationLin.setOnClickListener(new HighlightClickListener(this));
        copyLin.setOnClickListener(new CopyClickListener(this));
        noteLin.setOnClickListener(new NoteClickListener(this));
        shareLin.setOnClickListener(new ShareClickListener(this));
        cidianLin.setOnClickListener(new CidianButtonListener(this));
        deleteLin.setOnClickListener(new DeleteClickListener(this));

    }

    /**
     * HideMenuTask runs on the reader view's message queue 300 ms after this call.
     */
    final void postHideMenu() {
        readerView.postDelayed(new HideMenuTask(this), 300L);
    }

    /**
     * Each of the three views is measured with UNSPECIFIED specs, and widths are then read with
     * getWidth. If the word view width minus the title width minus 10 is less than the search row
     * width, the row goes below the title. Example: view 600, title 200, search row 420 gives 390
     * < 420, so the row goes below.
     */
    public void measureBaiduSearch() {
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        baiduSearchLayout.measure(spec, spec);
        int measureWidth = baiduSearchLayout.getWidth();
        IydLog.d("xxll", "baidumeasureWidth==" + measureWidth);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = widthSpec;
        cidianTitle.measure(widthSpec, heightSpec);
        int titleWidth = cidianTitle.getWidth();
        IydLog.d("xxll", "titleWidth==" + titleWidth);

        int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        wordMeansView.measure(unspecifiedSpec, unspecifiedSpec);
        int wordMeansWidth = wordMeansView.getWidth();

        IydLog.d("xxll", "viewWidth==" + wordMeansWidth);

        if (wordMeansWidth - titleWidth - 10 < measureWidth) {
            layoutBaiduSearch(true);
        } else {
            layoutBaiduSearch(false);
        }


    }

    /**
     * true anchors the search row below the title. false sets the BELOW rule with anchor id 0,
     * which RelativeLayout treats as no anchor. Whatever the layout, network availability then
     * decides between the search row and the no-network text.
     */
    private void layoutBaiduSearch(boolean b) {
        IydLog.d("xxll", "showRightOrBelow==b==" + b);
        RelativeLayout.LayoutParams searchlayoutParams = (RelativeLayout.LayoutParams) baiduSearchLayout.getLayoutParams();
        if (b) {
            searchlayoutParams.addRule(RelativeLayout.BELOW, Id.cidian_title);
        } else {
            searchlayoutParams.addRule(RelativeLayout.BELOW, 0);
        }

        IydLog.d("xxll", "showRightOrBelow==b1111==" + b);
        baiduSearchLayout.setLayoutParams(searchlayoutParams);
        if (NetworkUtils.isNetworkAvailable(mIydApp)) {
            baiduSearchLayout.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.GONE);
        } else {
            noNetText.setVisibility(View.VISIBLE);
            baiduSearchLayout.setVisibility(View.GONE);
        }


        IydLog.d("xxll", "showRightOrBelow=222=b==" + b);


    }

    /**
     * Receives a lookup result, passes it to the word view and hides the loading text that
     * prepareMenuLayout showed.
     */
    public void showSearchResult(String explain, String searchInfo) {

        wordMeansView.showSearchResult(explain, searchInfo);
        IydLog.d("xxll", "loading_text");
        loadingText.setVisibility(View.GONE);
    }

    public void updateCibaSelected() {
        // An odd click count means selected. For example, 1 and 3 select, 0 and 2 deselect.
        if (clickCount % 2 != 0) {
            cibaTextView.setSelected(true);
        } else {
            cibaTextView.setSelected(false);
        }

        IydLog.d("xxll", "clickCount=1111==" + clickCount);
    }

    /**
     * Clears all four marks first, so exactly one mark shows for the four known colors and none
     * for any other value.
     */
    final void updateLineColorImages(int noteColor) {
        orangeLineImage.setImageResource(Color2.transparent);
        blueLineImage.setImageResource(Color2.transparent);
        greenLineImage.setImageResource(Color2.transparent);
        purpleLineImage.setImageResource(Color2.transparent);
        switch (noteColor) {
            case -290540:
                orangeLineImage.setImageResource(Drawable2.draw_choose);

                break;
            case -15361056:
                blueLineImage.setImageResource(Drawable2.draw_choose);
                break;
            case -10174416:
                greenLineImage.setImageResource(Drawable2.draw_choose);
                break;
            case -4512792:
                purpleLineImage.setImageResource(Drawable2.draw_choose);
                break;
            default:
                break;
        }
    }

    /**
     * Changes the handle paint, then writes the same hex to the day, night and current highlight
     * keys. The properties are applied back to readerView and the page is refreshed before the
     * choice is saved to Prefs.
     */
    final void setNoteColor(int color) {
        noteColor = color;
        handlePaint.setColor(color);
        Properties properties = readerView.getProperties();
        String backColorHex = colorToHex(color);
        properties.setProperty("crengine.highlight.selection.color.night", backColorHex);
        properties.setProperty("crengine.highlight.selection.color.day", backColorHex);
        if (properties.getInt("crengine.night.mode", 0) == 0) { // Day
            properties.setProperty("crengine.highlight.selection.color", backColorHex);
        } else {
            properties.setProperty("crengine.highlight.selection.color", backColorHex);
        }
        readerView.setProperties(properties);
        readerView.refresh();
        Prefs.putInt(SPKey.READER_NOTE_COLOR, color);
    }

    /**
     * Maps the four palette ints to hex strings. Any other int yields the same string as -290540.
     */
    public static String colorToHex(int color) {
        String sColor;
        switch (color) {
            case -15361056: //Blue
                sColor = "#159BE0";
                break;
            case -10174416: //Green
                sColor = "#64C030";
                break;
            case -4512792: //Purple
                sColor = "#BB23E8";
                break;
            case -290540: //Orange
                sColor = "#FB9114";
                break;
            default:
                sColor = "#FB9114";
                break;
        }
        return sColor;
    }

    /**
     * Saves without sending an event, then hides the menu.
     */
    public void saveComment(String noteText) {
        saveBookmark(noteText, false);
        hideMenu();
    }

    /**
     * Acts only when the menu is not GONE. The fade-out starts before the visibility change.
     * Clearing the note fields means a later showNoteInfo must set them again.
     */
    public void hideMenu() {
        if (menuView != null && menuView.getVisibility() != View.GONE) {
            fadeOutView(menuView);
            menuView.setVisibility(View.GONE);
            posText = null;
            titleText = null;
            startPos = -1;
        }
    }

    /**
     * Any touch hides the menu unless touchMode is DRAG_MENU or a dictionary fragment is attached.
     * Touch coordinates are in the reader view's space.
     */
    public boolean onTouchEvent(MotionEvent event) {
        Fragment fragment = ((IydReaderActivity) readerView.getContext())
                .getFragment(CiDianFragment.class.getName());
        boolean isDispose = true;
        float x = event.getX();
        float y = event.getY();
        if (touchMode != TOUCH_MODE_DRAG_MENU && fragment == null) {
            hideMenu();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                IydLog.d("xxxx", "ACTION_DOWN1111");
                // Replaces touchMode with the handle that was hit or TOUCH_MODE_NONE, so a
                // previous DRAG mode does not carry into a new gesture.
                determineTouchMode(x, y);

                switch (touchMode) {
                    case TOUCH_MODE_START_HANDLE:
                    case TOUCH_MODE_END_HANDLE:
                        IydLog.d("xxxx", "ACTION_DOWN555");
                        isDragging = true;
                        readerView.postInvalidate();
                        break;
                    case TOUCH_MODE_DRAG_MENU:
                        IydLog.d("xxxx", "ACTION_DOWN222");
                        clearSelection();
                        isDispose = false;
                        isDragging = false;
                    default:
                        break;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                currentX = x;
                currentY = y;
                // Redraws on every move so the magnifier follows currentX and currentY, even when
                // the selection is not updated.
                readerView.postInvalidate();
                switch (touchMode) {
                    case TOUCH_MODE_START_HANDLE:
                    case TOUCH_MODE_END_HANDLE:
                    case TOUCH_MODE_DRAG:
                        readerView.postInvalidate();
                        // Only a move of at least touchSlop on either axis updates lastX and lastY
                        // and asks for a new selection.
                        if (Math.abs(lastX - event.getX()) >= touchSlop
                                || Math.abs(lastY - event.getY()) >= touchSlop) {
                            lastX = event.getX();
                            lastY = event.getY();

                            // 0 when the anchor lies above the finger's line, allowing one font
                            // size of leeway. Example: anchorY 300, fontSize 20; lastY 320 gives
                            // 300 < 340, so 0; lastY 250 gives 300 < 270 false, so 1.
                            // onSelectionReady uses it to pick the side for the menu.
                            selection.underlineFlag = anchorY < ((lastY + fontSize)) ? 0 : 1;
                            readerView.updateSelection(selection, false);
                        }
                        break;
                    case TOUCH_MODE_NONE:
                        break;
                    case TOUCH_MODE_DRAG_MENU:
                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                // The lift point becomes both the selection end and the magnifier position, and
                // isDragging is cleared so the magnifier disappears.
                lastX = event.getX();
                lastY = event.getY();
                currentX = lastX;
                currentY = lastY;
                isDragging = false;
                switch (touchMode) {
                    case TOUCH_MODE_START_HANDLE:
                    case TOUCH_MODE_END_HANDLE:
                    case TOUCH_MODE_DRAG:

                        // Unlike the move path, the final update passes true.
                        readerView.updateSelection(selection, true);
                        break;
                    case TOUCH_MODE_NONE:
                        // A tap that hit no handle discards the current selection.
                        clearSelection();
                        readerView.postInvalidate();
                        break;
                    case TOUCH_MODE_DRAG_MENU:
                    default:
                        break;
                }
                break;
        }

        return isDispose;
    }

    /**
     * For the drag modes, a handle with negative y or a blank selected text clears the selection.
     * Otherwise the full button set is shown without delete, the menu is placed on the side chosen
     * by underlineFlag, and the selected text becomes the dictionary title and the lookup word.
     */
    public void onSelectionReady() {
        switch (touchMode) {
            case TOUCH_MODE_START_HANDLE:
            case TOUCH_MODE_END_HANDLE:
            case TOUCH_MODE_DRAG:
                if (startPoint.y < 0 || endPoint.y < 0 || TextUtils.isEmpty(selection.text.trim())) {
                    clearSelection();
                } else {
                    boolean showAbove = selection.underlineFlag == 0;
                    lineationLin.setVisibility(View.VISIBLE);
                    menuImageLayout.setVisibility(View.VISIBLE);
                    deleteLin.setVisibility(View.GONE);
                    // 根据划线方向判断是在选中区域上显示还是下显示
                    float y = showAbove ? selection.outEndY : selection.outStartY;
                    showMenuAt(y, showAbove);
                    cidianTitle.setText(buildBookmark(selection).getPosText());
                    ((IydReaderActivity) readerView.getContext()).lookupWord(buildBookmark(
                            selection).getPosText(), this);
                }
                break;
            case TOUCH_MODE_NONE:
                break;
            default:
                break;
        }
    }

    public Selection getSelection() {
        return selection;
    }


    /**
     * Writes the anchor and the last point as the requested bounds. The handles move to the
     * engine's out coordinates only when both out x values are at least 1, and otherwise keep
     * their old places.
     */
    public void restoreTouchPoints() {
        setSelectionBounds(anchorX, anchorY, lastX, lastY);
        if (selection.outStartX >= 1 && selection.outEndX >= 1) {
            startPoint.set(selection.outStartX, selection.outStartY);
            endPoint.set(selection.outEndX, selection.outEndY);
        }
    }

    public void clearSelection() {
        startPoint.clear();
        endPoint.clear();
        selection.clear();
        readerView.clearSelection();
    }

    /**
     * After the swap in determineTouchMode, endPoint always refers to the handle being dragged and
     * the anchor is the other handle.
     */
    private void swapTouchPoints() {
        TouchPoint tmp = startPoint;
        startPoint = endPoint;
        endPoint = tmp;
    }

    /**
     * Uses the Euclidean distance to each handle. A touch farther than selectRadius from both
     * means no handle. Ties go to the end handle. Example: start (100,200), end (300,400), touch
     * (305,398): lenEnd is about 5.4, much less than lenSt, so END_HANDLE with the anchor at
     * (100,200).
     */
    private void determineTouchMode(float x, float y) {
        double d1 = Math.pow(Math.abs(startPoint.x - x), 2);
        double d2 = Math.pow(Math.abs(startPoint.y - y), 2);
        double d3 = Math.pow(Math.abs(endPoint.x - x), 2);
        double d4 = Math.pow(Math.abs(endPoint.y - y), 2);
        double lenSt = Math.sqrt(d1 + d2);
        double lenEnd = Math.sqrt(d3 + d4);
        if (lenSt > selectRadius && lenEnd > selectRadius) {
            // 点不在选中范围内，则进行选字处理
            touchMode = TOUCH_MODE_NONE;
        } else if (lenEnd <= lenSt) {
            // 否则进入拖动模式
            touchMode = TOUCH_MODE_END_HANDLE;
            anchorX = startPoint.x;
            anchorY = startPoint.y;
        } else {
            touchMode = TOUCH_MODE_START_HANDLE;
            anchorX = endPoint.x;
            anchorY = endPoint.y;
            swapTouchPoints();
        }
    }

    public void startSelectionDrag(MotionEvent event) {
        // Uses the stored preference font size (default 20), not the engine value read in
        // showMenuAt.
        int fontSize = Prefs.getInt(SPKey.READER_FONT_SIZE, 20);

        // The anchor starts one font size left of the finger, so the first request covers a short
        // span. Example: x 500 gives anchor 480 and end 500.
        anchorX = event.getX() - fontSize;
        anchorY = event.getY();

        lastX = event.getX();
        lastY = anchorY;

        currentX = lastX;
        currentY = lastY;

        isDragging = true;

        setSelectionBounds(anchorX, anchorY, lastX, lastY);
        readerView.updateSelection(selection, false);
        touchMode = TOUCH_MODE_DRAG;
    }

    /**
     * All points start at the touch, and only touchMode changes. isDragging is left as it was, so
     * no magnifier appears for menu drags.
     */
    public void startMenuDrag(MotionEvent event) {
        anchorX = event.getX();
        anchorY = event.getY();

        lastX = anchorX;
        lastY = anchorY;

        currentX = lastX;
        currentY = lastY;

        touchMode = TOUCH_MODE_DRAG_MENU;
    }

    /**
     * Handles are drawn on every call. While dragging, a magnifier window of mirrorBitmap's size
     * is clipped above the finger. The page bitmap is shifted vertically so the page area around
     * the finger shows inside the window, with no horizontal shift.
     */
    public void drawOverlay(Canvas canvas, Bitmap pageBitmap) {
        drawTouchHandles(canvas);

        if (isDragging) {
            canvas.save();

            float width = mirrorBitmap.getWidth();
            float height = mirrorBitmap.getHeight();

            float cy = height + mirrorOffset;
            float cx = currentX - width / 2;
            float mcy = currentY - cy;
            float bcy = -cy;

            // near the top edge the magnifier is drawn below the finger
            if (currentY <= cy) {
                mcy = currentY + mirrorOffset;
                bcy = mirrorOffset;
            }

            canvas.clipRect(cx, mcy, cx + width, mcy + height);

            // Example: currentY 600 gives a window top of 350 and bcy -200, so page rows near
            // 550–650 appear in the window spanning 350–450.
            bcy += (height / 2);
            // The two clamps keep the shifted page covering the window: the page is moved down if
            // its bottom would end above the window's bottom, or moved up to the window top if it
            // would start below it.
            if (mcy + height > bcy + pageBitmap.getHeight()) {
                float extraOffset = mcy + height - (pageBitmap.getHeight() + bcy);
                bcy += extraOffset;
            } else if (mcy < bcy) {
                float extraOffset = bcy - mcy;
                bcy -= extraOffset;
            }

            canvas.drawBitmap(pageBitmap, 0, bcy, null);
            canvas.drawBitmap(mirrorBitmap, cx, mcy, null);

            canvas.restore();
        }

    }

    private void drawTouchHandles(Canvas canvas) {

        if (startPoint.x != -100) {
            canvas.drawCircle(startPoint.x, startPoint.y, handleRadius, handlePaint);
        }

        if (endPoint.x != -100) {
            canvas.drawCircle(endPoint.x, endPoint.y, handleRadius, handlePaint);
        }
    }

    /**
     * Float coordinates are truncated toward zero, so 10.9 becomes 10.
     */
    private void setSelectionBounds(float sx, float sy, float cx, float cy) {
        selection.startX = (int) sx;
        selection.startY = (int) sy;
        selection.endX = (int) cx;
        selection.endY = (int) cy;
    }

    /**
     * Returns null only for a null argument. All copied fields come from the selection field, with
     * type 2.
     */
    final Bookmark buildBookmark(Selection selection) {
        Bookmark bookmark = null;
        if (selection == null) {
            return bookmark;
        }

        bookmark = new Bookmark();
        bookmark.setType(2);
        bookmark.setPosText(this.selection.text);
        bookmark.setStartPos(this.selection.startPos);
        bookmark.setEndPos(this.selection.endPos);
        bookmark.setPercent(this.selection.percent);
        bookmark.setTitleText(this.selection.chapter);

        return bookmark;
    }

    /**
     * Chooses menuY from endY, the menu height, the margin and the font size, dropping the menu
     * below or lifting it above when space runs out. Example: portrait, no dictionary, showAbove,
     * endY 1800, menuHeight 246, margin 30, fontSize 40, screen 1920: 1800+246+30+2 > 1920, so
     * menuY = 1800-246-30-40 = 1484. Finally the menu registers itself as the activity's
     * selectionNoteInfo.
     */
    private void showMenuAt(float endY, boolean showAbove) {
        prepareMenuLayout();
        selectionEndY = (int) endY;
        IydLog.d("xielei", "endY1111===" + endY);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) menuView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        Properties properties = readerView.getProperties();
        try {
            fontSize = Float.valueOf(properties.getProperty("crengine.font.size"));
            IydLog.d("xielei", "fontSize=2222=" + fontSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DisplayMetrics dm = readerView.getContext().getResources()
                .getDisplayMetrics();
        mHeight = dm.heightPixels;

        IydLog.d("xielei", "mHeight=" + mHeight);

        int menuH = 0;
        if (cidianLayout.getVisibility() == View.VISIBLE) {
            menuH = cidianHeight;
            IydLog.d("xielei", "endY=333==" + endY);
        }
        // Landscape with the dictionary panel pins the menu near the top, one font size down,
        // whatever the selection position.
        if (cidianLayout.getVisibility() == View.VISIBLE && isLandscape()) {
            menuY = fontSize;
            layoutParams.topMargin = (int) fontSize;
        } else {
            if (showAbove) {
                if (cidianLayout.getVisibility() == View.VISIBLE) {

                    if (mHeight - menuHeight - endY < cidianHeight) {
                        menuY = endY - menuH - menuMargin - menuHeight - fontSize * 2;
                        if (menuY < 0) {
                            menuY = fontSize * 2;
                        }

                        IydLog.d("xxll", "menuY=222=" + menuY);
                    } else {
                        menuY = endY + menuMargin;
                    }
                } else {
                    menuY = endY + menuMargin;
                    IydLog.d("xxll", "menuY=1111=" + menuY);

                    if ((endY + menuHeight + menuMargin + 2) > mHeight) {
                        menuY = endY - menuHeight - menuH - menuMargin - fontSize;
                        IydLog.d("xxll", "menuY==" + menuY);
                    }
                }
                IydLog.d("xielei", "endY=444==" + endY);
            } else {// 选中区域的上侧划线的时候
                if (cidianLayout.getVisibility() == View.VISIBLE) {
                    if (mHeight - menuHeight - endY < cidianHeight) {
                        menuY = endY - menuHeight - menuH - fontSize;
                    } else {
                        menuY = endY - menuMargin + fontSize;
                    }

                } else {
                    // Example without the dictionary: endY 100 gives 100-246-30-40 < 0, so the
                    // menu drops to 132, below the selection.
                    menuY = endY - menuHeight - menuMargin - fontSize + 2;
                    if ((endY - menuHeight - menuMargin - fontSize) < 0) {
                        menuY = endY + menuMargin + 2;
                    }

                }
                IydLog.d("xielei", "endY=555==" + endY);
            }

            layoutParams.topMargin = (int) menuY;
        }

        if (isLandscape()) {
            // Landscape narrows the menu by a sixth of the width on each side. For example, 1920
            // gives margins of 320.
            int marginY = dm.widthPixels / 6;
            layoutParams.leftMargin = marginY;
            layoutParams.rightMargin = marginY;
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }

        menuView.setLayoutParams(layoutParams);
        fadeInView(menuView);
        menuView.setVisibility(View.VISIBLE);
        ((IydReaderActivity) readerView.getContext()).selectionNoteInfo = this;
    }

    /**
     * Uses a 16 px right gap on the dictionary button only while the delete button is visible. The
     * loading text is shown here and a ShowLoadingTask is posted on the activity's main handler.
     */
    private void prepareMenuLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cidianLin.getLayoutParams();
        if (deleteLin.getVisibility() == View.GONE) {
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.rightMargin = 16;
        }

        cidianLin.setLayoutParams(layoutParams);
        loadingText.setVisibility(View.VISIBLE);
        ((IydReaderActivity) readerView.getContext()).getMainHandler().post(
                new ShowLoadingTask(this));

    }

    public void fadeInView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),
                Anim.abc_grow_fade_in_from_bottom));
    }

    public void fadeOutView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),
                Anim.abc_shrink_fade_out_from_bottom));
    }

    /**
     * noteText is attached only when not null. The bookmark carries the current noteColor.
     * isSendEvent is passed through to readerView.
     */
    public Bookmark saveBookmark(String noteText, boolean isSendEvent) {
        Bookmark bookmark = buildBookmark(selection);
        if (noteText != null) {
            bookmark.setCommentText(noteText);
        }

        if (bookmark != null) {
            // 标注的时候同时保存用户设置的颜色
            bookmark.setCommentColor(noteColor);
            readerView.saveBookmark(bookmark, isSendEvent);
        }

        return bookmark;
    }

    /**
     * Reuses the menu for an existing note: highlight and color controls are hidden and delete is
     * shown. A lookup is started only if the dictionary panel is already visible. The menu is
     * always placed with showAbove true at endY.
     */
    public void showNoteInfo(String posText, String comment, long startpos,
                             String percent, String updateTime, float startY, float endY) {

        lineationLin.setVisibility(View.GONE);
        deleteLin.setVisibility(View.VISIBLE);
        menuImageLayout.setVisibility(View.GONE);

        this.posText = posText;
        this.titleText = comment;
        this.startPos = startpos;

        if (cidianLayout.getVisibility() == View.VISIBLE) {
            cidianTitle.setText(this.posText);
            ((IydReaderActivity) readerView.getContext()).lookupWord(this.posText, this);
        }

        showMenuAt(endY, true);
    }

    /**
     * Tests only the vertical band from menuY to menuY + menuHeight, plus cidianHeight with the
     * dictionary shown. Example: menuY 1484 without the dictionary gives a band of 1484–1730, so y
     * 1000 hides the menu. It returns true after hiding, except in DRAG_MENU. A DRAG selection is
     * also cleared.
     */
    public boolean dismissIfOutside(float y) {
        int menuH = 0;
        if (cidianLayout.getVisibility() == View.VISIBLE) {
            menuH = cidianHeight;
        }

        if ((menuView != null && menuView.getVisibility() != View.GONE)) {

            boolean outSide = menuY > y || y > (menuY + menuHeight + menuH);


            if (outSide) {
                hideMenu();
                IydLog.d("xxxx", "mSelectionNoteInfo==" + touchMode);

                if (touchMode == TOUCH_MODE_DRAG) {
                    IydLog.d("xxxx", "mSelectionNoteInfo==22222" + touchMode);

                    clearSelection();
                } else if (touchMode == TOUCH_MODE_DRAG_MENU) {
                    IydLog.d("xxxx", "mSelectionNoteInfo=333=" + touchMode);

                    return false;
                }

                return true;
            }
        }

        return false;

    }

    /**
     * Hides the menu and, a moment later, lets the reader view drop the touched page.
     */
    public void dismiss() {
        hideMenu();
        postHideMenu();
    }

    public boolean isShowing() {
        // Requires VISIBLE, whereas hideMenu acts on anything not GONE, so an INVISIBLE menu
        // counts as showing there but not here.
        return menuView != null && menuView.getVisibility() == View.VISIBLE;
    }

    /**
     * Places the menu again beside the current selection, on the side its drag direction chose.
     */
    final void refreshLayout() {
        boolean showAbove = selection.underlineFlag == 0;
        showMenuAt(showAbove ? selection.outEndY : selection.outStartY, showAbove);
    }

    /**
     * Shows or hides the dictionary panel as menuState says, then places the menu again if it is
     * showing.
     */
    public void refreshMenu() {
        // Visibility is set before the re-layout because showMenuAt reads the panel's visibility
        // to choose the height and position.
        cidianLayout.setVisibility(menuState == 1 ? View.VISIBLE : View.GONE);
        if (isShowing()) {
            refreshLayout();
        }
    }

    public boolean isLandscape() {
        // Uses the application's current configuration. Only ORIENTATION_LANDSCAPE returns true;
        // undefined or square orientations count as portrait.
        switch (mIydApp.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return true;
            case Configuration.ORIENTATION_PORTRAIT:
                return false;
            default:
                return false;
        }
    }

}
