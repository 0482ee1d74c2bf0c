/*
 * Shows an ad page inside the reader. The view is inflated for the current screen orientation,
 * filled with the book and chapter titles from the fragment arguments, and wired with click
 * listeners. It then posts an ad-list request for slot 4. The matching reply arrives in
 * onEventMainThread, which hands the first ad of that slot to AdDisplayHelper to draw into
 * adFrame. The host activity is cached in onCreate and reused as context when the ad is shown.
 */
package com.belderix.iydreader.menu;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.ad.AdListEvent;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

import ui.IydReaderActivity;

/**
 * 正常阅读页面广告view
 */
public class AdReaderFragment extends IydBaseFragment {

    View view;
    RelativeLayout adContainer;
    TextView chapterText;
    TextView chapterNameText;
    TextView chapterName2Text;
    LinearLayout closeAdButton;
    AdFrameLayout adFrame;
    /**
     * Host activity, cast once in onCreate; it supplies both the context and the app object when
     * an ad is displayed.
     */
    private IydReaderActivity readerActivity;

    public AdReaderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting here throws ClassCastException if any activity other than IydReaderActivity
        // hosts this fragment.
        readerActivity = (IydReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int currentOrientation = getResources().getConfiguration().orientation;
        // Portrait and landscape use separate layouts, so both must define every id that initViews
        // looks up.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            view = inflater.inflate(ResourceIds.Layout.reader_ad_view, container, false);
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            view = inflater.inflate(ResourceIds.Layout.reader_ad_view2, container, false);
        }
        setAutoRef(false);
        initViews(view);
        bindListeners();

        // Slot 4 is requested here and read back from adMap under the same key in
        // onEventMainThread, so the two numbers must stay equal.
        mEvent.post(new AdListEvent(getThisClass(), new int[]{4}));

        return view;
    }

    private void initViews(View view) {
        // An arguments bundle must be set before the view is created; keys bookName, title1 and
        // title2 feed the three heading texts.
        Bundle bundle = getArguments();
        String bookName = bundle.getString("bookName");
        String chapter_name = bundle.getString("title1");
        String chapter_name2 = bundle.getString("title2");

        adContainer = (RelativeLayout) view.findViewById(ResourceIds.Id.ad_layout);
        chapterText = (TextView) view.findViewById(ResourceIds.Id.add_chapter);
        chapterNameText = (TextView) view.findViewById(ResourceIds.Id.add_chapterName);
        chapterName2Text = (TextView) view.findViewById(ResourceIds.Id.add_chapterName2);

        adFrame = (AdFrameLayout) view.findViewById(ResourceIds.Id.add_ad);
        putItemTag(ResourceIds.Id.add_ad,"add_ad");
        adFrame.setListener(new AdReaderCallback(this));
        closeAdButton = (LinearLayout) view.findViewById(ResourceIds.Id.close_ad);
        // The ad-source flags are tested in order and the first true one wins. Headings are filled
        // only under the zhike or Google flags, so if the adview flag is also true, the Google
        // branch is never reached and the texts stay as inflated.
        if (Prefs.getBoolean(SPKey.RE_INADD_ZHIKE, false)) {
            IydLog.i("Wangli","readerchaping");
            // A missing book name is shown as a single space instead of the layout's default text.
            if (bookName != null) {
                chapterText.setText(bookName);
            } else {
                chapterText.setText(" ");
            }

            chapterNameText.setText(chapter_name);
            chapterName2Text.setText(chapter_name2);
        } else if (Prefs.getBoolean(SPKey.RE_INADD_ADVIEW, false)) {
        } else if (Prefs.getBoolean(SPKey.RE_INADD_SHENMI, false)) {
        } else if (Prefs.getBoolean(SPKey.RE_INADD_BAIDU, false)) {
        } else if (Prefs.getBoolean(SPKey.RE_INADD_GOOGLE, false)) {
            if (bookName != null) {
                chapterText.setText(bookName);
            } else {
                chapterText.setText(" ");
            }

            chapterNameText.setText(chapter_name);
            chapterName2Text.setText(chapter_name2);
        } else if (Prefs.getBoolean(SPKey.RE_INADD_ONLINE, false)) {
        }

    }

    private void bindListeners() {
        adContainer.setOnClickListener(new AdReaderCloseClick(this));
        closeAdButton.setOnClickListener(new AdReaderClickListener(this));


    }

    public void onEventMainThread(AdListEvent event) {
        // Other fragments share this event type, so replies aimed at another class are dropped.
        if (event.isSuccess() && (event.targetClass == this.getThisClass())) {
            SparseArray<List<AdModel>> adMap = event.adMap;
            if (adMap != null) {
                List<AdModel> adModelList = adMap.get(4);
                // Only the first ad of slot 4 is shown; a missing or empty list leaves adFrame
                // untouched.
                if (adModelList != null && adModelList.size() > 0) {
                    AdModel adModel = adModelList.get(0);
                    AdDisplayHelper.showAd(new ImageView(readerActivity), readerActivity.getApp(),readerActivity,
                            adFrame, adModel, "reader_chaping_zhike_", "add_ad");
                }
            }
        }
    }
}
