/*
 * Renders a dictionary lookup response, given as a JSON string, as a stack of text views inside a
 * container inflated from the search_result layout. showSearchResult empties that container and
 * hands the string to parseResult. parseResult adds a Chinese-definition block from cc_mean and
 * then, chosen by translate_type, a phonetics-and-parts block from buildSymbolsView, a one-line
 * translation, or a list of suggested words. A non-"1" status, an empty message or any exception
 * during parsing ends in showFailureIfOffline, which shows failure text only when the network is
 * down. sendHeightMessage separately measures a caller-supplied layout and posts a clamped height
 * to a Handler.
 */
package com.belderix.iydcore.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查词结果内容View
 *
 */
public class WordMeansView extends LinearLayout {
    private final static String TAG = WordMeansView.class.getSimpleName();
    private ScrollView resultScroll;
    /**
     * Holds the translation text when translate_type is 2; its colour and the chEnIcon image both
     * depend on whether the searched word contains Chinese.
     */
    public TextView translateText;
    public ImageView chEnIcon;
    /**
     * Parent of translateText and chEnIcon in the inflated layout, shown and added to
     * meansContainer only for translation results.
     */
    LinearLayout translateLayout;
    private Context mContext;
    /**
     * Every view built from a result, including the failure messages, is added here, and
     * clearMeans empties it before each new result.
     */
    private LinearLayout meansContainer;
    private View mView;
    /**
     * Set by showSearchResult before parsing, because parseResult reads it to pick the translation
     * direction.
     */
    private String searchWord;
    public View.OnClickListener clickListener;

    public WordMeansView(Context context) {
        this(context, null);
    }

