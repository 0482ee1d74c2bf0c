/*
 * Panel for tuning the reading layout: letter spacing, line height, paragraph spacing, and the top
 * and side margins. loadSettings reads five stored integers from Prefs, each defaulting to 0,
 * shows them on their own display scales, and disables the minus or plus button at each limit.
 * Clicks go to separate listener classes that receive this fragment; its package-visible fields,
 * loadSettings and resetLayoutIndex are open to them. resetLayoutIndex stores 3 under the
 * layout-index key. onDestroy resets the activity background alpha.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.IydBaseFragment;

import ui.IydReaderActivity;

public class LayoutCustomFragment extends IydBaseFragment {

    private LinearLayout layoutContainer;

    ImageView letterMinusButton;
    TextView letterSpaceText;
    ImageView letterPlusButton;
    ImageView lineMinusButton;
    ImageView linePlusButton;
    ImageView paragraphMinusButton;
    ImageView paragraphPlusButton;
    ImageView topMinusButton;
    ImageView topPlusButton;
    ImageView leftMinusButton;
    ImageView leftPlusButton;
    TextView lineHeightText;
    TextView paragraphHeightText;
    TextView leftHeightText;
    TextView topHeightText;

    /**
     * Stored values in Prefs units, which are not the numbers shown. Each display text is derived
     * from them in loadSettings.
     */
    int marginHorizontal;
    int marginVertical;
    int lineHeight;
    int paragraphSpacing;
    int letterSpacing;
    private TextView resetText;

    IydReaderActivity readerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(ResourceIds.Layout.fragment_layout_custom, container, false);
        initViews(mView);
        bindListeners();
        return mView;
    }

    /**
     * loadSettings must run last here, because it writes into the views found above and reads the
     * reader controller through readerActivity.
     */
    private void initViews(View contentView) {
        readerActivity = (IydReaderActivity) getActivity();
        layoutContainer = (LinearLayout) contentView.findViewById(ResourceIds.Id.layout_layout);
        letterMinusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_letter_minus);
        letterSpaceText = (TextView) contentView.findViewById(ResourceIds.Id.layout_custom_letter_space);
        letterPlusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_letter_plus);
        lineMinusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_line_minus);
        linePlusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_line_plus);
        paragraphMinusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_paragraph_minus);
        paragraphPlusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_paragraph_plus);
        topMinusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_top_minus);
        topPlusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_top_plus);
        leftMinusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_left_minus);
        leftPlusButton = (ImageView) contentView.findViewById(ResourceIds.Id.layout_custom_left_plus);
        lineHeightText = (TextView) contentView.findViewById(ResourceIds.Id.layout_custom_line_height);
        paragraphHeightText = (TextView) contentView.findViewById(ResourceIds.Id.layout_custom_paragraph_height);
        leftHeightText = (TextView) contentView.findViewById(ResourceIds.Id.layout_custom_left_height);
        topHeightText = (TextView) contentView.findViewById(ResourceIds.Id.layout_custom_top_height);
        resetText = (TextView) contentView.findViewById(ResourceIds.Id.menu_layout_custom_reset);

        putItemTag(ResourceIds.Id.menu_layout_custom_reset, "menu_layout_custom_reset");
        putItemTag(ResourceIds.Id.layout_custom_letter_minus, "layout_custom_letter_minus");
        putItemTag(ResourceIds.Id.layout_custom_letter_plus, "layout_custom_letter_plus");
        putItemTag(ResourceIds.Id.layout_custom_line_minus, "layout_custom_line_minus");
        putItemTag(ResourceIds.Id.layout_custom_line_plus, "layout_custom_line_plus");
        putItemTag(ResourceIds.Id.layout_custom_paragraph_minus, "layout_custom_paragraph_minus");
        putItemTag(ResourceIds.Id.layout_custom_paragraph_plus, "layout_custom_paragraph_plus");
        putItemTag(ResourceIds.Id.layout_custom_top_minus, "layout_custom_top_minus");
        putItemTag(ResourceIds.Id.layout_custom_top_plus, "layout_custom_top_plus");
        putItemTag(ResourceIds.Id.layout_custom_left_minus, "layout_custom_left_minus");
        putItemTag(ResourceIds.Id.layout_custom_left_plus, "layout_custom_left_plus");

        loadSettings();
    }

    /**
     * This method only disables buttons and never sets one back to enabled. Each limit is matched
     * exactly, so only the exact boundary value disables a button.
     */
    final void loadSettings() {
        lineHeight = Prefs.getInt(SPKey.READER_LAYOUT_LINE, 0);
        marginHorizontal = Prefs.getInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, 0);
        marginVertical = Prefs.getInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, 0);
        paragraphSpacing = Prefs.getInt(SPKey.READER_LAYOUT_PARAGRAPH, 0);
        letterSpacing = Prefs.getInt(SPKey.READER_LAYOUT_LETTER, 0);

        // Margins are shown in steps of 5, so a stored 25 displays as 5.
        leftHeightText.setText(String.format("%d", marginHorizontal / 5));
        topHeightText.setText(String.format("%d", marginVertical / 5));
        paragraphHeightText.setText(String.format("%d", paragraphSpacing));
        // Line height is shown as value / 10 - 8, so 120 displays as 4, 80 displays as 0 (the
        // lower limit) and 290 displays as 21 (the upper limit).
        lineHeightText.setText(String.format("%d", lineHeight / 10 - 8));
        // Letter spacing is shown one higher than stored, so a stored -1 displays as 0 and a
        // stored 17 displays as 18. These two displays are the limits checked below.
        letterSpaceText.setText(String.format("%d", letterSpacing + 1));

        if (letterSpacing + 1 == 0) {
            letterMinusButton.setEnabled(false);
        }

        if (letterSpacing + 1 == 18) {
            letterPlusButton.setEnabled(false);
        }

        if (lineHeight / 10 - 8 == 0) {
            lineMinusButton.setEnabled(false);
        }

        if (lineHeight / 10 - 8 == 21) {
            linePlusButton.setEnabled(false);
        }

        if (paragraphSpacing == 0) {
            paragraphMinusButton.setEnabled(false);
        }

        // Paragraph spacing is shown as stored and runs from 0 to 300.
        if (paragraphSpacing == 300) {
            paragraphPlusButton.setEnabled(false);
        }

        if (marginVertical / 5 == 0) {
            topMinusButton.setEnabled(false);
        }

        // Top plus stops within one 5-unit step of the controller's top space: with top space 40,
        // a margin of 35 or more disables it.
        if (marginVertical >= readerActivity.readerController.getTopSpace() - 5) {
            topPlusButton.setEnabled(false);
        }

        if (marginHorizontal / 5 == 0) {
            leftMinusButton.setEnabled(false);
        }

        // The side margin is capped the same way, against the controller's right margin.
        if (marginHorizontal >= readerActivity.readerController.getRightMargin() - 5) {
            leftPlusButton.setEnabled(false);
        }
    }

    private void bindListeners() {

        layoutContainer.setOnClickListener(new LayoutCustomCloseClick(this));
        letterMinusButton.setOnClickListener(new LayoutCustomLetterMinusClick(this));
        letterPlusButton.setOnClickListener(new LayoutCustomLetterPlusClick(this));
        lineMinusButton.setOnClickListener(new LayoutCustomLineMinusClick(this));
        linePlusButton.setOnClickListener(new LayoutCustomLinePlusClick(this));
        paragraphMinusButton.setOnClickListener(new LayoutCustomParagraphMinusClick(this));
        paragraphPlusButton.setOnClickListener(new LayoutCustomParagraphPlusClick(this));
        topMinusButton.setOnClickListener(new LayoutCustomTopMinusClick(this));
        topPlusButton.setOnClickListener(new CustomLayoutPlusListener(this));
        leftMinusButton.setOnClickListener(new LayoutCustomLeftMinusClick(this));
        leftPlusButton.setOnClickListener(new LayoutCustomLeftPlusClick(this));
        resetText.setOnClickListener(new LayoutCustomResetClick(this));
    }

    final void resetLayoutIndex() {
        // Writes a fixed index of 3; reading it back happens outside this class.
        Prefs.putInt(SPKey.READER_LAYOUT_INDEX, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        readerActivity.backgroundAlpha(0);
    }
}
