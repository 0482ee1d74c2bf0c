/*
 * Builds the reader's layout menu panel. It has a font size stepper, a choice between the default
 * and a custom font, three preset layout plans plus a custom entry, four background swatches plus
 * a custom entry, and more and auto entries. onCreateView inflates the view. initViews then reads
 * the stored size, font id, plan index and background index from Prefs and highlights the matching
 * controls. bindListeners gives each control a listener object that holds this fragment. The
 * update methods can be called again to move a highlight, and they never write Prefs.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.font.FontManager;
import com.belderix.iydreader.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;

import ui.IydReaderActivity;

public class LayoutFragment extends IydBaseFragment {
    private RelativeLayout moreLayout;
    private LinearLayout fontSettingLayout;
    private TextView fontDefaultView;
    private TextView fontCustomView;
    private TextView planCustomView;
    private ImageView bg1Image;
    private ImageView bg2Image;
    private ImageView bg3Image;
    private ImageView bg4Image;
    private TextView bgCustomView;
    private ImageView[] bgImages;
    private ImageView moreDot;
    IydReaderActivity readerActivity;
    private ImageView autoDot;
    private RelativeLayout autoLayout;
    private RelativeLayout blankLayout;
    ImageView fontCustomDot;

    /**
     * The size shown in the stepper. It is read from Prefs with 0 when nothing is stored, and
     * every call to updatePlanSelection reloads it.
     */
    int fontSize;
    TextView fontSizeView;
    TextView fontMinusView;
    TextView fontPlusView;
    private ImageView plan1Image;
    private ImageView plan2Image;
    private ImageView plan3Image;
    private ImageView[] planImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        // initViews must run first, because bindListeners dereferences the view fields it assigns.
        initViews(view);
        bindListeners();
        return view;
    }

    private void initViews(View view) {
        // The cast requires an IydReaderActivity host, and the size bounds below read its
        // readerController.
        readerActivity = (IydReaderActivity) getActivity();
        blankLayout = (RelativeLayout) view.findViewById(R.id.reader_menu_layout_blank);
        moreLayout = (RelativeLayout) view.findViewById(R.id.menu_more_layout);
        autoLayout = (RelativeLayout) view.findViewById(R.id.menu_auto_layout);


        fontSettingLayout = (LinearLayout) view.findViewById(R.id.font_setting);

        fontSize = Prefs.getInt(SPKey.READER_FONT_SIZE, 0);
        fontMinusView = (TextView) view.findViewById(R.id.menu_layout_font_size_minus);
        fontPlusView = (TextView) view.findViewById(R.id.menu_layout_font_size_plus);
        fontSizeView = (TextView) view.findViewById(R.id.menu_layout_font_size);
        fontSizeView.setText(String.valueOf(fontSize));

        fontDefaultView = (TextView) view.findViewById(R.id.menu_layout_font_default);
        fontCustomView = (TextView) view.findViewById(R.id.menu_layout_font_custom);
        // With no stored font id the default id is used, so the default label starts highlighted
        // as long as READER_FONT_ZH_CN is unset or true.
        String fontId = Prefs.getString(SPKey.READER_FONT_ID, FontManager.DEFAULT_FONT_ID);
        updateFontSelection(fontId);

        plan1Image = (ImageView) view.findViewById(R.id.menu_layout_plan_1);
        plan2Image = (ImageView) view.findViewById(R.id.menu_layout_plan_2);
        plan3Image = (ImageView) view.findViewById(R.id.menu_layout_plan_3);
        moreDot = (ImageView) view.findViewById(R.id.menu_more_point);
        autoDot = (ImageView) view.findViewById(R.id.menu_auto_point);

        fontCustomDot = (ImageView) view.findViewById(R.id.menu_layout_font_custom_dot);

        // The dot shows while CUSTOM_FONT_FIRST is unset or true. Nothing here hides it, so
        // otherwise the layout's own visibility applies.
        if (Prefs.getBoolean(SPKey.CUSTOM_FONT_FIRST, true)) {
            fontCustomDot.setVisibility(View.VISIBLE);
        }


        // Array position equals the stored index, so plan1Image is index 0; bgImages below follows
        // the same convention.
        planImages = new ImageView[]{plan1Image, plan2Image, plan3Image};
        planCustomView = (TextView) view.findViewById(R.id.menu_layout_plan_custom);
        // An unset layout index defaults to 1, which highlights plan2Image rather than the first
        // plan.
        updatePlanSelection(Prefs.getInt(SPKey.READER_LAYOUT_INDEX, 1));

        bg1Image = (ImageView) view.findViewById(R.id.menu_layout_bg_1);
        bg2Image = (ImageView) view.findViewById(R.id.menu_layout_bg_2);
        bg3Image = (ImageView) view.findViewById(R.id.menu_layout_bg_3);
        bg4Image = (ImageView) view.findViewById(R.id.menu_layout_bg_4);
        bgCustomView = (TextView) view.findViewById(R.id.menu_layout_bg_custom);
        bgImages = new ImageView[]{bg1Image, bg2Image, bg3Image, bg4Image};
        updateBgSelection(Prefs.getInt(SPKey.READER_BG_INDEX, 0));
        // disable the size buttons when the font size is already at a bound
        if (fontSize == readerActivity.readerController.getMinMargin()) {
            fontMinusView.setEnabled(false);
        }
        if (fontSize == readerActivity.readerController.getMaxMargin()) {
            fontPlusView.setEnabled(false);
        }

        // For that channel the whole font-setting row is hidden, but its views are still found and
        // still get listeners.
        if (ChannelUtils.isAnJianChannel(activity)) {
            fontSettingLayout.setVisibility(View.GONE);
        }

        // Each string equals its resource id name, and the same sixteen ids receive listeners in
        // bindListeners.
        putItemTag(R.id.menu_layout_font_size_minus, "menu_layout_font_size_minus");
        putItemTag(R.id.menu_layout_font_size_plus, "menu_layout_font_size_plus");
        putItemTag(R.id.menu_layout_font_default, "menu_layout_font_default");
        putItemTag(R.id.menu_layout_font_custom, "menu_layout_font_custom");
        putItemTag(R.id.menu_layout_plan_1, "menu_layout_plan_1");
        putItemTag(R.id.menu_layout_plan_2, "menu_layout_plan_2");
        putItemTag(R.id.menu_layout_plan_3, "menu_layout_plan_3");
        putItemTag(R.id.menu_layout_plan_custom, "menu_layout_plan_custom");
        putItemTag(R.id.menu_layout_bg_1, "menu_layout_bg_1");
        putItemTag(R.id.menu_layout_bg_2, "menu_layout_bg_2");
        putItemTag(R.id.menu_layout_bg_3, "menu_layout_bg_3");
        putItemTag(R.id.menu_layout_bg_4, "menu_layout_bg_4");
        putItemTag(R.id.menu_layout_bg_custom, "menu_layout_bg_custom");
        putItemTag(R.id.menu_more_layout, "menu_more_layout");
        putItemTag(R.id.menu_auto_layout, "menu_auto_layout");
        putItemTag(R.id.reader_menu_layout_blank, "reader_menu_layout_blank");
    }

    /**
     * Exactly one of the two labels ends up selected. The default label wins only when fontId is
     * the default id and READER_FONT_ZH_CN is unset or true; for example, the default id with that
     * flag stored false selects the custom label.
     */
    final void updateFontSelection(String fontId) {
        if (FontManager.DEFAULT_FONT_ID.equals(fontId) && Prefs.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
            fontDefaultView.setSelected(true);
            fontCustomView.setSelected(false);
        } else {
            fontCustomView.setSelected(true);
            fontDefaultView.setSelected(false);
        }
    }

    /**
     * Selects the image whose position equals index and deselects the rest. Any index of 3 or more
     * selects only the custom entry, and a negative index selects nothing.
     */
    public void updatePlanSelection(int index) {
        fontSize = Prefs.getInt(SPKey.READER_FONT_SIZE, 0);
        if(index>=planImages.length){
            planCustomView.setSelected(true);
        }else {
            planCustomView.setSelected(false);
        }
        for (int i = 0; i < planImages.length; i++) {
            if (i == index) {
                planImages[i].setSelected(true);
            } else {
                planImages[i].setSelected(false);
            }
        }
    }

    /**
     * Works like updatePlanSelection with four swatches. Index 0 to 3 picks a swatch and 4 or more
     * picks only the custom entry; for example, 4 leaves all four images unselected.
     */
    final void updateBgSelection(int index) {
        if(index>=bgImages.length){
           bgCustomView.setSelected(true);
        }else {
            bgCustomView.setSelected(false);
        }
        for (int i = 0; i < bgImages.length; i++) {
            if (i == index) {
                bgImages[i].setSelected(true);
            } else {
                bgImages[i].setSelected(false);
            }
        }
    }

    /**
     * Each listener receives this fragment, so the listener classes in this package can reach its
     * package-visible members such as readerActivity and the update methods.
     */
    private void bindListeners() {
        blankLayout.setOnClickListener(new LayoutItemClickListener(this));

        fontDefaultView.setOnClickListener(new LayoutFontDefaultListener(this));
        fontCustomView.setOnClickListener(new LayoutCustomFontListener(this));

        fontMinusView.setOnClickListener(new FontSizeMinusListener(this));

        fontPlusView.setOnClickListener(new FontSizePlusListener(this));

        plan1Image.setOnClickListener(new LayoutPlanOneListener(this));
        plan2Image.setOnClickListener(new LayoutPlanTwoListener(this));
        plan3Image.setOnClickListener(new LayoutPlanThreeListener(this));
        planCustomView.setOnClickListener(new LayoutPlanCustomListener(this));

        // The background listeners are numbered from zero while the images are numbered from one,
        // so bg1Image, which is index 0, gets the Zero listener.
        bg1Image.setOnClickListener(new LayoutBackgroundZeroListener(this));
        bg2Image.setOnClickListener(new LayoutBackgroundOneListener(this));
        bg3Image.setOnClickListener(new LayoutBackgroundTwoListener(this));
        bg4Image.setOnClickListener(new LayoutBackgroundThreeListener(this));
        bgCustomView.setOnClickListener(new LayoutResetClickListener(this));

        moreLayout.setOnClickListener(new LayoutMoreClickListener(this));
        autoLayout.setOnClickListener(new LayoutAutoClickListener(this));
    }

}
