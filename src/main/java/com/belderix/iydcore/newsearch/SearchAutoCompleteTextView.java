/*
 * AutoCompleteTextView subclass that shows search results in a full-width dropdown and keeps a
 * list of hot search words for a timed carousel. init sets up the dropdown and a SearchAdapter.
 * Tapping a dropdown item stops the carousel, puts the chosen name in the field and starts a
 * search. setActivity must be called after construction for the adapter to receive the application
 * object. setSearchList feeds results to the adapter, while setHotList fills the hot list from its
 * argument or, when that is empty, from saved preferences. The carousel runs a CarouselTask on a
 * Timer every five seconds, starting carouselIndex at a random hot-list position.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*自定义的自动完成下拉选项的TextView类*/
public class SearchAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Created in init, so it is non-null once any constructor returns. It holds the dropdown's
     * results.
     */
    SearchAdapter adapter = null;

    private List<SearchData> carouselList = null;
    /**
     * Hot words for the carousel. setHotList fills it; getNextContent and getRadomIndex read it.
     */
    private List<SearchData> hotList = null;
    /**
     * Backing copy of the current results, cleared and refilled on each non-empty setSearchList
     * call.
     */
    private List<SearchData> searchList = null;
    /**
     * The timer and its task are created together when the carousel starts, and both are cancelled
     * and nulled when it stops.
     */
    private Timer carouselTimer = null;
    private TimerTask carouselTask = null;
    /**
     * setCarousel compares against this flag, so repeated start or stop requests do nothing.
     */
    private boolean carouselRunning = false;
    /**
     * Position in hotList of the current carousel word. It stays -1 until a carousel start or
     * getNextContent sets it; from -1, getNextContent moves it to 0.
     */
    public int carouselIndex = -1;
    private boolean allowCarousel = true;
    IydBaseActivity activity;

    IydBaseApplication mApp;

    public boolean getIsAllowCarousel() {
        return allowCarousel;
    }

    public void setIsAllowCarousel(boolean allowCarousel) {
        this.allowCarousel = allowCarousel;
    }

    /**
     * The app is taken only when activity is non-null. Passing null clears activity but keeps the
     * previous mApp.
     */
    public void setActivity(IydBaseActivity activity) {
        this.activity = activity;
        if (activity != null && adapter != null) {
            this.mApp = activity.getApp();
            adapter.setApp(activity.getApp());
        }
    }


    public SearchAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    public SearchAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Shared by all constructors. It anchors the dropdown to this view, makes it screen-wide and
     * 8dp below the field, and sizes its height. It then installs the adapter together with the
     * item and book click listeners.
     */
    private void init(Context context) {
        setDropDownAnchor(this.getId());
        int width = DensityUtil.getScreenWidth(context);
        int tag_padding = DensityUtil.dipToPx(context, 8F);
        setDropDownWidth(width);
        setDropDownVerticalOffset(tag_padding);
        // On Android N and later the height is the screen height minus the status-bar space
        // reported by SearchAdapter; older versions use MATCH_PARENT.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            int statusBarSpace = SearchAdapter.getStatusBarSpace(context);
            setDropDownHeight(DensityUtil.getScreenHeight(context) - statusBarSpace);
        } else {
            setDropDownHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setThreshold(1);
        setDropDownBackgroundResource(IydResources.DrawableIds.bookcity_tujian_list_bg);
        adapter = new SearchAdapter(context);
        setAdapter(adapter);
        setOnItemClickListener(new SuggestionItemClickListener(context));
        adapter.setBookClickListener(new ReadOrDownloadClickListener(this, context));
    }

    /**
     * Returning true lets filtering and the dropdown proceed even for empty text, which overrides
     * the threshold of 1 set in init.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    /**
     * Left empty so that picking a dropdown row does not overwrite the field;
     * SuggestionItemClickListener sets the text itself.
     */
    @Override
    protected void replaceText(CharSequence text) {
    }


    /**
     * 设置 搜索 列表
     */
    public void setSearchList(List<SearchData> list) {
        // A null or empty list clears the adapter's results and leaves searchList untouched.
        if (list == null || list.size() == 0) {
            if (adapter != null) {
                IydLog.d("ssssssss2222" + list);
                adapter.clearResults();
            }
            return;
        }
        if (searchList == null) {
            searchList = new ArrayList<SearchData>();
        }
        // The entries are copied into searchList, so later changes to the caller's list do not
        // change searchList.
        searchList.clear();
        searchList.addAll(list);
        IydLog.d("xxll", "searchList==" + searchList.size());

        adapter.setResults(searchList);
        adapter.notifyDataSetChanged();
    }

    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setHotList(List<SearchData> list) {
        // A null or empty argument falls back to the words saved under SEARCH_PLAY_WORD. These are
        // stored as a JSON object whose keywordextend array holds a keyword, type and url per
        // item.
        if (list == null || list.size() == 0) {

            String searchWords = Prefs.getString(SPKey.SEARCH_PLAY_WORD, "");
            List<SearchData> savedList = new ArrayList<>();

            // On a parse error hotList keeps its previous contents, since it is cleared only after
            // the whole array has been read into savedList.
            try {

                JSONObject jsonObject = new JSONObject(searchWords);
                JSONArray jsonArray = jsonObject.getJSONArray("keywordextend");
                for (int i = 0; i < jsonArray.length(); i++) {
                    SearchData data = new SearchData();
                    JSONObject jsonItem = jsonArray.getJSONObject(i);
                    data.bookname = jsonItem.getString("keyword");
                    data.type = jsonItem.getString("type");
                    data.url = jsonItem.getString("url");
                    savedList.add(data);
                    IydLog.d("xxll", "data1.toString()==" + data.toString());
                }
                if (hotList == null) {
                    hotList = new ArrayList<SearchData>();
                }
                hotList.clear();

                hotList.addAll(savedList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // A non-empty argument replaces hotList's contents with the given words.
        if (hotList == null) {
            hotList = new ArrayList<SearchData>();
        }
        hotList.clear();
        hotList.addAll(list);
        for (int i = 0; i < hotList.size(); i++) {
            IydLog.d("xxll", "hotList.get(i).bookname=" + hotList.get(i).bookname);
        }
    }

    /**
     * Cancels a running carousel; does nothing if none is running.
     */
    final void stopCarousel() {
        setCarousel(false);
    }


    /**
     * Acts only when the requested state differs from the current one. Stopping cancels and drops
     * both the task and the timer. Starting requires a non-empty hotList; with an empty one the
     * state is reset to stopped. Otherwise it picks a random start index and schedules a
     * CarouselTask after 100 ms, then every 5000 ms.
     */
    private void setCarousel(boolean toRun) {
        if (isCarouselRunning() != toRun) {
            // The flag is set first so that the check below reads the new value.
            setCarouselstate(toRun);
            if (!isCarouselRunning()) {
                if (carouselTask != null) {
                    carouselTask.cancel();
                    carouselTask = null;
                }

                if (carouselTimer != null) {
                    carouselTimer.cancel();
                    carouselTimer = null;
                }
            } else {
                if (hotList == null || hotList.size() <= 0) {// 没有推荐书
                    setCarouselstate(false);
                    return;
                }
                carouselIndex = getRadomIndex();

                // A java.util.Timer runs its tasks on its own background thread, not on the UI
                // thread.
                carouselTimer = new Timer();
                carouselTask = new CarouselTask(this);
                carouselTimer.schedule(carouselTask, 100, 5000);
            }
        }
    }

    /**
     * 得到下一个书名
     */
    public String getNextContent() {
        // Advances carouselIndex cyclically and returns that hot word's name, or null when hotList
        // is null or empty. With three words and carouselIndex at 2, the index wraps to 0 and the
        // first name is returned.
        String name = null;
        if (hotList == null || hotList.isEmpty()) {
            return name;
        }

        carouselIndex++;
        if (carouselIndex >= hotList.size()) {
            carouselIndex = 0;
        }
        name = hotList.get(carouselIndex).bookname;

        return name;
    }

    /**
     * 自动搜索框的默认值根据 这个随机数来取
     */
    public int getRadomIndex() {
        // Returns -1 for a null or empty hot list. Otherwise it takes a random whole number from 0
        // to 999 modulo the size; with five words, a draw of 0.4567 gives 456 % 5 = 1.
        if (hotList == null || hotList.isEmpty()) {
            return -1;
        }
        int size = hotList.size();
        int index = (int) (Math.random() * 1000) % size;

        return index;
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

    }

    public boolean isCarouselRunning() {
        return carouselRunning;
    }

    /**
     * Sets the flag only; it does not start or stop the timer.
     */
    public void setCarouselstate(boolean carouselRunning) {
        this.carouselRunning = carouselRunning;
    }

    /**
     * Handles a dropdown row tap. It records a click event when an activity is set, stops the
     * carousel, puts the row's book name in the field and starts a search for that name.
     */
    private class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

        private Context context;

        public SuggestionItemClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Taps on rows with no SearchData do nothing.
            SearchData info = adapter.getSearchData(position);
            if (info != null) {

                if (activity != null) {
                    EventTracker.trackActivityClick(activity, "search_book_item_click:" + info.bookname);
                }

                IydLog.d("xxll", "info.bookname==" + info.bookname);
                stopCarousel();
                CharSequence suggestionText = info.bookname;
                if (!TextUtils.isEmpty(suggestionText)) {
                    if (suggestionText instanceof Spannable) {
                        Selection.setSelection((Spannable) suggestionText, suggestionText.length());
                    }
                    setText(suggestionText);
                }
                // The search runs even when the name is empty, using the context given to this
                // listener.
                SearchManager.startSearch(context, info.bookname);

            }
        }
    }

    /**
     * True when the book's file path is non-empty and names an existing file or directory; false
     * for a null or empty path.
     */
    public static boolean isBookLocal(Book bookShelfInfo) {
        boolean exists = false;
        String filepath = bookShelfInfo.getFilePath();
        if (!TextUtils.isEmpty(filepath)) {
            File file = new File(filepath);
            exists = file.isFile() || file.isDirectory();
        }
        return exists;
    }

}
