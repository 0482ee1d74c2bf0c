/*
 * Dictionary popup shown over the reader for a selected word. On view creation it reads the word
 * and placement from the fragment arguments, positions the popup below the selection menu when
 * asked, starts a lookup through the reader activity's dictionary object and wires its listeners.
 * showWord fills in the result, places the search link beside or below the title, and switches
 * between the link and the no-network text. The shared selection menu's background is changed
 * while the popup is up and is restored when the popup is popped.
 */
package ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.reader.WordMeansView;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.reader.selectionmenu.SelectionMenu;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

public class CiDianFragment extends IydBaseFragment {
    private View view;

    private int viewWidth;

    int bottomHeight;
    private float viewY;

    int noteMenuViewHeight;
    public TextView baiduSearchText;
    public LinearLayout baiduSearchLayout;
    public TextView titleText;
    String text;
    int y;
    RelativeLayout cidianLayout;
    TextView loadingText;
    TextView noNetText;
    View topLine;
    View noteMenuPlaceholder;
    SelectionMenu noteMenu;
    IydReaderActivity readerActivity;
    boolean isShowBottom = false;
    com.kingsoft.iciba.sdk2.a_2 icibaSdk;
    public WordMeansView wordMeansView;


    Handler handler = new CiDianViewHeightHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(ResourceIds.Layout.cidian_view, container, false);

        // init must run before searchWord, which reads text, and before bindListeners, which uses
        // views found in init.
        init();

        IydLog.d("xxll", "00000000");
        searchWord();
        bindListeners();