    /**
     * Two-argument form used when the view is inflated from XML; the one-argument form passes a
     * null AttributeSet here.
     */
    public WordMeansView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        init();
    }

    /**
     * Inflates the result layout and caches its child views once, so later calls can fill
     * meansContainer without looking views up again.
     */
    private void init() {
        mView = LayoutInflater.from(mContext).inflate(
                R.layout.search_result, null);
        // The layout is inflated with a null root, so any layout params from its XML are dropped,
        // which is why explicit full-width, wrap-content params are supplied here.
        this.addView(mView, new WindowManager.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        meansContainer = (LinearLayout) mView
                .findViewById(R.id.search_means);

        resultScroll = (ScrollView) mView
                .findViewById(R.id.search_result_scroll);

        translateText = (TextView) mView.findViewById(R.id.ceshi);
        chEnIcon = (ImageView) mView.findViewById(R.id.ch_en_iv);
        translateLayout = (LinearLayout) mView.findViewById(R.id.translate);
    }

    public void showSearchResult(String word, String result) {
        // The word is stored first and the old views are cleared before parsing, so each call
        // replaces the previous result instead of adding to it; like any view change, this must
        // run on the thread that owns the views.
        searchWord = word;

        IydLog.d("xxll", "mSearchWord==" + searchWord);
        // 清除已经加载的内容
        clearMeans();
        // 分析查词结果
        parseResult(result);
    }

    /**
     * Online failures add nothing, so the container stays empty; only when NetworkUtils reports no
     * connection are the two failure messages appended.
     */
    public void showFailureIfOffline() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            addFailedViews();
        }
    }

    /**
     * 解析结果
     */
    private void parseResult(String result) {
        // Builds views in a fixed order, with the cc_mean block first and the baseInfo block after
        // it, so a response carrying both shows the Chinese definitions above the English details.
        // Views already added before an exception stay in the container, and the failure text is
        // appended after them.
        StringBuilder italicText;
        try {
            IydLog.d("xxll", "result==" + result);
            IydLog.d("xxll", "Thread.currentThread()22222===" + Thread.currentThread().getName());
            // A malformed string throws here and lands in the catch block, where it is treated
            // like any other failed lookup.
            JSONObject allObject = new JSONObject(result);
            String status = allObject.optString("status");
            // Only the exact string "1" counts as success; a missing status gives an empty string
            // from optString and takes the failure branch.
            if ("1".equals(status)) {
                // 返回信息数据
                JSONObject messageObject = allObject.getJSONObject("message");
                // 获取基本信息
                JSONObject baseInfoJsonObject = messageObject
                        .optJSONObject("baseInfo");
                IydLog.d("xxll", "baseInfoJsonObject==" + baseInfoJsonObject);
                // getJSONObject above throws when message is missing, whereas these opt lookups
                // return null, so an absent baseInfo or cc_mean is handled by the null checks
                // below.
                JSONObject mean = messageObject.optJSONObject("cc_mean");

                // Only when both sections are absent is the lookup treated as empty; either one
                // alone is enough to render something.
                if (baseInfoJsonObject == null && mean == null) {
                    // 内容为空
                    showFailureIfOffline();
                    return;
                }
                if (mean != null) {
                    SCommonTextView titleText = new SCommonTextView(mContext);
                    titleText
                            .setPadding(
                                    0,
                                    0,
                                    0,
                                    mContext.getResources()
                                            .getDimensionPixelOffset(
                                                    R.dimen.search_result_title_padding_bottom));

                    // The header is added before the type is checked, so a cc_mean whose type is
                    // not 1, 2 or 3 shows only this title.
                    titleText.setText("汉汉释义");
                    titleText.setTextSize(13);
                    meansContainer.addView(titleText);
                    int type = mean.optInt("type");
                    // For each spelling, a "拼音: " line is added when the spell field is non-empty,
                    // followed by one view holding all numbered meanings.
                    if (type == 1) {
                        JSONArray spells = mean
                                .optJSONArray("spells");
                        if (spells != null) {
                            // getJSONObject throws when an entry is not an object, which aborts
                            // the whole parse into the catch block rather than skipping that
                            // entry.
                            for (int i = 0; i < spells.length(); i++) {
                                // 拼音
                                JSONObject spellItem = spells
                                        .getJSONObject(i);
                                String spell = spellItem.optString("spell");
                                if (!TextUtils.isEmpty(spell)) {
                                    SCommonTextView spellText = new SCommonTextView(
                                            mContext);
                                    spellText
                                            .setPadding(
                                                    0,
                                                    mContext.getResources()
                                                            .getDimensionPixelOffset(
                                                                    R.dimen.search_result_title_padding_bottom),
                                                    0, 0);
                                    spellText.setText("拼音: " + spell);
                                    spellText.setTextSize(12);
                                    meansContainer.addView(spellText);
                                }
                                // 多词义
                                JSONArray spellMeans = spellItem
                                        .optJSONArray("means");
                                // Meanings are numbered from 1 and separated by a space and a
                                // newline; means ["a","b","c"] becomes "1.a \n2.b \n3.c".
                                String content = null;
                                if (spellMeans != null) {

                                    for (int j = 0; j < spellMeans
                                            .length(); j++) {
                                        // content is null only before the first meaning, so this
                                        // branch runs once per spelling and later items take the
                                        // else branch with the separator.
                                        if (TextUtils.isEmpty(content)) {
                                            content = (j + 1)
                                                    + "."
                                                    + spellMeans
                                                    .getString(j);
                                        } else {
                                            content += " \n" + (j + 1)
                                                    + "."
                                                    + spellMeans
                                                    .getString(j);

                                        }
                                        IydLog.d(
                                                "xxll",
                                                "meansString=j=="
                                                        + content + j);
                                    }

                                }
                                // A spelling with no means array, or an empty one, leaves content
                                // null, and no meaning view is added for it.
                                if (!TextUtils.isEmpty(content)) {
                                    SCommonTextView contentText = new SCommonTextView(
                                            mContext);
                                    contentText.setText(content);
                                    meansContainer.addView(contentText);
                                }
                            }

                        }
                    } else if (type == 2) {
                        // Type 2 is rendered exactly like type 1: an optional pinyin line, then
                        // the numbered meanings.
                        JSONArray spells = mean
                                .optJSONArray("spells");
                        if (spells != null) {
                            for (int i = 0; i < spells.length(); i++) {
                                // 拼音
                                JSONObject spellItem = spells
                                        .getJSONObject(i);
                                String spell = spellItem.optString("spell");
                                if (!TextUtils.isEmpty(spell)) {

                                    SCommonTextView spellText = new SCommonTextView(
                                            mContext);
                                    spellText
                                            .setPadding(
                                                    0,
                                                    mContext.getResources()
                                                            .getDimensionPixelOffset(
                                                                    R.dimen.search_result_title_padding_bottom),
                                                    0, 0);
                                    spellText.setText("拼音: " + spell);
                                    spellText.setTextSize(12);
                                    meansContainer.addView(spellText);
                                }

                                // 多词义
                                JSONArray spellMeans = spellItem
                                        .optJSONArray("means");
                                String content = null;
                                if (spellMeans != null) {

                                    for (int j = 0; j < spellMeans
                                            .length(); j++) {

                                        if (TextUtils.isEmpty(content)) {
                                            content = (j + 1)
                                                    + "."
                                                    + spellMeans
                                                    .getString(j);

                                        } else {
                                            content += " \n" + (j + 1)
                                                    + "."
                                                    + spellMeans
                                                    .getString(j);

                                        }
                                        IydLog.d(
                                                "xxll",
                                                "meansString=j=="
                                                        + content + j);
                                    }

                                }
                                if (!TextUtils.isEmpty(content)) {
                                    SCommonTextView contentText = new SCommonTextView(
                                            mContext);
                                    contentText.setText(content);
                                    meansContainer.addView(contentText);
                                }

                            }

                        }

                    } else if (type == 3) {
                        // Type 3 uses the same pinyin-and-numbered-meanings layout as types 1 and
                        // 2, minus the debug logging.
                        JSONArray spells = mean
                                .optJSONArray("spells");
                        if (spells != null) {
                            for (int i = 0; i < spells.length(); i++) {
                                // 拼音
                                JSONObject spellItem = spells
                                        .getJSONObject(i);
                                String spell = spellItem.optString("spell");
                                if (!TextUtils.isEmpty(spell)) {
                                    SCommonTextView spellText = new SCommonTextView(
                                            mContext);
                                    spellText
                                            .setPadding(
                                                    0,
                                                    mContext.getResources()
                                                            .getDimensionPixelOffset(
                                                                    R.dimen.search_result_title_padding_bottom),
                                                    0, 0);
                                    spellText.setText("拼音: " + spell);
                                    spellText.setTextSize(12);

                                    meansContainer.addView(spellText);
                                }

                                // 多词义
                                JSONArray spellMeans = spellItem
                                        .optJSONArray("means");
                                String content = null;
                                if (spellMeans != null) {
                                    for (int j = 0; j < spellMeans
                                            .length(); j++) {
                                        if (TextUtils.isEmpty(content)) {
                                            content = (j + 1)
                                                    + "."
                                                    + spellMeans
                                                    .getString(j);
                                        } else {
                                            content += " \n" + (j + 1)
                                                    + "."
                                                    + spellMeans
                                                    .getString(j);
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(content)) {
                                    SCommonTextView contentText = new SCommonTextView(
                                            mContext);
                                    contentText.setText(content);
                                    meansContainer.addView(contentText);
                                }


                            }

                        }
                    }
                }


                // 基本信息
                if (baseInfoJsonObject != null) {
                    // A missing translate_type reads as 0, which matches no branch, so nothing
                    // from baseInfo is shown.
                    int translateType = baseInfoJsonObject.optInt("translate_type");
                    if (translateType == 1) {
                        JSONArray symbolsArray = baseInfoJsonObject
                                .optJSONArray("symbols");
                        if (symbolsArray != null) {
                            // Word-type result: each symbols entry becomes a block of UK/US
                            // phonetics and part-of-speech meanings.
                            View symbolsView = buildSymbolsView(symbolsArray);
                            if (symbolsView != null) {
                                meansContainer.addView(symbolsView);
                            }
                        }

                    } else if (translateType == 2) {
                        // 翻译型
                        String translateResultString = baseInfoJsonObject
                                .optString("translate_result");
                        IydLog.d("xxll", "translateMsgString=="
                                + baseInfoJsonObject.optString("translate_msg"));
                        // An empty translation adds nothing and does not trigger the failure text.
                        if (!TextUtils.isEmpty(translateResultString)) {
                            translateLayout.setVisibility(View.VISIBLE);
                            translateText.setText(translateResultString);

                            // A search word with any CJK ideograph gets the cidian_en icon and the
                            // bg colour; otherwise it gets the cidian_ch icon and the grey colour.
                            if (containsChinese(searchWord)) {
                                chEnIcon.setImageResource(R.drawable.cidian_en);
                                translateText.setTextColor(getResources().getColor(R.color.bg));
                            } else {
                                translateText.setTextColor(getResources().getColor(R.color.color_989898));
                                chEnIcon.setImageResource(R.drawable.cidian_ch);
                            }

                            meansContainer.addView(translateLayout);
                        }
                    } else if (translateType == 3) {
                        // 建议词汇
                        JSONArray sugArray = baseInfoJsonObject
                                .optJSONArray("suggest");
                        if (sugArray != null) {
                            String sugString = "";
                            // Keys are joined with "; ", so entries with keys "aple" and "apply"
                            // give "aple; apply"; a non-object entry makes getJSONObject throw
                            // into the outer catch.
                            for (int k = 0; k < sugArray.length(); k++) {
                                JSONObject itemJsonObject = sugArray
                                        .getJSONObject(k);
                                if (itemJsonObject != null) {
                                    if (sugString.length() > 0) {
                                        sugString += "; ";
                                    }
                                    sugString += itemJsonObject
                                            .optString("key");
                                }
                            }
                            // The text is passed through Html.fromHtml, so "<br>" produces the
                            // line breaks and "&nbsp;" produces the indent. Suggestion keys are
                            // interpreted as HTML too.
                            if (!TextUtils.isEmpty(sugString)) {
                                // The heading, two breaks and four non-breaking spaces put the
                                // suggestions on their own indented line under the heading.
                                italicText = new StringBuilder();
                                italicText.append("建议词汇:");
                                italicText.append("<br>")
                                        .append("<br>")
                                        .append("&nbsp;")
                                        .append("&nbsp;")
                                        .append("&nbsp;")
                                        .append("&nbsp;")
                                        .append(sugString);

                                SCommonTextView opText = new SCommonTextView(
                                        mContext);
                                opText.setText(Html.fromHtml(italicText
                                        .toString()));
                                // Only a left padding is set, so the suggestion block is indented
                                // relative to the other result text.
                                opText.setPadding(mContext.getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.search_result_mean_padding_top), 0, 0, 0);

                                meansContainer.addView(opText);
                            } else {
                                // A suggest array that is empty, or whose keys are all empty, is
                                // handled as a failed lookup.
                                showFailureIfOffline();
                            }


                        }
                    }
                }
            } else {
                // Any status other than "1" is handled as a failed lookup.
                showFailureIfOffline();
            }

        } catch (Exception ex) {
            // Every exception, whether malformed JSON, a missing message or a bad array entry,
            // ends here with the failure check.
            ex.printStackTrace();
            showFailureIfOffline();
        }
    }


    /**
     * 计算查词结果的高度，并通过handler发送
     */
    public void sendHeightMessage(Handler handler, RelativeLayout cidianViewLayout, int thishewight) {

        // Measures cidianViewLayout with no size limits and posts the height for the caller to
        // apply. The extra height is added to the natural height, then clamped to the value dip2px
        // gives for 200. With dip2px yielding 400 for 200, 50 for 25 and 200 for 100: measured 300
        // plus extra 60 gives 360 and is kept; plus extra 150 gives 450 and is capped to 400; plus
        // extra 40, below 50, gives just 300.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        cidianViewLayout.measure(widthSpec, heightSpec);
        // Starting value of the height; the branches below may replace it with the cap or with the
        // measured height alone.
        int height = cidianViewLayout.getMeasuredHeight() + thishewight;
        IydLog.d("xxll", "getHeight==" + cidianViewLayout.getMeasuredHeight() + "thisheight==" + thishewight);
        IydLog.d("xielei", "height=4444==" + height + "DensityUtil.dip2px(mContext, 200);==" + DensityUtil.dip2px(mContext, 200.0F));
        // heightMin limits only the extra height: a small extra is dropped instead of being added.
        int max = DensityUtil.dip2px(mContext, 200.0F);
        int heightMin = DensityUtil.dip2px(mContext, 25.0F);

        // A layout that is already taller than the cap is clamped regardless of the extra height.
        if (cidianViewLayout.getMeasuredHeight() > max) {

            height = DensityUtil.dip2px(mContext, 200.0F);

        } else if (thishewight < heightMin) {

            // The extra height is ignored when it is below heightMin, provided the measured height
            // alone is within the cap.
            height = cidianViewLayout.getMeasuredHeight();
        } else if (height > DensityUtil.dip2px(mContext, 200.0F)) {
            IydLog.d("xielei", "height=111==" + height);
            // The sum crossed the cap even though the layout alone did not, so it is clamped to
            // the cap.
            height = DensityUtil.dip2px(mContext, 200.0F);
            IydLog.d("xielei", "height=222==" + height);

        } else if (height > DensityUtil.dip2px(mContext, 100.0F) && height < DensityUtil.dip2px(mContext, 200.0F)) {
            // Recomputes the same sum as before, so heights between the values for 100 and 200 are
            // sent unchanged.
            height = cidianViewLayout.getMeasuredHeight() + thishewight;
            IydLog.d("xielei", "height==3333=" + height);
        }
        IydLog.d("xxll", "heightheightheight==" + height);
        // The receiving Handler identifies this message by what 0 and reads the height from arg1;
        // Message.obtain reuses a pooled instance.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = height;
        handler.sendMessage(msg);
    }


    /**
     * 加载信息失败的几个展示TextView
     */
    private void addFailedViews() {
        // Adds two centred failure lines in cidian_color; only the first has top and bottom
        // padding, which spaces it from the content above and from the second line.
        SCommonTextView failedText1 = new SCommonTextView(mContext);

        failedText1.setText(mContext.getResources().getString(
                R.string.str_search_failed1));
        failedText1.setGravity(Gravity.CENTER_HORIZONTAL);
        failedText1.setTextSize(13);
        failedText1.setTextColor(getResources().getColor(R.color.cidian_color));
        failedText1
                .setPadding(
                        mContext.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.search_result_mean_padding_top),
                        0,
                        0,
                        mContext.getResources()
                                .getDimensionPixelOffset(
                                        R.dimen.search_result_mean_padding_top));
        meansContainer.addView(failedText1);

        SCommonTextView failedText2 = new SCommonTextView(mContext);
        failedText2.setText(mContext.getResources().getString(
                R.string.str_search_failed2));
        failedText2.setGravity(Gravity.CENTER_HORIZONTAL);
        failedText2.setTextSize(13);
        failedText2.setTextColor(getResources().getColor(R.color.cidian_color));
        meansContainer.addView(failedText2);
    }


    /**
     * 清除已经加载的内容
     */
    public void clearMeans() {
        // Removes every view added for a result, including the failure messages.
        meansContainer.removeAllViews();
    }




    /**
     * 返回基本信息中的词量细节view
     */
    public View buildSymbolsView(JSONArray meansArr) {

        // Each element of meansArr becomes one inflated search_result_means view inside the
        // means_array container, which is always returned, even when no element could be rendered.
        View meansArrView = LayoutInflater.from(mContext).inflate(
                R.layout.search_result_means_array, null);

        LinearLayout meansArrayLayout = (LinearLayout) meansArrView
                .findViewById(R.id.means_array);

        for (int i = 0; i < meansArr.length(); i++) {
            // The try sits inside the loop, so a bad entry is skipped while the rest are still
            // shown; since addView comes last, a failed entry adds nothing partial.
            try {
                JSONObject means = meansArr.getJSONObject(i);
                if (means != null) {
                    View meansView = LayoutInflater.from(mContext)
                            .inflate(R.layout.search_result_means, null);

                    LinearLayout symbolLayout = (LinearLayout) meansView
                            .findViewById(R.id.symbol_part);
                    // optString yields an empty string for a missing key, so absent phonetics are
                    // simply not shown.
                    String ukSymbol = means.optString("ph_en");
                    String usSymbol = means.optString("ph_am");

                    // Tracks whether a UK line was added, so the US line gets side padding only
                    // when it sits next to one, and whether the symbol row should be made visible.
                    boolean phFlag = false;
                    if (!TextUtils.isEmpty(ukSymbol)) {
                        SCommonTextView ukSymbolText = new SCommonTextView(
                                mContext);
                        ukSymbolText.setText("UK [" + ukSymbol + "]");
                        symbolLayout.addView(ukSymbolText);
                        phFlag = true;
                    }
                    if (!TextUtils.isEmpty(usSymbol)) {
                        SCommonTextView usSymbolText = new SCommonTextView(
                                mContext);
                        usSymbolText.setText("US [" + usSymbol + "]");
                        if (phFlag) {
                            usSymbolText
                                    .setPadding(
                                            mContext.getResources()
                                                    .getDimensionPixelOffset(
                                                            R.dimen.search_result_symbol_padding_left_right),
                                            0,
                                            mContext.getResources()
                                                    .getDimensionPixelOffset(
                                                            R.dimen.search_result_symbol_padding_left_right),
                                            0);
                        }

                        symbolLayout.addView(usSymbolText);
                        phFlag = true;
                    }
                    // symbol_part stays in its layout-defined visibility unless at least one
                    // phonetic was added.
                    if (phFlag) {
                        symbolLayout.setVisibility(View.VISIBLE);
                    }
                    // means部分
                    JSONArray parts = means.optJSONArray("parts");
                    if (parts != null) {
                        LinearLayout partLayout = (LinearLayout) meansView
                                .findViewById(R.id.means_part);
                        // Each part becomes one horizontal row: the part name plus a space, then
                        // its meanings.
                        for (int j = 0; j < parts.length(); j++) {
                            JSONObject part = parts.getJSONObject(j);
                            if (part != null) {
                                LinearLayout pLayout = new LinearLayout(
                                        mContext);
                                // MATCH_PARENT width keeps each row full width inside partLayout,
                                // with top padding separating the rows.
                                LayoutParams params = new LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.WRAP_CONTENT);
                                pLayout.setOrientation(LinearLayout.HORIZONTAL);
                                pLayout.setLayoutParams(params);
                                pLayout
                                        .setPadding(
                                                0,
                                                mContext.getResources()
                                                        .getDimensionPixelOffset(
                                                                R.dimen.search_result_mean_padding_top),
                                                0, 0);

                                String partName = part.optString("part");
                                if (!TextUtils.isEmpty(partName)) {
                                    SCommonTextView partText = new SCommonTextView(
                                            mContext);
                                    partText.setText(partName + " ");
                                    pLayout.addView(partText);
                                }

                                JSONArray partMeans = part.optJSONArray("means");
                                if (partMeans != null) {
                                    SCommonTextView partMeansText = new SCommonTextView(
                                            mContext);
                                    // Meanings are joined with "; " and parsed as HTML, so
                                    // ["big","large"] displays "big; large" and any markup in a
                                    // meaning is rendered.
                                    String content = "";
                                    for (int k = 0; k < partMeans.length(); k++) {
                                        if (content.length() > 0) {
                                            content += "; "
                                                    + partMeans
                                                    .optString(k);
                                        } else {
                                            content += partMeans.optString(k);
                                        }
                                    }
                                    partMeansText.setText(Html.fromHtml(content));
                                    pLayout.addView(partMeansText);
                                }

                                partLayout.addView(pLayout);
                            }
                        }
                        // means_part is made visible whenever a parts array exists, even an empty
                        // one.
                        partLayout.setVisibility(View.VISIBLE);
                    }

                    meansArrayLayout.addView(meansView);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return meansArrView;
    }

    public void onClickListerner(View.OnClickListener listener) {
        // Stores the listener in the public clickListener field.
        clickListener = listener;
    }
    /**
     * Returns true when at least one character lies in U+4E00..U+9FA5, the main CJK ideograph
     * block: "apple" gives false and "apple中" gives true. The pattern is compiled again on every
     * call.
     */
    public static  boolean containsChinese(String str){
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find matches anywhere in the string, so a single ideograph is enough.
        return m.find();
    }
}
