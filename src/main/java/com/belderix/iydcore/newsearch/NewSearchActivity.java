/*
 * onCreate finds the views, puts the hint and offered words from the intent into the input, wires
 * the listeners, reads the saved history and requests the hot words. The helper listener classes
 * receive this activity and use its package-visible views and methods. Suggestions come back
 * through onEventMainThread into the input's list. historyData mirrors the history string saved in
 * Prefs, and SearchManager holds a history listener from onCreate until onDestroy clears it.
 */
package com.belderix.iydcore.newsearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.g.SearchEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ViewMeasurer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The search screen: a search box with suggestions as the user types (books on the shelf and in
 * the store, see {@link SearchEvent}), the hot words of the store as tags, and the search history.
 * A search, a tag or a history row opens the store's result page (see {@link SearchManager}).
 */
public class NewSearchActivity extends IydBaseActivity implements View.OnClickListener {

    /**
     * Colours that every third hot-word tag is drawn in.
     */
    private static final int[] TAG_COLORS = {
            IydResources.ColorIds.color_EA2918,
            IydResources.ColorIds.color_309A58,
            IydResources.ColorIds.color_61a0d0,
            IydResources.ColorIds.color_F3A722,
            IydResources.ColorIds.color_48c7bd,
            IydResources.ColorIds.color_7599d9,
            IydResources.ColorIds.color_f76263,
            IydResources.ColorIds.color_FF7A03
    };

    /**
     * Package-visible so the helper classes built with this activity can reach them.
     */
    SearchAutoCompleteTextView searchInput;
    View clearButton;
    View searchButton;
    View searchResultLayout;
    FlowLayout hotWordsLayout;
    View historyLayout;
    ListView historyListView;
    View deleteHistoryButton;

    HistoryAdapter historyAdapter;
    /**
     * Filled from Prefs in initHistory; the adapter gets its own copy, so this list and the
     * adapter's rows have to be cleared separately.
     */
    List<Map<String, String>> historyData = new ArrayList<Map<String, String>>();

    /**
     * Posted once all hot-word tags are in the layout, so that a click on a tag starts its search.
     */
    class HotWordsReadyRunnable implements Runnable {

        /**
         * Gives whatever holds this runnable a path to the outer activity.
         */
        final NewSearchActivity activity = NewSearchActivity.this;

        @Override
        public void run() {
            // Tags added after this runs get no listener, since setOnTagClickListener covers only
            // children already present.
            hotWordsLayout.setOnTagClickListener(new FlowTagClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IydResources.LayoutIds.iyd_new_search_layout);

        searchInput = (SearchAutoCompleteTextView) findViewById(IydResources.ViewIds.search_et);
        clearButton = findViewById(IydResources.ViewIds.search_close);
        searchButton = findViewById(IydResources.ViewIds.search_ib);
        searchResultLayout = findViewById(IydResources.ViewIds.no_search_image_lin);
        hotWordsLayout = (FlowLayout) findViewById(IydResources.ViewIds.flow_search);
        historyLayout = findViewById(IydResources.ViewIds.search_history_rl);
        historyListView = (ListView) findViewById(IydResources.ViewIds.search_history_list);
        deleteHistoryButton = findViewById(IydResources.ViewIds.search_delete_history);

        searchInput.setActivity(this);
        initSearchInput(getIntent());

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);
        deleteHistoryButton.setOnClickListener(this);
        if (searchResultLayout != null) {
            searchResultLayout.setVisibility(View.GONE);
        }

        initHistory();
        loadHotWords();
    }

    /**
     * The opener may hand over the keyword to show as hint ("keyWord") and the words to offer
     * ("list").
     */
    @SuppressWarnings("unchecked")
    private void initSearchInput(Intent intent) {
        if (intent == null) {
            return;
        }
        String keyWord = intent.getStringExtra("keyWord");
        // A non-empty keyWord only becomes the hint; doSearch searches for it when the box is left
        // empty.
        if (!TextUtils.isEmpty(keyWord)) {
            searchInput.setHint(keyWord);
        }
        List<SearchData> list = null;
        try {
            // An extra that is not a List fails the cast and leaves list null; the element type is
            // not checked here.
            list = (List<SearchData>) intent.getSerializableExtra("list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Called even when list is null, inside its own guard.
            searchInput.setHotList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHistory() {
        historyData.clear();
        // An empty string means no history, both here and after the delete button.
        String saved = Prefs.getString(SPKey.SEARCH_HISTORY, "");
        if (!TextUtils.isEmpty(saved)) {
            historyData.addAll(SearchManager.parseHistoryJson(saved));
        }
        // A copy, so clearing historyData does not clear the adapter's rows; onClick clears both.
        historyAdapter = new HistoryAdapter(new ArrayList<Map<String, String>>(historyData), this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new SearchItemClickListener(this));
        // Registered through a static setter; onDestroy sets it back to null.
        SearchManager.setHistoryListener(new SearchResultHandler(this));
        showHistory(historyData.size() > 0);
    }

    private void showHistory(boolean show) {
        historyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        historyListView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Fitted only when shown, so the list's height follows its current rows.
            ViewMeasurer.fitListViewHeight(historyListView);
        }
    }

    /**
     * Asks the store for its hot words; {@link HotWordsCallback} turns them into tags.
     */
    private void loadHotWords() {
        // The reply goes to HotWordsCallback, which is given this activity.
        getApp().getSettingsManager().get(ApiUrls.hotSearchWordsUrl + 1, getThisClass(), "hot_words", null,
                new HotWordsCallback(this));
    }

    /**
     * Searches for the typed keyword, or for the hint when nothing is typed.
     */
    void doSearch() {
        String keyword = searchInput.getText().toString();
        // Whitespace-only input counts as empty, and then the hint is searched instead, such as a
        // keyWord from the opener. With no hint, the raw input is sent even if blank.
        if (TextUtils.isEmpty(keyword.trim()) && searchInput.getHint() != null) {
            keyword = searchInput.getHint().toString();
        }
        SearchManager.startSearch(this, keyword);
    }

    /**
     * A colour resource for a hot-word tag, drawn at random.
     */
    Integer getRandomColorRes() {
        // Math.random is below 1, so the index always stays inside the array.
        int index = (int) (Math.random() * TAG_COLORS.length);
        return TAG_COLORS[index];
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            searchInput.setText("");
        } else if (v == searchButton) {
            doSearch();
        } else if (v == deleteHistoryButton) {
            // Clears the saved string, the local list and the adapter, then hides the section, so
            // all three agree.
            Prefs.putString(SPKey.SEARCH_HISTORY, "");
            historyData.clear();
            historyAdapter.clearHistory();
            showHistory(false);
        }
    }

    /**
     * The suggestions for what is typed here: shelf and store books; none shows the empty view.
     */
    public void onEventMainThread(SearchEvent event) {
        // Failed events and events meant for other screens are ignored.
        if (event.isSuccess() && NewSearchActivity.class.equals(event.activityClass)) {
            // Results that arrive after the box was emptied are dropped, so stale suggestions do
            // not reappear.
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                return;
            }
            if (event.results != null && event.results.size() > 0) {
                searchResultLayout.setVisibility(View.GONE);
                searchInput.setSearchList(event.results);
            } else {
                searchInput.setSearchList(null);
                searchResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super, so SearchManager keeps no listener for this activity after it
        // ends.
        SearchManager.setHistoryListener(null);
        super.onDestroy();
    }
}