        return view;
    }

    private void bindListeners() {
        baiduSearchLayout.setOnClickListener(new CiDianBaiduSearchClickListener(this));
        cidianLayout.setOnTouchListener(new CiDianTouchListener(this));
    }

    private void searchWord() {
        // Hands the selected text, 0 and a CiDianSearchCallback bound to this fragment to
        // icibaSdk.a.
        icibaSdk.a(text, 0, new CiDianSearchCallback(this));
    }

    private void init() {
        // The host must be IydReaderActivity, or this cast throws; the note menu and the
        // dictionary object are both taken from it.
        readerActivity = (IydReaderActivity) getActivity();
        noteMenu = readerActivity.selectionNoteInfo;
        icibaSdk = readerActivity.dictionary;
        wordMeansView = (WordMeansView) view.findViewById(ResourceIds.Id.word_cidian);
        titleText = (TextView) view.findViewById(ResourceIds.Id.cidian_title);
        baiduSearchText = (TextView) view.findViewById(ResourceIds.Id.baidu_search_tv);
        baiduSearchLayout = (LinearLayout) view.findViewById(ResourceIds.Id.baidu_search);
        topLine = view.findViewById(ResourceIds.Id.cidian_top_line);
        cidianLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.cidian_rl);
        noNetText = (TextView) view.findViewById(ResourceIds.Id.no_net);
        loadingText = (TextView) view.findViewById(ResourceIds.Id.loading_text);

        // Arguments are required: a missing bundle throws here, while missing keys fall back to
        // false or 0. The placement is applied before the title text is set.
        isShowBottom = getArguments().getBoolean("isShowBottom");
        y = getArguments().getInt("y");
        noteMenuViewHeight = getArguments().getInt("noteMenuViewHeight");
        applyMenuPosition(isShowBottom, noteMenuViewHeight, y);
        text = getArguments().getString("text");
        titleText.setText(text);
        IydLog.d("xxll", "11111111");

        putItemTag(ResourceIds.Id.word_cidian, "cidian");

        putItemTag(ResourceIds.Id.baidu_search, "baiduSearchView");
    }

    public void showWord(String text, String search_key, Handler handler) {
        // Decides where the search link goes before the new meanings are shown.
        measureAndLayout();
        wordMeansView.clearMeans();
        wordMeansView.showSearchResult(text, search_key);
        if (NetworkUtils.isNetworkAvailable(app)) {
            baiduSearchLayout.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setVisibility(View.GONE);
            noNetText.setVisibility(View.VISIBLE);
            baiduSearchLayout.setVisibility(View.GONE);
        }
        // Posting queues the runnable on the UI thread so it runs after this call returns, once
        // the changes above can be laid out; the caller's handler is passed along to it.
        wordMeansView.post(new CiDianMeansViewLayoutRunnable(this, handler));
    }

    public void measureAndLayout() {
        int baidumeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        baiduSearchLayout.measure(baidumeasureSpec, baidumeasureSpec);
        int baidumeasureWidth = baiduSearchLayout.getWidth();
        IydLog.d("xxll", "baidumeasureWidth==" + baidumeasureWidth);

        int measureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        titleText.measure(measureSpec, measureSpec);
        int titleWidth = titleText.getWidth();
        IydLog.d("xxll", "titleWidth==" + titleWidth);

        int viewmeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        wordMeansView.measure(viewmeasureSpec, viewmeasureSpec);
        viewWidth = wordMeansView.getWidth();
        IydLog.d("xxll", "viewWidth==" + viewWidth);

        // Compares the width left beside the title, less a 10 px gap, with the search link's
        // width; e.g. view 600, title 450 and link 200 give 140 < 200, so the link moves below the
        // title.
        if ((viewWidth - titleWidth - 10) < baidumeasureWidth) {
            layoutSearchBelowTitle(true);
        } else {
            layoutSearchBelowTitle(false);
        }
    }

    private void layoutSearchBelowTitle(boolean b) {
        IydLog.d("xxll", "showRightOrBelow==b==" + b);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) baiduSearchLayout.getLayoutParams();

        if (b == true) {
            params.addRule(RelativeLayout.BELOW, ResourceIds.Id.cidian_title);
        } else {
            // Anchor 0 clears the BELOW rule that the other branch sets.
            params.addRule(RelativeLayout.BELOW, 0);
        }
        baiduSearchLayout.setLayoutParams(params);

    }

    public void applyMenuPosition(boolean showSelectionMenuOnBottom2, int noteMenuViewHeight,
                                  int y) {
        IydLog.d("xxll", "cidian_rl==" + cidianLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cidianLayout.getLayoutParams();
        // Swaps the shared note menu's background; popBackStackSafely restores it when the popup
        // closes.
        noteMenu.menuView.setBackgroundResource(ResourceIds.Drawable2.note_menu_bg_shape);
        cidianLayout.setBackgroundResource(ResourceIds.Drawable2.cidian_backgroun_2);
        if (noteMenuPlaceholder != null) {
            noteMenuPlaceholder.setVisibility(View.GONE);
        }
        topLine.setVisibility(View.VISIBLE);
        // Only the bottom placement moves the popup: its top margin becomes the menu height plus
        // y, e.g. 100 + 300 = 400 px, and viewY keeps that value for touch checks.
        if (showSelectionMenuOnBottom2) {
            params.topMargin = noteMenuViewHeight + y;
            viewY = noteMenuViewHeight + y;
            IydLog.d("xxll", "noteMenu.getHeight() + y==" + (noteMenuViewHeight + y));
        }
        cidianLayout.setLayoutParams(params);
    }

    @Override
    public void popBackStackSafely() {
        super.popBackStackSafely();
        // Resets the shared selection menu to state 0 and redraws it, undoing what this popup
        // changed.
        noteMenu.menuState = 0;
        noteMenu.refreshMenu();
        noteMenu.menuView.setBackgroundDrawable(app.getResources().getDrawable(ResourceIds.Drawable2.cidian_background));
    }

    // Closes the popup when the touch lies outside of it; returns false when the touch is inside.
    public boolean handleRawTouchY(float rawY) {
        // A raw Y of exactly 0 always dismisses.
        if (rawY == 0) {
            popBackStackSafely();
        } else {
            if (isShowBottom) {
                // Bottom placement: the kept band runs from viewY minus the menu height down to
                // viewY plus bottomHeight; with viewY 400 and menu 100, rawY 350 returns false
                // while 200 dismisses.
                if (viewY > (noteMenuViewHeight + rawY) || (viewY + bottomHeight) < rawY) {
                    IydLog.d("xielei", "viewY==" + viewY + "rawY==" + rawY);
                    popBackStackSafely();
                } else return false;

            } else {
                // Here viewY keeps its default 0 unless applyMenuPosition was given true, so the
                // band starts at viewY and spans the menu height plus bottomHeight.
                if (viewY > rawY || (viewY + noteMenuViewHeight + bottomHeight) < rawY) {
                    IydLog.d("xielei", "viewY==" + viewY + "rawY==" + rawY);
                    popBackStackSafely();
                } else return false;
            }
        }
        return true;
    }


}
