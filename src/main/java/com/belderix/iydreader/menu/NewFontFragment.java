/*
 * Shows the reader's font picker, a list of downloadable fonts split into simplified and
 * traditional Chinese sets, with the shown set chosen by a saved preference. setupViews builds the
 * list from the "data" argument JSON, or from the built-in list when that yields nothing, always
 * with a default entry first, and sorts each entry into one or both language lists. The adapter
 * draws each row from two sources: its progress map and whether the font file exists on disk.
 * FileDownloadEvent callbacks update that progress, and setFont applies a choice through the
 * reader controller when hosted by IydReaderActivity, or through Prefs otherwise.
 */
package com.belderix.iydreader.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.reader.FileDownloadEvent;
import com.belderix.iydcore.font.FontData;
import com.belderix.iydcore.font.FontManager;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import ui.IydReaderActivity;

public class NewFontFragment extends IydBaseFragment {
    private RelativeLayout fontLayout;
    private ImageView backButton;
    private ListView fontListView;

    private View footerView;

    TextView cnFooterItem;
    TextView twFooterItem;
    ImageView cnDotView;

    FontAdapter fontAdapter;

    /**
     * The default entry comes first, then either the argument fonts or the built-in fonts, never
     * both.
     */
    private List<FontData> allFonts = new ArrayList<>();

    /**
     * Subsets of allFonts by language support; a font that supports both languages sits in both
     * lists.
     */
    List<FontData> traditionalFonts = new ArrayList<>();

    List<FontData> simplifiedFonts = new ArrayList<>();

    /**
     * Font preview images are cached in memory and on disk and decoded with an integer
     * downsampling factor.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

    private RelativeLayout topMenuLayout;
    private TextView titleView;
    private SkinManager skinManager;

    /**
     * At most one of these two is set by setupViews; readerActivity being non-null is what routes
     * setFont to the reader controller.
     */
    IydReaderActivity readerActivity;
    IydBaseActivity baseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(ResourceIds.Layout.fragment_font, container, false);


        // Must be assigned before applySkin, which reads it. setupViews must run before applySkin
        // and bindListeners, because those use views found there.
        skinManager = activity.getApp().getDialogHelper();

        setupViews(view);
        applySkin();
        bindListeners();

