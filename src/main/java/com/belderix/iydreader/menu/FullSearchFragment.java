/*
 * Runs a full-text search over the open book and lists the matches with their position as a
 * percentage. Results, keyword and page and result indexes live on the reader activity, so
 * reopening this fragment restores the last search, and the adapter wraps that same results list.
 * startSearch chooses between starting a new keyword, loading the next page of the same keyword,
 * and reporting that all results are in. The activity does the searching; completion arrives as a
 * ReaderApp event on a background thread, which sends message 100 to SearchHandler so the list,
 * count header and footer are updated on the handler's thread. onCreate must set readerActivity
 * before onCreateView binds views and then listeners.
 */
package com.belderix.iydreader.menu;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.app.LibraryApp;
import com.belderix.iydreader.app.ReaderApp;
import com.belderix.iydreader.reader.SearchResultInfo;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;

import java.text.DecimalFormat;
import java.util.List;

import ui.IydReaderActivity;

public class FullSearchFragment extends IydBaseFragment {

    IydReaderActivity readerActivity;
    EditText searchInput;
    ImageView clearButton;
    /**
     * Trimmed keyword of the last submitted search; startSearch compares the input with it, and
     * the adapter highlights it in each result.
     */
    String lastKeyword;
    TextView footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydReaderActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.fragment_fullsearch, container, false);
        view.setOnTouchListener(new FullSearchTouchBlocker(this));
        // Views are bound before listeners because bindListeners attaches to the fields bindViews
        // assigns.
        bindViews(view);
        bindListeners();
        return view;
    }

    private void bindViews(View view) {
        LinearLayout fullSearchHead = (LinearLayout) view.findViewById(ResourceIds.Id.fullsearch_head_layout);
        fullSearchHead.findViewById(ResourceIds.Id.iyd_home_btn).setVisibility(View.GONE);
        fullSearchHead.findViewById(ResourceIds.Id.search_btn).setVisibility(View.GONE);
        TextView titleText = (TextView) fullSearchHead.findViewById(ResourceIds.Id.iyd_custom_title);
        titleText.setText(ResourceIds.String.reader_full_search);
        titleText.setVisibility(View.VISIBLE);
        backButton = (ImageView) fullSearchHead.findViewById(ResourceIds.Id.iyd_custom_back_image_btn);
        searchButton = (ImageView) view.findViewById(ResourceIds.Id.fullsearch_search_btn);
        clearButton = (ImageView) view.findViewById(ResourceIds.Id.fullsearch_clearinput_btn);
        searchInput = (EditText) view.findViewById(ResourceIds.Id.fullsearch_inputtext);
        // A saved keyword is restored into the input; with none, stale results on the activity are
        // cleared.
        if (readerActivity.searchText != null) {
            searchInput.setText(readerActivity.searchText);
            lastKeyword = readerActivity.searchText;
            clearButton.setVisibility(View.VISIBLE);
        } else {
            readerActivity.searchResults.clear();
        }
        searchInput.requestFocus();
        resultCountView = new TextView(readerActivity);
        resultCountView.setTextColor(Color.parseColor("#989898"));
        resultCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        resultCountView.setHeight(DensityUtil.dpToPx(readerActivity.getApp(), 35));
        int padding = DensityUtil.dpToPx(readerActivity.getApp(), 15);
        resultCountView.setPadding(padding, 0, 0, 0);
        resultCountView.setGravity(Gravity.CENTER_VERTICAL);
        resultCountView.setText(getString(ResourceIds.String.fullsearch_result_count, readerActivity.searchResults.size()));
        footerView = new TextView(readerActivity);
        footerView.setTextColor(Color.parseColor("#989898"));
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        padding = DensityUtil.dpToPx(readerActivity.getApp(), 25);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setText(getString(ResourceIds.String.fullsearch_result_end));
        mListView = (ListView) view.findViewById(ResourceIds.Id.fullsearch_listview);
        // Header and footer are added as non-selectable rows; the header is added before
        // setAdapter, which older Android versions require.
        mListView.addHeaderView(resultCountView, null, false);
        adapter = new SearchResultAdapter(readerActivity, readerActivity.searchResults, ResourceIds.Layout.fullsearch_list_item);
        mListView.setAdapter(adapter);
        mListView.addFooterView(footerView, null, false);
        // The header takes row 0, so result index i sits at list position i + 1, e.g. index 3
        // selects position 4; index 0 selects the header, which is the top.
        if (readerActivity.searchResultIndex == 0) {
            mListView.setSelection(0);
        } else {
            mListView.setSelection(readerActivity.searchResultIndex + 1);
        }
        keyTipText = (TextView) view.findViewById(ResourceIds.Id.fullsearch_key_tiptext);
        keyTipText.setVisibility(View.GONE);

        // With no results the list is hidden.
        if (readerActivity.searchResults.size() == 0) {
            mListView.setVisibility(View.GONE);
        }
        emptyLayout = (LinearLayout) view.findViewById(ResourceIds.Id.fullsearch_empty_layout);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new FullSearchHideClick(this));
        searchButton.setOnClickListener(new FullSearchSubmitClick(this));
        clearButton.setOnClickListener(new FullSearchClearClick(this));
        searchInput.addTextChangedListener(new FullSearchTextWatcher(this));
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new FullSearchEditorActionListener(this));
        mListView.setOnItemClickListener(new FullSearchItemClick(this));
        mListView.setOnScrollListener(new FullSearchScrollListener(this));
    }

    private SearchResultAdapter adapter;
    private ListView mListView;
    private ImageView backButton, searchButton;
    private TextView resultCountView;
    private TextView keyTipText;
    private LinearLayout emptyLayout;

    /**
     * More pages remain while the activity's page index is below the chapter count, e.g. index 5
     * with 12 chapters gives true.
     */
    final boolean hasMoreResults() {
        return readerActivity.searchPageIndex < readerActivity.getChapterList().size();
    }

    /**
     * True from the start of a new keyword until message 100 arrives.
     */
    boolean isLoading = false;

    /**
     * Empty trimmed input only shows a toast and searches nothing.
     */
    final void startSearch() {
        EventTracker.trackFragmentClick(this, "FULL_SEARCH");
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            ToastUtil.showShortToast(readerActivity.getApp(), getString(ResourceIds.String.fullsearch_input_key_notempty));

        } else if (searchInput.getText().toString().trim().equals(lastKeyword)) {

            // For the same keyword: while a search is still loading only the dialog is shown
            // again; otherwise the activity is asked to continue with true as second argument.
            if (hasMoreResults()) {
                if (isLoading)
                    readerActivity.showLoadingDialog(getResources().getString(ResourceIds.String.str_searching), true, new LibraryApp());
                else {
                    readerActivity.setSearchText(searchInput.getText().toString().trim(), true);
                    readerActivity.showLoadingDialog(getResources().getString(ResourceIds.String.str_searching), true, new LibraryApp());
                }

            } else {
                // When no pages remain, the keyboard is hidden and message 100 refreshes the view
                // the same way a finished search would, then the result count is shown as a toast.
                InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); //隐藏键盘
                mHandler.sendEmptyMessage(100);
                ToastUtil.showShortToast(readerActivity.getApp(), getString(ResourceIds.String.fullsearch_result_count, readerActivity.searchResults.size()));
            }

        } else {
            // A new keyword marks loading, refreshes the reader content, stores the keyword and
            // sets scrollToTop so the first result list starts at the top; the activity is called
            // with false as second argument.
            isLoading = true;
            keyTipText.setVisibility(View.GONE);
            readerActivity.refreshReaderContent();
            lastKeyword = searchInput.getText().toString().trim();
            scrollToTop = true;
            readerActivity.setSearchText(searchInput.getText().toString().trim(), false);
            readerActivity.showLoadingDialog(getResources().getString(ResourceIds.String.str_searching), true, new LibraryApp());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The keyboard is shown only when there is nothing to list.
        if (readerActivity.searchResults.size() == 0) {
            ((InputMethodManager) searchInput.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).showSoftInput(searchInput, 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later with a navigation bar, the three layout flags are set unless the
            // decor's visibility already equals exactly that combination.
            if (readerActivity.hasNavBar(readerActivity) && (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != readerActivity.getWindow().getDecorView().getSystemUiVisibility()) {
                readerActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * The keyboard is hidden before the fragment stops.
     */
    @Override
    public void onStop() {
        ((InputMethodManager) searchInput.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        super.onStop();
    }

    /**
     * The event comes in on a background thread, so only a message is sent and the views are
     * touched in SearchHandler.
     */
    public void onEventBackgroundThread(ReaderApp event) {
        mHandler.sendEmptyMessage(100);
    }

    class SearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 ends loading and redraws results; message 101 dismisses the dialog and
            // leaves the screen.
            if (msg.what == 100) {
                isLoading = false;
                readerActivity.dismissLoadingDialog();
                // With results, the count header, list and footer are updated; the footer reads as
                // loading while more pages remain, else as the end text.
                if (readerActivity.searchResults.size() > 0) {
                    resultCountView.setText(getString(ResourceIds.String.fullsearch_result_count, readerActivity.searchResults.size()));
                    adapter.setList(readerActivity.searchResults);
                    // scrollToTop is cleared on use, so only the first update after a new keyword
                    // jumps to the top.
                    if (scrollToTop) {
                        scrollToTop = false;
                        mListView.setSelection(0);
                    }
                    mListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    if (hasMoreResults()) {
                        footerView.setText(getResources().getString(ResourceIds.String.str_share_shudan_loading));
                    } else {
                        footerView.setText(getString(ResourceIds.String.fullsearch_result_end));
                    }
                } else {
                    // With no results, the list is hidden and emptied, and the tip and empty
                    // layout are shown.
                    mListView.setVisibility(View.GONE);
                    adapter.setList(null);
                    keyTipText.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 101) {
                readerActivity.dismissLoadingDialog();
                popBackStackSafely();
            }
        }
    }

    private boolean scrollToTop = false;
    private final int searchDoneMessage = 100;

    /**
     * Built during field initialization, so it handles messages on the looper of the thread that
     * constructs the fragment.
     */
    private SearchHandler mHandler = new SearchHandler();

    class SearchResultAdapter extends BaseListAdapter<SearchResultInfo> {


        public SearchResultAdapter(Context context, List<SearchResultInfo> list, int layoutResId) {
            super(context, list, layoutResId);
        }

        @Override
        public void bindView(ViewHolder holder, int pos, SearchResultInfo info) {
            TextView percentText = (TextView) holder.getView(ResourceIds.Id.fullsearch_item_progress);
            // The fraction is shown as a percentage with two decimals, e.g. 0.1234 becomes
            // "12.34%".
            percentText.setText(new DecimalFormat("#0.00").format(info.percent * 100.0) + "%");
            TextView contentText = (TextView) holder.getView(ResourceIds.Id.fullsearch_item_contenttext);
            String contentStr = "……" + info.contentText + "……";
            SpannableString contentSpanStr = new SpannableString(contentStr);
            // The match is searched in the wrapped string, so offsets include the two leading
            // ellipsis characters, e.g. content "abc key" with keyword "key" gives index 6 and a
            // span of 6 to 9; only the first match is colored, and none when absent.
            int startIndex = contentStr.indexOf(lastKeyword);
            if (startIndex > -1) {
                contentSpanStr.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_4DAD39)),
                        startIndex, startIndex + lastKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentText.setText(contentSpanStr);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reader content is refreshed when the search view is torn down.
        readerActivity.refreshReaderContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the activity's background alpha and restores its status bar menu and reader
        // button.
        readerActivity.backgroundAlpha(0);
        readerActivity.setStateBarMainMenu(false);
        readerActivity.hideReaderButton(false);
    }
}
