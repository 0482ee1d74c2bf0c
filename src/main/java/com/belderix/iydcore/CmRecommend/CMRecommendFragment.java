/*
 * Shows a recommendation dialog whose text and buttons depend on whether a recommended book was
 * passed in. onCreateView reads the book JSON and the flag from the arguments and parses the book.
 * It then hands the fragment and the book to click listeners, which track each click by item tag
 * and close the fragment.
 */
package com.belderix.iydcore.CmRecommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

public class CMRecommendFragment extends IydBaseFragment {

    private Button confirmButton;
    private ImageButton closeButton;
    private TextView contentText;
    private TextView tipText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(IydResources.LayoutIds.recommend_fragment_layout, container, false);

        contentText = (TextView) view.findViewById(IydResources.ViewIds.content_textView);
        tipText = (TextView) view.findViewById(IydResources.ViewIds.content_textView_1);
        confirmButton = (Button) view.findViewById(IydResources.ViewIds.confirm_btn);
        closeButton = (ImageButton) view.findViewById(IydResources.ViewIds.close_btn);

        // The arguments must be set, with the book under RecommentBookStr and the flag under
        // IsHaveRecommentBook; a missing flag reads as false.
        Bundle bundle = getArguments();
        String bookString = bundle.getString("RecommentBookStr");
        boolean isHaveRecommentBook = bundle.getBoolean("IsHaveRecommentBook");
        // Null when the string is empty or is not valid JSON.
        RecommendBook recommendBook = RecommendBookParser.fromJson(bookString);

        IydLog.i("CMYUEWEN", "CMRecommendFragment  onCreateView　 recommendBook= " +recommendBook);
        IydLog.i("CMYUEWEN", "CMRecommendFragment  onCreateView　 isHaveRecommentBook= " +isHaveRecommentBook);


        // The click listeners look these tags up by view id for event tracking; the close tag is
        // added only when the close button is shown.
        putItemTag(IydResources.ViewIds.confirm_btn, "confirm_btn");

        if (isHaveRecommentBook) {
            contentText.setText(IydResources.StringIds.str_cm_recommend_support);
            confirmButton.setText(IydResources.StringIds.str_cm_recommend_confirm);
            closeButton.setVisibility(View.VISIBLE);
            putItemTag(IydResources.ViewIds.close_btn, "close_btn");

            tipText.setVisibility(View.GONE);
        } else {
            contentText.setText(IydResources.StringIds.str_cm_recommend_refuse);
            confirmButton.setText(IydResources.StringIds.str_cm_recommend_tip);
            closeButton.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
        }

        closeButton.setOnClickListener(new CloseClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this, isHaveRecommentBook, recommendBook));

        // Giving the root a click listener makes it clickable, so taps on empty dialog space are
        // consumed here and do not reach views underneath.
        view.setOnClickListener(new EmptyClickListener(this));

        return view;
    }

}