        return view;
    }


    private void setupViews(View view) {

        // The host type decides where a chosen font id is written, in setFont and in the download
        // handler.
        if (getActivity() instanceof IydReaderActivity) {
            IydLog.i("Font", "---->IydReaderActivity");
            readerActivity = (IydReaderActivity)(getActivity());
        } else if (getActivity() instanceof IydBaseActivity) {
            IydLog.i("Font", "---->IydBaseActivity");
            readerActivity = null;
            baseActivity = (IydBaseActivity)(getActivity());
        } else {
            IydLog.i("Font", "---->Activity");
            readerActivity = null;
            baseActivity = null;
        }

        // Without arguments the JSON stays empty. Whatever fromJsonArray returns for it, a null or
        // empty result falls through to the built-in list below.
        String dataFontListJson = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataFontListJson = bundle.getString("data");
        }

        // The lists are fields and setupViews runs on every onCreateView, so they are cleared to
        // avoid duplicate rows when the view is recreated.
        allFonts.clear();

        List<FontData> dataFont = FontManager.fromJsonArray(dataFontListJson);

        // This builds {"language":"<cn>,<tw>"}, so the default entry passes both support checks
        // and appears in both lists. If building fails, the string stays empty.
        String languageJson = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("language", FontManager.LANG_ZH_CN + "," + FontManager.LANG_ZH_TW);
            languageJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No image URL and an image resource of 0, so getView falls to its last branch and shows
        // this entry's name as text.
        FontData defaultFont = new FontData(FontManager.DEFAULT_FONT_ID,
                activity.getString(ResourceIds.String.str_string_default_font), null, null, 0, languageJson);

        allFonts.add(defaultFont);
        // Built even when argument fonts are used, because saveFonts receives it as well.
        List<FontData> defaultList = buildDefaultFonts();

        if (dataFont != null && dataFont.size() > 0) {
            IydLog.i("NewFontFragment", "initView dataFont  = " + dataFont.size());
            allFonts.addAll(dataFont);
        } else {
            allFonts.addAll(defaultList);
            IydLog.i("NewFontFragment", "initView defaultList  = " + defaultList.size());
        }

        FontManager.saveFonts(defaultList, allFonts);

        traditionalFonts.clear();
        simplifiedFonts.clear();

        // Example: the built-in list tags six fonts for both languages and six for the simplified
        // one only, so the traditional list holds at most the default plus those six.
        for(FontData fontData : allFonts) {
            if (FontManager.supportsTraditional(fontData)) {
                traditionalFonts.add(fontData);
            }

            if (FontManager.supportsSimplified(fontData)) {
                simplifiedFonts.add(fontData);
            }
        }

        fontLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.font_layout);
        backButton = (ImageView) view.findViewById(ResourceIds.Id.btn_back);
        fontListView = (ListView) view.findViewById(ResourceIds.Id.font_list);
        topMenuLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.main_menu_top);
        titleView = (TextView) view.findViewById(ResourceIds.Id.tv_title);

        // Needs fontListView, found just above. The header is added before setAdapter is called.
        addFooter();

        // The preference defaults to true, so the simplified list is shown unless false was
        // stored.
        if (Prefs.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
            fontAdapter = new FontAdapter(getActivity(), simplifiedFonts);
        } else {
            fontAdapter = new FontAdapter(getActivity(), traditionalFonts);
        }

        // Defaults to the default font id when nothing is stored. getView compares rows against
        // this value with equals.
        String fontId = Prefs.getString(SPKey.READER_FONT_ID, FontManager.DEFAULT_FONT_ID);
        IydLog.i("NewFontFragment", "initView fontId  = " + fontId);
        fontAdapter.setSelectedId(fontId);
        fontListView.setAdapter(fontAdapter);

        putItemTag(ResourceIds.Id.btn_back, "font_btn_back");
        putItemTag(ResourceIds.Id.font_layout, "font_blank");
    }

    private void bindListeners() {
        // Each listener gets this fragment. All five views must already be assigned by setupViews
        // and addFooter.
        fontLayout.setOnClickListener(new NewFontMenuClickListener(this));
        backButton.setOnClickListener(new NewFontToolbarClickListener(this));
        fontListView.setOnItemClickListener(new FontListItemClickListener(this));
        cnFooterItem.setOnClickListener(new ZhCnFontSelectListener(this));
        twFooterItem.setOnClickListener(new ZhTwFontSelectListener(this));
    }


    private void addFooter() {
        footerView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.font_list_footer, null);
        cnFooterItem = (TextView) footerView.findViewById(ResourceIds.Id.font_footer_item_cn);
        twFooterItem = (TextView) footerView.findViewById(ResourceIds.Id.font_footer_item_tw);
        cnDotView = (ImageView) footerView.findViewById(ResourceIds.Id.font_footer_item_cn_dot);

        // This method only ever makes the dot visible; it starts in whatever state the layout
        // gives it.
        if (Prefs.getBoolean(SPKey.FONT_ZN_TW_FIRST, true)) {
            cnDotView.setVisibility(View.VISIBLE);
        }

        // Mirrors the adapter choice in setupViews, so exactly one of the two language items
        // starts selected.
        if (Prefs.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
            cnFooterItem.setSelected(true);
        } else {
            twFooterItem.setSelected(true);
        }

        // Added as a non-selectable header at the top of the list, so taps on it do not reach the
        // item click listener. Because of this header, item click positions are one more than
        // adapter indexes.
        fontListView.addHeaderView(footerView, null, false);
    }

    /**
     * 设置字体
     */
    public void setFont(final String id) {
        // Looks the font up only in the list the adapter currently shows, so an id present only in
        // the other language list yields null.
        FontData font = null;

        IydLog.i("NewFontFragment", "setFont id=" + id);
        if (fontAdapter != null) {
            font = fontAdapter.findFontById(id);
        }

        IydLog.i("NewFontFragment", "setFont data=" + font);

        // Applies only the default id or a font whose .ttf file already exists at fontPath. Any
        // other id does nothing and shows no message.
        if (FontManager.DEFAULT_FONT_ID.equals(id)
                || (font != null && !TextUtils.isEmpty(font.id) && new File(fontPath(id)).exists())) {
            IydLog.i("NewFontFragment", "setFont 1111");
            // In traditional mode (preference false), only fonts supporting traditional Chinese
            // may be applied. Example: a font tagged with the simplified language alone, while
            // traditional mode is on, gets the tip toast and the selection stays as it was.
            if (FontManager.supportsTraditional(font) || Prefs.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
                IydLog.i("NewFontFragment", "setFont 22222");
                if (readerActivity != null) {
                    IydLog.i("NewFontFragment", "setFont 333333");
                    readerActivity.readerController.setFontId(id);
                } else {
                    IydLog.i("NewFontFragment", "setFont 44444");
                    Prefs.putString(SPKey.READER_FONT_ID, id);
                }
                // The highlighted row is updated on both host paths; setSelectedId alone would not
                // redraw.
                fontAdapter.setSelectedId(id);
                fontAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(app,
                        getString(ResourceIds.String.str_reader_str_font_choose_tip));
            }
        }
    }

    @Override
    public void popBackStackSafely() {
        try {
            // Pops only while attached, resumed, not being removed and with a fragment manager.
            // Otherwise it does nothing. Exceptions from the pop are printed and swallowed.
            if (!isDetached() && !isRemoving() && getFragmentManager() != null && isResumed()) {
                getFragmentManager().popBackStackImmediate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取字体存储路径
     */
    public static String fontPath(final String id) {
        // No separator is inserted, so the result is the fonts directory string directly followed
        // by the id and ".ttf", for example root + "940836.ttf". It returns null if getFontsDir
        // throws.
        String path = null;
        try {
            String root = StoragePaths.getFontsDir();
            path = root + id + ".ttf";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }


    /**
     * The download task id is matched against font ids in the shown list. Events for fonts not in
     * that list, including those only in the other language list, are ignored.
     */
    public void onEventMainThread(FileDownloadEvent event) {
        FontData data = fontAdapter.findFontById(event.taskId);
        IydLog.i("NewFontFragment", "onEventMainThread DownloadTextTypeEvent data = " + data);
        if (data != null) {
            if (event.isSuccess()) {
                ToastUtil.showShortToast(app,
                        data.name + activity.getString(ResourceIds.String.str_reader_download_success));

                // Same language check as in setFont.
                if (FontManager.supportsTraditional(data) || Prefs.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
                    // Outside the reader, the id is stored here, because setFont only writes Prefs
                    // when there is no reader host.
                    if (readerActivity == null) {
                        IydLog.i("PluginCentric", "插件中-设置字体" + event.taskId);
                        Prefs.putString(SPKey.READER_FONT_ID, event.taskId);
                    }
                } else {
                    ToastUtil.showShortToast(app,
                            getString(ResourceIds.String.str_reader_str_font_choose_tip));
                }
                // Runs after the file exists, so setFont's existence check passes; the engine's font
                // list, read before the file existed, is refreshed first so the reader finds its face.
                Engine.updateFontList();
                setFont(event.taskId);
                // Written in every success case, whatever the host and whatever the language check
                // above decided.
                Prefs.putString(SPKey.READER_FONT_ID, event.taskId);

                // With the progress entry gone and the file present, getView shows the row as
                // downloaded.
                fontAdapter.removeProgress(event.taskId);
                fontAdapter.notifyDataSetChanged();
            } else if (event.isDownloading()) {

                // The stored value is shown as text followed by "%".
                fontAdapter.setProgress(event.taskId, event.progress);
                fontAdapter.notifyDataSetChanged();
            } else if (event.isFailed()) {

                // Removing the entry makes the row show its download button again, since the file
                // is still absent.
                fontAdapter.removeProgress(event.taskId);
                fontAdapter.notifyDataSetChanged();

                String error = event.error;
                if (TextUtils.isEmpty(error)) {
                    ToastUtil.showShortToast(app,
                            data.name + activity.getString(ResourceIds.String.str_reader_download_fail));
                } else {
                    ToastUtil.showShortToast(app, error);
                }
            } else if (event.isStarted()) {
                // Starting at 0 makes the row show "0%" in place of the download button before any
                // progress arrives.
                fontAdapter.setProgress(event.taskId, 0);
                fontAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Copies the given list into its own, so later changes to traditionalFonts or simplifiedFonts
     * do not reach the adapter until setFonts is called.
     */
    class FontAdapter extends BaseAdapter {
        final NewFontFragment fragment = NewFontFragment.this;


        private ArrayList<FontData> fonts = new ArrayList<FontData>();
        private String selectedId;
        private Context mContext;
        /**
         * Maps a font id to its download percent. An id being present is what marks a download as
         * in progress. Entries are removed only by removeProgress.
         */
        private HashMap<String, Integer> progressMap;

        public FontAdapter(Context context, List<FontData> fontList) {
            mContext = context;
            fonts.clear();
            fonts.addAll(fontList);
            progressMap = new HashMap<String, Integer>();
        }

        public void setFonts(List<FontData> fontList) {
            fonts.clear();
            fonts.addAll(fontList);
            notifyDataSetChanged();
        }

        public void setProgress(final String id, final Integer progress) {
            progressMap.put(id, progress);
        }

        public void removeProgress(final String id) {
            if (progressMap.containsKey(id)) {
                progressMap.remove(id);
            }
        }

        @Override
        public int getCount() {
            return fonts.size();
        }

        @Override
        public Object getItem(int position) {
            return getFont(position);
        }

        public FontData getFont(int position) {
            return fonts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        class ViewHolder {
            TextView nameView;
            ImageView styleView;
            TextView downloadButton;
            ImageView selectedIcon;
            TextView progressView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, ResourceIds.Layout.font_list_item, null);
                viewHolder.nameView = (TextView) convertView.findViewById(ResourceIds.Id.font_name);
                viewHolder.styleView = (ImageView) convertView.findViewById(ResourceIds.Id.font_style);
                viewHolder.downloadButton = (TextView) convertView.findViewById(ResourceIds.Id.btn_download);
                viewHolder.selectedIcon = (ImageView) convertView.findViewById(ResourceIds.Id.selected);
                viewHolder.progressView = (TextView) convertView.findViewById(ResourceIds.Id.btn_progress);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final FontData fontData = fonts.get(position);

            try {
                // Display order of preference: an image URL, then a drawable resource, then the
                // plain name. Rendering errors are logged and the row continues with download
                // state.
                if (!TextUtils.isEmpty(fontData.image)) {
                    viewHolder.styleView.setVisibility(View.VISIBLE);
                    viewHolder.nameView.setVisibility(View.GONE);
                    app.imageLoaderHolder.displayImage(fontData.image, viewHolder.styleView,
                            imageOptions);
                } else if (fontData.imageResId != 0) {
                    viewHolder.styleView.setVisibility(View.VISIBLE);
                    viewHolder.nameView.setVisibility(View.GONE);

                    viewHolder.styleView.setImageResource(fontData.imageResId);
                } else {
                    IydLog.i("NewFontFrag", "else fontdata" + fontData);
                    viewHolder.styleView.setVisibility(View.GONE);
                    viewHolder.nameView.setVisibility(View.VISIBLE);
                    viewHolder.nameView.setText(fontData.name);
                }
            } catch (Exception e) {
                IydLog.i("Font", "FontStyle Error:" + e.toString());
            }

            // The default font is never downloaded, so it never shows a download button or
            // progress, only the selected mark.
            if (FontManager.DEFAULT_FONT_ID.equals(fontData.id)) {
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);

                if (selectedId.equals(fontData.id)) {
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedIcon.setVisibility(View.GONE);
                }
            } else if (new File(fontPath(fontData.id)).exists()) {
                // 字体已经下载
                viewHolder.downloadButton.setVisibility(View.INVISIBLE);
                // INVISIBLE rather than GONE keeps the button's space, so downloaded and
                // undownloaded rows stay aligned.
                viewHolder.progressView.setVisibility(View.GONE);
                if (selectedId.equals(fontData.id)) {
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectedIcon.setVisibility(View.GONE);
                }
            } else {
                // 字体没有下载
                if (progressMap.containsKey(fontData.id)) {
                    // Progress replaces the button while the font id is in progressMap.
                    viewHolder.downloadButton.setVisibility(View.INVISIBLE);
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                    viewHolder.progressView.setText(String.valueOf(progressMap.get(fontData.id)) + "%");
                } else {
                    viewHolder.downloadButton.setVisibility(View.VISIBLE);
                    viewHolder.progressView.setVisibility(View.GONE);
                }
                // A font that is not yet downloaded never shows the selected mark, even if its id
                // matches selectedId.
                viewHolder.selectedIcon.setVisibility(View.GONE);
            }

            // Rebound on every call, because a recycled row may now show a different font.
            viewHolder.downloadButton.setOnClickListener(new FontDownloadClickListener(this, fontData));

            return convertView;
        }

        public void setSelectedId(String id) {
            // Does not redraw by itself; the caller must call notifyDataSetChanged.
            selectedId = id;
        }

        /**
         * 根据字体id找到对应的字体
         */
        public FontData findFontById(String id) {
            // A null or empty id returns null. If ids repeat, the first match in list order wins.
            if (!TextUtils.isEmpty(id)) {
                for (FontData f : fonts) {
                    if (id.equals(f.id)) {
                        return f;
                    }
                }
            }

            return null;
        }

    }

    public void onEventMainThread(CloseActivityEvent closeActivityEvent) {
    }

    /**
     * 获取默认字体
     */
    public static List<FontData> buildDefaultFonts() {
        // Returns a new list of twelve built-in fonts on each call, in display order. Six are
        // tagged for both languages and six for the simplified language only.
        FontData defaultFont1 = null;
        FontData defaultFont2 = null;
        FontData defaultFont3 = null;
        FontData defaultFont4 = null;
        FontData defaultFont5 = null;
        FontData defaultFont6 = null;
        FontData defaultFont7 = null;
        FontData defaultFont8 = null;
        FontData defaultFont9 = null;
        FontData defaultFont10 = null;
        FontData defaultFont11 = null;
        FontData defaultFont12 = null;

        // If JSON building throws, these remain empty strings and the fonts carry no language
        // tags.
        String zhCnLangJson = "";
        String zhCnZhTwLangJson = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("language", FontManager.LANG_ZH_CN + "," + FontManager.LANG_ZH_TW);
            zhCnZhTwLangJson = jsonObject.toString();

            jsonObject = new JSONObject();
            jsonObject.put("language", FontManager.LANG_ZH_CN);
            zhCnLangJson = jsonObject.toString();

            jsonObject = new JSONObject();
            jsonObject.put("language", FontManager.LANG_ZH_TW);
            jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        defaultFont1 = new FontData("940836", "华康金刚黑Regular",
                "https://cdn.example/M02/C8/05/p4YBAFjktnCADphlAHNTNJmwOkM453/DFPKingGothicSC-Regular2.ttf", "",
                ResourceIds.Drawable2.font1, zhCnZhTwLangJson);
        defaultFont2 = new FontData("940816", "华康金刚黑Light",
                "https://cdn.example/M02/C8/06/p4YBAFjkto2ADo-TAHOf_Cpcdfo785/DFPKingGothicSC-Light2.ttf",
                "", ResourceIds.Drawable2.font2, zhCnZhTwLangJson);

        defaultFont3 = new FontData("940818", "华康古籍木兰",
                "https://cdn.example/M02/C8/05/p4YBAFjkthKAVcMYAFoenAMl_ec931/DFRareBook-Magnolia-SC2-W3.ttf"
                , "", ResourceIds.Drawable2.font3, zhCnLangJson);
        defaultFont4 = new FontData("940817", "华康古籍真竹",
                "https://cdn.example/M02/C8/05/p4YBAFjktk2AHgPUAFHuBDTTyEc504/DFRareBook-Bamboo-SC2-W3.ttf"
                , "", ResourceIds.Drawable2.font4, zhCnLangJson);
        defaultFont5 = new FontData("940856", "华康古籍银杏",
                "https://cdn.example/M02/C8/05/p4YBAFjkti6AEBXkAEN1nGIpNH0892/DFRareBook-Ginkgo-SC2-W3.ttf"
                , "", ResourceIds.Drawable2.font5, zhCnLangJson);
        defaultFont6 = new FontData("940837", "华康古籍黑檀",
                "https://cdn.example/M02/C8/05/p4YBAFjktfiAF4qhADou1CLuH94794/DFRareBook-Rosewood-SC2-W7.ttf"
                , "", ResourceIds.Drawable2.font6, zhCnLangJson);
        defaultFont7 = new FontData("940838", "华康古籍糸柳",
                "https://cdn.example/M02/C8/04/p4YBAFjktd-ACN9SAENGkMhaqcc666/DFRareBook-Willow-SC2-W3.ttf"
                , "", ResourceIds.Drawable2.font7, zhCnLangJson);

        defaultFont8 = new FontData("940819", "华康黑体",
                "https://cdn.example/M02/C8/04/p4YBAFjktY6AYamsAHsGxMnfxLw989/DFHEI5A.ttf"
                , "", ResourceIds.Drawable2.font8, zhCnZhTwLangJson);
        defaultFont9 = new FontData("940839", "华康楷体",
                "https://cdn.example/M02/C8/03/p4YBAFjktWyAOwwgAVOkDAvt074807/DFKaiW5-A.ttf"
                , "", ResourceIds.Drawable2.font9, zhCnZhTwLangJson);
        defaultFont10 = new FontData("940840", "华康少女体",
                "https://cdn.example/M02/F0/E1/p4YBAFj3K2GAGXAmADvflC825Ec071/DFSN5A.TTF"
                , "", ResourceIds.Drawable2.font10, zhCnZhTwLangJson);

        defaultFont11 = new FontData("940857", "华康俪金黑",
                "https://cdn.example/M02/C8/04/p4YBAFjktcKAIV_LAB60QJVkSfA295/DFGBJH8.ttf"
                , "", ResourceIds.Drawable2.font11, zhCnLangJson);

        defaultFont12 = new FontData("940858", "华康翩翩体",
                "https://cdn.example/M02/C8/04/p4YBAFjktayARYaZAXm3iB5Suqo636/DFHANZIPEN3A.ttf"
                , "", ResourceIds.Drawable2.font12, zhCnZhTwLangJson);

        List<FontData> font = new ArrayList<>();
        font.add(defaultFont1);
        font.add(defaultFont2);
        font.add(defaultFont3);
        font.add(defaultFont4);
        font.add(defaultFont5);
        font.add(defaultFont6);
        font.add(defaultFont7);
        font.add(defaultFont8);
        font.add(defaultFont9);
        font.add(defaultFont10);
        font.add(defaultFont11);
        font.add(defaultFont12);
        return font;
    }

    /**
     * Sets the header title color, the header background and the back icon from the skin manager,
     * passing a skin name and a fallback resource for each. It needs the views found in
     * setupViews.
     */
    public void applySkin() {
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color", IydResources.ColorIds.skin_webview_header_title_color));
        topMenuLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", IydResources.DrawableIds.skin_webview_header_bg1));
        backButton.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", IydResources.DrawableIds.skin_shelf_back_select));
    }
}
