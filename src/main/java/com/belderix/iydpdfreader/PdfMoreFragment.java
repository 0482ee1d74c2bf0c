/*
 * Builds the More panel. It inflates the layout, finds the panel root and the share row, and
 * registers click-tracking tags for three ids. It hides the share row when the channel hides
 * sharing, then attaches the click listeners to the root and the share row.
 */
package com.belderix.iydpdfreader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;

public class PdfMoreFragment extends IydBaseFragment {

    MuPDFActivity mupdfActivity;
    private RelativeLayout moreLayout;
    private LinearLayout shareLayout;
    private Boolean BookMarkExist = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdf_fragment_more, container, false);
        initViews(view);
        bindClicks();
        return view;
    }

    private void initViews(View view) {
        // Arguments must be set before the view is created, because getArguments() is dereferenced
        // here.
        getArguments().getInt("addFrom");
        mupdfActivity = (MuPDFActivity) getActivity();
        moreLayout = (RelativeLayout) view.findViewById(R.id.more_layout);
        shareLayout = (LinearLayout) view.findViewById(R.id.menu_more_share);
        // The tags are registered during view creation, before any click can happen, so tracking
        // can look them up.
        putItemTag(Integer.valueOf(R.id.more_layout), "more_layout");
        putItemTag(Integer.valueOf(R.id.menu_more_share), "menu_more_share");
        putItemTag(Integer.valueOf(R.id.send_error), "menu_more_error");
        // This check uses the base fragment's activity field, not mupdfActivity.
        if (ChannelUtils.isShareHidden(activity)) {
            shareLayout.setVisibility(View.GONE);
        }
    }

    private void bindClicks() {
        moreLayout.setOnClickListener(new MoreItemClickListener(this));
        shareLayout.setOnClickListener(new MoreShareClickListener(this));
    }
}
